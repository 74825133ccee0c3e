/*
 * Launches a slider verification challenge for login, SMS or anti-bot scenarios and passes its
 * outcome to a SlideCheckCallback. Each public entry point fixes a business id and scene code and
 * calls startSlideCheck. That method builds the slide API for the activity, attaches a
 * device-information source and the stored language code, then sends the request. Success is
 * passed straight through, while failures and cancellations both reach the callback's onFail and
 * are recorded as a tracking event tagged with the business id and scene code.
 */
package com.ctrip.minotro.aphone.ui.login.safe;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.fragment.app.DialogFragment;

import com.android.common.utils.StringUtils;
import com.ctrip.minotro.aphone.deviceInfo.DeviceInfoUtil;
import com.ctrip.minotro.common.storage.Storage;
import com.ctrip.ubt.mobile.UBTMobileAgent;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.service.clientinfo.ClientID;
import ctrip.android.view.slideviewlib.CheckLoginConfig;
import ctrip.android.view.slideviewlib.ISlideCheckAPI;
import ctrip.android.view.slideviewlib.SlideAPIFactory;
import ctrip.android.view.slideviewlib.util.SlideUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.NetworkStateUtil;

import java.util.HashMap;
import java.util.Map;

public class SafeManager {

    /**
     * The business id and scene code together pick the challenge configuration; login and SMS
     * checks share one business id and differ only by scene code.
     */
    private final static int hotelBusinessId = 100035844;
    private final static int antiBotBusinessId = 100009915;


    private final static String loginSceneCode = "hotel_ebk_login_m_pic";
    private final static String smsSceneCode = "hotel_ebk_sms_m_pic";
    private final static String antiBotSceneCode = "arch_antibot_m_pic";

    /**
     * 滑块校验所需的设备信息，混合了 DeviceInfoUtil 的能力
     */
    private static CheckLoginConfig.IDeviceInfoConfigSource createDeviceInfoConfig(final Context context) {
        // Each getter reads its source again on every call; this object holds no values of its own
        // beyond the captured context.
        return new CheckLoginConfig.IDeviceInfoConfigSource() {
            @Override
            public String getIdfa() {
               return DeviceInfoUtil.getDeviceId(context);
            }

            @Override
            public String getCarrier() {
                return NetworkStateUtil.getCarrierName();
            }

            @Override
            public String getOsVer() {
                return android.os.Build.VERSION.RELEASE;
            }

            @Override
            public String getAppVer() {
                // App version and client app id are constant literals here, not read from the
                // installed package.
                return "5.40.0";
            }

            @Override
            public String getOsName() {
                return "android";
            }

            @Override
            public String getClientAppid() {
                return "5109";
            }

            @Override
            public String getDeviceName() {
                return android.os.Build.MODEL;
            }

            @Override
            public String getClient() {
                return ClientID.getClientID();
            }

            @Override
            public String getEnvDeviceName() {
                return Build.DEVICE;
            }

            @Override
            public String getEnvAndroidID() {
                return ctrip.foundation.util.DeviceUtil.getAndroidID();
            }

            @Override
            public String getUid() {
                return String.valueOf(Storage.getHuid());
            }

            @Override
            public String getMac() {
                return ctrip.foundation.util.DeviceUtil.getMac();
            }

            @Override
            public String getGpsLatitude() {
                // No location is supplied: both coordinates are reported as null.
                return null;
            }

            @Override
            public String getGpsLongitude() {
                return null;
            }

            @Override
            public String getEnvSerialNum() {
                return Build.SERIAL;
            }

        };
    }

