/*
 * Looks up the package builds listed for a build id on a release-info service, then downloads and
 * installs a chosen one as a full hybrid package. fetchPkgInfoDatasByBuildId makes an async GET
 * and parses the JSON into PackageDevModel entries, keeping only Android or All platforms. It
 * hands them to FetchPackageDataCallBack. downloadPackageAndInstall takes one such model, streams
 * the download to a zip through saveResponseBytes, then runs installFullPackageWithPath, which
 * unzips into a temporary directory and renames the result into place. Every callback is posted to
 * the main handler, so callers may update UI directly inside them.
 */
package ctrip.android.pkg.util;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.http.CtripHTTPCallbackV2;
import ctrip.android.http.CtripHTTPClientV2;
import ctrip.android.http.CtripHttpFailure;
import ctrip.android.http.CtripHttpResponse;
import ctrip.android.pkg.PackageError;
import ctrip.android.pkg.PackageModel;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.config.AppInfoConfig;
import ctrip.foundation.util.FileUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PackageDebugUtil {

    private static final String URL_PKGINFO = "http://release.example/publish/releaseInfo/queryByBuildId/";

    /**
     * Log tag used for every LogUtil call in this class.
     */
    private static final String tag = "PackageDownload_PackageDebugUtil";
    
    private static String customerVersion = "";
    
    /**
     * Describes one downloadable build. Fields default to empty strings, except currentBuildId,
     * which is "null" to match the fallback of getCurrentBuildId, and packageType, which
     * downloadPackageAndInstall copies into the PackageModel it installs.
     */
    public static class PackageDevModel {
         public String buildId = "";
         public String packageName = "";
         public String currentBuildId = "null";
         public String packageCode = "";
         public String pkgUrl = "";
         public String pkgId = ""; 
         public String packageType = "ReactNative";
         public String platformName = "";
    }
    
    /**
     * Both methods run on the main thread. onCompleteInstall is called whether or not install
     * succeeded, so callers must check the PackageError, which is None on success.
     */
    public interface DownloadAndInstallPkgCallBack {
        void onDownloadFailure(String errMsg);
        
        void onCompleteInstall(PackageError error, String msg);
    }
    
    /**
     * pkgInfos is either a non-empty list or null; when it is null, errMsg explains why, or is
     * empty if the HTTP failure carried no exception.
     */
    public interface FetchPackageDataCallBack {
        void onFetchPkgInfoDatas(ArrayList<PackageDevModel> pkgInfos, String errMsg);
    }

    /**
     * 拉取包数据信息
     * @param buildId
     * @param callBack
     */
    public static void fetchPkgInfoDatasByBuildId(String buildId, FetchPackageDataCallBack callBack) {
        String appVersion = AppInfoConfig.getAppVersionName();
        // Environment code: 2 for production, 3 for UAT, and 1 for anything else.
        int envInt = 1;
        if (Env.isProEnv()) {
            envInt = 2;
        } else if (Env.isUAT()) {
            envInt = 3;
        }
        fetchPkgInfoDatasByBuildId(envInt, appVersion, buildId, callBack);
    }

    /**
     * 拉取包数据信息
     * @param envType
     * @param appVersion
     * @param buildId
     * @param callBack
     */
    public static void fetchPkgInfoDatasByBuildId(int envType, String appVersion, String buildId, FetchPackageDataCallBack callBack) {
        // The request path is the base URL plus buildId plus "/FAT"; for example buildId 123
        // queries .../queryByBuildId/123/FAT. The GET below has a 15 second timeout.
        String url = URL_PKGINFO + buildId + "/" + "FAT";
        CtripHTTPClientV2.getInstance()
            .asyncGet(url, null, new CtripHTTPCallbackV2() {
                @Override
                public void onResponse(CtripHttpResponse response) throws IOException {
                    String responseString = response.getResponseString();
                    LogUtil.d(tag, "fetch by buildid info:" + responseString);
                    try {
                        JSONObject responseJson = new JSONObject(responseString);
                        // A missing resultCode reads as 0, so it takes the else branch and reports
                        // "无增量信息" like any non-200 code.
                        int resultCode = responseJson.optInt("resultCode", 0);
                        if (resultCode == 200) {
                            JSONObject data = responseJson.optJSONObject("data");
                            JSONArray hybridBuildPackageEnvDataList = data.optJSONArray("hybridBuildPackageEnvDataList");
                            JSONObject hybridBuildPackage = data.optJSONObject("hybridBuildPackage");

                            if (hybridBuildPackageEnvDataList != null && callBack != null) {
                                final ArrayList<PackageDevModel> pkgInfos = new ArrayList<PackageDevModel>();
                                for (int i = 0; i < hybridBuildPackageEnvDataList.length(); ++i) {
                                    JSONObject json = hybridBuildPackageEnvDataList.optJSONObject(i);
                                    // The channelCode of the parent hybridBuildPackage becomes
                                    // packageName and packageCode of every entry, so all entries
                                    // of one build id share the same product.
                                    PackageDevModel model = parsePackageModel(json, hybridBuildPackage.optString("channelCode"));
                                    // Only Android and All builds are kept; for entries with
                                    // platforms iOS, Android and All, two models are returned.
                                    if ("Android".equals(model.platformName) || "All".equals(model.platformName)) {
                                        pkgInfos.add(model);
                                    }
                                }
                                // The list is filled on the HTTP callback thread and only read
                                // after this post. A filtered list that ends up empty is reported
                                // as null with the no-increment message.
                                ThreadUtils.getMainHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callBack != null) {
                                            if (pkgInfos != null && pkgInfos.size() > 0) {
                                                callBack.onFetchPkgInfoDatas(pkgInfos, "");
                                            } else {
                                                callBack.onFetchPkgInfoDatas(null, "无增量信息");
                                            }
                                        }
                                    }
                                });

                            }
                        } else {
                            ThreadUtils.getMainHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callBack != null) {
                                        callBack.onFetchPkgInfoDatas(null, "无增量信息");
                                    }
                                }
                            });

                        }
                    } catch (JSONException e) {
                        // On malformed JSON only the stack trace is printed and the callback is
                        // never called, so the caller receives no result.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(final CtripHttpFailure ctripHttpFailure) {
                    ThreadUtils.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                // The message is the exception's text, or an empty string when the
                                // failure or its exception is null.
                                callBack.onFetchPkgInfoDatas(null, ctripHttpFailure == null || ctripHttpFailure.getException() == null ? "" : ctripHttpFailure.getException().getMessage());
                            }
                        }
                    });
                }
            }, 15 * 1000);
    }

    /**
     * Package-private entry point that delegates to formatPackageModel.
     */
    static PackageDevModel parsePackageModel(JSONObject packageObj, String packageCode) {
        return formatPackageModel(packageObj, packageCode);
    }

    /**
     * Returns null for null data. pkgUrl prefers zstdPkgURL when it is non-empty: pkgURL a.zip
     * with zstdPkgURL a.zst gives a.zst. The server field mobileDbId becomes pkgId.
     */
    private static PackageDevModel formatPackageModel(JSONObject data, String packageCode) {
        PackageDevModel m = null;
        if (data != null) {
            m = new PackageDevModel();
            String zstdUrl = data.optString("zstdPkgURL", "");
            m.buildId = data.optString("buildId", "");
            m.packageName = packageCode;
            m.packageCode = packageCode;
            m.pkgUrl = data.optString("pkgURL", "");
            m.platformName = data.optString("platformName", "");
            if (StringUtil.isNotEmpty(zstdUrl)) {
                m.pkgUrl = zstdUrl;
            }
            m.pkgId = data.optString("mobileDbId", "");
        }
        return m;
    }

    /**
     * Returns the literal string "null" if looking up the in-use package, or reading its build id,
     * throws for any reason.
     */
    public static String getCurrentBuildId(String productName) {
        String buildId = "null";
        try {
            buildId = PackageUtil.getInUsePackageIfo(productName).getBuildId();
        } catch (Exception exception) {
        }
        return buildId;
    }

    public static void downloadPackageAndInstall(final PackageDevModel model, final DownloadAndInstallPkgCallBack callBack) {
        // Download with a 20 second timeout; the remaining flags are passed straight to the HTTP
        // client.
        CtripHTTPClientV2.getInstance()
            .asyncGetWithTimeoutDownload(model.pkgUrl, null, new CtripHTTPCallbackV2() {
                @Override
                public void onFailure(CtripHttpFailure ctripHttpFailure) {
                    // The message combines the URL with the exception text, or just the URL when
                    // there is no exception; it is posted to the callback and also logged.
                    final String errMsg = "Download error. " + model.pkgUrl + "; " + (ctripHttpFailure.getException() != null ? ctripHttpFailure.getException().getMessage() : "");
                    ThreadUtils.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.onDownloadFailure(errMsg);
                            }
                        }
                    });
                    LogUtil.d(tag, errMsg);
                }

                @Override
                public void onResponse(CtripHttpResponse ctripHttpResponse) throws IOException {

                    // Converts the dev model into the PackageModel that the install code expects;
                    // productName and productCode both come from packageCode.
                    PackageModel m = new PackageModel();
                    m.pkgURL = model.pkgUrl;
                    m.productName = model.packageCode;
                    m.productCode = model.packageCode;

                    m.packageID = model.pkgId;
                    m.packageType = model.packageType;
                    m.setBuildId(model.buildId);
                    // The zip location is derived from the model before any cleanup, so both the
                    // save and the install step use the same path.
                    String zipPath = PackageUtil.toBeSavedDownloadPathForPackageV2(m);

                    // Older full-package downloads for this product are cleared before the new zip
                    // is written. The same call after install clears the download directory again.
                    PackageUtil.cleanOldVersionFullPackage(m.productName);

                    //step1.读取数据，存储到zip文件
                    saveResponseBytes(ctripHttpResponse.getResponse(), zipPath);

                    //step2.解压zip到tmp文件夹
                    m.isDownloadedFromServer = true;
                    // isDownloadedFromServer is set first so that a failed install deletes this
                    // zip. Passing false selects the unzip branch rather than extraction from APK
                    // assets.
                    final PackageError result = installFullPackageWithPath(zipPath, m, false);

                    // This message is sent whatever the result, so it only identifies the package
                    // and build.
                    final String successMsg = String.format("Model:%s; BuildID:%s", model.packageCode, model.buildId);
                    LogUtil.d(tag, "downloadPackageAndInstall " + successMsg);

                    //清理全量包下载目录
                    PackageUtil.cleanOldVersionFullPackage(m.productName);


                    ThreadUtils.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.onCompleteInstall(result, successMsg);
                            }
                        }
                    });
                }
            }, 20 * 1000, null, "", true, false, true);
    }

    /**
     * Overwrites the single static value shared by all callers.
     */
    public static void setCustomerVersion(String customerVersion) {
        PackageDebugUtil.customerVersion = customerVersion;
    }


    /**
     * 安装全量包逻辑
     *
     * @param zipPath
     * @param model
     */
    public static PackageError installFullPackageWithPath(String zipPath, PackageModel model, boolean isPublicModule) {
        // Starts as None; each branch sets at most one error and skips its later steps once a step
        // fails.
        PackageError error = PackageError.None;
        if (model == null) {
            // A null model returns Unknown before anything on disk is touched.
            return PackageError.Unknown;
        }

        String rootDir = PackageUtil.toBeSavedFullTmpPathForPackage(model.productName);
        // The temporary directory is removed so the unzip starts from an empty location.
        if (new File(rootDir).exists()) {
            FileUtil.delFile(rootDir);
        }
        // Public modules are extracted from the APK assets into the module's webapp work
        // directory; zipPath is not read on this path.
        if (isPublicModule) {
            String assetPath = PackageUtil.packagePathInApkAssetsDir(model);
            String dirPath = PackageUtil.getWebappWorkDirByModule(model.productName).getAbsolutePath();

            if (!Un7zUtil.extractAssets(FoundationContextHolder.context, assetPath, dirPath)) {
                error = PackageError.Hybrid_Unzip_Asset_File;
            } else {

                PackageUtil.writePackageInfo(model, dirPath + File.separator + model.productName);
            }
        } else {

            // The zip must hold a top-level folder named after productName, because the rename
            // below moves rootDir/productName.
            if (!PackageDiffUtil.unzipFile(zipPath, rootDir, model.productName, true)) {
                error = PackageError.PackageError_Hybrid_Unzip_Full_Pkg;
            } else {

                String unzippedPath = PackageUtil.getHybridModuleDirectoryPath(model.productName);
                // If the module directory already exists, the new package goes to the rename-back
                // path instead, which is emptied first; otherwise it is moved straight into the
                // module directory.
                if (new File(unzippedPath).exists()) {
                    unzippedPath = PackageUtil.toBeRenamedBackPathForPackage(model.productName);
                    if (new File(unzippedPath).exists()) {
                        FileUtil.deleteFolderAndFile(new File(unzippedPath));
                    }
                }

                String src = rootDir + File.separator + model.productName;
                File dest = new File(unzippedPath);
                File source = new File(src);

                // Moves the extracted folder in one step. On failure the temporary directory stays
                // and the rename error is returned.
                if (!source.renameTo(dest)) {
                    error = PackageError.PackageError_Hybrid_Rename_Full_Bak_Dir;
                } else {

                    PackageUtil.writePackageInfo(model, unzippedPath);
                    // The temporary root is deleted only after a successful move and after the
                    // package info has been written.
                    FileUtil.deleteFolderAndFile(new File(rootDir));
                }
            }
        }
        // 安装失败时删除从服务端下载的zip包
        if (error != PackageError.None && model.isDownloadedFromServer) {
            // Zips not flagged as downloaded from the server are kept even when install fails.
            FileUtil.delFile(zipPath);
        }
        return error;

    }


    /**
     * Returns true once the body has been written to savePath. Returns false for a null response,
     * an empty path, or any exception while writing.
     */
    public static boolean saveResponseBytes(Response response, String savePath) {
        if (response != null && !StringUtil.emptyOrNull(savePath)) {

            try {
                File file = new File(savePath);
                String parrentPath = file.getParent();
                if (!StringUtil.emptyOrNull(parrentPath)) {
                    File parrent = new File(parrentPath);
                    if (!parrent.exists()) {
                        // mkdir creates only the last directory level, so the grandparent
                        // directories must already exist.
                        parrent.mkdir();
                    }

                    // If the parent path exists as a plain file, the file is deleted and a
                    // directory is created in its place.
                    if (!parrent.isDirectory()) {
                        parrent.delete();
                        parrent.mkdir();
                    }
                }
                BufferedSink sink = Okio.buffer(Okio.sink(file));
                // A null body still creates an empty file, and the method returns true.
                if (response.body() != null)
                    sink.writeAll(response.body().source());
                sink.close();
                return true;
            } catch (Exception exception) {
                HashMap<String, Object> error = new HashMap<>();
                error.put("file", savePath);
                error.put("error", exception.getLocalizedMessage());

                exception.printStackTrace();
            }
        }
        return false;
    }

}
