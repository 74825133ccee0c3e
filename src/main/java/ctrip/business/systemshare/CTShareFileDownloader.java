/*
 * Fetches a file to share into a per-URL folder under the app's external files directory, and
 * merges concurrent requests for the same URL into one job. startDownloadFile queues each callback
 * under the URL, and only the first caller in a round starts a background job. That job first
 * tries resolveFilePath, which copies a file already on disk or reuses an earlier download.
 * Otherwise it downloads over OkHttp into a ".temp" file and renames that file into place.
 * callbackDownloadResult then hands one result to every queued callback, using the static map
 * guarded by mLock.
 */
package ctrip.business.systemshare;

import android.net.Uri;
import android.text.TextUtils;

import ctrip.android.http.CtripHTTPClientV2;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.cookie.CTCookieManager;
import ctrip.foundation.util.FileUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CTShareFileDownloader {

    /**
     * While bytes are being written or copied they go to the final path plus this suffix, so
     * getLocalFilePath's reuse check never sees a half-written file at the final path.
     */
    private static final String DOWNLOADING_SUFFIX = ".temp";

    public interface FileDownloaderCallback {
        void onDownloadResult(String localPath, String errorMsg);
    }

    /**
     * After a dispatch, a URL's list is emptied but its entry is kept, so an empty list means no
     * job is running for that URL.
     */
    private static final Map<String, List<FileDownloaderCallback>> mCallbacks = new ConcurrentHashMap<String, List<FileDownloaderCallback>>();
    /**
     * Guards the ArrayList values; the concurrent map does not make changes inside those lists
     * thread-safe.
     */
    private static final Object mLock = new Object();

    /**
     * All callers asking for the same URL are queued under that URL, and only a call that finds no
     * pending callbacks starts a background job; that job delivers its result to every callback
     * queued so far and empties the list.
     */
    public static synchronized void startDownloadFile(final CTSystemShareParams params, final CTShareMimeType mimeType,
            FileDownloaderCallback callback) {
        final String downLoadUrl = params.getFileUrl();
        // A null callback or an empty URL is dropped silently, and nothing is ever called back.
        if (callback == null || TextUtils.isEmpty(downLoadUrl)) {
            return;
        }
        boolean startJob;
        synchronized (mLock) {
            List<FileDownloaderCallback> callbackList = mCallbacks.get(downLoadUrl);
            // For example, a second caller arriving while the first job runs finds a list of size
            // 1, so it only appends and waits for the shared result.
            startJob = callbackList == null || callbackList.isEmpty();
            if (callbackList == null) {
                callbackList = new ArrayList<FileDownloaderCallback>();
                callbackList.add(callback);
                mCallbacks.put(downLoadUrl, callbackList);
            } else {
                callbackList.add(callback);
            }
        }
        if (!startJob) {
            return;
        }
        // Copying and network I/O both block, so they run off the caller's thread.
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                // A non-empty path here means a local copy or an earlier completed download, so no
                // request is made.
                String filePath = resolveFilePath(params, mimeType);
                if (!TextUtils.isEmpty(filePath)) {
                    dispatchDownloadResult(downLoadUrl, filePath, null);
                    return;
                }
                String error = null;
                try {
                    filePath = downloadFile(params, mimeType);
                } catch (Exception ex) {
                    filePath = null;
                    error = ex.toString();
                }
                dispatchDownloadResult(downLoadUrl, filePath, error);
            }
        });
    }

    /**
     * 刷新所有的callback，回调
     * 
     * @param downLoadUrl
     * @param filePath
     * @param error
     */
    static void dispatchDownloadResult(String downLoadUrl, String filePath, String error) {
        callbackDownloadResult(downLoadUrl, filePath, error);
    }

    /**
     * 从网络下载文件
     * @param params
     * @param mimeType
     * @return 下载到本地的文件路径
     */
    static String downloadFile(CTSystemShareParams params, CTShareMimeType mimeType) throws Exception {
        return downloadRemoteFile(params, mimeType);
    }

    /**
     * The list is copied and cleared under the lock, and callbacks run outside it. A callback that
     * calls startDownloadFile again for the same URL finds an empty list and starts a fresh job
     * instead of joining the one being delivered.
     */
    private static void callbackDownloadResult(String downLoadUrl, String filePath, String error) {
        List<FileDownloaderCallback> cbList = new ArrayList<FileDownloaderCallback>();
        synchronized (mLock) {
            List<FileDownloaderCallback> callbackList = mCallbacks.get(downLoadUrl);
            if (callbackList != null) {
                cbList.addAll(callbackList);
                callbackList.clear();
            }
        }
        for (FileDownloaderCallback callback : cbList) {
            callback.onDownloadResult(filePath, error);
        }
    }

    private static String downloadRemoteFile(CTSystemShareParams params, CTShareMimeType mimeType) throws Exception {
        String url = params.getFileUrl();
        OkHttpClient client = CtripHTTPClientV2.getInstance().getOkHttpClient();
        Request.Builder builder = new Request.Builder();
        Request request = builder.url(params.getFileUrl()).build();
        // The cookie header is added only when the cookie manager has a value for the URL. Any
        // error during lookup is swallowed and the request goes out without cookies.
        try {
            if (CTCookieManager.getCookie(url) != null) {
                request = builder.url(params.getFileUrl())
                    .header("cookie", filterInvalidChar(CTCookieManager.getCookie(url)))
                    .build();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        Response response = client.newCall(request).execute();
        int responseCode = response.code();
        // Only exactly 200 counts as success; other 2xx codes such as 206 are treated as errors.
        if (responseCode != 200) {
            throw new Exception("responseCode error " + responseCode);
        }
        String contentType = response.header("content-type");
        // A JSON body is rejected so it is never saved as the shared file.
        if (contentType != null && contentType.startsWith("application/json")) {
            throw new Exception("contentType error " + contentType);
        }

        InputStream stream = response.body().byteStream();
        if (stream == null) {
            throw new RuntimeException("stream is null");
        }
        // getCompleteFilePath, called inside this, also creates the per-URL parent directory.
        String localSavePath = getTempFilePath(params, mimeType);
        FileOutputStream outputStream = new FileOutputStream(localSavePath);

        byte[] buf = new byte[1024 * 4];
        int len = -1;
        while ((len = stream.read(buf)) != -1) {
            outputStream.write(buf, 0, len);
        }
        try {
            stream.close();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String finalPath = null;
        // An empty download leaves the temp file behind and returns null with no error. A failed
        // rename also returns null.
        if (isFileNotEmpty(localSavePath)) {
            finalPath = getCompleteFilePath(params, mimeType);
            boolean ret = new File(localSavePath).renameTo(new File(finalPath));
            if (!ret) {
                return null;
            }
        }
        return finalPath;
    }

    private static String filterInvalidChar(String cookie) {
        if (TextUtils.isEmpty(cookie)) {
            return cookie;
        }
        try {
            for (int i = 0, n = cookie.length(); i < n; i++) {
                char c = cookie.charAt(i);
                // Cuts the cookie at the first control character other than tab ('\011'), or at
                // any character of DEL ('\177') or above. For example, "a=1\nb=2" becomes "a=1".
                if (c <= '\037' && c != '\011' || c >= '\177') { //控制字符或非7位ASCII字符
                    return cookie.substring(0, i);
                }
            }
        } catch (Exception e) {
            LogUtil.e("CtripHTTPClientV2", "filterInvalidChar exception.", e);
        }
        return cookie;
    }

    private static String getTempFilePath(CTSystemShareParams params, CTShareMimeType mimeType) {
        return getCompleteFilePath(params, mimeType) + DOWNLOADING_SUFFIX;
    }

    /**
     * 本地文件下载路径path: /share/images/filedownload/md5(download_url)/filename
     * @param params
     * @param mimeType
     * @return
     */
    private static String getCompleteFilePath(CTSystemShareParams params, CTShareMimeType mimeType) {
        // The name is chosen in this order: the base name of the given file name; then, when
        // CTSystemShare.userSystemShareSendFile() is true, the last URL path segment; then the
        // URL's MD5 plus the MIME suffix. For example, ".../docs/b.pdf" with no file name gives
        // "b.pdf" when that flag is set.
        String fileName = getBaseName(params.getFileName());
        if (TextUtils.isEmpty(fileName) && CTSystemShare.userSystemShareSendFile()) {
            fileName = getBaseName(getFileNameFromUrl(params.getFileUrl()));
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = getMD5(params.getFileUrl()) + "." + mimeType.getSuffix();
        }
        // The folder is keyed by the URL's MD5, so different URLs with the same file name do not
        // overwrite each other. The result of mkdirs is not checked.
        String targetPath = FoundationContextHolder.getContext().getExternalFilesDir(null) + "/share/images/filedownload/" + getMD5(params.getFileUrl()) + "/" + fileName;
        File targetFile = new File(targetPath);
        if (!targetFile.getParentFile().exists()) {
            targetFile.getParentFile().mkdirs();
        }
        return targetPath;
    }

    private static String getBaseName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return fileName;
        }
        // Removes any directory part, so "../x.png" becomes "x.png" and stays inside the target
        // folder.
        String name = new File(fileName).getName();
        // These names would point at a directory, so an empty string is returned and the caller
        // falls back to the next naming choice.
        if (".".equals(name) || "..".equals(name)) {
            return "";
        }
        return name;
    }

    private static String getFileNameFromUrl(String downloadUrl) {
        try {
            Uri uri = Uri.parse(downloadUrl);
            String path = uri.getPath();
            // A path with no slash returns an empty string, and any exception, such as a null
            // path, returns null. Both lead to the MD5-based name.
            int lastSegCharIndex = path.lastIndexOf("/");
            if (lastSegCharIndex < 0) {
                return "";
            }
            return path.substring(lastSegCharIndex + 1);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取本地已有的文件路径，不存在时返回null
     * @param params
     * @param mimeType
     * @return
     */
    static String resolveFilePath(CTSystemShareParams params, CTShareMimeType mimeType) {
        return getLocalFilePath(params, mimeType);
    }

    private static String getLocalFilePath(CTSystemShareParams params, CTShareMimeType mimeType) {
        String localPath = null;
        String finalPath;
        try {
            // When the "URL" is an existing file path, it is copied through the temp path and
            // renamed into the cache folder. If the copy or the rename fails, null is returned and
            // the caller then tries a download.
            if (isLocalFile(params.getFileUrl())) {
                localPath = getTempFilePath(params, mimeType);
                boolean ret = FileUtil.copyFile(new File(params.getFileUrl()).getAbsolutePath(), localPath);
                if(ret) {
                    finalPath = getCompleteFilePath(params, mimeType);
                    boolean isRename = new File(localPath).renameTo(new File(finalPath));
                    if (isRename) {
                        return finalPath;
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            }
            finalPath = getCompleteFilePath(params, mimeType);
            // Reuses a non-empty file left by an earlier successful download of the same URL and
            // name.
            if (isFileNotEmpty(finalPath)) {
                return finalPath;
            }
        } catch (Exception ex) {
            return null;
        }
        // localPath is set only in the local-file branch, which always returns, so this line
        // returns null.
        return localPath;
    }



    private static boolean isFileNotEmpty(String localSavePath) {
        try {
            if (!TextUtils.isEmpty(localSavePath)) {
                File saveFile = new File(localSavePath);
                if (saveFile.exists() && saveFile.length() > 0) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    static boolean isLocalFile(String imagePath) {
        try {
            File file = new File(imagePath);
            // Any exception, such as the NullPointerException from a null path, counts as "not a
            // local file".
            return file.exists();
        } catch (Exception e) {
            return false;
        }
    }

    private static String getMD5(String value) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");

            // getBytes uses the platform default charset, and any failure returns null.
            return bytesToHexString(digest.digest(value.getBytes()));
        } catch (Exception e) {
            return null;
        }
    }

    private static String bytesToHexString(byte[] src) {
        StringBuffer stringBuilder = new StringBuffer();
        for (Byte b : src) {
            // A Byte formatted with %02x prints its unsigned value, so -1 becomes "ff" and 10
            // becomes "0a". A 16-byte MD5 digest gives 32 hex characters.
            stringBuilder.append(String.format("%02x", b));
        }
        return stringBuilder.toString();
    }
}
