/*
 * Forwards Play Core split-install state updates, along with the values captured at construction,
 * to GooglePlayDownloadComponent.onSessionStateChanged, which holds all the handling.
 */
package com.ctrip.ibu.localization.shark.component

import com.ctrip.ibu.localization.site.model.IBULocale
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import kotlin.jvm.internal.Ref

/**
 * attemptCounter is a Ref.IntRef, a mutable box, so any count the handler changes carries over
 * between successive calls through this listener.
 */
class DbDownloadStateListener(
    val attemptCounter: Ref.IntRef,
    val onCompleteTask: Runnable,
    val locale: IBULocale,
    val downloadListener: SharkDBDownloadComponent.OnDBDownloadListener,
    val startTimeMillis: Long,
    val resultCallback: (SharkRemoteDBUpdateResult) -> Unit
) : SplitInstallStateUpdatedListener {
    override fun onStateUpdate(state: SplitInstallSessionState?) {
        // The nullable state is passed on unchecked.
        GooglePlayDownloadComponent.onSessionStateChanged(
            attemptCounter,
            onCompleteTask,
            locale,
            downloadListener,
            startTimeMillis,
            resultCallback,
            state
        )
    }
}
