/*
 * Decides whether a URL should open in the Hybrid3 engine and dispatches it. handlePath looks for
 * the HY3TYPE=1 marker, either directly or through regex rules read from mobile config. It takes
 * the channel name from the first path segment. It then opens the loading activity when the
 * package needs an update or the engine is not ready; otherwise it queues a channel load on the
 * JSCoreWorker thread. The static initialized flag is shared by init, terminate, forceInit and the
 * readiness check. sendToDebugIDE sends each trigger either to a connected debug IDE or into the
 * JSCore context as a CLIB.__trigger call.
 */
package ctrip.android.view.hybrid3;

import android.content.Intent;
import android.text.TextUtils;

import ctrip.android.basebusiness.utils.Tick;
import ctrip.android.pkg.PackageInstallManager;
import ctrip.android.pkg.PackageManager;
import ctrip.android.pkg.util.PackageCacheUtil;
import ctrip.android.pkg.util.PackageUtil;
import ctrip.android.pkg.util.Un7zUtil;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.android.view.hybrid3.bridge.JSCoreHelper;
import ctrip.android.view.hybrid3.bridge.JSExecuterHelper;
import ctrip.android.view.hybrid3.bridge.RenderHelper;
import ctrip.android.view.hybrid3.common.InstanceState;
import ctrip.android.view.hybrid3.common.JSCore;
import ctrip.android.view.hybrid3.plugin.JSCoreWorker;
import ctrip.android.view.hybrid3.plugin.MessageExecService;
import ctrip.android.view.hybrid3.tools.Hybridv3LogClient;
import ctrip.android.view.hybrid3.util.FileUtils;
import ctrip.android.view.hybrid3.util.Hybridv3LogUtils;
import ctrip.android.view.hybrid3.view.Hybridv3LoadingActivity;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理Hybrid3内核的初始化、URL映射和渠道跳转。<br>
 * URL映射信息来自hybrid_v3_config配置中的URL_Mapping。
 */
public class Hybridv3Manager {
    /**
     * Set only at the end of a full hybridv3Init; cleared by forceInitHybrid3 and by
     * jsCoreWebviewInitSucceed when a helper is not ready, so a later hybridv3Init runs setup
     * again.
     */
    private static boolean initialized = false;
    private static final String tag = "CtripHybrid3-Hybridv3Manager";
    private static boolean usingJSCoreWroker = true;
    /**
     * Only read here; while false, hybridv3InitCopyFile copies and extracts the bundled archive.
     */
    private static boolean debugMode = false;

    public static class Hybridv3ManagerHolder {
        /**
         * Built when the holder class is first loaded, that is on the first getInstance call, so
         * JVM class initialization makes creation lazy and thread-safe.
         */
        private static Hybridv3Manager INSTANCE = new Hybridv3Manager();

        private Hybridv3ManagerHolder() {

        }
    }

    public static Hybridv3Manager getInstance() {
        return Hybridv3ManagerHolder.INSTANCE;
    }

    /*
     * 初始化内核，准备JSCore的复用池和各种管理流程
     */
    public void hybridv3Init() {
        // Repeat calls return at once; if the hybrid3 work directory is missing, nothing is set up
        // and the flag stays false, so a later call tries again.
        if (initialized) {// 复用流程，创建完毕
            return;
        }
        if (!PackageUtil.isExistWorkDirForProduct("hybrid3")) {
            LogUtil.e(tag, "isExistWorkDirForProduct hybrid3 not exist");
            return;
        }
        JSExecuterHelper.getInstance().jsExecuterHelperInit();
        RenderHelper.getInstance().renderHelperInit();
        hybridv3StartMessageQueue();
        initialized = true;
    }

    public void hybridv3StartMessageQueue() {
        MessageExecService.getInstance().start();
    }

    public void hybridv3StopMessageQueue() {
        MessageExecService.getInstance().stop();
    }

    /*
     * 终结内核
     */
    public void hybridv3Terminal() {
        // Does nothing unless initialized, and it leaves the flag set, so a following hybridv3Init
        // returns early unless forceInitHybrid3 runs first.
        if (initialized) {
            JSCoreHelper.getInstance().releaseAllJSCore();
            RenderHelper.getInstance().resetAllRenderView();
            hybridv3StopMessageQueue();
        }
    }

