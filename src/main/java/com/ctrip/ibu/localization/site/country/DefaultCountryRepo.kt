/*
 * Supplies DiskCountryRepo with the country data file from the app's bundled assets, returning
 * null instead of throwing when the asset cannot be opened.
 */
package com.ctrip.ibu.localization.site.country

import android.content.Context
import com.tencent.matrix.trace.core.AppMethodBeat
import java.io.InputStream

class DefaultCountryRepo : DiskCountryRepo() {
    override fun openLocaleStream(context: Context, locale: String): InputStream? {
        AppMethodBeat.i(16571)
        val inputStream: InputStream? = try {
            context.assets.open(getCountryDataPath(locale))
        } catch (e: Exception) {
            null
        }
        AppMethodBeat.o(16571)
        return inputStream
    }
}
