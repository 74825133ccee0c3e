/*
 * Routes NetworkInfo.getType through a privacy check, and PrivacyManager's answer picks the path.
 * In listen mode the real type is returned, in inject mode a value cached per network is returned,
 * and in any other mode the result is -1. The Lancet annotations mark getNetworkType as the proxy
 * for that call.
 */
package ctrip.android.pushsdk.utils;

import android.net.NetworkInfo;
import android.util.Log;

import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager;
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext;
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType;
import com.ctrip.infosec.firewall.v2.sdk.util.CacheProvider;
import com.knightboost.lancet.api.annotations.Proxy;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.knightboost.lancet.api.annotations.TargetClass;

public class NetStatusUtilHook {
    private NetStatusUtilHook() {
    }

    @Proxy
    @TargetMethod(methodName = "getType")
    @TargetClass("android.net.NetworkInfo")
    static int getNetworkType(NetworkInfo networkInfo) {
        String clazz="android.net.NetworkInfo";
        String method="getType";
        ActionType checkType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), clazz, method);
        if (ActionType.listen.equals(checkType)) {
            return networkInfo.getType();
        }else if(ActionType.inject.equals(checkType)){
            // The key ends with the NetworkInfo's string form, so two infos that print the same
            // text share one cache entry.
            String cacheKey=clazz+":"+method+":"+String.valueOf(networkInfo);
            // In inject mode each network's value is kept for 60 seconds under a key of its own.
            String result = CacheProvider.getInstance().get(cacheKey);
            if(result==null){
                try {
                    result = String.valueOf(networkInfo.getType());
                } catch (Exception e) {
                    Log.e("NetworkInfoHook",e.toString());
                    // A failing getType is stored as "-1", so the fallback is cached too and is
                    // not retried until the entry expires.
                    result="-1";
                }
                // cache the value for 60 seconds
                CacheProvider.getInstance().putWithExpiry(cacheKey,result,60);
            }
            return Integer.parseInt(result);
        }else{
            // Any other answer, null included, gives -1, which never equals TYPE_WIFI, so callers
            // see no Wi-Fi.
            return -1;
        }
    }
}
