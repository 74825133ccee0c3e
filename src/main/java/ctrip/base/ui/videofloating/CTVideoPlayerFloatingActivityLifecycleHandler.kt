/*
 * Drives a floating video delegate from the app-wide activity lifecycle through one Application
 * callback. When the bound activity resumes, the delegate returns to foreground. When any other
 * activity resumes, the view moves to it. When an activity stops while the app is in the
 * background, playback pauses. When the bound activity is destroyed, the delegate detaches.
 * Register before relying on these events, and unregister to stop them.
 */
package ctrip.base.ui.videofloating

import android.app.Activity
import android.app.Application
import android.os.Bundle
import ctrip.foundation.FoundationContextHolder

class CTVideoPlayerFloatingActivityLifecycleHandler(
    private val floatingDelegate: CTVideoPlayerFloatingDelegate
) {

    private var activityLifecycleCallbacks: Application.ActivityLifecycleCallbacks? = null

    private fun isViewBindActivity(activity: Activity): Boolean {
        // Compares against whatever activity the delegate is bound to now. This changes as
        // attachActivity moves the view.
        return floatingDelegate.bindActivity == activity
    }

    fun registerActivityLifecycleCallbacks() {
        // Unregistering first ensures a repeated register never leaves two callbacks handling each
        // event.
        unregisterActivityLifecycleCallbacks()
        activityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
                // The floating view follows whichever activity comes to the front
                if (isViewBindActivity(activity)) {
                    floatingDelegate.switchToForeground()
                } else {
                    // A newly resumed activity takes the floating view, so it stays on whichever
                    // screen is in front.
                    floatingDelegate.attachActivity(activity)
                }
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
                // This pauses only when the whole app has left the foreground. Moving between the
                // app's own activities keeps playback running.
                if (!FoundationContextHolder.isAppOnForeground()) {
                    floatingDelegate.switchToBackgroundPause()
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                // Destroying any other activity leaves the current binding untouched.
                if (isViewBindActivity(activity)) {
                    floatingDelegate.detachActivity()
                }
            }
        }
        FoundationContextHolder.getApplication()
            .registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    fun unregisterActivityLifecycleCallbacks() {
        // This does nothing when register has never been called.
        activityLifecycleCallbacks?.let {
            FoundationContextHolder.getApplication()
                .unregisterActivityLifecycleCallbacks(it)
        }
    }
}
