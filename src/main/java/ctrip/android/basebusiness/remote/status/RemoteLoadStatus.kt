package ctrip.android.basebusiness.remote.status

/**
 * Steps of a remote package load, in the order they are reported.
 */
enum class RemoteLoadStatus {
    /**
     * Declaration order is the reporting order, so keep new steps in sequence.
     */
    STATUS_START,
    STATUS_DOWNLOADING,
    STATUS_DOWNLOADED,
    STATUS_FAILED
}
