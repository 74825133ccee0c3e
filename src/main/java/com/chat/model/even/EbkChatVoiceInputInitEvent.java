/*
 * Event carrying the prompt text for initializing voice-to-text input, fixed at construction.
 */
package com.chat.model.even;

/**
 * 语音转文字初始化事件
 */
public class EbkChatVoiceInputInitEvent {

    /**
     * 初始化提示文案
     */
    public String initText;

    public EbkChatVoiceInputInitEvent(String initText) {
        this.initText = initText;
    }
}
