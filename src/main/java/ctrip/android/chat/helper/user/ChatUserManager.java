/*
 * Supplies the IM bridge's user helper with the host app's login state and account data.
 * checkLoginStatus compares the IM SDK's login flag with the app's member login, and when they
 * differ it treats the app as authoritative, logging the SDK in with getLoginInfo or logging it
 * out, then reports the SDK's resulting state. getLoginInfo, getUserLevel and isUserLogOut read
 * the app's current user model, getSAuth reads a stored auth string, and jumpToLogin and logoutAPP
 * hand the user to the app's login flow or logout route. Several bridge hooks are empty, and most
 * methods first defer to PatchProxy and are wrapped in AppMethodBeat marks.
 */
package ctrip.android.chat.helper.user;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.chat.util.EbkChatStorage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.sotp.models.BasicItemSettingModel;
import ctrip.android.bus.Bus;
import ctrip.android.imbridge.callback.CTIMWXStateCallback;
import ctrip.android.imbridge.helper.CTIMUserHelper;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.login.IMLoginInfo;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.utils.ThreadUtils;
import ctrip.android.login.CtripLoginManager;
import ctrip.android.login.CtripLoginModel;
import ctrip.android.login.UserInfoViewModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用宿主环境管理类，提供登录等功能
 *
 */
