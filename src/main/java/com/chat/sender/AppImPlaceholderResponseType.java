/*
 * Answer with an isShow flag and the placeholder text.
 */
package com.chat.sender;

public class AppImPlaceholderResponseType extends EbkChatBaseResponse {


    /**
     * 是否是显示IM的弹窗
     */
    public boolean isShow;

    public String placeholder;
}
