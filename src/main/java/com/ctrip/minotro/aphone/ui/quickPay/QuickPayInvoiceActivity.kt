/*
 * Shows two invoice tabs, each backed by a QuickPayInvoiceFragment created lazily on first
 * selection and cached by tab position. The tab listener is registered before the tabs are added,
 * so adding the initially selected tab at position 0 fires onTabSelected and creates the first
 * fragment. Selecting a tab shows its fragment and hides every other cached one. Selecting or
 * reselecting a tab whose existing fragment is empty calls loadService(false) on it.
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
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlinx.android.synthetic.main.quickpay_activity_invoice.*

@EbkAddTitleBar
@EbkContentViewRes(R.layout.quickpay_activity_invoice)
class QuickPayInvoiceActivity : EbkBaseActivityKtFinal() {
    private var selectedPosition = 0

    // Keyed by tab position; a position only gets an entry the first time its tab is selected.
    private val fragments = HashMap<Int, QuickPayInvoiceFragment>()

    override fun initViews() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 9271, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        super.initViews()
        // Emptied so that a repeated initViews does not reuse fragments from an earlier setup.
        fragments.clear()
        val inflater = LayoutInflater.from(this.applicationContext)
        tab_layout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabReselected(tab: TabLayout.Tab?) {
                if (PatchProxy.proxy(arrayOf<Any?>(tab), this, changeQuickRedirect, false, 9275, arrayOf<Class<*>>(TabLayout.Tab::class.java), Void.TYPE).isSupported) {
                    return
                }
                tab ?: return
                fragments[tab.position]?.takeIf { it.isEmpty }?.loadService(false)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                //Nothing
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (PatchProxy.proxy(arrayOf<Any?>(tab), this, changeQuickRedirect, false, 9274, arrayOf<Class<*>>(TabLayout.Tab::class.java), Void.TYPE).isSupported) {
                    return
                }
                selectedPosition = tab?.position ?: 0

                var frag = fragments[selectedPosition]
                // Position 0 goes into the hotel container and 1 into the other container; any
                // other position maps to -1, so its fragment is cached but never added with
                // replace.
                val lyId = when (selectedPosition) {
                    0 -> R.id.contentViewInvoiceForHotel
                    1 -> R.id.contentViewInvoiceForCtrip
                    else -> -1
                }
                if (frag == null) {
                    frag = QuickPayInvoiceFragment(tabType = selectedPosition)
                    fragments[selectedPosition] = frag
                    if (lyId != -1) {
                        supportFragmentManager.beginTransaction().replace(lyId, frag).commit()
                    }
                } else if (frag.isEmpty) {
                    frag.loadService(false)
                }
                // Each show and hide is committed in its own transaction, so selecting position 1
                // while 0 exists gives one commit showing fragment 1 and another hiding fragment
                // 0.
                supportFragmentManager.beginTransaction().show(frag).commit()

                // 隐藏其它
                fragments.filterNot { it.key == selectedPosition }.forEach {
                    supportFragmentManager.beginTransaction().hide(it.value).commit()
                }
            }
        })

        for ((i, select) in listOf(
                R.string.quickPay_InvoiceForHotel,
                R.string.quickPay_InvoiceForCtrip
        ).withIndex()) {
            val tabView = inflater?.inflate(R.layout.common_tab_item, tab_layout, false)
            tabView?.findViewById<BGABadgeTextView>(R.id.itemTv)?.setText(select)
            // i is 0 or 1 in this loop, so the item line is visible on both tabs.
            ViewUtils.setVisibility(tabView?.findViewById<View>(R.id.itemLine), i != 2)
            if (tabView != null && tab_layout != null) {
                // setSelected is true only for the tab matching selectedPosition, which starts at
                // 0.
                tab_layout?.addTab(tab_layout.newTab().setCustomView(tabView), i == selectedPosition)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 9270, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        EBKTrace.tracePageLoad(QuickPayInvoiceActivity::class.java)
    }

    companion object {
        @kotlin.jvm.JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
