package ctrip.android.basebusiness.remote.bean

/**
 * Outcome of a remote package load.
 */
enum class RemoteLoadResult {
    /**
     * Only two outcomes; there is no partial or canceled result.
     */
    RESULT_SUCCESS,
    RESULT_FAILED
}
