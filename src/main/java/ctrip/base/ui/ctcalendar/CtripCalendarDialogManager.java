/*
 * Opens the calendar as a dialog on top of a host activity, always on the main thread.
 * goCalendarDialog wraps its work in a Runnable and hands it to runOnMainThread. runOnMainThread
 * runs the Runnable inline when already on the main thread and otherwise posts it through
 * ThreadUtils.runOnUiThread. The Runnable shows a CtripCalendarDialog that takes the given bundle
 * as its arguments, and each path that does not show it logs a reason through
 * CtripCalendarLogUtil.logOpenCalendarFail.
 */
package ctrip.base.ui.ctcalendar;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.base.ui.ctcalendar.util.CtripCalendarLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

public class CtripCalendarDialogManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    CtripCalendarDialogManager() {
    }

    static void goCalendarDialog(final Activity activity, final Bundle bundle) {
        // When PatchProxy reports the call as supported, the body is skipped; every method in
        // these files opens with the same guard.
        if (PatchProxy.proxy(new Object[]{activity, bundle}, null, changeQuickRedirect, true, 30133, new Class[]{Activity.class, Bundle.class}).isSupported) {
            return;
        }
        CtripCalendarDialogManager.runOnMainThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30135, new Class[0]).isSupported) {
                    return;
                }
                Activity hostActivity = activity;
                // The dialog needs a support fragment manager, so only a FragmentActivity host
                // with a non-null bundle can show it.
                if ((hostActivity instanceof FragmentActivity) && bundle != null) {
                    CtripCalendarDialog ctripCalendarDialog = new CtripCalendarDialog();
                    ctripCalendarDialog.setArguments(bundle);
                    try {
                        // show commits a fragment transaction, which can throw, for example once
                        // the activity has saved its state; the failure is logged with its stack
                        // trace instead of propagating.
                        ctripCalendarDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "CtripCalendarDialog");
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        CtripCalendarLogUtil.logOpenCalendarFail("dialog", "goCalendarDialog", e.toString() + ",StackTrac = " + ThreadUtils.getStackTraceString(e.getStackTrace()));
                        return;
                    }
                }
                // Reasons are checked in order: a null bundle wins, then a non-null activity that
                // is not a FragmentActivity, and only a null activity with a bundle keeps this
                // default. For example, a null activity together with a null bundle logs "bundle
                // is null".
                String failReason = "activity is null";
                if (bundle == null) {
                    failReason = "bundle is null";
                } else if (hostActivity != null) {
                    failReason = "activity not FragmentActivity,class=" + activity.getClass();
                }
                CtripCalendarLogUtil.logOpenCalendarFail("dialog", "goCalendarDialog", failReason);
            }
        });
    }

    private static void runOnMainThread(final Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 30134, new Class[]{Runnable.class}).isSupported) {
            return;
        }
        // On the main thread the dialog is shown synchronously, before goCalendarDialog returns;
        // from any other thread it is shown later.
        if (ThreadUtils.isMainThread()) {
            runnable.run();
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30136, new Class[0]).isSupported) {
                        return;
                    }
                    runnable.run();
                }
            });
        }
    }
}