    /**
     * 强制再初始化一次
     */
    public void forceInitHybrid3() {
        // Only clears the flag; the next hybridv3Init then repeats the whole setup.
        initialized = false;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    /**
     * 把assets中的hybrid3.7z拷贝到制定目录并解压
     */
    public void hybridv3InitCopyFile() {
        if (debugMode) {// 不执行任何操作

        } else {
            copyHybridSrcFiles();
        }
    }

    private void copyHybridSrcFiles() {
        try {
            String hybridWorkPath = FileUtils.getHybridWorkPath();
            String hybrid3ZIPName = "hybrid3.7z";
            String zipFilePath = hybridWorkPath + hybrid3ZIPName;
            // quick check
            if (FileUtils.isFileExist(zipFilePath)) {
                return;
            }
            // logic copy and unzip.
            Tick.start("CopyHybridSrcFiles");
            FileUtils.createDir(hybridWorkPath);
            boolean copySucceed = FileUtils.copyAssetFile(FoundationContextHolder.context.getApplicationContext(),
                hybrid3ZIPName, zipFilePath);
            // Extraction runs only after a successful copy; both outcomes are logged and the timer
            // is ended.
            if (copySucceed) {
                Un7zUtil.extract7z(zipFilePath, hybridWorkPath);
                Hybridv3LogUtils.log(tag, "copy succeed and un7z");
            } else {
                Hybridv3LogUtils.log(tag, "copy fail, so no un 7z");
            }
            Tick.end();
        } catch (Exception e) {
            e.printStackTrace();
            Hybridv3LogUtils.log(tag, "copyHybridSrcFiles exception.....");
        }
    }

    /**
     * 把SD卡中的hybridv3目录拷贝到内部工作目录。
     */
    public void copyHybridDirFromSDCardToInternal() {
        try {
            String internalCacheWorkPath = FileUtils.getHybridWorkPath();

            File workPathDir = new File(internalCacheWorkPath);
            // Only logs when the internal directory already exists; the folder copy then writes
            // into it.
            if (workPathDir.exists()) {
                Hybridv3LogUtils.log(tag, "Delete internal dir file path is:" + internalCacheWorkPath);
            }
            String externalCacheHybridPath = FileUtils.getExternalHybridWorkPath() + File.separator + "hybridv3";
            FileUtils.copyFolder(externalCacheHybridPath, internalCacheWorkPath);
            Hybridv3LogUtils.log(tag,
                "copyHybridDirFromSDCardToInternal.From:" + externalCacheHybridPath + ";To:" + internalCacheWorkPath);
        } catch (Exception e) {
            e.printStackTrace();
            Hybridv3LogUtils.log(tag, "copyHybridDirFromSDCardToInternal exception...");
        }
    }

    /**
     * 处理URL的入口
     * 1.用户直接配置HY3TYPE=1的URL
     * 2.端内有映射URL的逻辑
     * @param path
     */
    public void handlePath(String path) {
        if (!TextUtils.isEmpty(path)) {
            try {
                String mappedPath = path;
                // A path that already carries HY3TYPE=1 is used as is. Otherwise the mapped page
                // replaces it: a path hit by a rule whose path is "x/index.html?HY3TYPE=1" goes on
                // with that mapped path, while an unmatched path maps to "" and returns here.
                if (!path.contains("HY3TYPE=1")) {// 现在的URL中没有HY3TYPE=1
                    mappedPath = getUrlMappedPage(path);// 使用映射表
                    if (!mappedPath.contains("HY3TYPE=1")) {// 还是没有，就直接返回了
                        return;// 没有路由映射
                    }
                }
                String channelName = getChannelName(mappedPath);
                if (!TextUtils.isEmpty(channelName)) {
                    // The package check uses the original path, while the channel name comes from
                    // the mapped path. Both URLs are passed on so the loading screen or the
                    // channel load can use either.
                    if (needUpdateHybridPackage(channelName, path) || !jsCoreWebviewInitSucceed()) {
                        // 渲染进程没有启动成功
                        goHybrid3Loading(channelName, path, mappedPath);
                    } else {
                        gotoChannelByPath(channelName, path, mappedPath);
                    }
                }
            } catch (Exception e) {
                Hybridv3LogUtils.log(tag, "handlePath exception. path is:" + path, e);
                e.printStackTrace();
            }
        }
    }

    /**
     * 是否使用JSCoreWorker单线程的方式跑Hybrid内核
     */
    public boolean getUsingJSCoreWorker() {
        return usingJSCoreWroker;
    }

    public void usingJSCoreWorker() {
        usingJSCoreWroker = true;
    }

    /**
     * Empty channel names and an empty work path end the call silently; any exception, such as a
     * null urlPath, is logged with all three values.
     */
    public void gotoChannelByPath(String channelName, String originURLPath, String urlPath) {
        try {
            if (channelName == null || channelName.length() <= 0) {
                return;
            }
            final String hybridWorkPath = FileUtils.getHybridWorkPath();
            if (TextUtils.isEmpty(hybridWorkPath)) {
                return;
            }
            // Prefixes the work path only when absent: "flight/index.html" becomes work path +
            // "flight/index.html", while an absolute path already holding the work path is left
            // alone.
            if (!urlPath.contains(hybridWorkPath)) {
                urlPath = hybridWorkPath + urlPath;
            }
            final Map<String, String> params = new HashMap<>();
            params.put("channelName", channelName);
            params.put("originPath", originURLPath);
            params.put("path", urlPath);
            // The channel load runs on the JSCoreWorker rather than the calling thread, so params
            // is final and built before the task is queued.
            JSCoreWorker.getInstance().work(new Runnable() {
                @Override
                public void run() {
                    jscoreGoChannel(params);
                }
            });
        } catch (Exception e) {
            Hybridv3LogUtils.log(tag,
                "gotoChannelByPath exception. channelName is:" + channelName + ";originUrl is:" + originURLPath
                    + ";targetUrl is:" + urlPath,
                e);
            e.printStackTrace();
        }
    }

    public void gotoChannelByChannelName(String channelName) {
        try {
            // Installs the channel's product package first. The path is work path + channel name,
            // and no originPath key is set, unlike gotoChannelByPath.
            PackageInstallManager.installPackageForProduct(channelName);
            final Map<String, String> params = new HashMap<>();
            params.put("channelName", channelName);
            params.put("path", FileUtils.getHybridWorkPath() + params.get("channelName"));
            JSCoreWorker.getInstance().work(new Runnable() {
                @Override
                public void run() {
                    jscoreGoChannel(params);
                }
            });
        } catch (Exception e) {
            Hybridv3LogUtils.log(tag, "gotoChannelByPath exception. channelName is:" + channelName, e);
            e.printStackTrace();
        }
    }

    /**
     * 在可用的JSCore中加载渠道
     * @param params
     */
    private void jscoreGoChannel(Map<String, String> params) {
        // Takes a JSCore from JSCoreHelper, marks it active and adds its guid to params before
        // sending the channelload trigger; with no JSCore the load is dropped after logging.
        JSCore jsCore = JSCoreHelper.getInstance().getJSCoreInstance();
        if (jsCore != null) {
            jsCore.setmActive(true);
            params.put("guid", jsCore.getmGuid());
            sendToDebugIDE(jsCore, "channelload", new JSONObject(params));
        } else {
            Hybridv3LogUtils.log(tag, "No clear JSCore, please releaseAllJSCore.");
        }
    }

    public void goHybrid3Loading(String channelName, String originUrl, String targetUrl) {
        Intent intent = new Intent(FoundationContextHolder.getContext(), Hybridv3LoadingActivity.class);
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("channelName", channelName);
        intent.putExtra("originUrl", originUrl);
        intent.putExtra("targetUrl", targetUrl);
        FoundationContextHolder.getContext().startActivity(intent);
    }

    /**
     * With a connected debug IDE, sends {fnName:"__trigger", args:[triggerName, data]} as JSON,
     * and for channelload sets the core to Ready at once. Otherwise, including when triggerName is
     * null, it runs the call in the core's JS context and ignores the returned string. Exceptions
     * are printed and swallowed.
     */
    public void sendToDebugIDE(JSCore jsCore, String triggerName, JSONObject data) {
        try {
            if (Hybridv3LogClient.getHybrid3DebugStatus() && triggerName != null) {// debug环境,IDE连接上了
                JSONObject func = new JSONObject();
                func.put("fnName", "__trigger");

                JSONArray params = new JSONArray();
                params.put(triggerName);
                params.put(data);

                func.put("args", params);
                Hybridv3LogClient.instance().send(func.toString());
                if ("channelload".equals(triggerName)) {
                    jsCore.setmStatus(InstanceState.Ready);// debug环境下，直接置状态
                }
            } else {
                // Example: triggerName "channelload" and data {"guid":"g1"} give
                // CLIB.__trigger('channelload',{"guid":"g1"}). The name is placed inside quotes as
                // is, with no escaping.
                String finalCommand = String.format("CLIB.__trigger('%s',%s)", triggerName, data.toString());
                Hybridv3LogUtils.log(tag, triggerName + " callback is:" + finalCommand);
                Hybridv3JSCoreWrapper.getInstance().execJSWithContext(jsCore.getmJscore(), finalCommand);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same routing with an extra string argument, quoted in the script as '%s'; this overload
     * never changes the core's status.
     */
    public void sendToDebugIDE(JSCore jsCore, String triggerName, String arg0, JSONObject data) {
        try {
            if (Hybridv3LogClient.getHybrid3DebugStatus() && triggerName != null) {// debug环境,IDE连接上了
                JSONObject func = new JSONObject();
                func.put("fnName", "__trigger");

                JSONArray params = new JSONArray();
                params.put(triggerName);
                params.put(arg0);
                params.put(data);

                func.put("args", params);
                Hybridv3LogClient.instance().send(func.toString());
            } else {
                String finalCommand = String.format("CLIB.__trigger('%s','%s',%s)", triggerName, arg0, data.toString());
                Hybridv3LogUtils.log(tag, triggerName + " callback is:" + finalCommand);
                Hybridv3JSCoreWrapper.getInstance().execJSWithContext(jsCore.getmJscore(), finalCommand);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same routing with two extra arguments of any type, which formatJSParam turns into script
     * text.
     */
    public void sendToDebugIDE(JSCore jsCore, String triggerName, String arg0, Object arg1, Object arg2) {
        try {
            if (Hybridv3LogClient.getHybrid3DebugStatus() && triggerName != null) {// debug环境,IDE连接上了
                JSONObject func = new JSONObject();
                func.put("fnName", "__trigger");

                JSONArray params = new JSONArray();
                params.put(triggerName);
                params.put(arg0);
                params.put(arg1);
                params.put(arg2);

                func.put("args", params);
                Hybridv3LogClient.instance().send(func.toString());
            } else {
                // arg1 as a JSONObject becomes its JSON text and 5 becomes 5. A null becomes the
                // literal null through %s. A String such as ok is inserted unquoted, so the script
                // sees it as a name or expression.
                String finalCommand =
                    String.format("CLIB.__trigger('%s','%s',%s,%s)", triggerName, arg0, formatJSParam(arg1),
                        formatJSParam(arg2));
                Hybridv3LogUtils.log(tag, triggerName + " callback is:" + finalCommand);
                Hybridv3JSCoreWrapper.getInstance().execJSWithContext(jsCore.getmJscore(), finalCommand);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for null input, JSON text for a JSONObject and String.valueOf for anything
     * else.
     */
    private String formatJSParam(Object arg) {
        if (arg == null) {
            return null;
        }

        if (arg instanceof JSONObject) {
            return ((JSONObject) arg).toString();
        } else {
            return String.valueOf(arg);
        }
    }

    /**
     * 通过URL获取到它的渠道名称。
     * @param path
     * @return
     */
    private String getChannelName(String path) {
        // Strips the work path first, then takes the first segment. "flight/index.html" gives
        // "flight"; "/flight/index.html" splits into "", "flight", … and gives "flight". "/"
        // splits to no parts and gives "". Null or empty input also gives "".
        String channelName = "";
        if (path != null && path.length() > 0) {
            path = wrapToShortPath(path);
            String[] pathArray = path.split("/");
            if (!path.startsWith("/")) {// 正常的相对路径
                channelName = pathArray[0];
            } else {// 绝对路径
                if (pathArray.length >= 2) {
                    channelName = pathArray[1];
                }
            }
        }
        return channelName;
    }

    /**
     * 将缓存目录前面的路径都去掉
     * @param path
     * @return
     */
    private String wrapToShortPath(String path) {
        if (path != null && path.length() > 0) {
            String cacheRootPath = FileUtils.getHybridWorkPath();
            if (!StringUtil.emptyOrNull(cacheRootPath) && path.contains(cacheRootPath)) {
                // Cuts up to and including the first occurrence of the work path, wherever it sits
                // in the string, so any scheme before it is dropped too: work path +
                // "flight/index.html" becomes "flight/index.html".
                path = path.substring(path.indexOf(cacheRootPath) + cacheRootPath.length());
            }
        }
        Hybridv3LogUtils.log(tag, "wrapToShortPath return path is:" + path);
        return path;
    }

    /**
     * 通过一个URL，给出映射后的url来
     * 1.拿到Hybrid3配置
     * 2.做URL比对
     * @param url
     * @return
     */
    public String getUrlMappedPage(String url) {
        // Every rule is tried and the last matching one wins, because the loop does not stop after
        // a match. find() matches anywhere in the shortened URL, not the whole string. No match,
        // an empty config or invalid JSON returns "". A bad regex throws out of this method.
        String mappedPath = "";
        url = wrapToShortPath(url);// 如果是个绝对路径，就截取到的是相对路径。
        String hybrid3Config = gethybrid3Config();// 这是client的配置信息

        if (!TextUtils.isEmpty(hybrid3Config)) {
            try {
                JSONArray hybrid3ConfigArray = new JSONArray(hybrid3Config);
                for (int index = 0; index < hybrid3ConfigArray.length(); index++) {
                    JSONObject configObj = hybrid3ConfigArray.optJSONObject(index);
                    if (configObj != null) {
                        String match = configObj.optString("match", "");
                        String path = configObj.optString("path", "");
                        // Rules missing either match or path are skipped.
                        if (match.length() > 0 && path.length() > 0) {
                            Pattern pattern = Pattern.compile(match);
                            Matcher matcher = pattern.matcher(url);
                            if (matcher.find()) {// 匹配到了
                                mappedPath = path;
                            }
                        }
                    }
                }
            } catch (JSONException ex) {
                Hybridv3LogUtils.log(tag, "isHybrid3 parse JSON maping exception. path is:" + url, ex);
                ex.printStackTrace();
            }
        }
        return mappedPath;
    }

    /**
     * True for a non-empty path that carries HY3TYPE=1 itself or maps to a page that does; this
     * runs the same mapping as handlePath.
     */
    public boolean isSupportHybrid3(String path) {
        return TextUtils.isEmpty(path) ? false : path.contains("HY3TYPE=1") || getUrlMappedPage(path)
            .contains("HY3TYPE=1");
    }

    /**
     * Reads the URL_Mapping string from the hybrid_v3_config category; a missing model, missing
     * key or any exception gives "".
     */
    private String gethybrid3Config() {
        String hybrid3Config = "";
        try {
            CtripMobileConfigManager.CtripMobileConfigModel model = CtripMobileConfigManager
                .getMobileConfigModelByCategory("hybrid_v3_config");
            if (model != null) {
                JSONObject modelObj = model.configJSON();
                if (modelObj != null) {
                    hybrid3Config = modelObj.optString("URL_Mapping", "");// 线上配置信息
                }
            }
        } catch (Exception e) {
            Hybridv3LogUtils.log(tag, "gethybrid3Config exception.", e);
            e.printStackTrace();
        }
        return hybrid3Config;
    }

    /**
     * True only when initialized and both JSCoreHelper and RenderHelper report ready. Otherwise it
     * also clears initialized as a side effect, so the next hybridv3Init rebuilds everything.
     */
    public boolean jsCoreWebviewInitSucceed() {
        boolean isJSCoreWebViewInited = false;
        if (initialized) {
            if (JSCoreHelper.getInstance().isJSCoreInitSucceed() && RenderHelper.getInstance().getRederHelperIsInit()) {
                isJSCoreWebViewInited = true;
            } else {
                initialized = false;
            }
        }
        LogUtil.d(tag, "jsCoreWebviewInitSucceed:" + isJSCoreWebViewInited);
        return isJSCoreWebViewInited;
    }

    /**
     * 判断渠道的离线包是否需要更新
     * @param channelName
     * @param url
     * @return
     */
    private boolean needUpdateHybridPackage(String channelName, String url) {
        // Starts at true. With a cached response package model, the update is skipped only if the
        // file at webapp path + url is in use. Without one, the channel's packages are installed
        // when that file is not in use, and an existing work directory for the channel means the
        // release package is used as is.
        boolean flag = true;
        // The url is appended directly to the webapp root, so it is expected to be a path relative
        // to that root.
        String channelFilePath = PackageUtil.getHybridWebappAbsolutePath() + url;
        boolean isProductInUse = PackageCacheUtil.isProductInUse(channelFilePath);
        if (PackageManager.hasCachedResponsePackageModelFroProductName(channelName)) {
            if (isProductInUse) {
                flag = false;
            }
        } else {
            if (!isProductInUse) {
                PackageInstallManager.installHybridPackagesForProduct(FoundationContextHolder.context, channelName);
            }
            if (PackageUtil.isExistWorkDirForProduct(channelName)) {// 工作目录中有的情况下，直接用发版包即可
                flag = false;
            }
        }

        return flag;
    }
}
