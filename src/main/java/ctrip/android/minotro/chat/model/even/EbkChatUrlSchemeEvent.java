/*
 * Event carrying a URL scheme string, stored exactly as given by its only constructor.
 */
package ctrip.android.minotro.chat.model.even;

/**
 * @discription: H5请求跳转IM
 **/
public class EbkChatUrlSchemeEvent extends EbkChatBaseEvent {

    /**
     * @discription: 协议
     **/
    public String urlScheme;

    public EbkChatUrlSchemeEvent(String urlScheme){
        this.urlScheme = urlScheme;
    }
}
