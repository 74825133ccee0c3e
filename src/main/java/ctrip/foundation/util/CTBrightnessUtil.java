package ctrip.foundation.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Brightness of a page's window: a CRN page showing a code to be scanned turns it to full, and puts
 * it back to the system's setting when done.
 */
public class CTBrightnessUtil {

    /** Full brightness for the activity's window (e.g. while a QR code is shown). */
    public static void setScreenBrightnessForCRN(Activity activity) {
        // Only this window changes; the system brightness setting stays as it is.
        DeviceUtil.setScreenBrightness(activity, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL);
    }

    /** The window follows the system's brightness again. */
    public static void resetScreenBrightness(Activity activity) {
        // BRIGHTNESS_OVERRIDE_NONE hands the window back to the system setting.
        DeviceUtil.setScreenBrightness(activity, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
    }
}
