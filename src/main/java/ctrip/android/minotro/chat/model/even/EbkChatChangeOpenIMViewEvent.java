package ctrip.android.minotro.chat.model.even;

/**
 * @discription: 切换OpenIM聊天接口
 **/
public class EbkChatChangeOpenIMViewEvent extends EbkChatBaseEvent {

}
