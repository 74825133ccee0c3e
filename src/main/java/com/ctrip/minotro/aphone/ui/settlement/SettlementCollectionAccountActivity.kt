/*
 * Shows the collection bank account of one hotel at a time, with its account name, bank name and
 * account number, and gives each hotel id in the view model its own tab. initViewModel sets a
 * fresh SettlementCollectionAccountViewModel as data, and initViews reads its hotelIds and
 * currTabIndex, builds the tabs and routes tab selection to loadBankAccountInfo. Responses are
 * cached in data.bankAccountInfoList keyed by tab index, so returning to a loaded tab sends no
 * request. showBankAccountDetails is the single writer of the three text views and always reads
 * the entry for data.currTabIndex. Each method returns PatchProxy's result and skips its body when
 * the call is supported.
 */
package com.ctrip.minotro.aphone.ui.settlement

import android.content.Context
import android.view.LayoutInflater

import androidx.appcompat.widget.AppCompatTextView

import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.EbkSender
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.model.request.settlement.GetBankAccountInfoRequest
import com.Hotel.MinoTro.sender.model.response.settlement.GetBankAccountInfoResponse
import com.android.common.app.EbkBaseActivityKt
import com.android.common.app.annotation.EbkAddTitleBar
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.widget.bingoogolapple.badgeview.BGABadgeTextView
import com.google.android.material.tabs.TabLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import common.android.sender.retrofit2.model.IRetResponse