    /**
     * dialogFragment may be null, as the entry points without a fragment pass; it goes to
     * sendRequest unchanged, together with whether the current environment is a test environment.
     */
    private static void startSlideCheck(final int businessId, Activity activity, final SlideCheckCallback checkCallback, String sceneCode, DialogFragment dialogFragment) {
        // An exception thrown while the API is created or configured is only printed and is not
        // reported to checkCallback.
        try{
            // Converted once, so API creation and failure tracing use the same text id.
            final String businessIdText = String.valueOf(businessId);
            ISlideCheckAPI slideCheckAPI = SlideAPIFactory.createSlideAPI(activity, businessIdText, sceneCode);
            slideCheckAPI.setDeviceInfo(createDeviceInfoConfig(activity));
            slideCheckAPI.setLanguage(Storage.getLanguageCode());
            slideCheckAPI.sendRequest(new SlideUtil.CheckLoginListener() {
                @Override
                public void onSuccess(String data, String balance) {
                    // checkCallback may be null; the outcome is then only traced, and only on
                    // failure or cancel.
                    if (checkCallback != null) {
                        checkCallback.onSuccess(data, balance);
                    }
                }

                @Override
                public void onFail(String errorMsg) {
                    if (checkCallback != null) {
                        checkCallback.onFail(errorMsg);
                    }
                    // Here the caller is notified before tracing; onCancel below traces first.
                    traceSafeTokenFailureByMessage(errorMsg,businessIdText,sceneCode);
                }

                @Override
                public void onCancel() {
                    // Cancellation is traced as "onCancel" but reaches the caller as a failure
                    // with message "cancel", which is how callers can tell a dismissal from an
                    // error.
                    traceSafeTokenFailureByMessage("onCancel",businessIdText,sceneCode);
                    if (checkCallback != null) {
                        checkCallback.onFail("cancel");
                    }
                }
            }, dialogFragment, Env.isTestEnv());

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Uses its own business id and scene code, with no fragment.
     */
    public static void startAntiBotCheck(Activity activity, SlideCheckCallback checkCallback) {
        startSlideCheck(antiBotBusinessId, activity, checkCallback, antiBotSceneCode, null);
    }


    public static void startLoginSlideCheck(Activity activity, SlideCheckCallback checkCallback) {
       startSlideCheck(hotelBusinessId, activity, checkCallback, loginSceneCode, null);
    }
    /**
     * The fragment variants differ from the plain ones only by handing the given fragment to
     * sendRequest.
     */
    public static void startLoginSlideCheckWithFragment(Activity activity, SlideCheckCallback checkCallback,DialogFragment fragment) {
        startSlideCheck(hotelBusinessId, activity, checkCallback, loginSceneCode,fragment);
    }

    public static void startSmsSlideCheck(Activity activity, SlideCheckCallback checkCallback) {
       startSlideCheck(hotelBusinessId, activity, checkCallback, smsSceneCode,null);
    }
    public static void startSmsSlideCheckWithFragment(Activity activity, SlideCheckCallback checkCallback,DialogFragment fragment) {
        startSlideCheck(hotelBusinessId, activity, checkCallback, smsSceneCode,fragment);
    }

    /**
     * Emits the same event as the message variant, but takes a numeric code.
     */
    private static void traceSafeTokenFailureByCode(int errorCode,String businessId,String businessSite) {
        try {
            Map<String, String> box_Message = new HashMap<String, String>();
            // String concatenation turns the code into text, e.g. 7 becomes "7".
            box_Message.put("code", errorCode+"");
            box_Message.put("appid", StringUtils.changeNullOrWhiteSpace(businessId));
            box_Message.put("businessSite", StringUtils.changeNullOrWhiteSpace(businessSite));
            UBTMobileAgent.getInstance().trace("htl_b_ebk_app_getSafeToken_failed", box_Message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void traceSafeTokenFailureByMessage(String errorMessage,String businessId,String businessSite) {
        try {
            Map<String, String> box_Message = new HashMap<String, String>();
            // Concatenation turns a null message into the text "null" rather than putting a null
            // value in the map.
            box_Message.put("code", errorMessage+"");
            box_Message.put("appid", StringUtils.changeNullOrWhiteSpace(businessId));
            box_Message.put("businessSite", StringUtils.changeNullOrWhiteSpace(businessSite));
            UBTMobileAgent.getInstance().trace("htl_b_ebk_app_getSafeToken_failed", box_Message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
