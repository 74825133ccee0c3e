/*
 * Carries initial voice-input text. It does not extend the base event, so it has no success flag.
 */
package ctrip.android.minotro.chat.model.even;

/**
 * @discription: 语音输入初始化事件
 **/
public class EbkChatVoiceInputInitEvent {
    /**
     * @discription: 初始信息
     **/
    public String initText;

    public EbkChatVoiceInputInitEvent(String initText){
        this.initText = initText;
    }
}
