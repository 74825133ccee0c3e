/*
 * Foreground service that turns each start request into one location fix and reports the outcome
 * into LocationManager's shared lists. onCreate registers the notification channel, builds the
 * persistent notification and promotes the service to the foreground, typed as a location service
 * from Android Q. onStartCommand then calls requestLocation, which asks CTLocationManager for a
 * coordinate and supplies a permission handler backed by checkLocationPermission. Coordinates
 * reach LocationManager.addLocation, and failures become a coded message passed to addError.
 * Because the alarm loop starts this service repeatedly, onCreate runs once per instance while
 * onStartCommand runs on every start.
 */
package com.ctrip.minotro.aphone.location;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.PermissionChecker;

import com.Hotel.MinoTro.R;
import com.android.app.trace.DebugTrace;
import com.android.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTCoordinateType;
import ctrip.android.location.CTCtripCity;
import ctrip.android.location.CTGeoAddress;
import ctrip.android.location.CTLocation;
import ctrip.android.location.CTLocationListener;
import ctrip.android.location.CTLocationManager;
import ctrip.android.location.CTLocationType;
import ctrip.android.location.CTLocationUtil;
import ctrip.android.location.ILocationPermissionHandler;
import ctrip.foundation.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationService extends Service {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String LOG_TAG = "EBKLocationService";
    /**
     * A fixed id means each startForeground call reuses the same notification rather than posting
     * another one.
     */
    private static final int NOTIFICATION_ID = 1081;
    /**
     * Used by both createNotificationChannel and buildNotification. The two must name the same
     * channel for the notification to show on Android O and later.
     */
    private static final String CHANNEL_ID = "LocationServiceChannel";

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service: binding is not offered and returns null.
        return null;
    }

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7607, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4712);
        super.onCreate();
        // On Android O and later, the channel must exist before startForeground posts a
        // notification to it.
        createNotificationChannel();
        Notification notification = buildNotification();
        // From Android Q the foreground type is passed explicitly and the platform checks it
        // against the manifest. Earlier versions take no type argument.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
        AppMethodBeat.o(4712);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7610, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4751);
        super.onDestroy();
        AppMethodBeat.o(4751);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, new Integer(flags), new Integer(startId)}, this, changeQuickRedirect, false, 7608, new Class[]{Intent.class, Integer.TYPE, Integer.TYPE});
        // When PatchProxy handles the call, its result is returned as the start mode and no
        // location is requested.
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AppMethodBeat.i(4723);
        // One fix per start: every start call, including each alarm-driven restart, reaches this
        // point and issues a new request.
        requestLocation();
        AppMethodBeat.o(4723);
        // START_STICKY asks the system to recreate the service after killing it. The recreated
        // start carries a null intent, which this method never reads.
        return START_STICKY;
    }

    private void createNotificationChannel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7611, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4762);
        // Channels exist only from Android O. Creating one whose id already exists adds no
        // duplicate, so repeated onCreate runs reuse the same channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID,
                    "位置服务",
                    NotificationManager.IMPORTANCE_HIGH
            );
            // If the manager lookup yields null, channel creation is skipped.
            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
        AppMethodBeat.o(4762);
    }

    private Notification buildNotification() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7612, new Class[0]);
        if (result.isSupported) {
            return (Notification) result.result;
        }
        AppMethodBeat.i(4775);
        // Built on CHANNEL_ID. A small icon must be set for the notification to be accepted by
        // startForeground.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("位置服务运行中")
                .setContentText("正在后台获取您的位置信息")
                .setSmallIcon(R.drawable.chat_icon_location);

        Notification notification = builder.build();
        AppMethodBeat.o(4775);
        return notification;
    }

    /**
     * 请求定位
     **/
    private void requestLocation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7609, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4734);
        DebugTrace.traceCustomLog("LocationService", "requestLocation_start");
        // The request is tagged "takeVideo" and uses CTLocationType.Force. The permission lambda
        // delegates to checkLocationPermission, and outcomes arrive through the listener callbacks
        // below.
        CTLocationManager.getInstance().startLocating("takeVideo", 5000, false,
                new CTLocationListener() {
                    @Override
                    public void onCoordinateSuccess(CTCoordinate2D coordinate) {
                        if (PatchProxy.proxy(new Object[]{coordinate}, this, changeQuickRedirect, false, 7614, new Class[]{CTCoordinate2D.class}).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(4706);
                        DebugTrace.traceCustomLog("LocationServiceSuccess", coordinate.toString());
                        JSONObject locationJson = new JSONObject();
                        try {
                            locationJson.put("longitude", coordinate.longitude);
                            locationJson.put("latitude", coordinate.latitude);
                            if (coordinate.coordinateType != null) {
                                // UNKNOWN is rewritten to GCJ02 on the coordinate object itself,
                                // so the type that addLocation stores below is GCJ02 as well. A
                                // null type is left untouched.
                                if (coordinate.coordinateType == CTCoordinateType.UNKNOWN) {
                                    coordinate.coordinateType = CTCoordinateType.GCJ02;
                                }
                                locationJson.put("coordinateType", coordinate.coordinateType.getName().toLowerCase());
                            }
                            // countryType is written as its value minus one, so a value of 1
                            // becomes "0". HMTType is written unchanged.
                            locationJson.put("countryType", String.valueOf(coordinate.countryType.getValue() - 1));
                            locationJson.put("HMTType", String.valueOf(coordinate.HMTType.getValue()));
                        } catch (JSONException e) {
                            LogUtil.e("error when generate json", e);
                        }
                        // Runs after the try block, so the point is recorded even when building
                        // the JSON throws.
                        LocationManager.addLocation(coordinate);
                        AppMethodBeat.o(4706);
                    }

                    @Override
                    public void onGeoAddressSuccess(CTGeoAddress ctAddress) {
                        if (PatchProxy.proxy(new Object[]{ctAddress}, this, changeQuickRedirect, false, 7615, new Class[]{CTGeoAddress.class}).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(4716);
                        // This callback and onLocationCtripCity only log; nothing from them
                        // reaches LocationManager.
                        LogUtil.d("onGeoAddressSuccess addressLocation");
                        AppMethodBeat.o(4716);
                    }

                    @Override
                    public void onLocationCtripCity(CTCtripCity ctCtripCity) {
                        if (PatchProxy.proxy(new Object[]{ctCtripCity}, this, changeQuickRedirect, false, 7616, new Class[]{CTCtripCity.class}).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(4722);
                        LogUtil.d("onLocationCtripCity ctripCity:" + ctCtripCity.CountryName);
                        AppMethodBeat.o(4722);
                    }

                    @Override
                    public void onLocationFail(CTLocation.CTLocationFailType failedType) {
                        if (PatchProxy.proxy(new Object[]{failedType}, this, changeQuickRedirect, false, 7617, new Class[]{CTLocation.CTLocationFailType.class}).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(4750);
                        LogUtil.d("onLocationFail failedType:" + failedType.name());
                        // Default message for any fail type the switch below does not list.
                        String errorStr = "定位失败";
                        // Each listed type maps to a message prefixed with a numeric code. For
                        // example, CTLocationFailTypeTimeout yields the message starting "(-203)",
                        // stored with failType "CTLocationFailTypeTimeout".
                        switch (failedType) {
                            case CTLocationFailTypePrivacyRestrictedMode:
                                errorStr = "(-208)隐私限制模式";
                                break;
                            case CTLocationFailTypeGeoAddress:
                                errorStr = "(-204)逆地址解析失败";
                                break;
                            case CTLocationFailTypeNotEnabled:
                                errorStr = "(-201)定位未开启";
                                break;
                            case CTLocationFailTypeTimeout:
                                errorStr = "(-203)定位超时";
                                break;
                            case CTLocationFailTypeCoordinate:
                                errorStr = "(-202)获取经纬度失败";
                                break;
                            case CTLocationFailTypeCtripCity:
                                errorStr = "(-205)获取Ctrip城市信息失败";
                                break;
                            case CTLocationFailTypeAuthorizationNotStart:
                                errorStr = "(-209)无权限";
                                break;
                            case CTLocationFailTypeManualTypeNotAllow:
                                errorStr = "(-207)Manual类型biztype不对";
                                break;
                        }
                        // Each failure adds one ErrorInfo, so failures from successive alarm
                        // rounds accumulate in the same list until the next
                        // startBackgroundLocating.
                        LocationManager.addError(errorStr, failedType.name());
                        DebugTrace.traceCustomLog("LocationServiceError", "requestLocation_error" + StringUtils.changeNullOrWhiteSpace(errorStr));
                        AppMethodBeat.o(4750);
                    }
                }, true, true, (context, listener) -> checkLocationPermission(context, listener), "", CTLocationType.Force);
        AppMethodBeat.o(4734);
    }

    private static void checkLocationPermission(final Context context, final ILocationPermissionHandler.OnLocationPermissionHandleResultListener listener) {
        if (PatchProxy.proxy(new Object[]{context, listener}, null, changeQuickRedirect, true, 7613, new Class[]{Context.class, ILocationPermissionHandler.OnLocationPermissionHandleResultListener.class}).isSupported) {
            return;
        }
        // With a null context or listener, the method returns without calling either callback.
        if ((context == null) || (listener == null)) {
            return;
        }

        // Granted only when coarse location permission is held and CTLocationUtil reports location
        // services available; fine location is not checked. If either condition fails, the
        // listener is told permission was denied.
        if (PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PermissionChecker.PERMISSION_GRANTED &&
                CTLocationUtil.isLocationServiceAvailable()) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied();
        }
    }
}
