package ctrip.android.minotro.chat.model.even;

/**
 * @discription: 通过IM接口通知发送消息
 **/
public class EbkChatIMReverseEvent extends EbkChatBaseEvent {

}
