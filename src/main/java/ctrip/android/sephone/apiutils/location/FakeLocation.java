/*
 * Gathers mock-location signals for a given Context: a value read from a global system setting,
 * and whether any location provider's last fix is flagged as mocked. Provider lookups go through
 * the FakeLocationHook wrappers, so privacy-manager decisions apply. A denied check yields no
 * providers or no location, and the result is then 0.
 */
package ctrip.android.sephone.apiutils.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.sephone.api.Instance;

import java.util.List;

public class FakeLocation {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getFakeLocationAppInfo(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 26947,
                new Class[]{Context.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        // This initial value is kept only if reading the setting throws. A successful read
        // overwrites it, possibly with null.
        String status = "eull";
        try {
            status = Settings.Global.getString(context.getContentResolver(), "fl.xposed.status");
        } catch (Exception ignored) {
        }
        String appId = "null";
        // Both a null and an empty setting value return the literal text "null". Any other value
        // is returned as read.
        return status == null || status.equals("") ? appId : status;
    }

    // Returns -1 for excluded app ids, 1 if any provider's last location is mocked, 0 otherwise.
    public static int isFromMockProvider(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 26946,
                new Class[]{Context.class});
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The app-id check runs before any permission or location work, so these ids skip the scan
        // entirely.
        if (Instance.mAppId == 1003 || Instance.mAppId == 5208 || Instance.mAppId == 99998888) {
            return -1;
        }
        // Both fine and coarse location permissions must be granted. If either is missing, the
        // method reports 0 without touching LocationManager.
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Providers are scanned in list order and the first mocked fix returns 1. An empty
            // list, for example when the privacy check denies access, gives 0.
            for (String provider : (List<String>) FakeLocationHook.getAllProvidersHook(locationManager)) {
                Location location = FakeLocationHook.getLastKnownLocationHook(locationManager, provider);
                if (location != null && location.isFromMockProvider()) {
                    return 1;
                }
            }
            return 0;
        } else {
            return 0;
        }
    }

}
