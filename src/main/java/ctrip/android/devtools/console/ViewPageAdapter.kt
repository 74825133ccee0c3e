/*
 * Supplies the pager with pages from a given fragment list; the item count is the list size and
 * position n returns its nth element.
 */
package ctrip.android.devtools.console

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import ctrip.android.devtools.console.fragment.ConsoleBaseFragment

class ViewPageAdapter(fm: Fragment, mFragments:List<ConsoleBaseFragment>): FragmentStateAdapter(fm) {
    private var fragments: List<ConsoleBaseFragment>? = mFragments;
    override fun getItemCount(): Int {
        return fragments?.size!!
    }

    override fun createFragment(position: Int): Fragment {
        return fragments?.get(position)!!;
    }


}
