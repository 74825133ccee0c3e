/*
 * List of translations for a conversation's messages. Entries compare and hash by messageId alone,
 * so a HashSet or HashMap key set of them keeps one entry per message id.
 */
package com.chat.sender;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.Objects;

public class QueryMessageTranslationResponseType extends EbkChatBaseResponse {

    /**
     * 消息翻译列表
     */
    public List<MessageTranslationEntity> messageList;

    /**
     * Non-static inner class, so creating an entry requires an enclosing response instance.
     */
    public class MessageTranslationEntity {
        public static ChangeQuickRedirect changeQuickRedirect;

        // 消息id
        public String messageId;

        // 翻译id
        public String translateId;

        // 翻译内容
        public String translateText;

        // 翻译来源
        public String source;

        @Override
        public boolean equals(Object o) {
            // A loaded Robust patch for equals supplies the result directly and the code below is
            // skipped.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 8133, new Class[]{Object.class}, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            MessageTranslationEntity that = (MessageTranslationEntity) o;
            // Only messageId is compared, so two entries with different translated text for the
            // same message are equal. This side's messageId must be non-null, or equals throws
            // NullPointerException.
            return messageId.equals(that.messageId);
        }

        @Override
        public int hashCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 8134, new Class[]{}, int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // Objects.hash accepts a null messageId and agrees with equals by hashing only the id.
            return Objects.hash(messageId);
        }
    }
}
