package com.chat.model;

/**
 * What the user can do with a message from its menu; the action's label is shown.
 */
public enum EbkChatMessageActions {
    COPY("复制"),
    DELETE("删除"),
    RECALL("撤回");

    /**
     * Shown to the user as it stands; no translation is applied here.
     */
    private final String action;

    EbkChatMessageActions(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
