package com.chat.sender;

import com.chat.sender.model.FastReply;

import java.util.List;

/**
 * 快捷回复返回结果
 */
public class GetFastReplyListResponseType extends EbkChatBaseResponse {
    /**
     * 快捷回复列表
     */
    public List<FastReply> replyList;
}
