/*
 * Static entry points for the chat module. initIM sets up IMSDK, the image loader and the sender's
 * resend arguments. isLogined, login and logout all query the IMLoginService that IMSDK supplies,
 * and the SDK result is passed on to an optional callback. The startChatDetail variants and
 * showImagesGallery put their arguments into Intent extras under EbkChat_* keys and start the chat
 * or gallery activity. The remaining helpers convert dip to pixels, pick a front fragment, send
 * UBT click and trace logs built from EbkChatStorage and the chat cache bean, and choose a locale
 * string from the hotel's overseas and language flags.
 */
package ctrip.android.minotro.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.fragment.app.Fragment;

import com.android.common.app.FEbkBaseApplicationImpl;
import com.android.common.ubtsdk.EbkUBTAgent;
import com.android.common.utils.JSONUtils;
import com.orhanobut.logger.Logger;

import ctrip.android.minotro.chat.sender.EbkChatSender;
import ctrip.android.minotro.chat.sender.model.ImSessionInfo;
import ctrip.android.minotro.chat.ui.EbkChatActivity;
import com.chat.ui.EbkChatGalleryViewActivity;
import ctrip.android.minotro.chat.util.EbkChatStorage;
import ctrip.android.imkit.dependent.ChatImageManager;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EbkChatHelper {

    /**
     * 初始化IM
     *
     * @param context  context
     * @param envType  环境
     * @param sendArg1 传给重发逻辑的参数
     * @param sendArg2 传给重发逻辑的参数
     */
    public static void initIM(Context context, EnvType envType, String sendArg1, String sendArg2) {
        // SDK logging is turned off, and the caller's environment is stored on the options so that
        // the UBT setup below can read it.
        IMSDKOptions imsdkOptions = new IMSDKOptions();
        imsdkOptions.enableLog = false;
        imsdkOptions.envType = envType;
        imsdkOptions.accountType = 1;
        IMSDK.init(context, null, "5093", imsdkOptions);
        // The last argument is true for every environment except PRD.
        IMSDK.initUBTAndClientID(context, "", imsdkOptions.envType != EnvType.PRD);
        ImageLoaderInitUtil.initImageLoader(context);
        // The two caller arguments are handed unchanged to the sender's resend setup.
        EbkChatSender.instance().initRetSend(sendArg1, sendArg2);
    }

    public static boolean isLogined() {
        // login and logout both check this state before they act, so each becomes a no-op when the
        // state already matches.
        IMLoginService imLoginService = (IMLoginService) IMSDK.getService(IMLoginService.class);
        return imLoginService.isLogined();
    }

    /**
     * 登陆IM
     *
     * @param account  IM账号
     * @param token    IM令牌
     * @param aesCode  IM ticket
     * @param listener callback
     */
    public static void login(String account, String token, String aesCode, IMResultCallBack<Object> listener) {
        // When already logged in, the method returns without calling the listener, so the caller
        // gets no callback in this case.
        if (isLogined()) {
            Logger.d((Object) "isLogin=true");
            return;
        }
        Logger.d("account=%s", account);
        // An empty account, token or aesCode also returns silently with no callback.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token) || TextUtils.isEmpty(aesCode)) {
            return;
        }
        try {
            IMLoginService imLoginService = (IMLoginService) IMSDK.getService(IMLoginService.class);
            IMLoginInfo imLoginInfo = new IMLoginInfo(account, token, aesCode);
            // The SDK callback logs the result and the error code, then passes all three values to
            // the listener unchanged.
            imLoginService.login(imLoginInfo, (errCode, result, error) -> {
                Logger.d((Object) result);
                Logger.d(errCode);
                if (error != null) {
                    Logger.d(error);
                }
                if (listener != null) {
                    listener.onResult(errCode, result, error);
                }
            });
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    /**
     * 退出登陆IM
     *
     * @param listener callback
     */
    public static void logout(IMResultCallBack<Object> listener) {
        // When not logged in, the method returns with no callback, the same way login does.
        if (!isLogined()) {
            Logger.d((Object) "isLogin=false");
            return;
        }
        try {
            IMLoginService imLoginService = (IMLoginService) IMSDK.getService(IMLoginService.class);
            imLoginService.logout((errCode, result, error) -> {
                Logger.d((Object) ("imlogout:" + result));
                Logger.d((Object) ("imlogout:" + errCode));
                if (error != null) {
                    // Logout errors are logged at error level before the result is forwarded.
                    Logger.e("imlogout:" + error, new Object[0]);
                }

                if (listener != null) {
                    listener.onResult(errCode, result, error);
                }
            });
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    /**
     * 到IM主页
     *
     * @param activity     activity
     * @param model        会话列表对象
     * @param sessionInfo  会话信息
     * @param bizType      【必填】业务线程ID
     * @param title        窗口标题
     */
    public static void startChatDetail(Activity activity, ChatListModel model, ImSessionInfo sessionInfo, String bizType, String title) {
        if (activity == null) return;
        String chatId = "";
        // A null model leaves an empty chatId and GROUP_CHAT, and a model type other than "chat"
        // or "groupchat" also keeps GROUP_CHAT.
        ConversationType type = ConversationType.GROUP_CHAT;
        if (model != null) {
            if ("chat".equals(model.getType())) {
                type = ConversationType.CHAT;
            } else if ("groupchat".equals(model.getType())) {
                type = ConversationType.GROUP_CHAT;
            }
            chatId = model.getPartnerId();
        }
        // 业务线1383使用会话信息中的groupId
        if (bizType.equals("1383") && sessionInfo != null) {
            chatId = sessionInfo.groupId;
        }
        // This path always opens a non-transfer chat with no transfer message and no business
        // parameters.
        startChatDetail(activity, chatId, title, type, sessionInfo, bizType, false, null, null);
    }

    /**
     * 到IM聊天窗口
     *
     * @param activity                activity
     * @param chatId                  群ID
     * @param title                   标题
     * @param type                    聊天对象类型 群聊/单聊会话
     * @param sessionInfo             单聊会话信息
     * @param bizType                 业务线程ID
     * @param isCompleteTransfer      转接类型-全部转接
     * @param compleateMessage        转接类型-会话转接消息
     * @param buParam                 业务参数
     */
    public static void startChatDetail(Activity activity, String chatId, String title, ConversationType type, ImSessionInfo sessionInfo,
                                       String bizType, boolean isCompleteTransfer, String compleateMessage, String buParam) {
        if (activity == null) return;
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity, EbkChatActivity.class);
        bundle.putString("EbkChat_BIZ_Type", bizType);
        bundle.putString("EbkChat_ChatId", chatId);
        bundle.putString("EbkChat_ChatTitle", title);
        // type must not be null. The conversation type travels as its int value, and session info
        // travels as a JSON string.
        bundle.putInt("EbkChat_ConversationType", type.getValue());
        bundle.putString("EbkChat_IMSessionInfo", JSONUtils.toJson(sessionInfo));
        bundle.putBoolean("EbkChat_Is_Complete_Message", isCompleteTransfer);
        bundle.putString("EbkChat_Transfer_Message", compleateMessage);
        bundle.putString("EbkChat_Bu_Param", buParam);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 开始会话
     *
     * @param context context
     * @param groupId groupId
     * @param title   title
     * @param bizType bizType
     * @param buParam 业务参数
     */
    public static void startChatDetailFromOpenUrl(Context context, String groupId, String title, String bizType, String buParam) {
        // context must be an Activity, or the cast throws ClassCastException. A null context casts
        // to null, and startChatDetail then returns early.
        startChatDetail((Activity) context, groupId, title, ConversationType.GROUP_CHAT, null, bizType, false, null, buParam);
    }

    public static void showImagesGallery(Activity activity, ArrayList<ChatImageManager.ChatImageItem> imageUrls, int position) {
        if (activity == null) return;
        // Nothing opens for a null or empty list, and position is forwarded without a range check.
        if (imageUrls == null || imageUrls.isEmpty()) return;
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity, EbkChatGalleryViewActivity.class);

        // The whole item list goes to the gallery as one JSON string, which is also logged as
        // JSON.
        String imageUrlsStr = JSONUtils.toJson(imageUrls);

        Logger.json(imageUrlsStr);
        bundle.putString("EbkChat_GalleryViewImageUrls", imageUrlsStr);
        bundle.putInt("EbkChat_GalleryViewIndex", position);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * ============= tool =============
     */

    public static int getPixelFromDip(float dipValue) {
        // Uses the display metrics of the application held by FoundationContextHolder.
        Resources resources = FoundationContextHolder.getApplication().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return getPixelFromDip(dm, dipValue);
    }

    public static int getPixelFromDip(DisplayMetrics dm, float dipValue) {
        return DeviceUtil.getPixelFromDip(dm, dipValue);
    }

    public static Fragment getFrontFragments(List<Fragment> fragmentList) {
        // For a null or empty list this returns a new, unattached Fragment, never null.
        if (fragmentList == null || fragmentList.size() == 0) {
            return new Fragment();
        }
        // Scanning from the end makes the last added fragment win. [A added, B not added, C added]
        // returns C, and [A added, B not added] returns A.
        for (int i = fragmentList.size() - 1; i >= 0; i--) {
            Fragment fragment = fragmentList.get(i);
            if (fragment != null && fragment.isAdded()) {
                return fragment;
            }
        }
        // If no fragment is added, the first element is returned, and that element may be null.
        return fragmentList.get(0);
    }

    public static void ubtTriggerClick(String componentCode) {
        ubtTriggerClick(componentCode, null, null);
    }

    public static void ubtTriggerClick(String componentCode, List<String> questionIds, String aiToken) {
        // Any exception while building the map or logging is swallowed, so tracking never reaches
        // the caller.
        try {
            HashMap<String, Object> ubtMap = new HashMap<>();
            ubtMap.put("Uid", EbkChatStorage.getUid());
            ubtMap.put("MasterHotelId", String.valueOf(EbkChatStorage.getMasterHotelId(FEbkBaseApplicationImpl.mContext)));
            ubtMap.put("TriggerTime", System.currentTimeMillis());
            ubtMap.put("TriggerType", "2");
            ubtMap.put("Platform", "app");
            ubtMap.put("OS", "android");
            ubtMap.put("PageType", "native");
            ubtMap.put("groupId", EbkChatMessageHelper.chatCacheBean().getChatId());
            // sessionId is sent only when it is set and is not "0", compared ignoring case.
            if (EbkChatMessageHelper.chatCacheBean().getCurrentSessionId() != null && !EbkChatMessageHelper.chatCacheBean().getCurrentSessionId().equalsIgnoreCase("0")){
                ubtMap.put("sessionId", EbkChatMessageHelper.chatCacheBean().getCurrentSessionId());
            }
            // questionIds and aiToken are added only when they are non-null.
            if (questionIds != null) {
                ubtMap.put("questionIds", questionIds);
            }
            if (aiToken != null) {
                ubtMap.put("aiToken", aiToken);
            }
            ubtMap.put("ComponentCode", componentCode);
            // componentCode is both the trace key and a field in the payload.
            EbkUBTAgent.INSTANCE.logTrace(componentCode, ubtMap);
        } catch (Exception e) {
        }
    }

    public static void ubtTrace(int resId, String sessionId) {
        try {
            HashMap<String, Object> ubtMap = new HashMap<>();
            ubtMap.put("masterhotelid", String.valueOf(EbkChatStorage.getMasterHotelId(FEbkBaseApplicationImpl.mContext)));
            ubtMap.put("isoversea", EbkChatStorage.isOverseasHotel() ? "T" : "F");
            ubtMap.put("sessionid", sessionId);
            // resId is turned into the trace key through the application context, and any failure
            // is swallowed.
            EbkUBTAgent.INSTANCE.logTrace(FEbkBaseApplicationImpl.mContext.getString(resId), ubtMap);
        } catch (Exception e) {
        }
    }

    public static String converToLocale() {
        // Non-overseas hotels always get Chinese. Overseas hotels are checked for Japanese first,
        // then Korean, and fall back to English, so isJa wins if both flags are set.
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

    public static String converToLocale2() {
        // Same decision order as converToLocale, but with hyphenated tags, for example "ja-JP"
        // instead of "ja_JP".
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


}
