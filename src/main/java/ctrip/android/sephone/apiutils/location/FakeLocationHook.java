package ctrip.android.sephone.apiutils.location;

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

import java.util.ArrayList;
import java.util.List;

public class FakeLocationHook {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The private constructor prevents instantiation; the class holds only static wrappers.
     */
    private FakeLocationHook() {
    }

    @Proxy
    @TargetMethod(methodName = "getAllProviders")
    @TargetClass("android.location.LocationManager")
    static List getAllProvidersHook(LocationManager locationManager) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{locationManager}, null, changeQuickRedirect, true, 26948, new Class[]{LocationManager.class});
        if (result.isSupported) {
            return (List) result.result;
        }
        PrivacyManager privacyManager = PrivacyManager.getInstance();
        ActionType checkResult = privacyManager.checkPrivacy(FwBaseContext.getAppContext(),
                "android.location.LocationManager", "getAllProviders");
        // Any result other than listen, including null, returns an empty list, so callers
        // iterating providers simply see none.
        if (ActionType.listen.equals(checkResult)) {
            return locationManager.getAllProviders();
        } else {
            return new ArrayList();
        }
    }

    @Proxy
    @TargetMethod(methodName = "getLastKnownLocation")
    @TargetClass("android.location.LocationManager")
    static Location getLastKnownLocationHook(LocationManager locationManager, String provider) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{locationManager, provider}, null, changeQuickRedirect, true, 26949, new Class[]{LocationManager.class, String.class});
        if (result.isSupported) {
            return (Location) result.result;
        }
        PrivacyManager privacyManager = PrivacyManager.getInstance();
        ActionType checkResult = privacyManager.checkPrivacy(FwBaseContext.getAppContext(),
                "android.location.LocationManager", "getLastKnownLocation");
        // Any result other than listen gives null, which callers such as FakeLocation treat as no
        // known location for that provider.
        if (ActionType.listen.equals(checkResult)) {
            return locationManager.getLastKnownLocation(provider);
        } else {
            return null;
        }
    }
}
