package ctrip.android.imlib.sdk.db.entity;

/**
 * A stored chat message (row of table message); status, isRead and ioType hold the values of MessageStatus, MessageReceivedStatus and MessageDirection.
 */
public class Message {

    private Long id;
    private String messageID;
    private String localId;
    private String conversationID;
    private String threadId;
    private String msgFrom;
    private String msgTo;
    private String msgType;
    private String msgBody;
    /**
     * Text, not a boolean; its values are not checked here.
     */
    private String isGroup;
    /**
     * ioType, isRead and status hold int values of their enums. Nothing here checks the range.
     */
    private int ioType;
    private int isRead;
    private int status;
    private int bizType;
    /**
     * Primitive long: 0 when never set, never null.
     */
    private long timestamp;
    private long receiptTime;
    private int receiptStatus;
    private int delFlag;
    private int needSync;
    /**
     * Kept as a JSON object string by appendToSubject; may be null or empty.
     */
    private String extend;

    public Message() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMessageID() {
        return messageID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public String getLocalId() {
        return localId;
    }

    public void setLocalID(String localId) {
        this.localId = localId;
    }

    public String getConversationID() {
        return conversationID;
    }

    public void setConversationID(String conversationID) {
        this.conversationID = conversationID;
    }

    public String getThreadId() {
        return threadId;
    }

    public void setThreadID(String threadId) {
        this.threadId = threadId;
    }

    public String getMsgFrom() {
        return msgFrom;
    }

    public void setMsgFrom(String msgFrom) {
        this.msgFrom = msgFrom;
    }

    public String getMsgTo() {
        return msgTo;
    }

    public void setMsgTo(String msgTo) {
        this.msgTo = msgTo;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgBody() {
        return msgBody;
    }

    public void setMsgBody(String msgBody) {
        this.msgBody = msgBody;
    }

    public String getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(String isGroup) {
        this.isGroup = isGroup;
    }

    public int getIoType() {
        return ioType;
    }

    public void setIoType(int ioType) {
        this.ioType = ioType;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getReceiptTime() {
        return receiptTime;
    }

    public void setReceiptTime(long receiptTime) {
        this.receiptTime = receiptTime;
    }

    public int getReceiptStatus() {
        return receiptStatus;
    }

    public void setReceiptStatus(int receiptStatus) {
        this.receiptStatus = receiptStatus;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public int getNeedSync() {
        return needSync;
    }

    public void setNeedSync(int needSync) {
        this.needSync = needSync;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    /** Adds a key to the message's extension (a JSON object kept in extend). */
    public void appendToSubject(String key, String value) {
        org.json.JSONObject object;
        try {
            // Null or empty extend starts a fresh object. Text that isn't a JSON object is
            // discarded, so the result holds only the new key.
            object = extend == null || extend.length() == 0 ? new org.json.JSONObject() : new org.json.JSONObject(extend);
        } catch (org.json.JSONException e) {
            object = new org.json.JSONObject();
        }
        try {
            // An existing key is overwritten. A null key throws, and a null value removes the key.
            object.put(key, value);
        } catch (org.json.JSONException e) {
            // On failure extend is left exactly as it was.
            return;
        }
        extend = object.toString();
    }
}
