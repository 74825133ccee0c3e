package com.android.kotlinEx

import android.content.Context
import android.content.res.Resources

/**
 * Sizes for views.
 */
object EbkUiUtils {

    /** dp to px by the context's display density (the system's for a null context) */
    @JvmStatic
    fun dp2px(context: Context?, dp: Int): Int {
        val density = (context?.resources ?: Resources.getSystem()).displayMetrics.density
        // Adding 0.5 rounds to the nearest pixel: 3 dp at density 2.75 gives 8.25 + 0.5, which
        // becomes 8.
        return (dp * density + 0.5f).toInt()
    }
}
