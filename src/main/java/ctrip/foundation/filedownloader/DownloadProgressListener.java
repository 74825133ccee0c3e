package ctrip.foundation.filedownloader;

import java.util.Map;

/**
 * Told how a FileDownloaderManager download goes: bytes received of the total, the saved file's path at
 * the end, failure, and the download's trace data (a key and its values).
 */
public interface DownloadProgressListener {
    void onDownLoadFail();

    void onDownloadFinish(String filePath);

    /**
     * total is -1 when the server sends no length. Called on the download's background thread.
     */
    void onDownloadSize(int received, int total);

    /**
     * data is the trace key; log holds that trace's values.
     */
    void onSetUbtData(String data, Map<String, String> log);
}
