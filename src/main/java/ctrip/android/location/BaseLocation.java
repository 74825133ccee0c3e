/*
 * Reports location outcomes to the rest of the app as broadcasts: a success intent carrying
 * latitude, longitude and a coordinate type, and a failure intent carrying a type and a reason.
 * Success can also be logged as an "o_location_success" monitor metric, and two getters expose
 * fixed timeout values. Each intent goes through CTLocationUtil.setAppPackage with the context
 * before it is sent. Patchable methods first pass their arguments to PatchProxy and skip their
 * body when a patch reports support.
 */
package ctrip.android.location;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public class BaseLocation {
    private static final int COORDINATE_TIMEOUT_INTERVAL = 15000;
    private static final int MIN_DEFAULT_CLIENT_TIMEOUT_INTERVAL = 20000;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void sendCoordinateBroadcast(Context context, double latitude, double longitude) {
        Object[] objArr = {context, new Double(latitude), new Double(longitude)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class<Double> cls = Double.TYPE;
        Class[] clsArr = new Class[3];
        clsArr[0] = Context.class;
        clsArr[1] = cls;
        clsArr[2] = cls;
        // This overload sends an empty coordinateType, so receivers always find the extra present.
        if (!PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 21447, clsArr).isSupported) {
            sendCoordinateBroadcast(context, latitude, longitude, "");
        }
    }

    public static int getClientLocateTimeOut() {
        return MIN_DEFAULT_CLIENT_TIMEOUT_INTERVAL;
    }

    public static int getCoordinateTimeOut() {
        return COORDINATE_TIMEOUT_INTERVAL;
    }

    public static void sendLocationFailBroadcast(Context context, String failType, String failReason) {
        Object[] objArr = {context, failType, failReason};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class<String> cls = String.class;
        // The failure broadcast is dropped without notice when the context is null or either
        // string is null or empty.
        if (!PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 21449, new Class[]{Context.class, cls, cls}).isSupported && context != null && !TextUtils.isEmpty(failType) && !TextUtils.isEmpty(failReason)) {
            Intent intent = new Intent("ctrip.location.coordinate.fail");
            intent.putExtra("failType", failType);
            intent.putExtra("failReason", failReason);
            CTLocationUtil.setAppPackage(intent, context);
            context.sendBroadcast(intent);
        }
    }

    public static void sendLocationSuccess(HashMap<String, Object> hashMap, double value) {
        Object[] objArr = {hashMap, new Double(value)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class<HashMap> cls = HashMap.class;
        if (!PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 21446, new Class[]{cls, Double.TYPE}).isSupported) {
            // The value and map are forwarded unchanged as the metric's value and tags; no
            // broadcast is sent from here.
            LocationLogUtil.logMonitor("o_location_success", value, hashMap);
        }
    }

    public static void sendCoordinateBroadcast(Context context, double latitude, double longitude, String coordinateType) {
        Object[] objArr = {context, new Double(latitude), new Double(longitude), coordinateType};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class<Double> cls = Double.TYPE;
        Class[] clsArr = new Class[4];
        clsArr[0] = Context.class;
        clsArr[1] = cls;
        clsArr[2] = cls;
        clsArr[3] = String.class;
        // Only a null context stops the success broadcast; a null coordinateType is still sent, as
        // a null extra.
        if (!PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 21448, clsArr).isSupported && context != null) {
            Intent intent = new Intent("ctrip.location.coordinate.success");
            // Coordinates are stored as double extras, so receivers must read them with
            // getDoubleExtra.
            intent.putExtra("latitude", latitude);
            intent.putExtra("longitude", longitude);
            intent.putExtra("coordinateType", coordinateType);
            CTLocationUtil.setAppPackage(intent, context);
            context.sendBroadcast(intent);
        }
    }
}
