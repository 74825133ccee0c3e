package ctrip.android.minotro.chat.model.even;

/**
 * @discription: 去联系供应经理
 **/
public class EbkChatJumpContactBMEvent extends EbkChatBaseEvent {

}
