/*
 * Intercepts WallpaperManager.getFastDrawable and getWallpaperFile and asks
 * PrivacyManager.checkPrivacy what to do first. listen returns the real result. inject returns an
 * object decoded from a Base64 string held in CacheProvider with expiry 60, filling that cache
 * from the real call when it is empty. Every other action returns null.
 */
package com.ctrip.infosec.firewall.v2.sdk.aop.android.app;

import android.graphics.drawable.Drawable;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager;
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext;
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType;
import com.ctrip.infosec.firewall.v2.sdk.util.Base64Util;
import com.ctrip.infosec.firewall.v2.sdk.util.CacheProvider;
import com.knightboost.lancet.api.Origin;
import com.knightboost.lancet.api.annotations.Proxy;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.knightboost.lancet.api.annotations.TargetClass;
import com.knightboost.lancet.api.annotations.Weaver;

@Weaver
public class WallpaperManagerHook {

    private static final String TAG = "WallpaperManagerHook";

    private static final String CLASS_NAME = "android.app.WallpaperManager";
    private static final String METHOD_GET_FAST_DRAWABLE = "getFastDrawable";
    private static final String METHOD_GET_WALLPAPER_FILE = "getWallpaperFile";


    @TargetClass(CLASS_NAME)
    @Proxy
    @TargetMethod(methodName = METHOD_GET_FAST_DRAWABLE)
    public Drawable hookGetFastDrawable() throws Exception {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), CLASS_NAME, METHOD_GET_FAST_DRAWABLE);
        if (ActionType.listen.equals(actionType)) {
            return (Drawable) Origin.call();
        } else if (ActionType.inject.equals(actionType)) {
            // Each method has a single cache entry under "class:method", shared by all inject
            // calls while it lives.
            String ret = CacheProvider.getInstance().get(CLASS_NAME + ":" + METHOD_GET_FAST_DRAWABLE);
            if (ret == null) {
                try {
                    // If the real call or serialization fails, the error is logged and null is
                    // returned without caching, so the next inject call retries.
                    ret = Base64Util.serializeToBase64((Drawable) Origin.call());
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                    return null;
                }
                CacheProvider.getInstance().putWithExpiry(CLASS_NAME + ":" + METHOD_GET_FAST_DRAWABLE, ret, 60);
            }
            return (Drawable) Base64Util.deserializeFromBase64(ret);
        }
        // Actions other than listen and inject return null, so callers get no drawable.
        return null;
    }

    @TargetClass(CLASS_NAME)
    @Proxy
    @TargetMethod(methodName = METHOD_GET_WALLPAPER_FILE)
    public ParcelFileDescriptor hookGetWallpaperFile(int which) throws Exception {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), CLASS_NAME, METHOD_GET_WALLPAPER_FILE);
        if (ActionType.listen.equals(actionType)) {
            return (ParcelFileDescriptor) Origin.call();
        } else if (ActionType.inject.equals(actionType)) {
            // The key ignores which, so within the expiry, a request for one wallpaper returns the
            // result cached for another.
            String ret = CacheProvider.getInstance().get(CLASS_NAME + ":" + METHOD_GET_WALLPAPER_FILE);
            if (ret == null) {
                try {
                    ret = Base64Util.serializeToBase64((ParcelFileDescriptor) Origin.call());
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                    return null;
                }
                CacheProvider.getInstance().putWithExpiry(CLASS_NAME + ":" + METHOD_GET_WALLPAPER_FILE, ret, 60);
            }
            // Each inject call decodes the cached string again to build the returned descriptor.
            return (ParcelFileDescriptor) Base64Util.deserializeFromBase64(ret);
        }
        return null;
    }

}
