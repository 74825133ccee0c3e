/*
 * Registers the app's hybrid WebView setup with the shared H5 framework through one static call,
 * initHybrid. That call installs a page-ID provider on FoundationContextHolder, then passes three
 * anonymous configs to HybridConfigV2.init: view and dialog settings, business settings, and URL
 * routing through CTRouter. The business settings cover the plugin list, init params, user agent,
 * extra headers and downloads. Its init params are filled by appendHybridInitParams, and its
 * downloadFile hands off to downloadPdf. downloadPdf runs DownloadFileManager on a background
 * thread and reports each outcome on the UI thread with a toast or dialog.
 */
package com.ctrip.minotro.common.plugins;

import android.app.Activity;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.aphone.ui.web.WebCookieHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.basebusiness.utils.DownloadFileManager;
import ctrip.android.bus.Bus;
import ctrip.android.evaluation.plugins.H5InvitePlugin;
import ctrip.android.location.CTCtripCity;
import ctrip.android.location.CTGeoAddress;
import ctrip.android.location.CTLocationUtil;
import ctrip.android.pkg.PackageFilePath;
import ctrip.android.util.AppInfoUtil;
import ctrip.android.view.h5.plugin.H5BusinessJob;
import ctrip.android.view.h5v2.HybridConfigV2;
import ctrip.android.view.h5v2.HybridDefaultBusinessConfigV2;
import ctrip.android.view.h5v2.plugin.H5BaseUtilPlugin;
import ctrip.android.view.h5v2.plugin.H5DownloaderPlugin;
import ctrip.android.view.h5v2.plugin.H5EncryptPlugin;
import ctrip.android.view.h5v2.plugin.H5EventPlugin;
import ctrip.android.view.h5v2.plugin.H5FilePlugin;
import ctrip.android.view.h5v2.plugin.H5NetworkPlugin;
import ctrip.android.view.h5v2.plugin.H5PagePlugin;
import ctrip.android.view.h5v2.plugin.H5Plugin;
import ctrip.android.view.h5v2.plugin.H5StoragePlugin;
import ctrip.android.view.h5v2.plugin.H5UBTPlugin;
import ctrip.android.view.h5v2.view.H5Container;
import ctrip.android.view.h5v2.view.H5WebView;
import ctrip.android.component.dialog.CtripDialogCallBackContainer;
import ctrip.android.component.dialog.CtripDialogExchangeModel;
import ctrip.android.component.dialog.CtripDialogHandleEvent;
import ctrip.android.component.dialog.CtripDialogManager;
import ctrip.android.component.dialog.CtripDialogType;
import ctrip.business.plugin.h5.H5AlbumPluginV2;
import ctrip.business.plugin.h5.calendar.H5CalendarPluginV2;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.FoundationLibConfig;
import ctrip.foundation.config.AppInfoConfig;
import ctrip.foundation.crouter.CTRouter;
import ctrip.foundation.util.CtripURLUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members and keeps no instance state. What it sets up lives in the objects
 * handed to FoundationContextHolder and HybridConfigV2.
 */
