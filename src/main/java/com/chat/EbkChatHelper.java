/*
 * Static entry points for the chat module: IM SDK setup, login and logout, opening chat pages,
 * click traces, a local translate switch and locale strings. login first logs out any current
 * session and starts the new login only from inside the logout callback. logout does nothing
 * unless the SDK reports an active session. The startChatDetail methods fill the chat cache bean
 * held by EbkChatMessageHelper before starting the chat through EBKIMManager. Most methods first
 * let a Robust patch take over and wrap their body in Matrix method-trace enter and exit markers.
 */
package com.chat;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.common.app.FEbkBaseApplicationImpl;
import com.android.common.ubtsdk.EbkUBTAgent;
import com.android.common.utils.StringUtils;
import com.chat.sender.model.ImSessionInfo;
import com.chat.util.EbkChatCacheBean;
import com.chat.util.EbkChatStorage;
import com.chat.v2.EBKIMManager;
import com.ctrip.minotro.aphone.manager.EbkTraceHelper;
import com.ctrip.minotro.common.storage.EBKStorageUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.chat.CTIMInit;
import ctrip.android.imkit.utils.ImageLoaderInitUtil;
import ctrip.android.imkit.viewmodel.ChatListModel;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.config.IMSDKOptions;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.EnvType;
import ctrip.android.imlib.sdk.login.IMLoginInfo;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.DeviceUtil;
import ctrip.android.minotro.chat.EbkChatMessageHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天模块帮助类
 *
 */
public class EbkChatHelper {
    /**
     * Robust patch redirect; each PatchProxy.proxy call in this class passes it so that a loaded
     * patch can take over the method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 初始化聊天模块
     *
     * @param context 应用上下文
     */
    public static void initIM(Context context, EnvType envType) {
        // When a loaded patch handles this method, isSupported is true and the patched code has
        // already run, so the body below is skipped.
        if (PatchProxy.proxy(new Object[]{context, envType}, null, changeQuickRedirect, true, 5935, new Class[]{Context.class, EnvType.class}).isSupported) {
            return;
        }
        // Matrix trace enter marker; each path out of the method must reach the matching
        // AppMethodBeat.o with the same id.
        AppMethodBeat.i(6203);
        IMSDKOptions options = new IMSDKOptions();
        options.enableLog = false;
        options.envType = envType;
        options.accountType = 1;
        // Options are filled before initSDK reads them: SDK logging is off and accountType is
        // fixed at 1 whatever the environment.
        CTIMInit.initSDK(context, options, null, "5109");

        // The image loader is also set up here; three display methods of EbkChatImageLoaderHelper
        // still call checkAndInitImageLoader before loading.
        ImageLoaderInitUtil.initImageLoader(context);
        AppMethodBeat.o(6203);
    }

