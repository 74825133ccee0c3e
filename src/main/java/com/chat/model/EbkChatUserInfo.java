/*
 * Builds a snapshot of one chat participant according to conversation type. For group chats it
 * reads the group member from the local group-member store; for one-to-one chats it takes the user
 * record from the IM user service. When the group participant is the logged-in account, the
 * member's name and portrait are overwritten with the current login's nickname and avatar. Each
 * call sets at most one of the two fields.
 */
package com.chat.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.imkit.utils.Utils;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.db.store.CTChatGroupMemberDbStore;
import ctrip.android.imlib.sdk.login.IMLoginInfo;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.android.imlib.sdk.model.IMGroupMember;
import ctrip.android.imlib.sdk.model.IMUserInfo;
import ctrip.android.imlib.sdk.user.IMUserService;
import ctrip.android.imlib.sdk.utils.StringUtil;

import java.io.Serializable;

public class EbkChatUserInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -5477606801103721061L;
    public IMGroupMember groupMember;
    public IMUserInfo userInfo;

    /**
     * For GROUP_CHAT, a member that cannot be found gives null. For any type other than GROUP_CHAT
     * and CHAT, the returned object has both fields null.
     */
    public static EbkChatUserInfo getChatUserInfo(ConversationType type, String id, String uid) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{type, id, uid}, null, changeQuickRedirect, true, 7988, new Class[]{ConversationType.class, String.class, String.class}, EbkChatUserInfo.class);
        if (proxy.isSupported) {
            return (EbkChatUserInfo) proxy.result;
        }
        EbkChatUserInfo chatUserInfo = new EbkChatUserInfo();
        String myUid = IMSDK.getService(IMLoginService.class).currentAccount();
        IMLoginInfo myUserInfo = IMSDK.getService(IMLoginService.class).currentLoginInfo();
        if (type == ConversationType.GROUP_CHAT) {
            chatUserInfo.groupMember = CTChatGroupMemberDbStore.instance().getGrogupMember(id, uid);
            // The negated condition reads: login info present, member found, and uid equal to the
            // current account ignoring case; only then are the name and portrait replaced.
            if (!(myUserInfo == null || chatUserInfo.groupMember == null || !StringUtil.equalsIgnoreCase(uid, myUid))) {
                chatUserInfo.groupMember.setUserName(Utils.getUserName(uid, myUserInfo.getNickName()));
                chatUserInfo.groupMember.setPortraitUrl(myUserInfo.getAvatar());
            }
            if (chatUserInfo.groupMember == null) {
                return null;
            }
        } else if (type == ConversationType.CHAT) {
            chatUserInfo.userInfo = IMSDK.getService(IMUserService.class).userInfo(uid);
        }
        return chatUserInfo;
    }
}
