/*
 * Routes three android.hardware.Camera calls (enableShutterSound, startPreview and stopPreview)
 * through the privacy firewall before they reach the camera. Each static method first lets a
 * registered PatchProxy redirect take over. Otherwise it asks PrivacyManager for an ActionType,
 * keyed by the class and method name. ActionType.listen makes the real call. For
 * enableShutterSound, inject returns a cached string and fills it from one real call on a miss.
 * Any other action skips the camera. The recording activity calls these methods wherever it would
 * touch the camera, so a blocked check silently leaves the camera untouched.
 */
package ctrip.base.ui.videoeditor;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;

import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager;
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext;
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType;
import com.ctrip.infosec.firewall.v2.sdk.util.CacheProvider;
import com.knightboost.lancet.api.annotations.Proxy;
import com.knightboost.lancet.api.annotations.TargetClass;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CTVideoRecordActivity$_boostWeave {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds only static methods; the private constructor keeps it from being instantiated.
     */
    private CTVideoRecordActivity$_boostWeave() {
    }

    @Proxy
    @TargetMethod(methodName = "enableShutterSound")
    @TargetClass("android.hardware.Camera")
    static boolean hookEnableShutterSound(Camera camera, boolean enabled) {
        // When a redirect handles the call, its boxed Boolean is returned and the firewall check
        // is skipped; the boolean argument travels as a Byte of 1 or 0.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{camera, new Byte(enabled ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 34402, new Class[]{Camera.class, Boolean.TYPE});
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The privacy firewall decides whether the real camera call is made, served from cache, or skipped
        PrivacyManager privacyManager = PrivacyManager.getInstance();
        Context appContext = FwBaseContext.getAppContext();
        ActionType checkPrivacy = privacyManager.checkPrivacy(appContext, "android.hardware.Camera", "enableShutterSound");
        if (ActionType.listen.equals(checkPrivacy)) {
            return camera.enableShutterSound(enabled);
        }
        if (ActionType.inject.equals(checkPrivacy)) {
            // The cache key joins the class and method name with a colon.
            String cached = CacheProvider.getInstance().get("android.hardware.Camera:enableShutterSound");
            if (cached == null) {
                try {
                    cached = String.valueOf(camera.enableShutterSound(enabled));
                } catch (Exception e) {
                    Log.e("CameraHook", e.toString());
                    // A failed real call is recorded as "false", and that value is cached too, so
                    // repeats within the expiry return false without retrying the camera.
                    cached = "false";
                }
                // Stored with an expiry of 60 so later inject decisions reuse the result instead
                // of calling the camera again.
                CacheProvider.getInstance().putWithExpiry("android.hardware.Camera:enableShutterSound", cached, 60);
            }
            // parseBoolean yields true only for "true", ignoring case; any other cached text gives
            // false.
            return Boolean.parseBoolean(cached);
        }
        // Any action other than listen or inject returns false without calling the camera.
        return false;
    }

    @Proxy
    @TargetMethod(methodName = "startPreview")
    @TargetClass("android.hardware.Camera")
    static void hookStartPreview(Camera camera) {
        if (PatchProxy.proxy(new Object[]{camera}, null, changeQuickRedirect, true, 34403, new Class[]{Camera.class}).isSupported) {
            return;
        }
        PrivacyManager privacyManager = PrivacyManager.getInstance();
        Context appContext = FwBaseContext.getAppContext();
        // Only listen starts the preview; every other action returns without touching the camera,
        // and the caller cannot tell the preview never started.
        if (ActionType.listen.equals(privacyManager.checkPrivacy(appContext, "android.hardware.Camera", "startPreview"))) {
            camera.startPreview();
        }
    }

    @Proxy
    @TargetMethod(methodName = "stopPreview")
    @TargetClass("android.hardware.Camera")
    static void hookStopPreview(Camera camera) {
        if (PatchProxy.proxy(new Object[]{camera}, null, changeQuickRedirect, true, 34404, new Class[]{Camera.class}).isSupported) {
            return;
        }
        PrivacyManager privacyManager = PrivacyManager.getInstance();
        Context appContext = FwBaseContext.getAppContext();
        // Same rule as startPreview: anything but listen leaves the preview running.
        if (ActionType.listen.equals(privacyManager.checkPrivacy(appContext, "android.hardware.Camera", "stopPreview"))) {
            camera.stopPreview();
        }
    }
}
