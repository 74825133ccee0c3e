/*
 * Bean carrying a feedback score and the IDs that tie it to a message, group, agent, session and
 * worksheet, read and written through getters and setters. It does not extend the base event, so
 * it has no success flag and is not Serializable through it.
 */
package com.chat.model.even;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * @Description 反馈评论事件
 */
public class EbkChatCommentEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays 0 until setScore is called, and no range is enforced, so any int passed in is kept as
     * is.
     */
    private int score = 0;
    private String messageId;
    private String groupId;
    private String agentId;
    private String sessionId;
    /**
     * A free-form string whose allowed values are not checked anywhere in this class.
     */
    private String scoreType;
    private String worksheetId;

    public String getAgentId() {
        return agentId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getMessageId() {
        return messageId;
    }

    public int getScore() {
        return score;
    }

    public String getScoreType() {
        return scoreType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getWorksheetId() {
        return worksheetId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setScoreType(String scoreType) {
        this.scoreType = scoreType;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setWorksheetId(String worksheetId) {
        this.worksheetId = worksheetId;
    }
}
