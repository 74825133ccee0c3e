/*
 * Describes a floating view to open: its target class, a Bundle of arguments, a launch mode and a
 * gravity.
 */
package com.example.ebkdebug.base

import android.os.Bundle
import android.view.Gravity

/**
 * Intent 类似 Activity，用于在 Window 跳转和传递参数
 */
class FloatIntent(val targetClass: Class<out FloatBaseView>, val bundle: Bundle = Bundle()) {
    var mode: LaunchMode = LaunchMode.SINGLE_INSTANCE

    /**
     * Bitwise OR of two Gravity flags, so the default anchors the view to the bottom-end corner.
     */
    var gravity = Gravity.BOTTOM or Gravity.END

}
