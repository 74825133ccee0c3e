package com.ctrip.minotro.crn.nativeModule;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.android.common.utils.JSONUtils;
import com.ctrip.minotro.aphone.EbkApplicationImpl;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.manager.EbkHotelInfoHelper;
import com.ctrip.minotro.common.OSInfo;
import com.ctrip.minotro.common.model.view.EbkMainMessageViewModel;
import com.ctrip.minotro.common.storage.Storage;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import ctrip.android.minotro.chat.util.EbkChatStorage;

import java.util.HashMap;
import java.util.Map;

public class NetRequestModule extends ReactContextBaseJavaModule {

    /**
     * This name is what the JavaScript side looks the module up by, so changing it breaks existing
     * callers.
     */
    public String NATIVE_MODULE_NAME = "NetRequestModule";


    public NetRequestModule(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return NATIVE_MODULE_NAME;
    }


    /**
     * React Native reads these once when the module loads, so values that change later, such as
     * login or hotel state, do not show up until the bridge is recreated.
     */
    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();
        // The request is built only to borrow the shared request header fields, and it is never
        // sent.
        EbkBaseRequest eBaseRequest = new EbkBaseRequest(true);
        constants.put("token", eBaseRequest.token);
        constants.put("invokerType", eBaseRequest.invokerType.name());
        constants.put("deviceType", eBaseRequest.deviceType);
        constants.put("clientIP", eBaseRequest.clientIP);
        constants.put("langType", eBaseRequest.langType.name());
        constants.put("deviceId", eBaseRequest.deviceId);
        constants.put("ctripClientId", eBaseRequest.ctripClientId);
        constants.put("appVersion", eBaseRequest.appVersion);
        constants.put("appVersionBuild", eBaseRequest.appVersionBuild);
        constants.put("appProductModel", eBaseRequest.appProductModel);
        constants.put("appSdkVersion", eBaseRequest.appSdkVersion);
        constants.put("appChannel", eBaseRequest.appChannel);
        constants.put("appTimeZone", eBaseRequest.appTimeZone);
        constants.put("longitude", eBaseRequest.longitude);
        constants.put("latitude", eBaseRequest.latitude);
        constants.put("masterHotelId", Storage.getMasterHotelId(EbkAppGlobal.getApplicationContext()));
        constants.put("cityId", Storage.getEbkConfig("Hotel_City"));
        constants.put("hotelIDs", Storage.getHotelIds(EbkAppGlobal.getApplicationContext()));
        constants.put("isOverSea", EbkHotelInfoHelper.isOverseasHotel());
        // Mainland means neither overseas nor Hong Kong, Macao or Taiwan.
        constants.put("isMainland", !EbkHotelInfoHelper.isOverseasHotel() && !EbkHotelInfoHelper.isHongKongOrMacaoOrTaiwan());
        constants.put("isVirtualGroupUser", Storage.isVirtualGroupUser(EbkAppGlobal.getApplicationContext()));
        constants.put("isProviderGroupUser", Storage.isProviderGroupUser(EbkAppGlobal.getApplicationContext()));
        constants.put("hotelName", Storage.getHotelName());
        // permissionList and appGrids both carry the same serialized permission list.
        constants.put("permissionList", JSONUtils.toJson(Storage.getPermissions()));
        constants.put("appGrids", JSONUtils.toJson(Storage.getPermissions()));
        constants.put("userType", Storage.getUserType(EbkApplicationImpl.getContext()));
        constants.put("hotelId", Storage.getHotelId(EbkApplicationImpl.getContext()));
        constants.put("hotelCompanyId", Storage.getHotelCompanyId(EbkAppGlobal.getApplicationContext()));
        constants.put("loginName", Storage.getLoginName(EbkAppGlobal.getApplicationContext()));
        constants.put("userName", Storage.getUserName());
        constants.put("isEBK", true);
        constants.put("country", Storage.getCountry());
        constants.put("hotelInfoList", JSONUtils.toJson(EbkHotelInfoHelper.getChooseHotels()));
        constants.put("isShowIM", EbkChatStorage.getOrderWhitelistingStatus() && EbkMainMessageViewModel.isShowImViews() && !EbkHotelInfoHelper.isOverseasHotel());
        constants.put("auth", EbkChatStorage.getAuth());
        constants.put("hotelBelongToName", Storage.getHotelBelongToName(EbkAppGlobal.getApplicationContext()));
        // Long.parseLong throws NumberFormatException on a null, empty or non-numeric huid, which
        // makes the whole getConstants call fail.
        constants.put("huid",  Long.parseLong(Storage.getHuid()));
        constants.put("hotelStaffUid", Storage.getHotelStaffUid());
        constants.put("hotelStaffNickName", EbkChatStorage.getHotelStaffName());
        constants.put("clientToken", EbkAppGlobal.generatePushId());
        constants.put("clientId", Storage.getClientId(EbkAppGlobal.getApplicationContext()));
        constants.put("appList", OSInfo.getInstalledPackages());
        constants.put("appMobileConfigData", Storage.getConfigData("EbkConfig"));
        return constants;
    }
}
