/*
 * Sends developer trace events about the in-app chat flow, plus a few web-view and scheme events,
 * to the UBT analytics SDK. Most public methods pack their arguments into a new HashMap under
 * fixed keys and pass it, with an event title, to ebkDevLogLoad. That method wraps the map in a
 * fresh set of common device, hotel and locale fields and logs it under one shared trace name
 * through EbkUBTAgent. The scheme-replace and web methods call UBTMobileAgent.debugTrace directly
 * with their own trace names and carry no common fields. The class keeps no mutable state; each
 * call reads current values from Storage and the agents.
 */
package com.ctrip.minotro.aphone.manager;

import com.ctrip.minotro.common.storage.CrnStorage;
import com.Hotel.MinoTro.sender.model.response.im.getImScoreOptions.ScoreOption;
import com.android.common.ubtsdk.EbkUBTAgent;
import com.android.common.utils.StringUtils;
import com.ctrip.minotro.common.storage.Storage;
import com.ctrip.ubt.mobile.UBTMobileAgent;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.utils.RetUtils;

import ctrip.android.service.clientinfo.ClientID;
import ctrip.foundation.util.JsonUtils;
import ctrip.foundation.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EbkTraceHelper {
    /**
     * Trace name used only by devTraceSchemeReplace for its direct debugTrace call.
     */
    private static final String EBK_APP_COMMON = "ebk_app_common";
    /**
     * Trace name shared by devTraceWebUrl and devTraceWebInfo, which bypass ebkDevLogLoad.
     */
    private static final String ebk_app_web = "ebk_app_web";
    /**
     * Single trace name under which every ebkDevLogLoad event is logged; the events are told apart
     * by the "title" field, not by this name.
     */
    private static final String htl_b_he_dev_log_load = "htl_b_he_dev_log_load";
    /**
     * Values for the "status" field of request events: 0 marks a start, 2 is the result status
     * only for error code "-100", and 1 covers every other code, including an empty one.
     */
    public static final int REQUEST_START = 0;
    public static final int REQUEST_FAIL_1 = 1;
    public static final int REQUEST_FAIL_2 = 2;

    /**
     * API names that callers pass as apiName, so the "apiname" field carries one of these fixed
     * lowercase strings.
     */
    public static final String IM_REQUEST_INITIMBASICDATA = "initimbasicdata";
    public static final String IM_REQUEST_QUERYMESSAGELISTBYGROUPID = "querymessagelistbygroupid";
    public static final String IM_REQUEST_RECEIVEIMMESSAGELIST = "receiveimmessagelist";
    public static final String IM_REQUEST_QUERYIMGROUPINFO = "queryimgroupinfo";

    public static void traceImRequestStart(String apiName) {
        HashMap<String, Object> value = new HashMap<>();
        value.put("apiname", apiName);
        value.put("status", REQUEST_START);
        value.put("error", "");
    }
    /**
     * With a null exception both errorCode and msg stay empty, and getErrorCode maps the empty
     * code to REQUEST_FAIL_1, the same status as any code other than "-100".
     */
    public static void traceImRequestResult(String apiName, final RetApiException e) {
        String errorCode = "";
        String msg = "";
        if (e != null) {
            // The code and message are passed through changeNullOrWhiteSpace before use, so they
            // are normalized before going into the map.
            errorCode = StringUtils.changeNullOrWhiteSpace(e.code);
            msg = StringUtils.changeNullOrWhiteSpace(e.getMessage());
        }
        HashMap<String, Object> value = new HashMap<>();
        value.put("apiname", apiName);
        value.put("status", getErrorCode(errorCode));
        value.put("error", msg);
        ebkDevLogLoad("ebkapp_im_keyrequest", value);
    }

    /**
     * Overload for callers that already hold the code as a string; msg is stored unchanged, with
     * no normalization.
     */
    public static void traceImRequestResult(String apiName, String errorCode, String msg) {
        HashMap<String, Object> value = new HashMap<>();
        value.put("apiname", apiName);
        value.put("status", getErrorCode(errorCode));
        value.put("error", msg);
        ebkDevLogLoad("ebkapp_im_keyrequest", value);

    }
    /**
     * Maps a result code to a status value by exact string match. For example, "-100" gives
     * REQUEST_FAIL_2 (2), while "500" or "" gives REQUEST_FAIL_1 (1).
     */
    private static int getErrorCode(String errorCode) {
        int code = REQUEST_FAIL_1;
        if (StringUtils.equals(errorCode, "-100")) {
            code = REQUEST_FAIL_2;
        }
        return code;
    }

    /**
     * Logs under the same title as imSdkInit with the same two keys, so the two kinds of event
     * differ only in the "result" text.
     */
    public static void imLogin(String text) {
        HashMap<String, Object> value = new HashMap<>();
        value.put("result", text);
        value.put("sdkresult", "");
        ebkDevLogLoad("ebkapp_im_sdk_init", value);
    }

    public static void imSdkInit(String result) {
        HashMap<String, Object> value = new HashMap<>();
        value.put("result", result);
        value.put("sdkresult", "");
        ebkDevLogLoad("ebkapp_im_sdk_init", value);
    }

    /**
     * Reduces the exception to its code and delegates to imSendMessage. With a null exception,
     * "result" is an empty string.
     */
    public static void imSendMessageResult(RetApiException e, String type, int msgType, String biztype, String groupId, String ext) {
        String errorCode = "";
        if (e != null) {
            errorCode = StringUtils.changeNullOrWhiteSpace(e.code);
        }
        imSendMessage(errorCode, type, msgType, biztype, groupId, ext);
    }

    /**
     * The result string goes in as given. The string arguments are normalized with
     * changeNullOrWhiteSpace, and msgType is stored as an int.
     */
    public static void imSendMessage(String result, String type, int msgType, String biztype, String groupId, String ext) {//im_send_message
        HashMap<String, Object> value = new HashMap<>();
        value.put("result", result);
        value.put("type", StringUtils.changeNullOrWhiteSpace(type));
        value.put("msgtype", msgType);
        value.put("biztype", StringUtils.changeNullOrWhiteSpace(biztype));
        value.put("groupid", StringUtils.changeNullOrWhiteSpace(groupId));
        value.put("ext", StringUtils.changeNullOrWhiteSpace(ext));
        ebkDevLogLoad("ebkapp_im_send_message", value);

    }


    public static void imClickSendMessage(int msgType, String biztype, String groupId) {//im_click_send_message
        HashMap<String, Object> value = new HashMap<>();
        value.put("msgtype", msgType);
        value.put("biztype", StringUtils.changeNullOrWhiteSpace(biztype));
        value.put("groupid", StringUtils.changeNullOrWhiteSpace(groupId));
        ebkDevLogLoad("ebkapp_im_click_send_message", value);
    }

    /**
     * Logs the title alone: the data map is empty, so the event carries only the common fields.
     */
    public static void refreshIMToken() {//im_refreshIMToken
        HashMap<String, Object> value = new HashMap<>();
        ebkDevLogLoad("ebkapp_im_refreshIMToken", value);
    }

    public static void authStatus(int status) {//im_authStatus
        HashMap<String, Object> value = new HashMap<>();
        value.put("status", status);
        ebkDevLogLoad("ebkapp_im_authStatus", value);
    }

    public static void inAppMessageDisplay(String msgId) {//im_InAppMessageDisplay
        HashMap<String, Object> value = new HashMap<>();
        value.put("msgId", StringUtils.changeNullOrWhiteSpace(msgId));
        ebkDevLogLoad("ebkapp_im_InAppMessageDisplay", value);
    }

    public static void messageLocalPush(String msgId) {//im_MessageLocalPush
        HashMap<String, Object> value = new HashMap<>();
        value.put("msgId", StringUtils.changeNullOrWhiteSpace(msgId));
        ebkDevLogLoad("ebkapp_im_MessageLocalPush", value);
    }

    public static void logoutSDK() {//im_logoutSDK
        HashMap<String, Object> value = new HashMap<>();
        ebkDevLogLoad("ebkapp_im_logoutSDK", value);
    }

    /**
     * inDetailPage is stored as 1 or 0. Other methods here, such as checkLoginState, store
     * booleans as they are.
     */
    public static void SDKReceiveMessages(String groupId, String biztype, boolean inDetailPage) {//im_SDKReceiveMessages
        HashMap<String, Object> value = new HashMap<>();
        value.put("groupId", StringUtils.changeNullOrWhiteSpace(groupId));
        value.put("bizType", StringUtils.changeNullOrWhiteSpace(biztype));
        value.put("inDetailPage", inDetailPage ? 1 : 0);
        ebkDevLogLoad("ebkapp_im_SDKReceiveMessages", value);
    }

    public static void registListener() {//im_registListener
        HashMap<String, Object> value = new HashMap<>();
        ebkDevLogLoad("ebkapp_im_registListener", value);
    }

    /**
     * Records both ends of a move between business type and group, with each id normalized
     * separately.
     */
    public static void biztypeTransfer(String fromBiztype, String fromGroupId, String toBiztype, String toGroupId) {//im_biztypeTransfer
        HashMap<String, Object> value = new HashMap<>();
        value.put("fromBiztype", StringUtils.changeNullOrWhiteSpace(fromBiztype));
        value.put("fromGroupId", StringUtils.changeNullOrWhiteSpace(fromGroupId));
        value.put("toBiztype", StringUtils.changeNullOrWhiteSpace(toBiztype));
        value.put("toGroupId", StringUtils.changeNullOrWhiteSpace(toGroupId));
        ebkDevLogLoad("ebkapp_im_biztypeTransfer", value);
    }

    public static void showFastReplyList() {//im_showFastReplyList
        HashMap<String, Object> value = new HashMap<>();
        ebkDevLogLoad("ebkapp_im_showFastReplyList", value);
    }

    public static void fastReplyListSelect(String content) {//im_fastReplyList_select
        HashMap<String, Object> value = new HashMap<>();
        value.put("selectContent", StringUtils.changeNullOrWhiteSpace(content));
        ebkDevLogLoad("ebkapp_im_fastReplyList_select", value);
    }

    /**
     * The counts arrive as strings and are logged under the short keys "im" and "notify".
     */
    public static void updateTabUnreadCount(String unreadCount, String unreadCountOfNotify) {//ebkapp_im_updateTabUnreadCount
        HashMap<String, Object> value = new HashMap<>();
        value.put("im",  StringUtils.changeNullOrWhiteSpace(unreadCount));
        value.put("notify",  StringUtils.changeNullOrWhiteSpace(unreadCountOfNotify));
        ebkDevLogLoad("ebkapp_im_updateTabUnreadCount", value);
    }

    /**
     * The boolean is stored unconverted under "isLossLoginState".
     */
    public static void checkLoginState(boolean lossLoginStatus) {//ebkapp_im_checkLoginState
        HashMap<String, Object> value = new HashMap<>();
        value.put("isLossLoginState", lossLoginStatus);
        ebkDevLogLoad("ebkapp_im_checkLoginState", value);
    }

    public static void lossLoginState(String reason) {//ebkapp_im_lossLoginState
        HashMap<String, Object> value = new HashMap<>();
        value.put("type", reason);
        ebkDevLogLoad("ebkapp_im_lossLoginState", value);
    }

    /**
     * The parameter named value is stored under "info", and key under "now". The map is named
     * value0 because value is already taken by the parameter.
     */
    public static void traceImCommonError(String key, String value) {//ebkapp_im_traceImCommonError
        HashMap<String, Object> value0 = new HashMap<>();
        value0.put("now", key);
        value0.put("info", value);
        ebkDevLogLoad("ebkapp_im_traceImCommonError", value0);
    }

    /**
     * The uid argument is stored under "biztype" and reason under "success", unnormalized.
     */
    public static void traceImSetBlack(String uid, String reason) {//ebkapp_im_blacklist_user
        HashMap<String, Object> value = new HashMap<>();
        value.put("biztype", uid);
        value.put("success", reason);
        ebkDevLogLoad("ebkapp_im_blacklist_user", value);
    }

    /**
     * The keys are filled by argument position: content becomes "chatId", then the five booleans
     * become "supportRead", "supportAssociateFaq", "disableSendMessage", "supportTranslate" and
     * "isClientBiz" in that order.
     */
    public static void imLogGroupInfo(String content, boolean enableMultiCategory, boolean enableEvaluate, boolean disableMBMMessageActivity, boolean disableSwitch, boolean isEnableTranslate) {
        HashMap<String, Object> value = new HashMap<>();
        value.put("chatId", content);
        value.put("supportRead", enableMultiCategory);
        value.put("supportAssociateFaq", enableEvaluate);
        value.put("disableSendMessage", disableMBMMessageActivity);
        value.put("supportTranslate", disableSwitch);
        value.put("isClientBiz", isEnableTranslate);
        ebkDevLogLoad("ebkapp_im_log_groupinfo", value);
    }

    public static void imStartChatPage(String error, int status) {//ebkapp_im_startchatpage
        HashMap<String, Object> value = new HashMap<>();
        value.put("error", error);
        value.put("status", status);
        ebkDevLogLoad("ebkapp_im_startchatpage", value);
    }

    /**
     * The paused argument is stored under the key "appOnForeground".
     */
    public static void imSendReceipt(boolean paused) {//ebkapp_im_sendreceipt
        HashMap<String, Object> value = new HashMap<>();
        value.put("appOnForeground", paused);
        ebkDevLogLoad("ebkapp_im_sendreceipt", value);
    }

    /**
     * The list object itself goes into the map, and serialization is left to the agent. The
     * "latestMsg" and "nextMsg" keys take lastMsg and firstMsg.
     */
    public static void receiveMsgsInDetailPage(String lastMsg, String firstMsg, ArrayList<String> newMsgUsers) {//ebkapp_im_receiveMsgsInDetailPage
        HashMap<String, Object> value = new HashMap<>();
        value.put("latestMsg",lastMsg);
        value.put("nextMsg",firstMsg);
        value.put("newMsgs",newMsgUsers);
        ebkDevLogLoad("ebkapp_im_receiveMsgsInDetailPage", value);
    }

    public static void logCompanyType(String companyType, boolean isShowName) {
        HashMap<String, Object> value = new HashMap<>();
        value.put("companyType",companyType);
        value.put("needShowHotelName",isShowName);
        ebkDevLogLoad("ebkapp_im_logCompanyType", value);
    }

    public static void logHotelName(String hotelName) {
        HashMap<String, Object> value = new HashMap<>();
        value.put("hotelName",hotelName);
        ebkDevLogLoad("ebkapp_im_logHotelName", value);
    }

    /**
     * Records links that were replaced at run time. The event goes straight to debugTrace under
     * EBK_APP_COMMON, so it lacks the common fields, and the same map is also written to the debug
     * log as JSON.
     */
    public static void devTraceSchemeReplace(String url, String url_replace) {// 对于线上替换的链接进行跟踪和记录
        HashMap<String, Object> value = new HashMap<>();
        value.put("title", "devTraceSchemeReplace");
        value.put("url", StringUtils.changeNullOrWhiteSpace(url));
        value.put("urlReplace", StringUtils.changeNullOrWhiteSpace(url_replace));
        UBTMobileAgent.getInstance().debugTrace(EBK_APP_COMMON,value,null);
        LogUtil.d("devTraceSchemeReplace useData: " + JsonUtils.toJson(value));
    }

    /**
     * Records errors when playing the message alert sound: the state number goes under "type" and
     * the message under "info".
     */
    public static void logPlaySoundError(int state, String msg) {//消息提示音播放错误信息
        HashMap<String, Object> value = new HashMap<>();
        value.put("type", state);
        value.put("info", msg);
        ebkDevLogLoad("ebkapp_play_sound_error", value);
    }

    /**
     * Reports the URL opened in a web view under the ebk_app_web trace, after normalizing it.
     */
    public static void devTraceWebUrl(String url) {//线上在webview中就行的跟踪 上报打开webview的url
        HashMap<String, Object> value = new HashMap<>();
        value.put("url", StringUtils.changeNullOrWhiteSpace(url));
        UBTMobileAgent.getInstance().debugTrace(ebk_app_web,value,null);
        LogUtil.d("devTraceWebUrl useData: " + JsonUtils.toJson(value));
    }

    /**
     * Unlike devTraceWebUrl, the info string is stored without normalization.
     */
    public static void devTraceWebInfo(String info) {
        HashMap<String, Object> value = new HashMap<>();
        value.put("webInfo", info);
        UBTMobileAgent.getInstance().debugTrace(ebk_app_web,value,null);
        LogUtil.d("devTraceWebInfo useData: " + JsonUtils.toJson(value));
    }
    /**
     * Builds the common fields for every event in ebkDevLogLoad. The values are read from Storage,
     * the UBT agent and ClientID on each call, so an event carries the state at the moment it is
     * sent. "locale" and "language" hold the same language code. "usertype" is "HOTEL" when
     * Storage.isCompanyTypeH() is true, otherwise "COMPANY".
     */
    private static HashMap<String, Object> buildCommonParams() {
        // A new map is built on each call, so the "title" and "data" entries that ebkDevLogLoad
        // adds never leak between events.
        HashMap<String,Object> params = new HashMap<>();
        params.put("masterhotelid", Storage.getMasterHotelId());
        // huid is converted to a string, while masterhotelid is stored as returned.
        params.put("huid", String.valueOf(Storage.getHuid()));
        params.put("pageid", UBTMobileAgent.getInstance().getPageID());
        params.put("cid", ClientID.getClientID());
        params.put("osname", "android");
        params.put("osver", RetUtils.getSdkVersionName());
        params.put("devicetype", "Android");
        params.put("usertype", Storage.isCompanyTypeH() ? "HOTEL" : "COMPANY");
        params.put("locale", Storage.getLanguageCode());
        params.put("country", Storage.getCountry());
        params.put("province", Storage.getCrnFlag());
        params.put("city", Storage.getCity());
        params.put("star", Storage.getHotelStar());
        params.put("companyid", CrnStorage.getHotelCompany2());
        params.put("logtype", "info");
        params.put("language", Storage.getLanguageCode());
        params.put("platform", "app");
        params.put("appversion", "5.40.0");
        params.put("vercode", 54000);
        return params;
    }

    public static void ebkDevLogLoad(String key, Object value) {
        // Building and sending are both inside the try. Any exception from the Storage reads or
        // the agent is printed and swallowed, so tracing never throws into the caller's flow.
        try {
            HashMap<String,Object> params = buildCommonParams();
            params.put("title", key);
            // The caller's map is nested whole under "data" instead of being merged into the top
            // level. This keeps its keys, such as "status" or "type", apart from the common
            // fields.
            params.put("data", value);
            EbkUBTAgent.logTrace(htl_b_he_dev_log_load,params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs even when the send failed, and value is printed through its toString.
        LogUtil.d("ebkDevLogLoad key: " + key + " value: " + value);
    }

    public static void logImScoreOptions(List<ScoreOption> scoreOptions) {
        HashMap<String, Object> value = new HashMap<>();
        // A null list makes size() throw after "scoreOptions" has already been put as null. The
        // empty catch skips the remaining keys, and the partial map is still logged below.
        try {
            value.put("scoreOptions", scoreOptions);
            value.put("scoreOptionsSize", scoreOptions.size());
            value.put("isMainLand", EbkHotelInfoHelper.isMainland());
        } catch (Exception e) {}
        ebkDevLogLoad("ebkapp_im_logImScoreOptions", value);
    }

    /**
     * Records whether a tag is empty as a raw boolean under "tagIsEmpty".
     */
    public static void logTagIsEmpty(boolean empty) {
        HashMap<String, Object> value = new HashMap<>();
        value.put("tagIsEmpty",empty);
        ebkDevLogLoad("ebkapp_im_logTagIsEmpty", value);
    }
}
