/*
 * Opens the app's screens from one place, by four means: native Intents carrying named extras,
 * ARouter paths, the "/crn/router" route with a moduleName string, and scheme URLs handed to
 * SchemeFilter. Most Intent-based openers end in the seven-argument openActivity, which adds an
 * optional Bundle, picks a for-result or plain start from the request code and can pop the caller
 * off ActivityStack. Static state is shared: the community URL fields, rebuilt from the current
 * sToken before the pages that carry them, and the pending fragment handed to
 * EbkTranslucentActivity. getParamsMap and getParams turn a URL's query into a map or JSON for CRN
 * pages.
 */
package com.ctrip.minotro.aphone.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.Hotel.MinoTro.sender.EbkSenderHandler;
import com.Hotel.MinoTro.sender.model.entity.EbkUserInfoEntity;
import com.Hotel.MinoTro.sender.model.entity.HotelFAQEntity;
import com.Hotel.MinoTro.sender.model.entity.HotelRoomTypesEntity;
import com.Hotel.MinoTro.sender.model.crn.DiscoverySearchRequest;
import com.Hotel.MinoTro.sender.model.entity.order.CtripOrderSourceType;
import com.Hotel.MinoTro.sender.model.entity.order.OrderActionType;
import com.Hotel.MinoTro.sender.model.entity.order.OrderDetailEntity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.app.trace.DebugTrace;
import com.android.common.app.EbkTranslucentActivity;
import com.android.common.utils.JSONUtils;
import com.android.common.utils.StringUtils;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.ctrip.minotro.aphone.ui.WebActivity;
import com.ctrip.minotro.aphone.ui.bill.BillDetailActivity;
import com.ctrip.minotro.aphone.ui.bill.BillPaymentActivity;
import com.ctrip.ebooking.aphone.ui.homev2.view.EBKMainActivity;
import com.ctrip.minotro.aphone.ui.hotel.HotelListActivity;
import com.ctrip.minotro.aphone.ui.hotelStatistics.StatisticsRechargePaymentActivity;
import com.ctrip.minotro.aphone.ui.login.LoginActivity;
import com.ctrip.minotro.aphone.ui.message.AskDetailsActivity;
import com.ctrip.minotro.aphone.ui.message.NoticeDetailsActivity;
import com.ctrip.minotro.aphone.ui.mine.PersonalCenterEditCommonActivity;
import com.ctrip.minotro.aphone.ui.order.EbkOrderProcessActivity;
import com.ctrip.minotro.common.model.BookingStateBatchs;
import com.ctrip.minotro.common.model.HotelCommissionBatch;
import com.ctrip.minotro.common.model.SalesPromotionRoom;
import com.ctrip.minotro.common.model.view.statistics.StatisticsRechargePaymentParam;
import com.ctrip.minotro.common.utils.EBKAPPSwitchUtil;
import com.ctrip.minotro.crn.sender.EbkCRNContactValues;
import com.ctrip.minotro.crn.sender.EbkCRNJumpHelper;

import ctrip.android.basebusiness.env.Env;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every member is static, so callers use the class without an instance.
 */
public class EbkActivityFactory {
    /**
     * The sToken is read when this class is initialized and again each time a community page that
     * carries it is opened (refreshCommunityUrls).
     */
    public static String HTLC_LOGIN_URL_FAT;
    public static String HTLC_LOGIN_URL_PRD;

    /**
     * The home page URLs carry no sToken, so they are set once here and refreshCommunityUrls
     * leaves them alone.
     */
    public static String HTLC_HOME_URL_FAT = "http://m.test-portal.example/htlcommunity/landingpage?from=login&hiddenNav=t";
    public static String HTLC_HOME_URL_PRD = "https://portal.example/htlcommunity/landingpage?from=login&hiddenNav=t";

    /**
     * Feed URLs for openHTLCommunityMain, rebuilt together with the login pair.
     */
    public static String HTLC_MAIN_URL_FAT;
    public static String HTLC_MAIN_URL_PRD;

    static {
        // Runs once at class load, so the token-carrying fields are filled before any caller reads
        // them; openHTLCommunityCircle and openHTLCommunityMain rebuild them again before each
        // use.
        refreshCommunityUrls();
    }

