package ctrip.android.minotro.chat.sender;

import com.chat.sender.EbkChatBaseResponse;
import com.chat.sender.model.FastReply;

import java.util.List;

/**
 * Function:获取快捷回复数据
 */
public class GetFastReplyListResponseType extends EbkChatBaseResponse {
    /**
     * 快捷回复语句列表
     */
    public List<FastReply> replyList;
}
