/*
 * Acts as a static front for login state: most reads and writes of login status, user model,
 * session values and ticket go to Bus.callData under "login/..." keys, while user ID and auth
 * ticket come straight from User. Each hooked method first calls PatchProxy.proxy and returns the
 * hook's result when it is supported; otherwise its body runs between matching AppMethodBeat.i and
 * AppMethodBeat.o markers. The cookie helpers write cticket and isNonUser cookies on a domain
 * chosen by the environment, and checkToSetCookie picks set or reset from the login state.
 * loginAction gates callers on member login, and auto-login listeners are notified once and then
 * all cleared.
 */
package ctrip.android.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.env.Env;
import ctrip.android.bus.Bus;
import ctrip.android.component.dialog.CtripDialogExchangeModel;
import ctrip.android.component.dialog.CtripDialogManager;
import ctrip.android.component.dialog.CtripDialogType;
import ctrip.android.minotro.crn.R;
import ctrip.android.util.WeChatUtil;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.EncryptUtil;
import ctrip.foundation.util.LogUtil;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 登录模块外部类
 */
public class CtripLoginManager {

    /**
     * Domain that getCookieDomain returns whenever Env.isProductEnv is false, so every cookie
     * helper writes here outside production.
     */
    public static final String FAT_COOKIE_DOMAIN = ".test-domain.example"; // 测试环境的domain
    /**
     * Domain that getCookieDomain returns when Env.isProductEnv is true.
     */
    public static final String PRO_COOKIE_DOMAIN = ".prod-domain.example"; // 正式环境的domain

    public static final String LOGIN_FRAGMENT_TAG = "login fragment tag";
    public static final String LOGIN_CALLBACK_TAG = "login callback tag";
    public static final String LOGIN_MEMBER_RESULT = "member result ";
    public static final String LOGIN_REGSTER_RESULT = "register result ";
    public static final String LOGIN_NO_MEMBER_RESULT = "no member result ";
    public static final String NAME_OR_PASSWORD_ERROR = "name or pwd error";
    public static final String LOST_PASSWORD = "lost pwd";
    public static final String NO_MEMBER_ERROR = "no member error";
    public static final String NETWORK_NOTAVAILABLE = "net_notavailable";
    /**
     * Bundle key under which goLogin puts the login model's builder for the login activity to
     * read.
     */
    public static final String LOGIN_BUILDER = "LoginModelBuilder";
    public static final String SHAREF_KEY = "ctrip.business.usersettings";
    public static final String LOGIN_NAME = "username ";
    public static final String LOGIN_PASSWORD = "pwd ";
    /**
     * Session keys that loginSuccess writes through updateLoginSession; USER_ID and auth_ticket
     * are also matched case-insensitively by getLoginSessionForKey.
     */
    public static final String OPTION_USER_ACCOUNT_NAME = "USER_ACCOUNT_NAME";
    public static final String OPTION_USER_PWD = "USER_PWD";
    public static final String OPTION_IS_AUTO_LOGIN = "IS_AUTO_LOGIN"; //自动登录
    public static final String OPTION_IS_SAVE_USER_PWD = "IS_SAVE_USER_PWD"; //记住密码
    public static final String OPTION_USER_ID = "USER_ID";
    public static final String OPTION_IS_OVERSEAS = "IS_OVERSEAS";
    public static final String OPTION_USERMODEL_CACHE = "OPTION_USERMODEL_CACHE";

    public static final String OPTION_IS_SAVE_USER_ID = "IS_SAVE_USER_ID";// 记住用户名

    public static final String OPTION_AUTH_TICKET = "auth_ticket";

    /**
     * Default request code for startActivityForResult, used by the two-argument goLogin and by
     * loginAction.
     */
    public static final int LOGIN_TAG = 16385;
    public static final String BROADCAST_ACTION_LOGIN = "ctrip.android.view.broadcast.action.login";
    public static final String BROADCAST_ACTION_LOGOUT = "ctrip.android.view.broadcast.action.logout";

