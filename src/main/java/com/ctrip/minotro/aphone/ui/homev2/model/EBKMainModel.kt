/*
 * Decides which main-screen tabs a hotel gets and pushes tab selection and tab-bar visibility into
 * an EBKMainViewModel. ready() builds the tab list from the hotel's region and stores it with the
 * domestic flag. The select and hide methods only post values to the view model's LiveData for
 * observers to act on. Each method first lets PatchProxy run a registered ChangeQuickRedirect
 * instead and returns early if it does, and AppMethodBeat calls mark each body's entry and exit
 * for tracing.
 */
package com.ctrip.minotro.aphone.ui.homev2.model

import com.ctrip.minotro.aphone.framework.model.EBKBaseModel
import com.ctrip.minotro.aphone.manager.EbkHotelInfoHelper
import com.ctrip.minotro.aphone.ui.homev2.viewModel.EBKMainViewModel
import com.ctrip.minotro.common.constant.EMainTab
import com.ctrip.minotro.common.model.view.EbkMainMessageViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat

class EBKMainModel : EBKBaseModel<EBKMainViewModel>() {

    // Mainland hotels: neither overseas nor in Hong Kong, Macao or Taiwan
    private fun isDomesticHotel(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8834, arrayOf())
        if (result.isSupported) return result.result as Boolean
        AppMethodBeat.i(633)
        val isDomestic = !EbkHotelInfoHelper.isOverseasHotel() && !EbkHotelInfoHelper.isHongKongOrMacaoOrTaiwan()
        AppMethodBeat.o(633)
        return isDomestic
    }

    /**
     * Domestic hotels get every EMainTab constant in declaration order. Other hotels get HOME and
     * MINE, with IM between them only when EbkMainMessageViewModel shows IM views, so an overseas
     * hotel with IM yields [HOME, IM, MINE].
     */
    private fun getAvailableTabs(): Array<EMainTab> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8833, arrayOf())
        if (result.isSupported) return result.result as Array<EMainTab>
        AppMethodBeat.i(626)

        val tabs: Array<EMainTab>
        if (isDomesticHotel()) {
            tabs = EMainTab.values()
        } else {
            if (EbkMainMessageViewModel.isShowImViews()) {
                tabs = arrayOf(EMainTab.HOME, EMainTab.IM, EMainTab.MINE)
            } else {
                tabs = arrayOf(EMainTab.HOME, EMainTab.MINE)
            }
        }
        AppMethodBeat.o(626)
        return tabs
    }

    /**
     * super.ready() runs before the tab list and flag are written. The region check runs twice,
     * once inside getAvailableTabs and once here.
     */
    override fun ready() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8832, arrayOf()).isSupported) return
        AppMethodBeat.i(614)
        super.ready()
        viewModel.tabs = getAvailableTabs()
        viewModel.isDomestic = isDomesticHotel()
        AppMethodBeat.o(614)
    }

    /**
     * Calls ready() again so the tab list matches the current hotel before index 0 is posted.
     */
    fun selectFirstTab() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8835, arrayOf()).isSupported) return
        AppMethodBeat.i(637)
        ready()
        viewModel.indexLiveData.postValue(0)
        AppMethodBeat.o(637)
    }

    /**
     * Matching is exact and case-sensitive. "message" and "messageandim" both give IM, and any
     * other string, such as "Home", falls back to HOME.
     */
    fun selectTabByName(name: String) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(name), this, changeQuickRedirect, false, 8837, arrayOf<Class<*>?>(
                    String::class.java
                )
            ).isSupported
        ) return
        AppMethodBeat.i(660)

        val lastTab: EMainTab = when (name) {
            "roomstatus" -> EMainTab.CALENDAR
            "order" -> EMainTab.ORDER
            "home" -> EMainTab.HOME
            "messageandim", "message" -> EMainTab.IM
            "mine" -> EMainTab.MINE
            else -> EMainTab.HOME
        }

        // postValue works from any thread; if several posts arrive before the main thread runs,
        // observers only receive the last one.
        viewModel.tabLiveData.postValue(lastTab)
        AppMethodBeat.o(660)
    }

    /**
     * The index names a fixed tab whatever viewModel.tabs holds, so 2 gives CALENDAR even when an
     * overseas list [HOME, MINE] lacks it. Negative indexes and indexes above 4 give HOME.
     */
    fun selectTab(index: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(index), this, changeQuickRedirect, false, 8838, arrayOf<Class<*>?>(
                    Int::class.javaPrimitiveType
                )
            ).isSupported
        ) return
        AppMethodBeat.i(671)

        val lastTab: EMainTab = when (index) {
            4 -> {
                EMainTab.MINE
            }
            3 -> {
                EMainTab.IM
            }
            2 -> {
                EMainTab.CALENDAR
            }
            1 -> {
                EMainTab.ORDER
            }
            0 -> {
                EMainTab.HOME
            }
            else -> EMainTab.HOME
        }
        viewModel.tabLiveData.postValue(lastTab)
        AppMethodBeat.o(671)
    }

    fun setTabHidden(hide: Boolean){
        if (PatchProxy.proxy(
                arrayOf<Any?>(hide), this, changeQuickRedirect, false, 8836, arrayOf<Class<*>?>(
                    Boolean::class.javaPrimitiveType
                )
            ).isSupported
        ) return
        AppMethodBeat.i(644)
        viewModel.hideLiveData.postValue(hide)
        AppMethodBeat.o(644)
    }

    /**
     * Left null, so the PatchProxy checks fall through to the method bodies until a redirect is
     * assigned.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
