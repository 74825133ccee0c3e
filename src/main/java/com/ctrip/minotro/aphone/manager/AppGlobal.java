/*
 * Static helpers shared across screens. They hold string keys for passing extras and look up a
 * context, preferring FEbkBaseApplicationImpl.mContext and falling back to the top activity in
 * ActivityStack. They also answer region questions from HotelSettingsStore values and build
 * runtime-permission lists. getEbkPermission turns the stored user's permission entries into
 * EbkPermission flags. Each list method returns a new ArrayList, so callers may change the result
 * without affecting later calls.
 */
package com.ctrip.minotro.aphone.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;

import com.android.common.app.EbkBaseActivity;
import com.android.common.utils.StringUtils;
import com.android.common.app.FEbkBaseApplicationImpl;
import com.ctrip.minotro.common.storage.HotelSettingsStore;
import com.ctrip.ebooking.common.model.EbkPermission;
import com.ctrip.minotro.common.model.Permission;

import java.util.ArrayList;
import java.util.List;

public class AppGlobal {

    /** 账单详情类型：收入 */
    public static final String BILL_DETAIL_TYPE_INCOME = "type_income";
    /** 账单详情类型：支出 */
    public static final String BILL_DETAIL_TYPE_EXPENSE = "type_expense";

    /**
     * Keys shared by the side that writes a value and the side that reads it; changing a string
     * breaks any reader still using the old one.
     */
    public static final String EXTRA_ORDERID = "orderID";
    public static final String EXTRA_DIALOG_TAGS = "Extra_Dialog_FragmentTags";
    public static final String EXTRA_BATCH_ID = "BatchId";
    public static final String EXTRA_BATCH_IDLIST = "BatchIDList";
    public static final String EXTRA_BATCH_NAME = "BatchName";
    public static final String EXTRA_TITLE = "Title";
    public static final String EXTRA_SUB_TITLE = "SubTitle";
    public static final String EXTRA_HOTEL_ID = "HotelId";
    public static final String EXTRA_HOTEL_NAME = "HotelName";
    public static final String EXTRA_FORMID = "formID";
    public static final String EXTRA_COUNT = "count";
    public static final String EXTRA_DATE = "extra_date";
    public static final String EXTRA_TYPE = "extra_type";
    public static final String EXTRA_STATUS = "extra_status";
    public static final String EXTRA_AMOUNT = "amount";
    public static final String EXTRA_CURRENCY = "currency";
    public static final String EXTRA_Key= "Extra_Key";
    public static final String EXTRA_Data= "Extra_Data";
    public static final String EXTRA_EXCHANGE_MODEL = "Extra_Base_ExchangeModel";
    public static final String EXTRA_EXCHANGE_MODEL_FRAGMENT = "Extra_Base_ExchangeModel_Fragment";

    public static Context getContext() {
        // Returns the activity only when the application context field is null; returns null if
        // there is also no current activity.
        return FEbkBaseApplicationImpl.mContext == null ? ActivityStack.Instance()
                .curr() : FEbkBaseApplicationImpl.mContext;
    }

    public static Context getApplicationContext() {

        // Both non-null branches return an application context. The last else returns
        // FEbkBaseApplicationImpl.mContext, which is null in that branch, so the result is null
        // when no activity exists either.
        if (FEbkBaseApplicationImpl.mContext != null) {
            return FEbkBaseApplicationImpl.mContext.getApplicationContext();
        } else {
            Activity act = ActivityStack.Instance()
                    .curr();
            if (act != null) {
                return act.getApplicationContext();
            } else {
                return FEbkBaseApplicationImpl.mContext;
            }
        }
    }

    public static Activity currentActivity() {
        return ActivityStack.Instance()
                .curr();
    }

    /**
     * Null when there is no current activity or it is not an EbkBaseActivity.
     */
    public static EbkBaseActivity<?> currAppActivity() {
        Activity activity = ActivityStack.Instance()
                .curr();
        // instanceof is false for null, so having no current activity also yields null.
        if (activity instanceof EbkBaseActivity) {
            return (EbkBaseActivity<?>) activity;
        }
        return null;
    }

