/*
 * Puts two LocationManager queries behind the privacy firewall, so the location code gets a
 * provider name and a last known fix only when the firewall allows it. Each method first offers
 * the call to PatchProxy, whose supported result is returned as is. It then asks PrivacyManager
 * about the named LocationManager method and makes the real call only when the answer is
 * ActionType.listen. On any other answer it returns an empty provider name or a null location.
 * GoogleMapFragment.requestLocationUpdate calls them in order, passing the provider from the first
 * into the second.
 */
package com.ctrip.minotro.aphone.ui.locate;

import android.location.Criteria;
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

public class GoogleMapFragment$_boostWeave {
    /**
     * A single redirect handed to PatchProxy.proxy by both static methods before either runs its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Proxy
    @TargetMethod(methodName = "getBestProvider")
    @TargetClass("android.location.LocationManager")
    static String proxyGetBestProvider(LocationManager locationManager,Criteria criteria,boolean b){
        // The boolean is boxed as a Byte of 1 or 0 in the argument array, while the Class array
        // still declares boolean.class.
        PatchProxyResult proxyResult  = PatchProxy.proxy(new Object[]{locationManager, criteria, new Byte(b ? (byte) 1 : (byte) 0)},null, changeQuickRedirect, true, 9058, new Class[]{ LocationManager.class, Criteria.class,boolean.class});
        if(proxyResult.isSupported){
            return (String)proxyResult.result;
        }
        ActionType actionType =
                PrivacyManager.getInstance().checkPrivacy(
                        FwBaseContext.getAppContext(),
                        "android.location.LocationManager",
                        "getBestProvider");

        // A null ActionType fails this equals test and so counts as a denial.
        if(ActionType.listen.equals(actionType)){
            return locationManager.getBestProvider(criteria,b);
        }else{
            // A denial yields an empty string, not null, so callers still get a non-null provider
            // name to pass on.
            return "";
        }
    }


    @Proxy
    @TargetMethod(methodName = "getLastKnownLocation")
    @TargetClass("android.location.LocationManager")
    static Location proxyGetLastKnownLocation(LocationManager locationManager, String provider){
        PatchProxyResult proxyResult  = PatchProxy.proxy(new Object[]{locationManager, provider},null, changeQuickRedirect, true, 9059, new Class[]{ LocationManager.class, String.class});
        if(proxyResult.isSupported){
            return (Location)proxyResult.result;
        }
        ActionType actionType =
                PrivacyManager.getInstance().checkPrivacy(
                        FwBaseContext.getAppContext(),
                        "android.location.LocationManager",
                        "getLastKnownLocation");

        if(ActionType.listen.equals(actionType)){
            return locationManager.getLastKnownLocation(provider);
        }else{
            // A denial returns null, which callers cannot tell apart from a provider that has no
            // known fix.
            return null;
        }
    }

    /**
     * Only static methods exist here, so instances are never created.
     */
    private GoogleMapFragment$_boostWeave() {}
}
