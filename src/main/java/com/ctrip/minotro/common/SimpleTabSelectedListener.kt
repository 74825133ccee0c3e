/*
 * Implements the three TabLayout.OnTabSelectedListener callbacks as no-ops, so subclasses override
 * only the events they need.
 */
package com.ctrip.minotro.common

import com.google.android.material.tabs.TabLayout

abstract class SimpleTabSelectedListener : TabLayout.OnTabSelectedListener {

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
