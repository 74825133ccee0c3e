package ctrip.android.imlib.sdk.model;

/**
 * File message (type 5).
 */
public class IMFileMessage extends IMMessageContent {

    /**
     * There is no factory, so every field starts unset until a setter fills it.
     */
    private String fileTitle;
    private String fileName;
    private String filePath;
    private String fileUrl;
    /**
     * Stays 0 until set, and a 0 here can't tell an empty file from an unknown size.
     */
    private long fileSize;
    private String ext;

    public String getFileTitle() {
        return fileTitle;
    }

    public void setFileTitle(String fileTitle) {
        this.fileTitle = fileTitle;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
