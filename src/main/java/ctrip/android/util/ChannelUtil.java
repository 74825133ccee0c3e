/*
 * Works out which distribution channel the installed app belongs to (source id, telephone, voip
 * channel, alliance, OU, SID and market ids) from three places: a user setting, a JSON string kept
 * in SharedPreferences, and JSON text entries packed into the app's own APK under META-INF.
 * getChannelInfoFromChannelFile does the merging and keeps its first result in the static
 * channelInfo, so later lookups through getSourceId, getChannelTelephone, getVoipChannel and
 * getChannelInfo reuse it. A boolean preference keyed by the version code from getAppVersionCode
 * makes sure the APK's channel entry is applied once per version. Separately, an externally
 * supplied source id is held in memory and expires thirty minutes after it was set.
 */
package ctrip.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import ctrip.android.config.CtripConfig;
import ctrip.foundation.config.AppInfoConfig;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Channel信息工具类
 */
public class ChannelUtil {

    private static final String kDefaultPhone = CtripConfig.TELEPHONE_SELF; // 默认电话
    /**
     * String form of a numeric configuration constant; getChannelInfo and getSourceId compare ids
     * against it case-insensitively.
     */
    private static final String kDefaultSourceId = "" + CtripConfig.SID_SELF; // 默认SID
    private static final String kDefaultVoipChannel = ""; // 默认网络电话渠道ID
    /**
     * Cache for getAppVersionCode; because the cache check treats an empty value as absent, an APK
     * without a version code is read again on every call.
     */
    private static String grayVersionCode = "";
    private static final String FILE_NAME = "META-INF/channel"; // apk包中META-INF下的文件名（包含渠道信息）
    private static final String FILE_NAME_VERSIONCODE = "META-INF/channelEx"; // apk包中META-INF下的文件名(包含版本号信息)
    private static final String kChannelKey = "kChannelKey"; // SharedPreference的文件名
    private static final String kChannelInfoStringKey = "kChannelInfoStringKey";
    private static ChannelInfo channelInfo; // 渠道信息
    /**
     * Assigned only inside readTextFileFromZip and set back to null in its finally block, so it
     * holds nothing between calls.
     */
    private static ZipFile zipFile;

    private static String extSourceId = null;
    private static long extSourceIdWriteTimestamp = 0;
    /**
     * Thirty minutes in milliseconds: 1000 * 60 * 30 = 1,800,000.
     */
    private static final long EXT_SOURCEID_EXPIRE_TIME = (1000 * 60 * 30);


    /**
     * Plain mutable holder; every field starts as an empty string rather than null.
     */
    public static class ChannelInfo {
        public String sourceId = "";
        public String telephone = "";
        public String voipChannel = "";
        public String alianceId = "";
        public String ouId = "";
        public String sId = "";
        public String mktId = "";

        /**
         * 获得一个正常默认的ChannelInfo
         */
        public static ChannelInfo getDefaultChannelInfo() {
            // Builds a new object on each call, so callers may modify the result without affecting
            // the cached channelInfo.
            ChannelInfo info = new ChannelInfo();
            info.sourceId = kDefaultSourceId;
            info.telephone = kDefaultPhone;
            info.voipChannel = kDefaultVoipChannel;
            info.alianceId = "";
            info.ouId = "";
            info.sId = "";
            info.mktId = "";
            return info;
        }

        @Override
        public String toString() {
            return "sourceId:" + sourceId + ",telephone:" + telephone;
        }
    }


    /**
     * 获得渠道信息
     */
    public static ChannelInfo getChannelInfo(Context context) {
        // 需要先读数据库中的然后进行二次替换
        String sourceId = getSourceId(context);

        // When the resolved id is the default one, a fresh default object is returned and any
        // alliance, OU, SID or market ids read from the channel file are not included.
        if (kDefaultSourceId.equalsIgnoreCase(sourceId)) {
            return ChannelInfo.getDefaultChannelInfo();
        } else {
            // 取电话号码
            String telNum = getChannelTelephone(context);
            // 取voip渠道号
            String vocChannel = getVoipChannel(context);
            // 读取渠道信息文件
            ChannelInfo info = getChannelInfoFromChannelFile(context);
            // info is the shared cached object, so these assignments also change what later calls
            // to getChannelTelephone, getVoipChannel and this method see.
            info.sourceId = sourceId;
            info.voipChannel = vocChannel;
            info.telephone = telNum;

            return info;
        }
    }


