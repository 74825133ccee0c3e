package ctrip.android.pkg.common.merge

import ctrip.android.pkg.PackageError

/// 合并的结果
data class MergeResult(
    /// 是否合并成功
    var ret: Int = 0,
    /// 合并失败的错误码
    var retError: PackageError = PackageError.Unknown,
    /// 合并的错误状态
    var mergeErrorCode: Int = 0,
    /// 合并过程中的临时产物
    var intermediate: MergeIntermediate? = null
)
