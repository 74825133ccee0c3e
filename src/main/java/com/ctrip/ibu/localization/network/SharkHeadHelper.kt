/*
 * Holds the header values sent with Shark requests and builds them into a JSONObject. Most fields
 * are filled once, when the object is first used, from Shark's configuration. Locale and ClientID
 * are read again on every getJsonHead call.
 */
package com.ctrip.ibu.localization.network

import com.ctrip.ibu.localization.Shark
import com.ctrip.ibu.localization.android.R
import com.ctrip.ibu.localization.shark.util.VersionUtil
import com.ctrip.ibu.localization.site.IBULocaleManager
import java.io.Serializable
import java.util.regex.Pattern
import kotlin.jvm.JvmStatic
import org.json.JSONObject

object SharkHeadHelper : Serializable {
    var source: String? = null
    var version: String? = null
    var uid: String? = null
    var clientId: String? = ""
    var sharkSdkVersion: Double? = null

    @JvmStatic
    fun getJsonHead(): JSONObject {
        return JSONObject().apply {
            put("Source", source)
            put("Version", version)
            put("Locale", IBULocaleManager.getInstance().currentLocale.locale)
            put("UID", uid)
            // ClientID is empty when no clientIdStore is configured.
            put("ClientID", if (Shark.getConfiguration().clientIdStore == null) "" else Shark.getConfiguration().clientIdStore?.getClientId())
            put("SharkSdkVersion", sharkSdkVersion)
        }
    }

    init {
        source = "ANDROID"
        version = Shark.getConfiguration().appVersion
        // Only versions of the form major.minor.patch with short parts are converted by
        // VersionUtil.versionCodeString. Any other appVersion is sent as configured.
        if (Pattern.compile("\\d{1,2}\\.\\d{1,2}.\\d{1,3}").matcher(version).matches()) {
            version = VersionUtil.versionCodeString(version)
        }
        uid = Shark.getConfiguration().uid
        clientId = ""
        // The SDK version comes from the shark_version string resource, so the Shark context must
        // be set before this object is first used.
        sharkSdkVersion = VersionUtil.versionCode(Shark.getContext().resources.getString(R.string.shark_version))
    }
}