    /** Builds the community URLs that carry the sToken from the one stored now. */
    private static void refreshCommunityUrls() {
        // Each URL calls getSToken anew and appends its value after "sToken=" as is, with no
        // encoding, followed by a fixed appVersion parameter; the FAT pair points at the test host
        // and the PRD pair at the live one.
        HTLC_LOGIN_URL_FAT = "http://m.test-portal.example/htlcommunity/index?from=tab&hiddenNav=t&sToken="
                + EbkSenderHandler.getSToken() + "&appVersion=5.40.0";
        HTLC_LOGIN_URL_PRD = "https://portal.example/htlcommunity/index?from=tab&hiddenNav=t&sToken="
                + EbkSenderHandler.getSToken() + "&appVersion=5.40.0";
        HTLC_MAIN_URL_FAT = "http://m.test-portal.example/htlcommunity/indexUniv?from=feed&hiddenNav=t&sToken="
                + EbkSenderHandler.getSToken() + "&appVersion=5.40.0";
        HTLC_MAIN_URL_PRD = "https://portal.example/htlcommunity/indexUniv?from=feed&hiddenNav=t&sToken="
                + EbkSenderHandler.getSToken() + "&appVersion=5.40.0";
    }

    /**
     * The shorter overloads fill the missing parts for the seven-argument form: no Bundle, no
     * options, request code -1 (a plain start) and finishSelf false unless given.
     */
    public static void openActivity(@NonNull Activity context, Class<?> clz) {
        openActivity(context, new Intent(context, clz), -1, false);
    }

    public static void openActivity(@NonNull Activity activity, @NonNull Intent intent) {
        openActivity(activity, intent, -1, false);
    }

    public static void openActivity(@NonNull Activity activity, @NonNull Intent intent, int requestCode) {
        openActivity(activity, intent, requestCode, false);
    }

    public static void openActivity(@NonNull Activity activity, @NonNull Intent intent, boolean finishSelf) {
        openActivity(activity, intent, -1, finishSelf);
    }

    public static void openActivity(Activity activity, Intent intent, int requestCode, boolean finishSelf) {
        openActivity(activity, intent, null, requestCode, finishSelf);
    }

    public static void openActivity(Activity activity, Intent intent, Bundle bundle, int requestCode, boolean finishSelf) {
        openActivity(activity, intent, bundle, requestCode, null, finishSelf);
    }

    /**
     * Nothing happens when either the activity or the intent is null. Example: requestCode 5
     * starts for a result, so the caller's onActivityResult later sees code 5; 0 or -1 starts
     * plainly and no result comes back.
     */
    public static void openActivity(Activity activity, Intent intent, Bundle bundle, int requestCode, Bundle opts, boolean finishSelf) {
        if (activity == null || intent == null) {
            return;
        }
        // The Bundle's entries are copied into the intent's extras, so a key present in both ends
        // up with the Bundle's value.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Only a positive code asks for a result; the overloads pass -1 to mean none.
        if (requestCode > 0) {
            ActivityCompat.startActivityForResult(activity, intent, requestCode, opts);
        } else {
            ContextCompat.startActivity(activity, intent, opts);
        }
        // The caller is popped only after the new screen has been started, because the start uses
        // the caller as its context.
        if (finishSelf) {
            ActivityStack.Instance().pop(activity);
        }
    }

    /**
     * 跳转登陆页面
     */
    public static void openLoginActivity(Activity activity) {
        openLoginActivity(activity, 0);
    }

    public static void openLoginActivity(Activity activity, int requestCode) {
        if (activity == null) {
            return;
        }

        // Looks for a login screen already on ActivityStack, so a second one is not stacked on top
        // of an old one.
        LoginActivity loginActivity = (LoginActivity) ActivityStack.Instance().get(LoginActivity.class);
        if (loginActivity != null) {
            if (ActivityStack.Instance().curr() instanceof LoginActivity) {
                // 以跳至 loginActivity 则不再执行
                return;
            }
            // A login screen lower in the stack is finished before the route opens a fresh one.
            loginActivity.finish();
        }
        // The route carries no extras; requestCode is passed straight to ARouter, and the
        // one-argument overload gives 0.
        ARouter.getInstance()
                .build("/login/login")
                .navigation(activity, requestCode);
    }

