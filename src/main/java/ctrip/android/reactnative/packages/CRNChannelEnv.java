/*
 * Publishes the app's channel attribution as constants of the React Native module named Channel.
 * getConstants copies six ChannelInfo fields from the CRNConfig context config into a map.
 * CRNApplicationEnv reads the same ChannelInfo for its sourceID, aid and sid values.
 */
package ctrip.android.reactnative.packages;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.reactnative.CRNConfig;
import ctrip.foundation.ProguardKeep;

import java.util.HashMap;
import java.util.Map;

public class CRNChannelEnv extends ReactContextBaseJavaModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CRNChannelEnv(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "Channel";
    }

    @Override
    public Map<String, Object> getConstants() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27424, new Class[0], Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        // Unlike CRNApplicationEnv, this reads info without a null check, so the context config
        // must already hold channel info when the bridge asks for these constants.
        ChannelInfo info = CRNConfig.getContextConfig().getChannelInfo();
        Map<String, Object> result = new HashMap<>();
        result.put("sourceId", info.sourceId);
        result.put("telephone", info.telephone);
        result.put("voipChannel", info.voipChannel);
        result.put("alianceId", info.alianceId);
        result.put("ouId", info.ouId);
        result.put("sId", info.sId);
        return result;
    }

    @ProguardKeep
    public static class ChannelInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String sourceId = "";
        public String telephone = "";
        public String voipChannel = "";
        public String alianceId = "";
        public String ouId = "";
        public String sId = "";
        public String mktId = "";

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27425, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            // Short form with only sourceId and telephone, e.g. sourceId:A,telephone:B.
            return "sourceId:" + sourceId + ",telephone:" + telephone;
        }
    }

}
