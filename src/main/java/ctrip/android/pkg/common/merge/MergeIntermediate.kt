package ctrip.android.pkg.common.merge

import java.io.File

/// 合并过程中的临时产物: where the base package came from, the merge dir it is unpacked to, and the bak dir
/// the merged package is renamed to
class MergeIntermediate {
    enum class SourceType {
        WORK_DIR,
        BAK_DIR,
        DOWNLOAD_FILE,
        APK_ASSETS
    }

    var sourceType: SourceType? = null
    /// the base package's dir (work or bak)
    var originDir: File? = null
    /// the base package's archive (downloaded, or copied from the APK's assets)
    var originFile: File? = null
    /// a temp copy of the base archive, deleted when the merge ends
    var tmpOriginFile: File? = null
    var mergeWorkDir: File? = null
    var bakPath: String? = null
}
