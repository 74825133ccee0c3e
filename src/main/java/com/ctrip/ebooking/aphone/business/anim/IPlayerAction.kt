/*
 * Controls playback: start it, stop it, and size the video with a given ScaleType.
 */
package com.ctrip.ebooking.aphone.business.anim

import com.ctrip.ebooking.aphone.business.anim.model.ScaleType

interface IPlayerAction {
    /**
     * 开始播放
     */
    fun start()

    /**
     * 停止播放
     */
    fun stop()

    /**
     * 设置视频尺寸
     */
    fun setVideoSize(videoWidth: Int, videoHeight: Int, scaleType: ScaleType)
}
