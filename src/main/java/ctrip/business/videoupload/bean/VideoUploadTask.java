package ctrip.business.videoupload.bean;

import ctrip.business.videoupload.manager.VideoUploadManager;

/**
 * One video to upload: who asks (business type, channel), the file, the settings of its
 * VideoUploadTaskParam, the original video's metadata, its state in the queue and its listener.
 */
public class VideoUploadTask {
    /**
     * The task's identity is fixed at construction; the fields below it may change while the task
     * is queued.
     */
    public final String bizType;
    public final String channel;
    public final String filePath;
    public String auth;
    public String originalFilename;
    public boolean syncStandardize;
    public boolean withoutCompress;
    /**
     * Used only when no taskParam is given; a given taskParam overwrites it with its own value,
     * even 0.
     */
    public long maxUploadSize = VideoUploadTaskParam.DEFAULT_MAX_UPLOAD_SIZE;
    public VideoResolution videoResolution;
    /**
     * Set when the task's param does not ask for the uploader's auth check; such an upload is
     * refused as not supported.
     */
    public boolean withOutAuthCheck;

    /**
     * All stay 0 until the setters fill them from the original video.
     */
    private long fileLength;
    private long originalWidth;
    private long originalHeight;
    private long originalBitrate;
    private long originVideoFrameRate;
    private boolean compressed;
    /**
     * Every task starts idle; only setUploadStatus moves it on.
     */
    private VideoFileUploadStatus uploadStatus = VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_IDLE;
    private VideoUploadManager.IVideoUploadListener uploadListener;

    /**
     * A null taskParam leaves the defaults: no auth, no original name, syncStandardize and
     * withoutCompress false, the default size limit, no resolution and withOutAuthCheck false.
     */
    public VideoUploadTask(String bizType, String channel, String filePath, VideoUploadTaskParam taskParam) {
        this.bizType = bizType;
        this.channel = channel;
        this.filePath = filePath;
        if (taskParam != null) {
            this.auth = taskParam.getAuth();
            this.originalFilename = taskParam.getOriginalFilename();
            this.syncStandardize = taskParam.getSyncStandardize();
            this.withoutCompress = taskParam.getWithoutCompress();
            this.maxUploadSize = taskParam.getMaxUploadSize();
            this.videoResolution = taskParam.getVideoResolution();
            // Inverted: the param says whether to check, the task says whether not to.
            this.withOutAuthCheck = !taskParam.getWithAuthCheck();
        }
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getChannel() {
        return channel;
    }

    public VideoResolution getVideoResolution() {
        return videoResolution;
    }

    public void setVideoResolution(VideoResolution videoResolution) {
        this.videoResolution = videoResolution;
    }

    /** The video's duration in milliseconds. */
    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public long getOriginalWidth() {
        return originalWidth;
    }

    public void setOriginalWidth(long originalWidth) {
        this.originalWidth = originalWidth;
    }

    public long getOriginalHeight() {
        return originalHeight;
    }

    public void setOriginalHeight(long originalHeight) {
        this.originalHeight = originalHeight;
    }

    public long getOriginalBitrate() {
        return originalBitrate;
    }

    public void setOriginalBitrate(long originalBitrate) {
        this.originalBitrate = originalBitrate;
    }

    public long getOriginVideoFrameRate() {
        return originVideoFrameRate;
    }

    public void setOriginVideoFrameRate(long originVideoFrameRate) {
        this.originVideoFrameRate = originVideoFrameRate;
    }

    /** Whether the file uploaded is a compressed copy of the original. */
    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public VideoFileUploadStatus getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(VideoFileUploadStatus uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public VideoUploadManager.IVideoUploadListener getUploadListener() {
        return uploadListener;
    }

    public void setUploadListener(VideoUploadManager.IVideoUploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }
}
