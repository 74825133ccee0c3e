/*
 * Phone-binding status: an isShow flag and the bound phone number as a string.
 */
package com.chat.sender;

public class GetImPhoneBindingStatusResponseType extends EbkChatBaseResponse {


    /**
     * 是否是显示IM的弹窗
     */
    public boolean isShow;

    /**
     * 绑定手机
     */
    public String phone;
}
