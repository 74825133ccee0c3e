package ctrip.android.imlib.sdk.model;

import ctrip.android.imlib.sdk.utils.StringUtil;

/**
 * One conversation (a chat with a user or a group) of the account: its partner, type ("chat" or "groupchat"), unread count, last message and times as the server sends them.
 */
public class IMConversation implements java.io.Serializable, Comparable<IMConversation>, Cloneable {

    private String partnerId;
    private String ownerId;
    private String type;
    private int bizType;
    private String title;
    private String avatarUrl;
    /**
     * Set by muteUser after the server accepts a block or unblock.
     */
    private boolean isBlock;
    private int unReadCount;
    /**
     * Times are kept as strings and turned into numbers only when compared.
     */
    private String createTime;
    private String lastActivityTime;
    private String updateAt;
    private String topAtTime;
    private String lastServerMsgId;
    private String msgIdSyncAt;
    private String msgSyncAt;
    /**
     * A clone shares this object with the original.
     */
    private IMThreadInfo messageThreadInfo;
    /**
     * A clone shares this object with the original.
     */
    private IMMessage chatMessage;

    /** The title to show: the title, else the partner's id with its middle hidden. */
    public String getDisplayTitle() {
        return StringUtil.isEmpty(title) ? StringUtil.encryptUID(partnerId) : title;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public boolean getIsBlock() {
        return isBlock;
    }

    public void setIsBlock(boolean isBlock) {
        this.isBlock = isBlock;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLastActivityTime() {
        return lastActivityTime;
    }

    public void setLastActivityTime(String lastActivityTime) {
        this.lastActivityTime = lastActivityTime;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    public String getTopAtTime() {
        return topAtTime;
    }

    public void setTopAtTime(String topAtTime) {
        this.topAtTime = topAtTime;
    }

    public String getLastServerMsgId() {
        return lastServerMsgId;
    }

    public void setLastServerMsgId(String lastServerMsgId) {
        this.lastServerMsgId = lastServerMsgId;
    }

    public String getMsgIdSyncAt() {
        return msgIdSyncAt;
    }

    public void setMsgIdSyncAt(String msgIdSyncAt) {
        this.msgIdSyncAt = msgIdSyncAt;
    }

    public String getMsgSyncAt() {
        return msgSyncAt;
    }

    public void setMsgSyncAt(String msgSyncAt) {
        this.msgSyncAt = msgSyncAt;
    }

    public IMThreadInfo getMessageThreadInfo() {
        return messageThreadInfo;
    }

    public void setMessageThreadInfo(IMThreadInfo messageThreadInfo) {
        this.messageThreadInfo = messageThreadInfo;
    }

    public IMMessage getChatMessage() {
        return chatMessage;
    }

    public void setChatMessage(IMMessage chatMessage) {
        this.chatMessage = chatMessage;
    }

    /** Conversation lists run newest activity first. */
    @Override
    public int compareTo(IMConversation another) {
        // Compared with null, this conversation sorts first.
        if (another == null) {
            return -1;
        }
        // Arguments are reversed for a descending order. Example: times "200" and "100" put the
        // "200" conversation first.
        return Long.compare(StringUtil.toLong(another.lastActivityTime), StringUtil.toLong(lastActivityTime));
    }

    /** A copy sharing the thread info and last message objects. */
    @Override
    public IMConversation clone() throws CloneNotSupportedException {
        // Strings are immutable, so sharing them is harmless. Changing the thread info or message
        // through the copy changes the original too.
        return (IMConversation) super.clone();
    }
}
