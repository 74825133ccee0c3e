/*
 * Maps the virtual roots "/sandbox" and "/sdcard" onto the app's internal data, cache and files
 * directories and its external cache and files directories. It also builds preview trees of those
 * directories and moves file contents in both directions as Base64 text in 5 MiB segments. To send
 * a folder, getFileSplitInfo must run first: it zips the folder into a temp file, which
 * getFileSplitCount and getFileSplitData then read. To receive, call createFixTmpFile, then
 * writeFileWithSeek once per segment, then unzipTmpFile. All these steps share temp files named by
 * an MD5 of seqId and name.
 */
package ctrip.flipper

import android.util.Base64

import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.ProguardKeep
import ctrip.foundation.filestorage.bean.FileSplitData
import ctrip.foundation.filestorage.bean.FileSplitInfo
import ctrip.foundation.filestorage.bean.FileStoragePreviewData
import ctrip.foundation.filestorage.inner.CTCacheStorageUtil
import ctrip.foundation.filestorage.util.FileStorageUtil
import ctrip.foundation.util.MD5

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

@ProguardKeep
object FlipperFileUtil {
    /**
     * Virtual path prefixes handed to the viewer. getTrulyDirOrFile swaps each one for the
     * matching real directory, so a longer prefix such as "/sandbox/cache" must be tested before
     * its root "/sandbox".
     */
    private const val INTERNAL_ROOT_PREFIX_MAPPING_STRING = "/sandbox"
    private const val INTERNAL_CACHE_PREFIX_MAPPING_STRING = "/sandbox/cache"
    private const val INTERNAL_FILE_PREFIX_MAPPING_STRING = "/sandbox/files"
    private const val EXTERNAL_ROOT_PREFIX_MAPPING_STRING = "/sdcard"
    private const val EXTERNAL_CACHE_PREFIX_MAPPING_STRING = "/sdcard/cache"
    private const val EXTERNAL_FILE_PREFIX_MAPPING_STRING = "/sdcard/files"

    /**
     * Type strings that callers pass in; isDir and isFile compare them ignoring case.
     */
    private const val TYPE_FILE = "File"
    private const val TYPE_DIR = "Dir"

    private const val ONE_MEGABYTE = 1 * 1024 * 1024L //1M

    /**
     * Returns the number of 5 MiB segments for the source that getFileSplitData will read. For
     * "Dir" that source is the temp zip left by getFileSplitInfo for the same seqId and name. It
     * returns 0 when that source does not exist.
     */
    @JvmStatic
    fun getFileSplitCount(type: String, seqId: String, name: String, parent: String): Int {
        val tmpFile = if (isDir(type)) {
            getZipTmpFile(seqId, name)
        } else {
            getTrulyDirOrFile(name, parent)
        }

        // Example: a 12 MiB source is 12582912 bytes, 12582912 / 5242880 = 2, plus 1 gives 3
        // segments.
        if (!tmpFile.exists()) {
            return 0
        }
        // segments of 5M
        return (tmpFile.length() / 5242880L).toInt() + 1
    }