    /**
     * 跳转酒店选择页面
     */
    public static void openHotelListActivity(@NonNull Activity activity, boolean fromLogin, boolean finishCurrent, String extraData, int requestCode) {
        // The switch picks the CRN hotel list or the native one, and DebugTrace records which
        // branch ran; only the native branch passes fromLogin, finishCurrent, extraData and
        // requestCode.
        if (EBKAPPSwitchUtil.isJumpNewHotelList()) {
            DebugTrace.traceSwitchBranch("openHotelListActivityRoute", "crn");
            SchemeFilter.navScheme(activity, "/rn/rn_trip_ebkAccount/tripEBKAccount/hotelList");
        } else {
            DebugTrace.traceSwitchBranch("openHotelListActivityRoute", "native");
            // finishCurrent goes under the generic key "Extra_Key" and extraData under
            // "Extra_Data", so the receiving screen must read those exact names.
            Intent intent = new Intent(activity, HotelListActivity.class);
            intent.putExtra("From_Login", fromLogin);
            intent.putExtra("Extra_Key", finishCurrent);
            intent.putExtra("Extra_Data", extraData);

            openActivity(activity, intent, requestCode);
        }
    }


    /**
     * 跳转订单进行编辑界面
     */
    public static void openOrderProcessActivity(@NonNull Activity activity, OrderActionType actionType, long formId, OrderDetailEntity order) {
        // putExtra accepts the action type and the order only as Serializable or Parcelable
        // values.
        Intent intent = new Intent(activity, EbkOrderProcessActivity.class);
        intent.putExtra("formID", formId);
        intent.putExtra("Extra_Key", actionType);
        intent.putExtra("Extra_Data", order);
        openActivity(activity, intent);
    }

    /**
     * 跳转订单操作日志界面
     */
    public static void openOrderOperationLogActivity(@NonNull Activity activity, long formId, OrderDetailEntity order) {
        // Screens named by class name here are built apart from this factory (Kotlin screens, list
        // widgets), so the factory does not need their classes to compile.
        Intent intent = new Intent().setClassName(activity, "com.ctrip.minotro.aphone.ui.order.EbkOrderOperationLogActivity");
        // The order goes under "extra_date", not the "Extra_Data" key the process screen uses, so
        // the log screen must read that exact name.
        intent.putExtra("formID", formId);
        intent.putExtra("extra_date", order);
        openActivity(activity, intent);
    }

    /**
     * 跳转订单详情界面: the order's form id, hotel, channel ("extra_type") and source type, as the
     * detail screen reads them.
     */
    public static void openOrderDetailActivity(@NonNull Activity activity, long formId, long hotelId, String channelType,
            CtripOrderSourceType sourceType, int requestCode) {
        // The screen is named by a class string, so a wrong name shows up only at start time, when
        // Android finds no matching activity.
        Intent intent = new Intent().setClassName(activity, "com.ctrip.minotro.aphone.ui.order.EbkOrderDetailActivity");
        intent.putExtra("formID", formId);
        intent.putExtra("HotelId", hotelId);
        intent.putExtra("extra_type", channelType);
        intent.putExtra("extra_order_SourceType", sourceType);
        // A positive requestCode lets the caller get the detail screen's result; -1 opens it
        // plainly.
        openActivity(activity, intent, requestCode);
    }

    /**
     * 跳转订单历史详情界面: the same extras as the detail screen.
     */
    public static void openOrderDetailHistoryActivity(@NonNull Activity activity, long formId, long hotelId, String channelType,
            CtripOrderSourceType sourceType) {
        Intent intent = new Intent().setClassName(activity, "com.ctrip.minotro.aphone.ui.order.EbkOrderDetailHistoryActivity");
        intent.putExtra("formID", formId);
        intent.putExtra("HotelId", hotelId);
        intent.putExtra("extra_type", channelType);
        intent.putExtra("extra_order_SourceType", sourceType);
        openActivity(activity, intent);
    }

    /**
     * 跳转订单搜索结果界面, for the channel ("extra_type") of the list it is opened from.
     */
    public static void openOrderListSearchActivity(@NonNull Activity activity, String channelType) {
        Intent intent = new Intent().setClassName(activity, "com.ctrip.minotro.aphone.ui.order.OrderListSearchActivity");
        intent.putExtra("extra_type", channelType);
        openActivity(activity, intent);
    }

