/*
 * Resolves a chat user for display. Group chats read the member record from the local group-member
 * store, single chats ask the IM user service, and the result is wrapped in a serializable holder
 * with at most one of its two fields set.
 */
package ctrip.android.minotro.chat.model;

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

    private static final long serialVersionUID = -5477606801103721061L;
    public IMGroupMember groupMember;
    public IMUserInfo userInfo;

    public static EbkChatUserInfo getChatUserInfo(ConversationType conversationType, String userId, String userName) {
        EbkChatUserInfo chatAUserInfo = new EbkChatUserInfo();
        String mAccount = IMSDK.getService(IMLoginService.class).currentAccount();
        IMLoginInfo mLoginInfo = IMSDK.getService(IMLoginService.class).currentLoginInfo();
        if (conversationType == ConversationType.GROUP_CHAT) {
            chatAUserInfo.groupMember = CTChatGroupMemberDbStore.instance().getGrogupMember(userId, userName);
            // When the member is the logged-in account (user name equal to the current account,
            // ignoring case), its name and portrait are overwritten from the login info. This
            // mutates the object the store returned.
            if (null != mLoginInfo && null != chatAUserInfo.groupMember && StringUtil.equalsIgnoreCase(userName, mAccount)) {
                chatAUserInfo.groupMember.setUserName(Utils.getUserName(userName, mLoginInfo.getNickName()));
                chatAUserInfo.groupMember.setPortraitUrl(mLoginInfo.getAvatar());
            }
            // A group lookup that finds no member yields null rather than an empty holder.
            if (null == chatAUserInfo.groupMember) {
                return null;
            }
        } else if (conversationType == ConversationType.CHAT) {
            IMUserService userService = IMSDK.getService(IMUserService.class);
            // Single chats look up by userName only, so userId is unused on this path. Any other
            // conversation type returns a holder with both fields null.
            chatAUserInfo.userInfo = userService.userInfo(userName);
        }
        return chatAUserInfo;
    }
}