    /**
     * Describes a pending transfer. A folder is zipped first into the temp zip named from seqId
     * and name, and sizes are taken from that zip. A plain file is measured directly. Returns null
     * when the path is missing or zipping fails.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun getFileSplitInfo(seqId: String, name: String, parent: String): FileSplitInfo? {
        val file = getTrulyDirOrFile(name, parent)
        if (!file.exists()) {
            return null
        }
        val fileSplitInfo = FileSplitInfo()
        //若为文件夹，则进行ZIP压缩
        if (file.isDirectory) {
            val tmpZipFile = getZipTmpFile(seqId, name)
            if (!zipFolder(file.absolutePath, tmpZipFile.absolutePath)) {
                return null
            }
            fileSplitInfo.zipName = tmpZipFile.name
            fileSplitInfo.totalSize = tmpZipFile.length()
            // Same segment formula as getFileSplitCount, so both report the same count for the
            // same zip.
            fileSplitInfo.segmentCount =
                (tmpZipFile.length() / 5242880L).toInt() + 1
        } else {
            fileSplitInfo.zipName = null
            fileSplitInfo.totalSize = file.length()
            fileSplitInfo.segmentCount =
                (file.length() / 5242880L).toInt() + 1
        }

        // The type is taken from the original file or folder, not from the zip, so a zipped folder
        // still reports the folder's type.
        fileSplitInfo.type = FileStorageUtil.getFileTypeString(file)
        fileSplitInfo.name = name
        fileSplitInfo.parent = parent
        // 5242880 is 5 × 1024 × 1024, the segment size that writeFileWithSeek multiplies by
        // segmentIndex when placing data.
        fileSplitInfo.segmentSize = 5242880L
        fileSplitInfo.seqId = seqId

        return fileSplitInfo
    }

    /**
     * Reads one segment of a file, or of a folder's temp zip, and wraps it with the identifiers
     * the receiver needs to place it. For "Dir" the temp zip must already exist from
     * getFileSplitInfo, otherwise the result is null.
     */
    @JvmStatic
    fun getFileSplitData(
        seqId: String,
        name: String,
        parent: String,
        index: Int,
        type: String
    ): FileSplitData? {

        val tmpFile = if (isDir(type)) {
            getZipTmpFile(seqId, name)
        } else {
            getTrulyDirOrFile(name, parent)
        }

        if (!tmpFile.exists()) {
            return null
        }
        // Reads segment index of the file in 5 MiB blocks; a null result (bad index, read past
        // end, I/O error) is encoded as empty data.
        val tmpFileData = getBlockData(tmpFile, index, 5242880L)

        val fileSplitData = FileSplitData()
        fileSplitData.type = type
        // Only folder transfers carry a zip name; the receiver uses it in getDstTmpFile to locate
        // its own temp file.
        fileSplitData.zipName = if (isDir(type)) {
            tmpFile.name
        } else {
            null
        }
        fileSplitData.name = name
        fileSplitData.parent = parent
        fileSplitData.seqId = seqId
        fileSplitData.segmentIndex = index
        fileSplitData.fileData = Base64.encodeToString(tmpFileData ?: ByteArray(0), Base64.DEFAULT)

        return fileSplitData
    }

    /**
     * Final step of a receive: turns the assembled temp file into the real file or folder at name
     * under parentPath. Any existing target is removed first. The temp file is deleted at the end
     * whatever the outcome. Returns false if the temp file is missing or unpacking yields nothing.
     */
    @JvmStatic
    fun unzipTmpFile(
        zipName: String?,
        seqId: String,
        name: String,
        parentPath: String,
        type: String
    ): Boolean {
        //检查临时文件是否存在
        val tmpFile = getDstTmpFile(type, seqId, name, zipName)
        if (!tmpFile.exists()) {
            return false
        }
        val dstFile = getTrulyDirOrFile(name, parentPath)
        var result: Boolean
        // Every type other than "File" (case-insensitive) is treated as a zipped folder.
        if (!TYPE_FILE.equals(type, true)) {
            // Unpacks next to the target under a "_tmp" suffix, so the existing folder is only
            // replaced once extraction has produced at least one entry.
            val tmpFolderPath = File("${dstFile.absolutePath}_tmp")
            //解压缩临时文件到另一个临时文件夹路径（为了不污染正常的文件夹存储）
            if (!unzip(tmpFile, tmpFolderPath)) {
                FileStorageUtil.deleteRecursive(tmpFolderPath)
                return false
            }

            //获取解压缩后的文件夹下的文件
            if (!tmpFolderPath.exists() || !tmpFolderPath.isDirectory) {
                FileStorageUtil.deleteRecursive(tmpFolderPath)
                return false
            }
            val files = tmpFolderPath.listFiles()
            if (files.isNullOrEmpty()) {
                FileStorageUtil.deleteRecursive(tmpFolderPath)
                return false
            }
            // The old target is deleted only after the unpacked content has been checked, because
            // the rename below needs the destination path to be free.
            if (dstFile.exists()) {
                FileStorageUtil.deleteRecursive(dstFile)
            }
            // The zip is built with the folder's children as its top-level entries (see zipFolder),
            // so the unpack folder itself is the folder to move into place.
            val realTmpFile = tmpFolderPath
            // The result of this move becomes the method's result; the following delete only
            // clears leftovers if the move did not happen.
            result = FileStorageUtil.renameFileOrDirectory(realTmpFile, dstFile)
            FileStorageUtil.deleteRecursive(tmpFolderPath)
        } else {
            if (dstFile.exists()) {
                FileStorageUtil.deleteRecursive(dstFile)
            }
            result = FileStorageUtil.renameFileOrDirectory(tmpFile, dstFile)
        }
        // Runs on both branches, so a failed move still discards the received data and a new
        // transfer must start again from createFixTmpFile.
        FileStorageUtil.deleteRecursive(tmpFile)
        return result
    }

