package com.ctrip.ebooking.aphone.business.anim.model

import android.content.Context
import androidx.lifecycle.LifecycleOwner

/**
 * What a player controller is made with: the context, the lifecycle it pauses, resumes and
 * releases with, and the kind of view it draws in.
 */
class Configuration(val context: Context, val lifecycleOwner: LifecycleOwner) {
    private var viewType = AlphaVideoViewType.GL_SURFACE_VIEW

    /**
     * Returns this so that calls chain. Set it before the controller is made, because the
     * controller reads it once.
     */
    fun setAlphaVideoViewType(type: AlphaVideoViewType): Configuration {
        viewType = type
        return this
    }

    fun getAlphaVideoViewType(): AlphaVideoViewType = viewType
}
