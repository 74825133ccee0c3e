/*
 * Wraps one IM SDK message for the chat screen and adds state kept on the device: send progress
 * and error code, translation flags, and revoke, member and comment models. Most getters read
 * through to the wrapped IMMessage. When no message is wrapped they fall back to "-1", null or 0,
 * so equality and ordering still work on rows without one. Equality matches on any of message id,
 * id or local id, while ordering uses sent time only. Send state lives in a separate
 * EbkChatMessageSendStatus that the send setters and risk checks all read and write.
 */
package com.chat.richtext;

import android.text.TextUtils;

import com.Hotel.MinoTro.sender.model.response.im.common.IMRevokeModel;
import com.Hotel.MinoTro.sender.model.response.im.queryMessageListByGroupId.IMMemberInfo;
import com.Hotel.MinoTro.sender.model.response.im.queryMessageListByGroupId.IMMessageItemInfo;
import com.orhanobut.logger.Logger;

import ctrip.android.imlib.sdk.constant.MessageDirection;
import ctrip.android.imlib.sdk.constant.MessageReceivedStatus;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.foundation.util.StringUtil;

public class EbkChatMessage implements Comparable {
    /**
     * Codes 201, 203 and 204 make up the text-content risk group, and 202, 205 and 207 make up the
     * interception group; see isRiskTextMessage and isRiskDidMessage.
     */
    public static final String IM_SEND_ERROR_CODE_204 = "204";
    // 风险
    public static final String IM_SEND_ERROR_CODE_207 = "207";
    public String chatId;
    public IMMessage chatMessage;
    public boolean isGroupChat;
    public String translatedText;//IM翻译内容
    public String translatedSource;//IM翻译来源语言标识
    /** A time-divider row made on the device, not a message of the conversation. */
    public boolean isCustomTimestamp;
    /**
     * 0: 不支持 1 : 支持
     */
    public int support = -1;
    /**
     * isNeedTranslate needs grouSupportTrans, nowIsTranslating and itemSupportTranslating all
     * true; each starts false, so translation stays off until all three are set.
     */
    private boolean grouSupportTrans = false;
    private boolean nowIsTranslating = false;
    private boolean itemSupportTranslating = false;

    private EbkIMCustomerCommentModel ebkIMCustomerCommentModel;
    private IMRevokeModel imRevokeModel;
    private IMMessageItemInfo originMessageItemInfo;
    private IMMemberInfo imMemberInfo;
    /**
     * Created eagerly, so a new message reads as sent successfully, not sending, with an empty
     * error code. Every send-status method here dereferences this field, so setLocalSendStatus
     * must not be given null.
     */
    private EbkChatMessageSendStatus localSendStatus = new EbkChatMessageSendStatus();
    private IMMessageContent extMessageContent;

    public EbkChatMessage() {

    }

