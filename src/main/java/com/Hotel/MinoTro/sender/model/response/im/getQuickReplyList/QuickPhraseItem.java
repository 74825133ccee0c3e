package com.Hotel.MinoTro.sender.model.response.im.getQuickReplyList;

import java.io.Serializable;

/**
 * One quick reply; replyType is a QuickPhraseType value.
 */
public class QuickPhraseItem implements Serializable {
    /**
     * Held as a raw String; unknown or null types are not rejected here.
     */
    private String replyType;
    private String content;

    public String getReplyType() {
        return replyType;
    }

    public String getContent() {
        return content;
    }
}