    /**
     * 获得SourceId
     */
    public static String getSourceId(Context context) {
        String sourceId;
        // 通过数据库获得
        String dbSourceId = UserSettingUtil.getUserSetting(UserSettingUtil.OPTION_MSG_CHANNEL);
        // The stored user setting takes priority unless it is empty or equal to the default id; in
        // those cases the id comes from the merged channel file data.
        if (StringUtil.emptyOrNull(dbSourceId) || dbSourceId.equalsIgnoreCase(kDefaultSourceId)) {
            LogUtil.e("Channel>>getSourceId From DB file faild, read from Channel file");
            // 通过文件获得
            ChannelInfo info = getChannelInfoFromChannelFile(context);
            sourceId = info.sourceId;
        } else {
            LogUtil.e("Channel>>getSourceId From DB file:" + dbSourceId);
            // 普通sourceId,从数据库中读取
            sourceId = dbSourceId;
        }
        // Publishes the resolved id on every call, not only on the first one.
        AppInfoConfig.setSourceId(sourceId);
        return sourceId;
    }

    /**
     * 获得电话
     */
    public static String getChannelTelephone(Context context) {
        // After the first lookup this reads only the cached channelInfo and ignores context.
        ChannelInfo info = getChannelInfoFromChannelFile(context);
        return info.telephone;
    }

    /**
     * 获得Voip渠道
     */
    public static String getVoipChannel(Context context) {
        ChannelInfo info = getChannelInfoFromChannelFile(context);
        return info.voipChannel;
    }

