package ctrip.android.imlib.sdk.manager;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.db.util.IMLogger;
import ctrip.android.imlib.sdk.login.IMLoginInfo;
import ctrip.android.imlib.sdk.login.IMLoginService;

/**
 * Keeps the logged-in IM account; logging in connects to the message server with it, logging
 * out drops the connection. The state is shared by all instances (the service proxy makes its
 * own instance).
 */
public class IMLoginManager implements IMLoginService {

    /**
     * All instances share the static login state below.
     */
    private static final IMLoginManager inst = new IMLoginManager();
    /**
     * Volatile, so a login or logout on one thread is seen by readers on others.
     */
    private static volatile IMLoginInfo loginInfo;
    private final IMLogger logger = IMLogger.getLogger(IMLoginManager.class);

    public static IMLoginManager instance() {
        return inst;
    }

    /**
     * Accepts null and clears the login, unlike updateLoginInfo. It does not connect.
     */
    public void setLoginInfo(IMLoginInfo info) {
        loginInfo = info;
    }

    public void updateLoginInfo(IMLoginInfo info) {
        if (info != null) {
            loginInfo = info;
        }
    }

    @Override
    public void login(IMLoginInfo info, IMResultCallBack callBack) {
        // An invalid account changes nothing and reports FAILED.
        if (info == null || !info.valid()) {
            logger.e("login with an invalid account");
            if (callBack != null) {
                callBack.onResult(IMResultCallBack.ErrorCode.FAILED, null, new Exception("invalid login info"));
            }
            return;
        }
        IMLoginInfo old = loginInfo;
        // Accounts are compared ignoring case. A new account with a null name also drops the old
        // connection.
        if (old != null && old.getAccount() != null && !old.getAccount().equalsIgnoreCase(info.getAccount())) {
            // another account: the old connection belongs to the old one
            IMConnectManager.instance().disconnect();
        }
        // Kept even if the connection then fails.
        loginInfo = info;
        IMConnectManager.instance().connect(true, callBack);
    }

    @Override
    public void logout(IMResultCallBack callBack) {
        // Always reports SUCCESS.
        IMConnectManager.instance().disconnect();
        loginInfo = null;
        if (callBack != null) {
            callBack.onResult(IMResultCallBack.ErrorCode.SUCCESS, null, null);
        }
    }

    @Override
    public boolean isLogined() {
        // Read once, so both checks see the same object.
        IMLoginInfo info = loginInfo;
        return info != null && info.valid();
    }

    /** The account logged in, "" when none is. */
    @Override
    public String currentAccount() {
        IMLoginInfo info = loginInfo;
        return info != null && info.getAccount() != null ? info.getAccount() : "";
    }

    @Override
    public IMLoginInfo currentLoginInfo() {
        return loginInfo;
    }
}
