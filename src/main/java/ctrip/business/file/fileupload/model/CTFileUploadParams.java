package ctrip.business.file.fileupload.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/** One upload call: the files and the caller's extra fields (logged with each file). */
public class CTFileUploadParams implements Serializable {

    public List<FileModel> files;
    /**
     * Null unless set, and the same map applies to every file.
     */
    public Map<String, String> ext;
}
