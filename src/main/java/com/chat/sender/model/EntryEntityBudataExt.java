package com.chat.sender.model;

/**
 * Extra data of a chat entry's business data (read as JSON): the order the chat is about.
 */
public class EntryEntityBudataExt {
    /**
     * Stays null until it is set or read from the data.
     */
    private String orderId;

    public String getOrderId() {
        return this.orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
