package ctrip.business.filedownloader;

/** Told, on the main thread, how a download goes: progress in bytes, the saved file's path, or the error. */
public interface DownloadCallback {

    void onProgress(long download, long total);

    void onSuccess(String filePath);

    /**
     * A cancel also arrives here, with the code CODE_CANCELED.
     */
    void onError(DownloadException e);
}
