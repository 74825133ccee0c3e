package ctrip.android.imlib.sdk.login;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;

/**
 * Login of the IM account (implemented by IMLoginManager).
 */
public interface IMLoginService {

    void login(IMLoginInfo loginInfo, IMResultCallBack callBack);

    void logout(IMResultCallBack callBack);

    boolean isLogined();

    /**
     * This account also fills the sender and the local id of sent messages.
     */
    String currentAccount();

    IMLoginInfo currentLoginInfo();
}