public class ChatUserManager extends CTIMUserHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void checkLoginStatus(IMResultCallBack<Boolean> callBack) {
        if (PatchProxy.proxy(new Object[]{callBack}, this, changeQuickRedirect, false, 15997,
                new Class[]{IMResultCallBack.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7335);
        boolean isLoginV1 = IMSDK.getService(IMLoginService.class).isLogined();
        boolean isLoginV2 = CtripLoginManager.isMemberLogin();
        Map<String, Boolean> params = new HashMap<>();
        params.put("sdkLogin", isLoginV1);
        params.put("appLogin", isLoginV2);
        IMActionLogUtil.logDevTrace("dev_im_check_login", params);
        // Matching flags need no sync, so the shared value is reported with SUCCESS; for example,
        // when both are false the caller receives (SUCCESS, false).
        if (isLoginV2 == isLoginV1) {
            if (null != callBack) { //二者相等时自己响应回调
                callBack.onResult(IMResultCallBack.ErrorCode.SUCCESS, isLoginV1, null);
            }
            AppMethodBeat.o(7335);
            return;
        }

        //不相等时
        if (isLoginV2) { //APP登录了需要同步到SDK侧： APP是真实态
            // The SDK callback is moved to the UI thread, and the error code passed on is always
            // SUCCESS while the boolean is true only if the SDK login returned SUCCESS.
            IMSDK.getService(IMLoginService.class).login(getLoginInfo(), (errCode, data, error) -> ThreadUtils.runOnUiThread(() -> {
                if (null != callBack) {
                    callBack.onResult(IMResultCallBack.ErrorCode.SUCCESS, errCode == IMResultCallBack.ErrorCode.SUCCESS, null);
                }
            }));
        } else {//APP未登录了需要同步到SDK侧： APP是真实态
            // Unlike the login branch, this callback is not moved to the UI thread, so callBack
            // runs on whatever thread the SDK uses for logout results.
            IMSDK.getService(IMLoginService.class).logout(new IMResultCallBack() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(IMResultCallBack.ErrorCode errCode, Object data, Exception error) {
                    if (PatchProxy.proxy(new Object[]{errCode, data, error}, this, changeQuickRedirect, false, 16006,
                            new Class[]{IMResultCallBack.ErrorCode.class, Object.class, Exception.class}).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(7304);
                    if (null != callBack) {
                        // a failed logout means the SDK is still logged in
                        callBack.onResult(IMResultCallBack.ErrorCode.SUCCESS, errCode != IMResultCallBack.ErrorCode.SUCCESS, null);
                    }
                    AppMethodBeat.o(7304);
                }
            });
        }
        // The exit mark runs once the sync request is issued, not when it completes, so in the
        // mismatch branches the answer arrives only through callBack.
        AppMethodBeat.o(7335);
    }

    /**
     * Empty body: the callback is never invoked, so a caller waiting on it gets no answer.
     */
    @Override
    public void checkWXState(CTIMWXStateCallback callback) {
    }

    @Override
    public IMLoginInfo getLoginInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15998, new Class[0]);
        if (result.isSupported) {
            return (IMLoginInfo) result.result;
        }
        AppMethodBeat.i(7344);
        // Stays null unless a user model exists with both a non-empty userID and non-empty
        // authentication; the nickname and avatar are extras added only after that check passes.
        IMLoginInfo loginInfo = null;
        UserInfoViewModel userInfoViewModel = CtripLoginManager.getUserModel();
        if (userInfoViewModel != null && !TextUtils.isEmpty(userInfoViewModel.userID)
                && !TextUtils.isEmpty(userInfoViewModel.authentication)) {
            loginInfo = new IMLoginInfo(userInfoViewModel.userID, userInfoViewModel.authentication);
            loginInfo.setNickName(userInfoViewModel.nickName);
            // The first icon entry with itemType 4 becomes the avatar, and if no entry matches,
            // the login info is returned without an avatar.
            for (BasicItemSettingModel model : userInfoViewModel.userIconList) {
                if (model.itemType == 4) {
                    loginInfo.setAvatar(model.itemValue);
                    break;
                }
            }
        }
        AppMethodBeat.o(7344);
        return loginInfo;
    }

    @Override
    public String getSAuth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15999, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(7349);
        // Reads the stored auth string instead of the authentication field of the user model that
        // getLoginInfo uses.
        String authString = EbkChatStorage.getAuth();
        AppMethodBeat.o(7349);
        return authString;
    }

    @Override
    public boolean isUserLogOut() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16000, new Class[0]);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        AppMethodBeat.i(7354);
        // Looks only at the app's member login; the IM SDK's flag that checkLoginStatus also
        // compares is not consulted here.
        boolean result = !CtripLoginManager.isMemberLogin();
        AppMethodBeat.o(7354);
        return result;
    }

    @Override
    public void jumpToLogin(Activity activity, IMResultCallBack back) {
        if (PatchProxy.proxy(new Object[]{activity, back}, this, changeQuickRedirect, false, 16001,
                new Class[]{Activity.class, IMResultCallBack.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7361);
        // Any exception while building the login model or launching login is caught and logged,
        // and the callback back is never invoked on any path.
        try {
            CtripLoginModel.LoginModelBuilder loginModelBuilder = new CtripLoginModel.LoginModelBuilder(
                    3, "just_login");
            loginModelBuilder.setShowMemberOrNot(false);
            CtripLoginManager.goLogin(loginModelBuilder.creat(), activity);
        } catch (Exception ex) {
            LogUtil.d("Error", ex.toString());
        }
        AppMethodBeat.o(7361);
    }

    private void followWX(Activity activity) {
    }

    @Override
    public boolean needAsTurnPs() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15996, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(7319);
        // Returns the parent's answer unchanged; the override only adds the patch check and the
        // trace marks.
        boolean needAsTurnPs = super.needAsTurnPs();
        AppMethodBeat.o(7319);
        return needAsTurnPs;
    }

    @Override
    public void logoutAPP(Context context, String data) {
        if (PatchProxy.proxy(new Object[]{context, data}, this, changeQuickRedirect, false, 16002,
                new Class[]{Context.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7366);
        // Logout is delegated through the Bus to the login route, with context and data passed on
        // as given.
        Bus.callData(context, "login/logOutByLoginCheck", data);
        AppMethodBeat.o(7366);
    }

    /**
     * Empty body: no binding happens, whatever the push or notice flags are.
     */
    @Override
    public void bindWeChat(Activity activity, boolean isPullupFromPush, boolean isFromNotice) {
    }

    /**
     * Empty body: no real-name check runs, and back is never invoked.
     */
    @Override
    public void checkRealName(Context context, IMResultCallBack back) {
    }

    /**
     * Empty body: no order search runs, and callback never receives a result.
     */
    @Override
    public void searchOrders(Context context, String ouid, String departureDate, String keyword,
                             IMResultCallBack<String> callback) {
    }

    @Override
    public int getUserLevel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16003, new Class[0]);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AppMethodBeat.i(7371);
        UserInfoViewModel infoViewModel = CtripLoginManager.getUserModel();
        // Returns vipGrade from the current user model, or 0 when no user model is available.
        if (infoViewModel != null) {
            int level = infoViewModel.vipGrade;
            AppMethodBeat.o(7371);
            return level;
        }
        AppMethodBeat.o(7371);
        return 0;
    }

    /**
     * Always reports false without acting, whatever the arguments are.
     */
    @Override
    public boolean gotoPersonDetail(Context context, int chatType, String fromSource, String subSource, String data) {
        return false;
    }

    @Override
    public void processSideBar(Activity activity) {
    }
}
