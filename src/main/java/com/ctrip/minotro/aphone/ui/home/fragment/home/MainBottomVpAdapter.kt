/*
 * Feeds a ViewPager2 four pages, each a MainBottomFragment built for the list type equal to its
 * position. The FragmentStateAdapter base creates and restores these fragments through the given
 * FragmentManager and Lifecycle.
 */
package com.ctrip.minotro.aphone.ui.home.fragment.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.tencent.matrix.trace.core.AppMethodBeat

class MainBottomVpAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    init {
        AppMethodBeat.i(587)
        AppMethodBeat.o(587)
    }
    companion object {
        /**
         * These indices are the list types that MainBottomFragment maps to adapters.
         */
        const val PAGE_INDEX_0 = 0
        const val PAGE_INDEX_1 = 1
        const val PAGE_INDEX_2 = 2
        const val PAGE_INDEX_3 = 3
    }

    override fun createFragment(position: Int): Fragment {
        AppMethodBeat.i(594)
        // getItemCount is 4, so positions are already 0..3 and the modulo leaves them unchanged.
        val pos = position % 4
        val newInstance = MainBottomFragment.createWithListType(pos)
        AppMethodBeat.o(594)
        return newInstance
    }

    override fun getItemCount(): Int {
        return 4
    }
}
