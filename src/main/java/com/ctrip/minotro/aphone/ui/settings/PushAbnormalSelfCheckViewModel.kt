/*
 * Holds four self-check values for a settings screen as LiveData and refreshes each one from
 * SelfCheckHelper on request. Each backing MutableLiveData is created lazily with a default value.
 * It is reached through a private mutable getter and shown to observers through a public read-only
 * getter over the same object. A refresh method reads one helper value and passes it to a private
 * post method, which uses postValue so it can be called from any thread. Every method first asks
 * PatchProxy whether changeQuickRedirect takes over the call, and if so returns at once or returns
 * that result; AppMethodBeat.i and o bracket the rest with matching ids for tracing.
 */
package com.ctrip.minotro.aphone.ui.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

class PushAbnormalSelfCheckViewModel: ViewModel() {

    /**
     * Each lazy is built on the first read of its private getter, which happens through a refresh
     * or through an observer reading the public property. The default lazy is synchronized, so two
     * threads reading it for the first time still get one instance. The create functions assign
     * value, which LiveData only allows on the main thread, so that first read must happen on the
     * main thread.
     */
    private val pendingCountData = lazy { createPendingCountData() }
    private val countData = lazy { createCountData() }
    private val statusData = lazy { createStatusData() }
    private val flagData = lazy { createFlagData() }

