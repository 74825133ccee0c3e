/*
 * Two flags: whether the AI answers were rated, and whether the worksheet was rated.
 */
package com.chat.sender;

public class CheckIsAssessedResponseType extends EbkChatBaseResponse {
    /**
     * AI问答评价
     */
    public boolean robot;
    /**
     * 人工工单评价
     */
    public boolean worksheet;
}
