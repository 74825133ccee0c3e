/*
 * Holds Base64-encoded string constants together with a web tool download URL and MD5, both read
 * once from the base info provider. The init block runs on first use of the object, since const
 * values are inlined and do not trigger it. It logs the provider's webToolUrl pair and copies its
 * two halves into DOWNLOAD_URL and DOWNLOAD_MD5, or empty strings when there is no provider. Both
 * setters go through PatchProxy first.
 */
package ctrip.android.basebusiness.remote.bean

import android.util.Pair
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import ctrip.foundation.FoundationLibConfig
import ctrip.foundation.util.LogUtil

object RemoteLoadBase64Data {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    //classloader相关基础数据
    const val PATH_LIST = "cGF0aExpc3Q=";

    const val M_PATHS = "bVBhdGhz";

    const val M_FILES = "bUZpbGVz";

    const val M_ZIPS = "bVppcHM=";

    const val M_DEXS = "bURleHM=";

    const val M_LIB_PATHS = "bUxpYlBhdGhz";

    const val DEX_ELEMENTS = "ZGV4RWxlbWVudHM=";

    const val NATIVE_LIBRARY_PATH_ELEMENTS = "bmF0aXZlTGlicmFyeVBhdGhFbGVtZW50cw==";

    const val NATIVE_LIBRARY_DIRECTORIES = "bmF0aXZlTGlicmFyeURpcmVjdG9yaWVz";

    const val MAKE_DEX_ELEMENTS = "bWFrZURleEVsZW1lbnRz";

    const val MAKE_PATH_ELEMENTS = "bWFrZVBhdGhFbGVtZW50cw==";

    const val PATH = "cGF0aA==";

    const val POINT_DEX = "LmRleA==";

    //从远端加载的webtool基础数据
    private var WEB_TOOL_URL: Pair<String, String>? = null

    /**
     * This stays empty until init copies in the first element of the web tool pair.
     */
    var DOWNLOAD_URL: String = ""
        set(value) {
            // When a patch reports isSupported, the assignment is dropped and the field keeps its
            // previous value.
            if (PatchProxy.proxy(
                    arrayOf(value),
                    this,
                    changeQuickRedirect,
                    false,
                    13792,
                    arrayOf(String::class.java)
                ).isSupported
            ) {
                return
            }

            field = value
        }

    /**
     * This is set from the second element of the pair and uses the same patch-gated setter as
     * DOWNLOAD_URL.
     */
    var DOWNLOAD_MD5: String = ""
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf(value),
                    this,
                    changeQuickRedirect,
                    false,
                    13793,
                    arrayOf(String::class.java)
                ).isSupported
            ) {
                return
            }

            field = value
        }
    const val METHOD_NAME_CONNECT_2_WEB = "Y29ubmVjdDJXZWI=";

    const val METHOD_NAME_ENABLE_TRIP_TOOLS_IN_PRODUCT = "ZW5hYmxlVHJpcFRvb2xzSW5Qcm9kdWN0";

    const val CLASS_NAME_TRIP_TOOLS_PLUGIN_MANAGER =
        "Y3RyaXAuYW5kcm9pZC50cmlwdG9vbHMuVHJpcFRvb2xQbHVnaW5NYW5hZ2Vy"

    const val METHOD_NAME_START_MOCK_DATA = "c3RhcnRXZWJNb2Nr"

    const val METHOD_NAME_DISCONNECT_WEBTOOL = "ZGlzY29ubmVjdFdlYnRvb2w="

    const val METHOD_NAME_REGISTER_TRIP_TOOLS_CONNECT_STATUS = "cmVnaXN0ZXJUcmlwVG9vbHNDb25uZWN0U3RhdHVz"

    const val METHOD_NAME_TRIP_TOOLS_BUNDLE_LOADED = "dHJpcFRvb2xzQnVuZGxlTG9hZGVk"

    /**
     * WEB_TOOL_URL must be filled before the two assignments below read it.
     */
    init {
        WEB_TOOL_URL = if (FoundationLibConfig.getBaseInfoProvider() != null) {
            LogUtil.d("RemoteLoadBase64Data", "url:" + FoundationLibConfig.getBaseInfoProvider().webToolUrl)
            FoundationLibConfig.getBaseInfoProvider().webToolUrl
        } else {
            LogUtil.d("RemoteLoadBase64Data", "url:null")
            null
        }
        // A null pair leaves both values as empty strings rather than null.
        DOWNLOAD_URL = WEB_TOOL_URL?.run { first } ?: ""
        DOWNLOAD_MD5 = WEB_TOOL_URL?.run { second } ?: ""
    }
}
