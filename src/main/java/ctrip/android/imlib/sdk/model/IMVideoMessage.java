package ctrip.android.imlib.sdk.model;

/**
 * Video message (type 3): local file and cover, their urls after upload, size and dimensions.
 */
public class IMVideoMessage extends IMMessageContent {

    /**
     * Optional; obtain copies it in as given, null included.
     */
    private String title;
    private String ext;
    private String fileName;
    private String url;
    /**
     * Local file of the video; url is where it lives once uploaded.
     */
    private String path;
    private String cover;
    /**
     * Local cover image; cover is its uploaded counterpart.
     */
    private String coverPath;
    private String secret;
    private int duration;
    /**
     * In bytes; long, so files past 2 GB still fit.
     */
    private long size;
    private int videoWidth;
    private int videoHeight;

    /**
     * Fills only the local side (title, path, coverPath, duration, ext); url, cover, fileName,
     * secret, size and dimensions stay null or 0 until set later.
     */
    public static IMVideoMessage obtain(String title, String path, String coverPath, int duration, String ext) {
        IMVideoMessage message = new IMVideoMessage();
        message.setTitle(title);
        message.setPath(path);
        message.setCoverPath(coverPath);
        message.setDuration(duration);
        message.setExt(ext);
        return message;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }
}
