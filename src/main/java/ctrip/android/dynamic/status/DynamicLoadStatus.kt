package ctrip.android.dynamic.status

import ctrip.foundation.ProguardKeep

/**
 * Kept through shrinking, so constant names are stable; renaming or reordering one changes name()
 * and ordinal() for any caller using them.
 */
@ProguardKeep
enum class DynamicLoadStatus {
    /**
     * IDLE
     **/
    STATUS_IDLE,
    /**
     * CHECKING_VERSION
     **/
    STATUS_CHECKING_NEWEST_VERSION,
    /**
     * CHECK_FINISH
     **/
    STATUS_CHECK_NEWEST_VERSION_FINISH,
    /**
     * DOWNLOADING
     **/
    STATUS_DOWNLOADING,
    /**
     * DOWNLOAD_FINISH
     **/
    STATUS_DOWNLOAD_SUCCESS,
    /**
     * LOADING
     **/
    STATUS_LOADING,
    /**
     * LOAD_FINISH
     **/
    STATUS_LOAD_SUCCESS,
    /**
     * ERROR
     **/
    STATUS_LOAD_FAILED,
    /**
     * CHECK_SUCCESS
     * **/
    STATUS_CHECK_SUCCESS,

    /**
     * CHECK_FAILED
     * **/
    STATUS_CHECK_FAILED,

    /**
     * SUCCESS: the task ended with the SDK loaded
     * **/
    STATUS_SUCCESS,

    /**
     * FAILED: the task ended without it (the data is the error message)
     * **/
    STATUS_FAILED
}