    public final static String LOGINTICKTCHECKFINISH = "LOGINTICKT_CHECK_FINISH";
    /**
     * Tag given to the progress dialog that loginAction shows while auto-login is unfinished.
     */
    public final static String TAG_AUTO_LOGIN_PROCESS_DIALOG = "auto_login_process";//通过dialogmanager弹出的dialog的tag
    public final static String GLOABLE_LOGIN_SUCCESS_NOTIFICATION = "GLOABLE_LOGIN_SUCCESS_NOTIFICATION";// 全局登录成功广播
    public final static String GLOABLE_LOGOUT_SUCCESS_NOTIFICATION = "GLOABLE_LOGOUT_SUCCESS_NOTIFICATION";// 全局登出成功广播

    public static final int LOGINOUT = 0;
    public static final int MEMBERLOGIN = 1;
    public static final int NONMEMBERLOGIN = 2;
    public static final int REGISTER_CALLBACK = 1;
    public static final int MEMEBER_CALLBACK = 2;
    public static final int NO_MEMBER_CALLBACK = 3;
    /**
     * Read by isAutoLoginFinish and set by setAutoLoginFinish; it starts false and, being public,
     * can also be written directly.
     */
    public static boolean AUTO_LOGIN_FINISH;
    private static boolean isThirdLoginSuccess;
    public static final int LOGINTICKET_CHECK_FINISH = 256;
    public static final int AUTOLOGIN_FINISH_SUCCESS = 4;
    public static final int AUTOLOGIN_FINISH_FAIL = 4100;
    private static int inputErrorCount;

    public final static int LoginForMemberTag = 0x01;
    public final static int LoginForNotMemberTag = 0x02;
    /**
     * Builder tag that loginAction uses when it opens the login screen.
     */
    public final static int LoginForUserInfoTag = 0x03;
    public final static int RegisterTag = 0x04;
    public final static int LoginForTrdPartTag = 0x05;
    public final static int LoginForOAuthTag = 0x06;
    public final static int ContainerForCheckRealName = 0x07;

    /**
     * Passed to each PatchProxy.proxy call in this class; when the returned result is supported,
     * the method returns it and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Listeners waiting for the auto-login outcome; add and remove run under the class lock, and
     * sendAutoLoginChangeMessage notifies them and then clears the list.
     */
    private static ArrayList<AutoLoginChangeListener> autoLoginChangeListeners;

    static {
        // Sets the counter and the listener list before any static method can touch them, so
        // registerAutoLoginChangeListener never sees a null list.
        AppMethodBeat.i(10529);
        inputErrorCount = 0;
        autoLoginChangeListeners = new ArrayList<AutoLoginChangeListener>();
        AppMethodBeat.o(10529);
    }


    public static void updateLoginStatus(int isLogin) {
        if (PatchProxy.proxy(new Object[] { isLogin }, null, changeQuickRedirect, true,
                21840, new Class[]{int.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10512);
        // Hands the int to the bus handler unchecked and ignores any return value.
        Bus.callData(null, "login/updateLoginStatus", isLogin);
        AppMethodBeat.o(10512);
    }

    public static boolean isLoginOut() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                21833, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(10505);
        Object busResult = Bus.callData(null, "login/isLoginOut");
        if (isBusRetObjectNotNull(busResult)) {
            boolean loggedOut = (Boolean) busResult;
            AppMethodBeat.o(10505);
            return loggedOut;
        }
        // A null bus answer counts as logged out, so the fallback is true.
        AppMethodBeat.o(10505);
        return true;
    }

    public static boolean isMemberLogin() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                21834, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(10506);
        Object busResult = Bus.callData(null, "login/isMemberLogin");
        if (isBusRetObjectNotNull(busResult)) {
            boolean memberLogin = (Boolean) busResult;
            AppMethodBeat.o(10506);
            return memberLogin;
        }
        // A null bus answer counts as not a member login.
        AppMethodBeat.o(10506);
        return false;

    }

