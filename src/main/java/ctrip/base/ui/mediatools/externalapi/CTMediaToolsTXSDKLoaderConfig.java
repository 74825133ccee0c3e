/*
 * Process-wide holder for a host-supplied check of whether the TX SDK is available. getInstance
 * lazily creates the single holder. The host stores an ICTMediaToolsTXSDKLoaderConfig with
 * setTXSDKLoaderConfig, and callers later read it back and call checkTXSDK. The check answers
 * asynchronously through CheckTXSDKListener.onResult.
 */
package ctrip.base.ui.mediatools.externalapi;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * TX SDK 加载检查配置
 */
public class CTMediaToolsTXSDKLoaderConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until the first getInstance call creates it.
     */
    private static CTMediaToolsTXSDKLoaderConfig sInstance;

    public static CTMediaToolsTXSDKLoaderConfig getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33528, new Class[0]);
        if (proxy.isSupported) {
            return (CTMediaToolsTXSDKLoaderConfig) proxy.result;
        }
        // The outer check skips locking once created; the inner check under the class lock stops
        // two racing threads from each creating an instance.
        if (sInstance == null) {
            synchronized (CTMediaToolsTXSDKLoaderConfig.class) {
                if (sInstance == null)
                    sInstance = new CTMediaToolsTXSDKLoaderConfig();
            }
        }
        return sInstance;
    }

    /**
     * Null until the host calls setTXSDKLoaderConfig, so callers must check before calling
     * checkTXSDK.
     */
    private ICTMediaToolsTXSDKLoaderConfig txSDKLoaderConfig;

    public ICTMediaToolsTXSDKLoaderConfig getTXSDKLoaderConfig() {
        return txSDKLoaderConfig;
    }

    public void setTXSDKLoaderConfig(ICTMediaToolsTXSDKLoaderConfig txSDKLoaderConfig) {
        this.txSDKLoaderConfig = txSDKLoaderConfig;
    }

    public interface ICTMediaToolsTXSDKLoaderConfig {
        void checkTXSDK(Activity context, CheckTXSDKListener listener);
    }

    public interface CheckTXSDKListener {
        /**
         * True when the SDK is usable, false otherwise.
         */
        void onResult(boolean hasAvailable);
    }
}
