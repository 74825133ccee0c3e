/*
 * Downloads a remote file through the IM HTTP client, streams the response body into the app's
 * external documents folder under a random name that keeps the remote extension, and reports a
 * DownResultInfo through a callback. downloadFile starts the request, saveFile writes the bytes,
 * and downloadCallBack builds the result and maps it to SUCCESS or FAILED. preLoadAudioFile uses
 * downloadFile to fetch an audio message's file before playback when no local copy exists. It then
 * stores the path in Constants.preLoadAudios and the message store, logs monitor events, and
 * retries once when needRetry is true.
 */
package ctrip.android.imkit.implus;

import android.os.Environment;
import android.text.TextUtils;

import ctrip.android.imlib.sdk.callback.IMAudioPlayAndLoadCallback;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.communication.http.IMHttpClientManager;
import ctrip.android.imlib.sdk.db.store.CTChatMessageDbStore;
import ctrip.android.imlib.sdk.model.IMAudioMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.utils.Constants;
import ctrip.android.imlib.sdk.utils.LogUtils;
import ctrip.foundation.FoundationContextHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Response;

public class CtripFileDownload {

    private final String TAG = "CtripFileUploader";

    /**
     * Result handed to every download callback; on any failure both paths are null and downResult
     * is false.
     */
    public static class DownResultInfo {

        public String localFilePath;

        public String remoteFilePath;

        public boolean downResult;

    }

    /**
     * An empty or null url fails at once without any network call; otherwise the result arrives
     * from the excuteDownload callback. The callback must be non-null, since downloadCallBack
     * calls it directly.
     */
    public static void downloadFile(final String url, final IMResultCallBack<DownResultInfo> callback) {
        if (TextUtils.isEmpty(url)) {
            downloadCallBack(null, null, false, callback, null);
            return;
        }
        IMHttpClientManager.instance().excuteDownload(url, new IMResultCallBack<Response>() {
            @Override
            public void onResult(ErrorCode errorCode, Response response, Exception exception) {
                // A non-success code or a null response is reported as a failure carrying the
                // client's exception, if any.
                if (errorCode == ErrorCode.SUCCESS && response != null) {
                    saveFile(url, response, callback);
                } else {
                    downloadCallBack(null, null, false, callback, exception);
                }
            }
        });
    }

    /**
     * Always builds a non-null DownResultInfo, so callers can read its fields even on failure;
     * preLoadAudioFile relies on this when it reads localFilePath.
     */
    private static void downloadCallBack(String localFilePath, String remoteFilePath, boolean downResult, IMResultCallBack<DownResultInfo> callback, Exception e) {
        DownResultInfo downResultInfo = new DownResultInfo();
        downResultInfo.downResult = downResult;
        downResultInfo.localFilePath = localFilePath;
        downResultInfo.remoteFilePath = remoteFilePath;
        if (downResult) {
            callback.onResult(IMResultCallBack.ErrorCode.SUCCESS, downResultInfo, e);
        } else {
            callback.onResult(IMResultCallBack.ErrorCode.FAILED, downResultInfo, e);
        }
    }


