package ctrip.android.imlib.sdk.model;

/**
 * @-mention message (type 9): text, sender's nickname, and the mentioned user ids as a JSON array.
 */
public class IMRemindMessage extends IMMessageContent {

    private String content;
    private String senderNickName;
    /**
     * Kept as raw JSON text. Neither obtain nor the setter parses it or checks that it is an
     * array.
     */
    private String remindUserList;

    public static IMRemindMessage obtain(String content, String senderNickName, String remindUserList) {
        IMRemindMessage message = new IMRemindMessage();
        message.setContent(content);
        message.setSenderNickName(senderNickName);
        message.setRemindUserList(remindUserList);
        return message;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSenderNickName() {
        return senderNickName;
    }

    public void setSenderNickName(String senderNickName) {
        this.senderNickName = senderNickName;
    }

    public String getRemindUserList() {
        return remindUserList;
    }

    public void setRemindUserList(String remindUserList) {
        this.remindUserList = remindUserList;
    }
}
