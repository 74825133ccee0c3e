package ctrip.android.service.appupgrade;

import java.util.Map;

/**
 * Told how an APK download goes: its progress in bytes, its end (the saved file's path, to be installed)
 * or failure, and the trace data of the download.
 */
public interface AppDownloadCallBack {
    void onDownloadFail();

    void onDownloadFinish(String filePath);

    /**
     * Both are bytes; as ints they can't exceed about 2 GB.
     */
    void onDownloadingSize(int received, int total);

    void onLogUbt(String data, Map<String, String> log);
}
