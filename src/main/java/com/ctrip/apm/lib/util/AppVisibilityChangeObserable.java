/*
 * Tracks whether any activity of the app is started and tells registered observers when the app
 * moves between foreground and background. registerLifecycleCallbacks hooks the Application so
 * each activity start and stop changes a started count, and dispatchVisibilityChange turns that
 * count into a visible flag, notifying observers only when the flag flips. All state lives in the
 * single instance from getInstance: the visible flag is written under stateLock, and the observer
 * list is guarded by observersLock. Until registerLifecycleCallbacks runs, no change is ever
 * reported and isVisible stays false.
 */
package com.ctrip.apm.lib.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

/**
 * description：App前后台切换通知器
 */

public class AppVisibilityChangeObserable {
    public static final String APP_VISIBILITY_KEY = "ibu.app.visibility";


    /**
     * Written only inside stateLock; volatile so isVisible can read it without taking the lock.
     */
    private volatile boolean visible;
    /**
     * Every add, remove and notification holds observersLock; adding the same observer twice makes
     * it run twice per change, and remove takes out one occurrence.
     */
    private List<AppVisibilityChangeObserver> observers;
    private final Object observersLock;
    private final Object stateLock;

    /**
     * The first call loads InstanceHolder, whose static block builds the instance under the JVM's
     * class-initialization lock, so concurrent first calls all get the same object.
     */
    public static AppVisibilityChangeObserable getInstance() {
        // Matrix method tracing: i marks entry and o marks exit with the same id, and every return
        // path in these methods calls o before leaving.
        AppMethodBeat.i(31094);
        AppVisibilityChangeObserable instance = InstanceHolder.instance;
        AppMethodBeat.o(31094);
        return instance;
    }

    /**
     * Returns early when v equals the current flag, so repeated values notify nobody. Example:
     * visible false and v true sets visible true and calls each observer with true; a second true
     * returns at the first check.
     */
    private void dispatchVisibilityChange(final boolean v) {
        AppMethodBeat.i(31100);
        synchronized (stateLock) {
            if (this.visible == v) {
                AppMethodBeat.o(31100);
                return;
            }
            if (visible == false && v == false) {
                AppMethodBeat.o(31100);
                return;
            }
            visible = v;
        }
        // Observers are called outside stateLock but under observersLock, over a copy of the list,
        // so an observer that calls addObserver or removeObserver on this thread re-enters the lock
        // without disturbing the iteration.
        synchronized (observersLock) {
            for (AppVisibilityChangeObserver observer : new ArrayList<>(observers)) {
                observer.onVisibilityChanged(v);
            }
        }
        AppMethodBeat.o(31100);
    }

    /**
     * Number of activities currently between onActivityStarted and onActivityStopped; changed from
     * the lifecycle callbacks without a lock.
     */
    private int startedCount;

    private 	void onAppStarted() {
        AppMethodBeat.i(31102);
        startedCount++;
        this.dispatchVisibilityChange(true);
        AppMethodBeat.o(31102);
    }

    /**
     * Visibility drops only when the count reaches zero. Example: A started (1), B started (2), A
     * stopped (1) keeps visible true, because Android starts the next activity before stopping the
     * previous one; B stopped (0) dispatches false.
     */
    private void onAppStopped() {
        AppMethodBeat.i(31104);
        startedCount--;
        this.dispatchVisibilityChange(startedCount > 0);
        AppMethodBeat.o(31104);
    }

    /**
     * Only started and stopped are handled. Each call registers another callback, so registering
     * twice would count every start and stop twice.
     */
    public void registerLifecycleCallbacks(final Application application) {
        AppMethodBeat.i(31086);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                AppMethodBeat.i(31078);
                AppVisibilityChangeObserable.this.onAppStarted();
                AppMethodBeat.o(31078);
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                AppMethodBeat.i(31079);
                AppVisibilityChangeObserable.this.onAppStopped();
                AppMethodBeat.o(31079);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
        AppMethodBeat.o(31086);
    }

    public boolean isVisible() {
        return visible;
    }

    public void addObserver(AppVisibilityChangeObserver observer) {
        AppMethodBeat.i(31087);
        synchronized (observersLock) {
            observers.add(observer);
        }
        AppMethodBeat.o(31087);
    }

    public void removeObserver(AppVisibilityChangeObserver observer) {
        AppMethodBeat.i(31090);
        synchronized (observersLock) {
            observers.remove(observer);
        }
        AppMethodBeat.o(31090);
    }

    private AppVisibilityChangeObserable() {
        AppMethodBeat.i(31093);
        observers = new ArrayList<>();
        observersLock = new Object();
        stateLock=new Object();
        startedCount = 0;
        AppMethodBeat.o(31093);
    }

    /**
     * The static block sits before the field in source, which works because the field has no
     * initializer to overwrite the assigned instance afterwards.
     */
    public static class InstanceHolder {
        static {
            AppMethodBeat.i(31083);
            instance = new AppVisibilityChangeObserable();
            AppMethodBeat.o(31083);
        }

        private static AppVisibilityChangeObserable instance;

        private InstanceHolder() {
        }

    }

    /**
     * Called with the new value on the thread that caused the change, while observersLock is held.
     */
    public interface AppVisibilityChangeObserver {
        void onVisibilityChanged(boolean visible);
    }
}
