/*
 * Extracts downloaded locale packages into a storage directory, either from a 7z archive read
 * entry by entry or, for zstd packages, from a CTZ file through CTZ.decompress. Each 7z entry path
 * goes through entryFile before it is written. The 7z unpackers return false on failure instead of
 * throwing.
 */
package com.ctrip.ibu.localization.util

import com.ctrip.ibu.localization.Shark
import ctrip.wireless.android.ctz.CTZ
import ctrip.wireless.android.ctz.CTZDecompressException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.JvmStatic
import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry
import org.apache.commons.compress.archivers.sevenz.SevenZFile

object UnzipUtil {
    private val SEVEN_Z_SUFFIX: String = ".7z"

    val sevenZSuffix: String
        get() {
            return SEVEN_Z_SUFFIX
        }


    private val CTZ_SUFFIX: String = ".ctz"

    val ctzSuffix: String
        get() {
            return CTZ_SUFFIX
        }

    /**
     * Both paths are made canonical, so an entry name such as "../x" resolves above storePath and
     * is rejected with an IOException, which the callers turn into a false result.
     */
    private fun entryFile(storePath: String, entryName: String): File {
        val base = File("$storePath/").canonicalFile
        val target = File("$storePath/$entryName").canonicalFile
        // The trailing separator stops a sibling such as "/data/store2" from passing the prefix
        // test for "/data/store".
        val prefix = if (base.path.endsWith(File.separator)) base.path else base.path + File.separator
        if (!target.path.startsWith(prefix)) {
            throw IOException("Entry is outside of the target dir: $entryName")
        }
        return target
    }

    @JvmStatic
    fun unpackSevenZipFile(storePath: String, file: File): Boolean {
        var result = true
        try {
            SevenZFile(file).use { sevenZFile ->

            var entry: SevenZArchiveEntry? = sevenZFile.nextEntry
            while (entry != null) {
                val s = FileOutputStream(entryFile(storePath, entry.name))
                // Each entry is held whole in memory and filled by a single read call before the
                // next entry is fetched.
                val content = ByteArray(entry.size.toInt())
                sevenZFile.read(content, 0, content.size)
                s.write(content)
                s.close()
                entry = sevenZFile.nextEntry
            }
            }
        } catch (e: Exception) {
            // Any failure, including a rejected entry path, returns false, and files already
            // written for earlier entries stay on disk.
            result = false
        }

        return result
    }

    @JvmStatic
    fun unpackLocalePackage(storePath: String, serverLocale: String): Boolean {
        var result = true
        try {
            val file = File("$storePath/$serverLocale.7z")
            SevenZFile(file).use { sevenZFile ->

            var entry: SevenZArchiveEntry? = sevenZFile.nextEntry
            while (entry != null) {
                val s = FileOutputStream(entryFile(storePath, entry.name))
                val content = ByteArray(entry.size.toInt())
                // 把该分块文件的内容写入outputStream中
                sevenZFile.read(content, 0, content.size)
                s.write(content)
                s.close()
                entry = sevenZFile.nextEntry
            }
            }
        } catch (e: Exception) {
            result = false
            // Unlike unpackSevenZipFile, this variant also logs the failure with the locale and
            // the exception text.
            Shark.getConfiguration().logIntercepter.logEventData(
                "ibu.shark.download.language.package.unpack",
                mutableMapOf("result" to "failed", "locale" to serverLocale, "error" to e.toString())
            )
        }

        return result
    }

    /**
     * With isZstd and locale "en_US", storePath/en_US.ctz is decompressed into storePath, and a
     * CTZDecompressException reaches the caller. Otherwise the 7z path runs and its failures come
     * back as false.
     */
    @Throws(CTZDecompressException::class)
    fun unzipLocalePackage(storePath: String, serverLocale: String, isZstd: Boolean): Boolean {
        if (isZstd) {
            val dstPath = storePath
            val zipPath = "$storePath/$serverLocale$CTZ_SUFFIX"
            return CTZ.decompress(zipPath, dstPath)
        }
        return unpackLocalePackage(storePath, serverLocale)
    }
}
