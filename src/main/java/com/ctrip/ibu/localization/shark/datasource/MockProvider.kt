/*
 * Serves localized strings from a configured delegate data source. When there is no delegate, or
 * the delegate returns null, it falls back to an in-memory table of mock values keyed by appId,
 * key and locale. Calling setDataSource wipes every mock added so far, so mocks must be added
 * after the delegate is set.
 */
package com.ctrip.ibu.localization.shark.datasource

import androidx.annotation.Keep

import com.ctrip.ibu.localization.shark.SharkDataModel
import com.tencent.matrix.trace.core.AppMethodBeat

import java.util.concurrent.ConcurrentHashMap

@Keep
object MockProvider : ISharkDataSource {

    private var delegate: ISharkDataSource? = null

    /**
     * Mocks can be added and read from different threads; keys match through the custom equals and
     * hashCode of MockSharkDataModel.
     */
    private val mockCache = ConcurrentHashMap<MockSharkDataModel, String>()

    @JvmStatic
    fun addMockData(mockModel: MockSharkDataModel, value: String) {
        AppMethodBeat.i(19186)
        mockCache[mockModel] = value
        AppMethodBeat.o(19186)
    }

    @JvmStatic
    fun setDataSource(delegate: ISharkDataSource?) {
        AppMethodBeat.i(19188)
        this.delegate = delegate
        mockCache.clear()
        AppMethodBeat.o(19188)
    }

    override fun getString(model: SharkDataModel): String? {
        AppMethodBeat.i(19183)
        // A new key object is built on each call, so the mock lookup succeeds only through value
        // equality of appId, key and locale.
        val rst = delegate?.getString(model) ?: mockCache[MockSharkDataModel(model.appId, model.key, model.locale)]
        AppMethodBeat.o(19183)
        return rst
    }

    class MockSharkDataModel(private val appId: String, private val key: String, private val locale: String) {

        init {
            AppMethodBeat.i(19163)
            AppMethodBeat.o(19163)
        }

        override fun equals(other: Any?): Boolean {
            AppMethodBeat.i(19166)
            val ret = other is MockSharkDataModel && appId == other.appId && locale == other.locale && key == other.key
            AppMethodBeat.o(19166)
            return ret
        }

        override fun hashCode(): Int {
            AppMethodBeat.i(19170)
            // Joining the fields lets ("ab","c","x") and ("a","bc","x") share a hash, but equals
            // still tells them apart.
            val code = (appId + key + locale).hashCode()
            AppMethodBeat.o(19170)
            return code
        }
    }
}
