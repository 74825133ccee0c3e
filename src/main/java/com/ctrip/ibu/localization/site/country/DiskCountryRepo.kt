/*
 * Parses a locale's country JSON into IBUCountry objects and leaves opening the stream to
 * subclasses. loadCountries reads the whole stream as text and walks the array under key "n". Each
 * country's localized name and head letter come from a nested object keyed by the locale, with
 * underscores turned into hyphens.
 */
package com.ctrip.ibu.localization.site.country

import android.content.Context
import com.ctrip.ibu.localization.site.model.IBUCountry
import com.tencent.matrix.trace.core.AppMethodBeat
import java.io.InputStream
import org.json.JSONObject

abstract class DiskCountryRepo : ICountryRepo {
    override fun loadCountries(context: Context, locale: String): List<IBUCountry> {
        AppMethodBeat.i(16580)
        val countryList = mutableListOf<IBUCountry>()
        try {
            openLocaleStream(context, locale)?.let {
                it.bufferedReader().use { bufferedReader ->
                    val countryDataArray = JSONObject(bufferedReader.readText()).getJSONArray("n")
                    for (index in 0..(countryDataArray.length() - 1)) {
                        val countrydata = countryDataArray.getJSONObject(index)
                        val country = IBUCountry()
                        country.code = countrydata.getString("e")
                        country.shortName = countrydata.getString("c")
                        country.countryEnName = countrydata.getString("b")
                        // For example "en_US" becomes the key "en-US"; if an entry lacks that key,
                        // getJSONObject throws and the loop stops there.
                        val localeObj = locale.replace("_", "-")
                        country.headLetter = countrydata.getJSONObject(localeObj).getString("a")
                        country.countryName = countrydata.getJSONObject(localeObj).getString("d")
                        country.locale = locale
                        countryList.add(country)
                    }
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        AppMethodBeat.o(16580)
        return countryList
    }

    abstract fun openLocaleStream(context: Context, locale: String): InputStream?
}
