/*
 * An IMManager that implements the friend-service blacklist calls with empty bodies. getBlackList
 * returns null, isInBlackList returns false for any uid, and the add and remove calls never invoke
 * their callbacks.
 */
package ctrip.android.imlib.sdk.manager;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.friend.IMFriendService;

import java.util.List;

@Keep
public class IMFriendManager
        extends IMManager
        implements IMFriendService {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void addToBlackList(String uid, IMResultCallBack callBack) {
    }


    public List<String> getBlackList() {
        return null;
    }


    public boolean isInBlackList(String uid) {
        return false;
    }


    public void removeFromBlackList(String uid, IMResultCallBack callBack) {
    }


    public void doOnStart() {
    }


    public void reset() {
    }
}
