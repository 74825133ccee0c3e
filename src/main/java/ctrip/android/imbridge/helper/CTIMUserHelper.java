/*
 * Abstract user-account bridge. Subclasses supply login info and login and logout navigation. They
 * also handle real-name and WeChat checks, order search, user level and side-bar handling. Several
 * results come back asynchronously through callbacks rather than return values. Only feedback and
 * needAsTurnPs have bodies here, so subclasses may leave those two alone.
 */
package ctrip.android.imbridge.helper;

import android.app.Activity;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

import ctrip.android.imbridge.callback.CTIMWXStateCallback;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.login.IMLoginInfo;

/**
 * 用户信息帮助者
 */
public abstract class CTIMUserHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取登录信息
     */
    public abstract IMLoginInfo getLoginInfo();

    /**
     * 跳转个人资料
     */
    public abstract boolean gotoPersonDetail(Context context, int type, String ouid, String peerId, String source);

    /**
     * 跳转登录
     *
     * @param listener 登录回调监听
     */
    public abstract void jumpToLogin(Activity context, IMResultCallBack listener);

    /**
     * The login answer arrives as a Boolean through the callback, not as a return value.
     */
    public abstract void checkLoginStatus(IMResultCallBack<Boolean> tvCBResultCallBack);

    public abstract void checkRealName(Context context, IMResultCallBack tvCBResultCallBack);

    /**
     * 获取sauth
     */
    public abstract String getSAuth();


    /**
     * 退出登录
     */
    public abstract void logoutAPP(Context context, String source);

    public abstract boolean isUserLogOut();

    /**
     * 搜索订单
     *
     * @param keyWord   关键字
     * @param strSDate  开始时间
     * @param strEDate  结束时间
     */
    public abstract void searchOrders(Context context,String keyWord, String strSDate, String strEDate, IMResultCallBack<String> callBack);

    public abstract void checkWXState(CTIMWXStateCallback stateCallback);

    public abstract void bindWeChat(Activity activity, boolean fragment, boolean isFromLogin);

    public abstract int getUserLevel();

    /**
     * Does nothing by default, so callers get no effect unless a subclass overrides it.
     */
    public void feedback(Context context, String mUserUid) {
    }

    /**
     * Returns true for every subclass that does not override it.
     */
    public boolean needAsTurnPs() {
        return true;
    }

    public abstract void processSideBar(Activity activity);
}