public class HybridInitV2 {
    /**
     * initHybrid, downloadPdf and appendHybridInitParams pass this redirect to PatchProxy.proxy
     * first. When that call reports isSupported, the method returns the proxied result and skips
     * its own body. Each anonymous class below declares its own redirect of the same kind.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void initHybrid() {
        // A supported proxy call ends initHybrid here, before anything is registered.
        if (PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 10914, new Class[0]).isSupported) {
            return;
        }
        // AppMethodBeat.i and .o bracket the body with the same id. Every return after .i calls .o
        // first, so any new early return must do the same.
        AppMethodBeat.i(5314);

        CtripURLUtil.setIsOtherApp(true);
        FoundationContextHolder.setActivityPageIDProviders(new FoundationContextHolder.ActivityPageIDProvider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public String getPageIDForActivity(Activity activity) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 10918, new Class[]{Activity.class});
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
                AppMethodBeat.i(5284);
                if (!(activity instanceof H5Container)) {
                    AppMethodBeat.o(5284);
                    return null;
                }
                String loadURL = ((H5Container) activity).getLoadURL();
                // The prefix test matches both http and https.
                if (loadURL.startsWith("http")) {
                    if (loadURL.contains(loadURL)) {
                        try {
                            // The question mark is escaped because split takes a regex. With no
                            // query, element 0 is the whole URL, so the value is unchanged.
                            loadURL = loadURL.split("\\?")[0];
                        } catch (Exception e) {
                            // A failure while splitting gives no page ID rather than a partial
                            // one.
                            AppMethodBeat.o(5284);
                            return null;
                        }
                    }
                } else {
                    loadURL = PackageFilePath.getSandboxNameByPageURL(loadURL);
                }
                AppMethodBeat.o(5284);
                return loadURL;
            }
        });
        // In the view config, both layout getters return -1 and the failure text is null. Only
        // showDialog does any work.
        HybridConfigV2.init(new HybridConfigV2.HybridViewConfig() {
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * 获取loading webview布局
             */
            public int getHybridLoadingLayoutResId() {
                return -1;
            }
            /**
             * 获取loading 失败 webview布局
             */
            public int getHybridErrorLayoutResId() {
                return -1;
            }
            /**
             * 返回loading失败时的文案
             */
            public String getLoadingFailedText() {
                return null;
            }
            /**
             * 展示一个两边都可以点的Dialog
             */
            public void showDialog(Fragment fragment, String tag, String content, String positiveText, String negativeText, final HybridConfigV2.DialogClickListener dialogClickListener) {
                if (PatchProxy.proxy(new Object[]{fragment, tag, content, positiveText, negativeText, dialogClickListener}, this, changeQuickRedirect, false, 10919, new Class[]{Fragment.class, String.class, String.class, String.class, String.class, HybridConfigV2.DialogClickListener.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5303);

                // A null fragment shows nothing, and the listener is never called.
                if (fragment == null) {
                    AppMethodBeat.o(5303);
                } else {
                    // EXCUTE is the two-button type. The caller's tag identifies this dialog to
                    // CtripDialogManager.
                    CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, tag);
                    builder.setDialogContext(content).setPostiveText(positiveText).setNegativeText(negativeText);
                    CtripDialogCallBackContainer ctripDialogCallBackContainer = new CtripDialogCallBackContainer();
                    // Both button callbacks null-check the listener. A null listener still shows
                    // the dialog, but the buttons then do nothing beyond what the dialog manager
                    // does.
                    ctripDialogCallBackContainer.negativeClickCallBack = new CtripDialogHandleEvent() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void callBack() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10920, new Class[0]).isSupported) {
                                return;
                            }
                            AppMethodBeat.i(5290);
                            if (dialogClickListener != null) {
                                dialogClickListener.onNegative();
                            }
                            AppMethodBeat.o(5290);
                        }
                    };
                    ctripDialogCallBackContainer.positiveClickCallBack = new CtripDialogHandleEvent() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void callBack() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10921, new Class[0]).isSupported) {
                                return;
                            }
                            AppMethodBeat.i(5289);
                            if (dialogClickListener != null) {
                                dialogClickListener.onPositive();
                            }
                            AppMethodBeat.o(5289);
                        }
                    };
                    // Uses the manager the fragment is attached to, not the activity's support
                    // manager.
                    CtripDialogManager.showDialogFragment(fragment.getFragmentManager(), builder.creat(), ctripDialogCallBackContainer, null, null);
                    AppMethodBeat.o(5303);
                }
            }
        }, new HybridDefaultBusinessConfigV2() {
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * 配置HybridView中的plugin列表
             */
            @Override
            public List<H5Plugin> getH5Plugins(Object context, H5WebView webView) {
                // Builds a fresh list on each call: twelve fixed plugins, then one payment plugin
                // obtained through Bus.
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, webView}, this, changeQuickRedirect, false, 10924, new Class[]{Object.class, H5WebView.class});
                if (proxyResult.isSupported) {
                    return (List) proxyResult.result;
                }
                AppMethodBeat.i(5317);

                List<H5Plugin> defaultPlugins = Arrays.asList(new H5FilePlugin()
                        , new H5DownloaderPlugin()
                        , new H5PagePlugin()
                        , new H5StoragePlugin()
                        , new H5EventPlugin()
                        , new H5UBTPlugin()
                        , new H5EncryptPlugin()
                        , new H5BaseUtilPlugin()
                        , new H5CalendarPluginV2()
                        , new H5AlbumPluginV2()
                        , new H5InvitePlugin()
                        , new H5NetworkPlugin()
                );
                // Arrays.asList is fixed-size, and add on it throws UnsupportedOperationException.
                // The copy into an ArrayList is what lets the payment plugin be appended.
                List<H5Plugin> pluginList = new ArrayList(defaultPlugins);

                // The context handed to Bus is resolved in order: a Fragment's host activity, else
                // the Activity itself, else the web view's context. The web view and the raw
                // context are passed on as extra arguments.
                pluginList.add((H5Plugin) Bus.callData(context instanceof Fragment ? ((Fragment) context).getActivity() : context instanceof Activity ? (Activity) context : webView.getContext(), "payment/H5PayPluginV2", webView, context));
                // Logs the plugin list under the JS tag.
                LogUtil.d("JS", "PluginList: " + pluginList.toString());
                AppMethodBeat.o(5317);
                return pluginList;
            }

            /**
             * 获取webview初始化时的参数
             */
            @Override
            public JSONObject getHybridInitParams(Context context) {
                // Starts from the parent's params and adds location and accessibility fields
                // through appendHybridInitParams.
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 10925, new Class[]{Context.class});
                if (proxyResult.isSupported) {
                    return (JSONObject) proxyResult.result;
                }
                AppMethodBeat.i(5322);
                JSONObject object = super.getHybridInitParams(context);
                // A null result from the parent is replaced so later puts have an object to write
                // into.
                if (object == null) {
                    object = new JSONObject();
                }
                // Without a context, the params return as the parent built them, with none of the
                // appended fields.
                if (context == null) {
                    AppMethodBeat.o(5322);
                    return object;
                }
                // appendHybridInitParams fills and returns the same object it is given.
                JSONObject hybridInitParams = appendHybridInitParams(context, object);
                LogUtil.d("HybridInitParams", hybridInitParams.toString());
                AppMethodBeat.o(5322);
                return hybridInitParams;
            }

            /**
             * 获取userAgent
             */
            @Override
            public String getUserAgent() {
                // Syncs WebView cookies on each call before building the agent string.
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10923, new Class[0]);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
                AppMethodBeat.i(5304);
                WebCookieHelper.getInstance().syncCookies();
                // The agent is the app agent plus a fixed suffix and the version name. With
                // version 2.5.0 it ends in _EBKAPP-Android-2.5.0.
                String userAgent = AppInfoConfig.getAppUserAgent() + "_EBKAPP-Android-" + AppInfoUtil.getVersionName(FoundationContextHolder.getContext());
                AppMethodBeat.o(5304);
                return userAgent;
            }

            /**
             * 判断用户是否登录
             */
            @Override
            public boolean isMemberLogin() {
                // Reports a logged-in member unconditionally; no session is checked here.
                return true;
            }

            // This method and the message box, user data, share and clear overrides that follow
            // have empty bodies, so those requests do nothing in this app.
            @Override
            public void checkToSetCookie() {
            }

            @Override
            public String getExtSourceId() {
                return "";
            }

            @Override
            public void getMessageBoxMsgStatus(Context context, boolean flag, HybridConfigV2.MessageBoxStatusCallback callback) {
            }

            @Override
            public void putUserData(Context context, String tag, String value) {
            }
            @Override
            public void commonShare(Activity activity, String tag, String title, String content, String url) {
            }

            @Override
            public void clearMessageBoxMsg() {
            }

            @Override
            public Map<String, String> getAdditionalHttpHeaders(String url) {
                // Adds one header to whatever the parent supplies, or to a new map when the parent
                // returns null.
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 10932, new Class[]{String.class});
                if (proxyResult.isSupported) {
                    return (Map) proxyResult.result;
                }
                AppMethodBeat.i(5465);
                Map<String, String> additionalHttpHeaders = super.getAdditionalHttpHeaders(url);
                if (additionalHttpHeaders == null) {
                    additionalHttpHeaders = new HashMap<>();
                }
                // The recommendation setting is written as the string 1 or 0. It overwrites any
                // value the parent put under the same key, which appendHybridInitParams also sets.
                additionalHttpHeaders.put("x-ctx-personal-recommend", ctrip.foundation.FoundationLibConfig.getBaseInfoProvider().getPersonRecommendConfig() ? "1" : "0");

                AppMethodBeat.o(5465);
                return additionalHttpHeaders;
            }

            @Override
            public String useragentAppName() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10928, new Class[0]);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
                AppMethodBeat.i(5404);
                // Returns the parent's app name unchanged.
                String appName = super.useragentAppName();
                AppMethodBeat.o(5404);
                return appName;
            }

            @Override
            public Activity getCurrentActivity() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10929, new Class[0]);
                if (proxyResult.isSupported) {
                    return (Activity) proxyResult.result;
                }
                AppMethodBeat.i(5423);
                // The current activity comes from the app's ActivityStack, not from the web view.
                Activity curr = ActivityStack.Instance().curr();
                AppMethodBeat.o(5423);
                return curr;
            }

            @Override
            public String getUserId() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10930, new Class[0]);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
                AppMethodBeat.i(5431);
                String userID = (String) Bus.callData(FoundationContextHolder.getContext(), "");
                AppMethodBeat.o(5431);
                return userID;
            }

            @Override
            public void downloadFile(String downloadURL, String saveFileName, String extraDirName) {
                if (PatchProxy.proxy(new Object[]{downloadURL, saveFileName, extraDirName}, this, changeQuickRedirect, false, 10927, new Class[]{String.class, String.class, String.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5376);
                // Every download request goes through downloadPdf, so any file type gets the PDF
                // messages.
                HybridInitV2.downloadPdf(downloadURL, saveFileName, extraDirName);
                AppMethodBeat.o(5376);
            }

            @Override
            public boolean defaultHideNavBar() {
                return false;
            }

            @Override
            public boolean onShowFileChooser(Activity activity, WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                return true;
            }

            @Override
            public H5BusinessJob getBusinessJob(int type) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 10931, new Class[]{int.class});
                if (proxyResult.isSupported) {
                    return (H5BusinessJob) proxyResult.result;
                }
                AppMethodBeat.i(5448);
                // Only type 4 yields a job, fetched from Bus under the payment hybrid key. Every
                // other type gets null.
                if (type == 4) {
                    H5BusinessJob h5BusinessJob = (H5BusinessJob) Bus.callData(null, "payment/hybridBusinessJob");
                    AppMethodBeat.o(5448);
                    return h5BusinessJob;
                }
                AppMethodBeat.o(5448);
                return null;
            }

            @Override
            public Class getH5TestClazz() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10926, new Class[0]);
                if (proxyResult.isSupported) {
                    return (Class) proxyResult.result;
                }
                AppMethodBeat.i(5354);
                try {
                    // The debug activity is looked up by name, so builds without that class still
                    // work.
                    Class forName = Class.forName("com.ctripfinance.atom.debug.CFDebugActivity");
                    AppMethodBeat.o(5354);
                    return forName;
                } catch (ClassNotFoundException e) {
                    // A missing class prints its stack trace and yields null.
                    e.printStackTrace();
                    AppMethodBeat.o(5354);
                    return null;
                }
            }

            @Override
            public boolean getEnableWebviewZoom() {
                return false;
            }

            @Override
            public boolean handleWebViewSSLError(SslErrorHandler sslErrorHandler, boolean proceed) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sslErrorHandler, new Byte(proceed ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 10922, new Class[]{SslErrorHandler.class, Boolean.TYPE});
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                AppMethodBeat.i(5294);
                // Passes the caller's proceed flag to the parent and returns its answer unchanged.
                boolean handleWebViewSSLError = super.handleWebViewSSLError(sslErrorHandler, proceed);
                AppMethodBeat.o(5294);
                return handleWebViewSSLError;
            }

            @Override
            public boolean isHomeCreated() {
                return true;
            }
        }, new HybridConfigV2.HybridUrlConfig() {
            // In the URL config, openUrl and goToH5Container both route through CTRouter with
            // different arguments. jumpByUrl and webviewUrlHandler always return false.
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * 打开url
             */
            @Override
            public void openUrl(Context context, String url, String title) {
                if (PatchProxy.proxy(new Object[]{context, url, title}, this, changeQuickRedirect, false, 10933, new Class[]{Context.class, String.class, String.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5300);
                CTRouter.openUri(context, url, title);
                AppMethodBeat.o(5300);
            }

            /**
             * 打开H5容器
             */
            @Override
            public void goToH5Container(Context context, String url, String title) {
                if (PatchProxy.proxy(new Object[]{context, url, title}, this, changeQuickRedirect, false, 10934, new Class[]{Context.class, String.class, String.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5309);
                // Same router as openUrl, but with the longer overload and fixed extra arguments.
                CTRouter.openUri(context, url, title, "", false, true, "");
                AppMethodBeat.o(5309);
            }

            @Override
            public boolean jumpByUrl(String url) {
                return false;
            }

            @Override
            public boolean webviewUrlHandler(String url) {
                return false;
            }
        });
        AppMethodBeat.o(5314);
    }

    private static void showFileChooser(Activity activity, ValueCallback<Uri[]> valueCallback) {
    }

    /**
     * Chooses one of three outcomes in order: already downloading, already saved, or start a new
     * download.
     */
    private static void downloadPdf(final String downloadURL, final String saveFileName, final String extraDirName) {
        if (PatchProxy.proxy(new Object[]{downloadURL, saveFileName, extraDirName}, (Object) null, changeQuickRedirect, true, 10916, new Class[]{String.class, String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5345);
        // Checked first, so a second request for a URL still in progress only shows a toast and
        // starts nothing.
        if (DownloadFileManager.getInstance().isDownloading(downloadURL)) {
            CommonUtil.showToast("PDF文件正在下载中");
        } else if (DownloadFileManager.getInstance().downloadFileIsExist(downloadURL, saveFileName, extraDirName)) {
            CommonUtil.showToast("PDF文件已存在\r\n" + DownloadFileManager.getInstance().getSavePath(downloadURL, saveFileName, extraDirName));
        } else {
            // The download is started from a background thread.
            ThreadUtils.runOnBackgroundThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10935, new Class[0]).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(5308);
                    // The callbacks may arrive off the UI thread, so each one posts its toast or
                    // dialog with runOnUiThread.
                    DownloadFileManager.getInstance().downloadFile(downloadURL, saveFileName, extraDirName, new DownloadFileManager.DownloadFileCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void downloadFail(String savePath, String failInfo) {
                            if (PatchProxy.proxy(new Object[]{savePath, failInfo}, this, changeQuickRedirect, false, 10938, new Class[]{String.class, String.class}).isSupported) {
                                return;
                            }
                            AppMethodBeat.i(5315);
                            // A failure only tells the user to retry; the savePath and failInfo
                            // arguments are not shown.
                            ThreadUtils.runOnUiThread(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10941, new Class[0]).isSupported) {
                                        return;
                                    }
                                    AppMethodBeat.i(5299);
                                    CommonUtil.showToast("PDF文件下载失败，请重试");
                                    AppMethodBeat.o(5299);
                                }
                            });
                            AppMethodBeat.o(5315);
                        }

                        public void beginDownload(String savePath) {
                            if (PatchProxy.proxy(new Object[]{savePath}, this, changeQuickRedirect, false, 10936, new Class[]{String.class}).isSupported) {
                                return;
                            }
                            AppMethodBeat.i(5306);
                            ThreadUtils.runOnUiThread(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10939, new Class[0]).isSupported) {
                                        return;
                                    }
                                    AppMethodBeat.i(5296);
                                    CommonUtil.showToast("开始下载PDF文件");
                                    AppMethodBeat.o(5296);
                                }
                            });
                            AppMethodBeat.o(5306);
                        }

                        public void downloadSucceed(final String savePath) {
                            if (PatchProxy.proxy(new Object[]{savePath}, this, changeQuickRedirect, false, 10937, new Class[]{String.class}).isSupported) {
                                return;
                            }
                            AppMethodBeat.i(5310);
                            ThreadUtils.runOnUiThread(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10940, new Class[0]).isSupported) {
                                        return;
                                    }
                                    AppMethodBeat.i(5305);
                                    // Scans the saved file so it shows up in the system's media
                                    // index. The completion listener does nothing.
                                    MediaScannerConnection.scanFile(FoundationContextHolder.getContext(), new String[]{savePath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        public void onScanCompleted(String path, Uri uri) {
                                        }
                                    });
                                    String message = "PDF文件下载成功,请到系统文档中查看\r\n" + savePath;
                                    // A dialog needs a support fragment manager, so it is shown
                                    // only when the top activity is a FragmentActivity. Otherwise
                                    // the same message appears as a toast.
                                    if (ActivityStack.Instance().curr() instanceof FragmentActivity) {

                                        try {
                                            FragmentActivity fragmentActivity = (FragmentActivity) ActivityStack.Instance().curr();
                                            CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, "HYBRIDPDFDOWNLOADSUCCEED");
                                            // The single-button dialog cannot be dismissed with
                                            // back but can be dismissed by tapping outside it.
                                            builder.setDialogContext(message).setBackable(false).setSpaceable(true).setSingleText("知道了");

                                            CtripDialogManager.showDialogFragment(fragmentActivity.getSupportFragmentManager(), builder.creat(), null, fragmentActivity);

                                        } catch (Exception e) {
                                            // If showing the dialog fails, the stack trace is
                                            // printed and no toast is shown instead.
                                            e.printStackTrace();
                                            AppMethodBeat.o(5305);
                                            return;
                                        }
                                    } else {
                                        CommonUtil.showToast(message);
                                    }
                                    AppMethodBeat.o(5305);
                                }
                            });
                            AppMethodBeat.o(5310);
                        }
                    });
                    AppMethodBeat.o(5308);
                }
            });
        }
        AppMethodBeat.o(5345);
    }

    @NonNull
    public static JSONObject appendHybridInitParams(Context context, JSONObject hybridInitParams) {
        // Writes into the caller's object and returns that same object, not a copy. The location
        // keys are added only outside privacy-restricted mode, and only for values that are
        // cached. The four flag keys are always set as the strings 1 or 0. For example, aging mode
        // on and VoiceOver off give agingAccessibleMode 1 and voiceOverEnabled 0.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, hybridInitParams}, (Object) null, changeQuickRedirect, true, 10915, new Class[]{Context.class, JSONObject.class});
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        AppMethodBeat.i(5324);
        try {
            // In privacy-restricted mode, no cached location or city is read or added.
            if (!ctrip.foundation.FoundationLibConfig.getBaseInfoProvider().getPrivacyRestrictedMode()) {
                CTGeoAddress cachedGeoAddress = CTLocationUtil.getCachedGeoAddress();
                if (cachedGeoAddress != null) {
                    // A key is added only when its cached value exists, so a missing geoAddress or
                    // ctripCity means nothing was cached.
                    hybridInitParams.put("geoAddress", cachedGeoAddress.toJSONObjectForHybrid());
                }
                CTCtripCity cachedCtripCity = CTLocationUtil.getCachedCtripCity();
                if (cachedCtripCity != null) {
                    hybridInitParams.put("ctripCity", cachedCtripCity.toJSONObject());
                }
            }
            // The flags are strings rather than booleans.
            hybridInitParams.put("agingAccessibleMode", ctrip.foundation.FoundationLibConfig.getBaseInfoProvider().getAgingAccessibleMode() ? "1" : "0");
            hybridInitParams.put("voiceOverEnabled", ctrip.foundation.FoundationLibConfig.getBaseInfoProvider().getVoiceOverEnabled() ? "1" : "0");
            hybridInitParams.put("privacyRestrictedMode", ctrip.foundation.FoundationLibConfig.getBaseInfoProvider().getPrivacyRestrictedMode() ? "1" : "0");
            hybridInitParams.put("x-ctx-personal-recommend", ctrip.foundation.FoundationLibConfig.getBaseInfoProvider().getPersonRecommendConfig() ? "1" : "0");
        } catch (JSONException e) {
            // A JSONException stops the remaining puts. Keys written before it stay in the object.
            e.printStackTrace();
        }
        AppMethodBeat.o(5324);
        return hybridInitParams;
    }
}
