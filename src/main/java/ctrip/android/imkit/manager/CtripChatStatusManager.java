/*
 * Holds login-status and login-type enums for the chat user, plus isP2PCalling, which as written
 * returns false for every context without reading it.
 */
package ctrip.android.imkit.manager;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

public class CtripChatStatusManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isP2PCalling(final Context mContext) {

        return false;
    }

    public enum UserLoginStatus {
        none, logining, loginsuccess, loginfail;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public enum UserLoginType {
        none, loginin, loginout;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
