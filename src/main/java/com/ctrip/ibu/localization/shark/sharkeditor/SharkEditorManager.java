/*
 * Turns on an in-app text editing mode for Shark strings. It first checks a switch supplied by the
 * host, then the overlay permission. Once both pass, it shows a floating window over the current
 * top activity and routes activity lifecycle events to SharkEditorActivityManager. The host
 * interface supplies the top activity and the switch, and it receives the open result. Taps on the
 * floating window flip editing on or off for whichever activity is on top at that moment, and
 * turning it on also makes that activity's handler collect and reset its views.
 */
package com.ctrip.ibu.localization.shark.sharkeditor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.ctrip.ibu.localization.Shark;

public class SharkEditorManager {

    /**
     * Created eagerly when the class loads, so getInstance normally returns it without taking the
     * lock.
     */
    private static SharkEditorManager instance = new SharkEditorManager();
    private static final Object mutex = new Object();

    /**
     * Forwards a lifecycle event, named by the given string, together with its activity, to the
     * per-activity state kept by SharkEditorActivityManager.
     */
    private static void handleSharkEditor(String lifecycle, Activity activity) {
        SharkEditorActivityManager.getInstance().handleSharkEditorStatus(lifecycle, activity);
    }

    public static SharkEditorManager getInstance() {
        if (instance == null) {
            synchronized (mutex) {
                if (instance == null) {
                    instance = new SharkEditorManager();
                }
            }
        }
        return instance;
    }

    /**
     * The lookup itself is done by SharkEditorActivityManager; this only passes the activity
     * through.
     */
    public SharkEditViewHandler getSharkEditViewHandlerTopActivity(Activity activity) {
        return SharkEditorActivityManager.getInstance().getSharkEditViewHandler(activity);
    }

    /**
     * Reports its outcome through openSharkEditorResult. It reports false when the switch is off
     * or the overlay permission is denied. It reports true once permission is granted, even when
     * no top activity was available to attach the window to.
     */
    public void init(final Context context, final SharkEditorManagerInterface sharkEditorManagerInterface) {
        // 如果 shark 开关未开启，禁止打开编辑模式
        if (!sharkEditorManagerInterface.canOpenSharkEditor()) {
            sharkEditorManagerInterface.openSharkEditorResult(false);
            return;
        }
        // An uninitialised Shark only produces a warning toast; setup still continues.
        if (!Shark.isSharkInit()) {
            Toast.makeText(context, "shark must init.", Toast.LENGTH_LONG).show();
        }
        // Everything below runs in the permission callback, so it may happen after init has
        // returned.
        FloatingViewPermission.checkDrawOverlayPermission(context, aBoolean -> {
            if (aBoolean) {
                Toast.makeText(context, "share edit mode open", Toast.LENGTH_SHORT).show();
                // Cleared before the window is shown; editing for an activity is switched on only
                // through the single-tap listener below.
                SharkEditor.INSTANCE.setEnable(false);
                if (sharkEditorManagerInterface != null && sharkEditorManagerInterface.getTopActivity() != null) {
                    Activity topActivity = sharkEditorManagerInterface.getTopActivity();
                    // The window is created against the current top activity and must exist before
                    // it is shown or given a listener.
                    SharkEditFloatingWindow.getInstance().createWindow(topActivity);
                    // After the window is shown, lifecycle callbacks are registered on the object
                    // returned by Shark.getContext(), so that context must be an Application; each
                    // init that reaches this point registers one more callback.
                    SharkEditFloatingWindow.getInstance().showFloatingWindow();
                    ((Application) Shark.getContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                        @Override
                        public void onActivityCreated(@androidx.annotation.NonNull Activity activity, @androidx.annotation.Nullable Bundle savedInstanceState) {
                            // Only created, resumed and destroyed events are forwarded; the
                            // remaining callbacks do nothing.
                            handleSharkEditor("onActivityCreated", activity);
                        }

                        @Override
                        public void onActivityStarted(@androidx.annotation.NonNull Activity activity) {

                        }

                        @Override
                        public void onActivityResumed(@androidx.annotation.NonNull Activity activity) {
                            handleSharkEditor("onActivityResumed", activity);
                        }

                        @Override
                        public void onActivityPaused(@androidx.annotation.NonNull Activity activity) {
                        }

                        @Override
                        public void onActivityStopped(@androidx.annotation.NonNull Activity activity) {
                        }


                        @Override
                        public void onActivitySaveInstanceState(@androidx.annotation.NonNull Activity activity, @androidx.annotation.NonNull Bundle outState) {

                        }

                        @Override
                        public void onActivityDestroyed(@androidx.annotation.NonNull Activity activity) {
                            handleSharkEditor("onActivityDestroyed", activity);
                        }
                    });
                    // The listener receives the new on/off state. The top activity is fetched anew
                    // on every tap, and taps are ignored for activities that have no edit-view
                    // handler registered.
                    SharkEditFloatingWindow.getInstance().setOnSingleTapListener(aBoolean1 -> {
                        if (sharkEditorManagerInterface != null && sharkEditorManagerInterface.getTopActivity() != null) {
                            Activity topActivity1 = sharkEditorManagerInterface.getTopActivity();
                            if (topActivity1 == null) {
                                Toast.makeText(context, "topActivity is null", Toast.LENGTH_LONG).show();
                                return;
                            }
                            if (SharkEditorActivityManager.getInstance().getSharkEditViewHandler(topActivity1) != null) {
                                SharkEditViewHandler sharkEditViewHandler = SharkEditorActivityManager.getInstance().getActivitySharkEditorInfo(topActivity1).sharkEditViewHandler;
                                if (aBoolean1) {
                                    SharkEditorActivityManager.getInstance().setSharkEditorEnable(topActivity1, true);
                                    // Enabling marks the activity as editable first, then asks its
                                    // handler to collect and reset its views.
                                    sharkEditViewHandler.collectAndResetViews(true);
                                } else {
                                    SharkEditorActivityManager.getInstance().setSharkEditorEnable(topActivity1, false);

                                }
                            }
                        }
                    });

                }

                if (sharkEditorManagerInterface != null) {
                    sharkEditorManagerInterface.openSharkEditorResult(true);
                }
            } else {
                // Denied permission leaves no window created and no callbacks registered.
                Toast.makeText(context, "Edit mode requires floating window permission.", Toast.LENGTH_LONG).show();
                if (sharkEditorManagerInterface != null) {
                    sharkEditorManagerInterface.openSharkEditorResult(false);
                }
            }
        });
    }

    /**
     * Host-side hooks: getTopActivity may return null, canOpenSharkEditor gates the whole of init,
     * and openSharkEditorResult receives the outcome.
     */
    public interface SharkEditorManagerInterface {
        @Nullable
        Activity getTopActivity();

        void openSharkEditorResult(boolean result);

        // 检查 shark 开关是否打开
        boolean canOpenSharkEditor();
    }

}