    /**
     * First step of a receive: reserves a temp file of exactly totalSize bytes at the path that
     * writeFileWithSeek and unzipTmpFile will later use.
     */
    @JvmStatic
    fun createFixTmpFile(
        type: String,
        name: String,
        zipName: String?,
        seqId: String,
        totalSize: Long
    ): Boolean {
        val tmpFile = getDstTmpFile(type, seqId, name, zipName)
        return createFixedLengthFile(tmpFile.absolutePath, totalSize)
    }

    /**
     * Creates missing parent directories, replaces any existing file, and extends the new file to
     * totalSize. Returns false on failure and removes the partial file.
     */
    private fun createFixedLengthFile(path: String, totalSize: Long): Boolean {
        val file = File(path)
        val parentFile = file.parentFile ?: return false
        if (!parentFile.exists()) {
            if (!parentFile.mkdirs()) {
                return false
            }
        }

        if (file.exists()) {
            //若文件存在，则删除该文件
            file.delete()
        }
        var randomAccessFile: RandomAccessFile? = null
        return try {
            randomAccessFile = RandomAccessFile(file, "rw")
            //创建指定长度的文件
            randomAccessFile.seek(totalSize - 1L)
            val data = byteArrayOf(0)
            randomAccessFile.write(data, 0, data.size)
            //若原文件大小超过指定大小，则进行切割
            if (file.length() > totalSize) {
                val channel = randomAccessFile.channel
                channel.truncate(totalSize)
            }
            true
        } catch (e: IOException) {
            e.printStackTrace()
            file.let { FileStorageUtil.deleteRecursive(it) }
            false
        } finally {
            close(randomAccessFile)
        }
    }

