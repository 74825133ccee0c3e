package ctrip.android.minotro.chat.model.even;

/**
 * @discription: 发送订单到IM
 **/
public class EbkChatSendOrderEvent extends EbkChatBaseEvent {
}
