package ctrip.foundation.filedownloader;

import android.content.Context;
import android.text.TextUtils;

import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file to a given dir and name (over OkHttp, on a background thread), checks it against the
 * md5 it should have, and tells the listener its progress and end. A file already there with that md5 is
 * not downloaded again; a url already downloading is not started twice.
 */
public class FileDownloaderManager {
    private static final String TAG = "FileDownloaderManager";
    private static final String UBT_KEY = "o_file_download_result";
    private static final FileDownloaderManager INSTANCE = new FileDownloaderManager();

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();
    private final Set<String> downloading = ConcurrentHashMap.newKeySet();

    public static FileDownloaderManager getInstance() {
        return INSTANCE;
    }

    public void download(Context context, final String saveFileName, final String dirPath, final String url, final String md5,
                         final DownloadProgressListener listener) {
        // Bad arguments return without calling the listener at all.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(saveFileName) || TextUtils.isEmpty(dirPath) || listener == null) {
            return;
        }
        // Keyed by url, not by target file. A second call for a url already in flight returns, and
        // its listener hears nothing.
        if (!downloading.add(url)) {
            return;
        }
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                try {
                    downloadInner(saveFileName, dirPath, url, md5, listener);
                } finally {
                    // Runs even if downloadInner throws, so the url can be downloaded again.
                    downloading.remove(url);
                }
            }
        });
    }

    private void downloadInner(String saveFileName, String dirPath, String url, String md5, DownloadProgressListener listener) {
        long start = System.currentTimeMillis();
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File target = new File(dir, saveFileName);
        // Only a non-empty md5 allows reuse. fileMd5 gives "" on a read error, which never
        // matches, so the file is fetched again.
        if (target.exists() && !TextUtils.isEmpty(md5) && md5.equalsIgnoreCase(fileMd5(target))) {
            log(listener, url, "cached", target.length(), start);
            listener.onDownloadFinish(target.getAbsolutePath());
            return;
        }
        // Bytes go to a .tmp file first, so a broken download never replaces the target.
        File temp = new File(dir, saveFileName + ".tmp");
        Request request = new Request.Builder().url(url).get().build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                log(listener, url, "http " + response.code(), 0, start);
                listener.onDownLoadFail();
                return;
            }
            // contentLength() is -1 when unknown, and that -1 is passed on as total.
            int total = (int) body.contentLength();
            int received = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    received += read;
                    // Called once per read of up to 8192 bytes.
                    listener.onDownloadSize(received, total);
                }
            }
            // With an empty md5 any completed body is accepted.
            if (!TextUtils.isEmpty(md5) && !md5.equalsIgnoreCase(fileMd5(temp))) {
                temp.delete();
                log(listener, url, "md5 mismatch", received, start);
                listener.onDownLoadFail();
                return;
            }
            // The old file is deleted first, so the rename never has to replace an existing file.
            if (target.exists()) {
                target.delete();
            }
            if (!temp.renameTo(target)) {
                temp.delete();
                log(listener, url, "rename failed", received, start);
                listener.onDownLoadFail();
                return;
            }
            log(listener, url, "success", received, start);
            listener.onDownloadFinish(target.getAbsolutePath());
        } catch (IOException e) {
            LogUtil.e(TAG, "download " + url + " failed", e);
            temp.delete();
            log(listener, url, "error " + e.getMessage(), 0, start);
            listener.onDownLoadFail();
        }
    }

    /**
     * size is in bytes, cost in ms since start. A 2048-byte file done in 350 ms logs size "2048",
     * cost "350".
     */
    private static void log(DownloadProgressListener listener, String url, String result, long size, long start) {
        Map<String, String> map = new HashMap<>();
        map.put("url", url);
        map.put("result", result);
        map.put("size", String.valueOf(size));
        map.put("cost", String.valueOf(System.currentTimeMillis() - start));
        listener.onSetUbtData(UBT_KEY, map);
    }

    /**
     * Lowercase hex, 32 characters (byte 0x0A becomes "0a"); "" on any failure.
     */
    private static String fileMd5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
