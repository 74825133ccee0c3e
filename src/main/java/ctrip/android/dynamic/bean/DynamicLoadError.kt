package ctrip.android.dynamic.bean

/**
 * Why loading a dynamic SDK failed; the message goes to the status listeners and the traces.
 */
enum class DynamicLoadError(val message: String) {
    /**
     * The message is what STATUS_FAILED carries as its data.
     */
    ERROR_LOAD_SDK_CONFIG_FAILED("no download config for the sdk"),
    ERROR_HTTP_REQUEST_FAILED("download request failed"),
    ERROR_ZIP_MD5_CHECK_FAILED("zip md5 check failed"),
    ERROR_ZIP_UNREADY("zip not downloaded"),
    ERROR_ZIP_UNZIP_FAILED("zip unzip failed"),
    ERROR_SO_FOLDER_NOT_EXIST("so folder not exist"),
    ERROR_SO_LOAD_CHECK_FAILED("so load check failed")
}
