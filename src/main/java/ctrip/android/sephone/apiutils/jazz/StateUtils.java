/*
 * Reads two pieces of device state from the current application's system services: whether a SIM
 * card is present and how the device is charging. Each method first lets a Robust patch answer,
 * then queries Android directly with no cached state.
 */
package ctrip.android.sephone.apiutils.jazz;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.telephony.TelephonyManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.sephone.api.Instance;

public class StateUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Any SIM state other than absent or unknown counts as a card, so a locked SIM (PIN or PUK
     * required) or a not-ready one still returns true.
     */
    public static boolean hasSimCard() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26845, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The string "phone" is the value of Context.TELEPHONY_SERVICE.
        int simState = ((TelephonyManager) Instance.getCurrentApplication().getSystemService("phone")).getSimState();
        if (simState == TelephonyManager.SIM_STATE_ABSENT || simState == TelephonyManager.SIM_STATE_UNKNOWN) {
            return false;
        }
        return true;
    }

    // Returns 1 when charging over USB, 2 when charging over AC, 0 otherwise.
    public static int isCharging() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26846, new Class[0]);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int status;
        int plugged;
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Context context = Instance.getCurrentApplication();
        // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED broadcast registers
        // nothing and only returns the last battery intent, so nothing needs unregistering.
        Intent batteryStatus = context.registerReceiver(null, intentFilter);
        status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // A full battery still plugged in counts as charging, so its plug type is checked too.
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL;

        if (isCharging) {
            plugged = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            boolean usbCharge = plugged == BatteryManager.BATTERY_PLUGGED_USB;
            boolean acCharge = plugged == BatteryManager.BATTERY_PLUGGED_AC;
            // USB is tested before AC. Any other source, such as wireless, or a missing extra (-1)
            // falls through to 0 even while charging.
            if (usbCharge) {
                return 1;
            }
            if (acCharge) {
                return 2;
            }
        }
        return 0;
    }

}
