/*
 * Three outcomes a dynamic load reports: succeeded, failed, or already loading.
 */
package ctrip.android.dynamic.bean

import ctrip.foundation.ProguardKeep

@ProguardKeep
enum class DynamicLoadResult {
    /**
     * 加载成功
     */
    RESULT_SUCCESS,
    /**
     * 加载失败
     */
    RESULT_FAILED,
    /**
     * 加载中
     */
    RESULT_LOADING_EXIST
}