    /**
     * postValue queues the value for the main thread. If it is called again before that runs,
     * observers see only the latest value, so quick repeated refreshes collapse into one update.
     */
    private fun postCount(value: Int) {
        if(PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 9362, arrayOf(Int::class.java)).isSupported) {
            return
        }
        AppMethodBeat.i(853)
        countLiveData.postValue(value)
        AppMethodBeat.o(853)
    }
    private fun postFlag(nowStatus: Boolean) {
        if(PatchProxy.proxy(arrayOf(if (nowStatus) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 9370, arrayOf(Boolean::class.java)).isSupported) {
            return
        }
        AppMethodBeat.i(910)
        flagLiveData.postValue(nowStatus)
        AppMethodBeat.o(910)
    }
    private fun postPendingCount(value: Int) {
        if(PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 9358, arrayOf(Int::class.java)).isSupported) {
            return
        }
        AppMethodBeat.i(818)
        pendingCountLiveData.postValue(value)
        AppMethodBeat.o(818)
    }

    private fun postStatus(value: NetworkStatus) {
        if(PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 9366, arrayOf(NetworkStatus::class.java)).isSupported) {
            return
        }
        AppMethodBeat.i(883)
        statusLiveData.postValue(value)
        AppMethodBeat.o(883)
    }

    /**
     * Feeds the count data from SelfCheckHelper.ringerMode, read at the moment of the call;
     * observers of count receive it later on the main thread.
     */
    fun refreshCount() {
        if(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 9363, arrayOf()).isSupported) {
            return
        }
        AppMethodBeat.i(860)
        postCount(SelfCheckHelper.ringerMode)
        AppMethodBeat.o(860)
    }

    /**
     * Reads currentNetworkStatus() once per call, so status shows the network only as of the last
     * refresh; nothing here updates it on its own.
     */
    fun refreshStatus() {
        if(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 9367, arrayOf()).isSupported) {
            return
        }
        AppMethodBeat.i(889)
        postStatus(SelfCheckHelper.currentNetworkStatus())
        AppMethodBeat.o(889)
    }

    fun refreshFlag() {
        if(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 9371, arrayOf()).isSupported) {
            return
        }
        AppMethodBeat.i(916)
        postFlag(SelfCheckHelper.notificationsEnabled)
        AppMethodBeat.o(916)
    }

    /**
     * Feeds pendingCount from SelfCheckHelper.streamVolume. As with the other refresh methods, the
     * value is read once, and the screen only changes when this is called again.
     */
    fun refreshPendingCount() {
        if(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 9359, arrayOf()).isSupported) {
            return
        }
        AppMethodBeat.i(829)
        postPendingCount(SelfCheckHelper.streamVolume)
        AppMethodBeat.o(829)
    }

    /**
     * Each create function returns the redirect's result when one is installed. Otherwise it
     * returns a new MutableLiveData with a default: 0 for count and pendingCount, a fresh
     * NetworkStatus() for status, and false for flag. Because value is set directly, a new
     * observer gets the default at once, before any refresh.
     */
    companion object {
        @JvmStatic
        private fun createCountData(): MutableLiveData<Int> {
            PatchProxy.proxy(arrayOf(), null, changeQuickRedirect, true, 9373, arrayOf()).run {
                if (isSupported) {
                    return result as MutableLiveData<Int>
                }
            }
            AppMethodBeat.i(940)
            return MutableLiveData<Int>().apply { value = 0 }.also {
                AppMethodBeat.o(940)
            }
        }
        @JvmStatic
        private fun createStatusData(): MutableLiveData<NetworkStatus> {
            PatchProxy.proxy(arrayOf(), null, changeQuickRedirect, true, 9374, arrayOf()).run {
                if (isSupported) {
                    return result as MutableLiveData<NetworkStatus>
                }
            }
            AppMethodBeat.i(951)
            return MutableLiveData<NetworkStatus>().apply { value = NetworkStatus() }.also {
                AppMethodBeat.o(951)
            }
        }
        @JvmStatic
        private fun createFlagData(): MutableLiveData<Boolean> {
            PatchProxy.proxy(arrayOf(), null, changeQuickRedirect, true, 9375, arrayOf()).run {
                if (isSupported) {
                    return result as MutableLiveData<Boolean>
                }
            }
            AppMethodBeat.i(963)
            return MutableLiveData<Boolean>().apply { value = false }.also {
                AppMethodBeat.o(963)
            }
        }
        @JvmStatic
        private fun createPendingCountData(): MutableLiveData<Int> {
            PatchProxy.proxy(arrayOf(), null, changeQuickRedirect, true, 9372, arrayOf()).run {
                if (isSupported) {
                    return result as MutableLiveData<Int>
                }
            }
            AppMethodBeat.i(927)
            return MutableLiveData<Int>().apply { value = 0 }.also {
                AppMethodBeat.o(927)
            }
        }
        /**
         * Shared by every instance. When it is non-null, PatchProxy can route any method of this
         * class through it, which is why each method checks it first.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    /**
     * Only tracing marks; the LiveData objects are created lazily, not here.
     */
    init {
        AppMethodBeat.i(794)
        AppMethodBeat.o(794)
    }

    /**
     * Returns the same lazily built object on every read; the private post methods write through
     * these getters.
     */
    private val countLiveData: MutableLiveData<Int>
        get() {
            PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 9360, arrayOf()).run {
                if (isSupported) {
                    return result as MutableLiveData<Int>
                }
            }
            AppMethodBeat.i(841)
            return countData.value.also {
                AppMethodBeat.o(841)
            }
        }
    private val statusLiveData: MutableLiveData<NetworkStatus>
        get() {
            PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 9364, arrayOf()).run {
                if (isSupported) {
                    return result as MutableLiveData<NetworkStatus>
                }
            }
            AppMethodBeat.i(873)
            return statusData.value.also {
                AppMethodBeat.o(873)
            }
        }
    private val flagLiveData: MutableLiveData<Boolean>
        get() {
            PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 9368, arrayOf()).run {
                if (isSupported) {
                    return result as MutableLiveData<Boolean>
                }
            }
            AppMethodBeat.i(897)
            return flagData.value.also {
                AppMethodBeat.o(897)
            }
        }
    private val pendingCountLiveData: MutableLiveData<Int>
        get() {
            PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 9356, arrayOf()).run {
                if (isSupported) {
                    return result as MutableLiveData<Int>
                }
            }
            AppMethodBeat.i(800)
            return pendingCountData.value.also {
                AppMethodBeat.o(800)
            }
        }

    /**
     * Returns the mutable object typed as LiveData so observers cannot set it; the value changes
     * only through refreshCount.
     */
    val count: LiveData<Int>
        get() {
            PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 9361, arrayOf()).run {
                if (isSupported) {
                    return result as LiveData<Int>
                }
            }
            AppMethodBeat.i(848)
            return countLiveData.also {
                AppMethodBeat.o(848)
            }
        }

    val status: LiveData<NetworkStatus>
        get() {
            PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 9365, arrayOf()).run {
                if (isSupported) {
                    return result as LiveData<NetworkStatus>
                }
            }
            AppMethodBeat.i(880)
            return statusLiveData.also {
                AppMethodBeat.o(880)
            }
        }

    val flag: LiveData<Boolean>
        get() {
            PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 9369, arrayOf()).run {
                if (isSupported) {
                    return result as LiveData<Boolean>
                }
            }
            AppMethodBeat.i(902)
            return flagLiveData.also {
                AppMethodBeat.o(902)
            }
        }

    val pendingCount: LiveData<Int>
        get() {
            PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 9357, arrayOf()).run {
                if (isSupported) {
                    return result as LiveData<Int>
                }
            }
            AppMethodBeat.i(809)
            return pendingCountLiveData.also {
                AppMethodBeat.o(809)
            }
        }
}
