package com.ctrip.minotro.aphone.push;

import com.ctrip.minotro.common.storage.CrnStorage;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.android.common.app.notification.EbkNotificationHelper;
import com.android.common.utils.JSONUtils;
import com.android.common.utils.StringUtils;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.ctrip.minotro.aphone.ui.home.helper.HomeInformationManager;
import com.ctrip.minotro.common.storage.Storage;
import com.ctrip.minotro.common.storage.StorageSwitchManager;
import com.ctrip.minotro.common.utils.EBKRefactorUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;

import org.json.JSONObject;

public class EbkPushHander {
    /**
     * Values of the payload's pushtype field. The switch in handleBusiness matches ImPush,
     * ImNotify and Order.
     */
    public static final String PUSHTYPE_ORDER = "Order";

    public static final String PUSHTYPE_NEW_ORDER = "NewOrder";
    public static final String PUSHTYPE_IMPUSH = "ImPush";
    public static final String PUSHTYPE_IMNOTIFY = "ImNotify";
    public static final String PUSHTYPE_IM_CONSULT = "ImConsult";
    /**
     * Robust hook. When a patch is installed for a method's id, PatchProxy.proxy reports
     * isSupported and the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void handleAutoLogin(Intent intent, Activity activity, boolean isInitApp) {
        if (PatchProxy.proxy(new Object[]{intent, activity, new Byte(isInitApp ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 7880, new Class[]{Intent.class, Activity.class, boolean.class}).isSupported) {
            return;
        }
        // Opens trace id 4290. Each early return below calls o(4290) first so the enter/exit pair
        // stays balanced.
        AppMethodBeat.i(4290);
        if (activity == null) {
            AppMethodBeat.o(4290);
            return;
        }
        if (intent == null) {
            AppMethodBeat.o(4290);
            return;
        }
        Uri uri = intent.getData();
        if (uri != null) {
            String scheme = uri.getScheme();
            String host = uri.getHost();

            String jsonStr = uri.getQueryParameter("push_payload_key");
            if (scheme.equalsIgnoreCase("ebk") && host.equalsIgnoreCase("push")) {
                handleBusiness(jsonStr, activity, isInitApp);
            }
        }
        AppMethodBeat.o(4290);
    }

    public static void handleBusiness(String data, Activity activity, boolean isInitApp) {
        if (PatchProxy.proxy(new Object[]{data, activity, new Byte(isInitApp ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 7881, new Class[]{String.class, Activity.class, boolean.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4324);
        // Blank or null data returns before the notification tray is cleared, so tray
        // notifications are cancelled only for a real payload.
        if(StringUtils.isNullOrWhiteSpace(data)){
            AppMethodBeat.o(4324);
            return;
        }

        //清楚掉消息中心上面的所有消息
        EbkNotificationHelper.cancelAll();

        // Every field starts as "", so a payload that fails to parse is still logged below. An
        // empty pushType matches no case in the switch, so nothing opens.
        String type = "";
        String pushType = "";
        String hotel = "";

        String message = "";
        String biztype = "";

        String tplname = "";
        String pushMessageId = "";
        String notifyId = "";
        String url = "";
        String notifyMessageId = "";
        try {
            JSONObject jObj = new JSONObject(data);
            type = JSONUtils.getString(jObj, "type");
            pushType = JSONUtils.getString(jObj, "pushtype");
            hotel = JSONUtils.getString(jObj, "hotel");
            notifyId = JSONUtils.getString(jObj, "notifyid");
            url = JSONUtils.getString(jObj, "url");
            biztype = JSONUtils.getString(jObj, "biztype");
            tplname = JSONUtils.getString(jObj, "tplname");
            pushMessageId = JSONUtils.getString(jObj, "pushMessageId");
            notifyMessageId = JSONUtils.getString(jObj, "notifymessageid");

            // msg is parsed last as its own JSON string. If it is not valid JSON, the constructor
            // throws after the fields above were read, and only message stays "".
            JSONObject msgObj = new JSONObject(JSONUtils.getString(jObj, "msg"));
            message = JSONUtils.getString(msgObj, "from");
        } catch (Exception e) {
            Logger.d(e);
        }

        // The click is logged with the raw data before any routing, whether parsing worked or not.
        EbkAppGlobal.pushClickUbt(biztype, tplname, pushMessageId, notifyId, data);

        // 消息中心的消息
        if (!StringUtils.isEmptyOrNull(notifyMessageId)) {
            HomeInformationManager.markNotifyRead(notifyMessageId);
            if (StringUtils.isEmptyOrNull(url)) {
                String scheme = "/tabswitch?currentTab=messageandim";
                SchemeFilter.navScheme(activity, scheme);
                // The refresh event is sent after navigation, and its exceptions are swallowed, so
                // a failure here cannot undo the tab switch that already happened.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("action", "refresh");
                    CtripEventCenter.getInstance().sendMessage("RN_MOMENTS_TRENDS", jsonObject);
                } catch (Exception e) {
                }
            } else {
                SchemeFilter.navScheme(activity, url);

            }
            AppMethodBeat.o(4324);
            return;
        }

        // ImPush and ImNotify share one handler. Any other value, including "" from a failed
        // parse, does nothing.
        switch (pushType) {
            case PUSHTYPE_IMPUSH:
            case PUSHTYPE_IMNOTIFY:
                handleIMOfficePush(activity, isInitApp, message, biztype);
                break;
            case PUSHTYPE_ORDER:
                handleOrderPush(activity, hotel, type, url);
                break;
        }
        AppMethodBeat.o(4324);
    }

    /**
     * Parses the same fields as handleBusiness but leaves the notification tray alone and ignores
     * pushtype. Without a notifymessageid it only logs the in-app click. The outer try keeps any
     * exception from reaching the caller, though AppMethodBeat.o still runs after the catch.
     */
    public static void handleBusinessInApp(String data, Activity activity) {
        if (PatchProxy.proxy(new Object[]{data, activity}, null, changeQuickRedirect, true, 7882,
                new Class[]{String.class, Activity.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4346);
        try{
            if(StringUtils.isNullOrWhiteSpace(data)){
                AppMethodBeat.o(4346);
                return;
            }

            String notifyId = "";
            String url = "";

            String biztype = "";
            String tplname = "";
            String pushMessageId = "";
            String notifyMessageId = "";

            try {
                JSONObject jObj = new JSONObject(data);
                notifyId = JSONUtils.getString(jObj, "notifyid");
                url = JSONUtils.getString(jObj, "url");
                biztype = JSONUtils.getString(jObj, "biztype");
                tplname = JSONUtils.getString(jObj, "tplname");
                pushMessageId = JSONUtils.getString(jObj, "pushMessageId");
                notifyMessageId = JSONUtils.getString(jObj, "notifymessageid");
            } catch (Exception e) {
                Logger.d(e);
            }
            // The event name separates in-app clicks from the in-app show event logged by
            // handlePushInAppShow.
            EbkAppGlobal.pushClickUbtInApp("htl_b_ebk_app_pushInApp_click", biztype, tplname, pushMessageId, notifyId, data);

            // 消息中心的消息
            if (!StringUtils.isEmptyOrNull(notifyMessageId)) {
                HomeInformationManager.markNotifyRead(notifyMessageId);
                if (StringUtils.isEmptyOrNull(url)) {
                    String scheme = "/tabswitch?currentTab=messageandim";
                    SchemeFilter.navScheme(activity, scheme);
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("action", "refresh");
                        CtripEventCenter.getInstance().sendMessage("RN_MOMENTS_TRENDS", jsonObject);
                    } catch (Exception e) {
                    }
                } else {
                    SchemeFilter.navScheme(activity, url);

                }
                AppMethodBeat.o(4346);
                return;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        AppMethodBeat.o(4346);
    }

    // IM Office的推送 ：新咨询 或 通知
    private static void handleIMOfficePush(Activity activity, boolean isInitApp, String message, String biztype){
        // Acts only when isInitApp is true. Otherwise it returns without navigating.
        if (PatchProxy.proxy(new Object[]{activity, new Byte(isInitApp ? (byte) 1 : (byte) 0), message, biztype}, null,
                changeQuickRedirect, true, 7884, new Class[]{Activity.class, boolean.class, String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4371);
        if (!isInitApp) {
            AppMethodBeat.o(4371);
            return;
        }
        try {

            //跳转消息中心
            SchemeFilter.navScheme(activity, "/tabswitch?currentTab=messageandim");

        } catch (Exception e) {
            // If navigation throws, the method returns here and the refresh event below is never
            // sent.
            e.printStackTrace();
            AppMethodBeat.o(4371);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "refresh");
            CtripEventCenter.getInstance().sendMessage("RN_MOMENTS_TRENDS",jsonObject);
        }catch (Exception e){
        }
        AppMethodBeat.o(4371);
    }

    // 订单推送
    private static void handleOrderPush(Activity activity, String hotel, String type, String url) {
        // Routes only when Storage.isCrnFlagA() is true or the push's hotel equals the hotel
        // chosen in CrnStorage. For example, with the flag off, chosen "123" and pushed "456",
        // nothing opens.
        if (PatchProxy.proxy(new Object[]{activity, hotel, type, url}, null, changeQuickRedirect, true, 7885,
                new Class[]{Activity.class, String.class, String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4380);
        String currentHotelId = CrnStorage.getChooseHotelCode();
        if (Storage.isCrnFlagA() || StringUtils.isEquals(currentHotelId, hotel)) {
            handlePushType(type, activity, url);
        }
        // Runs whether or not routing happened, removing this extra from the activity's current
        // intent.
        activity.getIntent().removeExtra("rush_extra_content_json");
        AppMethodBeat.o(4380);
    }

    /**
     * Logs the htl_b_ebk_app_pushInApp_show event only. It neither navigates nor marks anything
     * read.
     */
    public static void handlePushInAppShow(String data, Activity activity) {
        if (PatchProxy.proxy(new Object[]{data, activity}, null, changeQuickRedirect, true, 7883,
                new Class[]{String.class, Activity.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4361);
        try{
            if(StringUtils.isNullOrWhiteSpace(data)){
                AppMethodBeat.o(4361);
                return;
            }

            String notifyId = "";
            String biztype = "";
            String tplname = "";
            String pushMessageId = "";

            try {
                JSONObject jObj = new JSONObject(data);
                notifyId = JSONUtils.getString(jObj, "notifyid");
                biztype = JSONUtils.getString(jObj, "biztype");
                tplname = JSONUtils.getString(jObj, "tplname");
                pushMessageId = JSONUtils.getString(jObj, "pushMessageId");
            } catch (Exception e) {
                Logger.d(e);
            }
            EbkAppGlobal.pushClickUbtInApp("htl_b_ebk_app_pushInApp_show", biztype, tplname, pushMessageId, notifyId, data);;
        } catch (Exception e){
            e.printStackTrace();
        }
        AppMethodBeat.o(4361);
    }

    /**
     * Type "3" opens the audit list with no switch check. Any other type goes through the order
     * jump only if a switch allows it: OfflineNotifyOrderJumpSwitch when the refactor flag is off,
     * the Xtaro variant when it is on. If the relevant switch is disabled, nothing opens.
     */
    public static void handlePushType(String type, Activity activity, String url) {
        if (PatchProxy.proxy(new Object[]{type, activity, url}, null, changeQuickRedirect, true, 7886,
                new Class[]{String.class, Activity.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4394);
        if ("3".equals(type)) {
            EbkActivityFactory.openAuditListActivity(activity);
        } else {
            if(!EBKRefactorUtil.isRefactorEnabled()){
                if(StorageSwitchManager.isOfflineNotifyOrderJumpSwitchEnabled()){
                    handleOrderPush(activity, url);
                }
            } else {
                if(StorageSwitchManager.isOfflineNotifyOrderJumpSwitchXtaroEnabled()){
                    handleOrderPush(activity, url);
                }
            }
        }
        AppMethodBeat.o(4394);
    }

    // 链接带齐订单参数时直接跳转，否则打开订单列表
    private static void handleOrderPush(Activity activity, String url) {
        if (PatchProxy.proxy(new Object[]{activity, url}, null, changeQuickRedirect, true, 7887,
                new Class[]{Activity.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4399);
        // These are plain substring tests on the whole URL, so all four must appear somewhere, and
        // "hotelId" also satisfies "hotel". A URL with formID, hotel and orderSource but no
        // sourceType opens the order list instead.
        if (url.contains("formID") && url.contains("hotel") && url.contains("orderSource") && url.contains("sourceType")) {
            SchemeFilter.navScheme(activity, url);
        } else {
            EbkActivityFactory.openOrderListActivity(activity);
        }
        AppMethodBeat.o(4399);
    }


}
