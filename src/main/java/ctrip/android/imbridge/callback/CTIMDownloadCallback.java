package ctrip.android.imbridge.callback;

/**
 * Progress and end of a file download.
 */
public interface CTIMDownloadCallback {

    void onProgress(long loaded, long total);

    void onSuccess(String filePath);

    /**
     * Ends the download without onSuccess; ex carries the cause.
     */
    void onError(Exception ex);
}
