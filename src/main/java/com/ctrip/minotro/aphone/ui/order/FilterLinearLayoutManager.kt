/*
 * A vertical linear layout manager whose canScrollHorizontally always reports false.
 */
package com.ctrip.minotro.aphone.ui.order

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager

class FilterLinearLayoutManager(activity: Activity): LinearLayoutManager(activity) {

    override fun canScrollHorizontally(): Boolean {
        return false
    }
}
