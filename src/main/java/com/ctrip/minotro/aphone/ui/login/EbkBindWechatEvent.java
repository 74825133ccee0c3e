/*
 * Carries the username and password that BindWechatActivity posts on submit.
 */
package com.ctrip.minotro.aphone.ui.login;

public class EbkBindWechatEvent {
    String username;
    String password;

    public EbkBindWechatEvent(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
