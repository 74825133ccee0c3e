package ctrip.business.videoupload.bean;

/**
 * The arguments of a video upload call from a CRN page: the business type and channel, the file,
 * and the upload's options (size limit, auth string, original file name, auth check 1/0).
 */
public class VideoUploadParam {
    /**
     * Fields left unset keep Java defaults: null strings, 0 size and 0 auth check, so a page that
     * leaves the flag out asks for no auth check.
     */
    private String bizType;
    private String channel;
    private String filePath;
    private long maxUploadSize;
    private String auth;
    private String originalFilename;
    /**
     * An int flag: 1 asks for the auth check and 0 does not; no other value has a meaning in this
     * class.
     */
    private int withAuthCheck;

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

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

    public long getMaxUploadSize() {
        return maxUploadSize;
    }

    public void setMaxUploadSize(long maxUploadSize) {
        this.maxUploadSize = maxUploadSize;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getOriginalFilename() {
        return originalFilename;
    }

    public void setOriginalFilename(String originalFilename) {
        this.originalFilename = originalFilename;
    }

    public int getWithAuthCheck() {
        return withAuthCheck;
    }

    public void setWithAuthCheck(int withAuthCheck) {
        this.withAuthCheck = withAuthCheck;
    }
}
