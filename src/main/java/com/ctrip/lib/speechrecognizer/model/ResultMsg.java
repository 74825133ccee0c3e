package com.ctrip.lib.speechrecognizer.model;

import com.ctrip.lib.speechrecognizer.utils.ErrorCode;

/**
 * description: 操作结果：错误码与会话 id
 */
public class ResultMsg {
    /**
     * Both fields are null until set.
     */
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
