/*
 * Reads video-upload limits and switches from the "ctVideoUploadBaseConfig" mobile-config
 * category, and falls back to fixed defaults when the category, its JSON or a key is absent.
 * Per-business values live in objects of the "buVideoUploadBitrateConfigs" array. They are matched
 * by a case-insensitive "bizType" and tried before the top-level keys of the same JSON. Every
 * getter first calls the Robust PatchProxy and returns its result unchanged when the call is
 * reported as supported. Config is fetched again on each call, and the getters keep no parsed copy
 * of their own.
 */
package ctrip.business.videoupload.manager;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.service.clientinfo.ClientID;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.foundation.config.AppInfoConfig;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 视频上传配置管理类
 */
public class VideoUploadMobileConfigManager {

    /**
     * Passed to every PatchProxy.proxy call below, together with a per-method id and the call's
     * arguments.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Can be passed as bizType to the per-business getters, where it matches "bizType" entries
     * ignoring case.
     */
    public static final String BIZ_TYPE_TRIPSHOOT = "tripshoot";

    /**
     * Starts at -1 and is written only by setMaxVideoBitrate1080PForce.
     */
    private static int maxVideoBitrate1080PForce = -1;

    /**
     * 720P fallback in kbps, used both when nothing is configured and when a matched business
     * entry lacks the 720p key.
     */
    private static final int MAX_VIDEO_UPLOAD_BITRATE_720P_DEFAULT = 5000;

    /**
     * 1080P fallback in kbps, applied in the same cases as the 720P one.
     */
    private static final int MAX_VIDEO_UPLOAD_BITRATE_1080P_DEFAULT = 7000;

    /**
     * Used whenever the configured 540p value is missing, zero or negative.
     */
    private static final int MAX_VIDEO_UPLOAD_BITRATE_540P = 2000;

    /**
     * Used whenever the configured 480p value is missing, zero or negative.
     */
    private static final int MAX_VIDEO_UPLOAD_BITRATE_480P = 1500;

    /**
     * Fallback compression threshold in megabytes for getMaxVideoUploadCompressSize.
     */
    private static final int MAX_VIDEO_UPLOAD_COMPRESS_SIZE_MB = 20;

    /**
     * 服务端实时转码720P最大码率（各业务设置不同，如果没有则取default）单位kbps
     */
    public static int get720PMaxVideoUploadBitrate(String bizType) {
        // The lookup order is the matching business entry, then the top-level key, then 5000 kbps;
        // a supported patch result skips all of it.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bizType}, null, changeQuickRedirect, true, 42305, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager.getMobileConfigModelByCategory("ctVideoUploadBaseConfig");
        if (configModel != null) {
            JSONObject configJSON = configModel.configJSON();
            if (configJSON != null) {
                JSONArray videoUploadBitrateConfigArray = configJSON.optJSONArray("buVideoUploadBitrateConfigs");
                // A null or empty bizType skips the per-business search and goes straight to the
                // top-level key.
                if (videoUploadBitrateConfigArray != null && !TextUtils.isEmpty(bizType)) {
                    for (int i = 0; i < videoUploadBitrateConfigArray.length(); i++) {
                        JSONObject jsonObject = videoUploadBitrateConfigArray.optJSONObject(i);
                        if (jsonObject != null) {
                            String currentBizType = jsonObject.optString("bizType");
                            // The first entry whose bizType matches ignoring case wins, so
                            // "TripShoot" matches an entry holding "tripshoot", and later entries
                            // with the same bizType are never read.
                            if (bizType.equalsIgnoreCase(currentBizType)) {
                                // A matched entry without the key yields 5000, not the top-level
                                // value, so a business entry must carry every key it means to set;
                                // a configured 0 or negative value is returned as is.
                                return jsonObject.optInt("720pMaxVideoUploadBitrate", MAX_VIDEO_UPLOAD_BITRATE_720P_DEFAULT);
                            }
                        }
                    }
                }
                // Reached when there is no array or no entry matches; for example, a top-level
                // value of 6000 with no matching entry returns 6000.
                return configJSON.optInt("720pMaxVideoUploadBitrate", MAX_VIDEO_UPLOAD_BITRATE_720P_DEFAULT);
            }
        }
        return MAX_VIDEO_UPLOAD_BITRATE_720P_DEFAULT;
    }

