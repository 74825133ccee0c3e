package ctrip.business.file.fileupload.model;

import java.io.Serializable;

/** The outcome for one file: its path, the uploaded url and file name, and success (1) or not (0). */
public class ResultFileModel implements Serializable {

    public String filePath;
    public String uploadedURL;
    public String uploadedFileName;
    /**
     * Defaults to 0, so an entry that is never set reads as failed.
     */
    public int success;
}
