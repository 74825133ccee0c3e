/*
 * Contract for a blacklist keyed by uid, where adding and removing report through IMResultCallBack
 * while membership and list reads return directly.
 */
package ctrip.android.imlib.sdk.friend;

import androidx.annotation.Keep;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;

import java.util.List;

@Keep
public interface IMFriendService {

    void addToBlackList(String uid, IMResultCallBack callBack);

    void removeFromBlackList(String uid, IMResultCallBack callBack);

    boolean isInBlackList(String uid);

    List<String> getBlackList();

}
