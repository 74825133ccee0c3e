/*
 * Request saving two on/off choices, SMS and phone, both false by default.
 */
package com.chat.sender;

public class SaveImPhoneRequestType extends EbkChatBaseRequest {

        /**
         * 短信
         */
        public boolean sms;

        /**
         * 电话
         */
        public boolean phone;
}
