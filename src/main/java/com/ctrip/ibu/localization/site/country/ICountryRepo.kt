/*
 * Declares how country lists are loaded for a locale; the default data path is the same asset path
 * for every locale, and the argument is ignored.
 */
package com.ctrip.ibu.localization.site.country

import android.content.Context
import com.ctrip.ibu.localization.site.model.IBUCountry
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * 数据Repository
 */
interface ICountryRepo {
    fun loadCountries(context: Context, locale: String): List<IBUCountry>?

    fun getCountryDataPath(locale: String): String {
        AppMethodBeat.i(16585)
        AppMethodBeat.o(16585)
        return "storage/countries/country.json"
    }
}
