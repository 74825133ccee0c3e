/*
 * Gives the rest of the app one place to read the signed-in user. The static methods delegate to a
 * single lazily created UserInfoPrivder, which implements CTUserInfoProvider.ICTUserInfoProvider.
 * The provider's string getters fetch a UserInfoViewModel from User.getUserModel(), which asks the
 * Bus for "login/safeGetUserModel" and falls back to an empty model. The two login checks ask the
 * Bus for "login/isMemberLogin" and "login/isNonMemberLogin" directly, and getCachedUserModel uses
 * its own key, "login/getCachedUserModel". The only shared state is the static instance, which
 * get() creates while holding the class lock.
 */
package ctrip.android.login;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.login.CTUserInfoProvider;
import ctrip.android.bus.Bus;

public class User {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created on the first get() call and reused afterwards; get() is the only method that writes
     * it.
     */
    private static UserInfoPrivder instance;

    public static class UserInfoPrivder implements CTUserInfoProvider.ICTUserInfoProvider {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Private, so only code inside User can construct one, and User does so only in get().
         */
        private UserInfoPrivder() {
        }

        @Override // ctrip.android.basebusiness.login.CTUserInfoProvider.ICTUserInfoProvider
        public String getDUID() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21875, new Class[0]);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            AppMethodBeat.i(10541);
            // getUserModel's own body never returns null; it hands back an empty model when the
            // Bus has nothing, so this path then yields that model's dUID, which is "". The null
            // branch only matters if getUserModel does return null.
            UserInfoViewModel userModel = User.getUserModel();
            if (userModel != null) {
                String dUID = userModel.dUID;
                AppMethodBeat.o(10541);
                return dUID;
            }
            AppMethodBeat.o(10541);
            return "";
        }

        @Override // ctrip.android.basebusiness.login.CTUserInfoProvider.ICTUserInfoProvider
        public String getUdl() {
            // Returns "" in every case; no user data is read.
            return "";
        }

        @Override // ctrip.android.basebusiness.login.CTUserInfoProvider.ICTUserInfoProvider
        public String getUserAuth() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21872, new Class[0]);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            AppMethodBeat.i(10538);
            UserInfoViewModel userModel = User.getUserModel();
            if (userModel != null) {
                String authentication = userModel.authentication;
                AppMethodBeat.o(10538);
                return authentication;
            }
            AppMethodBeat.o(10538);
            return "";
        }

        @Override // ctrip.android.basebusiness.login.CTUserInfoProvider.ICTUserInfoProvider
        public String getUserID() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21870, new Class[0]);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            AppMethodBeat.i(10536);
            // Same pattern as getDUID: the current model's userID, or "" when no model comes back,
            // which is also what an empty fallback model holds.
            UserInfoViewModel userModel = User.getUserModel();
            if (userModel != null) {
                String userID = userModel.userID;
                AppMethodBeat.o(10536);
                return userID;
            }
            AppMethodBeat.o(10536);
            return "";
        }

        @Override // ctrip.android.basebusiness.login.CTUserInfoProvider.ICTUserInfoProvider
        public String getUserName() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21871, new Class[0]);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            AppMethodBeat.i(10537);
            // Same pattern again, reading userName from whatever model getUserModel returns.
            UserInfoViewModel userModel = User.getUserModel();
            if (userModel != null) {
                String userName = userModel.userName;
                AppMethodBeat.o(10537);
                return userName;
            }
            AppMethodBeat.o(10537);
            return "";
        }

        @Override // ctrip.android.basebusiness.login.CTUserInfoProvider.ICTUserInfoProvider
        public boolean isMemberLogin() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21873, new Class[0]);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            AppMethodBeat.i(10539);
            // Asks the Bus with a null first argument and the key; a non-null reply is cast to
            // Boolean, and a null reply makes the method return false.
            Object callData = Bus.callData(null, "login/isMemberLogin");
            if (callData != null) {
                boolean booleanValue = ((Boolean) callData).booleanValue();
                AppMethodBeat.o(10539);
                return booleanValue;
            }
            AppMethodBeat.o(10539);
            return false;
        }

        @Override // ctrip.android.basebusiness.login.CTUserInfoProvider.ICTUserInfoProvider
        public boolean isNonMemberLogin() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21874, new Class[0]);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            AppMethodBeat.i(10540);
            // Handled exactly like isMemberLogin but with its own key, so the two answers are
            // fetched independently of each other.
            Object callData = Bus.callData(null, "login/isNonMemberLogin");
            if (callData != null) {
                boolean booleanValue = ((Boolean) callData).booleanValue();
                AppMethodBeat.o(10540);
                return booleanValue;
            }
            AppMethodBeat.o(10540);
            return false;
        }
    }

    /**
     * Synchronized on the User class, so concurrent first calls create only one provider, and
     * every later call returns that same instance.
     */
    public static synchronized UserInfoPrivder get() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21861, new Class[0]);
        if (proxy.isSupported) {
            return (UserInfoPrivder) proxy.result;
        }
        AppMethodBeat.i(10542);
        if (instance == null) {
            instance = new UserInfoPrivder();
        }
        UserInfoPrivder provider = instance;
        AppMethodBeat.o(10542);
        return provider;
    }

    /**
     * Reads the cached model, not the current one. Because getCachedUserModel falls back to an
     * empty model, this returns "" when the Bus has no cached user.
     */
    public static String getCachedUserID() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21865, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(10546);
        UserInfoViewModel cachedUserModel = getCachedUserModel();
        if (cachedUserModel != null) {
            String userID = cachedUserModel.userID;
            AppMethodBeat.o(10546);
            return userID;
        }
        AppMethodBeat.o(10546);
        return "";
    }

    /**
     * Differs from getUserModel only in the Bus key. On a null reply it returns a fresh empty
     * UserInfoViewModel, a new one on each call, so changes made to that fallback are not kept.
     */
    public static UserInfoViewModel getCachedUserModel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21863, new Class[0]);
        if (proxy.isSupported) {
            return (UserInfoViewModel) proxy.result;
        }
        AppMethodBeat.i(10544);
        Object callData = Bus.callData(null, "login/getCachedUserModel");
        if (callData != null) {
            UserInfoViewModel userInfoViewModel = (UserInfoViewModel) callData;
            AppMethodBeat.o(10544);
            return userInfoViewModel;
        }
        UserInfoViewModel emptyModel = new UserInfoViewModel();
        AppMethodBeat.o(10544);
        return emptyModel;
    }

    public static String getUserAuth() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21867, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(10548);
        // Delegates to the shared provider, so the result equals UserInfoPrivder.getUserAuth: the
        // model's authentication, or "" when no model is available.
        String userAuth = get().getUserAuth();
        AppMethodBeat.o(10548);
        return userAuth;
    }

    public static String getUserID() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21864, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(10545);
        // Same delegation as getUserAuth, returning the provider's userID.
        String userID = get().getUserID();
        AppMethodBeat.o(10545);
        return userID;
    }

    public static UserInfoViewModel getUserModel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21862, new Class[0]);
        if (proxy.isSupported) {
            return (UserInfoViewModel) proxy.result;
        }
        AppMethodBeat.i(10543);
        // The cast assumes the Bus reply is a UserInfoViewModel; a reply of any other type throws
        // ClassCastException here.
        Object callData = Bus.callData(null, "login/safeGetUserModel");
        if (callData != null) {
            UserInfoViewModel userInfoViewModel = (UserInfoViewModel) callData;
            AppMethodBeat.o(10543);
            return userInfoViewModel;
        }
        // Callers get a non-null model filled with the constructor's defaults when the Bus returns
        // null.
        UserInfoViewModel emptyModel = new UserInfoViewModel();
        AppMethodBeat.o(10543);
        return emptyModel;
    }

    public static String getUserName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21866, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(10547);
        String userName = get().getUserName();
        AppMethodBeat.o(10547);
        return userName;
    }

    public static boolean isMemberLogin() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21868, new Class[0]);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(10549);
        // isMemberLogin and isNonMemberLogin are separate Bus queries, so a false from one says
        // nothing about the other.
        boolean isMemberLogin = get().isMemberLogin();
        AppMethodBeat.o(10549);
        return isMemberLogin;
    }

    public static boolean isNonMemberLogin() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21869, new Class[0]);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(10550);
        boolean isNonMemberLogin = get().isNonMemberLogin();
        AppMethodBeat.o(10550);
        return isNonMemberLogin;
    }
}
