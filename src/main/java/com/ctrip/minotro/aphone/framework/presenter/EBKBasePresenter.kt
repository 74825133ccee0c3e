/*
 * Base presenter that owns a model and its hosting Activity, and offers empty hooks that
 * subclasses override to follow Activity lifecycle callbacks and app foreground or background
 * switches. Both model and view are lateinit, so they must be assigned before any hook or
 * showToast uses them.
 */
package com.ctrip.minotro.aphone.framework.presenter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.ctrip.minotro.aphone.framework.model.EBKBaseModel
import com.ctrip.minotro.aphone.framework.viewModel.EBKBaseViewModel
import com.ctrip.minotro.common.extensions.toast

abstract class EBKBasePresenter<VM:EBKBaseViewModel, M:EBKBaseModel<VM>>{

    lateinit var model: M;

    lateinit var view: Activity;

    open fun onCreate(savedInstanceState: Bundle?) { }

    open fun onStop() {}

    open fun onDestroy() {}

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    open fun finish() {}

    open fun onPostCreate(savedInstanceState: Bundle?) {}

    open fun onLowMemory() {}

    open fun onPause() {}

    open fun onNewIntent(intent: Intent?) {}

    open fun onBackPressed() {}

    open fun onAppEnterBackground() {}

    open fun onAppEnterForeground() {}

    open fun onResume() {}

    fun showToast(msg: String?) {
        // Skips the toast when the Activity is finishing or the message is null or empty, which
        // also lets msg be passed on as non-null.
        if (!view.isFinishing && !msg.isNullOrEmpty()) toast(msg)
    }
}