    /**
     * 服务端实时转码1080P最大码率（各业务设置不同，如果没有则取default）单位kbps
     */
    public static int get1080PMaxVideoUploadBitrate(String bizType) {
        // The lookup is the same as for 720P but uses the 1080p key; a matched entry lacking the
        // key gives 7000 even when the top level sets another value.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bizType}, null, changeQuickRedirect, true, 42306, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Reads the same category as the 720P getter, so both bitrates for a business come from
        // one array entry.
        CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager.getMobileConfigModelByCategory("ctVideoUploadBaseConfig");
        if (configModel != null) {
            JSONObject commonConfigJSON = configModel.configJSON();
            if (commonConfigJSON != null) {
                JSONArray buVideoUploadBitrateConfigsArray = commonConfigJSON.optJSONArray("buVideoUploadBitrateConfigs");
                if (buVideoUploadBitrateConfigsArray != null && !TextUtils.isEmpty(bizType)) {
                    for (int i = 0; i < buVideoUploadBitrateConfigsArray.length(); i++) {
                        JSONObject jsonObject = buVideoUploadBitrateConfigsArray.optJSONObject(i);
                        if (jsonObject != null) {
                            String currentBizType = jsonObject.optString("bizType");
                            if (bizType.equalsIgnoreCase(currentBizType)) {
                                return jsonObject.optInt("1080pMaxVideoUploadBitrate", MAX_VIDEO_UPLOAD_BITRATE_1080P_DEFAULT);
                            }
                        }
                    }
                }
                return commonConfigJSON.optInt("1080pMaxVideoUploadBitrate", MAX_VIDEO_UPLOAD_BITRATE_1080P_DEFAULT);
            }
        }
        return MAX_VIDEO_UPLOAD_BITRATE_1080P_DEFAULT;
    }

