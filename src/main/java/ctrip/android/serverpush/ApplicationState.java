/*
 * Tracks whether the app as a whole is in the foreground by watching activity resume and pause
 * events, and tells registered listeners about each change. One instance is made by init, which
 * registers it for the application's lifecycle callbacks. Before init, get returns null. A resume
 * marks foreground at once. A pause posts a check to a main-looper handler that reports background
 * only if no resume arrives within 800 ms, so moving between activities does not toggle the state.
 */
package ctrip.android.serverpush;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ApplicationState implements Application.ActivityLifecycleCallbacks {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Same value as the literal delay passed to postDelayed in onActivityPaused.
     */
    public static final long CHECK_DELAY = 800;
    public static final String TAG;
    private static ApplicationState instance;
    /**
     * The most recently posted background check, kept so that a later resume or pause can cancel
     * it before it runs.
     */
    private Runnable check;
    private Handler handler;
    /**
     * Copy-on-write, so listeners can be added or removed while a notification loop walks over its
     * own snapshot.
     */
    private List<Listener> listeners;
    /**
     * Starts false, so the very first resume counts as a change to foreground and notifies
     * listeners.
     */
    private boolean foreground = false;
    /**
     * Set false on resume and true on pause; the delayed check reads it to see whether any
     * activity resumed after the pause.
     */
    private boolean paused = true;

    public interface Listener {
        void onBecameBackground();

        void onBecameForeground();
    }

    static {
        AppMethodBeat.i(8847);
        TAG = ApplicationState.class.getName();
        AppMethodBeat.o(8847);
    }

    private ApplicationState(Context context) {
        AppMethodBeat.i(8841);
        this.listeners = new CopyOnWriteArrayList<>();
        // Bound to the main looper, so delayed checks run on the main thread alongside the
        // lifecycle callbacks.
        this.handler = new Handler(context.getMainLooper());
        AppMethodBeat.o(8841);
    }

    /**
     * Only the first call creates the instance and registers the callbacks; later calls return
     * that same instance and ignore their argument.
     */
    public static ApplicationState init(Application application) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{application}, null, changeQuickRedirect, true, 27006, new Class[]{Application.class});
        if (proxy.isSupported) {
            return (ApplicationState) proxy.result;
        }
        AppMethodBeat.i(8842);
        if (instance == null) {
            ApplicationState applicationState = new ApplicationState(application);
            instance = applicationState;
            application.registerActivityLifecycleCallbacks(applicationState);
        }
        ApplicationState current = instance;
        AppMethodBeat.o(8842);
        return current;
    }

    public void addListener(Listener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 27007, new Class[]{Listener.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8843);
        this.listeners.add(listener);
        AppMethodBeat.o(8843);
    }

    /**
     * The other lifecycle callbacks do nothing; state changes only on resume and pause.
     */
    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
    }

    public void removeListener(Listener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 27008, new Class[]{Listener.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8844);
        this.listeners.remove(listener);
        AppMethodBeat.o(8844);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 27009, new Class[]{Activity.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8845);
        this.paused = false;
        boolean wasBackground = !this.foreground;
        this.foreground = true;
        // Cancelling the pending check keeps a pause followed by a resume within 800 ms from being
        // reported as background.
        Runnable runnable = this.check;
        if (!(runnable == null || this.handler == null)) {
            this.handler.removeCallbacks(runnable);
        }
        // Listeners hear onBecameForeground only when the app moves from background to foreground,
        // so a resume while already foreground, as when switching activities, notifies nobody.
        // Exceptions thrown by a listener are swallowed so the rest still run.
        if (wasBackground) {
            for (Listener listener : this.listeners) {
                try {
                    listener.onBecameForeground();
                } catch (Exception e) {
                }
            }
        }
        AppMethodBeat.o(8845);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 27010, new Class[]{Activity.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8846);
        this.paused = true;
        Handler currentHandler = this.handler;
        if (currentHandler != null) {
            // Any earlier pending check is dropped so that only one is queued at a time.
            Runnable runnable = this.check;
            if (runnable != null) {
                currentHandler.removeCallbacks(runnable);
            }
            Handler postHandler = this.handler;
            // Reports background only if no activity resumed within CHECK_DELAY
            Runnable checkRunnable = new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27011, new Class[0]).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(8840);
                    // Both flags are needed: foreground false means background was already
                    // reported, and paused false means an activity resumed after this pause.
                    // Example: a pause at 0 ms and a resume at 300 ms cancels this check; with no
                    // resume, at 800 ms foreground turns false and listeners hear
                    // onBecameBackground.
                    if (ApplicationState.this.foreground && ApplicationState.this.paused) {
                        ApplicationState.this.foreground = false;
                        for (Listener listener : ApplicationState.this.listeners) {
                            try {
                                listener.onBecameBackground();
                            } catch (Exception e) {
                            }
                        }
                    }
                    AppMethodBeat.o(8840);
                }
            };
            this.check = checkRunnable;
            postHandler.postDelayed(checkRunnable, 800);
        }
        AppMethodBeat.o(8846);
    }

    /**
     * Returns null until init has been called.
     */
    public static ApplicationState get() {
        ApplicationState applicationState = instance;
        return applicationState == null ? null : applicationState;
    }

    public Handler getHandler() {
        return this.handler;
    }

    public boolean isBackground() {
        return !this.foreground;
    }

    public boolean isForeground() {
        return this.foreground;
    }
}
