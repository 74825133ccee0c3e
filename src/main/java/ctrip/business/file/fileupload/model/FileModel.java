package ctrip.business.file.fileupload.model;

import java.io.Serializable;

/** One file to upload: its path and the upload service's settings for it (parsed from the caller's JSON). */
public class FileModel implements Serializable {

    /** Local path of the file. */
    public String filePath;
    /** Upload channel (the service's bucket for the caller). */
    public String channel;
    /** Whether the uploaded file is public. */
    public String isPublic;
    /** Business scene of the upload. */
    public String scene;
    /** Content type; empty means it is found from the file name. */
    public String contentType;
    /** Authorization header sent with the upload. */
    public String authorization;
}
