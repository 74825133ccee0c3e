/*
 * Payload of an outgoing IM message, as carried by SendIMMessageRequest: text, title and subject,
 * routing ids, status flags, and optional nested AI, card, order, sender and extension objects.
 * The type field is a free string. The TYPE_ constants give the four values declared here: Normal,
 * AI, Card and Order. Nothing in the class ties a type to which nested object is filled, so
 * keeping them consistent is up to the caller.
 */
package com.Hotel.MinoTro.sender.model.request.imbff.common;

import com.meituan.robust.ChangeQuickRedirect;

public class SendIMMessageInfo {
    /**
     * Values for the type field; setType accepts any string, so these values are not enforced.
     */
    public static final String TYPE_AI = "AI";
    public static final String TYPE_CARD = "Card";
    public static final String TYPE_NORMAL = "Normal";
    public static final String TYPE_ORDER = "Order";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The nested objects ai, card, order, ext and from stay null until set, and their getters
     * return them as they are, so callers need to check for null.
     */
    private IMMessageAI ai;
    private String bizType;
    private IMCardType card;
    /**
     * Primitive long, so it reads 0 until setCreateTime is called.
     */
    private long createTime;
    private SendIMMessageExt ext;
    private SendIMMessageFrom from;
    /**
     * groupId, sessionId and bizType also exist on SendIMMessageRequest; this class keeps its own
     * copies, and setting one does not change the other.
     */
    private String groupId;
    /**
     * The setter drops the is prefix: setDisplayNone writes this field and isDisplayNone reads it,
     * and it defaults to false.
     */
    private boolean isDisplayNone;
    private String messageKey;
    /**
     * Primitive int, so it is 0 until setMessageStatus is called; no range is checked.
     */
    private int messageStatus;
    private IMMessageOrder order;
    private String sessionId;
    private String subject;
    /**
     * supportRead and supportTranslate are primitives and default to false until set.
     */
    private boolean supportRead;
    private boolean supportTranslate;
    private String text;
    private String title;
    private String type;

    public IMMessageAI getAi() {
        return this.ai;
    }

    public String getBizType() {
        return this.bizType;
    }

    public IMCardType getCard() {
        return this.card;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public SendIMMessageExt getExt() {
        return this.ext;
    }

    public SendIMMessageFrom getFrom() {
        return this.from;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public String getMessageKey() {
        return this.messageKey;
    }

    public int getMessageStatus() {
        return this.messageStatus;
    }

    public IMMessageOrder getOrder() {
        return this.order;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public String getSubject() {
        return this.subject;
    }

    public String getText() {
        return this.text;
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    public boolean isDisplayNone() {
        return this.isDisplayNone;
    }

    public boolean isSupportRead() {
        return this.supportRead;
    }

    public boolean isSupportTranslate() {
        return this.supportTranslate;
    }

    public void setAi(IMMessageAI ai) {
        this.ai = ai;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setCard(IMCardType card) {
        this.card = card;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDisplayNone(boolean isDisplayNone) {
        this.isDisplayNone = isDisplayNone;
    }

    public void setExt(SendIMMessageExt ext) {
        this.ext = ext;
    }

    public void setFrom(SendIMMessageFrom from) {
        this.from = from;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setMessageKey(String messageKey) {
        this.messageKey = messageKey;
    }

    public void setMessageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }

    public void setOrder(IMMessageOrder order) {
        this.order = order;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSupportRead(boolean supportRead) {
        this.supportRead = supportRead;
    }

    public void setSupportTranslate(boolean supportTranslate) {
        this.supportTranslate = supportTranslate;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
