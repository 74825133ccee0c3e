package com.chat.util;

import ctrip.android.imbridge.CTIMHelperHolder;
import ctrip.android.imbridge.callback.CTIMDownloadCallback;
import ctrip.android.imbridge.helper.CTIMFileDownloadHelper;

/**
 * Downloads the files of file messages through the app's download helper (CTIMHelperHolder).
 */
public class IMFileDownloader {

    private static final IMFileDownloader instance = new IMFileDownloader();

    public static IMFileDownloader getInstance() {
        return instance;
    }

    /**
     * Looked up on every call, so a helper registered later is picked up; every method copes with
     * there being none.
     */
    private static CTIMFileDownloadHelper helper() {
        return CTIMHelperHolder.getFileDownloadHelper();
    }

    /** Where the file of this url is (or will be) kept. */
    public String getFilePath(String fileName, String url, boolean cacheFile) {
        CTIMFileDownloadHelper helper = helper();
        // Without a helper the path is "" rather than null.
        return helper != null ? helper.generateFilePath(fileName, url, cacheFile) : "";
    }

    public boolean isFileLoading(String url) {
        CTIMFileDownloadHelper helper = helper();
        // Without a helper nothing counts as loading.
        return helper != null && helper.isFileDownloading(url);
    }

    public void downloadFile(String url, String fileName, long fileSize, boolean cacheFile, CTIMDownloadCallback callback) {
        CTIMFileDownloadHelper helper = helper();
        if (helper != null) {
            helper.downloadFile(url, fileName, fileSize, cacheFile, callback);
        } else if (callback != null) {
            // Without a helper the callback hears of it at once rather than waiting. A null
            // callback gets nothing.
            callback.onError(new IllegalStateException("no file download helper"));
        }
    }

    public void cancelFileDownload(String url) {
        CTIMFileDownloadHelper helper = helper();
        if (helper != null) {
            // Without a helper there is nothing to cancel.
            helper.cancelFileDownload(url);
        }
    }
}
