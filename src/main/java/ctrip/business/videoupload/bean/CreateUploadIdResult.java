package ctrip.business.videoupload.bean;

/**
 * A new upload: its id and the host its blocks go to.
 */
public class CreateUploadIdResult {
    /**
     * Both fields are final, so a result never changes once made.
     */
    public final String uploadId;
    public final String uploadHost;

    public CreateUploadIdResult(String uploadId, String uploadHost) {
        this.uploadId = uploadId;
        this.uploadHost = uploadHost;
    }
}
