/*
 * Holds calendar state that can be serialized: the bounds of the date range, the current date, one
 * or more selected dates, and an optional configuration whose selectType decides single-choice
 * mode. Each setter and the isSingleChoose getter wrap their work in AppMethodBeat.i/o pairs with
 * matching ids for Matrix method tracing. Values are stored exactly as given, with no checks on
 * them.
 */
package com.ctrip.minotro.calendar.viewModel

import com.tencent.matrix.trace.core.AppMethodBeat

import java.io.Serializable

class EBKCalendarData : Serializable {
    
    /**
     * As an inner class it keeps a reference to its outer EBKCalendarData, so it can only be
     * created from an instance of it and is serialized along with that instance.
     */
    inner class Configuration: Serializable {
        var selectType: String = ""
            set(value) {
                AppMethodBeat.i(1325)
                field = value
                AppMethodBeat.o(1325)
            }
        var showClear: Boolean = false
    }

    var startDate: String = ""
        set(value) {
            AppMethodBeat.i(1318)
            field = value
            AppMethodBeat.o(1318)
        }
    var endDate: String = ""
        set(value) {
            AppMethodBeat.i(1330)
            field = value
            AppMethodBeat.o(1330)
        }
    var currentDate: String = ""
        set(value) {
            AppMethodBeat.i(1345)
            field = value
            AppMethodBeat.o(1345)
        }
    var selectedDate: String = ""
        set(value) {
            AppMethodBeat.i(1356)
            field = value
            AppMethodBeat.o(1356)
        }
    /**
     * The setter only runs when the whole list is replaced; adding to the existing list skips it
     * and its trace calls.
     */
    var selectedDates: ArrayList<String> = ArrayList()
        set(value) {
            AppMethodBeat.i(1367)
            field = value
            AppMethodBeat.o(1367)
        }

    /**
     * Null by default, in which case isSingleChoose yields false.
     */
    var configuration: Configuration? = null

    init {
        AppMethodBeat.i(1304)
        AppMethodBeat.o(1304)
    }

    /**
     * 获取是否为单选模式
     */
    val isSingleChoose: Boolean get() {
        AppMethodBeat.i(1378)
        // The safe call gives null when configuration is missing, and null == "single" is false;
        // selectType "single" gives true, while "multi" or "" gives false.
        val ret = configuration?.selectType == "single"
        AppMethodBeat.o(1378)
        return ret
    }
}
