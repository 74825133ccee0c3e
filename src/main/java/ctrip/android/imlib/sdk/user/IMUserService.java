package ctrip.android.imlib.sdk.user;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.db.entity.UserInfo;
import ctrip.android.imlib.sdk.model.IMUserInfo;

/**
 * Chat users and the account's contact data on them (implemented by IMUserManager).
 */
public interface IMUserService {

    /**
     * Answers at once; the fetch methods report through their callback instead.
     */
    IMUserInfo userInfo(String userId);

    void fetchUserInfos(String userId, IMResultCallBack<IMUserInfo> callBack);

    void fetchContactsInfo(String userId, IMResultCallBack<UserInfo> callBack);

    void updateUserInfo(IMUserInfo userInfo, boolean toServer, IMResultCallBack callBack);

    /**
     * The callback hears whether the contact data was updated.
     */
    void updateContactsInfo(String userId, String memoName, String memoNote, IMResultCallBack<Object> callBack);

    /**
     * The callback hears whether the change was made.
     */
    void muteUser(String userId, boolean mute, IMResultCallBack callBack);
}
