/*
 * Runs developer previews that are started from a scanned link: the link is checked, its query
 * parameters are read, and the work is routed by the platform named in "_scanPlatform". React
 * Native, mini-app and custom-publish previews fetch a package list, wipe the product's local
 * module and start a preview download. Android hotfix previews do the same but first match the
 * package against the app's own build ID. MobileConfig previews fetch a JSON document and register
 * its first config entry. Every route reports through PreviewConfigCallback, mostly on the UI
 * thread; the only shared state is the key-value "crn_lock" set and the package database and
 * folders that deleteNameModule clears.
 */
package ctrip.android.devtools.url;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.http.CtripHTTPCallbackV2;
import ctrip.android.http.CtripHTTPClientV2;
import ctrip.android.http.CtripHttpFailure;
import ctrip.android.http.CtripHttpResponse;
import ctrip.android.pkg.Error;
import ctrip.android.pkg.PackageDBUtil;
import ctrip.android.pkg.PackageDownloader;
import ctrip.android.pkg.PackageInstallManager;
import ctrip.android.pkg.PackageListRequest;
import ctrip.android.pkg.PackageManager;
import ctrip.android.pkg.PackageModel;
import ctrip.android.pkg.PackageRequestListener;
import ctrip.android.pkg.util.PackageUtil;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.foundation.config.AppInfoConfig;
import ctrip.foundation.storage.CTKVStorage;
import ctrip.foundation.util.CtripURLUtil;
import ctrip.foundation.util.FileUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has only static members and is never instantiated here. In each method, when the PatchProxy
 * guard at the top reports the call as supported, its result replaces the method body.
 */
