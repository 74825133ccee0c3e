/*
 * Carries a block flag, a chat id and whether that chat is a group chat, all taken from the
 * constructor.
 */
package ctrip.android.imkit.viewmodel.events;

public class DisturbSettingEvent {

    public DisturbSettingEvent(boolean isBlock,
                               String chatId,
                               boolean isGroupChat) {
        this.isBlock = isBlock;
        this.chatId = chatId;
        this.isGroupChat = isGroupChat;
    }

    public boolean isBlock;
    public String chatId;
    public boolean isGroupChat;

}
