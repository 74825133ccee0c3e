/*
 * An event carrying a user id and an action-type string, both set by its constructor.
 */
package com.chat.model.even;

public class EbkChatIMTraceEvent extends EbkChatBaseEvent {
    private static final long serialVersionUID = 4879886967104903735L;
    public String actionType;
    public String uid;

    public EbkChatIMTraceEvent(String uid, String actionType) {
        this.uid = uid;
        this.actionType = actionType;
    }
}
