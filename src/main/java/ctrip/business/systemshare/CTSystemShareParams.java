package ctrip.business.systemshare;

/**
 * What a system share hands on: the file's url (remote, or a local path) and, optionally, the file
 * name to save it under (its suffix names the file kind when the url has none).
 */
public class CTSystemShareParams {
    private String fileUrl;
    private String fileName;

    public CTSystemShareParams() {
    }

    /**
     * Either argument may be null. fileName is optional.
     */
    public CTSystemShareParams(String fileUrl, String fileName) {
        this.fileUrl = fileUrl;
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
