package ctrip.android.minotro.chat.sender;

import com.chat.sender.EbkChatBaseResponse;

/**
 * 获取聊天翻译内容反馈
 */
public class GetMessageTranslateResponseType extends EbkChatBaseResponse {
    /**
     * 消息id
     */
    public String translateId;
    /**
     * 原始文本内容语言： en-US/en/zh....
     */
    public String translatedSource;
    /**
     * 翻译后文本内容
     */
    public String translatedContent;
}