    /**
     * Closes a possibly null stream; an IOException on close is printed and swallowed so it cannot
     * hide the caller's result.
     */
    private fun close(c: Closeable?) {
        if (c == null) return
        try {
            c.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces the file at name under parent with the decoded Base64 content in a single step. Any
     * exception during decoding or writing returns false.
     */
    @JvmStatic
    fun writeFileDataToFile(fileData: String, name: String, parent: String): Boolean {
        val dstFile = getTrulyDirOrFile(name, parent)
        if (dstFile.exists()) {
            dstFile.deleteRecursively()
        }
        return try {
            FileStorageUtil.decoderBase64File(fileData, dstFile.absolutePath)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Writes one decoded segment at its fixed offset in the preallocated temp file, so segments
     * may arrive in any order. The temp file must already exist from createFixTmpFile.
     */
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun writeFileWithSeek(
        type: String,
        name: String,
        zipName: String?,
        seqId: String,
        segmentIndex: Int,
        segmentSize: Long,
        fileData: String
    ): Boolean {
        val tmpFile = getDstTmpFile(type, seqId, name, zipName)
        if (!tmpFile.exists()) {
            return false
        }
        val bytes = Base64.decode(fileData, Base64.DEFAULT) ?: return false

        // Opened outside the try, so a FileNotFoundException reaches the caller instead of turning
        // into false.
        val accessFile = RandomAccessFile(tmpFile, "rw")
        return try {
            // The Int index is widened to Long before multiplying, so large offsets do not
            // overflow. Example: index 2 with size 5242880 writes at offset 10485760.
            accessFile.seek(segmentIndex * segmentSize)
            accessFile.write(bytes, 0, bytes.size)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            // A failed write discards the whole temp file, so later segments return false until
            // createFixTmpFile runs again.
            FileStorageUtil.deleteRecursive(tmpFile)
            false
        } finally {
            close(accessFile)
        }

    }

    /**
     * Returns bytes from part × margin up to margin bytes, or null for a missing file, a negative
     * argument, a read past the end, or an IOException. The buffer is sized as margin.toInt(), so
     * margin must fit in an Int.
     */
    private fun getBlockData(file: File?, part: Int, margin: Long): ByteArray? {
        var accFile: RandomAccessFile? = null
        if (file != null && file.exists() && part >= 0 && margin >= 0) {
            var buffer = ByteArray(margin.toInt())
            try {
                var len = 0
                accFile = RandomAccessFile(file, "r").apply {
                    seek(part * margin)
                    len = read(buffer)
                }
                // A short read is copied into an array of exactly len bytes. Example: a 12 MiB
                // file at part 2 starts at 10485760 and yields 2097152 bytes.
                if (len != -1) {
                    var data: ByteArray? = null
                    if (len.toLong() == margin) {
                        data = buffer
                    } else {
                        data = ByteArray(len)
                        System.arraycopy(buffer, 0, data, 0, len)
                    }
                    return data
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    accFile?.close()
                } catch (e1: IOException) {
                }
            }
        }
        return null
    }

    /**
     * Extracts every entry of zipFile under targetDirectory. A failure inside one entry is printed
     * and skipped, so the result is true unless opening the stream or reading entry headers
     * throws.
     */
    private fun unzip(zipFile: File, targetDirectory: File): Boolean {
        return try {
            var zis = ZipInputStream(BufferedInputStream(FileInputStream(zipFile)))
            while (true) {
                // nextEntry returns null after the last entry, which ends the loop through the
                // elvis break.
                zis.nextEntry?.let { zipEntry ->

                    try {
                        val buffer = ByteArray(4096)
                        // newFile throws for entries that resolve outside targetDirectory; the
                        // catch below then skips that entry.
                        val file = newFile(targetDirectory, zipEntry)
                        if (zipEntry.isDirectory) {
                            if (!file.isDirectory && !file.mkdirs()) {
                                throw IOException("Failed to create directory $file")
                            }
                        } else {
                            // Parent directories are created for each file, because entries for
                            // the enclosing folder may be missing or come later.
                            val parent = file.parentFile
                            if (!parent.isDirectory && !parent.mkdirs()) {
                                throw IOException("Failed to create directory $parent")
                            }
                            val fos = FileOutputStream(file)
                            var len = 0
                            val bos = BufferedOutputStream(fos, buffer.size)
                            while (zis.read(buffer, 0, buffer.size).also { len = it } != -1) {
                                //write data
                                bos.write(buffer, 0, len)
                            }
                            bos.close()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    zipEntry
                } ?: break


            }
            zis!!.closeEntry()
            zis.close()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Resolves an entry name under destinationDir. It throws unless the canonical result lies
     * strictly inside destinationDir plus a separator. Example: "../x" resolves outside and is
     * rejected.
     */
    @Throws(IOException::class)
    private fun newFile(destinationDir: File, zipEntry: ZipEntry): File {
        var destFile = File(destinationDir, zipEntry.name)
        val canonicalDestinationPath = destinationDir.getCanonicalPath()
        val canonicalDestinationFile = destFile.canonicalPath
        if (!canonicalDestinationFile.startsWith(canonicalDestinationPath + File.separator)) {
            throw IOException("Entry is outside of the target dir: " + zipEntry.name)
        }
        return destFile
    }

    /**
     * Zips the children of the folder at srcFileString into zipFileString, without an entry for
     * the folder itself. Returns false if the folder is missing or any entry fails.
     */
    @Throws(IOException::class)
    private fun zipFolder(srcFileString: String, zipFileString: String): Boolean {
        //create a folder object to zip
        val folder = File(srcFileString)
        if (!folder.exists()) {
            return false
        }
        //create ZipOutputStream to write to the zip file
        val zipOutputSteam = ZipOutputStream(FileOutputStream(zipFileString))
        try {
            // An empty prefix for the top folder makes each child's entry start with a separator.
            // Example: child "a.txt" becomes "/a.txt", which unzip resolves to
            // targetDirectory/a.txt.
            zipFileOrDirectory(folder.parent, folder.name, "", zipOutputSteam)
        }catch (e : Exception){
            e.printStackTrace()
            return false
        } finally {
            zipOutputSteam.finish()
            zipOutputSteam.close()
        }
        return true
    }

    /**
     * Recursively writes one path into the zip. Files become entries named entryPrefix, and
     * directories recurse with the child name appended to the prefix.
     */
    @Throws(Exception::class)
    private fun zipFileOrDirectory(
        folderString: String,
        fileString: String,
        entryPrefix: String,
        zipOutputSteam: ZipOutputStream?
    ) {
        if (zipOutputSteam == null) {
            return
        }
        val fileOrDirectory =
            File(folderString + File.separator + fileString)

        if (fileOrDirectory.isFile) {
            val zipEntry = ZipEntry(entryPrefix)
            val fileInputStream = FileInputStream(fileOrDirectory)
            zipOutputSteam.putNextEntry(zipEntry)
            var len = 0
            val data = ByteArray(4096)
            while (fileInputStream.read(data).also { len = it } != -1) {
                zipOutputSteam.write(data, 0, len)
            }
            fileInputStream.close()
            zipOutputSteam.closeEntry()
        } else {
            // A directory with no children is written as a single entry ending in a separator,
            // which ZipEntry treats as a directory, so unzip recreates it.
            val entries = fileOrDirectory.list()

            if (entries.size <= 0) {
                zipOutputSteam.putNextEntry(ZipEntry(entryPrefix + File.separator))
                zipOutputSteam.closeEntry()
            }

            entries.forEach { file ->
                zipFileOrDirectory(
                    folderString + File.separator + fileString,
                    file,
                    entryPrefix + File.separator + file,
                    zipOutputSteam
                )
            }
        }
    }

    /**
     * Returns the Base64 content of a regular file for preview, and null for any type other than
     * "File" or for a missing path.
     */
    @JvmStatic
    fun getFilePreviewData(name: String, parent: String, type: String): String? {
        if (!isFile(type)) {
            return null
        }
        val file = getTrulyDirOrFile(name, parent)
        if (!file.exists() || !file.isFile) {
            return null
        }
        return try {
            FileStorageUtil.encodeBase64File(file.absolutePath)
        } catch (e: Exception) {
            e.printStackTrace()
            // On failure the exception message is returned in place of Base64 data, so callers
            // cannot tell the two apart by type.
            e.message
        }
    }

    /**
     * 删除选中文件
     *
     * @param name   选中文件名
     * @param parent 选中文件父目录
     */
    @JvmStatic
    fun deleteSelectFile(name: String, parent: String) {
        val deleteFile = getTrulyDirOrFile(name, parent)
        if (!deleteFile.exists()) {
            return
        }
        deleteFile.let { FileStorageUtil.deleteRecursive(it) }
    }

    /**
     * 对选中文件重命名
     *
     * @param newName 新文件名
     * @param oldName 老文件名
     * @param parent  父目录
     * @return 是否成功对选中文件重命名
     */
    @JvmStatic
    fun renameSelectFile(newName: String, oldName: String, parent: String): Boolean {
        // The new name is resolved under the same parent, so this only renames within one
        // directory. Returns false if the old path is missing.
        val oldFile = getTrulyDirOrFile(oldName, parent)
        if (!oldFile.exists()) {
            return false
        }
        val newFile = getTrulyDirOrFile(newName, parent)
        return oldFile.let {
            FileStorageUtil.renameFileOrDirectory(
                it,
                newFile
            )
        }
    }


    /**
     * Builds the two top-level nodes "sdcard" and "sandbox", each with parent "/" and with cnt set
     * to the number of its preview children.
     */
    @JvmStatic
    fun getFileStoragePreviewDataList(): List<FileStoragePreviewData> {
        val previewDataList: MutableList<FileStoragePreviewData> = mutableListOf()
        val externalChildPreviewData = FileStoragePreviewData()
        externalChildPreviewData.size = 0L
        externalChildPreviewData.type = TYPE_DIR
        externalChildPreviewData.name = "sdcard"
        externalChildPreviewData.parent = "/"
        externalChildPreviewData.child = combineSdcardChildPreviewData()
        externalChildPreviewData.cnt = externalChildPreviewData.child?.size ?: 0
        previewDataList.add(externalChildPreviewData)
        val sandBoxChildPreviewData = FileStoragePreviewData()
        sandBoxChildPreviewData.size = 0L
        sandBoxChildPreviewData.type = TYPE_DIR
        sandBoxChildPreviewData.name = "sandbox"
        sandBoxChildPreviewData.parent = "/"
        sandBoxChildPreviewData.child = combineSandboxChildPreviewData()
        sandBoxChildPreviewData.cnt = sandBoxChildPreviewData.child?.size ?: 0
        previewDataList.add(sandBoxChildPreviewData)
        return previewDataList
    }


    /**
     * Lists the children of one node in the preview tree. The two roots under "/" are rebuilt from
     * the app directories; any other path is resolved by getTrulyDirOrFile. Returns null for
     * unknown roots, missing paths and plain files.
     */
    @JvmStatic
    fun getFilePathFirstChildPreviewDataList(
        name: String,
        parent: String
    ): List<FileStoragePreviewData>? {
        if ("/" == parent) {
            if ("sandbox".equals(name, true)) {
                return combineSandboxChildPreviewData()
            } else if ("sdcard".equals(name, true)) {
                return combineSdcardChildPreviewData()
            }
            return null
        }
        val file = getTrulyDirOrFile(name, parent)
        if (!file.exists() || !file.isDirectory) {
            return null
        }
        // Children get parent set to parent + "/" + name, which is the path a later call passes
        // back as parent.
        return getChildPreviewData(file, parent)
    }


    /**
     * Adds the external cache and files directories under "/sdcard", each with one level of
     * children. A directory that is unavailable is left out.
     */
    private fun combineSdcardChildPreviewData(): MutableList<FileStoragePreviewData> {
        val fileStoragePreviewDataList = mutableListOf<FileStoragePreviewData>()
        //外部cache目录
        addChildPreviewInfo(
            FoundationContextHolder.getApplication().externalCacheDir,
            EXTERNAL_ROOT_PREFIX_MAPPING_STRING,
            fileStoragePreviewDataList
        )
        //外部files目录
        addChildPreviewInfo(
            FoundationContextHolder.getApplication().getExternalFilesDir(null),
            EXTERNAL_ROOT_PREFIX_MAPPING_STRING,
            fileStoragePreviewDataList
        )
        return fileStoragePreviewDataList
    }


    /**
     * Lists the internal cache and files directories with their children, then every other entry
     * of the data directory without children. Every entry uses parent "/sandbox", which
     * getTrulyDirOrFile maps back to the data directory.
     */
    private fun combineSandboxChildPreviewData(): MutableList<FileStoragePreviewData> {
        val fileStoragePreviewDataList = mutableListOf<FileStoragePreviewData>()
        //内部cache目录
        addChildPreviewInfo(
            FoundationContextHolder.getApplication().cacheDir,
            INTERNAL_ROOT_PREFIX_MAPPING_STRING,
            fileStoragePreviewDataList
        )
        //内部files目录
        addChildPreviewInfo(
            FoundationContextHolder.getApplication().filesDir,
            INTERNAL_ROOT_PREFIX_MAPPING_STRING,
            fileStoragePreviewDataList
        )

        FoundationContextHolder.getApplication().dataDir?.let {
            if (it.exists()) {
                val files = it.listFiles()
                files.iterator().forEach { file ->
                    if (file.exists()) {
                        // Directories named "files" or "cache" are skipped because they were
                        // already added above with their children.
                        if (file.isDirectory && ("files".equals(file.name,
                                true
                            ) || "cache".equals(file.name, true))
                        ) {
                            return@forEach
                        }
                        val fileStoragePreviewData = FileStoragePreviewData()
                        fileStoragePreviewData.size = if (file.isFile) file.length() else 0
                        fileStoragePreviewData.type = FileStorageUtil.getFileTypeString(file)
                        fileStoragePreviewData.name = file.name
                        // cnt is the number of children for a directory, 1 if the listing fails,
                        // and 1 for a plain file.
                        fileStoragePreviewData.cnt = if (file.isDirectory) file.listFiles()?.size?:1 else 1
                        fileStoragePreviewData.parent =
                            INTERNAL_ROOT_PREFIX_MAPPING_STRING
                        fileStoragePreviewDataList.add(fileStoragePreviewData)
                    }
                }
            }
        }
        return fileStoragePreviewDataList
    }

    /**
     * 若 @param(file) 不存在或不是文件夹，则不会新增
     */
    private fun addChildPreviewInfo(
        file: File?,
        parentPath: String,
        dataList: MutableList<FileStoragePreviewData>
    ) {
        //若文件夹不存在，则不返回
        if (file == null || !file.exists() || !file.isDirectory) {
            return
        }
        // Size is 0 for directory nodes; only files in getChildPreviewData report a length.
        val fileStoragePreviewData = FileStoragePreviewData()
        fileStoragePreviewData.size = 0L
        fileStoragePreviewData.type = FileStorageUtil.getFileTypeString(file)
        fileStoragePreviewData.name = file.name
        fileStoragePreviewData.lastModifiedTime = file.lastModified()
        fileStoragePreviewData.parent = parentPath
        // Children get parentPath + "/" + this directory's name as their parent. Example: cacheDir
        // under "/sandbox" yields "/sandbox/cache", which getTrulyDirOrFile maps back to cacheDir.
        fileStoragePreviewData.child = getChildPreviewData(file, parentPath)
        fileStoragePreviewData.cnt = fileStoragePreviewData.child?.size?:0
        dataList.add(fileStoragePreviewData)
    }

    /**
     * Builds one preview entry per direct child of file, without recursing. Returns null when file
     * is missing or not a directory, and an empty list when listing fails.
     */
    private fun getChildPreviewData(file: File, parentPath: String): MutableList<FileStoragePreviewData>? {
        //若文件夹不存在，则返回为空
        if (!file.exists() || !file.isDirectory) {
            return null
        }
        val fileStoragePreviewDataList = mutableListOf<FileStoragePreviewData>()
        val files = file.listFiles()
        files?.let {
            for (childFile in it) {
                val fileStoragePreviewData = FileStoragePreviewData()
                fileStoragePreviewData.size = if (childFile.isDirectory) 0 else childFile.length()
                fileStoragePreviewData.type = FileStorageUtil.getFileTypeString(childFile)
                fileStoragePreviewData.name = childFile.name
                fileStoragePreviewData.cnt = if (childFile.isDirectory) childFile.listFiles()?.size?:1 else 1
                fileStoragePreviewData.parent = "${parentPath}${File.separator}${file.name}"
                fileStoragePreviewData.lastModifiedTime = childFile.lastModified()
                fileStoragePreviewDataList.add(fileStoragePreviewData)
            }
        }
        return fileStoragePreviewDataList
    }

    /**
     * Same encoding as getFilePreviewData but with no type check; on failure it likewise returns
     * the exception message.
     */
    @JvmStatic
    fun getFileBase64Data(name: String, parent: String): String? {
        val file = getTrulyDirOrFile(name, parent)
        if (!file.exists() || !file.isFile) {
            return null
        }
        return try {
            FileStorageUtil.encodeBase64File(file.absolutePath)
        } catch (e: Exception) {
            e.printStackTrace()
            e.message
        }
    }

    /**
     * Turns a virtual parent and a name into a real File. Returns File("") when the prefix is
     * unknown, when a base directory is unavailable, or when resolveInside rejects the result.
     * Callers' exists() checks then fail.
     */
    private fun getTrulyDirOrFile(name: String, parent: String): File {
        // Cases are tested in order, longest prefix first. Example: parent "/sandbox/files/logs"
        // with name "a.txt" becomes filesDir + "/logs/a.txt".
        val trulyFilePath = when {
            parent.startsWith(EXTERNAL_CACHE_PREFIX_MAPPING_STRING) -> {
                val base = "${FoundationContextHolder.getApplication().externalCacheDir?.absolutePath ?: ""}"
                resolveInside(
                    base,
                    parent.replaceFirst(
                        EXTERNAL_CACHE_PREFIX_MAPPING_STRING,
                        base,
                        true
                    ) + File.separator + name
                )
            }
            parent.startsWith(INTERNAL_CACHE_PREFIX_MAPPING_STRING) -> {
                val base = "${FoundationContextHolder.getApplication().cacheDir.absolutePath}"
                resolveInside(
                    base,
                    parent.replaceFirst(
                        INTERNAL_CACHE_PREFIX_MAPPING_STRING,
                        base,
                        true
                    ) + File.separator + name
                )
            }
            parent.startsWith(EXTERNAL_FILE_PREFIX_MAPPING_STRING) -> {
                val base = "${FoundationContextHolder.getApplication().getExternalFilesDir(null)?.absolutePath ?: ""}"
                resolveInside(
                    base,
                    parent.replaceFirst(
                        EXTERNAL_FILE_PREFIX_MAPPING_STRING,
                        base,
                        true
                    ) + File.separator + name
                )
            }
            parent.startsWith(INTERNAL_FILE_PREFIX_MAPPING_STRING) -> {
                val base = "${FoundationContextHolder.getApplication().filesDir.absolutePath}"
                resolveInside(
                    base,
                    parent.replaceFirst(
                        INTERNAL_FILE_PREFIX_MAPPING_STRING,
                        base,
                        true
                    ) + File.separator + name
                )
            }
            parent.startsWith(INTERNAL_ROOT_PREFIX_MAPPING_STRING) -> {
                val base = "${FoundationContextHolder.getApplication().dataDir.absolutePath}"
                resolveInside(
                    base,
                    parent.replaceFirst(
                        INTERNAL_ROOT_PREFIX_MAPPING_STRING,
                        base,
                        true
                    ) + File.separator + name
                )
            }
            // At the "/sdcard" root only the names "cache" and "files" map to real directories,
            // because the external storage root itself is never exposed.
            parent.startsWith(EXTERNAL_ROOT_PREFIX_MAPPING_STRING) -> {
                if (name.equals("cache", true)) {
                    FoundationContextHolder.getApplication().externalCacheDir?.absolutePath
                } else if (name.equals("files", true)) {
                    FoundationContextHolder.getApplication().getExternalFilesDir(null)?.absolutePath
                } else {
                    ""
                }
            }
            else -> {
                ""
            }
        }

        // An empty path here is why a failed mapping shows up as a nonexistent file rather than an
        // exception.
        return File(trulyFilePath)

    }

    /**
     * Returns path unchanged when its canonical form equals base or lies under it, and ""
     * otherwise or on IOException. Example: name "../../x" escapes base and yields "".
     */
    private fun resolveInside(base: String, path: String): String {
        return try {
            val baseDir = File(base).canonicalPath
            val target = File(path).canonicalPath
            // Adding the separator before startsWith keeps a sibling such as "files2" from passing
            // as being inside "files".
            val prefix = if (baseDir.endsWith(File.separator)) baseDir else baseDir + File.separator
            if (target == baseDir || target.startsWith(prefix)) path else ""
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Picks the receiving temp file. "Dir" uses the plain hashed path, and every other type uses
     * the ".zip" path built from zipName, or from name when zipName is null.
     */
    private fun getDstTmpFile(
        type: String,
        seqId: String,
        name: String,
        zipName: String?
    ) = if (isDir(type)) getNormalTmpFile(seqId, name) else getZipTmpFile(
        seqId,
        zipName ?: name
    )

    /**
     * Both temp names hash seqId + "_" + name with MD5.hex. Repeating the same seqId and name
     * reuses the same path, and createFixedLengthFile replaces that file.
     */
    private fun getNormalTmpFile(seqId: String, name: String): File {
        val tmpFilePath =
            CTCacheStorageUtil.getInstance().flipperFileStoragePluginTmpCachePath
        return File(
            "${tmpFilePath}${File.separator}${MD5.hex(seqId + "_" + name)}"
        )
    }

    /**
     * Same hashed name as getNormalTmpFile plus ".zip", so both files can sit side by side in the
     * temp directory.
     */
    private fun getZipTmpFile(seqId: String, name: String): File {
        val tmpFilePath =
            CTCacheStorageUtil.getInstance().flipperFileStoragePluginTmpCachePath
        return File(
            "${tmpFilePath}${File.separator}${MD5.hex(seqId + "_" + name)}.zip"
        )
    }

    /**
     * 进行判断传入类型是否为文件夹
     */
    private fun isDir(type: String): Boolean {
        // Case-insensitive, so "dir" and "DIR" also count as a folder.
        return TYPE_DIR.equals(type, true)
    }

    private fun isFile(type: String): Boolean {
        return TYPE_FILE.equals(type, true)
    }

    @Throws(IOException::class)
    private fun filePathCheck(filePath: String) {
        File(filePath).run {
            if (!exists() && !mkdirs()) {
                createNewFile()
            }
        }
    }
}
