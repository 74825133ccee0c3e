/*
 * Holds the AI-related fields of an IM message, such as question, order, supplier and relation
 * ids, as a plain bean. The ai field of SendIMMessageInfo is of this type. Each field has a
 * setter, and every field but aiToken also has a getter.
 */
package com.Hotel.MinoTro.sender.model.request.imbff.common;

import com.meituan.robust.ChangeQuickRedirect;

public class IMMessageAI {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String aiToken;
    /**
     * A boxed Boolean, so getLeaf returns null when unset, and unboxing that into a boolean would
     * throw NullPointerException.
     */
    private Boolean leaf;
    private String messageSid;
    private String orderId;
    private String questionId;
    private String questionStr;
    private String relationGuid;
    private String supplierId;
    private String supplierRole;
    /**
     * A free string with no check on its value; SendIMMessageInfo declares an "AI" constant for
     * its own type field, and nothing here links the two.
     */
    private String type;

    public Boolean getLeaf() {
        return this.leaf;
    }

    public String getMessageSid() {
        return this.messageSid;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getQuestionId() {
        return this.questionId;
    }

    public String getQuestionStr() {
        return this.questionStr;
    }

    public String getRelationGuid() {
        return this.relationGuid;
    }

    public String getSupplierId() {
        return this.supplierId;
    }

    public String getSupplierRole() {
        return this.supplierRole;
    }

    public String getType() {
        return this.type;
    }

    public void setAiToken(String aiToken) {
        this.aiToken = aiToken;
    }

    public void setLeaf(Boolean leaf) {
        this.leaf = leaf;
    }

    public void setMessageSid(String messageSid) {
        this.messageSid = messageSid;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setQuestionStr(String questionStr) {
        this.questionStr = questionStr;
    }

    public void setRelationGuid(String relationGuid) {
        this.relationGuid = relationGuid;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierRole(String supplierRole) {
        this.supplierRole = supplierRole;
    }

    public void setType(String type) {
        this.type = type;
    }
}
