package ctrip.android.basebusiness.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import ctrip.foundation.FoundationContextHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Downloads a file from a URL into the app's documents folder (a sub folder may be given), and
 * tells whether a URL is being downloaded or its file is already there.
 */
public class DownloadFileManager {

    private static final DownloadFileManager instance = new DownloadFileManager();

    /**
     * URLs whose download is under way. The set is synchronized because downloadFile runs on the
     * callers' own threads. A URL is added before its request and removed on success or failure.
     */
    private final Set<String> downloading = Collections.synchronizedSet(new HashSet<String>());

    public interface DownloadFileCallback {
        void beginDownload(String savePath);

        void downloadSucceed(String savePath);

        void downloadFail(String savePath, String failInfo);
    }

    public static DownloadFileManager getInstance() {
        return instance;
    }

    public boolean isDownloading(String url) {
        return url != null && downloading.contains(url);
    }

    public boolean downloadFileIsExist(String url, String saveFileName, String extraDirName) {
        File file = new File(getSavePath(url, saveFileName, extraDirName));
        return file.exists() && file.length() > 0;
    }

    /**
     * Where the file of url is saved: documents folder / extraDirName / saveFileName; with no
     * file name given, the last segment of the URL's path.
     */
    public String getSavePath(String url, String saveFileName, String extraDirName) {
        Context context = FoundationContextHolder.getContext();
        // The external files dir is null when shared storage is not available; the internal files
        // dir is used then.
        File root = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        if (root == null) {
            root = new File(context.getFilesDir(), Environment.DIRECTORY_DOCUMENTS);
        }
        File dir = TextUtils.isEmpty(extraDirName) ? root : new File(root, extraDirName);
        String name = saveFileName;
        if (TextUtils.isEmpty(name) && url != null) {
            String path = url;
            int query = path.indexOf('?');
            if (query >= 0) {
                path = path.substring(0, query);
            }
            name = path.substring(path.lastIndexOf('/') + 1);
        }
        // A URL ending in "/" leaves no name, so the URL's hash code names the file.
        if (TextUtils.isEmpty(name)) {
            name = String.valueOf(url == null ? 0 : url.hashCode());
        }
        return new File(dir, name).getAbsolutePath();
    }

    /** Downloads on the calling thread; call it off the main thread. */
    public void downloadFile(String url, String saveFileName, String extraDirName, DownloadFileCallback callback) {
        String savePath = getSavePath(url, saveFileName, extraDirName);
        // add returns false when the URL is already in the set. A second call for the same URL
        // then fails with "downloading" instead of writing the same file twice. savePath is worked
        // out first so even this failure reports it.
        if (TextUtils.isEmpty(url) || !downloading.add(url)) {
            if (callback != null) {
                callback.downloadFail(savePath, TextUtils.isEmpty(url) ? "empty url" : "downloading");
            }
            return;
        }
        if (callback != null) {
            callback.beginDownload(savePath);
        }
        File target = new File(savePath);
        // The body goes to a ".tmp" file and is renamed only once it is fully read, so
        // downloadFileIsExist never sees a partial file.
        File temp = new File(savePath + ".tmp");
        HttpURLConnection connection = null;
        try {
            File dir = target.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            int code = connection.getResponseCode();
            // Any status but 200 fails the download, 206 and 204 included.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("http " + code);
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            // renameTo's result with an existing target differs by platform, so the old file is
            // deleted first.
            if (target.exists()) {
                target.delete();
            }
            if (!temp.renameTo(target)) {
                throw new IllegalStateException("rename failed");
            }
            // The URL is removed before downloadSucceed, so the callback may start the same URL
            // again.
            downloading.remove(url);
            if (callback != null) {
                callback.downloadSucceed(savePath);
            }
        } catch (Exception e) {
            // A partly written temp file is removed, and the URL can be downloaded again.
            temp.delete();
            downloading.remove(url);
            if (callback != null) {
                callback.downloadFail(savePath, e.getMessage());
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
