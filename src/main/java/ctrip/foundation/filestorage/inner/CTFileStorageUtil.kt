package ctrip.foundation.filestorage.inner

import ctrip.foundation.FoundationContextHolder
import java.io.File

/**
 * Directories of the app's persistent files, by kind.
 */
object CTFileStorageUtil {

    /** Directory of media files (images, video, audio) the app keeps; created when missing. */
    fun getMediaPath(): String {
        val context = FoundationContextHolder.getContext()
        // Without a context, root is null and File gives the relative path "media".
        val root = context?.getExternalFilesDir(null) ?: context?.filesDir
        val dir = File(root, "media")
        // mkdirs failing is not reported; the path is returned anyway.
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir.absolutePath
    }
}
