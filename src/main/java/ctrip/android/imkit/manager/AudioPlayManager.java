/*
 * Plays the audio of a chat message, downloading it first when no local copy exists, and relays
 * download and playback events to one IMAudioPlayAndLoadCallback. playAudioAnyway checks the given
 * path. An existing file goes straight to playAudioFromPath; otherwise the message's audio URL is
 * fetched through CtripFileDownload, tracked with logMonitor events, and the downloaded path is
 * then played. A failed download is retried once by calling playAudioAnyway again with retry
 * turned off. Playback goes to the CTChatPlayerManager for the context, which stopAnyway also
 * stops.
 */
package ctrip.android.imkit.manager;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.R;
import ctrip.android.imkit.implus.CtripFileDownload;
import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.imkit.utils.Utils;
import ctrip.android.imlib.sdk.callback.IMAudioPalyCallBack;
import ctrip.android.imlib.sdk.callback.IMAudioPlayAndLoadCallback;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.model.IMAudioMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.support.audio.CTChatPlayerManager;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AudioPlayManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static AudioPlayManager instance;

    /**
     * Returns the lazily created singleton: the first call builds it, and later calls return that
     * same object.
     */
    public static AudioPlayManager instance() {
        // When PatchProxy reports the call as handled, its result replaces the singleton lookup
        // entirely.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18589, new Class[0]);
        if (result.isSupported) {
            return (AudioPlayManager) result.result;
        }
        AppMethodBeat.i(14214);
        if (instance == null) {
            instance = new AudioPlayManager();
        }
        AudioPlayManager audioPlayManager = instance;
        AppMethodBeat.o(14214);
        return audioPlayManager;
    }

    /**
     * Plays filePath when it names an existing file, and otherwise downloads the message audio and
     * plays the result. On the download branch the message content is cast to IMAudioMessage to
     * read its URL, duration and size. needRetry allows one extra download attempt. callback may
     * be null, in which case only the logging and playback happen.
     */
    public void playAudioAnyway(final Context context, final IMMessage message, final String filePath, final boolean needRetry, final IMAudioPlayAndLoadCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, message, filePath, new Byte(needRetry ? (byte) 1 : (byte) 0), callback}, this, changeQuickRedirect, false, 18590, new Class[]{Context.class, IMMessage.class, String.class, Boolean.TYPE, IMAudioPlayAndLoadCallback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14218);
        // A null or empty path is treated the same as a missing file, so both lead to the download
        // branch.
        File file = !TextUtils.isEmpty(filePath) ? new File(filePath) : null;
        if (file == null || !file.exists()) {
            if (callback != null) {
                // Download notifications are posted through ThreadUtils.runOnUiThread rather than
                // called directly.
                ThreadUtils.runOnUiThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18594, new Class[0]).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(14195);
                        callback.onDownloadStarted();
                        AppMethodBeat.o(14195);
                    }
                });
            }
            final IMAudioMessage audioContent = (IMAudioMessage) message.getContent();
            // The download callback captures this same map and reuses it for the success, retry
            // and fail events. Fields added later (dLoadSize, audioPath, failReason) therefore
            // appear only in events logged after they are put.
            final Map hashMap = new HashMap();
            hashMap.put("audioUrl", audioContent.getUrl());
            hashMap.put("preLoad", "0");
            hashMap.put("msgId", message.getMessageId());
            hashMap.put("localId", message.getLocalId());
            hashMap.put("bizType", message.getBizType());
            hashMap.put("duration", audioContent.getDuration() + "");
            hashMap.put("realSize", audioContent.getSize() + "");
            // The start event carries 0.0 as its value, while the later events carry the elapsed
            // download time in milliseconds.
            IMActionLogUtil.logMonitor("o_im_audio_download", 0.0d, hashMap);
            final long startTime = System.currentTimeMillis();
            CtripFileDownload.downloadFile(audioContent.getUrl(), new IMResultCallBack<CtripFileDownload.DownResultInfo>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(IMResultCallBack.ErrorCode errorCode, final CtripFileDownload.DownResultInfo downResultInfo, Exception exc) {
                    if (PatchProxy.proxy(new Object[]{errorCode, downResultInfo, exc}, this, changeQuickRedirect, false, 18595, new Class[]{IMResultCallBack.ErrorCode.class, CtripFileDownload.DownResultInfo.class, Exception.class}).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(14205);
                    final String audioFilePath = downResultInfo.localFilePath;
                    // elapsed is measured from startTime, which is taken just before downloadFile.
                    // For example, a start at 1000 ms and a result at 1350 ms log 350.
                    long elapsed = System.currentTimeMillis() - startTime;
                    // Success needs both a SUCCESS code and a non-empty local path. Any other
                    // combination goes to the failure branch.
                    if (errorCode == IMResultCallBack.ErrorCode.SUCCESS && !TextUtils.isEmpty(audioFilePath)) {
                        File file = new File(audioFilePath);
                        if (file.exists()) {
                            // dLoadSize is added only when the file exists, and the try keeps a
                            // failing length lookup from blocking the success event.
                            try {
                                hashMap.put("dLoadSize", file.length() + "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        IMActionLogUtil.logMonitor("o_im_audio_download_success", (double) elapsed, hashMap);
                        if (callback != null) {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18597, new Class[0]).isSupported) {
                                        return;
                                    }
                                    AppMethodBeat.i(14196);
                                    callback.onDownloadComplete(true, audioFilePath);
                                    AppMethodBeat.o(14196);
                                }
                            });
                        }
                        // Playback starts right after onDownloadComplete is queued and uses the
                        // downloaded path, not the original filePath.
                        AudioPlayManager.this.playAudioFromPath(context, audioFilePath, callback);
                    } else {
                        hashMap.put("audioPath", audioFilePath);
                        StringBuilder sb = new StringBuilder();
                        // failReason is the exception message and cause joined by " & ", or an
                        // empty string when no exception is passed.
                        sb.append(exc != null ? exc.getMessage() + " & " + exc.getCause() : "");
                        sb.append("");
                        hashMap.put("failReason", sb.toString());
                        // Retry the download once before reporting failure
                        if (needRetry) {
                            IMActionLogUtil.logMonitor("o_im_audio_download_retry", (double) elapsed, hashMap);
                            // The recursive call passes needRetry as false, so a second failure
                            // reaches the fail branch instead of looping. The call rechecks the
                            // original filePath, builds a new monitor map and fires
                            // onDownloadStarted again. The return that follows skips this
                            // attempt's fail event and toast.
                            AudioPlayManager.this.playAudioAnyway(context, message, filePath, false, callback);
                            AppMethodBeat.o(14205);
                            return;
                        }
                        IMActionLogUtil.logMonitor("o_im_audio_download_fail", (double) elapsed, hashMap);
                        if (callback != null) {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18598, new Class[0]).isSupported) {
                                        return;
                                    }
                                    AppMethodBeat.i(14199);
                                    // The user gets a failure toast, and the callback receives
                                    // false along with whatever local path the download reported.
                                    Toast.makeText(context, Utils.getStringRes(context, R.string.imkit_audio_download_failed), Toast.LENGTH_SHORT).show();
                                    callback.onDownloadComplete(false, downResultInfo.localFilePath);
                                    AppMethodBeat.o(14199);
                                }
                            });
                        }
                    }
                    AppMethodBeat.o(14205);
                }
            });
        } else {
            playAudioFromPath(context, filePath, callback);
        }
        AppMethodBeat.o(14218);
    }

    /**
     * Stops the player that CTChatPlayerManager returns for this context, which is the same lookup
     * playAudioFromPath uses.
     */
    public void stopAnyway(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 18592, new Class[]{Context.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14220);
        CTChatPlayerManager.getInstance(context).stop();
        AppMethodBeat.o(14220);
    }

    /**
     * Hands path to the context's CTChatPlayerManager and maps its six player events onto three
     * callback methods. onPrepared and onResume become onAudioStarted, onStop and onPause become
     * onAudioStop, and onComplete and onError become onAudioFinished. These relays call the
     * callback directly, without posting to the UI thread, and each one skips the call when the
     * callback is null.
     */
    private void playAudioFromPath(Context context, String path, final IMAudioPlayAndLoadCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, path, callback}, this, changeQuickRedirect, false, 18591, new Class[]{Context.class, String.class, IMAudioPlayAndLoadCallback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14219);
        CTChatPlayerManager.getInstance(context).play(path, new IMAudioPalyCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onComplete() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18600, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(14207);
                if (callback != null) {
                    callback.onAudioFinished();
                }
                AppMethodBeat.o(14207);
            }

            @Override
            public void onStop() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18603, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(14210);
                if (callback != null) {
                    callback.onAudioStop();
                }
                AppMethodBeat.o(14210);
            }

            @Override
            public void onError(int what, int extra) {
                if (PatchProxy.proxy(new Object[]{new Integer(what), new Integer(extra)}, this, changeQuickRedirect, false, 18604, new Class[]{Integer.TYPE, Integer.TYPE}).isSupported) {
                    return;
                }
                AppMethodBeat.i(14211);
                if (callback != null) {
                    // An error is reported as an ordinary finish. The what and extra codes are
                    // dropped, so listeners cannot tell an error apart from completion.
                    callback.onAudioFinished();
                }
                AppMethodBeat.o(14211);
            }

            @Override
            public void onPause() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18601, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(14208);
                if (callback != null) {
                    callback.onAudioStop();
                }
                AppMethodBeat.o(14208);
            }

            @Override
            public void onPrepared() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18599, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(14206);
                if (callback != null) {
                    callback.onAudioStarted();
                }
                AppMethodBeat.o(14206);
            }

            @Override
            public void onResume() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18602, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(14209);
                if (callback != null) {
                    callback.onAudioStarted();
                }
                AppMethodBeat.o(14209);
            }
        });
        AppMethodBeat.o(14219);
    }
}