    /**
     * Copies the body in 1024-byte chunks; any exception, such as a null body, a missing context
     * or a write error, is turned into a failure result carrying that exception.
     */
    private static void saveFile(final String remoteFilePath, Response response, IMResultCallBack<DownResultInfo> callback) {
        InputStream is = null;
        byte[] buf = new byte[1024];
        int len = 0;
        FileOutputStream fos = null;
        try {
            is = response.body().byteStream();
            long total = response.body().contentLength();
            // Target folder is the external documents directory plus "/Ctrip/im/", created on
            // first use.
            File file = new File(FoundationContextHolder.getContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/Ctrip/im/");

            if (!file.exists()) {
                file.mkdirs();
            }
            // Each call gets a fresh UUID name, so repeated downloads of the same URL create new
            // files and never overwrite earlier ones.
            String imageName = generalFileName(remoteFilePath);
            File iamgeFile = new File(file, imageName);
            fos = new FileOutputStream(iamgeFile);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            // Success is reported only after the whole stream is written and flushed, with the
            // absolute path of the new file.
            downloadCallBack(iamgeFile.getAbsolutePath(), remoteFilePath, true, callback, null);
        } catch (Exception e) {
            downloadCallBack(null, null, false, callback, e);
        } finally {
            // Close errors are swallowed so they cannot replace the result that has already been
            // delivered.
            try {
                if (is != null)
                    is.close();
            } catch (Exception e) {
            }
            try {
                if (fos != null)
                    fos.close();
            } catch (Exception e) {
            }
        }
    }

    // random name that keeps the remote file's extension
    private static String generalFileName(String remoteFilePath) {
        int slash = remoteFilePath.lastIndexOf("/");
        int dot = remoteFilePath.lastIndexOf(".");
        String suffix = dot > slash ? remoteFilePath.substring(dot) : "";
        return UUID.randomUUID().toString() + suffix;
    }

    /**
     * Returns false instead of throwing; a null path makes the File constructor throw, so it also
     * yields false.
     */
    public static boolean isExistFile(String filePath) {
        try {
            return new File(filePath).exists();
        } catch (Exception e) {
            LogUtils.d("File exits" + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

    public static void preLoadAudioFile(final IMMessage chatMessage, final boolean needRetry, final IMAudioMessage audioMessage) {
        final String url = audioMessage.getUrl();
        final String path = audioMessage.getPath();
        // Only onDownloadComplete does work; the playback and start hooks are empty.
        final IMAudioPlayAndLoadCallback callback = new IMAudioPlayAndLoadCallback() {
            @Override
            public void onAudioStarted() {

            }

            @Override
            public void onAudioStop() {

            }

            @Override
            public void onAudioFinished() {

            }

            @Override
            public void onDownloadStarted() {

            }

            @Override
            public void onDownloadComplete(boolean success, String path) {
                if (success && !TextUtils.isEmpty(path)) {
                    // Maps the url to the local path in the shared preload map, then writes the
                    // path onto the message and stores it under the partner JId and message id.
                    if (Constants.preLoadAudios != null) {
                        Constants.preLoadAudios.put(url, path);
                    }
                    audioMessage.setPath(path);
                    CTChatMessageDbStore.instance().updateAudioLocalPathForConversationAndMsgId(chatMessage.getPartnerJId(), chatMessage.getMessageId(), audioMessage);
                }
            }
        };
        // Nothing is downloaded without a url, or when a file already exists at the message's
        // stored path.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        File target = null;
        if (!TextUtils.isEmpty(path)) {
            target = new File(path);
        }
        if (target != null && target.exists()) {
            return;
        }
        callback.onDownloadStarted();
        // One map is shared by all monitor events of this attempt; later events add dLoadSize, or
        // audioPath and failReason, to it.
        final Map params = new HashMap();
        params.put("audioUrl", url);
        params.put("preLoad", "1");
        params.put("msgId", chatMessage.getMessageId());
        params.put("localId", chatMessage.getLocalId());
        params.put("bizType", chatMessage.getBizType());
        params.put("duration", "" + audioMessage.getDuration());
        params.put("realSize", "" + audioMessage.getSize());
        IMActionLogUtil.logMonitor("o_im_audio_download", 0, params);
        // downTime is measured from here, just before the request starts, until its result
        // arrives.
        final long startTime = System.currentTimeMillis();
        downloadFile(url, new IMResultCallBack<DownResultInfo>() {
            @Override
            public void onResult(ErrorCode errorCode, DownResultInfo downResultInfo, Exception exception) {
                // downResultInfo is never null here, because downloadCallBack always creates it.
                String audioPath = downResultInfo.localFilePath;
                long downTime = System.currentTimeMillis() - startTime;
                if (errorCode == ErrorCode.SUCCESS && !TextUtils.isEmpty(audioPath)) {
                    File audioFile = new File(audioPath);
                    if (audioFile.exists()) {
                        try {
                            params.put("dLoadSize", "" + audioFile.length());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    IMActionLogUtil.logMonitor("o_im_audio_download_success", downTime, params);
                    if (callback != null) {
                        callback.onDownloadComplete(true, audioPath);
                    }
                } else {
                    params.put("audioPath", audioPath);
                    params.put("failReason", exception != null ? (exception.getMessage() + " & " + exception.getCause()) : "");
                    // The retry calls this method again with needRetry false, so there are at most
                    // two attempts. The retry checks url and path again and logs a new start event
                    // with fresh params.
                    if (needRetry) {
                        IMActionLogUtil.logMonitor("o_im_audio_download_retry", downTime, params);
                        preLoadAudioFile(chatMessage, false, audioMessage);
                    } else {
                        IMActionLogUtil.logMonitor("o_im_audio_download_fail", downTime, params);
                        if (callback != null) {
                            // On failure localFilePath is null, so the callback receives success
                            // false with a null path.
                            callback.onDownloadComplete(false, downResultInfo.localFilePath);
                        }
                    }
                }
            }
        });

    }

}