public class PackagePreViewManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Log tag for the MobileConfig response dump; it is read through getTag() so the anonymous
     * callbacks can reach it.
     */
    private static String TAG = "PackagePreViewManager";

    static String getTag() {
        return TAG;
    }

    /**
     * Package-private alias for isDeleteModel, so a mode of "delete", in any letter case, means
     * removal.
     */
    static boolean isDeleteAction(String mode) {
        return isDeleteModel(mode);
    }

    /**
     * Thin entry points that preView(String, Map, boolean, PreviewConfigCallback) uses to reach
     * the private per-platform handlers.
     */
    static void startMobileConfigPreview(String url, String bizType, PreviewConfigCallback callback) {
        newMCDMobileConfigHandle(url, bizType, callback);
    }

    static void startCrnPreview(String url, String bizType, boolean hasLock, PreviewConfigCallback callback) {
        preViewCrn(url, bizType, hasLock, callback);
    }

    /**
     * Resets a product to "not downloaded". It drops the cached package response, deletes the
     * module directory and its to-be-renamed-back directory when they exist, and saves an empty
     * package record. A missing folder is skipped rather than treated as an error.
     */
    public static void deleteNameModule(String name) {
        if (PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 16715, new Class[]{String.class}).isSupported) {
            return;
        }
        // The cached response is cleared first so that a later package lookup for this product
        // does not reuse the old result.
        PackageManager.removeCachedResponseForProduct(name);
        String path = PackageUtil.getHybridModuleDirectoryPath(name);
        if (new File(path).exists()) {
            FileUtil.deleteFolderAndFile(new File(path));
        }

        String toBeRenamedPath = PackageUtil.toBeRenamedBackPathForPackage(name);
        if (new File(toBeRenamedPath).exists()) {
            FileUtil.deleteFolderAndFile(new File(toBeRenamedPath));
        }

        // A record with empty pkgURL and pkgId, saved under the product name, stands in the
        // database for "no downloaded package".
        PackageModel model = new PackageModel();
        model.pkgURL = "";
        model.setPkgId("");
        model.productName = name;
        PackageDBUtil.saveDownloadedHybridPackageModel(model);
    }

    static void startHotfixPreview(String url) {
        preViewHotfix(url);
    }

    static void startMiniAppPreview(String url, String bizType, PreviewConfigCallback callback) {
        preViewMiniApp(url, bizType, callback);
    }

    /**
     * Builds a scan link that previewPacakge accepts. For example, buildId "123" and resType
     * "rn_foo" give a "url" parameter that decodes to a query carrying type=ReactNative,
     * buildId=123, env=FAT and channel=rn_foo. At the top level it sets _scanPlatform=ReactNative,
     * _moduleName=rn_foo and the only rnVersion that preView lets through.
     */
    public static String generateCRNPreviewUrl(String buildId, String resType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{buildId, resType}, null, changeQuickRedirect, true, 16718, new Class[]{String.class, String.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        // The inner query is percent-encoded, so its '&' and '=' stay inside the single "url"
        // parameter and do not split into top-level parameters.
        return "trip-dev://wireless/newMCD?url=http%3A%2F%2Fmcd.example%2Frestapi%2Fsoa2%2F15766%2FgetMcdPublishPreviewData%3Ftype%3DReactNative%26buildId%3D"
                + buildId + "%26env%3DFAT%26channel%3D" + resType + "&_scanPlatform=ReactNative&_moduleName=" + resType
                + "&rnVersion=0.77.1";
    }

    private static boolean isDeleteModel(String mode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mode}, null, changeQuickRedirect, true, 16712, new Class[]{String.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Case-insensitive comparison; equalsIgnoreCase on a null argument returns false, so a
        // missing mode means install rather than delete.
        return "delete".equalsIgnoreCase(mode);
    }

    /**
     * Fetches a MobileConfig preview document and stores its first abContentDetails entry as the
     * scanned override for bizType. It reports exactly one success or one failure per response.
     */
    private static void newMCDMobileConfigHandle(String url, String bizType, PreviewConfigCallback callback) {
        if (PatchProxy.proxy(new Object[]{url, bizType, callback}, null, changeQuickRedirect, true, 16713, new Class[]{String.class, String.class, PreviewConfigCallback.class}).isSupported) {
            return;
        }
        // An empty url fails at once, without any request being made.
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onFailed(url, PreViewEnum.MobileConfig.name(), bizType, "MCD MobileConfig failed, url is null");
            }
            return;
        }

        // Both HTTP callbacks call PreviewConfigCallback directly, on whatever thread the client
        // delivers them on. No UI-thread hop is made here.
        CtripHTTPClientV2.getInstance().asyncGet(url, null, new CtripHTTPCallbackV2() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onFailure(CtripHttpFailure exception) {
                if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 16726, new Class[]{CtripHttpFailure.class}).isSupported) {
                    return;
                }
                // A failure with no exception, or an exception with no inner cause, still reports,
                // just with an empty reason.
                if (callback != null) {
                    callback.onFailed(url, PreViewEnum.MobileConfig.name(), bizType, "MCD MobileConfig request failed:" + (exception == null || exception.getException() == null ? "" : exception.getException().getMessage()));
                }
            }

            @Override
            public void onResponse(CtripHttpResponse response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 16727, new Class[]{CtripHttpResponse.class}).isSupported) {
                    return;
                }
                try {
                    // A null response or body throws here and is reported through the catch block
                    // below as a data error.
                    ResponseBody responseBody = response.getResponse().body();
                    String responseText = new String(responseBody.bytes(), "utf-8");
                    JSONObject jb = new JSONObject(responseText);
                    // Stays true unless the full path result → data → abContentDetails[0] is
                    // present. Any missing level ends as one onFailed call, not silence.
                    boolean isDataInvalid = true;
                    // Each level is read back as a string and parsed again, so the payload nests
                    // JSON inside string fields.
                    if (jb.has("result")) {
                        String result = jb.getString("result");
                        JSONObject resultJb = new JSONObject(result);
                        if (resultJb.has("data")) {
                            String data = resultJb.getString("data");
                            JSONObject dataJb = new JSONObject(data);
                            if (dataJb.has("abContentDetails")) {
                                String abContentDetails = dataJb.getString("abContentDetails");
                                JSONArray ja = new JSONArray(abContentDetails);
                                // Only the first array element is used; any further entries are
                                // ignored.
                                if (ja.length() > 0 && ja.get(0) != null) {
                                    CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModel = JSON.parseObject(ja.get(0).toString(), CtripMobileConfigManager.CtripMobileConfigModel.class);
                                    // An entry with no configCategory takes bizType, so the stored
                                    // model always names the category it was registered under.
                                    if (StringUtil.isEmpty(mobileConfigModel.configCategory)) {
                                        mobileConfigModel.configCategory = bizType;
                                    }
                                    // Stores the entry re-serialized as JSON, under bizType. The
                                    // delete branch of preView clears the same slot by storing an
                                    // empty string.
                                    CtripMobileConfigManager.addQRCodeScanMobileConfigModel(bizType, JSON.toJSONString(mobileConfigModel));
                                    isDataInvalid = false;
                                    if (callback != null) {
                                        callback.onSuccess(url, PreViewEnum.MobileConfig.name(), bizType, false, "配置" + bizType + "已生效，请进入业务进行测试");
                                    }
                                }
                            }
                        }
                    }

                    // Runs after a success too, but isDataInvalid is false then, so a parsed
                    // response never gets both callbacks.
                    if (isDataInvalid) {
                        if (callback != null) {
                            callback.onFailed(url, PreViewEnum.MobileConfig.name(), bizType, "配置" + bizType + "数据异常，请联系相关团队");
                        }
                    }
                    // The raw response is logged only when parsing got this far without an
                    // exception.
                    LogUtil.e(getTag(), "newMCDMobileConfigHandle result is:" + responseText);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFailed(url, PreViewEnum.MobileConfig.name(), bizType, "配置" + bizType + "数据异常，请联系相关团队" + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Default path used by previewPacakge: results turn into toasts instead of going to a caller's
     * callback.
     */
    private static void preView(final String originUrl, final Map<String, String> segMap) {
        if (PatchProxy.proxy(new Object[]{originUrl, segMap}, null, changeQuickRedirect, true, 16709, new Class[]{String.class, Map.class}).isSupported) {
            return;
        }
        preView(originUrl, segMap, new PreviewConfigCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onSuccess(@Nullable String url, @Nullable String previewType, @Nullable String bizType, boolean isDelete, String tips) {
                if (PatchProxy.proxy(new Object[]{url, previewType, bizType, new Byte(isDelete ? (byte) 1 : (byte) 0), tips}, this, changeQuickRedirect, false, 16719, new Class[]{String.class, String.class, String.class, boolean.class, String.class}).isSupported) {
                    return;
                }
                // Success toasts show at once on the main thread; from any other thread they are
                // posted to the UI thread.
                if (ThreadUtils.isMainThread()) {
                    CommonUtil.showToast(tips);
                    return;
                }
                ThreadUtils.runOnUiThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16721, new Class[0]).isSupported) {
                            return;
                        }
                        CommonUtil.showToast(tips);
                    }
                });
            }

            @Override
            public void onFailed(@Nullable String url, @Nullable String previewType, @Nullable String bizType, String errorMsg) {
                if (PatchProxy.proxy(new Object[]{url, previewType, bizType, errorMsg}, this, changeQuickRedirect, false, 16720, new Class[]{String.class, String.class, String.class, String.class}).isSupported) {
                    return;
                }
                // Failures are always posted, through the runOnUiThread overload that also takes
                // 200, even when already on the main thread.
                ThreadUtils.runOnUiThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16722, new Class[0]).isSupported) {
                            return;
                        }
                        CommonUtil.showToast(errorMsg);
                    }
                }, 200);
            }
        });
    }

    /**
     * React Native preview. It asks for the package list behind originUrl, and on a non-empty list
     * takes element 0, clears the product locally, reports success and starts the preview
     * download. With needLock it also rewrites the IDs and records the product in the persisted
     * lock set.
     */
    private static void preViewCrn(final String originUrl, final String bizType, final boolean needLock, final PreviewConfigCallback callback) {
        if (PatchProxy.proxy(new Object[]{originUrl, bizType, new Byte(needLock ? (byte) 1 : (byte) 0), callback}, null, changeQuickRedirect, true, 16714, new Class[]{String.class, String.class, boolean.class, PreviewConfigCallback.class}).isSupported) {
            return;
        }
        // When the download-package switch returns true, only a failure is posted and no package
        // request is made.
        if (PackageManager.getDownloadPackageSwitch()) {
            ThreadUtils.runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16728, new Class[0]).isSupported) {
                        return;
                    }
                    if (callback != null) {
                        callback.onFailed(originUrl, PreViewEnum.ReactNative.name(), bizType, "当前包已关闭增量下载，请切换其他包");
                    }
                }
            });
            return;
        }

        // The listener below runs on whatever thread PackageListRequest delivers on. UI work is
        // posted explicitly.
        PackageListRequest.getPreviewPackageModelByURL(originUrl, new PackageRequestListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onPackageRequestCallback(final ArrayList<PackageModel> list, final Error error) {
                if (PatchProxy.proxy(new Object[]{list, error}, this, changeQuickRedirect, false, 16729, new Class[]{ArrayList.class, Error.class}).isSupported) {
                    return;
                }
                // An empty or null list skips the download entirely, and only a non-null error
                // produces a report.
                if (list != null && !list.isEmpty()) {
                    final PackageModel packageModel = list.get(0);
                    if (needLock) {
                        // Prefix the ids with "9" and remember the product in the persisted lock set
                        packageModel.setPkgId("9" + packageModel.getPkgId());
                        // For example, pkgId "1234" and buildId "88" become "91234" and "988". The
                        // rewritten values are the ones shown in the success message and passed to
                        // the downloader.
                        packageModel.setBuildId("9" + packageModel.getBuildId());
                        // A null set, meaning nothing stored yet, starts a new one. Adding a
                        // product that is already present leaves the set unchanged.
                        Set<String> locks = CTKVStorage.getInstance().getStringSet("CTEST", "crn_lock", null);
                        if (locks == null) {
                            locks = new HashSet<>();
                        }
                        locks.add(packageModel.productName);
                        CTKVStorage.getInstance().setStringSet("CTEST", "crn_lock", locks);
                        Log.e("devtool", "持久化lock：" + packageModel.productName);
                    }
                    // The module is deleted before the install-ignore mark and the download, so
                    // the preview package is fetched into an emptied module slot.
                    final String moduleName = packageModel.productName;
                    PackagePreViewManager.deleteNameModule(moduleName);
                    PackageInstallManager.addIgnoreInstallForProduct(moduleName);
                    // Success is posted before the download starts, so it means the download was
                    // requested, not that it finished.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16730, new Class[0]).isSupported) {
                                return;
                            }
                            if (callback != null) {
                                callback.onSuccess(originUrl, PreViewEnum.ReactNative.name(), bizType, false, String.format("预览下载成功: %s - %s", packageModel.productName, packageModel.getPkgId()));
                            }
                        }
                    });
                    // The downloader takes a list, so the single chosen model is wrapped in one.
                    ArrayList<PackageModel> resultList = new ArrayList<>();
                    resultList.add(packageModel);
                    PackageDownloader.getInstance().startDownloadHybridPackagesV2ForPreView(resultList);
                }
                // Checked even after a successful pick, so a list together with an error yields
                // both onSuccess and onFailed.
                ThreadUtils.runOnUiThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16731, new Class[0]).isSupported) {
                            return;
                        }
                        if (error != null) {
                            if (callback != null) {
                                callback.onFailed(originUrl, PreViewEnum.ReactNative.name(), bizType, error.desc);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Hotfix preview, which reports only through toasts. It picks the first package whose build ID
     * equals the app's own build ID, resets that product's database record, announces success and
     * starts the download.
     */
    private static void preViewHotfix(String url) {
        if (PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 16716, new Class[]{String.class}).isSupported) {
            return;
        }
        PackageListRequest.getPreviewPackageModelByURL(url, new PackageRequestListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onPackageRequestCallback(final ArrayList<PackageModel> list, final Error error) {
                if (PatchProxy.proxy(new Object[]{list, error}, this, changeQuickRedirect, false, 16732, new Class[]{ArrayList.class, Error.class}).isSupported) {
                    return;
                }
                PackageModel packageModel = null;
                // A null list, an empty list, or a list with no matching build ID all lead to the
                // mismatch toast and return.
                if (list != null) {
                    for (PackageModel pkgModel : list) {
                        // For example, packages with build IDs "100" and "101" when the app's
                        // build ID is "101" select the second. equals is called on the app's
                        // value, so a package with a null build ID never matches.
                        if (ctrip.android.basebusiness.env.Package.getPackageBuildID().equals(pkgModel.getBuildId())) {
                            packageModel = pkgModel;
                            break;
                        }
                    }
                }
                if (packageModel == null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16733, new Class[0]).isSupported) {
                                return;
                            }
                            CommonUtil.showToast(String.format("Hotfix预览下载失败，buildID不匹配: %s", ctrip.android.basebusiness.env.Package.getPackageBuildID()));
                        }
                    });
                    return;
                }

                final PackageModel finalPackageModel = packageModel;

                // Only the database record is reset here; unlike deleteNameModule, the cached
                // response and module folders are left in place.
                PackageModel delModel = new PackageModel();
                delModel.pkgURL = "";
                delModel.setPkgId("");
                delModel.productName = packageModel.productName;
                PackageDBUtil.saveDownloadedHybridPackageModel(delModel);

                ThreadUtils.runOnUiThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16734, new Class[0]).isSupported) {
                            return;
                        }
                        CommonUtil.showToast(String.format("Hotfix预览下载成功: %s - %s", finalPackageModel.productName, finalPackageModel.getPkgId()));
                    }
                });

                // Same single-item download as the other routes, started after the success toast
                // was posted.
                ArrayList<PackageModel> resultList = new ArrayList<>();
                resultList.add(packageModel);
                PackageDownloader.getInstance().startDownloadHybridPackagesV2ForPreView(resultList);
                // An error returned with a matching list still shows its description after the
                // success toast.
                ThreadUtils.runOnUiThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16735, new Class[0]).isSupported) {
                            return;
                        }
                        if (error != null) {
                            CommonUtil.showToast(error.desc);
                        }
                    }
                });
            }
        });
    }

    /**
     * Mini-app and custom-publish preview. It works like preViewCrn without the download switch
     * check, the lock handling or the install-ignore mark.
     */
    private static void preViewMiniApp(final String originUrl, final String bizType, final PreviewConfigCallback callback) {
        if (PatchProxy.proxy(new Object[]{originUrl, bizType, callback}, null, changeQuickRedirect, true, 16717, new Class[]{String.class, String.class, PreviewConfigCallback.class}).isSupported) {
            return;
        }
        PackageListRequest.getPreviewPackageModelByURL(originUrl, new PackageRequestListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onPackageRequestCallback(final ArrayList<PackageModel> list, final Error error) {
                if (PatchProxy.proxy(new Object[]{list, error}, this, changeQuickRedirect, false, 16736, new Class[]{ArrayList.class, Error.class}).isSupported) {
                    return;
                }
                // Only the first package is used, and the whole local module is cleared before the
                // download.
                if (list != null && list.size() > 0) {
                    final PackageModel packageModel = list.get(0);
                    PackagePreViewManager.deleteNameModule(packageModel.productName);

                    ThreadUtils.runOnUiThread(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16737, new Class[0]).isSupported) {
                                return;
                            }
                            if (callback != null) {
                                callback.onSuccess(originUrl, PreViewEnum.MiniApp.name(), bizType, false, String.format("MiniApp预览下载成功: %s - %s", packageModel.productName, packageModel.getPkgId()));
                            }
                        }
                    });

                    ArrayList<PackageModel> resultList = new ArrayList<>();
                    resultList.add(packageModel);
                    PackageDownloader.getInstance().startDownloadHybridPackagesV2ForPreView(resultList);
                }

                // Runs in every case; onFailed is called only when the request returned an error.
                ThreadUtils.runOnUiThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16738, new Class[0]).isSupported) {
                            return;
                        }
                        if (error != null) {
                            if (callback != null) {
                                callback.onFailed(originUrl, PreViewEnum.MiniApp.name(), bizType, error.desc);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Scan-link filter. It returns false, doing nothing, unless the link has the newMCD prefix,
     * mentions getMcdPublishPreviewData, and has both "_scanPlatform" and "url" parameters. True
     * means the preview was handed off; the actual result arrives later as a toast.
     */
    public static boolean previewPacakge(String scanUrl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{scanUrl}, null, changeQuickRedirect, true, 16708, new Class[]{String.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (StringUtil.isEmpty(scanUrl)) {
            return false;
        } else {
            // A plain prefix and substring test on the raw string, done before any parsing.
            if (!scanUrl.startsWith("trip-dev://wireless/newMCD")) {
                return false;
            } else if (!scanUrl.contains("getMcdPublishPreviewData")) {
                return false;
            } else {
                // Query values come back decoded from the Uri, so "url" holds the inner request
                // address ready to use.
                Uri uri = Uri.parse(scanUrl);
                Map<String, String> segMap = CtripURLUtil.getValueMap(uri);
                if (segMap == null || segMap.size() == 0) {
                    return false;
                }
                if (!segMap.containsKey("_scanPlatform")) {
                    return false;
                }
                if (!segMap.containsKey("url")) {
                    return false;
                }
                // Runs asynchronously, so the true below does not say the preview succeeded.
                PackagePreViewManager.preView(scanUrl, segMap);
            }
        }
        return true;
    }

    /**
     * Receives preview results. previewType is a PreViewEnum name, or null when the platform was
     * missing; isDelete is true only for the delete-mode outcomes.
     */
    public interface PreviewConfigCallback {
        void onSuccess(@Nullable String url, @Nullable String previewType, @Nullable String bizType, boolean isDelete, String tips);

        void onFailed(@Nullable String url, @Nullable String previewType, @Nullable String bizType, String errorMsg);
    }

    /**
     * Same as the four-argument overload with needLock false, so no IDs are prefixed and nothing
     * is added to the lock set.
     */
    public static void preView(String originUrl, Map<String, String> segMap, @Nullable PreviewConfigCallback callback) {
        if (PatchProxy.proxy(new Object[]{originUrl, segMap, callback}, null, changeQuickRedirect, true, 16710, new Class[]{String.class, Map.class, PreviewConfigCallback.class}).isSupported) {
            return;
        }
        preView(originUrl, segMap, false, callback);
    }

    /**
     * Validates the scan parameters on the calling thread, then routes on an IO thread by the
     * _scanPlatform value. A missing platform or url fails synchronously with bizType null. A
     * platform that matches no PreViewEnum name produces no callback at all.
     */
    public static void preView(String originUrl, final Map<String, String> segMap, final boolean needLock, @Nullable final PreviewConfigCallback callback) {
        if (PatchProxy.proxy(new Object[]{originUrl, segMap, new Byte(needLock ? (byte) 1 : (byte) 0), callback}, null, changeQuickRedirect, true, 16711, new Class[]{String.class, Map.class, Boolean.TYPE, PreviewConfigCallback.class}).isSupported) {
            return;
        }
        final String url = originUrl;
        final String mPreViewType = segMap.get("_scanPlatform");
        if (StringUtil.isEmpty(mPreViewType)) {
            if (callback != null) {
                callback.onFailed(url, mPreViewType, null, "no previewType");
            }
            return;
        }

        // The downloader routes receive this value with query parameters appended; the
        // MobileConfig route receives it unchanged.
        final String realDownloadUrl = segMap.get("url");
        if (StringUtil.isEmpty(realDownloadUrl)) {
            if (callback != null) {
                callback.onFailed(url, mPreViewType, null, "no url");
            }
            return;
        }

        // Everything below runs off the calling thread, including direct callback calls in the
        // MobileConfig delete branch and the ReactNative version failure.
        ThreadUtils.runOnIOThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16723, new Class[0]).isSupported) {
                    return;
                }
                // Appends with '&', so realDownloadUrl must already have a query. For example,
                // "…?type=MiniApp&buildId=7" becomes "…?type=MiniApp&buildId=7&versioncode=<inner
                // version code>&platform=2&appEnv=<network env name>".
                String fullUrl = String.format("%s&versioncode=%s&platform=2&appEnv=%s", realDownloadUrl, AppInfoConfig.getAppInnerVersionCode(),
                        Env.getNetworkEnvType().getName());
                // May be null; the delete branches then pass null to deleteNameModule or to the
                // config store.
                final String _moduleName = segMap.get("_moduleName");
                String mode = segMap.get("mode");
                if (mPreViewType.equals(PreViewEnum.ReactNative.name())) {
                    String rnVersion = segMap.get("rnVersion");
                    // Only the exact version string that generateCRNPreviewUrl writes is accepted;
                    // a missing rnVersion also fails here, before any delete or download.
                    if (!"0.77.1".equals(rnVersion)) {
                        if (callback != null) {
                            String errMsg = String.format("预览失败：预览二维码的RN版本为%s，应该扫0.77.1的RN增量(增量发布的App版本>=8.84.0)", rnVersion);
                            callback.onFailed(url, mPreViewType, null, errMsg);
                        }
                        return;
                    }
                    // Delete mode removes the module locally and reports success with isDelete
                    // true, without any network request.
                    if (isDeleteAction(mode)) {
                        PackagePreViewManager.deleteNameModule(_moduleName);
                        ThreadUtils.runOnUiThread(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;
                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16724, new Class[0]).isSupported) {
                                    return;
                                }
                                if (callback != null) {
                                    callback.onSuccess(url, mPreViewType, _moduleName, true, String.format("预览删除成功: %s", _moduleName));
                                }
                            }
                        });
                    } else {
                        // fullUrl goes to the package lookup, and _moduleName is reported as the
                        // bizType.
                        PackagePreViewManager.startCrnPreview(fullUrl, _moduleName, needLock, callback);
                    }
                } else if (mPreViewType.equals(PreViewEnum.AndroidHotfix.name())) {
                    // In delete mode the hotfix route does nothing and sends no callback.
                    if (!isDeleteAction(mode)) {
                        PackagePreViewManager.startHotfixPreview(fullUrl);
                    }
                } else if (mPreViewType.equals(PreViewEnum.MiniApp.name()) || mPreViewType.equals(PreViewEnum.CustomPublish.name())) {
                    // MiniApp and CustomPublish share the delete handling and the mini-app
                    // download path.
                    if (isDeleteAction(mode)) {
                        PackagePreViewManager.deleteNameModule(_moduleName);
                        ThreadUtils.runOnUiThread(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;
                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16725, new Class[0]).isSupported) {
                                    return;
                                }
                                if (callback != null) {
                                    callback.onSuccess(url, mPreViewType, _moduleName, true, String.format("预览删除成功: %s", _moduleName));
                                }
                            }
                        });
                    } else {
                        PackagePreViewManager.startMiniAppPreview(fullUrl, _moduleName, callback);
                    }
                } else if (mPreViewType.equals(PreViewEnum.MobileConfig.name())) {
                    if (isDeleteAction(mode)) {
                        // Storing an empty string under the module name clears the scanned config
                        // that newMCDMobileConfigHandle registers.
                        CtripMobileConfigManager.addQRCodeScanMobileConfigModel(_moduleName, "");
                        // Unlike the other delete branches, this success is sent straight from the
                        // IO thread instead of being posted to the UI thread.
                        if (callback != null) {
                            callback.onSuccess(url, mPreViewType, _moduleName, true, "已删除预览配置" + _moduleName);
                        }
                    } else {
                        // Gets realDownloadUrl rather than fullUrl, so no version, platform or
                        // environment parameters are added to the config request.
                        PackagePreViewManager.startMobileConfigPreview(realDownloadUrl, _moduleName, callback);
                    }
                }
            }
        });
    }

    /**
     * The constant names must match the _scanPlatform values exactly, since preView compares them
     * with name() and is case-sensitive.
     */
    public enum PreViewEnum {
        ReactNative, AndroidHotfix, MobileConfig, MiniApp, CustomPublish;
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