    @Override
    public int compareTo(Object another) {
        // Casts and delegates to the typed overload, so an argument that is not an EbkChatMessage
        // throws ClassCastException.
        return this.compareTo((EbkChatMessage) another);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof EbkChatMessage)) {
            return false;
        }

        EbkChatMessage otherChatMessage = (EbkChatMessage) other;

        if (otherChatMessage == this) {
            return true;
        }

        // Ids equal to "-1" are skipped because the getters return that marker when no IMMessage
        // is wrapped; without the check two empty wrappers would be equal. Example: two wrappers
        // with messageId "m1" match here even if their local ids differ.
        if (!TextUtils.isEmpty(this.getMessageId()) && !"-1".equals(this.getMessageId()) && this.getMessageId().equals(otherChatMessage.getMessageId())) {
            return true;
        }
        // Reached only when the message id is empty, "-1" or different, so messages lacking a
        // shared message id can still match on id.
        if (!"-1".equals(this.getId()) && !TextUtils.isEmpty(this.getId()) && this.getId().equals(otherChatMessage.getId())) {
            return true;
        }

        // Last fallback: two wrappers whose message ids and ids are missing or differ still count
        // as equal when their local ids agree.
        if (!"-1".equals(this.getLocalId()) && !TextUtils.isEmpty(this.getLocalId()) && this.getLocalId().equals(otherChatMessage.getLocalId())) {
            return true;
        }

        return false;
    }

    public IMMessageContent getChatMessageContent() {
        return chatMessage != null ? chatMessage.getContent() : null;
    }

    public MessageDirection getChatMessageDirection() {
        return chatMessage != null ? chatMessage.getMessageDirection() : null;
    }

    /**
     * The generic return lets callers pick the content subclass; the cast is unchecked under
     * erasure, so a wrong type fails at the caller's assignment rather than inside this try.
     */
    public <T extends IMMessageContent> T getIMMessageContent() {
        try {
            return (T) getChatMessageContent();
        } catch (Exception e) {
            Logger.d(e);
            return null;
        }
    }

    /**
     * Returns the "-1" marker, not null, when no message is wrapped; equals relies on it.
     */
    public String getId() {
        return chatMessage != null ? chatMessage.getId() : "-1";
    }

    public String getLocalId() {
        return chatMessage != null ? chatMessage.getLocalId() : "-1";
    }

    public MessageDirection getMessageDirection() {
        return chatMessage != null ? chatMessage.getMessageDirection() : null;
    }

    public String getMessageId() {
        return chatMessage != null ? chatMessage.getMessageId() : "-1";

    }

    public String getPartnerJId() {
        return chatMessage != null ? chatMessage.getPartnerJId() : null;
    }

    public MessageReceivedStatus getReceivedStatus() {
        return chatMessage != null ? chatMessage.getReceivedStatus() : null;
    }

    public long getReceivedTime() {
        return chatMessage != null ? chatMessage.getReceivedTime() : 0;
    }

    /**
     * Reads the local send status, not the wrapped IMMessage.
     */
    public String getSendErrorCode() {
        return localSendStatus.getErrorCode();
    }

    public MessageSendStatus getSendStatus() {
        return chatMessage != null ? chatMessage.getSendStatus() : null;
    }

    public String getSenderJId() {
        return chatMessage != null ? chatMessage.getSenderJId() : null;
    }

    public long getSentTime() {
        return chatMessage != null ? chatMessage.getSentTime() : 0;
    }

    /**
     * Matches 202, 205 or 207 ignoring case; the default empty error code matches none, so a fresh
     * message is not flagged.
     */
    public boolean isRiskDidMessage() {
        // 安全拦截
        return StringUtil.equalsIgnoreCase(localSendStatus.getErrorCode(), "202") || StringUtil.equalsIgnoreCase(localSendStatus.getErrorCode(), "205") || StringUtil.equalsIgnoreCase(localSendStatus.getErrorCode(), IM_SEND_ERROR_CODE_207);
    }

    /**
     * True for any of the six codes split between the two checks.
     */
    public boolean isRiskMessage() {
        return isRiskTextMessage() || isRiskDidMessage();
    }

    public boolean isRiskTextMessage() {
        // 文本内容风险
        return StringUtil.equalsIgnoreCase(localSendStatus.getErrorCode(), "201") || StringUtil.equalsIgnoreCase(localSendStatus.getErrorCode(), "203") || StringUtil.equalsIgnoreCase(localSendStatus.getErrorCode(), IM_SEND_ERROR_CODE_204);
    }

    public boolean isSendSuccess() {
        return localSendStatus.isSendSuccess();
    }

    public boolean isSending() {
        return localSendStatus.isSending();
    }

    /**
     * Only the local status changes; the wrapped IMMessage status read by getSendStatus is
     * separate and left as is.
     */
    public void setSendErrorCode(String errorCode) {
        localSendStatus.setErrorCode(errorCode);
    }

    public void setSendSuccess(boolean isSendSuccess) {
        localSendStatus.setSendSuccess(isSendSuccess);
    }

    public void setSending(boolean isSending) {
        localSendStatus.setSending(isSending);
    }

    /**
     * Orders by sent time only. Equal times give 0. A null argument sorts before this
     * message.
     */
    public int compareTo(EbkChatMessage anotherChatMessage) {
        if (null == anotherChatMessage) {
            return 1;
        } else {
            // Example: sent times 100 and 200 give -1, 200 and 100 give 1, and equal times give 0
            // even for different messages. A row with no wrapped message has sent time 0 and so
            // sorts before any row with a real time.
            int Flag = this.getSentTime() > anotherChatMessage.getSentTime() ? 1 : (this.getSentTime() < anotherChatMessage.getSentTime() ? -1 : 0);
            return Flag;
        }
    }

    public String getChatId() {
        return chatId;
    }

    public IMMessage getChatMessage() {
        return chatMessage;
    }

    public EbkIMCustomerCommentModel getEbkIMCustomerCommentModel() {
        return ebkIMCustomerCommentModel;
    }

    public IMMessageContent getExtMessageContent() {
        return extMessageContent;
    }

    public IMMemberInfo getImMemberInfo() {
        return imMemberInfo;
    }

    public IMRevokeModel getImRevokeModel() {
        return imRevokeModel;
    }

    public EbkChatMessageSendStatus getLocalSendStatus() {
        return localSendStatus;
    }

    public IMMessageItemInfo getOriginMessageItemInfo() {
        return originMessageItemInfo;
    }

    public boolean isGrouSupportTrans() {
        return grouSupportTrans;
    }

    public boolean isItemSupportTranslating() {
        return itemSupportTranslating;
    }

    /**
     * Returns false at the first unset flag. The support field and translatedText are not
     * consulted.
     */
    public boolean isNeedTranslate() {
        if (!grouSupportTrans) return false;
        if (!nowIsTranslating) return false;
        if (!itemSupportTranslating) return false;
        return true;
    }

    public boolean isNowIsTranslating() {
        return nowIsTranslating;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setChatMessage(IMMessage chatMessage) {
        this.chatMessage = chatMessage;
    }

    public void setEbkIMCustomerCommentModel(EbkIMCustomerCommentModel ebkIMCustomerCommentModel) {
        this.ebkIMCustomerCommentModel = ebkIMCustomerCommentModel;
    }

    public void setExtMessageContent(IMMessageContent extMessageContent) {
        this.extMessageContent = extMessageContent;
    }

    public void setGrouSupportTrans(boolean grouSupportTrans) {
        this.grouSupportTrans = grouSupportTrans;
    }

    public void setImMemberInfo(IMMemberInfo imMemberInfo) {
        this.imMemberInfo = imMemberInfo;
    }

    public void setImRevokeModel(IMRevokeModel imRevokeModel) {
        this.imRevokeModel = imRevokeModel;
    }

    public void setItemSupportTranslating(boolean itemSupportTranslating) {
        this.itemSupportTranslating = itemSupportTranslating;
    }

    public void setLocalSendStatus(EbkChatMessageSendStatus localSendStatus) {
        this.localSendStatus = localSendStatus;
    }

    public void setNowIsTranslating(boolean nowIsTranslating) {
        this.nowIsTranslating = nowIsTranslating;
    }

    public void setOriginMessageItemInfo(IMMessageItemInfo originMessageItemInfo) {
        this.originMessageItemInfo = originMessageItemInfo;
    }
}
