package com.chat.viewholder.model;

/**
 * One line of a mall order card: its kind, title, text, quantity, currency and status.
 */
public class HMallOrderItem {

    /**
     * Every field is kept as text exactly as received, quantity and currency included, so parse
     * the quantity before doing any arithmetic. Each field stays null until it is set, and nothing
     * here checks the values.
     */
    private String type;
    private String title;
    private String text;
    private String quantity;
    private String currency;
    private String statusType;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getStatusType() {
        return statusType;
    }

    public void setStatusType(String statusType) {
        this.statusType = statusType;
    }
}
