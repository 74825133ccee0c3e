/*
 * Holds one AI question entry: an action, a leaf flag, a label, a question id, the question text
 * and a relationGuid. Every getter and setter reads or writes its public field directly, with no
 * checks, defaults or copying.
 */
package com.chat.model;

import com.meituan.robust.ChangeQuickRedirect;

public class EbkChatAIQuestion {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String action;
    /**
     * Leaf flag, false until set; its getter is named isIsleaf.
     */
    public boolean isleaf;
    public String label;
    public String questionId;
    public String questionStr;
    public String relationGuid;

    public String getAction() {
        return this.action;
    }

    public String getLabel() {
        return this.label;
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

    public boolean isIsleaf() {
        return this.isleaf;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setIsleaf(boolean isleaf) {
        this.isleaf = isleaf;
    }

    public void setLabel(String label) {
        this.label = label;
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
}
