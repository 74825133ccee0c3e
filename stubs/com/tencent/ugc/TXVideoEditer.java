// Stand-in for Tencent LiteAV UGC video editor: not the vendor's code; there is no video engine here. The editor keeps what it is
// set (path, cut, music, stickers, volumes); preview and thumbnails draw nothing, and an export
// answers its listener at once with a failed result.
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class TXVideoEditer {

    /** Export result code: no video engine available. */
    private static final int GENERATE_NOT_SUPPORTED = -1;

    public interface TXVideoGenerateListener {
        void onGenerateProgress(float progress);

        void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result);
    }

    public interface TXVideoPreviewListenerEx {
        void onPreviewProgress(int timeMs);

        void onPreviewFinished();

        void onPreviewError(TXVideoEditConstants.TXPreviewError error);
    }

    public interface TXThumbnailListener {
        void onThumbnail(int index, long timeMs, Bitmap bitmap);
    }

    private String videoPath;
    private long cutStart;
    private long cutEnd;
    private int videoBitrate;
    private String bgmPath;
    private float bgmVolume = 1f;
    private boolean bgmLoop;
    private long bgmAtVideoTime;
    private long bgmStart;
    private long bgmEnd;
    private float videoVolume = 1f;
    private float specialRatio;
    private Bitmap filter;
    private final List<TXVideoEditConstants.TXPaster> pasters = new ArrayList<>();
    private TXVideoEditConstants.TXPreviewParam previewParam;
    private TXVideoGenerateListener generateListener;
    private TXVideoPreviewListenerEx previewListener;

    public TXVideoEditer(Context context) {
    }

    public int setVideoPath(String path) {
        videoPath = path;
        return 0;
    }

    public void initWithPreview(TXVideoEditConstants.TXPreviewParam param) {
        previewParam = param;
    }

    public void setTXVideoPreviewListener(TXVideoPreviewListenerEx listener) {
        previewListener = listener;
    }

    public void setVideoGenerateListener(TXVideoGenerateListener listener) {
        generateListener = listener;
    }

    public void setCutFromTime(long startMs, long endMs) {
        cutStart = startMs;
        cutEnd = endMs;
    }

    public void setVideoBitrate(int bitrate) {
        videoBitrate = bitrate;
    }

    public void setFilter(Bitmap bitmap) {
        filter = bitmap;
    }

    public void setSpecialRatio(float ratio) {
        specialRatio = ratio;
    }

    public int setBGM(String path) {
        bgmPath = path;
        return 0;
    }

    public void setBGMVolume(float volume) {
        bgmVolume = volume;
    }

    public void setBGMLoop(boolean loop) {
        bgmLoop = loop;
    }

    public void setBGMAtVideoTime(long videoTimeMs) {
        bgmAtVideoTime = videoTimeMs;
    }

    public void setBGMStartTime(long startMs, long endMs) {
        bgmStart = startMs;
        bgmEnd = endMs;
    }

    public void setPasterList(List<TXVideoEditConstants.TXPaster> list) {
        pasters.clear();
        if (list != null) {
            pasters.addAll(list);
        }
    }

    public void setVideoVolume(float volume) {
        videoVolume = volume;
    }

    /**
     * The preview listener is never called in this stub, not even onPreviewFinished, whereas the
     * Tencent editor plays the cut and reports progress.
     */
    public void startPlayFromTime(long startMs, long endMs) {
    }

    public void previewAtTime(long timeMs) {
    }

    public void pausePlay() {
    }

    public void resumePlay() {
    }

    public void refreshOneFrame() {
    }

    public void stopPlay() {
    }

    /** No frames can be decoded here, so the listener is never called. */
    public void getThumbnail(List<Long> timesMs, int width, int height, boolean fast, TXThumbnailListener listener) {
    }

    /**
     * In this stub the listener hears at once, before this call returns, and gets no
     * onGenerateProgress calls; the Tencent editor writes the file first.
     */
    public void generateVideo(int videoCompressed, String outputPath) {
        if (generateListener != null) {
            TXVideoEditConstants.TXGenerateResult result = new TXVideoEditConstants.TXGenerateResult();
            result.retCode = GENERATE_NOT_SUPPORTED;
            result.descMsg = "video export is not supported on this device";
            generateListener.onGenerateComplete(result);
        }
    }

    public void cancel() {
    }

    public void release() {
        generateListener = null;
        previewListener = null;
        pasters.clear();
    }
}
