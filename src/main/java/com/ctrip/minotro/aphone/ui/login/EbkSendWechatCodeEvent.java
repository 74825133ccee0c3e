/*
 * Event holding a single code string in a package-visible field.
 */
package com.ctrip.minotro.aphone.ui.login;

public class EbkSendWechatCodeEvent {
    String code;

    public EbkSendWechatCodeEvent(String code) {
        this.code = code;
    }
}
