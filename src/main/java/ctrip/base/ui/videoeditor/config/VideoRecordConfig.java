/*
 * Carries the options for recording a video: duration bounds, business and source tags, a
 * RecordQuality preset, and flags for saving the video, for a countdown and for a limit on
 * selected videos. Values are stored exactly as set, so unset ints read 0, unset booleans read
 * false and the quality reads null.
 */
package ctrip.base.ui.videoeditor.config;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * Describe:录制视频配置
 */
public class VideoRecordConfig implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No unit or range is enforced here, the minimum is not checked against the maximum, and both
     * default to 0.
     */
    private int videoTimeMaxLenth;


    private int videoTimeMinLenth;

    /**
     * 业务标识
     */
    private String biztype;

    /**
     * 来源
     */
    private String source;


    /**
     * Stays null until setRecordQuality is called, so readers must handle a missing quality.
     */
    private RecordQuality recordQuality;
    private boolean isSaveVideo;
    private boolean isCountDown;
    /*是否开启视频数量最大限制*/
    private boolean openSelectedMaxLimit;

    public String getBiztype() {
        return biztype;
    }

    public RecordQuality getRecordQuality() {
        return recordQuality;
    }

    public String getSource() {
        return source;
    }

    public int getVideoTimeMaxLenth() {
        return videoTimeMaxLenth;
    }

    public int getVideoTimeMinLenth() {
        return videoTimeMinLenth;
    }

    public boolean isCountDown() {
        return isCountDown;
    }

    public boolean isOpenSelectedMaxLimit() {
        return openSelectedMaxLimit;
    }

    public boolean isSaveVideo() {
        return isSaveVideo;
    }

    public void setBiztype(String biztype) {
        this.biztype = biztype;
    }

    public void setCountDown(boolean countDown) {
        isCountDown = countDown;
    }

    public void setOpenSelectedMaxLimit(boolean openSelectedMaxLimit) {
        this.openSelectedMaxLimit = openSelectedMaxLimit;
    }

    public void setRecordQuality(RecordQuality recordQuality) {
        this.recordQuality = recordQuality;
    }

    public void setSaveVideo(boolean saveVideo) {
        isSaveVideo = saveVideo;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setVideoTimeMaxLenth(int videoTimeMaxLenth) {
        this.videoTimeMaxLenth = videoTimeMaxLenth;
    }

    public void setVideoTimeMinLenth(int videoTimeMinLenth) {
        this.videoTimeMinLenth = videoTimeMinLenth;
    }

    /**
     * These are three fixed presets; as a Java enum inside a Serializable object, each is
     * serialized by name, so renaming a constant breaks stored configs.
     */
    public enum RecordQuality{
        QUALITY_480P,QUALITY_720P,QUALITY_1080P;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
