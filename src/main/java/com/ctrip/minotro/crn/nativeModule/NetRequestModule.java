/*
 * Exposes a React Native native module whose constants give the JavaScript side a snapshot of the
 * app's request header fields, current hotel and user data, permissions, chat settings and device
 * details. getName supplies the name under which JavaScript finds the module, and getConstants
 * builds a fresh map from storage and helper classes each time it is called. Values are read at
 * that moment; nothing in this class updates them later.
 */
package com.ctrip.minotro.crn.nativeModule;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.android.common.utils.JSONUtils;
import com.ctrip.minotro.aphone.EbkApplicationImpl;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.manager.EbkHotelInfoHelper;
import com.ctrip.minotro.common.OSInfo;
import com.ctrip.minotro.common.model.view.EbkMainMessageViewModel;
import com.ctrip.minotro.common.storage.CrnStorage;
import com.ctrip.minotro.common.storage.Storage;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import ctrip.android.minotro.chat.util.EbkChatStorage;
import ctrip.android.pushsdkv2.utils.StorageUtil;

import java.util.HashMap;
import java.util.Map;

public class NetRequestModule extends ReactContextBaseJavaModule {

    /**
     * getName returns this value, so JavaScript looks the module up under this exact string.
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


    @Override
    public Map<String, Object> getConstants() {
        // A new map is built on each call, so each value reflects storage at the time React Native
        // asks for the constants.
        Map<String, Object> constants = new HashMap<>();
        // Header-style fields are copied from a freshly built request object; enum fields are
        // exported by their name() strings so JavaScript receives plain text.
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
        constants.put("masterHotelId", Storage.getMasterHotelId());
        constants.put("cityId", Storage.getEbkConfig("Hotel_City"));
        constants.put("hotelIDs", Storage.getHotelCodes());
        constants.put("isOverSea", EbkHotelInfoHelper.isOverseasHotel());
        // Mainland means neither an overseas hotel nor one in Hong Kong, Macao or Taiwan.
        constants.put("isMainland", !EbkHotelInfoHelper.isOverseasHotel() && !EbkHotelInfoHelper.isHongKongOrMacaoOrTaiwan());
        constants.put("isVirtualGroupUser", Storage.isCompanyTypeH());
        constants.put("isProviderGroupUser", Storage.isCompanyTypeVOrS());
        constants.put("hotelName", Storage.getHotelName());
        // Lists and objects are serialized to JSON strings before export; permissionList and
        // appGrids carry the same serialized permissions.
        constants.put("permissionList", JSONUtils.toJson(Storage.getPermissions()));
        constants.put("appGrids", JSONUtils.toJson(Storage.getPermissions()));
        constants.put("userType", CrnStorage.getLoginType());
        constants.put("hotelId", Storage.getHotelCodeInt());
        constants.put("hotelCompanyId", CrnStorage.getHotelCompany2());
        constants.put("loginName", Storage.getLoginName());
        constants.put("userName", Storage.getUserName());
        constants.put("isEBK", true);
        constants.put("country", Storage.getCountry());
        constants.put("hotelInfoList", JSONUtils.toJson(EbkHotelInfoHelper.getChooseHotels()));
        // The chat view flag needs all three conditions: order whitelisting on, the message view
        // model allowing chat views, and a hotel that is not overseas.
        constants.put("isShowIM", EbkChatStorage.getOrderWhitelistingStatus() && EbkMainMessageViewModel.isShowImViews() && !EbkHotelInfoHelper.isOverseasHotel());
        constants.put("auth", EbkChatStorage.getAuth());
        constants.put("hotelBelongToName", Storage.getHotelBelongToName());
        constants.put("huid",  Storage.getHuid());
        constants.put("hotelStaffUid", Storage.getImUid());
        constants.put("hotelStaffNickName", EbkChatStorage.getHotelStaffName());
        constants.put("clientToken", EbkAppGlobal.generatePushId());
        constants.put("clientId", StorageUtil.getPushToken(EbkAppGlobal.getApplicationContext()));
        constants.put("appList", OSInfo.getInstalledPackages());
        constants.put("appMobileConfigData", Storage.getAppString("EbkConfig"));
        return constants;
    }
}
