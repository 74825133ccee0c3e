package ctrip.business.videoupload.util;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.RandomAccessFile;
import java.security.MessageDigest;

import ctrip.foundation.FoundationContextHolder;

/**
 * Files of the video upload: the split of a file into blocks of 5 MB, a block's bytes and MD5,
 * the cache folder of compressed copies, and the base facts of the files handed to the traces.
 */
public class VideoUploadFileUtil {

    /** Size of one block, the same as the block size asked for when the upload id is created. */
    public static final long BLOCK_SIZE = 5242880L;
    private static final String CACHE_DIR_NAME = "videoUploadEdit";

    /**
     * Number of blocks of the file, the last one possibly shorter; 0 for a missing or empty file.
     */
    public static int getBlockCount(File file) {
        // A null, missing or empty file gives 0 blocks, so no block request follows.
        if (file == null || !file.exists() || file.length() <= 0) {
            return 0;
        }
        // Rounds up. Example: 12582912 bytes → (12582912 + 5242879) / 5242880 = 3 blocks, the last
        // 2097152 bytes.
        return (int) ((file.length() + BLOCK_SIZE - 1) / BLOCK_SIZE);
    }

    /**
     * The bytes of block blockIndex (from 0) of the file.
     */
    public static byte[] getBlockData(File file, int blockIndex) throws Exception {
        // The product is taken as a long because BLOCK_SIZE is long. Example: block 2 starts at
        // 10485760.
        long offset = blockIndex * BLOCK_SIZE;
        // Capped at BLOCK_SIZE so the int cast holds; an offset past the end gives an empty array.
        int length = (int) Math.max(0, Math.min(BLOCK_SIZE, file.length() - offset));
        byte[] data = new byte[length];
        try (RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r")) {
            randomAccessFile.seek(offset);
            randomAccessFile.readFully(data);
        }
        return data;
    }

    /**
     * The Base64 of the MD5 of the block, as the Content-MD5 header wants it.
     */
    public static String getBlockMD5(byte[] blockData) throws Exception {
        // The digest covers exactly the bytes sent, so it has to be taken from the same array the
        // block request uses.
        MessageDigest digest = MessageDigest.getInstance("MD5");
        return Base64.encodeToString(digest.digest(blockData), Base64.NO_WRAP);
    }

    private static File getCacheDir() {
        return new File(FoundationContextHolder.getContext().getCacheDir(), CACHE_DIR_NAME);
    }

    /**
     * Where the compressed copy of the video goes: the cache folder, named after the original
     * and the time.
     */
    public static String getFileEditCachePath(String filePath) {
        File dir = getCacheDir();
        if (!dir.exists()) {
            // The folder is created on first use, since clearCacheDir may have emptied it or it
            // may never have existed.
            dir.mkdirs();
        }
        String name = TextUtils.isEmpty(filePath) ? "video" : new File(filePath).getName();
        int dot = name.lastIndexOf('.');
        // A dot at position 0, as in ".clip", is kept in the name, so the name never becomes
        // empty.
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        // The time suffix keeps two copies of the same original apart, unless they fall in the
        // same millisecond. Example: clip.mov → clip_1700000000000.mp4.
        return new File(dir, name + "_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }

    /**
     * Deletes the compressed copies left in the cache folder.
     */
    public static void clearCacheDir() {
        File[] files = getCacheDir().listFiles();
        // listFiles gives null when the folder is absent or cannot be read; there is nothing to
        // delete then.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Only entries directly in the folder are deleted, and a failed delete is ignored.
            file.delete();
        }
    }

    /**
     * Hands the size of the original file to the traces.
     */
    public static void updateFileBaseInfo(String filePath) {
        // A null, empty or missing path traces a size of 0.
        VideoUploadTraceUtil.setFileSize(!TextUtils.isEmpty(filePath) && new File(filePath).exists() ? new File(filePath).length() : 0);
    }

    /**
     * Hands the size, width, height and bitrate of the file actually uploaded to the traces; a
     * value that can't be read stays 0.
     */
    public static void updateTrulyUploadFileBaseInfo(String trulyUploadFilePath) {
        if (TextUtils.isEmpty(trulyUploadFilePath) || !new File(trulyUploadFilePath).exists()) {
            // Clears the last file's facts so that later traces do not carry them over.
            VideoUploadTraceUtil.clearTrulyUploadVideoInfo();
            return;
        }
        long size = new File(trulyUploadFilePath).length();
        long width = 0;
        long height = 0;
        long bitrate = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(trulyUploadFilePath);
            width = parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            bitrate = parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
        } catch (Exception ignored) {
        } finally {
            try {
                // Release has its own try so that a failure there does not lose the values already
                // read.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        VideoUploadTraceUtil.setTrulyUploadVideoInfo(size, width, height, bitrate);
    }

    private static long parseLong(String value) {
        try {
            // Null, empty or non-numeric metadata gives 0.
            return TextUtils.isEmpty(value) ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
