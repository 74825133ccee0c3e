/*
 * Reply for SendDIDMsgRequestType that carries only the base response fields.
 */
package ctrip.android.minotro.chat.sender;

import com.chat.sender.EbkChatBaseResponse;

public class SendDIDMsgResponseType extends EbkChatBaseResponse {
    //没有响应的Data
}
