package ctrip.android.imlib.sdk.model;

/**
 * Voice message (type 4): local path, url after upload, duration in seconds.
 */
public class IMAudioMessage extends IMMessageContent {

    private String title;
    private String ext;
    private String fileName;
    private String url;
    private String path;
    private int duration;
    private long size;
    private String secret;

    /**
     * The url, file name and size stay unset (null, 0, 0). Duration is in seconds.
     */
    public static IMAudioMessage obtain(String title, String path, int duration, String secret, String ext) {
        IMAudioMessage message = new IMAudioMessage();
        message.setTitle(title);
        message.setPath(path);
        message.setDuration(duration);
        message.setSecret(secret);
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

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }
}
