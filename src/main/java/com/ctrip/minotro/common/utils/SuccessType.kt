/*
 * Holds two compile-time string constants, inlined wherever they are used.
 */
package com.ctrip.minotro.common.utils

object SuccessType {
    const val MODULE_RENDER_SUCCESS = "moduleRenderSuccess"
    const val MONITOR_DATA = "monitorData"
}
