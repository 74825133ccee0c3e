package ctrip.business.videoupload.bean;

/**
 * One block of an upload: the upload's id, the block's index (from 0), its state and how many
 * times it has failed.
 */
public class VideoFileUploadData {
    private String uploadId;
    /**
     * Counts from 0, so block index n here is block number n + 1 in
     * GetBlockUploadStatusResult.parts.
     */
    private int partIndex;
    /**
     * Starts idle with zero failures. Nothing here increments failedTimes, so the owner must count
     * failures.
     */
    private VideoBlockUploadStatus uploadStatus = VideoBlockUploadStatus.VIDEO_BLOCK_UPLOAD_STATUS_IDLE;
    private int failedTimes;

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public void setPartIndex(int partIndex) {
        this.partIndex = partIndex;
    }

    public VideoBlockUploadStatus getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(VideoBlockUploadStatus uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public int getFailedTimes() {
        return failedTimes;
    }

    public void setFailedTimes(int failedTimes) {
        this.failedTimes = failedTimes;
    }
}
