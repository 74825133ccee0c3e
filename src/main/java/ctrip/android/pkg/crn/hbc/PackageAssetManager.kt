/*
 * Reads the package records bundled in the APK at webapp/download_records.json into a map keyed by
 * package name, and answers lookups from that map. getInAssetPackageDict fills the shared
 * g_inAssetPackageDict cache. getInAssetPackageInfo looks one name up through it, and
 * getInAssetPackageHBCVersion reduces that result to a non-null version string.
 */
package ctrip.android.pkg.crn.hbc

import ctrip.android.pkg.util.PackageUtil
import ctrip.foundation.util.StringUtil

import org.json.JSONArray
import org.json.JSONException

object PackageAssetManager {
    var g_inAssetPackageDict: HashMap<String, InAssetPackageInfo> = hashMapOf()

    fun getInAssetPackageDict(): HashMap<String, InAssetPackageInfo> {
        // The cache counts as loaded only when it is non-empty, so a missing file, bad JSON or a
        // file with no named entries makes every later call read the file again.
        if (g_inAssetPackageDict.size == 0) {
            val textFromAPK = PackageUtil.getFileContentFromAPK("webapp/download_records.json")
            if (!StringUtil.emptyOrNull(textFromAPK)) {
                try {
                    val jsonArray = JSONArray(textFromAPK)
                    val inAssetPackageDict = HashMap<String, InAssetPackageInfo>()
                    val len = jsonArray.length()
                    // Entries with an empty pkgName are skipped, and when two entries share a name
                    // the later one replaces the earlier one.
                    for (i in 0 until len) {
                        val jsonItem = jsonArray.getJSONObject(i)
                        val pkgName = jsonItem.optString("pkgName", "")
                        val pkgId = jsonItem.optString("pkgId", "")
                        val type = jsonItem.optString("pkgType", "")
                        val pkgBuildId = jsonItem.optString("buildId", "")
                        val hbcVersion = jsonItem.optString("hbcVersion", "")
                        val useHermes = jsonItem.optBoolean("useHermes", false)
                        if (!StringUtil.emptyOrNull(pkgName)) {
                            inAssetPackageDict[pkgName] = InAssetPackageInfo(pkgName, pkgId, type, pkgBuildId, hbcVersion, useHermes)
                        }
                    }
                    // The cache is replaced only after the whole array parses, so a JSONException
                    // midway discards the partial results and leaves the empty map in place.
                    g_inAssetPackageDict = inAssetPackageDict
                } catch (e: JSONException) {
                }
            }
        }
        return g_inAssetPackageDict
    }

    fun getInAssetPackageInfo(pkgName: String): InAssetPackageInfo? {
        // An empty name returns null without loading the records.
        if (StringUtil.emptyOrNull(pkgName)) {
            return null
        }
        return getInAssetPackageDict()[pkgName]
    }

    fun getInAssetPackageHBCVersion(pkgName: String): String {
        val inAssetPackageInfo = getInAssetPackageInfo(pkgName)
        // Gives an empty string both for an unknown package and for a record whose hbcVersion is
        // null.
        val hbcVersion = if (inAssetPackageInfo != null) inAssetPackageInfo.hbcVersion else ""
        return hbcVersion ?: ""
    }

    class InAssetPackageInfo(var pkgName: String?, pkgId: String, var pkgType: String?, var buildId: String?, var hbcVersion: String?, var useHermes: Boolean) {

        var pkgId: String = pkgId

        override fun toString(): String {
            return "InAssetPackageInfo{" +
                    "pkgName='" + pkgName + '\''.toString() +
                    ", pkgId='" + pkgId + '\''.toString() +
                    ", pkgType='" + pkgType + '\''.toString() +
                    ", buildId='" + buildId + '\''.toString() +
                    ", hbcVersion='" + hbcVersion + '\''.toString() +
                    ", useHermes=" + useHermes +
                    '}'.toString()
        }
    }
}
