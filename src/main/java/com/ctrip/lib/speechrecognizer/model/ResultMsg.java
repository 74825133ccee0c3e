package com.ctrip.lib.speechrecognizer.model;

import com.ctrip.lib.speechrecognizer.utils.ErrorCode;

/**
 * Outcome of starting a recording: the error code (SUCCESS when it started) and the id of the
 * session it started, or null.
 */
public class ResultMsg {

    private ErrorCode errorCode;
    private String sessionId;

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
