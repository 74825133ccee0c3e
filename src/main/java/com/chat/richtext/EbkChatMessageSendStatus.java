/*
 * Holds one message's local send state, read and written through EbkChatMessage. A new instance
 * reads as a finished, successful send with an empty error code, so no risk check matches until a
 * code is set.
 */
package com.chat.richtext;

public class EbkChatMessageSendStatus {
    private boolean isSendSuccess = true;

    private boolean isSending = false;

    private String errorCode = "";

    public String getErrorCode() {
        return errorCode;
    }

    public boolean isSendSuccess() {
        return isSendSuccess;
    }

    public boolean isSending() {
        return isSending;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setSendSuccess(boolean sendSuccess) {
        isSendSuccess = sendSuccess;
    }

    public void setSending(boolean sending) {
        isSending = sending;
    }
}
