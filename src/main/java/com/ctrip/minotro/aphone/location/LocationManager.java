/*
 * Drives periodic background location capture and keeps its results in static state shared with
 * the service and the alarm receiver. When the feature switch allows, startBackgroundLocating
 * starts LocationService, which requests one fix per start. It then sets the locating flag, resets
 * the location and error lists and schedules a one-shot alarm. LocationAlarmReceiver then restarts
 * the service and re-arms the alarm every 12 seconds while the flag holds, and LocationService
 * reports back through addLocation and addError. stopBackgroundLocating clears the flag, cancels
 * the pending alarm and stops the service; most steps run inside catch-all blocks, so a failure
 * silently ends that step.
 */
package com.ctrip.minotro.aphone.location;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.Hotel.MinoTro.sender.model.entity.ErrorInfo;
import com.Hotel.MinoTro.sender.model.entity.MapLatLng;
import com.android.app.trace.DebugTrace;
import com.android.common.utils.StringUtils;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.common.utils.EBKAPPSwitchUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.location.CTCoordinate2D;

import java.util.ArrayList;
import java.util.List;

public class LocationManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Base request code. startAlarm adds alarmRequestCount to it, so the first alarm uses 1002,
     * the next 1003, and so on.
     */
    private static final int REQUEST_CODE = 1001;
    private static final long LOOP_INTERVAL_MS = 12 * 1000; //12s
    /**
     * Counts alarms scheduled since class load and is only ever incremented. cancelAlarm relies on
     * it still matching the last startAlarm call so it can rebuild the same PendingIntent.
     */
    private static int alarmRequestCount = 0;
    /**
     * Run flag. startBackgroundLocating sets it, while stopBackgroundLocating and cancelAlarm
     * clear it. The alarm receiver reads it to decide whether to continue the loop.
     */
    private static boolean locating = false;

    /**
     * Points from the current run. This list is replaced with a fresh one on every start and
     * handed out as-is by getLocations.
     */
    private static List<MapLatLng> locations = new ArrayList<>();
    private static List<ErrorInfo> errors = new ArrayList<>();

    public static boolean isLocating() {
        return locating;
    }

    /**
     * 启动位置服务
     */
    public static void startLocationService() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7601, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4729);
        try {
            DebugTrace.traceCustomLog(LocationManager.class.getSimpleName(), "startLocationService");
            // A current Activity is needed as the context. If the stack yields null, the resulting
            // exception is swallowed and no service starts.
            Context context = ActivityStack.Instance().curr();
            Intent intent = new Intent(context, LocationService.class);
            // From Android O a background start must use startForegroundService. LocationService
            // meets that contract by calling startForeground in onCreate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
        }
        AppMethodBeat.o(4729);
    }

    /**
     * 停止位置服务
     */
    public static void stopLocationService() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7602, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4739);
        try {
            DebugTrace.traceCustomLog(LocationManager.class.getSimpleName(), "stopLocationService");
            Context context = ActivityStack.Instance().curr();
            Intent service = new Intent(context, LocationService.class);
            context.stopService(service);
        } catch (Exception e) {
        }
        AppMethodBeat.o(4739);
    }

    public static void startAlarm() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7603, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4758);
        try {
            DebugTrace.traceCustomLog(LocationManager.class.getSimpleName(), "startAlarmLoop");
            Activity context = ActivityStack.Instance().curr();
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Incremented before use, so each scheduled alarm gets a new request code and
            // therefore a distinct PendingIntent.
            alarmRequestCount++;
            Intent intent = new Intent(context, LocationAlarmReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE + alarmRequestCount, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // One-shot wall-clock trigger 12000 ms from now. Exact-while-idle alarms fire even in
            // Doze, but they do not repeat, so the receiver must call startAlarm again for each
            // round.
            long triggerAtMillis = System.currentTimeMillis() + LOOP_INTERVAL_MS;
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);

        } catch (Exception e) {
        }
        AppMethodBeat.o(4758);
    }

    public static void cancelAlarm() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7604, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4773);
        try {
            DebugTrace.traceCustomLog(LocationManager.class.getSimpleName(), "cancelAlarmLoop");
            // The flag is cleared before anything that can throw, so even a failed cancel stops
            // the receiver from re-arming the loop.
            locating = false;
            Activity context = ActivityStack.Instance().curr();
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(context, LocationAlarmReceiver.class);
            // Rebuilt with the current count so it equals the PendingIntent of the most recent
            // startAlarm call; only that latest alarm is matched by this cancel.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE + alarmRequestCount, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            alarmManager.cancel(pendingIntent);
        } catch (Exception e) {
        }
        AppMethodBeat.o(4773);
    }

    public static void startBackgroundLocating() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7599, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4695);
        DebugTrace.traceCustomLog(LocationManager.class.getSimpleName(), "startBackgroundLocating");
        // Feature switch gate. When it is off, nothing starts and the flag and lists keep their
        // previous values.
        if (!EBKAPPSwitchUtil.INSTANCE.isTakeVideoLocationEnabled()) {
            DebugTrace.traceCustomLog(LocationManager.class.getSimpleName(), "startBackgroundLocating_configClose");
            // The trace exit marker is repeated before this early return so every enter marker
            // stays paired with an exit.
            AppMethodBeat.o(4695);
            return;
        }
        try {
            // 启动位置服务
            startLocationService();

            // The service's own request does not read this flag; only the alarm receiver does.
            locating = true;

            // 清空数据
            if (locations != null) {
                // A list returned earlier by getLocations or getErrors is emptied here and then
                // detached by the reassignment below. Callers must therefore fetch the lists anew
                // after a restart.
                locations.clear();
            }
            if (errors != null) {
                errors.clear();
            }
            // 重新初始化数据
            locations = new ArrayList<>();
            errors = new ArrayList<>();

            // The first alarm is armed only after the flag is true, because the receiver drops the
            // loop whenever it finds the flag cleared.
            startAlarm();
        } catch (Exception e) {
        }
        AppMethodBeat.o(4695);

    }

    public static void stopBackgroundLocating() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7600, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4703);
        DebugTrace.traceCustomLog(LocationManager.class.getSimpleName(), "stopBackgroundLocating");
        try {
            // 停止位置服务
            locating = false;
            cancelAlarm();
            stopLocationService();
        } catch (Exception e) {
        }
        AppMethodBeat.o(4703);
    }

    public static void addLocation(CTCoordinate2D coordinate) {
        if (PatchProxy.proxy(new Object[]{coordinate}, null, changeQuickRedirect, true, 7605, new Class[]{CTCoordinate2D.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4785);
        try {
            MapLatLng mapLatLng = new MapLatLng();
            // The type name is read directly, so a null coordinateType throws here and the catch
            // drops the point. LocationService has already rewritten UNKNOWN types to GCJ02 before
            // calling this method.
            mapLatLng.setCoordinateType(StringUtils.changeNullOrWhiteSpace(coordinate.coordinateType.getName()));
            mapLatLng.setLat(coordinate.latitude);
            mapLatLng.setLon(coordinate.longitude);
            if (locations != null) {
                locations.add(mapLatLng);
            }
        } catch (Exception e) {
        }
        AppMethodBeat.o(4785);
    }

    public static void addError(String errorDesc, String failType) {
        if (PatchProxy.proxy(new Object[]{errorDesc, failType}, null, changeQuickRedirect, true, 7606, new Class[]{String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4794);
        try {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.setErrorDesc(StringUtils.changeNullOrWhiteSpace(errorDesc));
            errorInfo.setFailType(StringUtils.changeNullOrWhiteSpace(failType));
            if (errors != null) {
                errors.add(errorInfo);
            }
        } catch (Exception e) {
        }
        AppMethodBeat.o(4794);
    }

    /**
     * Returns the live list, not a copy. It reflects points added later and is replaced on the
     * next start.
     */
    public static List<MapLatLng> getLocations() {
        return locations;
    }

    public static List<ErrorInfo> getErrors() {
        return errors;
    }
}
