/*
 * Wraps an optional click listener and forwards each click to it, doing nothing when it is null.
 */
package com.ctrip.apm.uiwatch

import android.view.View

/**
 * # 点击监听
 * 被包装的listener为null时忽略点击
 */
internal class NullSafeClickListener(private val listener: View.OnClickListener?) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (listener == null) return
        listener.onClick(v)
    }

}
