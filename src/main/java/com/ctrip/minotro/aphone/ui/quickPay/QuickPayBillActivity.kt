/*
 * Runs a three-tab bill screen in which each tab's fragment is created on its first selection and
 * cached by tab position. The tab listener is registered before the tabs are added, so adding the
 * initially selected tab fires onTabSelected and builds the first fragment. Each selection shows
 * the current fragment and hides every other cached one. currentTabPosition is shared with
 * getCurrentFragmentCode, which reports the visible fragment's page code.
 */
package com.ctrip.minotro.aphone.ui.quickPay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.Hotel.MinoTro.R
import com.android.common.app.EbkBaseActivityKtFinal
import com.android.common.app.annotation.EbkAddTitleBar
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.utils.view.ViewUtils
import com.android.common.widget.bingoogolapple.badgeview.BGABadgeTextView
import com.ctrip.minotro.common.utils.EBKTrace
import com.google.android.material.tabs.TabLayout

@EbkAddTitleBar
@EbkContentViewRes(R.layout.quickpay_activity_bill)
class QuickPayBillActivity : EbkBaseActivityKtFinal(){

    /**
     * Maps tab position (0, 1 or 2) to its fragment; entries are added only in onTabSelected.
     */
    private val fragments: HashMap<Int, QuickPayBillFragment> = HashMap()
    /**
     * Updated only by onTabSelected; the value 0 also decides which tab is added as selected.
     */
    private var currentTabPosition = 0

    override fun getCurrentFragmentCode(): String {
        // Returns an empty string until a fragment exists for the current tab.
        return fragments[currentTabPosition]?.getPageCode() ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EBKTrace.tracePageLoad(QuickPayBillActivity::class.java)
    }

    override fun initViewValues() {
        super.initViewValues()
        // Emptied so a repeated initViewValues rebuilds the cache from the tab selections that
        // follow.
        fragments.clear()

        val inflater = LayoutInflater.from(applicationContext)
        findViewById<TabLayout>(R.id.tab_layout)?.let { tabLayout ->

            tabLayout.addOnTabSelectedListener(object:TabLayout.OnTabSelectedListener{
                override fun onTabReselected(tab: TabLayout.Tab?) {
                    // Reselecting a tab reloads its fragment only when that fragment reports
                    // itself empty.
                    fragments[currentTabPosition]?.takeIf { it.isEmpty() }?.loadService(false)
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A null tab is treated as position 0.
                    currentTabPosition = tab?.position ?: 0
                    // The first visit to a tab creates and adds its fragment; later visits reuse
                    // it and reload it.
                    if (fragments[currentTabPosition] == null) {
                        var fragment: QuickPayBillFragment? = null
                       // Ties each position to a fragment type and its container view; any other
                       // position yields -1 and no fragment.
                       val contentId = when(currentTabPosition) {
                           0 -> {
                               fragment = QuickPayBillForUnconfirmedFragment()

                               R.id.contentViewUnconfirmed
                           }
                            1 ->{
                                fragment = QuickPayBillForConfirmedFragment()

                                R.id.contentViewConfirmed
                            }
                            2 -> {
                                fragment = QuickPayBillForSettlementOrderFragment()

                            R.id.contentViewPaymentDetails
                        }
                        else -> -1
                    }

                    // A fragment is stored and added only when a real container id was chosen.
                    contentId.takeIf { -1 != it }?.let {
                        if(null != fragment){
                            fragments[currentTabPosition] = fragment
                            supportFragmentManager.beginTransaction().add(it, fragment).commit()
                        }
                    }
                    }else{
                        // Each return to an already built tab triggers a fresh load, without the
                        // empty check used on reselect.
                        fragments[currentTabPosition]!!.loadService(false)
                    }

                    // The show and each hide are committed as separate transactions.
                    supportFragmentManager.beginTransaction()
                        .show(fragments[currentTabPosition]!!)
                        .commit()

                    // Hides all cached fragments except the current one. For example, selecting
                    // tab 2 after tabs 0 and 1 were built hides both of them.
                    fragments.filterKeys { it != currentTabPosition }.forEach {
                        supportFragmentManager.beginTransaction().hide(it.value).commit()
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

            })

            // The title order here must match the position-to-fragment mapping in onTabSelected.
            listOf(R.string.quickPay_Unconfirmed,R.string.quickPay_Confirmed,R.string.quickPay_PaymentDetails)
                .forEachIndexed { index, resId ->
                    val tabView = inflater.inflate(
                        R.layout.common_tab_item,
                        findViewById<TabLayout>(R.id.tab_layout),
                        false
                    )
                    tabView?.findViewById<BGABadgeTextView>(R.id.itemTv)?.setText(resId)
                    // The divider line is shown on tabs 0 and 1 and hidden on the last tab, index
                    // 2.
                    ViewUtils.setVisibility(tabView?.findViewById<View>(R.id.itemLine), index != 2)
                    // Only the tab whose index equals currentTabPosition is added as selected,
                    // which runs the listener above for it.
                    tabView?.let { it1 ->
                        findViewById<TabLayout>(R.id.tab_layout)?.addTab(
                            tabLayout.newTab()
                                .setCustomView(
                                    it1
                                ), index == currentTabPosition)
                    }
                }
        }
    }
}
