package com.ctrip.apm.uiwatch

import android.view.View

/**
 * view是否在显示
 */
val View.isViewVisible: Boolean
get() = visibility == View.VISIBLE
