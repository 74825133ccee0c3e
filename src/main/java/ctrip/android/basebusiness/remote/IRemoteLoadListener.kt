package ctrip.android.basebusiness.remote

import ctrip.android.basebusiness.remote.bean.RemoteLoadResult
import ctrip.android.basebusiness.remote.status.RemoteLoadStatus

/**
 * Progress and outcome of loading a remote package by name (RemoteLoadManager.loadRemote).
 */
interface IRemoteLoadListener {
    /**
     * errorMessage is set only for STATUS_FAILED. For other statuses, data carries the detail,
     * such as the URL or the file path.
     */
    fun onStatusChange(status: RemoteLoadStatus, name: String, errorMessage: String?, data: String?)

    fun onDownloadProgress(progress: Float)

    /**
     * On success, data is the package file's path. On failure, data is null.
     */
    fun onLoadResult(result: RemoteLoadResult, name: String, errorMessage: String?, data: String?)
}
