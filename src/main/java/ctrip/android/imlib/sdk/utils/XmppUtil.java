package ctrip.android.imlib.sdk.utils;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.config.IMXmppConfig;
import ctrip.android.imlib.sdk.db.store.CTChatGroupMemberDbStore;
import ctrip.android.imlib.sdk.model.IMGroupMember;

/**
 * Static helpers for building and splitting the JID strings this SDK uses for users and group
 * chats. Every method first offers the call to PatchProxy and returns its result when isSupported
 * is true, skipping the body below.
 */
public class XmppUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the stored nick of a group member, or "" when no member row matches; the context
     * argument is not read by the body.
     */
    public static String getNickNameUserGroupNoUid(Context context, String jid, String groupId) {
        Object[] objArr = {context, jid, groupId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 21445, new Class[]{Context.class, String.class, String.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(16492);
        IMGroupMember grogupMember = CTChatGroupMemberDbStore.instance().getGrogupMember(groupId, jid);
        String nick = grogupMember != null ? grogupMember.getNick() : "";
        AppMethodBeat.o(16492);
        return nick;
    }

    /**
     * Appends "@" and the configured XMPP domain without checking the input, so a null name yields
     * "null@" plus the domain.
     */
    public static String buildJid(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 21438, new Class[]{String.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(16475);
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append("@");
        sb.append(IMXmppConfig.getXmppDomain());
        String sb2 = sb.toString();
        AppMethodBeat.o(16475);
        return sb2;
    }

    public static String parseBareJid(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 21440, new Class[]{String.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(16479);
        if (str == null) {
            AppMethodBeat.o(16479);
            return null;
        } else if (str.lastIndexOf("@") <= 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(str);
            sb.append("@");
            sb.append(IMXmppConfig.getXmppDomain());
            String sb2 = sb.toString();
            AppMethodBeat.o(16479);
            return sb2;
        } else {
            // Only a "/" past the first character strips the resource, so "a@d/res" becomes "a@d"
            // while "a@d" is returned unchanged.
            int lastIndexOf = str.lastIndexOf("/");
            if (lastIndexOf > 0) {
                String substring = str.substring(0, lastIndexOf);
                AppMethodBeat.o(16479);
                return substring;
            }
            AppMethodBeat.o(16479);
            return str;
        }
    }

    /**
     * Returns the part before the last "@", so "a@b@c" gives "a@b"; input with no "@" or a leading
     * "@" comes back whole, and null stays null.
     */
    public static String parseBareName(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 21439, new Class[]{String.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(16477);
        if (str == null) {
            AppMethodBeat.o(16477);
            return null;
        }
        int lastIndexOf = str.lastIndexOf("@");
        if (lastIndexOf <= 0) {
            AppMethodBeat.o(16477);
            return str;
        }
        String substring = str.substring(0, lastIndexOf);
        AppMethodBeat.o(16477);
        return substring;
    }

    /**
     * Group ids and user names share the same rule: everything before the last "@".
     */
    public static String parseGroupId(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 21442, new Class[]{String.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(16482);
        String parseBareName = parseBareName(str);
        AppMethodBeat.o(16482);
        return parseBareName;
    }

    /**
     * Builds the group chat address on the "muc." subdomain, so "123" becomes "123@muc." followed
     * by the configured domain.
     */
    public static String getGroupId(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 21441, new Class[]{String.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(16481);
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append("@");
        sb.append("muc.");
        sb.append(IMXmppConfig.getXmppDomain());
        String sb2 = sb.toString();
        AppMethodBeat.o(16481);
        return sb2;
    }

    public static String parseGroupChatSender(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 21443, new Class[]{String.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(16485);
        if (str == null) {
            AppMethodBeat.o(16485);
            return null;
        }
        int lastIndexOf = str.lastIndexOf("/");
        if (lastIndexOf > 0) {
            String substring = str.substring(lastIndexOf + 1, str.length());
            AppMethodBeat.o(16485);
            return substring;
        }
        AppMethodBeat.o(16485);
        return str;
    }

    public static String getGroupMessageSenderId(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 21444, new Class[]{String.class, String.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(16487);
        StringBuilder sb = new StringBuilder();
        sb.append(getGroupId(str));
        sb.append("/");
        sb.append(str2);
        String sb2 = sb.toString();
        AppMethodBeat.o(16487);
        return sb2;
    }
}
