@file:JvmName("UtilsKt")

package ctrip.android.ad.market.oaid.core

import android.content.Context
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

// Restores the line breaks of a PEM certificate that was passed with spaces instead of newlines
fun replaceMCDStr(str: String): String {

    return try {

        // For example, "-----BEGIN CERTIFICATE----- AB CD" becomes the BEGIN line, then "AB" and
        // "CD" on separate lines. The header spaces are restored by the next two replaces.
        str.replace(' ', '\n')

            .replace("-----BEGIN\nCERTIFICATE-----", "-----BEGIN CERTIFICATE-----")

            .replace("-----END\nCERTIFICATE-----", "-----END CERTIFICATE-----")

    } catch (e: Exception) {
        ""
    } // end of try-catch ()

} // end of replaceMCDStr ()

/**
 * Each line is re-terminated with '\n', so the result always ends with a newline. An IOException
 * gives an empty string. The stream is not closed here.
 */
fun loadPemFromAssetFile(context: Context, assetFileName: String): String {

    return try {

        val inputStream = context.assets.open(assetFileName)

        val reader = BufferedReader(InputStreamReader(inputStream))
        var line = reader.readLine()
        val result = StringBuilder()

        while (line != null) {

            result.append(line).append('\n')

            line = reader.readLine()
        }

        result.toString()

    } catch (e: IOException) {
        ""
    } // end of try-catch ()

} // end of loadPemFromAssetFile ()