    /**
     * 服务端实时转码480P最大码率（如果没有则取default）单位kbps
     */
    public static int get480PMaxVideoUploadBitrate() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 42307, new Class[0]);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Starts at 0, so a missing category or JSON falls through to the default below; optInt
        // also gives 0 for an absent key.
        int maxVideoUploadBitrate = 0;
        CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager.getMobileConfigModelByCategory("ctVideoUploadBaseConfig");
        if (configModel != null) {
            JSONObject configJSON = configModel.configJSON();
            if (configJSON != null) {
                maxVideoUploadBitrate = configJSON.optInt("480pMaxVideoUploadBitrate");
            }
        }
        // Any value of zero or less counts as unset, so a configured 0 or -1 yields 1500 kbps;
        // positive values pass through unchanged.
        return maxVideoUploadBitrate <= 0 ? MAX_VIDEO_UPLOAD_BITRATE_480P : maxVideoUploadBitrate;
    }

    /**
     * 服务端实时转码540P最大码率（如果没有则取default）单位kbps
     */
    public static int get540PMaxVideoUploadBitrate() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 42308, new Class[0]);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        int maxVideoUploadBitrate = 0;
        CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager.getMobileConfigModelByCategory("ctVideoUploadBaseConfig");
        if (configModel != null) {
            JSONObject configJSON = configModel.configJSON();
            if (configJSON != null) {
                // There is no per-business lookup here; only the top-level key is read.
                maxVideoUploadBitrate = configJSON.optInt("540pMaxVideoUploadBitrate");
            }
        }
        // As with 480P, a non-positive value yields the 2000 kbps default.
        return maxVideoUploadBitrate <= 0 ? MAX_VIDEO_UPLOAD_BITRATE_540P : maxVideoUploadBitrate;
    }

    /**
     * 视频压缩大小阈值(MB)（各业务设置不同，如果没有则取default）
     */
    public static int getMaxVideoUploadCompressSize(String bizType) {
        // Reads the same buVideoUploadBitrateConfigs array as the bitrate getters, so one business
        // entry can hold both its bitrates and its compression threshold.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bizType}, null, changeQuickRedirect, true, 42311, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager.getMobileConfigModelByCategory("ctVideoUploadBaseConfig");
        if (configModel != null) {
            JSONObject configJSON = configModel.configJSON();
            if (configJSON != null) {
                JSONArray buVideoUploadBitrateConfigsArray = configJSON.optJSONArray("buVideoUploadBitrateConfigs");
                if (buVideoUploadBitrateConfigsArray != null && !TextUtils.isEmpty(bizType)) {
                    for (int i = 0; i < buVideoUploadBitrateConfigsArray.length(); i++) {
                        JSONObject jsonObject = buVideoUploadBitrateConfigsArray.optJSONObject(i);
                        if (jsonObject != null) {
                            String currentBizType = jsonObject.optString("bizType");
                            if (bizType.equalsIgnoreCase(currentBizType)) {
                                // A matched entry without this key gives 20 MB even if the top
                                // level sets another value.
                                return jsonObject.optInt("maxVideoUploadCompressSize", MAX_VIDEO_UPLOAD_COMPRESS_SIZE_MB);
                            }
                        }
                    }
                }
                // Reached when bizType is empty or unmatched; unlike the 480P/540P getters, a
                // configured 0 here is returned as 0.
                return configJSON.optInt("maxVideoUploadCompressSize", MAX_VIDEO_UPLOAD_COMPRESS_SIZE_MB);
            }
        }
        return MAX_VIDEO_UPLOAD_COMPRESS_SIZE_MB;
    }

    /**
    * 是否使用新的写入文件逻辑，默认true
    */
    public static boolean isUseNewWriteToLogic() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 42312, new Class[0]);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager.getMobileConfigModelByCategory("ctVideoUploadBaseConfig");
        if (configModel != null) {
            JSONObject configJSON = configModel.configJSON();
            if (configJSON != null) {
                // Defaults to true both for an absent key and when no config is loaded, so only an
                // explicit false turns the new logic off.
                return configJSON.optBoolean("isUseNewWriteToLogic", true);
            }
        }
        return true;
    }

    /**
     * 配置一些终端 不压缩只转码上传
     */
    public static boolean isUserWithoutCompress(String bizType) {
        // Returns true only when the current client or user is listed under a matching entry of
        // "buUserWithoutCompressConfigs"; any missing piece gives false.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bizType}, null, changeQuickRedirect, true, 42310, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager.getMobileConfigModelByCategory("ctVideoUploadBaseConfig");
        if (configModel != null) {
            JSONObject configJSON = configModel.configJSON();
            if (configJSON != null) {
                JSONArray buUserWithoutCompressConfigsArray = configJSON.optJSONArray("buUserWithoutCompressConfigs");
                if (buUserWithoutCompressConfigsArray != null && !TextUtils.isEmpty(bizType)) {
                    // Both ids are fetched once per call, and only when there is an array and a
                    // bizType to search.
                    String cid = ClientID.getClientID();
                    String uid = AppInfoConfig.getUserId();
                    for (int i = 0; i < buUserWithoutCompressConfigsArray.length(); i++) {
                        JSONObject jsonObject = buUserWithoutCompressConfigsArray.optJSONObject(i);
                        if (jsonObject != null) {
                            String currentBizType = jsonObject.optString("bizType");
                            // No return follows an unmatched user list, so every entry with the
                            // same bizType is searched, unlike the bitrate getters.
                            if (bizType.equalsIgnoreCase(currentBizType)) {
                                JSONArray userListArray = jsonObject.optJSONArray("userList");
                                if (userListArray != null) {
                                    for (int j = 0; j < userListArray.length(); j++) {
                                        JSONObject userObject = userListArray.optJSONObject(j);
                                        if (userObject != null) {
                                            // Each user object is checked by client id first and
                                            // then by user id. An empty id is never compared, so
                                            // an entry without "cid", which reads as an empty
                                            // string, cannot match a device that has no client id.
                                            if (!TextUtils.isEmpty(cid) && cid.equalsIgnoreCase(userObject.optString("cid"))) {
                                                return true;
                                            } else if (!TextUtils.isEmpty(uid) && uid.equalsIgnoreCase(userObject.optString("uid"))) {
                                                return true;
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }
        return false;
    }

    /**
     * 是否全量都不需要压缩
     */
    public static boolean isWithoutCompress() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 42309, new Class[0]);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager.getMobileConfigModelByCategory("ctVideoUploadBaseConfig");
        if (configModel != null) {
            JSONObject configJSON = configModel.configJSON();
            if (configJSON != null) {
                // optBoolean with no default gives false for an absent key, which is the same as
                // the result when no config is loaded.
                return configJSON.optBoolean("withoutCompress");
            }
        }
        return false;
    }


    /**
     * Stores the value as given, with no range check.
     */
    public static void setMaxVideoBitrate1080PForce(int force) {
        maxVideoBitrate1080PForce = force;
    }

}