    /**
     * 获取渠道包中的VersionCode
     */
    public static String getAppVersionCode(Context context) {
        // A null context yields an empty string and leaves grayVersionCode unchanged.
        if (context == null) return "";
        if (!StringUtil.emptyOrNull(grayVersionCode)) {
            return grayVersionCode;
        }
        String versionCode = "";
        // 从META-INF/channelEx文件中读取
        String channelString = readTextFileFromZip(context.getApplicationInfo().sourceDir, FILE_NAME_VERSIONCODE);
        if (!StringUtil.emptyOrNull(channelString)) {
            try {
                JSONObject jo = new JSONObject(channelString);
                // 查询版本号
                versionCode = jo.optString("VC");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        grayVersionCode = versionCode;

        return versionCode;
    }


    /**
     * json转成ChannelInfo
     */
    private static void convertJSONObjectToChannelInfo(JSONObject jo, ChannelInfo info) {
        // Quietly does nothing if either argument is null, leaving info as it was.
        if (jo == null || info == null) return;

        LogUtil.e("Channel>> convertJSONObjectToChannelInfo ==:" + jo.toString());
        // 电话格式: 默认电话,voip渠道号（逗号后为次级渠道的电话ID）
        String telString = jo.optString("TelePhone", kDefaultPhone);
        // For example "P,V" gives telephone "P" and voip channel "V"; "P" alone gives the default
        // voip channel; anything after the second comma is ignored.
        String[] telArray = telString.split(",");
        // 默认telephone
        info.telephone = telArray[0];
        // voip渠道
        if (telArray.length > 1) {
            info.voipChannel = telArray[1];
        } else {
            info.voipChannel = kDefaultVoipChannel;
        }
        // sourceId
        info.sourceId = jo.optString("SourceID", kDefaultSourceId);
        // AllianceId
        info.alianceId = jo.optString("AllianceID", "");
        // OUID
        info.ouId = jo.optString("OUID", "");
        // sId
        info.sId = jo.optString("SID", "");
        // mktId
        info.mktId = jo.optString("mktid", "");
    }


    /**
     * 读取zip包中的文本文件
     */
    private static String readTextFileFromZip(String zipfile, String entryPath) {
        // Returns null for an empty path or entry name, for a missing entry, and for any I/O
        // failure, since all exceptions are swallowed.
        if (entryPath == null || entryPath.length() == 0) return null;
        if (zipfile == null || zipfile.length() == 0) return null;

        LogUtil.e("channelInfo", "Start readTextFileFromZip " + zipfile);
        String stringData = null;
        try {
            zipFile = new ZipFile(zipfile);
            ZipEntry entry = zipFile.getEntry(entryPath);
            if (entry != null) {
                InputStream inputStream = null;
                InputStreamReader inputStreamReader = null;
                BufferedReader bufferedReader = null;
                try {

                    inputStream = zipFile.getInputStream(entry);
                    // No charset is given, so the platform default decoding applies.
                    inputStreamReader = new InputStreamReader(inputStream);
                    StringBuilder fullstringBuilder = new StringBuilder();
                    bufferedReader = new BufferedReader(inputStreamReader);
                    // readLine drops line terminators, so a multi-line entry is joined with no
                    // separators; JSON content is unaffected by this.
                    String currentPieceBuffer = bufferedReader.readLine();
                    while (currentPieceBuffer != null) {
                        fullstringBuilder.append(currentPieceBuffer);
                        currentPieceBuffer = bufferedReader.readLine();
                    }
                    stringData = new String(fullstringBuilder.toString());
                } catch (Exception e) {
                } finally {
                    try {
                        inputStream.close();
                        inputStreamReader.close();
                        bufferedReader.close();
                    } catch (Exception e) {
                    }
                }

            }
        } catch (Exception e) {
        } finally {
            try {
                if (zipFile != null) {
                    zipFile.close();
                }
            } catch (Exception e) {
            } finally {
                zipFile = null;
            }
        }
        LogUtil.e("channelInfo", "Read From channel file:" + stringData);

        return stringData;
    }

    /**
     * 从渠道文件中读取渠道信息
     */
    private static String readChannelInfoFromPackage(Context context) {
        // Reads the META-INF/channel entry of the installed APK as one string, or returns null.
        return readTextFileFromZip(context.getApplicationInfo().sourceDir, FILE_NAME);
    }


    /**
     * 判断一个字符串为空或者为null
     */
    public static boolean emptyOrNull(String string) {
        if (string == null || string.length() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 通过String获得json
     */
    private static JSONObject jsonObjectFromString(String string) {
        // Null or empty input, as well as malformed JSON, all return null instead of throwing.
        if (emptyOrNull(string)) return null;
        JSONObject jo = null;
        try {
            jo = new JSONObject(string);
        } catch (JSONException e) {
        }
        return jo;
    }


    /**
     * 将渠道信息写入到shared preference中
     */
    public static boolean writeChannelInfoToSharedPreference(Context context, String jsonString) {
        // Stores the string without parsing it and returns commit's result; a null context or
        // empty string returns false and writes nothing.
        if (context != null && !emptyOrNull(jsonString)) {
            SharedPreferences sharedPreference = context.getSharedPreferences(kChannelKey, Context.MODE_PRIVATE);
            if (sharedPreference != null) {
                // Only the persisted copy changes; an already cached channelInfo in this process
                // keeps its old values.
                return sharedPreference.edit().putString(kChannelInfoStringKey, jsonString).commit();
            }
        }
        return false;
    }

    /**
     * 获得校验的VersionCodeKey
     */
    private static String getCheckedChannelVersionKey(Context context) {
        // For example a version code of "805" gives "Channel_Checked_805"; an empty version code
        // gives "Channel_Checked_".
        String temp = "Channel_Checked_";
        return temp + getAppVersionCode(context);
    }


    /**
     * 读取渠道内容
     */
    private static ChannelInfo getChannelInfoFromChannelFile(Context context) {

        long start = System.currentTimeMillis();
        LogUtil.e("Channel>>getChannelInfoFromChannelFile invoked");

        // Once built, the cached object is returned for the rest of the process, and context is no
        // longer consulted.
        if (channelInfo != null) {
            return channelInfo;
        }

        ChannelInfo preferenceInfo = null;

        if (context != null) {
            String preferenceSourceId = "";

            // 首先读取SharedPreference
            SharedPreferences sharedPreference = context.getSharedPreferences(kChannelKey, Context.MODE_PRIVATE);
            if (sharedPreference != null) {
                // Missing key gives "", which skips parsing and leaves preferenceInfo null.
                String preferenceString = sharedPreference.getString(kChannelInfoStringKey, "");

                LogUtil.e("Channel>> channel info from sharedPreference" + preferenceString);
                if (!StringUtil.emptyOrNull(preferenceString)) {
                    JSONObject jo = jsonObjectFromString(preferenceString);
                    if (jo != null) {
                        preferenceInfo = new ChannelInfo();
                        convertJSONObjectToChannelInfo(jo, preferenceInfo);
                        preferenceSourceId = preferenceInfo.sourceId;
                    }
                }
            }

            // 通过查看是否check过判断用户是否更新过APK 没有更新过就用原包里的sharedpreference 更新过就用包里的
            String checkKey = getCheckedChannelVersionKey(context);
            // The flag is specific to the current version code, so a new APK version triggers one
            // fresh read of its channel entry.
            boolean isCheckedWithThisVersion = sharedPreference.getBoolean(checkKey, false);
            // The APK channel entry is consulted only until a parsable entry has been handled for
            // this version; a missing or invalid entry leaves the flag unset, so the next uncached
            // lookup tries again.
            if (!isCheckedWithThisVersion) {
                // 本版本尚未检查过，读取apk包中的渠道信息
                String apkChannelInfoString = readChannelInfoFromPackage(context);

                LogUtil.e("Channel>> channel info from apk package" + apkChannelInfoString);

                if (!StringUtil.emptyOrNull(apkChannelInfoString)) {
                    JSONObject jo = jsonObjectFromString(apkChannelInfoString);
                    ChannelInfo apkInfo = new ChannelInfo();
                    if (jo != null) {
                        convertJSONObjectToChannelInfo(jo, apkInfo);

                        SharedPreferences.Editor editor = sharedPreference.edit();
                        // The APK data replaces the stored data only when nothing was stored or
                        // both source ids match; otherwise the stored info is kept, but the
                        // version is still marked as checked.
                        if (StringUtil.emptyOrNull(preferenceSourceId) || preferenceSourceId.equalsIgnoreCase(apkInfo.sourceId)) {
                            // sharedPreference中没有sourceId或者此时sourceId相同的时候
                            // 写入SharedPreference中
                            preferenceInfo = apkInfo;
                            editor.putString(kChannelInfoStringKey, apkChannelInfoString);
                            LogUtil.e("Channel>> 没有sourceId或者sourceId相同, 设置apkChannelInfoString:" + apkChannelInfoString);
                        }
                        editor.putBoolean(checkKey, true);
                        editor.commit();
                    }
                }
            }
        }

        // 补全默认值
        if (preferenceInfo == null) {
            // No stored or APK data, or a null context, leads to an all-empty object that the
            // following steps fill with defaults.
            preferenceInfo = new ChannelInfo();
        }

        // Only telephone, voip channel and source id get defaults; the other ids stay empty when
        // absent.
        if (emptyOrNull(preferenceInfo.telephone)) {
            preferenceInfo.telephone = kDefaultPhone;
        }
        if (emptyOrNull(preferenceInfo.voipChannel)) {
            preferenceInfo.voipChannel = kDefaultVoipChannel;
        }
        if (emptyOrNull(preferenceInfo.sourceId)) {
            preferenceInfo.sourceId = kDefaultSourceId;
        }

        // Caches the result so that later calls skip both the preference and the APK reads.
        channelInfo = preferenceInfo;

        // Building the detailed timing and field log is skipped unless that logging mode is
        // enabled.
        if (LogUtil.xlgEnabled()) {
            StringBuilder sb = new StringBuilder();
            sb.append("Channel>>Read channelInfo use time:[").append(System.currentTimeMillis() - start)
                    .append("],sourceId:[").append(preferenceInfo.sourceId).append("],sid:[")
                    .append(preferenceInfo.sId).append("],telephone:[").append(preferenceInfo.telephone)
                    .append("],ouId:[").append(preferenceInfo.ouId).append("],alianceId:[")
                    .append(preferenceInfo.alianceId).append("],voipChannel:[").append(preferenceInfo.voipChannel)
                    .append("]");
            LogUtil.e(sb.toString());
        }
        return preferenceInfo;
    }

    /**
     * 获取外部设置的SourceId，超过有效期后清空
     */
    public static String getExtSourceId() {
        if (!StringUtil.emptyOrNull(extSourceId)) {
            // Expiry is checked only when the value is read. For example, a value set at time T is
            // returned until T + 1,800,000 ms and after that is replaced by "". A zero timestamp
            // never expires.
            if (extSourceIdWriteTimestamp > 0
                    && (System.currentTimeMillis() - extSourceIdWriteTimestamp) > EXT_SOURCEID_EXPIRE_TIME) {
                // 已经过期
                extSourceId = "";
            }
        }
        return extSourceId;
    }


    /**
     * 设置外部SourceId并记录写入时间
     */
    public static void setExtSourceId(String sourceId) {
        // Each call, including one that passes null or "", restarts the thirty-minute window.
        extSourceIdWriteTimestamp = System.currentTimeMillis();
        extSourceId = sourceId;
    }

}
