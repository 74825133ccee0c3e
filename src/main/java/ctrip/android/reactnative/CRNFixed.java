/*
 * Decides, from the "CRNFixed" mobile config category plus device checks, whether two MiSans font
 * adjustments and bundle upload are on, and exposes a shared fixedFactor. Each font check caches
 * its answer in a volatile Boolean on first call: its config flag must be true,
 * XiaomiSystemDetector must report HyperOS, and the "miui_layout_engine" system setting must not
 * be "0". Reading the font config also overwrites fixedFactor, so getFixedFactor reports 0.5 until
 * a font config reader has run. Every method except getFixedFactor first lets Robust's PatchProxy
 * supply the result.
 */
package ctrip.android.reactnative;

import android.provider.Settings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.reactnative.utils.XiaomiSystemDetector;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.foundation.FoundationContextHolder;

import org.json.JSONObject;

public class CRNFixed {
    /**
     * Robust redirect passed to every PatchProxy.proxy call below; when isSupported is true, the
     * patched result is returned and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null means not yet computed; once set to TRUE or FALSE it is returned for the rest of the
     * process.
     */
    private static volatile Boolean enableFixedMiuiMiSansFont;

    private static volatile Boolean enableNewFixedMiuiMiSansFont;
    /**
     * Starts at 0.5 and is replaced whenever either font config reader finds config JSON.
     */
    private static volatile double fixedFactor = 0.5d;

    private static boolean enableFixedMIUIMiSansFontByConfig() {
        boolean enabled = false;
        // Robust hot-patch hook: a patched implementation replaces this method's result
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24521, new Class[0]);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // A missing category or null JSON leaves enabled false and fixedFactor unchanged.
        CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("CRNFixed");
        if (mobileConfigModelByCategory != null) {
            JSONObject configJSON = mobileConfigModelByCategory.configJSON();
            if (configJSON != null) {
                // optDouble falls back to 0.5 when the key is absent or not numeric, so a config
                // without fixedFactor resets a previously stored value back to 0.5.
                fixedFactor = configJSON.optDouble("fixedFactor", 0.5d);
                enabled = configJSON.optBoolean("enableFixedMiuiMiSansFont", false);
            }
        }
        return enabled;
    }

    public static boolean enableFixedMiuiMiSansFont() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24520, new Class[0]);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // A cached answer skips the config and settings lookups on later calls.
        if (enableFixedMiuiMiSansFont != null) {
            return enableFixedMiuiMiSansFont.booleanValue();
        }
        if (enableFixedMIUIMiSansFontByConfig()) {
            try {
                // Only applies on HyperOS when the MIUI layout engine is not switched off
                String layoutEngine = Settings.System.getString(FoundationContextHolder.context.getContentResolver(), "miui_layout_engine");
                // Settings.System.getString gives null for an absent key, and null is not equal to
                // "0", so a HyperOS device without the setting still qualifies.
                if (XiaomiSystemDetector.isXiaomiHyperOS() && !"0".equals(layoutEngine)) {
                    enableFixedMiuiMiSansFont = Boolean.TRUE;
                } else {
                    enableFixedMiuiMiSansFont = Boolean.FALSE;
                }
            } catch (Exception e) {
                // Any failure, such as a null context, caches false permanently rather than
                // retrying on the next call.
                enableFixedMiuiMiSansFont = Boolean.FALSE;
            }
        } else {
            enableFixedMiuiMiSansFont = Boolean.FALSE;
        }
        return enableFixedMiuiMiSansFont.booleanValue();
    }

    /**
     * Same lookup as the first reader but reads the enableNewFixedMiuiMiSansFont key; both readers
     * write fixedFactor.
     */
    private static boolean enableNewFixedMIUIMiSansFontByConfig() {
        boolean enabled = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24519, new Class[0]);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("CRNFixed");
        if (mobileConfigModelByCategory != null) {
            JSONObject configJSON = mobileConfigModelByCategory.configJSON();
            if (configJSON != null) {
                fixedFactor = configJSON.optDouble("fixedFactor", 0.5d);
                enabled = configJSON.optBoolean("enableNewFixedMiuiMiSansFont", false);
            }
        }
        return enabled;
    }

    /**
     * Mirrors enableFixedMiuiMiSansFont with its own cache, so the two flags can differ only
     * through their config keys.
     */
    public static boolean enableNewFixedMiuiMiSansFont() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24518, new Class[0]);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (enableNewFixedMiuiMiSansFont != null) {
            return enableNewFixedMiuiMiSansFont.booleanValue();
        }
        if (enableNewFixedMIUIMiSansFontByConfig()) {
            try {
                String layoutEngine = Settings.System.getString(FoundationContextHolder.context.getContentResolver(), "miui_layout_engine");
                if (XiaomiSystemDetector.isXiaomiHyperOS() && !"0".equals(layoutEngine)) {
                    enableNewFixedMiuiMiSansFont = Boolean.TRUE;
                } else {
                    enableNewFixedMiuiMiSansFont = Boolean.FALSE;
                }
            } catch (Exception e) {
                enableNewFixedMiuiMiSansFont = Boolean.FALSE;
            }
        } else {
            enableNewFixedMiuiMiSansFont = Boolean.FALSE;
        }
        return enableNewFixedMiuiMiSansFont.booleanValue();
    }

    /**
     * Not cached: the config is read on every call, and fixedFactor is left untouched.
     */
    public static boolean enableUploadBundle() {
        boolean enabled = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24522, new Class[0]);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("CRNFixed");
        if (mobileConfigModelByCategory != null) {
            JSONObject configJSON = mobileConfigModelByCategory.configJSON();
            if (configJSON != null) {
                enabled = configJSON.optBoolean("enableUploadBundle", false);
            }
        }
        return enabled;
    }

    /**
     * Has no patch hook; returns whatever the last font config read stored, or 0.5.
     */
    public static double getFixedFactor() {
        return fixedFactor;
    }
}