    /**
     * 跳转房态设置界面: the room, the date tab it opens on and the hotel; the screen answers request
     * code 1 with the date tab it ended on.
     */
    public static void openRoomStatusActivity(@NonNull Activity activity, String roomId, int dateIndex, String hotelId,
            boolean finishSelf) {
        Intent intent = new Intent().setClassName(activity, "com.ctrip.minotro.aphone.ui.room.RoomStatusActivity");
        intent.putExtra("Room", roomId);
        intent.putExtra("date", dateIndex);
        intent.putExtra("HotelID", hotelId);
        // Request code 1 is fixed and positive, so this screen is always started for a result, and
        // the caller's onActivityResult must check for 1.
        openActivity(activity, intent, 1, finishSelf);
    }

    /**
     * 跳转批量房态设置界面: the chosen room types as JSON under "Extra_Data".
     */
    public static void openRoomStatusBatchActivity(@NonNull Activity activity, String roomTypesJson) {
        Intent intent = new Intent().setClassName(activity, "com.ctrip.minotro.aphone.ui.room.RoomStatusBatchActivity");
        intent.putExtra("Extra_Data", roomTypesJson);
        openActivity(activity, intent);
    }

    /**
     * 跳转房价日历界面 of one room type.
     */
    public static void openRoomPriceCalenderActivity(Activity activity, HotelRoomTypesEntity roomType) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent().setClassName(activity, "com.ctrip.minotro.aphone.ui.roomprice.RoomPriceCalenderActivity");
        intent.putExtra("Extra_Data", roomType);
        openActivity(activity, intent);
    }

    /**
     * 跳转账单支出详情: the commission batch, its hotel and id, as BillDetailActivity reads them.
     */
    public static void openDetailForBillExpense(Activity activity, HotelCommissionBatch batch) {
        // Both a missing activity and a missing batch stop the call, since the batch's getters are
        // read below.
        if (activity == null || batch == null) {
            return;
        }
        Intent intent = new Intent(activity, BillDetailActivity.class);
        // extra_type tells BillDetailActivity which kind of batch it got: "type_expense" here,
        // "type_income" in openDetailForBillIncome.
        intent.putExtra("extra_type", "type_expense");
        intent.putExtra("HotelId", batch.getHotelID());
        intent.putExtra("BatchId", batch.getBatchId());
        // The whole batch also goes as JSON, under its class's simple name "HotelCommissionBatch",
        // beside the id fields.
        intent.putExtra(HotelCommissionBatch.class.getSimpleName(), JSONUtils.toJson(batch));
        openActivity(activity, intent);
    }

    /**
     * 跳转账单收入详情: the booking batch, its id and name, as BillDetailActivity reads them (a booking batch
     * names no hotel, so "HotelId" is left out).
     */
    public static void openDetailForBillIncome(Activity activity, BookingStateBatchs batch) {
        if (activity == null || batch == null) {
            return;
        }
        Intent intent = new Intent(activity, BillDetailActivity.class);
        intent.putExtra("extra_type", "type_income");
        intent.putExtra("BatchId", batch.getBatchId());
        intent.putExtra("BatchName", batch.getBatchName());
        // Here the JSON key is "BookingStateBatchs", the simple name of this batch class.
        intent.putExtra(BookingStateBatchs.class.getSimpleName(), JSONUtils.toJson(batch));
        openActivity(activity, intent);
    }

    /**
     * 跳转待付款汇总详情: the amount, the commission batches and the payment token.
     */
    public static void openBillNeedPaySumDetailActivity(@NonNull Activity activity, String amount, ArrayList<Integer> batchIds, String token) {
        Intent intent = new Intent().setClassName(activity, "com.ctrip.minotro.aphone.ui.bill.BillNeedPaySumDetailActivity");
        intent.putExtra("amount", amount);
        // The batch ids go as an Integer list, read back with getIntegerArrayListExtra.
        intent.putIntegerArrayListExtra("BatchIDList", batchIds);
        intent.putExtra("token", token);
        openActivity(activity, intent);
    }

    /**
     * 跳转个人信息编辑界面: what to edit (the built params) and the account's info as JSON.
     */
    public static void openPersonalCenterEditCommonActivity(@NonNull Activity activity, PersonalCenterEditCommonActivity.Params.Builder builder,
            EbkUserInfoEntity userInfo) {
        Intent intent = new Intent(activity, PersonalCenterEditCommonActivity.class);
        // The builder is built here, so each call sends a freshly built Params under "Extra_Key".
        intent.putExtra("Extra_Key", builder.build());
        intent.putExtra("Extra_UserInfo", JSONUtils.toJson(userInfo));
        openActivity(activity, intent);
    }

    /**
     * 跳转电话编辑界面: the account's info as JSON (the screen reads the current number from it).
     */
    public static void openPersonalCenterEditTelephoneActivity(@NonNull Activity activity, String telephone, EbkUserInfoEntity userInfo) {
        Intent intent = new Intent().setClassName(activity, "com.ctrip.minotro.aphone.ui.mine.PersonalCenterEditTelephoneActivity");
        intent.putExtra("Extra_UserInfo", JSONUtils.toJson(userInfo));
        openActivity(activity, intent);
    }

    /** The debug settings page (route "/debug/env"). */
    public static void openDebugActivity() {
        // Called with no activity, so ARouter's context-free navigation is used.
        ARouter.getInstance().build("/debug/env").navigation();
    }

    /** 房态: the room type list (route "/homepage/roomtype"). */
    public static void openRoomTypeListActivity(@NonNull Activity activity) {
        // The path string must match the target's ARouter route exactly, or the lookup finds
        // nothing.
        ARouter.getInstance().build("/homepage/roomtype").navigation(activity);
    }

    /** 房价: the room price list (route "/homepage/roomPrice"). */
    public static void openRoomPriceActivity(@NonNull Activity activity) {
        ARouter.getInstance().build("/homepage/roomPrice").navigation(activity);
    }

    /** 团购 (route "/homepage/groupBuy"). */
    public static void openGroupHomeActivity(@NonNull Activity activity) {
        ARouter.getInstance().build("/homepage/groupBuy").navigation(activity);
    }

    /** 促销: the hotel's sales promotions. */
    public static void openSalePromotionListActivity(@NonNull Activity activity) {
        // Started plainly, with no result expected.
        openActivity(activity, new Intent().setClassName(activity, "com.ctrip.minotro.aphone.ui.promotion.SalesPromotionListActivity"));
    }

    /**
     * 跳转房型选择界面: the checked room types go as JSON under "Extra_Data" and come back the same
     * way; a null title or count leaves the screen's own.
     */
    public static void openRoomTypeSelectActivity(@NonNull Activity activity, String title, List<HotelRoomTypesEntity> checkedRoomTypes,
            Integer maxExpandableCount, int requestCode) {
        Intent intent = new Intent().setClassName(activity, "com.ctrip.minotro.aphone.ui.room.type.RoomTypeSelectActivity");
        // Each extra is put only when given, so the screen sees an absent key rather than a null
        // value.
        if (title != null) {
            intent.putExtra("Title", title);
        }
        if (checkedRoomTypes != null) {
            intent.putExtra("Extra_Data", JSONUtils.toJson(checkedRoomTypes));
        }
        if (maxExpandableCount != null) {
            // intValue stores the count as a plain int extra.
            intent.putExtra("Extra_Key", maxExpandableCount.intValue());
        }
        openActivity(activity, intent, requestCode);
    }

    /**
     * 跳转促销房型选择界面: the chosen rooms go as JSON under "Extra_Data" and come back the same way.
     */
    public static void openSaleRoomTypeActivity(@NonNull Activity activity, List<SalesPromotionRoom> chooseData, int requestCode) {
        Intent intent = new Intent().setClassName(activity, "com.ctrip.minotro.aphone.ui.promotion.SalesPromotionRoomTypeListActivity");
        // Unlike openRoomTypeSelectActivity, the list is sent even when null, as whatever JSON
        // JSONUtils makes of it.
        intent.putExtra("Extra_Data", JSONUtils.toJson(chooseData));
        openActivity(activity, intent, requestCode);
    }

    /**
     * Shows the fragment in a translucent screen over the current one; backPressed false keeps the
     * back key from closing it.
     */
    public static void openTranslucentActivity(@NonNull Activity activity, Fragment fragment, boolean backPressed) {
        // A Fragment cannot be put in an Intent, so it is handed over through the static
        // pendingFragment field, which has to be set before the screen starts.
        EbkTranslucentActivity.pendingFragment = fragment;
        Intent intent = new Intent(activity, EbkTranslucentActivity.class);
        intent.putExtra(EbkTranslucentActivity.EXTRA_BACK_PRESSED, backPressed);
        openActivity(activity, intent);
    }

    /**
     * 跳转问答详情界面
     */
    public static void openAskDetailsActivity(Activity activity, HotelFAQEntity entity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, AskDetailsActivity.class);
        // The FAQ entry goes whole under "Extra_Data".
        intent.putExtra("Extra_Data", entity);
        openActivity(activity, intent);
    }

    /**
     * 跳转公告详情界面
     */
    public static void openNoticeDetailsActivity(Activity activity, int noticeId) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, NoticeDetailsActivity.class);
        // The id goes under the screen's own EXTRA_ID constant, so the key stays in step with the
        // screen that reads it.
        intent.putExtra(NoticeDetailsActivity.EXTRA_ID, noticeId);
        openActivity(activity, intent);
    }

    /**
     * The order list is the main screen's order tab.
     */
    public static void openOrderListActivity(@NonNull Activity activity) {
        // A tabswitch scheme selects the order tab of the main screen rather than opening a
        // separate list screen.
        SchemeFilter.navScheme(activity, "ctripebk://wireless/tabswitch?currentTab=order");
    }

    public static void openBillListActivity(@NonNull Activity activity) {
        // No extras are passed; the route alone picks the screen.
        ARouter.getInstance().build("/financial/billList").navigation(activity);
    }

    public static void openPhoneReminderActivity(@NonNull Activity activity) {
        ARouter.getInstance().build("/setting/phoneRemind").navigation(activity);
    }

    public static void openPhotoManageActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // After the null check, the photo page opens through the CRN jump helper.
        EbkCRNJumpHelper.INSTANCE.jumpHotelInfoPhotoManage(activity);
    }

    public static void openAuditListActivity(@NonNull Activity activity) {
        SchemeFilter.navScheme(activity, "ctripebk://wireless/homepage/auditManage");
    }

    public static void openHomeActivity(@NonNull Activity activity) {
        // When the main screen is already on the stack, every screen above it is popped to reveal
        // it and nothing new is started.
        if (ActivityStack.Instance().exist4Class(EBKMainActivity.class)) {
            // 若已存在 EBKMainActivity，则回到首页即可
            ActivityStack.Instance().popAllUntilTheOneClass(EBKMainActivity.class);
            return;
        }
        // 不存在当前指定页面，则去原生页面
        ActivityStack.Instance().popAllExcept(activity);
        EbkActivityFactory.openActivity(activity, EBKMainActivity.class);
        ActivityStack.Instance().pop(activity);
    }

    public static void openBusinessHomePage(String url) {
        String params = getParams(url);

        if (!StringUtils.isEmpty(params)) {
            ARouter.getInstance()
                    .build("/crn/router")
                    .withString("moduleName", "businessHomePage")
                    .withString("requestExtParam", params)
                    .navigation();
        } else {
            ARouter.getInstance()
                    .build("/crn/router")
                    .withString("moduleName", "businessHomePage")
                    .navigation();
        }
    }

    public static String getParams(String url) {
        String params;
        HashMap<String, String> paramsMap = getParamsMap(url);
        // An empty map gives "" rather than "{}", which is what lets openBusinessHomePage and
        // openPyramid fall back to their plain route.
        if (paramsMap.size() > 0) {
            params = JSONUtils.toJson(paramsMap);
        } else {
            params = "";
        }
        return params;
    }

    public static HashMap<String, String> getParamsMap(String url) {
        HashMap<String, String> result = new HashMap<>();
        // url must not be null. Only the part after the first "?" is read, and text after a second
        // "?" is dropped; "x?" yields one piece, so the map stays empty.
        String[] urls = url.split("\\?");
        if (urls.length > 1) {
            String[] params = urls[1].split("&");
            for (String param : params) {
                // Each pair splits on "=": "a=1" gives a→"1", a bare "a" gives a→"", "a=1=2" keeps
                // only "1", and a repeated key keeps its last value. Values are not URL-decoded.
                String[] keyValue = param.split("=");
                result.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
            }
        }
        return result;
    }

    /**
     * 跳转继续支付界面
     *
     * @param activity
     * @param amount
     * @param type
     * @param hotelId
     */
    public static void openPaymentActivity(Context activity, String amount, String type, String token, String hotelId,
            String settlementIds, String commissionBatchIds, String payUrl) {
        if (activity == null) {
            return;
        }

        // A leading word is cut at the first space: "RMB 120.00" becomes " 120.00", and the trim
        // below gives "120.00"; an amount with no space is only trimmed.
        if (!TextUtils.isEmpty(amount) && amount.contains(" ")) {
            amount = amount.substring(amount.indexOf(" "));
        }

        if (!TextUtils.isEmpty(amount)) {
            amount = amount.trim();
        }

        Intent intent = new Intent(activity, BillPaymentActivity.class);
        intent.putExtra("amount", amount);
        intent.putExtra("type", type);
        intent.putExtra("token", token);
        intent.putExtra("hotelId", hotelId);
        intent.putExtra("SettlementIds", settlementIds);
        intent.putExtra("CommissionBatchids", commissionBatchIds);
        intent.putExtra("payUrl", payUrl);

        // An Activity goes through openActivity; any other Context needs FLAG_ACTIVITY_NEW_TASK,
        // which Android requires when an activity is started from outside an activity.
        if (activity instanceof Activity) {
            openActivity((Activity) activity, intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    public static void openStatisticsRechargePaymentActivity(@NonNull Activity activity, StatisticsRechargePaymentParam param, int requestCode) {
        Intent intent = new Intent(activity, StatisticsRechargePaymentActivity.class);
        intent.putExtra("Extra_Key", param);
        openActivity(activity, intent, requestCode);
    }

    /**
     * Starts the same screen with the same "Extra_Key" param as the recharge opener above, adding
     * the page url under "extra_url".
     */
    public static void openH5PaymentActivity(@NonNull Activity activity, StatisticsRechargePaymentParam param, String url, int requestCode) {
        Intent intent = new Intent(activity, StatisticsRechargePaymentActivity.class);
        intent.putExtra("Extra_Key", param);
        intent.putExtra("extra_url", url);
        openActivity(activity, intent, requestCode);
    }

    public static void openWebActivity(@NonNull Activity activity, @NonNull WebActivity.Params params) {
        // Each field of params goes into the intent under an "Extra_WebActivity_" key, and its
        // requestCode and finish flag decide how openActivity starts the screen.
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("Extra_WebActivity_URL", params.url);
        intent.putExtra("Extra_WebActivity_Title", params.title);
        intent.putExtra("Extra_WebActivity_Back_Result_OK", params.isBackResultOk);
        intent.putExtra("Extra_WebActivity_Cookie", params.cookieMapJson());
        intent.putExtra("Extra_WebActivity_urlForFinish", params.urlForFinish());
        intent.putExtra("Extra_WebActivity_PageCode", params.pageCode());
        openActivity(activity, intent, params.requestCode, params.isFinishCurrentActivity());
    }

    /**
     * These CRN openers all go through the one "/crn/router" route and differ only in moduleName,
     * the string that names the page to load.
     */
    public static void openSetting() {
        ARouter.getInstance()
                .build("/crn/router")
                .withString("moduleName", "setting")
                .navigation();
    }

    public static void openBusiness() {
        ARouter.getInstance()
                .build("/crn/router")
                .withString("moduleName", "business")
                .navigation();
    }

    public static void openHotelAptitude() {
        ARouter.getInstance()
                .build("/crn/router")
                .withString("moduleName", "hotelAptitude")
                .navigation();
    }

    public static void openCompetition() {
        ARouter.getInstance()
                .build("/crn/router")
                .withString("moduleName", "competition")
                .navigation();
    }

    public static void openBulkPriceChange() {
        ARouter.getInstance()
                .build("/crn/router")
                .withString("moduleName", "roomInfo")
                .navigation();
    }

    // 扫码入住
    public static void openQRCodeCheckIn() {
        ARouter.getInstance()
                .build("/crn/router")
                .withString("moduleName", "scanQRCodeBooking")
                .navigation();
    }

    public static void openWifiService() {
        ARouter.getInstance()
                .build("/crn/router")
                .withString("moduleName", "WiFiService")
                .navigation();
    }

    public static void openQRCodeCheckInProtocol() {
        ARouter.getInstance()
                .build("/crn/router")
                .withString("moduleName", "scanQRCodeBookingProtocol")
                .navigation();
    }

    public static void openTaskOptimizePage() {
        ARouter.getInstance()
                .build("/crn/router")
                .withString("moduleName", "TaskOptimizePage")
                .navigation();
    }

    public static void openHotelInfoPage() {
        ARouter.getInstance()
                .build("/crn/router")
                .withString("moduleName", "hotelInfoHome")
                .navigation();
    }

    /**
     * withSerializable means orderDetailEntity must be Serializable; operateType goes as an int.
     */
    public static void openOrderOperationGuidePage(OrderDetailEntity orderDetailEntity, int operateType) {
        ARouter.getInstance()
                .build("/crn/router")
                .withString("moduleName", "orderOperationGuide")
                .withInt("operateType", operateType)
                .withSerializable("orderDetailEntity", orderDetailEntity)
                .navigation();
    }

    public static void openInvestAccount() {
        ARouter.getInstance()
                .build("/crn/router")
                .withString("moduleName", "InvestAccountPage")
                .navigation();
    }

    public static void openServiceMarketMainPage() {
        ARouter.getInstance()
                .build("/crn/router")
                .withString("moduleName", "ServiceMarketMainPage")
                .navigation();
    }

    public static void openHTLCommunityHome(Activity activity) {
        // Env.isFAT picks the test host; the home URLs carry no token, so no refresh is needed
        // here.
        if (Env.isFAT()) {
            SchemeFilter.navScheme(activity, HTLC_HOME_URL_FAT);
        } else {
            SchemeFilter.navScheme(activity, HTLC_HOME_URL_PRD);
        }
    }

    public static void openHTLCommunityCircle(Activity activity) {
        // The URLs are rebuilt before use, so they carry the sToken stored now rather than the one
        // read at class load.
        refreshCommunityUrls();
        if (Env.isFAT()) {
            SchemeFilter.navScheme(activity, HTLC_LOGIN_URL_FAT);
        } else {
            SchemeFilter.navScheme(activity, HTLC_LOGIN_URL_PRD);
        }
    }

    /**
     * The community's main feed; Env.isFAT selects the test host, as for the community home and circle.
     */
    public static void openHTLCommunityMain(Activity activity) {
        // The same refresh as for the circle page, so a token that changed since the last open is
        // picked up.
        refreshCommunityUrls();
        if (Env.isFAT()) {
            SchemeFilter.navScheme(activity, HTLC_MAIN_URL_FAT);
        } else {
            SchemeFilter.navScheme(activity, HTLC_MAIN_URL_PRD);
        }
    }

    public static void openIncentiveMall() {
        ARouter.getInstance()
                .build("/crn/router")
                .withString("moduleName", "mall")
                .navigation();
    }

    /**
     * With no query in url, this falls back to the no-argument openPyramid, which opens the same
     * module without requestExtParam.
     */
    public static void openPyramid(String url) {
        String params = getParams(url);

        if (!StringUtils.isEmpty(params)) {
            ARouter.getInstance()
                    .build("/crn/router")
                    .withString("moduleName", "pyramid")
                    .withString("requestExtParam", params)
                    .navigation();
        } else {
            openPyramid();
        }

    }

    public static void openSalePromotion(String url, Context context) {
        // Unlike getParams, the raw map is handed over with no JSON step, and an empty map is
        // passed as is.
        HashMap<String, String> paramsMap = getParamsMap(url);
        EbkCRNJumpHelper.jumpPromotionMainPage(context, paramsMap);
    }

    /**
     * The discovery page's search, a page of the moments (discovery) CRN module, for the master hotel.
     */
    public static void openDiscoverySearch() {
        // There is no caller parameter, so the activity EbkAppGlobal reports as current is used,
        // and nothing opens when there is none.
        Activity activity = EbkAppGlobal.currentActivity();
        if (activity == null) {
            return;
        }
        // The request is a new DiscoverySearchRequest with no fields set here, and "SearchPage" is
        // passed alongside it as the page name.
        EbkCRNJumpHelper.INSTANCE.openURL(activity, EbkCRNContactValues.EBK_CRN_MODULE_MOMENTS,
                EbkCRNContactValues.EBK_CRN_MOMENTS_URL, new DiscoverySearchRequest(), "SearchPage", null);
    }

    /**
     * Also reached from openPyramid(url) when the URL has no query.
     */
    public static void openPyramid() {
        ARouter.getInstance()
                .build("/crn/router")
                .withString("moduleName", "pyramid")
                .navigation();
    }
}
