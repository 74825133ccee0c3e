/*
 * Reports device identity, screen geometry and safe-area insets to React Native JavaScript as the
 * constants of the module named Device. getConstants reads build properties and DeviceUtil
 * identifiers, then measures the screen twice. The app-area size comes in pixels from the React
 * context resources, and the full display size comes in dp from metrics filled by getRealMetrics.
 * getSoftMenuBarHeight derives the navigation bar height as the gap between the two. The status
 * bar height is converted from pixels to dp and used for statusHeight, safeAreaTop and the
 * safeArea map.
 */
package ctrip.android.reactnative.packages;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.reactnative.CRNConfig;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.RomUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class CRNDeviceEnv extends ReactContextBaseJavaModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CRNDeviceEnv(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "Device";
    }

    private float getRealHeight(DisplayMetrics displayMetrics) {
        // Converts pixels to dp by dividing by density, e.g. 2400 px at density 3.0 gives 800.
        return displayMetrics.heightPixels / displayMetrics.density;
    }

    private float getRealWidth(DisplayMetrics displayMetrics) {
        return displayMetrics.widthPixels / displayMetrics.density;
    }

    /**
     * Returns the display height minus the app-area height in dp, clamped at zero. The full height
     * is read from dm before getMetrics overwrites dm with app-area metrics, and the app height is
     * divided by the overwritten dm's density. Example: a 2400 px display with a 2200 px app area
     * at density 3.0 gives 800 minus 733.3, about 66.7.
     */
    private float getSoftMenuBarHeight(DisplayMetrics dm) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dm}, this, changeQuickRedirect, false, 27427, new Class[]{DisplayMetrics.class}, Float.TYPE);
        if (proxyResult.isSupported) {
            return ((Float) proxyResult.result).floatValue();
        }
        //屏幕高度
        float heightPixel = getRealHeight(dm);
        //应用区域高度
        DisplayMetrics appMetrics = getReactApplicationContext().getResources().getDisplayMetrics();
        ((WindowManager) FoundationContextHolder.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        float appHeightPixel = appMetrics.heightPixels / dm.density;
        return Math.max(0.0f, heightPixel - appHeightPixel);
    }

    @Override
    public Map<String, Object> getConstants() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27426, new Class[0], Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        Map result = new HashMap<>();

        result.put("deviceType", Build.BRAND + "_" + DeviceUtil.getDeviceModel());
        result.put("deviceBrand", DeviceUtil.getDeviceBrand());
        result.put("romType", RomUtil.getRomTypeString());
        result.put("deviceManufacturer", Build.MANUFACTURER);
        result.put("deviceName", Build.MODEL);
        result.put("osVersion", "Android_" + Build.VERSION.SDK_INT);
        // screenWidth and screenHeight stay in raw pixels, unlike realWidth and realHeight below.
        DisplayMetrics metrics = getReactApplicationContext().getResources().getDisplayMetrics();
        result.put("screenWidth", metrics.widthPixels);
        result.put("screenHeight", metrics.heightPixels);

        DisplayMetrics realMetrics = FoundationContextHolder.getContext().getResources().getDisplayMetrics();
        // getRealMetrics is called reflectively and fills realMetrics in place with the full
        // display size, including system bars. On older API levels, or if the call fails,
        // realMetrics keeps the resource metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display display = ((WindowManager) FoundationContextHolder.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            try {
                Display.class.getMethod("getRealMetrics", new Class[]{DisplayMetrics.class}).invoke(display, new Object[]{realMetrics});
            } catch (InvocationTargetException | IllegalAccessException | NoSuchMethodException e) {
            }
        }
        // These must be read before getSoftMenuBarHeight runs, because it overwrites realMetrics.
        result.put("realHeight", getRealHeight(realMetrics));
        result.put("realWidth", getRealWidth(realMetrics));

        result.put("isJailBreak", DeviceUtil.isRoot());
        result.put("imei", DeviceUtil.getTelePhoneIMEI());
        result.put("imsi", DeviceUtil.getTelePhoneIMSI());
        result.put("deviceInfo", CRNConfig.getContextConfig().getDeviceInfo());
        result.put("isPad", DeviceUtil.isTablet());
        result.put("androidID", DeviceUtil.getAndroidID());
        result.put("serialNum", DeviceUtil.getSerial());
        result.put("deviceID", DeviceUtil.getDeviceID());
        result.put("deviceTypeLevel", DeviceUtil.getDeviceTypeLevel().name());

        int statusHeight = DeviceUtil.getStatusBarHeight(getReactApplicationContext());
        float density = metrics.density;
        // Converts the status bar height from pixels to dp, truncating, e.g. 96 px at density 3.0
        // gives 32; a zero height or density leaves the value unchanged.
        if (statusHeight > 0 && density > 0) {
            statusHeight = (int) (((float) statusHeight) / density);
        }
        result.put("statusHeight", Integer.valueOf(statusHeight));
        result.put("softMenuHeight", getSoftMenuBarHeight(realMetrics));
        result.put("safeAreaTop", Integer.valueOf(statusHeight));
        // Only the top inset is measured; bottom, left and right are reported as zero.
        result.put("safeAreaBottom", 0);

        Map<String, Integer> safeAreaMap = new HashMap<>();
        safeAreaMap.put("left", 0);
        safeAreaMap.put("top", statusHeight);
        safeAreaMap.put("right", 0);
        safeAreaMap.put("bottom", 0);
        result.put("safeArea", safeAreaMap);

        return result;
    }

}
