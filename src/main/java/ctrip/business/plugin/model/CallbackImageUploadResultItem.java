package ctrip.business.plugin.model;

import ctrip.foundation.ProguardKeep;

/**
 * One uploaded image's result for the pages: success, the stored URL, the local path, the file
 * name the server gave and whether it was compressed before the upload.
 */
@ProguardKeep
public class CallbackImageUploadResultItem {
    /**
     * Field names are the keys the pages read back, so renaming one changes the result they get.
     */
    public boolean success;
    public String remoteUrl;
    public String localPath;
    public String uploadedFileName;
    public boolean isCompressed;
}
