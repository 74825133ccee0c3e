/*
 * Plays a chat audio message. A local file is played if it exists; otherwise the message URL is
 * downloaded and the downloaded file is played, with one retry allowed. Download start and
 * completion are posted to the UI thread through EbkThreadHelper, while player events are
 * forwarded straight from the player's callback. The download start, success, retry and failure
 * are logged as monitor events that share one parameter map.
 */
package com.chat;

import android.content.Context;

import com.Hotel.MinoTro.R;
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
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 音频播放类
 */
public class EbkChatAudioPlayHelper {
    /**
     * 保证可以播放音频
     * 本地路径还在，文件也在，则播放路径
     * 文件不在，重新下载（可重试一次），下载成功则播放，否则回调失败
     */
    public static void playAudioAnyway(Context context, IMMessage imMessage, String localPath, boolean isRetry, IMAudioPlayAndLoadCallback callback){
        // Returns without calling the callback, so the caller gets no event for a null context or
        // message.
        if (context == null || imMessage == null){
            return;
        }
        final boolean hasLocal;
        File file = StringUtils.isNullOrWhiteSpace(localPath) ? null : new File(localPath);
        // A blank path gives a null file, so both a blank path and a missing file lead to the
        // download branch.
        hasLocal = file != null && file.exists();

        // On this path no download callbacks fire; the caller sees only player events.
        if (hasLocal){
            //路径还在，文件在，播放
            playAudioFromPath(context, localPath, callback);
            return;
        }

        if (callback != null){
            EbkThreadHelper.runOnUiThread(()->{
                callback.onDownloadStarted();
            });
        }

        // The cast expects audio content; any other content type throws ClassCastException here.
        IMAudioMessage content = (IMAudioMessage) imMessage.getContent();

        Map<String, String> paraMap = new HashMap<>();
        paraMap.put("audioUrl", content.getUrl());
        paraMap.put("preLoad", "0");
        paraMap.put("msgId", imMessage.getMessageId());
        paraMap.put("localId", imMessage.getLocalId());
        paraMap.put("bizType", imMessage.getBizType());
        paraMap.put("duration", content.getDuration() + "");
        paraMap.put("realSize", content.getSize() + "");
        // Start event with a value of 0. paraMap is later reused in the download callback, where
        // more keys are added to it.
        IMActionLogUtil.logMonitor("o_im_audio_download", 0.0, paraMap);

        // The start time is captured for the lambda; the elapsed milliseconds become the value of
        // each result event.
        long downStartTime = System.currentTimeMillis();
        CtripFileDownload.downloadFile(content.getUrl(), (code, downResultInfo, e) -> {
            long peroid = System.currentTimeMillis() - downStartTime;
            final String filePath = downResultInfo == null ? null : downResultInfo.localFilePath;
            // Success needs both the SUCCESS code and a non-blank local path; anything else falls
            // through to retry or failure.
            if (code == IMResultCallBack.ErrorCode.SUCCESS && !StringUtils.isNullOrWhiteSpace(filePath)){
                //下载成功，播放
                try {
                    File resultFile = new File(filePath);
                    if (resultFile.exists()){
                        // dLoadSize is added only when the file exists. An exception here is only
                        // logged and does not stop playback.
                        paraMap.put("dLoadSize", resultFile.length() + "");
                    }
                }catch (Exception exception){
                    Logger.d(exception);
                }
                IMActionLogUtil.logMonitor("o_im_audio_download_success", (double) peroid, paraMap);
                if (callback != null){
                    EbkThreadHelper.runOnUiThread(()->{
                        callback.onDownloadComplete(true, filePath);
                    });
                }
                // Plays on the download callback's thread, after the completion event has been
                // posted.
                playAudioFromPath(context, filePath, callback);
                return;
            }
            // audioPath may be null when no result info came back.
            paraMap.put("audioPath", filePath);
            if (isRetry){
                IMActionLogUtil.logMonitor("o_im_audio_download_retry", (double) peroid, paraMap);
                // The retry passes false, so at most two downloads happen in total. The retry runs
                // the whole method again, so onDownloadStarted fires a second time and a local
                // file is used if one now exists.
                playAudioAnyway(context, imMessage, localPath, false, callback);
                return;
            }

            IMActionLogUtil.logMonitor("o_im_audio_download_fail", (double) peroid, paraMap);
            if (callback != null){
                EbkThreadHelper.runOnUiThread(()->{
                    // The failure toast is shown only when a callback was supplied, since it sits
                    // inside this block.
                    ToastUtils.show(context, R.string.ebk_chat_AudioDownload_failed);
                    callback.onDownloadComplete(false, filePath);
                });
            }
        });
    }

    /**
     * Maps player events onto the callback: prepared and resume report started, complete and error
     * report finished, and pause and stop report stop.
     */
    private static void playAudioFromPath(Context context, final String path, final IMAudioPlayAndLoadCallback callback){
        //播放
        CTChatPlayerManager.getInstance(context).play(path, new IMAudioPalyCallBack() {
            @Override
            public void onPrepared() {
                if (callback != null){
                    callback.onAudioStarted();
                }
            }

            @Override
            public void onComplete() {
                if (callback != null){
                    callback.onAudioFinished();
                }
            }

            @Override
            public void onPause() {
                if (callback != null){
                    callback.onAudioStop();
                }
            }

            @Override
            public void onResume() {
                if (callback != null){
                    callback.onAudioStarted();
                }
            }

            @Override
            public void onStop() {
                if (callback != null){
                    callback.onAudioStop();
                }
            }

            @Override
            public void onError(int what, int extra) {
                if (callback != null){
                    callback.onAudioFinished();
                }
            }
        });
    }

    /**
     * Stops whatever the player from getInstance(context) is playing, whichever message it is.
     */
    public static void stopAnyway(Context context){
        CTChatPlayerManager.getInstance(context).stop();
    }

}
