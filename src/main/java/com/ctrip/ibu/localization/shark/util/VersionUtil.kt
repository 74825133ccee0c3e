package com.ctrip.ibu.localization.shark.util

/**
 * Turns a dotted version ("5.40.0") into a number that orders like the version: major, then the
 * minor part on two digits and the patch part on three ("540000").
 */
object VersionUtil {

    @JvmStatic
    fun versionCodeString(version: String?): String {
        if (version.isNullOrEmpty()) {
            // Null or empty gives "0".
            return "0"
        }
        val parts = version.trim().split('.')
        // A missing or non-numeric part counts as 0, e.g. "5.x" gives "500000".
        val major = parts.getOrNull(0)?.toIntOrNull() ?: 0
        val minor = parts.getOrNull(1)?.toIntOrNull() ?: 0
        val patch = parts.getOrNull(2)?.toIntOrNull() ?: 0
        // "7.1.12" gives "701012". Ordering holds only while minor stays within 0–99 and patch
        // within 0–999.
        return String.format("%d%02d%03d", major, minor, patch)
    }

    @JvmStatic
    fun versionCode(version: String?): Double = versionCodeString(version).toDouble()

    @JvmStatic
    fun getVersionString(version: String?): String = versionCodeString(version)

    @JvmStatic
    fun getVersionNumber(version: String?): Long = versionCodeString(version).toLong()
}
