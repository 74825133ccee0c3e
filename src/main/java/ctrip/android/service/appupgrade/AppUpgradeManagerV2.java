/*
 * Checks the server for a newer app package, downloads a package file and starts a view intent for
 * it. checkUpgrade normalizes the environment, builds an AppUpgradeRequest that describes the app
 * and device, posts it through CTHTTPClient and reports the outcome to an AppUpgradeCallBackV2.
 * ignoreAPPVersion stores one version string in key-value storage, and isIngoredVersion compares a
 * version against it. downloadAPK hands a file to FileDownloaderManager and forwards its events,
 * and installApk opens the saved file with the APK MIME type. Each public static method first asks
 * PatchProxy and skips its own body when the call is reported supported.
 */
package ctrip.android.service.appupgrade;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.FoundationLibConfig;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.config.AppInfoConfig;
import ctrip.foundation.filedownloader.DownloadProgressListener;
import ctrip.foundation.filedownloader.FileDownloaderManager;
import ctrip.foundation.storage.CTKVStorage;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.FileUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.io.File;
import java.util.Map;

public class AppUpgradeManagerV2 {
    /**
     * These are the one key-value domain and key that hold the single ignored version;
     * ignoreAPPVersion writes it and isIngoredVersion reads it.
     */
    private static final String AppUpgradeSPName = "AppUpgradeSP";
    private static final String IgnoreVersionKey = "ignoreVersion";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the same path that AppUpgradeRequest.getPath returns, and checkUpgrade sends to this
     * constant, not to getPath.
     */
    private static final String prdUrl = "15766/json/getChannelPackage";
    private static final String tag = "AppUpgradeManager";

    @ProguardKeep
    public static class AppUpgradeRequest {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String apiLevel;
        public String appId;
        public String channelId;
        /**
         * channelVersion is the version number the caller passed to checkUpgrade.
         */
        public long channelVersion;
        public String cpuArch;
        public Map<String, String> cpuInfo;
        public String env;
        public int grayVersionCode;
        public String lang;
        public String oSVersion;
        String platform;
        public String phoneModel;
        public String phonebrand;
        public String version;
        /**
         * Only the four-argument constructor can set this to true.
         */
        public boolean userCheck = false;

        public String getPath() {
            return "15766/json/getChannelPackage";
        }

        public AppUpgradeRequest(String envS, String channel, long versionTmp, boolean checkBreent) {
            // The three-argument constructor resets userCheck to false, so it has to be assigned
            // after the chained call.
            this(envS, channel, versionTmp);
            this.userCheck = checkBreent;
        }

        public AppUpgradeRequest(String envS, String channel, long versionTmp) {
            // All of these first values are overwritten below. A null app id or locale ends up as
            // an empty string, while version and env are copied without a null guard.
            this.appId = "99999999";
            this.version = "";
            this.platform = "android";
            this.channelId = "";
            this.channelVersion = 0;
            this.lang = "";
            this.env = "";
            this.apiLevel = "";
            this.userCheck = false;
            this.appId = AppUpgradeManagerV2.getNonNullString(AppInfoConfig.getAppId());
            this.version = AppInfoConfig.getAppInnerVersionCode();
            this.platform = "android";
            this.channelId = AppUpgradeManagerV2.getNonNullString(channel);
            this.lang = AppUpgradeManagerV2.getNonNullString(FoundationLibConfig.getBaseInfoProvider().getLocale());
            this.env = envS;
            // apiLevel and oSVersion both carry SDK_INT as text, for example "33".
            int sdk = Build.VERSION.SDK_INT;
            this.apiLevel = String.valueOf(sdk);
            this.channelVersion = versionTmp;
            this.oSVersion = String.valueOf(sdk);
            this.phoneModel = DeviceUtil.getDeviceModel();
            this.phonebrand = Build.BRAND;
            this.cpuInfo = DeviceUtil.getCPUInfo();
            // SUPPORTED_ABIS is joined with ';', with the most preferred ABI first.
            this.cpuArch = AppUpgradeManagerV2.getJoinedString(Build.SUPPORTED_ABIS);
        }
    }

    @ProguardKeep
    public static class AppUpgradeResponse {
        public ChannelPackage channelPackage;
    }

    /**
     * Maps null to "" and returns any other string unchanged; getNonNullString only forwards to
     * it.
     */
    private static String getStringValue(String value) {
        if (value == null) {
            return "";
        }
        return value;
    }

    static String getNonNullString(String value) {
        return getStringValue(value);
    }

