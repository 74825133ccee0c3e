/*
 * Holds three LiveData streams for the calendar screen: the calendar data and two Boolean signals.
 * Each MutableLiveData is created lazily on the first read of its public getter, and later reads
 * return that same instance, so observers and writers share one object. A stream holds no value
 * until something sets or posts one.
 */
package com.ctrip.minotro.calendar.viewModel

import androidx.lifecycle.MutableLiveData

import com.ctrip.minotro.aphone.framework.viewModel.EBKBaseViewModel
import com.tencent.matrix.trace.core.AppMethodBeat

class EBKCalendarViewModel : EBKBaseViewModel() {

    /**
     * Kotlin's default lazy mode is synchronized, so concurrent first reads still create only one
     * instance.
     */
    private val calendarData: Lazy<MutableLiveData<EBKCalendarData>> = lazy {
        AppMethodBeat.i(1323)
        val ret = MutableLiveData<EBKCalendarData>()
        AppMethodBeat.o(1323)
        ret
    }
    private val flag: Lazy<MutableLiveData<Boolean>> = lazy {
        AppMethodBeat.i(1332)
        val ret = MutableLiveData<Boolean>()
        AppMethodBeat.o(1332)
        ret
    }
    private val toggle: Lazy<MutableLiveData<Boolean>> = lazy {
        AppMethodBeat.i(1339)
        val ret = MutableLiveData<Boolean>()
        AppMethodBeat.o(1339)
        ret
    }

    init {
        AppMethodBeat.i(1297)
        AppMethodBeat.o(1297)
    }

    /**
     * Reading calendarData.value is what triggers creation, so no LiveData exists until a getter
     * is first used.
     */
    val calendarDataLiveData: MutableLiveData<EBKCalendarData> get() {
        AppMethodBeat.i(1305)
        val ret = calendarData.value
        AppMethodBeat.o(1305)
        return ret
    }

    val flagLiveData: MutableLiveData<Boolean> get() {
        AppMethodBeat.i(1311)
        val ret = flag.value
        AppMethodBeat.o(1311)
        return ret
    }

    val toggleLiveData: MutableLiveData<Boolean> get() {
        AppMethodBeat.i(1319)
        val ret = toggle.value
        AppMethodBeat.o(1319)
        return ret
    }
}
