/*
 * Holds the main screen's tab state: the tab array and domestic flag written by EBKMainModel, plus
 * three LiveData streams for the selected index, the selected tab and whether the tab bar is
 * hidden. Each LiveData is created on the first getter call and then reused, so every caller
 * observes and posts to the same instance. The getters and the tabs setter first defer to
 * PatchProxy and are traced with AppMethodBeat.
 */
package com.ctrip.minotro.aphone.ui.homev2.viewModel

import androidx.lifecycle.MutableLiveData
import com.ctrip.minotro.aphone.framework.viewModel.EBKBaseViewModel
import com.ctrip.minotro.common.constant.EMainTab
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat

class EBKMainViewModel : EBKBaseViewModel() {
    /**
     * Empty until the model's ready() assigns it. When the patch check reports supported, the
     * setter returns without storing, so the old array stays.
     */
    var tabs: Array<EMainTab> = arrayOf()
        set(value) {
            if (PatchProxy.proxy(
                arrayOf<Any?>(
                    value
                ), this, changeQuickRedirect, false, 8928, arrayOf<Class<*>?>(
                    Array<EMainTab>::class.java
                )
            ).isSupported
        ) return
            AppMethodBeat.i(674)
            field = value
            AppMethodBeat.o(674)
        }

    /**
     * Plain field with no patch check; false until ready() sets it.
     */
    var isDomestic: Boolean = false

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first reads still create a single
     * MutableLiveData. It starts without a value, so observers receive nothing until the first
     * post.
     */
    private val indexLiveDataLazy = lazy {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(), null, changeQuickRedirect, true, 8932,
            arrayOf()
        )
        if (result.isSupported) return@lazy result.result as MutableLiveData<Int>
        AppMethodBeat.i(715)
        val mutableLiveData = MutableLiveData<Int>()
        AppMethodBeat.o(715)
        mutableLiveData
    }

    /**
     * The delegate is read on each call, so the LiveData is built only when something first
     * observes or posts the index.
     */
    val indexLiveData: MutableLiveData<Int>
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8929, arrayOf())
            if (result.isSupported) return result.result as MutableLiveData<Int>
            AppMethodBeat.i(692)
            val value = indexLiveDataLazy.value
            AppMethodBeat.o(692)
            return value
        }

    private val hideLiveDataLazy = lazy {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(), null, changeQuickRedirect, true, 8933,
            arrayOf()
        )
        if (result.isSupported) return@lazy result.result as MutableLiveData<Boolean>

        AppMethodBeat.i(723)
        val mutableLiveData = MutableLiveData<Boolean>()
        AppMethodBeat.o(723)
        mutableLiveData
    }

    val hideLiveData: MutableLiveData<Boolean>
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8930, arrayOf())
            if (result.isSupported) return result.result as MutableLiveData<Boolean>
            AppMethodBeat.i(699)
            val value = hideLiveDataLazy.value
            AppMethodBeat.o(699)
            return value
        }

    private val tabLiveDataLazy = lazy {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(), null, changeQuickRedirect, true, 8934,
            arrayOf()
        )
        if (result.isSupported) return@lazy result.result as MutableLiveData<EMainTab>

        AppMethodBeat.i(730)
        val mutableLiveData = MutableLiveData<EMainTab>()
        AppMethodBeat.o(730)
        mutableLiveData
    }

    val tabLiveData: MutableLiveData<EMainTab>
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8931, arrayOf())
            if (result.isSupported) return result.result as MutableLiveData<EMainTab>
            AppMethodBeat.i(709)
            val value = tabLiveDataLazy.value
            AppMethodBeat.o(709)
            return value
        }

    /**
     * Only tracing calls; construction sets up no state.
     */
    init {
        AppMethodBeat.i(657)


        AppMethodBeat.o(657)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
