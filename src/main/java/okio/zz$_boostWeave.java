/*
 * Stands in for calls to NetworkInfo.getType and first asks the privacy manager how the call may
 * proceed. A listen verdict passes the real type through. An inject verdict serves a cached string
 * that is refilled from the real call, and any other verdict returns -1. zz.getNetWorkType calls
 * this method directly.
 */
package okio;

import android.net.NetworkInfo;
import android.util.Log;

import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager;
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext;
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType;
import com.ctrip.infosec.firewall.v2.sdk.util.CacheProvider;
import com.knightboost.lancet.api.annotations.Proxy;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.knightboost.lancet.api.annotations.TargetClass;

public class zz$_boostWeave {
   private zz$_boostWeave() {
   }

   @Proxy
   @TargetMethod(methodName = "getType")
   @TargetClass("android.net.NetworkInfo")
   static int com_ctrip_infosec_firewall_v2_sdk_aop_android_net_NetworkInfoHook_getType(NetworkInfo networkInfo) {
      ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.net.NetworkInfo", "getType");
      if (ActionType.listen.equals(actionType)) {
         return networkInfo.getType();
      } else if (!ActionType.inject.equals(actionType)) {
         return -1;
      } else {
         String cacheKey = "android.net.NetworkInfo:getType";
         String value = CacheProvider.getInstance().get(cacheKey);
         // On a cache miss the real type is read and stored with expiry 60, in the cache's own
         // units; a failing read stores "-1", so the fallback is cached too.
         if (value == null) {
            try {
               value = String.valueOf(networkInfo.getType());
            } catch (Exception e) {
               Log.e("NetworkInfoHook", e.toString());
               value = "-1";
            }

            CacheProvider.getInstance().putWithExpiry(cacheKey, value, 60);
         }

         return Integer.parseInt(value);
      }
   }
}
