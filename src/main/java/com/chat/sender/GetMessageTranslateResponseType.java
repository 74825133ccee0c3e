/*
 * Result of translating one message: the translated text, its source and a translation id.
 */
package com.chat.sender;

public class GetMessageTranslateResponseType extends EbkChatBaseResponse {

    /**
     * 翻译来源
     */
    public String translatedSource;

    /**
     * 翻译后的内容
     */
    public String translatedContent;

    /**
     * 翻译id
     */
    public String translateId;
}
