package ctrip.android.imlib.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageDirection;
import ctrip.android.imlib.sdk.constant.MessagePlayStatus;
import ctrip.android.imlib.sdk.constant.MessageReceivedStatus;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.utils.MessageUtil;

/**
 * One chat message: who it is with (partner), who sent it, its states and its content.
 * Messages are kept in the app's own store (CTChatMessageDbStore) and sent over XMPP.
 */
public class IMMessage implements Serializable, Comparable<IMMessage>, Parcelable {

    /** Row id in the local store, null before the message is stored. */
    private String id;
    /** Id given by the sender before the server assigns messageId. */
    private String localId;
    /** Server id of the message. */
    private String messageId;
    private String partnerJId;
    private String senderJId;
    private String threadId;
    private String bizType;
    private String extend;
    private ConversationType conversationType;
    private MessageDirection messageDirection;
    private MessageSendStatus sendStatus;
    private MessageReceivedStatus receivedStatus;
    private MessagePlayStatus playStatus;
    private long sentTime;
    private long receivedTime;
    private long tcpSendTimeTime;
    private int inDb;
    private boolean sending;
    private String sendErrorCode;
    private int sendResultCode;
    private String sendResultReason;
    /** Where the message was started from and the group it was shared from (sent with it). */
    private String source;
    private String sourceGid;
    /**
     * Transient, so Java serialization of a message drops the content. That is why writeToParcel
     * sends it separately as a wire type and body.
     */
    private transient IMMessageContent content;

    /** A new outgoing message to partnerJId with the given content. */
    public static IMMessage obtain(String partnerJId, ConversationType conversationType, IMMessageContent content) {
        IMMessage message = new IMMessage();
        message.setPartnerJId(partnerJId);
        message.setConversationType(conversationType);
        message.setContent(content);
        // An outgoing message starts as SENDING, READ and UNPLAY, and receivedTime equals sentTime
        // until changed.
        message.setMessageDirection(MessageDirection.SEND);
        message.setSendStatus(MessageSendStatus.SENDING);
        message.setReceivedStatus(MessageReceivedStatus.READ);
        message.setPlayStatus(MessagePlayStatus.UNPLAY);
        long now = System.currentTimeMillis();
        message.setSentTime(now);
        message.setReceivedTime(now);
        // Two messages obtained in the same millisecond get the same localId, and equals then
        // treats them as one while either lacks a messageId.
        message.setLocalId(String.valueOf(now));
        return message;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getPartnerJId() {
        return partnerJId;
    }

    public void setPartnerJId(String partnerJId) {
        this.partnerJId = partnerJId;
    }

    public String getSenderJId() {
        return senderJId;
    }

    public void setSenderJId(String senderJId) {
        this.senderJId = senderJId;
    }

    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public void setMessageDirection(MessageDirection messageDirection) {
        this.messageDirection = messageDirection;
    }

    public MessageSendStatus getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(MessageSendStatus sendStatus) {
        this.sendStatus = sendStatus;
    }

    public MessageReceivedStatus getReceivedStatus() {
        return receivedStatus;
    }

    public void setReceivedStatus(MessageReceivedStatus receivedStatus) {
        this.receivedStatus = receivedStatus;
    }

    public MessagePlayStatus getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(MessagePlayStatus playStatus) {
        this.playStatus = playStatus;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public long getTcpSendTimeTime() {
        return tcpSendTimeTime;
    }

    public void setTcpSendTimeTime(long tcpSendTimeTime) {
        this.tcpSendTimeTime = tcpSendTimeTime;
    }

    public int getInDb() {
        return inDb;
    }

    public void setInDb(int inDb) {
        this.inDb = inDb;
    }

    public boolean isSending() {
        return sending;
    }

    public void setSending(boolean sending) {
        this.sending = sending;
    }

    public String getSendErrorCode() {
        return sendErrorCode;
    }

    public void setSendErrorCode(String sendErrorCode) {
        this.sendErrorCode = sendErrorCode;
    }

    public int getSendResultCode() {
        return sendResultCode;
    }

    public void setSendResultCode(int sendResultCode) {
        this.sendResultCode = sendResultCode;
    }

    public String getSendResultReason() {
        return sendResultReason;
    }

    public void setSendResultReason(String sendResultReason) {
        this.sendResultReason = sendResultReason;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSourceGid() {
        return sourceGid;
    }

    public void setSourceGid(String sourceGid) {
        this.sourceGid = sourceGid;
    }

    /** Adds a key to the message's extension (a JSON object kept in extend). */
    public void appendToSubject(String key, String value) {
        JSONObject object;
        try {
            // Text in extend that is not a JSON object is dropped. It is replaced by an object
            // holding only the new key.
            object = TextUtils.isEmpty(extend) ? new JSONObject() : new JSONObject(extend);
        } catch (JSONException e) {
            object = new JSONObject();
        }
        try {
            // An existing key is overwritten. If put throws, extend keeps its old text.
            object.put(key, value);
        } catch (JSONException e) {
            return;
        }
        extend = object.toString();
    }

    public IMMessageContent getContent() {
        return content;
    }

    public void setContent(IMMessageContent content) {
        this.content = content;
    }

    /** Two messages are the same when their server ids match, else when their local ids match. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IMMessage)) {
            return false;
        }
        IMMessage other = (IMMessage) o;
        // messageId is compared only when both sides have one. Otherwise localId decides, and an
        // empty localId matches nothing but the same instance.
        if (!TextUtils.isEmpty(messageId) && !TextUtils.isEmpty(other.messageId)) {
            return messageId.equals(other.messageId);
        }
        return !TextUtils.isEmpty(localId) && localId.equals(other.localId);
    }

    @Override
    public int hashCode() {
        // Only partnerJId is hashed, so all messages of one conversation share a hash code.
        // Messages that are equal must also share partnerJId.
        return partnerJId != null ? partnerJId.hashCode() : 0;
    }

    /** Messages sort by sent time, oldest first. */
    @Override
    public int compareTo(IMMessage another) {
        // A null argument sorts before every message.
        if (another == null) {
            return 1;
        }
        // Long.compare avoids the overflow of a subtraction cast to int. Equal sent times give 0
        // even when equals is false.
        return Long.compare(sentTime, another.sentTime);
    }

    /**
     * In a parcel (fragment arguments) a message travels as its fields and its content in wire
     * form (type and body, MessageUtil), from which the content is rebuilt.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in CREATOR: serialized fields, then type, then
        // body.
        dest.writeSerializable(this);
        dest.writeString(MessageUtil.getXmppMessageType(this));
        // A null content writes a null body, and the reader then leaves content null.
        dest.writeString(content == null ? null : MessageUtil.getXmppMessageBody(this, true));
    }

    public static final Creator<IMMessage> CREATOR = new Creator<IMMessage>() {
        @Override
        public IMMessage createFromParcel(Parcel in) {
            IMMessage message = (IMMessage) in.readSerializable();
            String type = in.readString();
            String body = in.readString();
            // Without a body, the message comes back with the null content that serialization
            // left.
            if (message != null && body != null) {
                message.setContent(MessageUtil.getIMMessageContent(body, type));
            }
            return message;
        }

        @Override
        public IMMessage[] newArray(int size) {
            return new IMMessage[size];
        }
    };
}