    /**
     * Joins with ';' and no trailing separator. {"arm64-v8a", "x86_64"} gives "arm64-v8a;x86_64",
     * one element gives just that element, and null or empty gives "".
     */
    private static String getStringFromArray(String[] arr) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{arr}, null, changeQuickRedirect, true, 27165, new Class[]{String[].class});
        if (patch.isSupported) {
            return (String) patch.result;
        }
        StringBuilder result = new StringBuilder("");
        if (!(arr == null || arr.length <= 0)) {
            result.append(arr[0]);
            for (int i = 1; i < arr.length; i++) {
                result.append(";" + arr[i]);
            }
        }
        return result.toString();
    }

    static String getJoinedString(String[] arr) {
        return getStringFromArray(arr);
    }

    /**
     * Forwards with userCheck false; the next overload normalizes the env code.
     */
    public static void checkUpgrade(String envS, String channelId, long version, AppUpgradeCallBackV2 appUpgradeCallBack) {
        Object[] params = {envS, channelId, new Long(version), appUpgradeCallBack};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[4];
        paramTypes[3] = AppUpgradeCallBackV2.class;
        paramTypes[2] = Long.TYPE;
        paramTypes[0] = String.class;
        paramTypes[1] = String.class;
        if (PatchProxy.proxy(params, null, redirect, true, 27167, paramTypes).isSupported) {
            return;
        }
        checkUpgrade(envS, channelId, version, false, appUpgradeCallBack);
    }

    /**
     * Maps the caller's env code to the server's names: "PRD" becomes "PROD", UAT and FAT pass
     * through, and anything else, including null, becomes "PROD".
     */
    public static void checkUpgrade(String envS, String channelId, long version, boolean userCheck, AppUpgradeCallBackV2 appUpgradeCallBack) {
        String environment;
        // userCheck is boxed as a Byte of 1 or 0 for the proxy call.
        if (PatchProxy.proxy(new Object[]{envS, channelId, new Long(version), new Byte(userCheck ? (byte) 1 : (byte) 0), appUpgradeCallBack}, null, changeQuickRedirect, true, 27168, new Class[]{String.class, String.class, Long.TYPE, Boolean.TYPE, AppUpgradeCallBackV2.class}).isSupported) {
            return;
        }
        // The comparisons are case-sensitive, so "prd" or "uat" also fall through to "PROD".
        if ("PRD".equals(envS)) {
            environment = "PROD";
        } else if ("UAT".equals(envS)) {
            environment = "UAT";
        } else if ("FAT".equals(envS)) {
            environment = "FAT";
        } else {
            environment = "PROD";
        }
        checkUpgrade(new AppUpgradeRequest(environment, channelId, version, userCheck), appUpgradeCallBack);
    }

    /**
     * Returns at once. The callback is invoked from onResponse or onError, and appUpgradeCallBack
     * must not be null, because both paths call it without a check.
     */
    public static void checkUpgrade(AppUpgradeRequest request, AppUpgradeCallBackV2 appUpgradeCallBack) {
        if (!PatchProxy.proxy(new Object[]{request, appUpgradeCallBack}, null, changeQuickRedirect, true, 27166, new Class[]{AppUpgradeRequest.class, AppUpgradeCallBackV2.class}).isSupported) {
            CTHTTPClient.getInstance().sendRequest(CTHTTPRequest.buildHTTPRequest(prdUrl, request, AppUpgradeResponse.class), new CTHTTPCallback<AppUpgradeResponse>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(CTHTTPResponse<AppUpgradeResponse> response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 27174, new Class[]{CTHTTPResponse.class}).isSupported) {
                        // Any non-null response counts as success, even when responseBean is null,
                        // which the log then shows as "jsonObject is null".
                        if (response != null) {
                            String jsonString;
                            if (response.responseBean != null) {
                                jsonString = JSON.toJSONString(response.responseBean);
                            } else {
                                jsonString = "jsonObject is null";
                            }
                            LogUtil.d(AppUpgradeManagerV2.tag, " onSuccess =" + jsonString);
                            AppUpgradeResponse data = (AppUpgradeResponse) response.responseBean;
                            if (!(data == null || data.channelPackage == null)) {
                                AppUpgradeManagerV2.isVersionIgnored(data.channelPackage.versionCode);
                            }
                            appUpgradeCallBack.doAppUpgradeCallBack(true, response.responseBean);
                            return;
                        }
                        // A null response is reported as failure with no data.
                        appUpgradeCallBack.doAppUpgradeCallBack(false, null);
                    }
                }

                @Override
                public void onError(CTHTTPError error) {
                    String msg = "";
                    if (!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 27175, new Class[]{CTHTTPError.class}).isSupported) {
                        // The callback runs before the message is logged, and msg stays empty when
                        // the error or its exception is null.
                        appUpgradeCallBack.doAppUpgradeCallBack(false, null);
                        if (!(error == null || error.exception == null)) {
                            msg = error.exception.getMessage();
                        }
                        LogUtil.e(AppUpgradeManagerV2.tag, " onFailure =" + msg);
                    }
                }
            });
        }
    }

    /**
     * A null or empty version is not stored, so an earlier ignored version stays; any other value
     * replaces it, because only one is kept.
     */
    public static void ignoreAPPVersion(String version) {
        if (!PatchProxy.proxy(new Object[]{version}, null, changeQuickRedirect, true, 27169, new Class[]{String.class}).isSupported && !StringUtil.emptyOrNull(version)) {
            CTKVStorage.getInstance().setString(AppUpgradeSPName, IgnoreVersionKey, version);
        }
    }

    /**
     * Returns true only when version is non-empty and equal to the stored one. Example: stored
     * "8.5" and version "8.5" give true, while "8.6" gives false; with nothing stored, the default
     * "" never equals a non-empty version.
     */
    private static boolean isIngoredVersion(String version) {
        Object[] params = {version};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[1];
        // matches starts true and is cleared on a mismatch; it is only read when version is
        // non-empty.
        boolean matches = true;
        paramTypes[0] = String.class;
        PatchProxyResult proxy = PatchProxy.proxy(params, null, redirect, true, 27173, paramTypes);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        boolean isIgnored = false;
        if (!StringUtil.emptyOrNull(version)) {
            if (!CTKVStorage.getInstance().getString(AppUpgradeSPName, IgnoreVersionKey, "").equals(version)) {
                matches = false;
            }
            isIgnored = matches;
        }
        return isIgnored;
    }

    static boolean isVersionIgnored(String version) {
        return isIngoredVersion(version);
    }

    /**
     * Passes a null directory, so the default external directory is used.
     */
    public static void downloadAPK(String fileName, String md5, AppDownloadCallBack downloadCallBack) {
        if (!PatchProxy.proxy(new Object[]{fileName, md5, downloadCallBack}, null, changeQuickRedirect, true, 27170, new Class[]{String.class, String.class, AppDownloadCallBack.class}).isSupported) {
            downloadAPK(fileName, md5, null, downloadCallBack);
        }
    }

    public static void downloadAPK(String fileName, String md5, String pathDir, AppDownloadCallBack downloadCallBack) {
        String pathD;
        // A null or empty fileName or a null callback makes the call return without any callback.
        if (!PatchProxy.proxy(new Object[]{fileName, md5, pathDir, downloadCallBack}, null, changeQuickRedirect, true, 27171, new Class[]{String.class, String.class, String.class, AppDownloadCallBack.class}).isSupported && !StringUtil.emptyOrNull(fileName) && downloadCallBack != null) {
            FileDownloaderManager instance = FileDownloaderManager.getInstance();
            Context context = FoundationContextHolder.getContext();
            StringBuilder sb = new StringBuilder();
            // The saved name is the MD5 of fileName's bytes in the platform default charset plus
            // ".xml", so the same fileName always maps to the same saved name.
            sb.append(StringUtil.getMD5(fileName.getBytes()));
            sb.append(".xml");
            String saveFilePath = sb.toString();
            // The default directory gets a trailing separator appended, while a given pathDir is
            // passed as is.
            if (StringUtil.emptyOrNull(pathDir)) {
                pathD = FileUtil.getExternalDirPath() + File.separator;
            } else {
                pathD = pathDir;
            }
            // The listener forwards each event to downloadCallBack unchanged; onDownloadSize maps
            // to onDownloadingSize and onSetUbtData maps to onLogUbt.
            instance.download(context, saveFilePath, pathD, fileName, md5, new DownloadProgressListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDownLoadFail() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27178, new Class[0]).isSupported) {
                        downloadCallBack.onDownloadFail();
                    }
                }

                @Override
                public void onDownloadFinish(String downloadUrl) {
                    if (!PatchProxy.proxy(new Object[]{downloadUrl}, this, changeQuickRedirect, false, 27177, new Class[]{String.class}).isSupported) {
                        downloadCallBack.onDownloadFinish(downloadUrl);
                    }
                }

                @Override
                public void onDownloadSize(int received, int total) {
                    Object[] params = {new Integer(received), new Integer(total)};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    Class[] paramTypes = new Class[2];
                    paramTypes[0] = Integer.TYPE;
                    paramTypes[1] = Integer.TYPE;
                    if (!PatchProxy.proxy(params, this, redirect, false, 27176, paramTypes).isSupported) {
                        downloadCallBack.onDownloadingSize(received, total);
                    }
                }

                @Override
                public void onSetUbtData(String data, Map<String, String> log) {
                    if (!PatchProxy.proxy(new Object[]{data, log}, this, changeQuickRedirect, false, 27179, new Class[]{String.class, Map.class}).isSupported) {
                        downloadCallBack.onLogUbt(data, log);
                    }
                }
            });
        }
    }

    /**
     * A null or empty path does nothing. Any exception from building or starting the intent is
     * printed and swallowed, so the caller gets no sign of failure.
     */
    public static void installApk(String path) {
        if (!PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 27172, new Class[]{String.class}).isSupported && !StringUtil.emptyOrNull(path)) {
            try {
                // A view intent with the APK MIME type is what routes the file to the package
                // installer.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(FileUtil.getFileUri(new File(path)), "application/vnd.android.package-archive");
                // FLAG_ACTIVITY_NEW_TASK is required when starting from a non-Activity context;
                // the other two grant read and write URI permission to the installer.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // addFlags ORs onto what setFlags set; setFlags replaces all flags, so running it
                // after these would drop the URI grants.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                FoundationContextHolder.getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
