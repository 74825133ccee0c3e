/*
 * Reads the logged-in user from the IM SDK login service, turns SDK user records into ChatUserInfo
 * display pairs, and sets the SDK environment. Each getter fetches IMLoginService from IMSDK on
 * every call instead of keeping a copy here. updateLoginUserInfo reads the same login info and
 * pushes it into IMLoginManager. setupEnvironment rewrites the SDK options for a given EnvType.
 */
package ctrip.android.imkit.dependent;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.utils.Utils;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.config.IMSDKOptions;
import ctrip.android.imlib.sdk.constant.EnvType;
import ctrip.android.imlib.sdk.login.IMLoginInfo;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.android.imlib.sdk.manager.IMLoginManager;
import ctrip.android.imlib.sdk.model.IMUserInfo;

public class ChatUserManager {

    public static void jumpToLogin(Activity context) {
    }

    /**
     * Display name and avatar; neither the constructor nor parse sets isLeader or nickName, so
     * they stay false and null until assigned.
     */
    public static class ChatUserInfo {
        public String userName;
        public String avatar;
        public boolean isLeader;
        public String nickName;

        public ChatUserInfo(String userName, String avatar) {
            this.userName = userName;
            this.avatar = avatar;
        }

        /**
         * With no IMUserInfo, the name comes from Utils.getUserName with the userId and an empty
         * nick, and the avatar is empty. Otherwise the record's own user ID, nick and portrait URL
         * are used and the userId argument is not read.
         */
        public static ChatUserInfo parse(String userId, IMUserInfo imUserInfo) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{userId, imUserInfo}, null, changeQuickRedirect, true, 18162, new Class[]{String.class, IMUserInfo.class});
            if (proxyResult.isSupported) {
                return (ChatUserInfo) proxyResult.result;
            }
            AppMethodBeat.i(12924);
            ChatUserInfo chatUserInfo = null;
            if (imUserInfo == null) {
                chatUserInfo = new ChatUserInfo(Utils.getUserName(userId, ""), "");
            } else {
                chatUserInfo = new ChatUserInfo(Utils.getUserName(imUserInfo.getUserID(), imUserInfo.getNick()), imUserInfo.getPortraitUrl());
            }
            AppMethodBeat.o(12924);
            return chatUserInfo;
        }
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public static IMLoginInfo getLoginUserInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18157, new Class[0]);
        if (proxyResult.isSupported) {
            return (IMLoginInfo) proxyResult.result;
        }
        AppMethodBeat.i(12929);
        // Returns whatever currentLoginInfo gives, with no null check here; getLoginNick handles a
        // null result.
        IMLoginInfo loginInfo = IMSDK.getService(IMLoginService.class).currentLoginInfo();
        AppMethodBeat.o(12929);
        return loginInfo;
    }

    public static boolean isLogin() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18160, new Class[0]);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(12936);
        boolean isLogin = IMSDK.getService(IMLoginService.class).isLogined();
        AppMethodBeat.o(12936);
        return isLogin;
    }

    public static String getLoginUid() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18159, new Class[0]);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(12934);
        // The login user ID here is the login service's currentAccount string.
        String loginUid = IMSDK.getService(IMLoginService.class).currentAccount();
        AppMethodBeat.o(12934);
        return loginUid;
    }

    public static String getLoginNick() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18158, new Class[0]);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(12933);
        IMLoginInfo imLoginInfo = IMSDK.getService(IMLoginService.class).currentLoginInfo();
        // Falls back to an empty string when there is no login info, so this method never passes a
        // null info object on to getNickName.
        String nickName = imLoginInfo != null ? imLoginInfo.getNickName() : "";
        AppMethodBeat.o(12933);
        return nickName;
    }

    public static void updateLoginUserInfo() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18156, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(12927);
        // Refreshes IMLoginManager with the login service's current info, so it reflects the
        // service's state at the moment of the call.
        IMLoginManager.instance().updateLoginInfo(getLoginUserInfo());
        AppMethodBeat.o(12927);
    }

    public static void setupEnvironment(EnvType envType) {
        if (PatchProxy.proxy(new Object[]{envType}, null, changeQuickRedirect, true, 18161, new Class[]{EnvType.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(12940);
        // Reads the current options, changes two fields and writes them back with setSDKOptions,
        // leaving the remaining option fields at their read values.
        IMSDKOptions options = IMSDK.getSDKOptions();
        options.envType = envType;
        // Logging is on for every environment except PRD.
        options.enableLog = envType != EnvType.PRD;
        IMSDK.setSDKOptions(options);
        AppMethodBeat.o(12940);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
