/*
 * Turns location broadcasts into a CtripMapLatLng and keeps the latest one in the static
 * currentLocation for other code to read. onReceive drops broadcasts that lack either coordinate
 * and passes the rest to getFormatCtripLatlng, which picks the coordinate system by region.
 */
package com.chat.map;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTLocationUtil;
import ctrip.android.map.CtripMapLatLng;
import ctrip.geo.convert.GeoType;

public class LocationSuccessReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by all instances and overwritten by each valid broadcast; it becomes null when the
     * Taiwan conversion yields nothing.
     */
    public static CtripMapLatLng currentLocation;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 6205, new Class[]{Context.class, Intent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6441);
        if (null != intent) {
            // -181 lies outside every valid latitude and longitude, so it marks a missing extra; a
            // broadcast lacking either one leaves currentLocation unchanged.
            double latitude = intent.getDoubleExtra("latitude", -181.0d);
            double longitude = intent.getDoubleExtra("longitude", -181.0d);
            LogUtil.d("nativeLocation", "receive location : " + longitude + "," + latitude);

            if (-181.0d == latitude || -181.0d == longitude) {
                AppMethodBeat.o(6441);
                return;
            } else {

                currentLocation = getFormatCtripLatlng(latitude, longitude);
            }
        }
        AppMethodBeat.o(6441);
    }

    public static CtripMapLatLng getFormatCtripLatlng(double lat, double lon) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Double(lat), new Double(lon)}, null, changeQuickRedirect, true, 6204, new Class[]{Double.TYPE, Double.TYPE});
        if (result.isSupported) {
            return (CtripMapLatLng) result.result;
        }
        AppMethodBeat.i(6426);
        CtripMapLatLng currentCenter = null;
        // Taiwan is tested first, so it wins over the domestic test; there the input is treated as
        // GCJ02 and converted to WGS84, and a null conversion makes the method return null.
        // CTCoordinate2D takes longitude before latitude.
        if (CTLocationUtil.isTaiwanLocation(new CTCoordinate2D(lon, lat))) {
            CTIMLatLng gps = CoordinateUtil.GCJ02ToWGS84(lon, lat);
            if (gps != null) {
                currentCenter = new CtripMapLatLng(GeoType.WGS84, gps.latitude, gps.longitude);
            }
        } else if (CTLocationUtil.isDemosticLocation(new CTCoordinate2D(lon, lat))) {
            // Domestic points keep their values and are tagged GCJ02; all others are tagged WGS84
            // unchanged.
            currentCenter = new CtripMapLatLng(GeoType.GCJ02, lat, lon);
        } else {
            currentCenter = new CtripMapLatLng(GeoType.WGS84, lat, lon);
        }
        AppMethodBeat.o(6426);
        return currentCenter;
    }

}
