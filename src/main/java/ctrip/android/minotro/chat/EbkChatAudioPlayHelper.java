/*
 * Plays the audio of a chat message, downloading it first when no local copy exists, and reports
 * progress to an IMAudioPlayAndLoadCallback. playAudioAnyway checks the given path first.
 * Otherwise it logs monitor events around a CtripFileDownload call, posts the download callbacks
 * to the UI thread and hands the downloaded path to playAudioFromPath. That method forwards player
 * events from the shared CTChatPlayerManager to the same callback. A failed download is retried
 * once when reDown is true, and stopAnyway stops the shared player.
 */
package ctrip.android.minotro.chat;

import android.content.Context;

import com.android.app.helper.EbkThreadHelper;
import com.android.common.utils.StringUtils;
import com.android.common.utils.toast.ToastUtils;
import com.orhanobut.logger.Logger;

import ctrip.android.imkit.implus.CtripFileDownload;
import ctrip.android.imlib.sdk.callback.IMAudioPalyCallBack;
import ctrip.android.imlib.sdk.callback.IMAudioPlayAndLoadCallback;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.model.IMAudioMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.support.audio.CTChatPlayerManager;
import ctrip.android.imlib.sdk.ubt.CtripActionLogUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class EbkChatAudioPlayHelper {
    /**
     * Context and message are required; if either is null nothing happens and the callback is
     * never called. The callback may be null, and every use of it is guarded.
     */
    public static void playAudioAnyway(final Context context, final IMMessage message, final String audioPath, final boolean reDown, final IMAudioPlayAndLoadCallback callback)  {
        if(context == null || message == null)
            return;

        // A blank path and a path whose file is missing both lead to a download; only an existing
        // file is played directly.
        File file = !StringUtils.isNullOrWhiteSpace(audioPath) ? new File(audioPath) : null;
        if(file != null && file.exists()) {
            playAudioFromPath(context, audioPath, callback);
            return;
        }
        if(callback != null) {
            EbkThreadHelper.runOnUiThread(callback::onDownloadStarted);
        }

        // The message content must be an IMAudioMessage, otherwise the cast throws
        // ClassCastException.
        IMAudioMessage audioMessage = (IMAudioMessage)message.getContent();
        // The download callback reuses this same map, adding dLoadSize or audioPath to it before
        // the later monitor events are logged.
        Map<String,String> properties = new HashMap<>();
        properties.put("audioUrl", audioMessage.getUrl());
        properties.put("preLoad", "0");
        properties.put("msgId", message.getMessageId());
        properties.put("localId", message.getLocalId());
        properties.put("bizType", message.getBizType());
        properties.put("duration", audioMessage.getDuration() + "");
        properties.put("realSize", audioMessage.getSize() + "");
        CtripActionLogUtil.logMonitor("o_im_audio_download", 0D, properties);

        // The start time lets each outcome log the download duration in milliseconds as its
        // monitor value.
        long s1Time = System.currentTimeMillis();
        CtripFileDownload.downloadFile(audioMessage.getUrl(), (retCode, filePathResult, exp) -> {
            long useTime = System.currentTimeMillis() - s1Time;
            String downFilePath = filePathResult != null ? filePathResult.localFilePath : null;
            // Success needs both a SUCCESS code and a non-blank local path, so a SUCCESS with no
            // path goes to the failure branch.
            if(retCode == IMResultCallBack.ErrorCode.SUCCESS && !StringUtils.isNullOrWhiteSpace(downFilePath)) {
                // Reading the file size is only for logging, so any error here is logged and does
                // not stop playback.
                try {
                    File f = new File(downFilePath);
                    if(f.exists())
                        properties.put("dLoadSize", f.length() + "");
                } catch (Exception e) {
                    Logger.d(e);
                }
                CtripActionLogUtil.logMonitor("o_im_audio_download_success", (double)useTime, properties);
                if(callback != null) {
                    EbkThreadHelper.runOnUiThread(()->callback.onDownloadComplete(true, downFilePath));
                }
                playAudioFromPath(context, downFilePath, callback);
            }else {
                properties.put("audioPath", downFilePath);
                if(reDown) {
                    CtripActionLogUtil.logMonitor("o_im_audio_download_retry", (double)useTime, properties);
                    // The retry passes reDown as false, so there is at most one retry. It repeats
                    // the whole flow with a new property map, including the local file check,
                    // onDownloadStarted and the first monitor event.
                    playAudioAnyway(context, message, audioPath, false, callback);
                }else {
                    CtripActionLogUtil.logMonitor("o_im_audio_download_fail", (double)useTime, properties);
                    if(callback != null) {
                        // The failure toast is shown only when a callback was given, since it sits
                        // inside the callback check.
                        EbkThreadHelper.runOnUiThread(()->{
                            ToastUtils.show(context, R.string.ebk_chat_AudioDownload_failed);
                            callback.onDownloadComplete(false, downFilePath);
                        });
                    }
                }
            }
        });
    }

    /**
     * Player events are mapped onto the callback: prepared and resumed both count as started,
     * paused and stopped as stopped, and completion and errors as finished. Unlike the download
     * callbacks, these calls are not posted to the UI thread here.
     */
    private static void playAudioFromPath(Context context, String audioPath, IMAudioPlayAndLoadCallback callback) {
        CTChatPlayerManager.getInstance(context).play(audioPath, new IMAudioPalyCallBack() {
            @Override
            public void onPrepared() {
                if(callback != null)
                    callback.onAudioStarted();
            }

            @Override
            public void onComplete() {
                if(callback != null)
                    callback.onAudioFinished();
            }

            @Override
            public void onPause() {
                if(callback != null)
                    callback.onAudioStop();
            }

            @Override
            public void onResume() {
                if(callback != null)
                    callback.onAudioStarted();
            }

            @Override
            public void onStop() {
                if(callback != null)
                    callback.onAudioStop();
            }

            @Override
            public void onError(int what, int extra) {
                if(callback != null) {
                    callback.onAudioFinished();
                }
            }
        });
    }

    public static void stopAnyway(Context context) {
        // Stops the shared player instance returned for this context.
        CTChatPlayerManager.getInstance(context).stop();
    }
}
