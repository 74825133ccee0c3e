package ctrip.business.pic.album.ui;

/**
 * Result of compressing a selected video: the compressed file's path, empty when the video
 * was not compressed.
 */
public interface SelectVideoCompressCallback {
    /**
     * Test path for empty before using it as a file.
     */
    void onResult(String path);
}
