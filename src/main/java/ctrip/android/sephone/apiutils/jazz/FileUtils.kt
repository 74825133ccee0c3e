/*
 * Builds paths under a fixed folder inside the app-specific external files directory of the
 * application from ApplicationHolder. Both methods resolve that directory, create the folder if
 * absent, and return an empty string when the directory is unavailable or the folder still doesn't
 * exist.
 */
package ctrip.android.sephone.apiutils.jazz

import java.io.File

class FileUtils {
    companion object {
        private val rootDir = "CtripSophone"
        /**
         * 获取本地SD卡根路径
         */
        fun getExternalStoragePathForOurData(): String {
            val externalFilesDir =
                ApplicationHolder.getCurrentApplication()?.getExternalFilesDir(null)
            if (externalFilesDir?.absolutePath.isNullOrEmpty()) {
                return ""
            }
            val path = externalFilesDir?.absolutePath + File.separator + rootDir
            val file = File(path)
            if (!file.exists()) {
                // mkdir creates only this last level, and its result is judged by the exists()
                // check below rather than by its return value.
                file.mkdir()
            }
            if (!file.exists()) {
                return ""
            }
            return file.absolutePath
        }

        /**
         * 获取资源存放的路径
         */
        fun getPathForFileToPlaceInExternal(fileName: String): String {
            val externalFilesDir =
                ApplicationHolder.getCurrentApplication()?.getExternalFilesDir(null)
            if (externalFilesDir?.absolutePath.isNullOrEmpty()) {
                return ""
            }
            val path = externalFilesDir?.absolutePath + File.separator + rootDir
            val file = File(path)
            if (!file.exists()) {
                file.mkdir()
            }
            if (!file.exists()) {
                return ""
            }
            // Only the path is built; the named file is not created.
            return file.absolutePath + File.separator + fileName
        }
    }
}
