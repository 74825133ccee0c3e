package ctrip.android.minotro.chat.model.even;

/**
 * @discription: 刷新IM用户TOKEN
 **/
public class EbkChatRefreshTokenEvent extends EbkChatBaseEvent {

}
