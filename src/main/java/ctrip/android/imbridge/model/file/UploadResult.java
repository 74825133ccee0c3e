package ctrip.android.imbridge.model.file;

/**
 * Result of uploading one file: whether it succeeded, the local file, and its name and path on
 * the server.
 */
public class UploadResult {

    /**
     * The remote name and path are of use only when this is true.
     */
    public boolean uploadResult;
    public String localFilePath;
    public String remoteFileName;
    public String remoteFilePath;
}
