package com.Hotel.MinoTro.sender.model.response.im.common;

import java.io.Serializable;

/**
 * Body of a recall message: who recalled which message.
 */
public class IMRevokeModel implements Serializable {
    /**
     * A mutable bean: each field is null until its setter runs, and no setter checks for null or
     * empty values.
     */
    private String operator;
    private String operatorName;
    private String recallMessageId;

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getRecallMessageId() {
        return recallMessageId;
    }

    public void setRecallMessageId(String recallMessageId) {
        this.recallMessageId = recallMessageId;
    }
}
