/*
 * Wraps an IMMessage together with chat-list fields: chat id, group flag, translation text and
 * source, and send flags. It also defines integer type codes and custom message type strings.
 * Every accessor delegates to chatMessage and substitutes a default when it is null: null for
 * objects, 0 for times, "-1" for identifiers. compareTo orders by sent time. equals treats two
 * wrappers as the same message when any one identifier matches, ignoring "-1" and empty values.
 */
package ctrip.android.minotro.chat.richtext;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import ctrip.android.imlib.sdk.constant.MessageDirection;
import ctrip.android.imlib.sdk.constant.MessageReceivedStatus;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;

/**
 * Description:
 * IM对话实体类
 */
public class EbkChatMessage implements Comparable<EbkChatMessage> {

    /**
     * Plain string constants; this class neither reads nor checks them.
     */
    public interface CustomMessageType {
        String MSG_TYPE_COMMENT_INVITE = "CHT02";
        String MSG_TYPE_CHOOSE_ORDER = "CHT03";
        String MSG_TYPE_GIFT = "CHT01";
        String MSG_TYPE_RICH_TEXT = "CHT04";
        String MSG_TYPE_CARD_TEXT = "CHT06";
        String MSG_TYPE_SERVICE_BEGIN = "NHT01"; //服务开始
        String MSG_TYPE_SERVICE_END = "NHT02"; //服务结束
        String MSG_TYPE_SERVICE_OFFWORK = "NHT03";
        String MSG_TYPE_SERVICE_BUSY = "NHT04";
        String MSG_TYPE_SERVICE_INVITATION = "NHT05";
        String MSG_TYPE_CONSULT_OTHER = "NHT06";
        String MSG_TYPE_INPUTING = "NHT08";
    }

    /**
     * Most content kinds come in SELF/OTHER pairs (LEFT/RIGHT for gifts). The codes run from 0 to
     * 58. TYPE_COUNT is 100, above the highest code, so it is not the number of codes.
     */
    public static final int TYPE_TIME = 0;
    public static final int TYPE_LOADING = 1;
    public static final int TYPE_SYSTEM = 2;
    public static final int TYPE_TEXT_SELF = 3;
    public static final int TYPE_TEXT_OTHER = 4;
    public static final int TYPE_IMAGE_SELF = 5;
    public static final int TYPE_IMAGE_OTHER = 6;
    public static final int TYPE_MIXED_SELF = 7;
    public static final int TYPE_MIXED_OTHER = 8;
    public static final int TYPE_REMIND_SELF = 9;
    public static final int TYPE_REMIND_OTHER = 10;
    public static final int TYPE_LOCATION_SELF = 11;
    public static final int TYPE_LOCATION_OTHER = 12;
    public static final int TYPE_CUSTOM_SYS = 13;
    public static final int TYPE_AUDIO_OTHER = 14;
    public static final int TYPE_AUDIO_SELF = 15;
    public static final int TYPE_P2P_AUDIO_SELF = 16;
    public static final int TYPE_P2P_AUDIO_OTHER = 17;
    public static final int TYPE_ORDER_SELF = 18;
    public static final int TYPE_ORDER_OTHER = 19;
    public static final int TYPE_QA_SELF = 20;
    public static final int TYPE_QA_OTHER = 21;
    public static final int TYPE_CUS_SCORE = 22;
    public static final int TYPE_EMOTION_SELF = 23;
    public static final int TYPE_EMOTION_OTHER = 24;
    public static final int TYPE_EMAIL_SELF = 25;
    public static final int TYPE_EMAIL_OTHER = 26;
    public static final int TYPE_CUSTOM_MSG_SELF = 27;
    public static final int TYPE_CUSTOM_MSG_OTHER = 28;
    public static final int TYPE_MSG_TYPE_CHOOSE_ORDER_SELF = 29;
    public static final int TYPE_MSG_TYPE_CHOOSE_ORDER_OTHER = 30;
    public static final int TYPE_MSG_TYPE_COMMENT_INVITE = 31;
    public static final int TYPE_MSG_TYPE_COMMENT_SELF = 32;
    public static final int TYPE_MSG_TYPE_GIFT_LEFT = 33;
    public static final int TYPE_MSG_TYPE_GIFT_RIGHT = 34;
    public static final int TYPE_CUSTOM_QUESTION_SELF = 35;
    public static final int TYPE_CUSTOM_QUESTION_OTHER = 36;
    public static final int TYPE_CUSTOMER_CUS_COMMENT_SELF = 37;
    public static final int TYPE_CUSTOMER_CUS_COMMENT_OTHER = 38;
    public static final int TYPE_MSG_TYPE_ROOM_SELF = 39;
    public static final int TYPE_MSG_TYPE_ROOM_OTHER = 40;
    public static final int TYPE_MSG_TYPE_REDPACKET_SELF = 41;
    public static final int TYPE_MSG_TYPE_REDPACKET_OTHER = 42;
    public static final int TYPE_MSG_TYPE_PROMOTION_SELF = 43;
    public static final int TYPE_MSG_TYPE_PROMOTION_OTHER = 44;
    public static final int TYPE_MSG_TYPE_DID = 45;
    public static final int TYPE_MSG_TYPE_SINGLE_TEXT_SELF = 46;
    public static final int TYPE_MSG_TYPE_SINGLE_TEXT_OTHER = 47;
    public static final int TYPE_MSG_TYPE_URL_TEXT_SELF = 48;
    public static final int TYPE_MSG_TYPE_URL_TEXT_OTHER = 49;
    public static final int TYPE_MSG_TYPE_IMAGE_TEXT_SELF = 50;
    public static final int TYPE_MSG_TYPE_IMAGE_TEXT_OTHER = 51;
    public static final int TYPE_MSG_TYPE_IMAGE_TEXT_URL_SELF = 52;
    public static final int TYPE_MSG_TYPE_IMAGE_TEXT_URL_OTHER = 53;
    public static final int TYPE_RISK_CONTROL_DID = 54;
    public static final int TYPE_RISK_CONTROL_CUT_GUEST = 55;
    public static final int TYPE_RISK_CONTROL_UGC = 56;
    public static final int TYPE_PRE_CONTROL = 57;
    public static final int TYPE_PRE_CONTROL_CONFIRM = 58;
    public static final int TYPE_COUNT = 100;

