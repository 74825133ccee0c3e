package ctrip.android.imlib.sdk.utils;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.config.IMXmppConfig;
import ctrip.android.imlib.sdk.db.store.CTChatGroupMemberDbStore;
import ctrip.android.imlib.sdk.model.IMGroupMember;

public class XmppUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getNickNameUserGroupNoUid(Context context, String jid, String groupId) {
        Object[] objArr = {context, jid, groupId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When an installed patch claims this method, its result replaces the body below; the same
        // guard opens every method here.
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 21445, new Class[]{Context.class, String.class, String.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(16492);
        // The store is queried with the group id first and the member address second, the reverse
        // of this method's parameter order.
        IMGroupMember grogupMember = CTChatGroupMemberDbStore.instance().getGrogupMember(groupId, jid);
        // A missing member record gives an empty string rather than null, so callers can display
        // the result directly.
        String nick = grogupMember != null ? grogupMember.getNick() : "";
        AppMethodBeat.o(16492);
        return nick;
    }

    public static String buildJid(String userId) {
        Object[] objArr = {userId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 21438, new Class[]{String.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(16475);
        // A null userId still produces an address, "null@domain", because StringBuilder appends
        // null as that text.
        StringBuilder sb = new StringBuilder();
        sb.append(userId);
        sb.append("@");
        sb.append(IMXmppConfig.getXmppDomain());
        String jid = sb.toString();
        AppMethodBeat.o(16475);
        return jid;
    }

    public static String parseBareJid(String jid) {
        Object[] objArr = {jid};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 21440, new Class[]{String.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(16479);
        if (jid == null) {
            AppMethodBeat.o(16479);
            return null;
        } else if (jid.lastIndexOf("@") <= 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(jid);
            sb.append("@");
            sb.append(IMXmppConfig.getXmppDomain());
            String bareJid = sb.toString();
            AppMethodBeat.o(16479);
            return bareJid;
        } else {
            // With a domain present, only the resource is cut: "bob@d/phone" becomes "bob@d", and
            // "bob@d" comes back unchanged.
            int lastIndexOf = jid.lastIndexOf("/");
            if (lastIndexOf > 0) {
                String bareJid = jid.substring(0, lastIndexOf);
                AppMethodBeat.o(16479);
                return bareJid;
            }
            AppMethodBeat.o(16479);
            return jid;
        }
    }

    public static String parseBareName(String jid) {
        Object[] objArr = {jid};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 21439, new Class[]{String.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(16477);
        if (jid == null) {
            AppMethodBeat.o(16477);
            return null;
        }
        // The cut is at the last '@', so "bob@d/phone" gives "bob", while an input with no '@' or
        // an '@' only at index 0 is returned as is.
        int lastIndexOf = jid.lastIndexOf("@");
        if (lastIndexOf <= 0) {
            AppMethodBeat.o(16477);
            return jid;
        }
        String bareName = jid.substring(0, lastIndexOf);
        AppMethodBeat.o(16477);
        return bareName;
    }

    public static String parseGroupId(String groupJid) {
        Object[] objArr = {groupJid};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 21442, new Class[]{String.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(16482);
        String groupId = parseBareName(groupJid);
        AppMethodBeat.o(16482);
        return groupId;
    }

    public static String getGroupId(String groupId) {
        Object[] objArr = {groupId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 21441, new Class[]{String.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(16481);
        StringBuilder sb = new StringBuilder();
        sb.append(groupId);
        sb.append("@");
        sb.append("muc.");
        sb.append(IMXmppConfig.getXmppDomain());
        String groupJid = sb.toString();
        AppMethodBeat.o(16481);
        return groupJid;
    }

    public static String parseGroupChatSender(String jid) {
        Object[] objArr = {jid};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 21443, new Class[]{String.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(16485);
        if (jid == null) {
            AppMethodBeat.o(16485);
            return null;
        }
        int lastIndexOf = jid.lastIndexOf("/");
        if (lastIndexOf > 0) {
            String sender = jid.substring(lastIndexOf + 1, jid.length());
            AppMethodBeat.o(16485);
            return sender;
        }
        AppMethodBeat.o(16485);
        return jid;
    }

    public static String getGroupMessageSenderId(String groupId, String senderId) {
        Object[] objArr = {groupId, senderId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 21444, new Class[]{String.class, String.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(16487);
        StringBuilder sb = new StringBuilder();
        // The group id is wrapped through getGroupId first, so the result is the full group
        // address with the sender as its resource.
        sb.append(getGroupId(groupId));
        sb.append("/");
        sb.append(senderId);
        String senderJid = sb.toString();
        AppMethodBeat.o(16487);
        return senderJid;
    }
}
