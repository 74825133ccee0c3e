package ctrip.android.imlib.sdk.db.entity;

/**
 * A stored conversation (row of table conversation), keyed by conversationID (the partner id).
 */
public class Conversation {

    private Long id;
    private String conversationID;
    private String ownerId;
    /**
     * Holds a ConversationType value. CTChatConversationDbStore stores "groupchat" and "chat" as
     * GROUP_CHAT and CHAT, and any other type as NORMAL.
     */
    private int chatType;
    private int bizType;
    private String title;
    private String avatarUrl;
    private boolean isBlock;
    private int unReadCount;
    /**
     * Times are text. The store parses them as decimal longs, and an empty or unparsable value
     * counts as 0, so such rows sort last.
     */
    private String createTime;
    private String lastActivityTime;
    private String updateAt;
    /**
     * Null or empty means not pinned. getAllTopConversations skips both.
     */
    private String topAtTime;
    private String lastServerMsgId;
    private String msgIdSyncAt;
    /**
     * insertConversation with keepLastMessage keeps the stored value when the incoming one is
     * empty.
     */
    private String msgSyncAt;
    /**
     * Only overwritten when the incoming conversation carries thread info. Otherwise the stored
     * value stays.
     */
    private String threadId;

    public Conversation() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getConversationID() {
        return conversationID;
    }

    public void setConversationID(String conversationID) {
        this.conversationID = conversationID;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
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

    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }
}