    /**
     * Public and may be null; every getter below guards against that instead of throwing.
     */
    public IMMessage chatMessage;

    public String chatId;
    public boolean isGroupChat;
    public String translatedText;//IM翻译内容
    public String translatedSource;//IM翻译来源语言标识
    public boolean isCustomTimestamp;
    /**
     * Starts true, so a wrapper counts as sent successfully until code sets it false.
     */
    public boolean isSendSuccess = true;
    public boolean isSendOrder = false;//是否是发送订单


    public String getPartnerJId() {
        return null != chatMessage ? chatMessage.getPartnerJId() : null;
    }

    public String getSenderJId() {
        return null != chatMessage ? chatMessage.getSenderJId() : null;
    }

    /**
     * "-1" is the marker equals skips, so wrappers without a message never match by this id.
     */
    public String getMessageId() {
        return null != chatMessage ? chatMessage.getMessageId() : "-1";
    }

    public String getLocalId() {
        return null != chatMessage ? chatMessage.getLocalId() : "-1";
    }

    public String getId() {
        return chatMessage != null ? chatMessage.getId() : "-1";
    }

    public MessageDirection getMessageDirection() {
        return chatMessage != null ? chatMessage.getMessageDirection() : null;
    }

    /**
     * 0 when there is no message, so such wrappers sort before any message with a positive sent
     * time.
     */
    public long getSentTime() {
        return null != chatMessage ? chatMessage.getSentTime() : 0;
    }

    public long getReceivedTime() {
        return null != chatMessage ? chatMessage.getReceivedTime() : 0;
    }

    public MessageReceivedStatus getReceivedStatus() {
        return null != chatMessage ? chatMessage.getReceivedStatus() : null;
    }

    public MessageSendStatus getSendStatus() {
        return null != chatMessage ? chatMessage.getSendStatus() : null;
    }

    public IMMessageContent getChatMessageContent() {
        return null != chatMessage ? chatMessage.getContent() : null;
    }

    /**
     * Returns exactly what getMessageDirection returns.
     */
    public MessageDirection getChatMessageDirection() {
        return null != chatMessage ? chatMessage.getMessageDirection() : null;
    }

    /**
     * Because of type erasure the cast is unchecked here. A wrong T surfaces as a
     * ClassCastException where the caller uses the result, not inside this try.
     */
    public <T extends IMMessageContent> T getIMMessageContent() {
        T result = null;
        try {
            result = (T)getChatMessageContent();
        } catch (Exception e) {
            Logger.d(e);
        }
        return result;
    }


    /**
     * 排序
     */
    @Override
    public int compareTo(EbkChatMessage ele) {
        // A null argument returns 1, placing null before this object.
        if (ele == null) {
            return 1;
        }
        // Equal sent times give 0, so same-time messages keep their order in a sort.
        return getSentTime() > ele.getSentTime() ? 1 : (getSentTime() < ele.getSentTime() ? -1 : 0);
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false without further checks.
        if (!(o instanceof EbkChatMessage)) {
            return false;
        }

        EbkChatMessage message = (EbkChatMessage)o;
        if (message == this) {
            return true;
        }
        // Checks message id, then id, then local id, and returns true on the first shared
        // non-empty value that is not "-1". Example: different message ids but the same local id
        // still count as equal.
        if (!TextUtils.isEmpty(getMessageId()) && !"-1".equals(getMessageId()) && getMessageId().equals(message.getMessageId())) {
            return true;
        }
        if (!"-1".equals(getId()) && !TextUtils.isEmpty(getId()) && getId().equals(message.getId())) {
            return true;
        }
        if (!"-1".equals(getLocalId()) && !TextUtils.isEmpty(getLocalId()) && getLocalId().equals(message.getLocalId())) {
            return true;
        }
        // No shared identifier means not equal. This includes two distinct wrappers whose
        // chatMessage is null, since all their ids are "-1".
        return false;
    }
}
