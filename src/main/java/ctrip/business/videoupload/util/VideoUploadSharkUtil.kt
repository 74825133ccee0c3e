/*
 * Turns video upload results into toast text using localized strings from Shark.
 * getVideoUploadResultToastMessage picks a resource key for each result and passes it, with
 * fallback text, to getSharkStringOrDefault. That helper looks the key up under a fixed app id and
 * falls back whenever the lookup throws or gives nothing usable. Both methods first ask
 * PatchProxy.proxy with changeQuickRedirect and return its result when it reports isSupported.
 */
package ctrip.business.videoupload.util

import com.ctrip.ibu.localization.Shark
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import ctrip.business.videoupload.bean.VideoFileUploadErrorMessage
import ctrip.business.videoupload.bean.VideoFileUploadErrorMessage.*

object VideoUploadSharkUtil {
    // Shared by both PatchProxy.proxy calls in this object, each of which passes null as the
    // target.
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun getSharkStringOrDefault(keyId: String, default: String): String {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(keyId, default), null, changeQuickRedirect, true, 42438, arrayOf<Class<*>>(String::class.java, String::class.java))
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        var sharkResult: String
        try {
            // A lookup that throws returns the default at once, skipping the checks below.
            sharkResult = Shark.getStringWithAppid("37998", keyId)
        } catch (e: Throwable) {
            e.printStackTrace()
            return default
        }
        try {
            // An empty result, or one equal to the key itself, is treated as missing, so the
            // default is shown instead of a raw key.
            if (sharkResult.isEmpty() || keyId == sharkResult) {
                sharkResult = default
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return sharkResult
    }

    @JvmStatic
    fun getVideoUploadResultToastMessage(errorMessage: VideoFileUploadErrorMessage): String? {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(errorMessage), null, changeQuickRedirect, true, 42439, arrayOf<Class<*>>(VideoFileUploadErrorMessage::class.java))
        if (proxyResult.isSupported) {
            return proxyResult.result as String?
        }
        // Results not listed below produce no text and return null.
        return when (errorMessage) {
            // Success, cancel and network error each have their own key, with that enum value's
            // own toastMessage as the fallback text.
            VIDEO_FILE_UPLOAD_ERROR_MESSAGE_SUCCESS -> getSharkStringOrDefault("key.platform.VideoUpload.ErrorMessage.success", VIDEO_FILE_UPLOAD_ERROR_MESSAGE_SUCCESS.toastMessage)
            VIDEO_FILE_UPLOAD_ERROR_MESSAGE_USER_CANCEL -> getSharkStringOrDefault("key.platform.VideoUpload.ErrorMessage.cancel", VIDEO_FILE_UPLOAD_ERROR_MESSAGE_USER_CANCEL.toastMessage)
            VIDEO_FILE_UPLOAD_ERROR_MESSAGE_NETWORK_ERROR -> getSharkStringOrDefault("key.platform.VideoUpload.ErrorMessage.networkError", VIDEO_FILE_UPLOAD_ERROR_MESSAGE_NETWORK_ERROR.toastMessage)
            // All failure results share one key. The enum's toastMessage serves as the format
            // pattern, and the localized fail text, or the built-in fallback when the key is
            // missing, is passed as its argument.
            VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR, VIDEO_FILE_UPLOAD_ERROR_MESSAGE_CREATE_UPLOADID_FAIL, VIDEO_FILE_UPLOAD_ERROR_MESSAGE_UPLOADING_EXIST, VIDEO_FILE_UPLOAD_ERROR_MESSAGE_EXCEEDS_FAIL_LIMIT_COUNT, VIDEO_FILE_UPLOAD_ERROR_MESSAGE_CALCULATE_BLOCK_COUNT_FAIL, VIDEO_FILE_UPLOAD_ERROR_MESSAGE_GET_BLOCK_UPLOAD_STATUS_FAILED, VIDEO_FILE_UPLOAD_ERROR_MESSAGE_EXCEEDS_SIZE_LIMIT, VIDEO_FILE_UPLOAD_ERROR_MESSAGE_COMPRESS_VIDEO_FAILED, VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PERMISSION_CHECK_FAIL, VIDEO_FILE_UPLOAD_ERROR_MESSAGE_GET_AUTH_FAIL, VIDEO_FILE_UPLOAD_ERROR_MESSAGE_AUTH_CHECK_FAIL -> String.format(errorMessage.toastMessage, getSharkStringOrDefault("key.platform.VideoUpload.ErrorMessage.fail", "上传失败"))
            else -> null
        }
    }
}
