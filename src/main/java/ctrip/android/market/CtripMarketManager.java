/*
 * Resolves the app's four-digit marketing source ID and related install data. getAndCheckSourceId
 * reads the ID through getSourceId, which prefers a stored user setting and falls back to the
 * channel file, saving a file value it finds. An invalid result clears the stored setting and
 * channel preference and retries once, then settles on the self source ID from config. Other
 * helpers read a pre-installed source ID from a JSON file found through a system property or a
 * fixed path list, parse the version code, and gather client and device identifiers into a map.
 */
package ctrip.android.market;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import ctrip.android.config.CtripConfig;
import ctrip.android.login.CtripLoginManager;
import ctrip.android.service.clientinfo.ClientID;
import ctrip.android.ubt.CtripActionLogUtil;
import ctrip.android.util.ChannelUtil;
import ctrip.android.util.UserSettingUtil;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.FileUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CtripMarketManager {
    /**
     * Path of the pre-install file that last gave a parsed JSON object; stays empty until
     * getPreInstalledSourceId succeeds.
     */
    private static String preFilePath = "";

    private static boolean checkSourceId(String sourceId) {
        // Valid only when exactly four characters long and all ASCII digits: "0123" passes, while
        // "123" and "12a4" fail.
        if (!StringUtil.emptyOrNull(sourceId) && sourceId.length() == 4) {
            for (int i = 0; i < sourceId.length(); i++) {
                char charat = sourceId.charAt(i);
                // Digit characters fall through; any other character rejects the whole ID.
                if (charat >= '0' && charat <= '9') {
                } else {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public static String getAndCheckSourceId() {
        String sourceId = getSourceId();// 获取sourceid
        if (!checkSourceId(sourceId)) {
            CtripActionLogUtil.logTrace("o_error_1_sourceId", "sourceId:" + sourceId);
            // Clearing the stored setting makes the retry below skip it and read the channel file
            // instead.
            UserSettingUtil.setUserSetting(UserSettingUtil.OPTION_MSG_CHANNEL, "");// 写入
            ChannelUtil.writeChannelInfoToSharedPreference(FoundationContextHolder.getContext(), "");
            sourceId = getSourceId();
        }
        // Still invalid after the retry, so the self source ID from config is used as the last
        // resort.
        if (!checkSourceId(sourceId)) {
            CtripActionLogUtil.logTrace("o_error_2_sourceId", "sourceId:" + sourceId);
            sourceId = CtripConfig.SID_SELF + "";
        }
        return sourceId;
    }

    public static int getGrayReleaseVersion() {
        // The config default stays when the version code is empty or not an integer, since the
        // parse error is only printed.
        int result = CtripConfig.APP_GRAY_RELEASE_NUM;
        String code = ChannelUtil.getAppVersionCode(FoundationContextHolder.getContext());
        if (!StringUtil.emptyOrNull(code)) {
            try {
                result = Integer.valueOf(code);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static HashMap<String, Object> getMarketingInfo() {
        String clientID = ClientID.getClientID();
        String imei = "";
        String mac = "";
        // Any failure reading the MAC is swallowed and leaves mac empty; colons are stripped, so
        // aa:bb:cc:dd:ee:ff becomes aabbccddeeff.
        WifiManager wifiJava = (WifiManager) FoundationContextHolder.context.getSystemService(Context.WIFI_SERVICE);
        try {
            if (wifiJava != null) {
                WifiInfo wifiInfo = wifiJava.getConnectionInfo();
                if (wifiInfo != null && wifiInfo.getMacAddress() != null) {
                    mac = wifiInfo.getMacAddress().replace(":", "");
                }
            }
        } catch (Exception e) {
        }
        try {
            TelephonyManager tm = (TelephonyManager) FoundationContextHolder.context.getSystemService(
                    Context.TELEPHONY_SERVICE);
            // A SecurityException, thrown when the phone-state permission is not granted, leaves
            // imei empty.
            imei = tm.getDeviceId();
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("clientcode", clientID);
        // idfa is always sent as an empty string.
        map.put("idfa", "");
        map.put("mac", mac);
        map.put("imei", imei);
        map.put("isWechatWakeUp", CtripLoginManager.isWechatWakeUp());
        return map;
    }

    public static String getPreInstalledSourceId() {
        String sourceid = "";
        if (TextUtils.isEmpty(sourceid)) {
            List<String> filepaths = new ArrayList<String>();
            // A path from the system property replaces the fixed candidate list entirely;
            // otherwise the four fixed paths are tried in order.
            String prefFile = tryGetPreSourceIdFromProp();
            if (!TextUtils.isEmpty(prefFile)) {
                filepaths.add(prefFile);
            } else {
                filepaths.add("/System/delapp/ctripPreInstalledInfo.dat");
                filepaths.add("/system/etc/appchannel/ctripPreInstalledInfo.dat");
                filepaths.add("/system/etc/ctripPreInstalledInfo.dat");
                filepaths.add("/system/lib/libctripPreInstalledInfo.so");
            }
            // The first existing, non-empty file whose text parses as JSON wins, even without a
            // SourceID key, which then gives an empty string; a file that fails to parse moves on
            // to the next path.
            for (String filePath : filepaths) {
                File pre = new File(filePath);
                if (!pre.exists())
                    continue;
                String json = FileUtil.readFile(filePath);
                if (TextUtils.isEmpty(json))
                    continue;
                try {
                    sourceid = new JSONObject(json).optString("SourceID", "");
                    preFilePath = filePath;
                    break;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return sourceid;
    }

    private static String getSourceId() {
        String result = CtripConfig.SID_SELF + "";
        result = UserSettingUtil.getUserSetting(UserSettingUtil.OPTION_MSG_CHANNEL);
        LogUtil.e("Channel>>Base Application From DB result:" + result);
        // The stored setting is read first; an empty value or one equal to the self ID sends the
        // lookup to the channel file.
        if (StringUtil.emptyOrNull(result) || result.equalsIgnoreCase(CtripConfig.SID_SELF + "")) {
            result = ChannelUtil.getSourceId(FoundationContextHolder.getContext());
            LogUtil.e("Channel>>From File result:" + result);
            // Only a real, non-self file value is saved, along with its channel telephone unless
            // that equals the self telephone; the returned value may still be empty or the self
            // ID.
            if (!StringUtil.emptyOrNull(result) && !result.equalsIgnoreCase(CtripConfig.SID_SELF + "")) {
                // 写到DB
                LogUtil.e("Channel>>Write To DB result:" + result);
                UserSettingUtil.setUserSetting(UserSettingUtil.OPTION_MSG_CHANNEL, result);
                String telephone = ChannelUtil.getChannelTelephone(FoundationContextHolder.getContext());
                if (!CtripConfig.TELEPHONE_SELF.equalsIgnoreCase(telephone)) {
                    UserSettingUtil.setUserSetting(UserSettingUtil.OPTION_MSG_CHANNEL_PHONE, telephone);
                }
            }
        }
        return result;
    }

    public static boolean isGoogleChannel() {
        boolean result = false;
        // True only when the configured source ID integer equals 8965.
        if (CtripConfig.SOURCEID_INT - 8965 == 0)
            result = true;
        return result;
    }

    private static String tryGetPreSourceIdFromProp() {
        String filePath = "";
        try {
            // SystemProperties is a hidden class, so it is reached by reflection; any failure,
            // including a missing class, returns an empty path.
            Class propertyClass = Class.forName("android.os.SystemProperties");
            //反射调用系统隐藏API,读取系统属性
            Method get = propertyClass.getDeclaredMethod("get", String.class);
            String prop = (String) get.invoke(propertyClass, "ro.channelId.com.ctrip.appmarket");
            File pre = new File(prop);
            // The property value counts only when it names a file that exists.
            if(pre.exists()) {
                filePath = prop;
            }
        } catch (Exception e) {
        }
        return filePath;
    }
}
