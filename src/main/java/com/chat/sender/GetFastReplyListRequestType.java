/*
 * Fast-reply list request. Its only parameter is language, which is null until set.
 */
package com.chat.sender;

public class GetFastReplyListRequestType extends EbkChatBaseRequest {
    /**
     * 语言类型
     */
    public String language;
}