    /**
     * 判断给定用户是否可以联系ebk客服
     *
     * @param callerId 用户id  hotel id
     */
    public static boolean isClientBiztype(String callerId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{callerId}, null, changeQuickRedirect, true, 5943, new Class[]{String.class});
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        AppMethodBeat.i(6323);
        // The decision is left entirely to EbkChatLogin.isClientBiz, and nothing is cached here.
        boolean result = EbkChatLogin.isClientBiz(callerId);
        AppMethodBeat.o(6323);
        return result;
    }

    /**
     * 检测当前是否已登录
     */
    public static boolean isLogined() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 5936, new Class[]{});
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        AppMethodBeat.i(6212);
        // The SDK's login service is asked on every call, so no login state is kept in this class.
        boolean isLogin = IMSDK.getService(IMLoginService.class).isLogined();
        AppMethodBeat.o(6212);
        return isLogin;
    }

    /**
     * 用户登录
     *
     * @param imUid    用户uid
     * @param imToken  im token
     * @param hotelId  酒店id
     * @param triggle  调用登录的模块
     * @param callback 结果回调
     */
    public static void login(String imUid, String imToken, String hotelId, String triggle, final IMResultCallBack<Object> callback) {
        if (PatchProxy.proxy(new Object[]{imUid, imToken, hotelId, triggle, callback}, null, changeQuickRedirect, true, 5937, new Class[]{String.class, String.class, String.class, String.class, IMResultCallBack.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6233);
        // Any empty uid, token or hotelId means no SDK call is made and the callback is never
        // invoked; only a sdk_login_failed trace with the trigger module is logged.
        if (!TextUtils.isEmpty(imUid) && !TextUtils.isEmpty(imToken) && !TextUtils.isEmpty(hotelId)) {
            try {
                // 先注销当前账号，再登录
                IMSDK.getService(IMLoginService.class).logout((errorCode, o, e) -> {
                    // The login is started inside the logout callback, so it begins only after the
                    // old session's logout has reported back, whatever its errorCode.
                    if (PatchProxy.proxy(new Object[]{imUid, imToken, hotelId, callback, errorCode, o, e}, null, changeQuickRedirect, true, 5948, new Class[]{String.class, String.class, String.class, IMResultCallBack.class, IMResultCallBack.ErrorCode.class, Object.class, Exception.class}).isSupported) {
                        return;
                    }
                    // The caller's callback, if any, hears the login result first; then the SDK
                    // init trace is logged with "0" on SUCCESS and "3" for any other code.
                    IMResultCallBack<Object> imCallback = (loginCode, loginResult, loginError) -> {
                        if (PatchProxy.proxy(new Object[]{callback, loginCode, loginResult, loginError}, null, changeQuickRedirect, true, 5949, new Class[]{IMResultCallBack.class, IMResultCallBack.ErrorCode.class, Object.class, Exception.class}).isSupported) {
                            return;
                        }
                        if (callback != null) {
                            callback.onResult(loginCode, loginResult, loginError);
                        }
                        if (IMResultCallBack.ErrorCode.SUCCESS == loginCode) {
                            EbkTraceHelper.imSdkInit("0");
                        } else {
                            EbkTraceHelper.imSdkInit("3");
                        }
                    };
                    // The new session is keyed by uid, token and hotelId together.
                    IMSDK.getService(IMLoginService.class).login(new IMLoginInfo(imUid, imToken,hotelId), imCallback);
                });
            } catch (Exception e) {
                // A caught exception is only logged at debug level and is not passed to the
                // callback.
                Logger.d(e);
            }
        } else {
            Map<String, Object> data = new HashMap<>();                //设置sdk信息
            data.put("trigger", triggle);                              //调用模块标识
            data.put("errorCode", 2);//错误码
            data.put("errorMessage", "uid or token is invalid"); //错误信息
            EBKIMTraceUtil.logIMSDKInit("sdk_login_failed", data);
        }
        AppMethodBeat.o(6233);

    }

    /**
     * 注销
     *
     * @param callback 结果回调
     */
    public static void logout(final IMResultCallBack<Object> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, 5938, new Class[]{IMResultCallBack.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6250);
        // With no active session the method returns without calling the callback, so callers must
        // not wait on it in that case.
        if (!isLogined()) {
            Logger.d("isLogin=false");
            // The exit marker is issued before this early return so that the trace enter and exit
            // pair stays balanced.
            AppMethodBeat.o(6250);
            return;
        }
        try {
            // A disconnect trace with reason logout and duration 0 is logged before the SDK logout
            // is requested, so it is recorded even if the logout later fails.
            Map<String, Object> dicitionary = new HashMap();
            dicitionary.put("reason", "logout");
            dicitionary.put("duration", 0L);
            EBKIMTraceUtil.logIMSDKConnection("connection_disconnect", dicitionary);
            IMSDK.getService(IMLoginService.class).logout((errorCode, o, e) -> {
                if (PatchProxy.proxy(new Object[]{callback, errorCode, o, e}, null, changeQuickRedirect, true, 5947, new Class[]{IMResultCallBack.class, IMResultCallBack.ErrorCode.class, Object.class, Exception.class}).isSupported) {
                    return;
                }
                // The result is logged and then forwarded unchanged; a null callback is allowed.
                Logger.d("imlogout:" + o);
                Logger.d("imlogout:" + errorCode);
                if (e != null) {
                    Logger.e("imlogout:" + e);
                }
                if (callback != null) {
                    callback.onResult(errorCode, o, e);
                }
            });
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(6250);
    }

    /**
     * 打开聊天详情界面
     *
     * @param ctripPartnerId uid
     * @param replyId        IM 会话id
     */
    public static void startChatDetailPage(String ctripPartnerId, String replyId) {
        if (PatchProxy.proxy(new Object[]{ctripPartnerId, replyId}, null, changeQuickRedirect, true, 5939, new Class[]{String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6261);
        // The two-argument startChat is used here, and the chat cache bean is not touched, unlike
        // startChatDetail.
        EBKIMManager.startChat(ctripPartnerId, replyId);
        AppMethodBeat.o(6261);
    }

    /**
     * 到IM主页: the chat id is the model's partner id; bizType 1383 uses the session's groupId.
     */
    public static void startChatDetailV2(Activity activity, ChatListModel model, ImSessionInfo sessionInfo, String bizType, String title) {
        // A null activity makes the call do nothing.
        if (activity == null) return;
        // Without a model, chatId is empty and the type falls to GROUP_CHAT; the type is CHAT only
        // when the model's type is exactly "chat".
        String chatId = model != null ? model.getPartnerId() : "";
        ConversationType type = model != null && "chat".equals(model.getType()) ? ConversationType.CHAT : ConversationType.GROUP_CHAT;
        // Example: bizType "1383" with a session whose groupId is g1 opens g1 in place of the
        // partner id; a null session keeps the partner id.
        if ("1383".equals(bizType) && sessionInfo != null) {
            chatId = sessionInfo.groupId;
        }
        // The transfer flag is false and buParam is null, so the cache's transferMessage and
        // buParam are reset to null.
        startChatDetail(activity, chatId, title, type, sessionInfo, bizType, false, null, null);
    }

    /**
     * 到IM聊天窗口: the title, session, transfer message and BU parameters go to the chat cache
     * that the chat page reads; the page itself is opened by chat id and bizType.
     */
    public static void startChatDetail(Activity activity, String chatId, String title, ConversationType type, ImSessionInfo sessionInfo,
                                       String bizType, boolean isCompleteTransfer, String completeMessage, String buParam) {
        if (activity == null) return;
        // The cache bean is shared through EbkChatMessageHelper, and the six fields below are
        // overwritten on each call; the type argument is not stored.
        EbkChatCacheBean cacheBean = EbkChatMessageHelper.Instance().getChatCacheBean();
        cacheBean.chatId = chatId;
        cacheBean.titleName = title;
        cacheBean.currentSessionInfo = sessionInfo;
        cacheBean.bizType = bizType;
        cacheBean.buParam = buParam;
        // The transfer message is kept only when isCompleteTransfer is true; otherwise it is null
        // even when completeMessage is given.
        cacheBean.transferMessage = isCompleteTransfer ? completeMessage : null;
        // The cache is written before startChat runs; a null chatId is passed as an empty string,
        // and orderId comes from the session when there is one.
        EBKIMManager.startChat(bizType, chatId == null ? "" : chatId, sessionInfo != null ? sessionInfo.orderId : null);
    }

    /**
     * 开始会话 (group chat) from a link: groupId may be null, then the BU parameters name the session.
     */
    public static void startChatDetailFromOpenUrl(Context context, String groupId, String title, String bizType, String buParam) {
        // The context is cast to Activity, so a context that isn't an Activity throws
        // ClassCastException; a null context casts to null and startChatDetail then returns at
        // once.
        startChatDetail((Activity) context, groupId, title, ConversationType.GROUP_CHAT, null, bizType, false, null, buParam);
    }

    public static void ubtTriggerClick(String actionCode) {
        if (PatchProxy.proxy(new Object[]{actionCode}, null, changeQuickRedirect, true, 5940, new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6276);
        // Delegates with no question ids and no aiToken, so the trace carries an empty groupId.
        ubtTriggerClick(actionCode, null, null);
        AppMethodBeat.o(6276);
    }

    public static void ubtTriggerClick(String actionCode, List<String> questionIds, String aiToken) {
        if (PatchProxy.proxy(new Object[]{actionCode, questionIds, aiToken}, null, changeQuickRedirect, true, 5941, new Class[]{String.class, List.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6297);
        // Any exception while building or logging the trace is dropped, so a tracing failure does
        // not reach the caller.
        try {
            Map<String, Object> data = new HashMap<>();
            data.put("Uid", EbkChatStorage.getUid());                     //用户ID
            data.put("MasterHotelId", String.valueOf(EbkChatStorage.getMasterHotelId()));                         //酒店ID
            long ctime = System.currentTimeMillis();
            data.put("TriggerTime", ctime); //点击时间
            data.put("TriggerType", "2");                                 //点击类型
            data.put("Platform", "app");
            data.put("OS", "android");
            data.put("PageType", "native");                               //原生native h5
            data.put("groupId", "");
            // questionIds and aiToken are added only when non-null, so absent values leave no key
            // rather than a null entry.
            if (questionIds != null) {
                data.put("questionIds", questionIds);
            }
            if (aiToken != null) {
                data.put("aiToken", aiToken);
            }
            // actionCode serves both as the trace key and as the ComponentCode field.
            data.put("ComponentCode", actionCode);
            EbkUBTAgent.logTrace(actionCode, data);
        } catch (Exception e) {
            //ignore
        }
        AppMethodBeat.o(6297);
    }

    public static void ubtTriggerClick(String actionCode, List<String> questionIds, String aiToken, String groupId) {
        if (PatchProxy.proxy(new Object[]{actionCode, questionIds, aiToken, groupId}, null, changeQuickRedirect, true, 5942, new Class[]{String.class, List.class, String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6315);
        try {
            Map<String, Object> data = new HashMap<>();
            data.put("Uid", EbkChatStorage.getUid());                     //用户ID
            data.put("MasterHotelId", String.valueOf(EbkChatStorage.getMasterHotelId()));                         //酒店ID
            long ctime = System.currentTimeMillis();
            data.put("TriggerTime", ctime); //点击时间
            data.put("TriggerType", "2");                                 //点击类型
            data.put("Platform", "app");
            data.put("OS", "android");
            data.put("PageType", "native");                               //原生native h5
            // groupId is stored as given, null included, while the three-argument form always
            // writes an empty string.
            data.put("groupId", groupId);
            if (questionIds != null) {
                data.put("questionIds", questionIds);
            }
            if (aiToken != null) {
                data.put("aiToken", aiToken);
            }
            data.put("ComponentCode", actionCode);
            EbkUBTAgent.logTrace(actionCode, data);
        } catch (Exception e) {
            //ignore
        }
        AppMethodBeat.o(6315);
    }

    public static void changeIMTranslateState() {
        if (PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 5944, new Class[]{}).isSupported) {
            return;
        }
        AppMethodBeat.i(6335);
        // Flips the stored flag: when it reads "1" (disabled) it writes "0", otherwise it writes
        // "1", under the same ebk_im key that isDisableLocalTranslate reads.
        if (isDisableLocalTranslate()) {
            EBKStorageUtil.putValue("ebk_im", "IM_Local_Disable_Translate", "0", true, -1L);
        } else {
            EBKStorageUtil.putValue("ebk_im", "IM_Local_Disable_Translate", "1", true, -1L);
        }
        AppMethodBeat.o(6335);
    }

    private static boolean isDisableLocalTranslate() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 5945, new Class[]{});
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        AppMethodBeat.i(6342);
        // A missing value defaults to "0", so translation counts as enabled until the flag has
        // been set to "1".
        boolean result = StringUtils.equals(EBKStorageUtil.getValue("ebk_im", "IM_Local_Disable_Translate", "0", true), "1");
        AppMethodBeat.o(6342);
        return result;
    }

    public static boolean isEnableLocalTranslate() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 5946, new Class[]{});
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        AppMethodBeat.i(6352);
        // Plain negation of the stored flag, so on a fresh store this returns true.
        boolean result = !isDisableLocalTranslate();
        AppMethodBeat.o(6352);
        return result;
    }

    /**
     * Underscore form: a hotel that isn't overseas always gets zh_CN; an overseas hotel gets ja_JP
     * when isJa() holds, checked first, then ko_KR when isKo() holds, otherwise en_US.
     */
    public static String converToLocale() {
        if (!EbkChatStorage.isOverseasHotel()) {
            return "zh_CN";
        }
        if (EbkChatStorage.isJa()) {
            return "ja_JP";
        }
        if (EbkChatStorage.isKo()) {
            return "ko_KR";
        }
        return "en_US";
    }

    /**
     * Same order of checks as converToLocale but with hyphens, e.g. an overseas hotel where only
     * isKo() holds gives ko-KR.
     */
    public static String converToLocale2() {
        if (!EbkChatStorage.isOverseasHotel()) {
            return "zh-CN";
        }
        if (EbkChatStorage.isJa()) {
            return "ja-JP";
        }
        if (EbkChatStorage.isKo()) {
            return "ko-KR";
        }
        return "en-US";
    }

    /**
     * dip to pixels with the application's display metrics.
     */
    public static int getPixelFromDip(float dipValue) {
        // Uses the application's resources, so no view or activity is needed.
        return DeviceUtil.getPixelFromDip(FoundationContextHolder.getApplication().getResources().getDisplayMetrics(), dipValue);
    }

    /**
     * Traces a chat event: resId is a string resource whose text is the trace key; the hotel, its
     * overseas flag and the session go with it.
     */
    public static void ubtTrace(int resId, String sessionId) {
        try {
            HashMap<String, Object> ubtMap = new HashMap<>();
            // Uses the getMasterHotelId overload that takes the application context, unlike
            // ubtTriggerClick.
            ubtMap.put("masterhotelid", String.valueOf(EbkChatStorage.getMasterHotelId(FEbkBaseApplicationImpl.mContext)));
            ubtMap.put("isoversea", EbkChatStorage.isOverseasHotel() ? "T" : "F");
            ubtMap.put("sessionid", sessionId);
            // getString throws Resources.NotFoundException for an unknown resId, and the empty
            // catch then drops the trace without any log.
            EbkUBTAgent.logTrace(FEbkBaseApplicationImpl.mContext.getString(resId), ubtMap);
        } catch (Exception e) {
        }
    }
}