    public static boolean isNonMemberLogin() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                21835, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(10507);
        Object busResult = Bus.callData(null, "login/isNonMemberLogin");
        if (isBusRetObjectNotNull(busResult)) {
            boolean nonMemberLogin = (Boolean) busResult;
            AppMethodBeat.o(10507);
            return nonMemberLogin;
        }
        // A null bus answer counts as not a non-member login.
        AppMethodBeat.o(10507);
        return false;
    }

    public static UserInfoViewModel getUserModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                21836, new Class[0]);
        if (result.isSupported) {
            return (UserInfoViewModel) result.result;
        }
        AppMethodBeat.i(10508);
        Object busResult = Bus.callData(null, "login/getUserModel");
        if (isBusRetObjectNotNull(busResult)) {
            UserInfoViewModel userModel = (UserInfoViewModel) busResult;
            AppMethodBeat.o(10508);
            return userModel;
        }
        // With no bus answer a new empty UserInfoViewModel is returned rather than null, so
        // callers need no null check; the new object is not stored anywhere.
        UserInfoViewModel userInfoViewModel = new UserInfoViewModel();
        AppMethodBeat.o(10508);
        return userInfoViewModel;

    }

    public static UserInfoViewModel safeGetUserModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                21837, new Class[0]);
        if (result.isSupported) {
            return (UserInfoViewModel) result.result;
        }
        AppMethodBeat.i(10509);
        Object busResult = Bus.callData(null, "login/safeGetUserModel");
        if (isBusRetObjectNotNull(busResult)) {
            UserInfoViewModel userModel = (UserInfoViewModel) busResult;
            AppMethodBeat.o(10509);
            return userModel;
        }
        // Same fallback as getUserModel; the two methods differ only in the bus key they call.
        UserInfoViewModel userInfoViewModel = new UserInfoViewModel();
        AppMethodBeat.o(10509);
        return userInfoViewModel;
    }

    public static void updateUserModel(UserInfoViewModel userModel) {
        if (PatchProxy.proxy(new Object[] { userModel }, null, changeQuickRedirect, true,
                21841, new Class[]{UserInfoViewModel.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10513);
        Bus.callData(null, "login/updateUserModel", userModel);
        AppMethodBeat.o(10513);
    }

    public static boolean isWechatWakeUp() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                21842, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(10514);
        // Answered locally from the Login mark in WeChatUtil, without a bus call.
        boolean isWeChatWakeUp =
                WeChatUtil.hasWeChatMark(WeChatUtil.WeChatBussinessType.Login);
        AppMethodBeat.o(10514);
        return isWeChatWakeUp;
    }

    // 获取此时cookie的domain
    public static String getCookieDomain() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                21854, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(10526);
        // The environment is read on every call, so the domain follows whatever Env reports at
        // that moment.
        if (Env.isProductEnv()) {
            AppMethodBeat.o(10526);
            return PRO_COOKIE_DOMAIN;
        }

        AppMethodBeat.o(10526);
        return FAT_COOKIE_DOMAIN;
    }


    /**
     * 根据登录状态设置或重置cookie
     */
    public static void checkToSetCookie() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21850,
                new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(10522);
        // Member or non-member login sets both cookies with the current ticket, calling
        // isNonMemberLogin again to fill isNonUser; with neither login state the cookies are reset
        // to empty values.
        if (isMemberLogin() || isNonMemberLogin()) {
            setLoginSuccessCookie(getLoginTicket(), isNonMemberLogin());
        } else {
            resetUserCookie();
        }
        AppMethodBeat.o(10522);
    }


    /**
     * 设置C端的cookie
     * 
     * @param cTicket
     * @param isNonMember
     */
    public static void setLoginSuccessCookie(String cTicket, boolean isNonMember) {
        // The boolean is boxed as a Byte of 1 or 0 for the hook, while the Class array still
        // declares boolean.class.
        if (PatchProxy.proxy(new Object[] { cTicket, new Byte(isNonMember ? (byte) 1 : (byte) 0) },
                null, changeQuickRedirect, true, 21851,
                new Class[] { String.class, boolean.class }).isSupported) {
            return;
        }
        AppMethodBeat.i(10523);
        try {
            // Writes cticket as HttpOnly and isNonUser as the text true or false; for ticket abc
            // and a member this gives "cticket=abc;Domain=...;Path = /;HttpOnly=true" and
            // "isNonUser=false;Domain=...;Path = /". syncCookie runs only after both writes, and
            // any exception is logged and swallowed.
            CtripCookieManager.instance().setCookie(getCookieDomain(),
                    "cticket=" + cTicket + ";Domain=" + getCookieDomain()
                            + ";Path = /;HttpOnly=true");
            CtripCookieManager.instance().setCookie(getCookieDomain(),
                    "isNonUser=" + isNonMember + ";Domain=" + getCookieDomain() + ";Path = /");
            CtripCookieManager.instance().syncCookie();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("Error when setLoginSuccessCookie:" + e.getMessage());
        }
        AppMethodBeat.o(10523);
    }

    /**
     * 重置用户C端的cookie
     */
    public static void resetUserCookie() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21852,
                new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(10524);
        try {
            // Blanks both cookie values on the same domain and path, keeping HttpOnly on cticket.
            CtripCookieManager.instance().setCookie(getCookieDomain(),
                    "cticket=" + ";Domain=" + getCookieDomain() + ";Path = /;HttpOnly=true");
            CtripCookieManager.instance().setCookie(getCookieDomain(),
                    "isNonUser=" + ";Domain=" + getCookieDomain() + ";Path = /");
            CtripCookieManager.instance().syncCookie();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("Error when resetUserCookie:" + e.getMessage());
        }
        AppMethodBeat.o(10524);
    }

    /**
     * 清除C端的cookie信息
     */
    public static void clearLoginCookie() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21853,
                new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(10525);
        try {
            // Differs from resetUserCookie only in that the blank cticket cookie carries no
            // HttpOnly flag.
            CtripCookieManager.instance().setCookie(getCookieDomain(),
                    "cticket=" + ";Domain=" + getCookieDomain() + ";Path = /");
            CtripCookieManager.instance().setCookie(getCookieDomain(),
                    "isNonUser=" + ";Domain=" + getCookieDomain() + ";Path = /");
            CtripCookieManager.instance().syncCookie();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("Error when clearLoginCookie:" + e.getMessage());
        }
        AppMethodBeat.o(10525);
    }



    /**
     * 根据key获取登录session中的值，取不到时返回空串
     */
    public static String getLoginSessionForKey(String authkey) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { authkey }, null,
                changeQuickRedirect, true, 21845, new Class[] { String.class });
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(10517);
        // USER_ID and auth_ticket are answered from User, compared ignoring case, so "user_id"
        // also matches; authkey must be non-null because equalsIgnoreCase is called on it.
        if (authkey.equalsIgnoreCase(OPTION_USER_ID)) {
            String userID = User.getUserID();
            AppMethodBeat.o(10517);
            return userID;
        }
        if (authkey.equalsIgnoreCase(OPTION_AUTH_TICKET)) {
            String authTicket = User.getUserAuth();
            AppMethodBeat.o(10517);
            return authTicket;
        }
        // Any other key goes to the bus, and a null answer becomes the empty string, which is the
        // documented "not found" value.
        Object busResult = Bus.callData(null, "login/getLoginSessionForKey", authkey);
        if (isBusRetObjectNotNull(busResult)) {
            String sessionValue = (String) busResult;
            AppMethodBeat.o(10517);
            return sessionValue;
        }
        AppMethodBeat.o(10517);
        return "";
    }

    /**
     * 返回登录成功之后得到的ticket,替代 {@link #getLoginSessionForKey(String)}
     * 
     * @return 用户登录ticket
     */
    public static String getLoginTicket() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                21838, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(10510);
        // Same source as getLoginSessionForKey with auth_ticket, but skips the key comparison.
        String authTicket = User.getUserAuth();
        AppMethodBeat.o(10510);
        return authTicket;
    }

    public static void updateLoginSession(String key, String value) {
        if (PatchProxy.proxy(new Object[] { key, value }, null, changeQuickRedirect, true, 21844,
                new Class[]{String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10516);
        // Key and value go to the bus as given; loginSuccess relies on this for each saved
        // setting.
        Bus.callData(null, "login/updateLoginSession", key, value);
        AppMethodBeat.o(10516);
    }

    public static boolean isLoginTicketValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                21843, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(10515);
        // Defaults to false when the bus gives null; a non-null answer must be a Boolean or the
        // cast throws.
        boolean r = false;
        Object obj = Bus.callData(null, "login/isLoginTicketValid");
        if (obj != null) {
            r = (Boolean) obj;
        }
        AppMethodBeat.o(10515);
        return r;
    }

    public static void updateLoginTicket(String ticket) {
        if (PatchProxy.proxy(new Object[] { ticket }, null, changeQuickRedirect, true, 21839,
                new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10511);
        Bus.callData(null, "login/updateLoginTicket", ticket);
        AppMethodBeat.o(10511);
    }

    public static void goLogin(CtripLoginModel loginModel, Activity activity) {
        if (PatchProxy.proxy(new Object[] { loginModel, activity }, null, changeQuickRedirect, true,
                21829, new Class[]{CtripLoginModel.class, Activity.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10501);
        // Uses LOGIN_TAG as the request code, so onActivityResult sees 16385.
        goLogin(loginModel, activity, LOGIN_TAG);
        AppMethodBeat.o(10501);
    }

    public static void goLogin(CtripLoginModel loginModel, Activity activity, int seq) {
        if (PatchProxy.proxy(new Object[] { loginModel, activity, seq }, null, changeQuickRedirect,
                true, 21831,
                new Class[]{CtripLoginModel.class, Activity.class, int.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10503);
        // A null model or activity, or a null class from the bus, makes the call a silent no-op.
        if (loginModel != null && activity != null) {
            // The activity is passed as the bus context, and the answer must be a Class or the
            // cast throws.
            Class<?> cls = (Class<?>) Bus.callData(activity, "login/getLoginActivity");
            if (cls != null) {
                // The intent is built on the application context but started from the activity, so
                // the result returns to that activity with request code seq.
                Intent intent = new Intent(FoundationContextHolder.getContext(), cls);
                Bundle bd = new Bundle();
                bd.putSerializable(LOGIN_BUILDER, loginModel.builder);
                // The caller's class name goes along under ClassName next to the serialized
                // builder.
                bd.putString("ClassName", activity.getComponentName().getClassName());
                intent.putExtras(bd);
                activity.startActivityForResult(intent, seq);
            }
        }
        AppMethodBeat.o(10503);
    }

    public static void loginAction(CtripBaseActivity activity, Fragment fragment, String desc,
            final OnLoginSucess onLoginSucess) {
        if (PatchProxy.proxy(
                new Object[] { activity, fragment, desc, onLoginSucess }, null, changeQuickRedirect,
                true, 21830,
                new Class[] { CtripBaseActivity.class, Fragment.class, String.class,
                        OnLoginSucess.class }).isSupported) {
            return;
        }
        AppMethodBeat.i(10502);
        // Three outcomes: a member gets onLoginFinished at once; if auto-login is unfinished only
        // a non-cancelable progress dialog is shown and no callback runs; otherwise, while the
        // activity is alive, login opens with LoginForUserInfoTag and desc and the member choice
        // hidden. Example: not a member with AUTO_LOGIN_FINISH false shows the dialog and stops
        // there.
        if (!isMemberLogin()) {
            if (!isAutoLoginFinish()) {
                CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder =
                        new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                                CtripDialogType.PROGRESS, TAG_AUTO_LOGIN_PROCESS_DIALOG);
                builder.setBussinessCancleable(false).setDialogContext(
                        FoundationContextHolder.getContext().getResources()
                                .getString(R.string.myctrip_tip_logining));
                // The dialog goes on the activity's support fragment manager, with fragment passed
                // along to the dialog manager.
                CtripDialogManager.showDialogFragment(activity.getSupportFragmentManager(),
                        builder.creat(), fragment, null);
            } else if (null != activity && !activity.isFinishing()) {
                CtripLoginModel.LoginModelBuilder builder = new CtripLoginModel.LoginModelBuilder(
                        LoginForUserInfoTag, desc);
                builder.setShowMemberOrNot(false);
                goLogin(builder.creat(), activity, LOGIN_TAG);
            }
        } else {
            // onLoginSucess must be non-null on this path, since it is called directly.
            onLoginSucess.onLoginFinished();
        }
        AppMethodBeat.o(10502);
    }

    public interface OnLoginSucess {
        void onLoginFinished();
    }

    /**
     * Plain static accessors with no patch hook or trace markers.
     */
    public static boolean isThirdLoginSuccess() {
        return isThirdLoginSuccess;
    }

    // 自动登录是否完成，确保在验证前不会跳转登录界面
    public static boolean isAutoLoginFinish() {
        return AUTO_LOGIN_FINISH;
    }

    public static void setAutoLoginFinish(boolean autoLoginFinish) {
        AUTO_LOGIN_FINISH = autoLoginFinish;
    }

    public static void setThirdLoginSuccess(boolean isThirdLoginSuccess) {
        CtripLoginManager.isThirdLoginSuccess = isThirdLoginSuccess;
    }

    /**
     * 登陆成功后保存账号密码
     *
     */
    public static void loginSuccess(String username, String password) {
        if (PatchProxy.proxy(new Object[] { username, password }, null, changeQuickRedirect, true,
                21832, new Class[]{String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10504);
        // The username is stored under both the account-name and user-ID keys.
        updateLoginSession(OPTION_USER_ACCOUNT_NAME, username);
        updateLoginSession(CtripLoginManager.OPTION_USER_ID, username);
        try {
            // The password is stored encrypted; if encryption throws, only this key is skipped and
            // logged, and the flags below are still written.
            updateLoginSession(CtripLoginManager.OPTION_USER_PWD,
                    EncryptUtil.encrypt(password));
        } catch (Exception e) {
            LogUtil.d("登录加密UID和密码出错", e);
        }
        // Each flag is set to "T", enabling auto-login, saved password and saved user ID.
        updateLoginSession(CtripLoginManager.OPTION_IS_AUTO_LOGIN, "T");
        updateLoginSession(CtripLoginManager.OPTION_IS_SAVE_USER_PWD, "T");
        updateLoginSession(CtripLoginManager.OPTION_IS_SAVE_USER_ID, "T");
        AppMethodBeat.o(10504);
    }

    /**
     * 登录结果事件
     *
     */
    public static class CtripLoginEvent {
        /**
         * Public mutable fields carrying the outcome, login type and error message of one login.
         */
        public boolean success;
        public int loginType;
        public String errMsg;

        public CtripLoginEvent(boolean success, int loginType, String errMsg) {
            this.success = success;
            this.errMsg = errMsg;
            this.loginType = loginType;
        }
    }

    /**
     * 判断busResult是否不为空
     */
    private static boolean isBusRetObjectNotNull(Object busResult) {
        // True for any non-null bus answer; the callers then cast it to the type they expect.
        if (busResult != null)
            return true;
        else
            return false;
    }


    public static void sendAutoLoginChangeMessage(boolean isLoginSuccessed) {
        if (PatchProxy.proxy(new Object[] { new Byte(isLoginSuccessed ? (byte) 1 : (byte) 0) },
                null, changeQuickRedirect, true, 21847,
                new Class[] { boolean.class }).isSupported) {
            return;
        }
        AppMethodBeat.i(10519);
        // Iterating a copy keeps the loop free of ConcurrentModificationException if a callback
        // adds or removes listeners.
        ArrayList<AutoLoginChangeListener> temp = new ArrayList<AutoLoginChangeListener>();
        temp.addAll(autoLoginChangeListeners);
        for (AutoLoginChangeListener listener : temp) {
            listener.autoLoginFinish(isLoginSuccessed);
        }
        // Every listener is then dropped, including any added during the callbacks, which were not
        // in the copy and so are never called; each registration fires at most once.
        unregisterAutoLoginChangeListener();
        AppMethodBeat.o(10519);
    }

    public static synchronized void registerAutoLoginChangeListener(
            AutoLoginChangeListener listener) {
        if (PatchProxy.proxy(new Object[] { listener }, null, changeQuickRedirect, true, 21846,
                new Class[] { AutoLoginChangeListener.class }).isSupported) {
            return;
        }
        AppMethodBeat.i(10518);
        // Duplicates are kept, so a listener registered twice is called twice for one message.
        autoLoginChangeListeners.add(listener);
        AppMethodBeat.o(10518);
    }

    public static synchronized void unregisterAutoLoginChangeListener(
            AutoLoginChangeListener listener) {
        if (PatchProxy.proxy(new Object[] { listener }, null, changeQuickRedirect, true, 21849,
                new Class[] { AutoLoginChangeListener.class }).isSupported) {
            return;
        }
        AppMethodBeat.i(10521);
        // ArrayList.remove drops only the first equal entry, so a duplicate registration stays.
        autoLoginChangeListeners.remove(listener);
        AppMethodBeat.o(10521);
    }

    public static synchronized void unregisterAutoLoginChangeListener() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21848,
                new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(10520);
        // Called by sendAutoLoginChangeMessage after notifying, which empties the list for the
        // next auto-login.
        autoLoginChangeListeners.clear();
        AppMethodBeat.o(10520);
    }

    /**
     * Callback that receives user info as a JSONObject.
     */
    public interface WechatUserInfoCallBack {
        void onResponse(JSONObject userInfo);
    }

    public static String getUserID() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                21855, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(10527);
        // Same value getLoginSessionForKey gives for USER_ID.
        String userID = User.getUserID();
        AppMethodBeat.o(10527);
        return userID;
    }

    public static String getUserName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                21856, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(10528);
        // Read from User directly, with no bus call and no fallback.
        String userName = User.getUserName();
        AppMethodBeat.o(10528);
        return userName;

    }

    public static class ThirdResponse {
        public String message;
        public String accessStr;

        /**
         * The argument order is accessStr then message, the reverse of the field order.
         */
        public ThirdResponse(String accessStr, String message) {
            this.message = message;
            this.accessStr = accessStr;
        }
    }

    public interface ThirdCallback {
        void onResponse(ThirdResponse thirdResponse);
    }

    /**
     * Bind outcome codes; QunaerResponse.statusCode is a plain int, so nothing ties it to these
     * three values.
     */
    public interface QunaerBindStatus {
        int SUCCESS = 200;
        int FAILED = 201;
        int CANCEL = 202;
    }

    public static class QunaerResponse {
        public int statusCode;
        public String message;

        public QunaerResponse(int statusCode, String message) {
            this.statusCode = statusCode;
            this.message = message;
        }

        /**
         * Leaves statusCode at 0 and message null.
         */
        public QunaerResponse() {}
    }

    public interface BindWechatCallBack {
        void onResponse(int status, String phone);
    }

    public interface CountryCodeSelCallBack {
        /**
         * Receives the GetCountryCode.CountryCodeInfoModel of the chosen item.
         */
        void onItemClick(GetCountryCode.CountryCodeInfoModel countryCodeInfoModel);
    }

    public interface QunaerBindCallback {
        void onResponse(QunaerResponse qunaerBindInfo);
    }

    public interface QunaerUnBindCallback {
        void onResponse(QunaerResponse qunaerBindInfo);
    }

    public interface CheckRealNameCallBack {
        /**
         * Receives an int check code together with a user name.
         */
        void onCheckResult(int checkCode, String userName);
    }

}
