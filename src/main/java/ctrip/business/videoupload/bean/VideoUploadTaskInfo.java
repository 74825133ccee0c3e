package ctrip.business.videoupload.bean;

import ctrip.business.videoupload.http.response.VideoUploadCompleteResponse;

/**
 * What a status change of an upload tells its listener: which upload (channel, file, file
 * actually uploaded), the error or status text, the text to show the user, and on success the
 * upload's duration, whether the file was compressed and the uploaded video.
 */
public class VideoUploadTaskInfo {
    /**
     * Fields the builders leave out stay null, 0 or false, so a failure carries no duration,
     * compression flag or complete info.
     */
    private String channel;
    private String filePath;
    /**
     * Differs from filePath when a compressed copy was uploaded; null unless built as a success.
     */
    private String trulyUploadFilePath;
    private String errorMessage;
    private String toastMessage;
    private long uploadDuration;
    private boolean compressed;
    /**
     * Null unless built by combineSuccessVideoUploadTaskInfo.
     */
    private VideoUploadCompleteResponse videoUploadCompleteInfo;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getTrulyUploadFilePath() {
        return trulyUploadFilePath;
    }

    public void setTrulyUploadFilePath(String trulyUploadFilePath) {
        this.trulyUploadFilePath = trulyUploadFilePath;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getToastMessage() {
        return toastMessage;
    }

    public void setToastMessage(String toastMessage) {
        this.toastMessage = toastMessage;
    }

    public long getUploadDuration() {
        return uploadDuration;
    }

    public void setUploadDuration(long uploadDuration) {
        this.uploadDuration = uploadDuration;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public VideoUploadCompleteResponse getVideoUploadCompleteInfo() {
        return videoUploadCompleteInfo;
    }

    public void setVideoUploadCompleteInfo(VideoUploadCompleteResponse videoUploadCompleteInfo) {
        this.videoUploadCompleteInfo = videoUploadCompleteInfo;
    }
}
