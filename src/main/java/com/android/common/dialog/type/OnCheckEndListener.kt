package com.android.common.dialog.type

/**
 * Callback pair for a check that may need an alert.
 */
interface OnCheckEndListener {
    fun onCheckNeedAlert()

    fun end()
}
