/*
 * Downloads a remote file through the IM HTTP client, writes it under the app's external documents
 * directory in a Ctrip/im subfolder, and reports the outcome as a DownResultInfo through an
 * IMResultCallBack. downloadFile starts the request, and its response callback hands a successful
 * body to saveFile. Every outcome ends in downloadCallBack, which maps the boolean result to
 * SUCCESS or FAILED. Local names come from generalFileName, so they are derived from the URL
 * rather than from the server's file name. preLoadAudioFile uses downloadFile to fetch a voice
 * message before playback, logs monitor events with timing, retries once, and stores the local
 * path in the message database.
 */
package ctrip.android.imkit.implus;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.android.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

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

import okhttp3.Response;

// for document download
public class EBKFileDownload {
    /**
     * Consulted by each PatchProxy.proxy call in this class; when that dispatch reports
     * isSupported, the method returns early without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

   private final String TAG = "EBKFileDownload";

    /**
     * Packs the outcome into a fresh DownResultInfo and forwards it with the exception. The
     * callback is invoked without a null check, so every caller must supply one.
     */
    private static void downloadCallBack(String localPath, String remoteFilePath, boolean res, IMResultCallBack<DownResultInfo> resultInfoIMResultCallBack, Exception e) {
        if (PatchProxy.proxy(new Object[]{localPath, remoteFilePath, new Byte(res ? (byte)1 : (byte)0), resultInfoIMResultCallBack, e}, null, changeQuickRedirect, true, 18567,
                new Class[]{String.class, String.class, boolean.class, IMResultCallBack.class, Exception.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14151);
        DownResultInfo info = new DownResultInfo();
        info.downResult = res;
        info.localFilePath = localPath;
        info.remoteFilePath = remoteFilePath;
        // Every failure call in this class passes null for both paths, so a FAILED result never
        // carries file locations.
        if (res) {
            resultInfoIMResultCallBack.onResult(IMResultCallBack.ErrorCode.SUCCESS, info, e);
        } else {
            resultInfoIMResultCallBack.onResult(IMResultCallBack.ErrorCode.FAILED, info, e);
        }
        AppMethodBeat.o(14151);
    }

    /**
     * Asynchronous except on an empty URL; the result arrives through the callback given to
     * IMHttpClientManager.excuteDownload, not as a return value.
     */
    public static void downloadFile(String remoteFilePath, IMResultCallBack<DownResultInfo> result) {
        if (PatchProxy.proxy(new Object[]{remoteFilePath, result}, null, changeQuickRedirect, true, 18566,
                new Class[]{String.class, IMResultCallBack.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14149);
        // A null or empty URL fails at once on the calling thread, with null paths and a null
        // exception, and no request is made.
        if (TextUtils.isEmpty(remoteFilePath)) {
            downloadCallBack(null, null,  false, result, null);
            AppMethodBeat.o(14149);
            return;
        }
        IMHttpClientManager.instance().excuteDownload(remoteFilePath, new IMResultCallBack<Response>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(IMResultCallBack.ErrorCode code, Response response, Exception exception) {
                if (PatchProxy.proxy(new Object[]{code, response, exception}, this, changeQuickRedirect, false, 18574,
                        new Class[]{IMResultCallBack.ErrorCode.class, Response.class, Exception.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(14132);
                // Requires both a SUCCESS code and a non-null response; anything else reports
                // failure and passes the client's exception through unchanged.
                if (code == IMResultCallBack.ErrorCode.SUCCESS && response != null) {
                    saveFile(remoteFilePath, response, result);
                } else {
                    downloadCallBack(null, null, false, result, exception);
                }
                AppMethodBeat.o(14132);
            }

        });
        AppMethodBeat.o(14149);
    }


    /**
     * Streams the response body to a file named by generalFileName. It reports success only after
     * the whole body has been copied and flushed.
     */
    private static void saveFile(String remoteFilePath, Response response, IMResultCallBack<DownResultInfo> resultInfoIMResultCallBack) {
        InputStream is = null;
        byte[] buf = new byte[1024];
        int len = 0;
        FileOutputStream fos = null;
        if (PatchProxy.proxy(new Object[]{remoteFilePath, response, resultInfoIMResultCallBack}, null, changeQuickRedirect, true, 18568,
                new Class[]{String.class, Response.class, IMResultCallBack.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14153);
        try {
            is = response.body().byteStream();
            long total = response.body().contentLength();
            // The path is built by string concatenation, and the mkdirs result is not checked. If
            // the directory cannot be created, FileOutputStream throws, and the catch below
            // reports the failure.
            File pathDir = new File(FoundationContextHolder.getContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/Ctrip/im/");
            if (!pathDir.exists()) {
                pathDir.mkdirs();
            }
            String fileName = generalFileName(remoteFilePath);
            File file = new File(pathDir, fileName);
            // FileOutputStream truncates any existing file, so downloading the same URL again
            // overwrites the earlier copy.
            fos = new FileOutputStream(file);

            // Copies in 1024-byte chunks until read returns -1, so the body's length header plays
            // no part in when copying stops.
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            // The success callback runs here, inside the try, before the finally block closes the
            // streams.
            fos.flush();
            // 下载完成
            downloadCallBack(file.getAbsolutePath(), remoteFilePath, true, resultInfoIMResultCallBack, null);
        } catch (Exception e) {
            // Any exception during the save, including a missing body, reports failure with both
            // paths null and the exception attached.
            downloadCallBack(null, null, false, resultInfoIMResultCallBack, e);
        } finally {
            // Each stream is closed in its own try, so a failure closing the input still lets the
            // output close; errors from closing are swallowed.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {

            }
            try {
                if (fos != null) {
                    fos.close();
                }

            } catch (Exception e) {

            }
            AppMethodBeat.o(14153);
        }
    }


    public static String generalFileName(String url) {
        String fileName = "";
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 18569,
                new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(14154);
        // The suffix is taken from the last path segment only; without an extension there it is
        // empty.
        String path = Uri.parse(url).getPath();
        // A null path is treated as empty, which gives an empty suffix.
        if (path == null) {
            path = "";
        }
        int dot = path.lastIndexOf(".");
        // In "/a.b/file" the last dot comes before the last slash, so the suffix is empty; a dot
        // in a directory name is never taken as an extension.
        String suffix = dot > path.lastIndexOf("/") ? path.substring(dot) : "";
        // The hash covers the whole URL including its query, so two URLs that differ only in their
        // query get different names that share the same suffix.
        fileName = StringUtils.hash(url) + suffix;
        AppMethodBeat.o(14154);
        return fileName;
    }

    /**
     * Returns false instead of throwing on bad input. For example, a null name makes the File
     * constructor throw NullPointerException, which is logged here and turned into false.
     */
    public static boolean isExistFile(String fullName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fullName}, null, changeQuickRedirect, true, 18570,
                new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(14157);
        File file = null;
        boolean exists;
        try {
            file = new File(fullName);
            exists = file.exists();
        } catch (Exception e) {
            LogUtils.d("File exits"+e.getMessage());
            e.printStackTrace();
            AppMethodBeat.o(14157);
            return false;
        }
        AppMethodBeat.o(14157);
        return exists;
    }


    /**
     * Result holder handed to download callbacks. When downResult is true, localFilePath is an
     * absolute path and remoteFilePath is the requested URL.
     */
    public static class DownResultInfo {
        public boolean downResult;
        public String localFilePath;
        public String remoteFilePath;

    }

    /**
     * 将audio 文件提前下载 下来，防止说话开始暂无法响应
     */

    public static void preLoadAudioFile(IMMessage message, boolean needRetry, IMAudioMessage audioMessage) {
        if (PatchProxy.proxy(new Object[]{message, new Byte(needRetry ? (byte)1 : (byte)0), audioMessage}, null, changeQuickRedirect, true, 18571,
                new Class[]{IMMessage.class, boolean.class, IMAudioMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14161);
        // Flow: return if there is no URL or if the file at the stored path already exists.
        // Otherwise log a start event, download, and on success record the path. On failure, retry
        // once when needRetry is set, or else log the failure.
        final String url = audioMessage.getUrl();
        String localPath = audioMessage.getPath();
        // Built before the early returns, but it only takes effect on success with a non-empty
        // path. It then maps url to path in Constants.preLoadAudios when that map exists, sets the
        // path on audioMessage, and persists it by partner JId and message id.
        IMAudioPlayAndLoadCallback callback = new IMAudioPlayAndLoadCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDownloadStarted() {

            }

            @Override
            public void onDownloadComplete(boolean success, String localPath) {
                if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte)1 : (byte)0), localPath}, this, changeQuickRedirect, false, 18576,
                        new Class[]{boolean.class, String.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(14134);
                if (success && !TextUtils.isEmpty(localPath)) {
                    if (Constants.preLoadAudios != null) {
                        Constants.preLoadAudios.put(url, localPath);
                    }
                    audioMessage.setPath(localPath);
                    CTChatMessageDbStore.instance().updateAudioLocalPathForConversationAndMsgId(message.getPartnerJId(), message.getMessageId(), audioMessage);
                }
                AppMethodBeat.o(14134);
            }

            @Override
            public void onAudioStarted() {

            }

            @Override
            public void onAudioFinished() {

            }

            @Override
            public void onAudioStop() {

            }
        };
        // With no URL there is nothing to fetch, and no event is logged.
        if (TextUtils.isEmpty(url)) {
            AppMethodBeat.o(14161);
            return;
        }
        File tempFile = null;
        if (!TextUtils.isEmpty(localPath)) {
            tempFile = new File(localPath);
        }
        // A file already at the recorded local path means the audio is present, so no download or
        // logging happens.
        if (tempFile != null && tempFile.exists()) {
            AppMethodBeat.o(14161);
            return;
        }
        callback.onDownloadStarted();
        // This one map is reused by the start event and by the later success, retry or failure
        // event, so the outcome events carry the start fields plus whatever keys are added
        // afterwards.
        final Map<String, String> params = new HashMap<>();
        params.put("audioUrl", url);
        params.put("preLoad", "1");
        params.put("msgId", message.getMessageId());
        params.put("localId", message.getLocalId());
        params.put("bizType", message.getBizType());
        params.put("duration", "" + audioMessage.getDuration());
        params.put("realSize", "" + audioMessage.getSize());
        IMActionLogUtil.logMonitor("o_im_audio_download", (double) 0, params);
        // The start time in milliseconds; each outcome event logs the time elapsed since this
        // moment as its value.
        final long current = System.currentTimeMillis();
        downloadFile(url, new IMResultCallBack<DownResultInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(IMResultCallBack.ErrorCode errorCode, DownResultInfo downResultInfo, Exception e) {
                if (PatchProxy.proxy(new Object[]{errorCode, downResultInfo, e}, this, changeQuickRedirect, false, 18577,
                        new Class[]{IMResultCallBack.ErrorCode.class, DownResultInfo.class, Exception.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(14142);
                String localPath = downResultInfo.localFilePath;
                long time = System.currentTimeMillis() - current;
                // Success needs both the SUCCESS code and a non-empty local path; anything else
                // takes the failure branch.
                if (errorCode == IMResultCallBack.ErrorCode.SUCCESS && !TextUtils.isEmpty(localPath)) {
                    File tempFile = new File(localPath);
                    if (tempFile.exists()) {
                        try {
                            // Records the number of bytes actually on disk, next to the realSize
                            // taken from the message.
                            params.put("dLoadSize", "" + tempFile.length());
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                    }
                    IMActionLogUtil.logMonitor("o_im_audio_download_success", (double) time, params);
                    if (callback != null) {
                        callback.onDownloadComplete(true, localPath);
                    }
                } else {
                    params.put("audioPath", localPath);
                    if (e != null) {
                        // Combines the message and the cause; for example, an exception with
                        // message "timeout" and no cause gives "timeout & null".
                        params.put("failReason", e.getMessage() + " & " + e.getCause());
                    } else {
                        params.put("failReason", "");
                    }
                    // The recursive call passes needRetry as false, so there is at most one retry.
                    // The retry builds its own params and start time, and it checks the local file
                    // again.
                    if (needRetry) {
                        IMActionLogUtil.logMonitor("o_im_audio_download_retry", (double) time, params);
                        preLoadAudioFile(message, false, audioMessage);
                        AppMethodBeat.o(14142);
                        return;
                    }
                    // Final failure: the callback receives false and a null path, so
                    // onDownloadComplete leaves the message and the cache unchanged.
                    IMActionLogUtil.logMonitor("o_im_audio_download_fail", (double) time, params);
                    if (callback != null) {
                        callback.onDownloadComplete(false, downResultInfo.localFilePath);
                    }
                }
                AppMethodBeat.o(14142);
            }
        });
        AppMethodBeat.o(14161);
    }
}
