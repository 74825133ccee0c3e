package ctrip.android.dynamic.manager.inner

import ctrip.android.dynamic.status.DynamicLoadStatus

/**
 * Told each step of a dynamic SDK load; data is the downloaded file's path on STATUS_DOWNLOAD_SUCCESS
 * and the error message on STATUS_FAILED.
 */
interface OnDynamicStatusChangeListener {
    /**
     * data is null on the other statuses, as loadSo sends for STATUS_LOADING and STATUS_SUCCESS.
     */
    fun onStatusChange(status: DynamicLoadStatus, abiName: String, sdkName: String, version: String, data: String?)
}
