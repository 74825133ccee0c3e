package ctrip.business.file.fileupload.model;

import java.io.Serializable;

/** Why an upload failed, as logged: the source code, the http status and the message. */
public class FailReasonModel implements Serializable {

    public int srcCode;
    public int httpCode;
    public String httpMsg;

    /**
     * The no-argument constructor leaves both codes at 0 and the message null.
     */
    public FailReasonModel() {
    }

    public FailReasonModel(int srcCode, int httpCode, String httpMsg) {
        this.srcCode = srcCode;
        this.httpCode = httpCode;
        this.httpMsg = httpMsg;
    }
}
