package com.ctrip.ebooking.aphone.ui.video.model;

/**
 * The outcome of uploading one local file: the path it was read from and the URL the store gave
 * back (null when the upload failed).
 */
public class EBKUploadResult {
    public String filePath;
    /**
     * Null when the upload failed; toImagesJson and toJsonArray skip such results.
     */
    public String url;

    public EBKUploadResult(String filePath, String url) {
        this.filePath = filePath;
        this.url = url;
    }
}
