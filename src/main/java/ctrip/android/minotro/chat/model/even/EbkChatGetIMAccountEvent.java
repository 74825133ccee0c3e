package ctrip.android.minotro.chat.model.even;

/**
 * 获取IM账号
 */
public class EbkChatGetIMAccountEvent extends EbkChatBaseEvent {
}
