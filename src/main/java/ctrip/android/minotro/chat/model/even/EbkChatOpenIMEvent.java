package ctrip.android.minotro.chat.model.even;

/**
 * @discription: 跳转Im聊天
 **/
public class EbkChatOpenIMEvent extends EbkChatBaseEvent {

}
