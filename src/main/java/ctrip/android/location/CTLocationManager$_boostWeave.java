/*
 * Routes calls to LocationManager.getLastKnownLocation through a redirect hook and then a privacy
 * check. Only a permitted check reaches the real system call; every other outcome returns null.
 */
package ctrip.android.location;

import android.location.Location;
import android.location.LocationManager;

import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager;
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext;
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType;
import com.knightboost.lancet.api.annotations.Proxy;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.knightboost.lancet.api.annotations.TargetClass;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CTLocationManager$_boostWeave {

    /**
     * Redirect slot passed to PatchProxy.proxy; while the proxy reports no supported result, the
     * method body below runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private CTLocationManager$_boostWeave() {
    }
    
    @Proxy
    @TargetMethod(methodName = "getLastKnownLocation")
    @TargetClass("android.location.LocationManager")
    static Location getLastKnownLocation(LocationManager locationManager, String provider) {
        
        // When the hook claims the call, its result is cast and returned at once and the privacy
        // check is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{locationManager, provider}, null, changeQuickRedirect, true, 21663, new Class[]{LocationManager.class, String.class});
        if (result.isSupported) {
            return (Location) result.result;
        }
        
        // Only the listen action lets the real lookup run. Any other action, including null, falls
        // through to null, so callers must treat a missing fix as normal.
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.location.LocationManager", "getLastKnownLocation");
        if (ActionType.listen.equals(actionType)) {
            return locationManager.getLastKnownLocation(provider);
        }
        
        return null;
    }
    
}