    public static boolean isOverseasHotel(@NonNull Context context) {
        boolean result = false;
        // Values above 1 count as overseas: 2 gives true, while 1 or 0 gives false.
        if (HotelSettingsStore.getOverseasType(context) > 1) {// 大于1表示是海外
            result = true;
        }
        return result;
    }

    public static boolean isOverseasHotel() {
        return isOverseasHotel(getApplicationContext());
    }

    public static boolean isHongKongAndMacaoAndTaiwan() {

        // Reads "Hotel_City" twice and returns true when the city equals 58 or 59 or the province
        // equals 53; any other combination gives false.
        if (58 == HotelSettingsStore.getInt("Hotel_City") || 59 == HotelSettingsStore.getInt("Hotel_City") || 53 == HotelSettingsStore.getInt("Hotel_Province"))
            return true;
        return false;
    }

    public static List<String> getLocationPermissionList() {
        List<String> permissionList = new ArrayList<String>();
        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissionList.add(Manifest.permission.READ_PHONE_STATE);
        // READ_EXTERNAL_STORAGE exists from API 16 (JELLY_BEAN). On API 16 and above the list is
        // fine location, coarse location, phone state, read storage and write storage, which is
        // five entries.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return permissionList;
    }

    public static List<String> getAppPermissionList() {
        List<String> permissionList = new ArrayList<String>();
        permissionList.addAll(getLocationPermissionList());
        // The contains checks stop duplicates. WRITE_EXTERNAL_STORAGE always comes from the
        // location list, so only CAMERA is added, giving six entries on API 16 and above.
        if (!permissionList.contains(Manifest.permission.CAMERA)) {
            permissionList.add(Manifest.permission.CAMERA);
        }
        if (!permissionList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return permissionList;
    }


    /**
     * 获取存储权限
     */
    public static List<String> getStoragePermissionList() {
        List<String> permissionList = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return permissionList;
    }

    /**
     * 登录所需权限
     */
    public static List<String> getPermissionListForLogin() {
        List<String> permissionList = new ArrayList<String>();
        // Phone state goes first, then the storage list, giving three entries on API 16 and above.
        permissionList.add(Manifest.permission.READ_PHONE_STATE);
        permissionList.addAll(getStoragePermissionList());
        return permissionList;
    }

    public static EbkPermission getEbkPermission() {

        EbkPermission ebkPermission = new EbkPermission();
        // Reads the user info stored under FEbkBaseApplicationImpl.mContext, not the context
        // returned by getContext().
        List<Permission> permissionList= HotelSettingsStore.getUserInfo(FEbkBaseApplicationImpl.mContext).getPermissionList();
        for (Permission permission:permissionList) {

            // Null entries, blank module names and false values are skipped, so a flag is only
            // ever set to true. A missing or false module keeps whatever value new EbkPermission()
            // gave the flag, and a repeated name changes nothing.
            if (permission==null)
                continue;
            if (StringUtils.isNullOrWhiteSpace(permission.ModuleName))
                continue;
            if (!permission.ModuleValue)
                continue;

            // Names match exactly and are case-sensitive; an unlisted module name is ignored.
            if (("HasOrderProcess").equals(permission.ModuleName)){
                ebkPermission.hasOrderPermission=permission.ModuleValue;
            }else if (("HasRoomQuery").equals(permission.ModuleName)){
                ebkPermission.hasRoomPermission=permission.ModuleValue;
            }else if (("HasFeedBack").equals(permission.ModuleName)){
                ebkPermission.hasFeedbackPermission=permission.ModuleValue;
            }else if (("HasGroup").equals(permission.ModuleName)){
                ebkPermission.hasGroupPermission=permission.ModuleValue;
            }else if (("HasAudit").equals(permission.ModuleName)){
                ebkPermission.hasAuditPermission=permission.ModuleValue;
            }else if (("HasInfoManagement").equals(permission.ModuleName)){
                ebkPermission.hasInfoManagementPermission=permission.ModuleValue;
            }else if (("HasFinance").equals(permission.ModuleName)){
                ebkPermission.hasFinancePermission=permission.ModuleValue;
            }

        }

        return ebkPermission;
    }
}
