/*
 * Declares hooks for starting one-to-one and group voice calls from a chat, and the callback that
 * reports a call's end with its event, VoIPMessageType and session ID. As shown, the call methods
 * take no action, checkOnCalling returns false, and ChatVoIPCallEvent has no members.
 */
package ctrip.android.imkit.dependent;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;

import ctrip.android.imkit.implus.VoIPMessageType;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.model.IMGroupMember;
import ctrip.android.imlib.sdk.model.IMUserInfo;

public class ChatVoIPManager {

    public interface ChatVoIPCallBack {

        /**
         * Receives the call event, the VoIP message type and the session ID together when a call
         * ends.
         */
        void onCallEnd(ChatVoIPCallEvent callEvent, VoIPMessageType callType, String sessionID);
    }

    public static void callOnChat(Activity activity, IMConversation conversation, IMUserInfo other_user, String sessionID, final ChatVoIPCallBack callBack) {
    }

    public static void callOnGroupChat(final Activity activity, IMConversation bConversation, IMGroupMember member,
                                       String avid, String groupName,
                                       final ChatVoIPCallBack callBack) {
    }

    public static boolean checkOnCalling() {
        return false;
    }
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class ChatVoIPCallEvent {

    }
}
