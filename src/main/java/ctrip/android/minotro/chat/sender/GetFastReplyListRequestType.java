package ctrip.android.minotro.chat.sender;

/**
 * Function:获取快捷回复数据
 */
public class GetFastReplyListRequestType extends EbkChatBaseRequest {

    /**
     * 当前发消息使用的语言
     */
    public String language;

}
