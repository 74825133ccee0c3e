package com.ctrip.ebooking.aphone.business.anim.controller

import android.view.ViewGroup
import com.ctrip.ebooking.aphone.business.anim.IMonitor
import com.ctrip.ebooking.aphone.business.anim.IPlayerAction
import com.ctrip.ebooking.aphone.business.anim.model.DataSource

/**
 * Plays alpha videos in a view put into a container.
 */
interface IPlayerController {
    /**
     * Plays the source's file for the current orientation; a source sent before the view's surface
     * exists waits for it.
     */
    fun start(dataSource: DataSource)
    fun stop()
    fun attachView(parentView: ViewGroup)
    fun detachView(parentView: ViewGroup)
    fun setPlayerAction(playerAction: IPlayerAction)
    fun setMonitor(monitor: IMonitor)
    /**
     * After this, start does nothing.
     */
    fun release()
}