@EbkContentViewRes(R.layout.settlement_activity_collection_account)
@EbkAddTitleBar
class SettlementCollectionAccountActivity :
    EbkBaseActivityKt<SettlementCollectionAccountViewModel>() {
    override fun initViewModel() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                13720,
                arrayOfNulls<Class<*>>(0),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        setData(SettlementCollectionAccountViewModel())
    }

    override fun initViews() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                13721,
                arrayOfNulls<Class<*>>(0),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Details are shown before any tab exists, from whatever is already cached for
        // currTabIndex; with nothing cached the three fields get null text and appear empty.
        super.initViews()
        showBankAccountDetails()
        // Four or more hotel ids make the tabs scrollable: 5 ids give MODE_SCROLLABLE, 3 give
        // MODE_FIXED, and a null data or hotelIds also gives fixed.
        findViewById<TabLayout>(R.id.tab_layout)
            ?.tabMode = if (data?.hotelIds?.takeIf { h -> h.size >= 4 } != null) TabLayout.MODE_SCROLLABLE else TabLayout.MODE_FIXED
        // The listener is attached before the tabs are added, so adding the tab at currTabIndex as
        // selected fires onTabSelected and starts the first load.
        findViewById<TabLayout>(R.id.tab_layout)?.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(tab),
                        this,
                        changeQuickRedirect,
                        false,
                        13728,
                        arrayOf<Class<*>?>(TabLayout.Tab::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                tab ?: return
                // The index is stored before loading because both the cache check and the request
                // read data.currTabIndex.
                data?.currTabIndex = tab.position
                loadBankAccountInfo()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            // Reselecting runs the selection path again, so a tab that has nothing cached requests
            // again, while a cached tab is only redisplayed.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(tab),
                        this,
                        changeQuickRedirect,
                        false,
                        13729,
                        arrayOf<Class<*>?>(TabLayout.Tab::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                onTabSelected(tab)
            }
        })
        val tabInflater = LayoutInflater.from(applicationContext)
        // Adds one tab per hotel id in list order, so a tab's position equals the id's index in
        // hotelIds and its key in bankAccountInfoList. Only the tab whose index equals
        // currTabIndex is added as selected.
        data?.hotelIds?.forEachIndexed { index, hotelId ->
            val tabView = tabInflater.inflate(
                R.layout.tab_item,
                findViewById<TabLayout>(R.id.tab_layout),
                false
            )
            with(tabView.findViewById(R.id.itemTv) as BGABadgeTextView) {
                text = hotelId.toString()
                isAllCaps = false
            }
            findViewById<TabLayout>(R.id.tab_layout).addTab(
                findViewById<TabLayout>(R.id.tab_layout).newTab().setCustomView(tabView),
                index == data.currTabIndex
            )
        }
    }

    /**
     * Does nothing when data is null. A missing cache entry or a missing hotelBankAccountInfo
     * yields null text in the affected fields.
     */
    private fun showBankAccountDetails() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                13722,
                arrayOfNulls<Class<*>>(0),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        data ?: return
        findViewById<AppCompatTextView>(R.id.settlementCollectionAccount_tv)?.apply {
            text = data.bankAccountInfoList[data.currTabIndex]?.hotelBankAccountInfo?.accountName
        }
        findViewById<AppCompatTextView>(R.id.settlementCollectionBankName_tv)?.apply {
            text = data.bankAccountInfoList[data.currTabIndex]?.hotelBankAccountInfo?.bankName
        }
        findViewById<AppCompatTextView>(R.id.settlementCollectionBankCardId_tv)?.apply {
            text =
                data.bankAccountInfoList[data.currTabIndex]?.hotelBankAccountInfo?.accountNo
        }
    }

    /**
     * A cached account for the current tab is shown at once. Otherwise the loading views are shown
     * and the account is requested for that tab's hotel id.
     */
    private fun loadBankAccountInfo() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                13723,
                arrayOfNulls<Class<*>>(0),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (data?.bankAccountInfoList?.get(data.currTabIndex)?.hotelBankAccountInfo != null) {
            showBankAccountDetails()
            return
        }
        setLoadingContentViewsVisibility(true)
        // With data null the index falls back to 0, and an index beyond hotelIds sends a null
        // hotel id.
        val tabIndex = data?.currTabIndex ?: 0
        EbkSender.sendGetBankAccountInfoService(
            applicationContext, GetBankAccountInfoRequest(
                data?.hotelIds?.getOrNull(tabIndex)?.toString()
            ),
            object : EbkSenderCallback<GetBankAccountInfoResponse>() {
                // Hides the loading views that loadBankAccountInfo showed, then returns the base
                // callback's result.
                override fun onComplete(ctx: Context?): Boolean {
                    val result = PatchProxy.proxy(
                        arrayOf<Any?>(ctx),
                        this,
                        changeQuickRedirect,
                        false,
                        13731,
                        arrayOf<Class<*>?>(Context::class.java),
                        Boolean::class.javaPrimitiveType
                    )
                    if (result.isSupported) {
                        return result.result as Boolean
                    }
                    this@SettlementCollectionAccountActivity.setLoadingContentViewsVisibility(false)
                    return super.onComplete(ctx)
                }

                override fun onSuccess(ctx: Context?, response: GetBankAccountInfoResponse): Boolean {
                    val result = PatchProxy.proxy(
                        arrayOf<Any?>(ctx, response),
                        this,
                        changeQuickRedirect,
                        false,
                        13732,
                        arrayOf<Class<*>?>(Context::class.java, IRetResponse::class.java),
                        Boolean::class.javaPrimitiveType
                    )
                    return if (result.isSupported) result.result as Boolean else handleBankAccountInfo(
                        ctx,
                        response as GetBankAccountInfoResponse
                    )
                }

                fun handleBankAccountInfo(
                    ctx: Context?,
                    response: GetBankAccountInfoResponse
                ): Boolean {
                    val result = PatchProxy.proxy(
                        arrayOf<Any?>(ctx, response),
                        this,
                        changeQuickRedirect,
                        false,
                        13730,
                        arrayOf<Class<*>?>(Context::class.java, GetBankAccountInfoResponse::class.java),
                        Boolean::class.javaPrimitiveType
                    )
                    if (result.isSupported) {
                        return result.result as Boolean
                    }
                    // Once the activity is finishing or destroyed, the response is dropped:
                    // nothing is cached and no view is touched.
                    if (isFinishingOrDestroyed) {
                        return true
                    }
                    // Only responses that carry hotelBankAccountInfo are cached, so after an empty
                    // response the next selection of that tab requests again.
                    if (response.hotelBankAccountInfo != null) {
                        data?.bankAccountInfoList?.put(tabIndex, response)
                    }
                    // The result is stored under the tab that requested it; the display uses
                    // currTabIndex at arrival time, so it shows the selected tab's own account.
                    showBankAccountDetails()
                    return false
                }
            })
    }

    /**
     * Passed to each PatchProxy.proxy call in this activity; it stays null unless assigned.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
