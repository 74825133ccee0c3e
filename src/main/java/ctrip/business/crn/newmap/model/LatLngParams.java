/*
 * Holds a latitude, longitude and coordinate-type name, and toCtripLatLng turns them into a
 * CtripMapLatLng. Unlike Coordinate, it does not map the type name itself. It delegates that
 * mapping to CtripMapLatLng.getMapTypeFromString. The proxy check comes first, as in the other
 * models.
 */
package ctrip.business.crn.newmap.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.map.CtripMapLatLng;
import ctrip.foundation.ProguardKeep;

@ProguardKeep
public class LatLngParams {

    public static ChangeQuickRedirect changeQuickRedirect;
    // WGS84 or GCJ02 or BD09
    public String coordinateType;

    public double lat, lon;

    public CtripMapLatLng toCtripLatLng() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38190, new Class[0]);
        if (proxyResult.isSupported) {
            return (CtripMapLatLng) proxyResult.result;
        }
        CtripMapLatLng latLng = new CtripMapLatLng();
        latLng.setLatLng(lat, lon);
        // How an unknown or null name is mapped is left to getMapTypeFromString.
        latLng.setCoordinateType(CtripMapLatLng.getMapTypeFromString(this.coordinateType));
        return latLng;
    }
}
