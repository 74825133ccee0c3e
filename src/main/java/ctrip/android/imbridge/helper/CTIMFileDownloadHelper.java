package ctrip.android.imbridge.helper;

import ctrip.android.imbridge.callback.CTIMDownloadCallback;

/**
 * Downloads files for chat (voice, files, videos); the app sets its implementation in
 * CTIMHelperHolder.
 */
public abstract class CTIMFileDownloadHelper {

    /**
     * Downloads are identified by src, in cancelFileDownload and isFileDownloading alike.
     */
    public abstract void cancelFileDownload(String src);

    public abstract void downloadFile(String src, String fileName, long fileSize, boolean cacheFile, CTIMDownloadCallback callback);

    /**
     * cacheFile is taken here as in downloadFile, so pass the same value to both when asking where
     * a file goes.
     */
    public abstract String generateFilePath(String fileName, String src, boolean cacheFile);

    public abstract boolean isFileDownloading(String src);
}
