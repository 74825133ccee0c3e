/*
 * Keeps one process-wide screenshot observer in static state and attaches it to the application
 * content resolver, so it hears about changes under the external images collection and its
 * descendants. Callers first get an observer from createScreenShotObserver, which detaches any
 * registered observer and builds a new one for the given activity. They then call
 * registerScreenObserver to attach it and unRegisterScreenObserver to detach it. The activity
 * argument of those last two methods is never read by their bodies.
 */
package com.android.common.shotfeedback.screenshot;

import android.app.Activity;
import android.database.ContentObserver;
import android.provider.MediaStore;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.FoundationContextHolder;

public class CtripScreenShotRegister {
    /**
     * Set true only by registerScreenObserver and false by the other two methods;
     * createScreenShotObserver reads it to decide whether the old observer must be detached first.
     */
    private static boolean hasRegistered;
    /**
     * Shared by all three methods and null until createScreenShotObserver receives a non-null
     * activity.
     */
    private static ContentObserver mObserver;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ContentObserver createScreenShotObserver(Activity activity) {
        // Each method first asks the proxy with its own id; when isSupported is true, the proxy's
        // result is returned and the body is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 3991, new Class[]{Activity.class});
        if (result.isSupported) {
            return (ContentObserver) result.result;
        }
        AppMethodBeat.i(10247);
        if (hasRegistered && mObserver != null) {
            FoundationContextHolder.context.getContentResolver().unregisterContentObserver(mObserver);
            hasRegistered = false;
        }
        // With a null activity the previous observer is kept and returned, now detached.
        if (activity != null) {
            mObserver = new CtripScreenShotObserver(activity);
        }
        ContentObserver contentObserver = mObserver;
        AppMethodBeat.o(10247);
        return contentObserver;
    }

    public static void registerScreenObserver(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 3992, new Class[]{Activity.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10249);
        if (mObserver != null) {
            // Only an observer that already exists is attached, so this does nothing before a
            // successful create.
            FoundationContextHolder.context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mObserver);
            hasRegistered = true;
        }
        AppMethodBeat.o(10249);
    }

    public static void unRegisterScreenObserver(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 3993, new Class[]{Activity.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10250);
        if (mObserver != null) {
            FoundationContextHolder.context.getContentResolver().unregisterContentObserver(mObserver);
            hasRegistered = false;
        }
        AppMethodBeat.o(10250);
    }
}
