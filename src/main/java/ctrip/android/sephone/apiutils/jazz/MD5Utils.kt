/*
 * Returns the lowercase hexadecimal MD5 digest of a string's UTF-8 bytes, or an empty string for
 * empty input or when the algorithm is unavailable.
 */
package ctrip.android.sephone.apiutils.jazz

import java.security.MessageDigest

class MD5Utils {
    companion object {
        fun md5(input: String): String {
            if (input.isEmpty()) {
                return ""
            }

            var digest: MessageDigest? = null
            digest = try {
                MessageDigest.getInstance("MD5")
            } catch (ignore: Exception) {
                return ""
            }

            digest!!.update(input.toByteArray())
            val bytes = digest.digest() ?: return ""
            val md = StringBuilder()
            for (b in bytes) {
                // Masking turns a signed byte such as -1 into 255, and the zero pad keeps two
                // digits per byte, so 10 becomes "0a".
                val x = b.toInt() and 0x0ff
                if (x < 0x10) {
                    md.append("0")
                }
                md.append(Integer.toHexString(x))
            }

            return md.toString()
        }
    }
}
