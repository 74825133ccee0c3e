/*
 * React Native module that exposes app, account and hotel data to JavaScript under the name
 * "AppDataModule". getConstants gives fixed build values. getNativeValues (through a callback) and
 * syncGetNativeValues (as a blocking synchronous return) both call getValues. getValues builds a
 * JSONObject from a fresh base request, Storage, CrnStorage, hotel and chat helpers, and push and
 * client ids, then converts it to a WritableNativeMap. Any exception during assembly is logged,
 * and the keys already added are still converted and returned.
 */
package com.ctrip.minotro.crn.nativeModule;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.android.common.utils.JSONUtils;
import com.chat.util.EbkChatStorage;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.manager.EbkHotelInfoHelper;
import com.ctrip.minotro.common.OSInfo;
import com.ctrip.minotro.common.model.view.EbkMainMessageViewModel;
import com.ctrip.minotro.common.storage.CrnStorage;
import com.ctrip.minotro.common.storage.Storage;
import com.ctrip.minotro.crn.sender.EbkCRNCommonConfig;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.pushsdkv2.utils.StorageUtil;
import ctrip.android.service.clientinfo.ClientID;
import ctrip.crn.utils.ReactNativeJson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AppDataModule extends ReactContextBaseJavaModule {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * getName returns this string, and JavaScript looks the module up by it.
     */
    public String NATIVE_MODULE_NAME = "AppDataModule";

    public AppDataModule(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public Map<String, Object> getConstants() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11585, new Class[0]);
        if (proxyResult.isSupported) {
            return (Map<String, Object>) proxyResult.result;
        }
        AppMethodBeat.i(5491);
        // The initial capacity of 16 holds the eight entries without resizing.
        Map<String, Object> constants = new HashMap<>(16);
        constants.put("isDebugPackage", Boolean.FALSE);
        constants.put("versionName", "5.40.0");
        constants.put("versionCode", 54000);
        constants.put("appId", EbkCRNCommonConfig.APP_ID);
        constants.put("CRN_APP_VERSION", EbkCRNCommonConfig.VERSION_NAME);
        constants.put("CRN_INNER_VERSION", EbkCRNCommonConfig.INNER_VERSION);
        constants.put("mac", OSInfo.getMacAddress());
        // This is a fixed string whatever the device; the bitness of the running process is
        // reported separately as processIs64Bit in getValues.
        constants.put("cpuArchitecture", "64bit");
        AppMethodBeat.o(5491);
        return constants;
    }

    @NonNull
    @Override
    public String getName() {
        return NATIVE_MODULE_NAME;
    }

    @ReactMethod
    public void getNativeValues(Callback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 11587, new Class[]{Callback.class}).isSupported)
            return;
        AppMethodBeat.i(5510);
        callback.invoke(getValues());
        AppMethodBeat.o(5510);
    }

    /**
     * Returns the map straight to the JavaScript caller, which blocks until getValues finishes;
     * every call rebuilds all values.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap syncGetNativeValues() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11586, new Class[0]);
        if (proxyResult.isSupported) {
            return (WritableMap) proxyResult.result;
        }
        AppMethodBeat.i(5502);
        WritableNativeMap map = getValues();
        AppMethodBeat.o(5502);
        return map;
    }

    public WritableNativeMap getValues() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11588, new Class[0]);
        if (proxyResult.isSupported) {
            return (WritableNativeMap) proxyResult.result;
        }
        AppMethodBeat.i(5572);
        // bodyJson is set at the start of the try, so it is non-null at conversion even when a
        // later step throws. In that case the map holds only the keys put before the failure.
        JSONObject bodyJson = null;
        try {
            bodyJson = new JSONObject();
            // The request object serves only as a source of the shared request fields; enum fields
            // such as invokerType and langType are sent by their name.
            EbkBaseRequest ebkBaseRequest = new EbkBaseRequest(true);
            bodyJson.put("token", ebkBaseRequest.token);
            bodyJson.put("invokerType", ebkBaseRequest.invokerType.name());
            bodyJson.put("deviceType", ebkBaseRequest.deviceType);
            bodyJson.put("clientIP", ebkBaseRequest.clientIP);
            bodyJson.put("langType", ebkBaseRequest.langType.name());
            bodyJson.put("deviceId", ebkBaseRequest.deviceId);
            bodyJson.put("ctripClientId", ebkBaseRequest.ctripClientId);
            bodyJson.put("appVersion", ebkBaseRequest.appVersion);
            bodyJson.put("appVersionBuild", ebkBaseRequest.appVersionBuild);
            bodyJson.put("appProductModel", ebkBaseRequest.appProductModel);
            bodyJson.put("appSdkVersion", ebkBaseRequest.appSdkVersion);
            bodyJson.put("appChannel", ebkBaseRequest.appChannel);
            bodyJson.put("appTimeZone", ebkBaseRequest.appTimeZone);
            bodyJson.put("longitude", ebkBaseRequest.longitude);
            bodyJson.put("latitude", ebkBaseRequest.latitude);
            bodyJson.put("masterHotelId", Storage.getMasterHotelId());
            bodyJson.put("cityId", Storage.getCity());
            // Hotel code collections are serialised to JSON strings, so JavaScript receives
            // strings, not arrays, for hotelIDs and hotelInfoList.
            bodyJson.put("hotelIDs", JSONUtils.toJson(Storage.getHotelCodes()));
            bodyJson.put("isOverSea", EbkHotelInfoHelper.isOverseasHotel());
            // isMainland is true only when both helper checks are false. For example, if
            // isOverseasHotel is false and isHongKongOrMacaoOrTaiwan is false, the result is true.
            bodyJson.put("isMainland", !EbkHotelInfoHelper.isOverseasHotel()
                    && !EbkHotelInfoHelper.isHongKongOrMacaoOrTaiwan());
            bodyJson.put("isVirtualGroupUser", Storage.isCompanyTypeH());
            bodyJson.put("isProviderGroupUser", Storage.isCompanyTypeVOrS());
            bodyJson.put("hotelName", Storage.getHotelName());
            bodyJson.put("userType", CrnStorage.getLoginType());
            bodyJson.put("hotelId", Storage.getHotelCodeInt());
            // The company value is sent as a string, not a number.
            bodyJson.put("hotelCompanyId", String.valueOf(CrnStorage.getHotelCompany2()));
            bodyJson.put("loginName", Storage.getLoginName());
            bodyJson.put("userName", Storage.getUserName());
            bodyJson.put("isEBK", true);
            bodyJson.put("country", Storage.getCountry());
            bodyJson.put("province", Storage.getProvince());
            bodyJson.put("hotelInfoList", JSONUtils.toJson(EbkHotelInfoHelper.getChooseHotels()));
            // IM is shown only when the IM views are enabled and the hotel is not overseas.
            bodyJson.put("isShowIM", EbkMainMessageViewModel.isShowImViews() && !EbkHotelInfoHelper.isOverseasHotel());
            bodyJson.put("auth", EbkChatStorage.getAuth());
            bodyJson.put("hotelBelongToName", Storage.getHotelBelongToName());
            bodyJson.put("huid", Storage.getHuid());
            bodyJson.put("hotelStaffUid", Storage.getImUid());
            bodyJson.put("hotelStaffNickName", EbkChatStorage.getHotelStaffName());
            bodyJson.put("hotelIdList", Storage.getHotelCodesString());
            bodyJson.put("currentLoginMode", Storage.getLoginMode());//当前的登录模式
            bodyJson.put("clientToken", EbkAppGlobal.generatePushId());
            // clientId and ebkClientToken both carry the same push token, while clientToken comes
            // from generatePushId instead.
            bodyJson.put("clientId", StorageUtil.getPushToken(EbkAppGlobal.getApplicationContext()));
            bodyJson.put("ebkClientId", ClientID.getClientID());
            bodyJson.put("ebkClientToken", StorageUtil.getPushToken(EbkAppGlobal.getApplicationContext()));
            // The stored EbkConfig string is parsed as JSON. If it has a configContent object,
            // only that object's text is sent; otherwise the raw string is sent. Text that is not
            // valid JSON makes this constructor throw into the outer catch, so mobileConfigData
            // and processIs64Bit are left out.
            JSONObject jsonObject = new JSONObject(Storage.getAppString("EbkConfig"));
            if (jsonObject.optJSONObject("configContent") != null) {
                bodyJson.put("mobileConfigData", jsonObject.optJSONObject("configContent").toString());
            } else {
                bodyJson.put("mobileConfigData", Storage.getAppString("EbkConfig"));
            }

            // This step has its own catch, so an exception here is printed and the keys already
            // built are kept.
            try {
                bodyJson.put("processIs64Bit", android.os.Process.is64Bit());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            Logger.d(e);
        }

        // The whole collected JSON object becomes the map handed back to JavaScript.
        WritableNativeMap map = ReactNativeJson.convertJsonToMap(bodyJson);
        AppMethodBeat.o(5572);
        return map;
    }
}
