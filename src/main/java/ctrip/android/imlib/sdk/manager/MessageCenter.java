package ctrip.android.imlib.sdk.manager;

import ctrip.android.imlib.sdk.model.IMCustomSysMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMSystemMessage;
import ctrip.android.imlib.sdk.model.IMUnSupportMessage;

/**
 * Rules for notifying received messages.
 */
public class MessageCenter {

    /** One notification id per conversation, so its messages replace each other. */
    public static int getNotifyId(String conversationId) {
        // Case-insensitive, with the sign bit masked off so the id is never negative. A hash of -5
        // becomes 2147483643. Null gives 0. Different conversations can share an id.
        return conversationId == null ? 0 : conversationId.toLowerCase().hashCode() & 0x7fffffff;
    }

    /** Whether the message is one the user sees: not a system notice, and a custom notice only when shown. */
    public static boolean isVisibleMessage(IMMessageContent content) {
        // Null content counts as not visible.
        if (content == null || content instanceof IMSystemMessage || content instanceof IMUnSupportMessage) {
            return false;
        }
        if (content instanceof IMCustomSysMessage) {
            // A custom notice is visible only when it reports itself present.
            return ((IMCustomSysMessage) content).isPresent();
        }
        return true;
    }
}
