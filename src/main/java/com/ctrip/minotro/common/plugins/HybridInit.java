/*
 * Wires app-specific behavior into the hybrid web container through one static entry point,
 * initHybridConfig. It registers a page-id provider for H5Container activities and passes three
 * anonymous configs to HybridConfig.init: dialogs and layouts, business hooks such as plugins,
 * headers and init params, and URL routing. The business config relies on the static helpers
 * below. appendHybridInitParams adds accessibility and privacy flags to the JSON handed to pages,
 * plus cached location data outside privacy-restricted mode. downloadPdf runs a file download off
 * the main thread and posts each result back to the UI thread. Methods that open an
 * AppMethodBeat.i marker close it with an AppMethodBeat.o of the same number on each of their
 * return paths.
 */
package com.ctrip.minotro.common.plugins;

import android.app.Activity;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.basebusiness.utils.DownloadFileManager;
import ctrip.android.bus.Bus;
import ctrip.android.location.CTCtripCity;
import ctrip.android.location.CTGeoAddress;
import ctrip.android.location.CTLocationUtil;
import ctrip.android.pkg.PackageFilePath;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.android.view.h5.HybridConfig;
import ctrip.android.view.h5.HybridDefaultBusinessConfig;
import ctrip.android.view.h5.plugin.H5BaseUtilPlugin;
import ctrip.android.view.h5.plugin.H5BusinessJob;
import ctrip.android.view.h5.plugin.H5EventPlugin;
import ctrip.android.view.h5.plugin.H5Plugin;
import ctrip.android.view.h5.plugin.H5UBTPlugin;
import ctrip.android.view.h5.view.H5Container;
import ctrip.android.view.h5.view.H5Fragment;
import ctrip.android.view.h5.view.H5WebView;
import ctrip.android.component.dialog.CtripDialogCallBackContainer;
import ctrip.android.component.dialog.CtripDialogExchangeModel;
import ctrip.android.component.dialog.CtripDialogHandleEvent;
import ctrip.android.component.dialog.CtripDialogManager;
import ctrip.android.component.dialog.CtripDialogType;
import ctrip.business.plugin.h5.H5AlbumPlugin;
import ctrip.business.plugin.h5.calendar.H5CalendarPlugin;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.FoundationLibConfig;
import ctrip.foundation.crouter.CTRouter;
import ctrip.foundation.util.CtripURLUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members and keeps no fields of its own.
 */
public class HybridInit {
    /**
     * Sets the CtripURLUtil flag first, then installs the page-id provider and the three hybrid
     * configs; the configs are anonymous classes, so all behavior they supply is defined inline
     * here.
     */
    public static void initHybridConfig() {
        AppMethodBeat.i(5286);
        CtripURLUtil.setIsOtherApp(true);
        FoundationContextHolder.setActivityPageIDProviders(new FoundationContextHolder.ActivityPageIDProvider() {
            @Override
            public String getPageIDForActivity(Activity activity) {
                AppMethodBeat.i(5268);
                if (activity instanceof H5Container) {
                    String loadURL = ((H5Container) activity).getLoadURL();
                    // TextUtils.isEmpty also covers null, so startsWith is never reached with a
                    // null URL; startsWith("http") matches https too, so both web schemes go on to
                    // the query-stripping branch.
                    if (TextUtils.isEmpty(loadURL) || !loadURL.startsWith("http")) {
                        String sandboxNameByPageURL = PackageFilePath.getSandboxNameByPageURL(loadURL);
                        AppMethodBeat.o(5268);
                        return sandboxNameByPageURL;
                    }
                    if (loadURL.contains(loadURL)) {
                        try {
                            // Page id of a web page is its URL without the query string
                            String pageId = loadURL.split("\\?")[0];
                            AppMethodBeat.o(5268);
                            return pageId;
                        } catch (Exception unused) {
                            AppMethodBeat.o(5268);
                            return null;
                        }
                    }
                    AppMethodBeat.o(5268);
                    return loadURL;
                }
                AppMethodBeat.o(5268);
                return null;
            }
        });
        HybridConfig.init(new HybridConfig.HybridViewConfig() {
            @Override
            public void showDialog(Fragment fragment, String tag, String content, String positiveText, String negativeText, final HybridConfig.DialogClickListener dialogClickListener) {
                // A null fragment returns before any dialog is built, so the listener is never
                // called in that case; otherwise an EXCUTE dialog is built with the given tag,
                // text and two button labels.
                AppMethodBeat.i(5270);
                if (fragment == null) {
                    AppMethodBeat.o(5270);
                    return;
                }
                CtripDialogExchangeModel.CtripDialogExchangeModelBuilder ctripDialogExchangeModelBuilder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, tag);
                ctripDialogExchangeModelBuilder.setDialogContext(content).setPostiveText(positiveText).setNegativeText(negativeText);
                CtripDialogCallBackContainer ctripDialogCallBackContainer = new CtripDialogCallBackContainer();
                // Each button callback forwards to the listener only when one was passed, so a
                // null listener still gives a dialog that just closes.
                ctripDialogCallBackContainer.negativeClickCallBack = new CtripDialogHandleEvent() {
                    @Override
                    public void callBack() {
                        AppMethodBeat.i(5265);
                        if (dialogClickListener != null) {
                            dialogClickListener.onNegative();
                        }
                        AppMethodBeat.o(5265);
                    }
                };
                ctripDialogCallBackContainer.positiveClickCallBack = new CtripDialogHandleEvent() {
                    @Override
                    public void callBack() {
                        AppMethodBeat.i(5258);
                        if (dialogClickListener != null) {
                            dialogClickListener.onPositive();
                        }
                        AppMethodBeat.o(5258);
                    }
                };
                // Uses the FragmentManager of the fragment passed in, so the dialog is hosted by
                // the same manager that holds that fragment.
                CtripDialogManager.showDialogFragment(fragment.getFragmentManager(), ctripDialogExchangeModelBuilder.creat(), ctripDialogCallBackContainer, null, null);
                AppMethodBeat.o(5270);
            }

            @Override
            public int getHybridErrorLayoutResId() {
                return -1;
            }

            @Override
            public int getHybridLoadingLayoutResId() {
                return -1;
            }

            @Override
            public String getLoadingFailedText() {
                return null;
            }
        }, new HybridDefaultBusinessConfig() {
            @Override
            public void addPlugins(Object host, H5WebView h5WebView, List<H5Plugin> list) {
                AppMethodBeat.i(5298);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.clear();
                H5EventPlugin h5EventPlugin = new H5EventPlugin();
                H5UBTPlugin h5UBTPlugin = new H5UBTPlugin();
                H5BaseUtilPlugin h5BaseUtilPlugin = new H5BaseUtilPlugin();
                H5CalendarPlugin h5CalendarPlugin = new H5CalendarPlugin();
                H5AlbumPlugin h5AlbumPlugin = new H5AlbumPlugin();
                // Each plugin is bound under its TAG, the name page JavaScript uses to reach it;
                // the list below orders them differently, with the album plugin before the
                // calendar plugin.
                h5WebView.addJavascriptInterface(h5EventPlugin, h5EventPlugin.TAG);
                h5WebView.addJavascriptInterface(h5UBTPlugin, h5UBTPlugin.TAG);
                h5WebView.addJavascriptInterface(h5BaseUtilPlugin, H5BaseUtilPlugin.TAG);
                h5WebView.addJavascriptInterface(h5CalendarPlugin, h5CalendarPlugin.TAG);
                h5WebView.addJavascriptInterface(h5AlbumPlugin, h5AlbumPlugin.TAG);
                list.add(h5EventPlugin);
                list.add(h5UBTPlugin);
                list.add(h5BaseUtilPlugin);
                list.add(h5AlbumPlugin);
                list.add(h5CalendarPlugin);
                // The context for the payment route is resolved from host: a Fragment gives its
                // activity, an Activity is used as is, and anything else falls back to the web
                // view's context. The Bus result is cast to H5Plugin and added as returned, null
                // included.
                list.add((H5Plugin) Bus.callData(host instanceof Fragment ? ((Fragment) host).getActivity() : host instanceof Activity ? (Activity) host : h5WebView.getContext(), "payment/H5PayPlugin", h5WebView, host));
                // Runs only after all plugins are bound and listed, passing both host and web view
                // to the web view's own hook.
                h5WebView.addPluginAttachedView(host, h5WebView);
                LogUtil.d("JS", "PluginList: " + list.toString());
                AppMethodBeat.o(5298);
            }

            @Override
            public void checkToSetCookie() {
            }

            @Override
            public void clearMessageBoxMsg() {
            }

            @Override
            public void commonShare(Activity activity, String tag, String title, String content, String url) {
            }

            @Override
            public boolean defaultHideNavBar() {
                return false;
            }

            @Override
            public void downloadFile(String url, String saveFileName, String extraDirName) {
                AppMethodBeat.i(5348);
                // Every download request from a page goes through downloadPdf, whose user messages
                // all name PDF files whatever the URL points to.
                HybridInit.downloadPdf(url, saveFileName, extraDirName);
                AppMethodBeat.o(5348);
            }

            @Override
            public boolean getEnableWebviewZoom() {
                return false;
            }

            @Override
            public void getMessageBoxMsgStatus(Context context, boolean flag, HybridConfig.MessageBoxStatusCallback messageBoxStatusCallback) {
            }

            @Override
            public Map<String, String> getAdditionalHttpHeaders(String url) {
                AppMethodBeat.i(5420);
                Map<String, String> additionalHttpHeaders = super.getAdditionalHttpHeaders(url);
                if (additionalHttpHeaders == null) {
                    additionalHttpHeaders = new HashMap<>();
                }
                additionalHttpHeaders.put("x-ctx-personal-recommend", FoundationLibConfig.getBaseInfoProvider().getPersonRecommendConfig() ? "1" : "0");
                AppMethodBeat.o(5420);
                return additionalHttpHeaders;
            }

            @Override
            public H5BusinessJob getBusinessJob(int jobType) {
                AppMethodBeat.i(5406);
                if (jobType == 4) {
                    H5BusinessJob h5BusinessJob = (H5BusinessJob) Bus.callData(null, "payment/hybridBusinessJob");
                    AppMethodBeat.o(5406);
                    return h5BusinessJob;
                }
                AppMethodBeat.o(5406);
                return null;
            }

            @Override
            public Activity getCurrentActivity() {
                AppMethodBeat.i(5388);
                Activity curr = ActivityStack.Instance().curr();
                AppMethodBeat.o(5388);
                return curr;
            }

            @Override
            public Class getH5TestClazz() {
                AppMethodBeat.i(5332);
                try {
                    Class<?> cls = Class.forName("com.ctripfinance.atom.debug.CFDebugActivity");
                    AppMethodBeat.o(5332);
                    return cls;
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    AppMethodBeat.o(5332);
                    return null;
                }
            }

            @Override
            public String getExtSourceId() {
                return "";
            }

            @Override
            public JSONObject getHybridInitParams(Context context) {
                AppMethodBeat.i(5311);
                JSONObject hybridInitParams = super.getHybridInitParams(context);
                if (hybridInitParams == null) {
                    hybridInitParams = new JSONObject();
                }
                if (context == null) {
                    AppMethodBeat.o(5311);
                    return hybridInitParams;
                }
                JSONObject appendHybridInitParams = HybridInit.appendHybridInitParams(context, hybridInitParams);
                LogUtil.d("HybridInitParams", appendHybridInitParams.toString());
                AppMethodBeat.o(5311);
                return appendHybridInitParams;
            }

            @Override
            public String getUserId() {
                AppMethodBeat.i(5393);
                String userId = (String) Bus.callData(FoundationContextHolder.getContext(), "");
                AppMethodBeat.o(5393);
                return userId;
            }

            @Override
            public boolean handleWebViewSSLError(SslErrorHandler sslErrorHandler, boolean proceed) {
                AppMethodBeat.i(5264);
                boolean handleWebViewSSLError = super.handleWebViewSSLError(sslErrorHandler, proceed);
                AppMethodBeat.o(5264);
                return handleWebViewSSLError;
            }

            @Override
            public boolean isHomeCreated() {
                return true;
            }

            @Override
            public boolean isMemberLogin() {
                return true;
            }

            @Override
            public boolean onShowFileChooser(H5Fragment h5Fragment, WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                return true;
            }

            @Override
            public void putUserData(Context context, String key, String value) {
            }

            @Override
            public String useragentAppName() {
                AppMethodBeat.i(5375);
                String useragentAppName = super.useragentAppName();
                AppMethodBeat.o(5375);
                return useragentAppName;
            }
        }, new HybridConfig.HybridUrlConfig() {
            @Override
            public boolean jumpByUrl(String url) {
                return false;
            }

            @Override
            public void goToH5Container(Context context, String url, String title) {
                AppMethodBeat.i(5277);
                CTRouter.openUri(context, url, title, "", false, true, "");
                AppMethodBeat.o(5277);
            }

            @Override
            public void openUrl(Context context, String url, String title) {
                AppMethodBeat.i(5271);
                CTRouter.openUri(context, url, title);
                AppMethodBeat.o(5271);
            }

            @Override
            public boolean webviewUrlHandler(String url) {
                return false;
            }
        });
        AppMethodBeat.o(5286);
    }

    /**
     * Reads the whiteSchemes array from the H5_Scheme_check mobile config category. A missing
     * category yields an empty array, but a config without a whiteSchemes array yields null,
     * because optJSONArray returns null for an absent or non-array key. An exception while reading
     * keeps the empty array built first.
     */
    private static JSONArray getWhiteSchemeList() {
        AppMethodBeat.i(5325);
        JSONArray jSONArray = new JSONArray();
        CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("H5_Scheme_check");
        if (mobileConfigModelByCategory == null) {
            AppMethodBeat.o(5325);
            return jSONArray;
        }
        try {
            JSONObject configJson = mobileConfigModelByCategory.configJSON();
            LogUtil.d("H5WebView", "whiteSchemaList jsonObj:" + configJson);
            if (configJson != null) {
                jSONArray = configJson.optJSONArray("whiteSchemes");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(5325);
        return jSONArray;
    }

    @NonNull
    public static JSONObject appendHybridInitParams(Context context, JSONObject jSONObject) {
        AppMethodBeat.i(5320);
        try {
            // Location data is only shared outside privacy restricted mode
            if (!FoundationLibConfig.getBaseInfoProvider().getPrivacyRestrictedMode()) {
                CTGeoAddress cachedGeoAddress = CTLocationUtil.getCachedGeoAddress();
                // Each location part is added only when a cached value exists; the method reads
                // only cached values and makes no new location request.
                if (cachedGeoAddress != null) {
                    jSONObject.put("geoAddress", cachedGeoAddress.toJSONObjectForHybrid());
                }
                CTCtripCity cachedCtripCity = CTLocationUtil.getCachedCtripCity();
                if (cachedCtripCity != null) {
                    jSONObject.put("ctripCity", cachedCtripCity.toJSONObject());
                }
            }
            // These four flags are written in every mode, each as the string 1 or 0 read fresh
            // from the base info provider.
            jSONObject.put("agingAccessibleMode", FoundationLibConfig.getBaseInfoProvider().getAgingAccessibleMode() ? "1" : "0");
            jSONObject.put("voiceOverEnabled", FoundationLibConfig.getBaseInfoProvider().getVoiceOverEnabled() ? "1" : "0");
            jSONObject.put("privacyRestrictedMode", FoundationLibConfig.getBaseInfoProvider().getPrivacyRestrictedMode() ? "1" : "0");
            jSONObject.put("x-ctx-personal-recommend", FoundationLibConfig.getBaseInfoProvider().getPersonRecommendConfig() ? "1" : "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(5320);
        return jSONObject;
    }

    /**
     * Checks run in order. A download already in progress for the URL only shows a toast. An
     * existing saved file shows a toast with its save path. Only otherwise is a new download
     * started on a background thread.
     */
    private static void downloadPdf(final String url, final String saveFileName, final String extraDirName) {
        AppMethodBeat.i(5297);
        if (DownloadFileManager.getInstance().isDownloading(url)) {
            CommonUtil.showToast("PDF文件正在下载中");
        } else if (DownloadFileManager.getInstance().downloadFileIsExist(url, saveFileName, extraDirName)) {
            CommonUtil.showToast("PDF文件已存在\r\n" + DownloadFileManager.getInstance().getSavePath(url, saveFileName, extraDirName));
        } else {
            // The download call runs off the main thread, and each callback posts its UI work with
            // runOnUiThread, so toasts and dialogs run on the UI thread whichever thread invokes
            // the callback.
            ThreadUtils.runOnBackgroundThread(new Runnable() {
                @Override
                public void run() {
                    AppMethodBeat.i(5282);
                    DownloadFileManager.getInstance().downloadFile(url, saveFileName, extraDirName, new DownloadFileManager.DownloadFileCallback() {
                        @Override
                        public void beginDownload(String savePath) {
                            AppMethodBeat.i(5276);
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AppMethodBeat.i(5275);
                                    CommonUtil.showToast("开始下载PDF文件");
                                    AppMethodBeat.o(5275);
                                }
                            });
                            AppMethodBeat.o(5276);
                        }

                        @Override
                        public void downloadSucceed(final String savePath) {
                            AppMethodBeat.i(5279);
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AppMethodBeat.i(5280);
                                    // Asks the media scanner to index the saved file so it shows
                                    // up in system file views; the completion listener does
                                    // nothing.
                                    MediaScannerConnection.scanFile(FoundationContextHolder.getContext(), new String[]{savePath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                        @Override
                                        public void onScanCompleted(String path, Uri uri) {
                                        }
                                    });
                                    String message = "PDF文件下载成功,请到系统文档中查看\r\n" + savePath;
                                    // The dialog needs a FragmentActivity's support
                                    // FragmentManager, so any other current activity, or none at
                                    // all, falls back to a toast carrying the same message and
                                    // path.
                                    if (ActivityStack.Instance().curr() instanceof FragmentActivity) {
                                        try {
                                            FragmentActivity fragmentActivity = (FragmentActivity) ActivityStack.Instance().curr();
                                            CtripDialogExchangeModel.CtripDialogExchangeModelBuilder ctripDialogExchangeModelBuilder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, "HYBRIDPDFDOWNLOADSUCCEED");
                                            // The single-button dialog is built with
                                            // setBackable(false) and setSpaceable(true); an
                                            // exception while showing it is printed, and no toast
                                            // replaces the dialog.
                                            ctripDialogExchangeModelBuilder.setDialogContext(message).setBackable(false).setSpaceable(true).setSingleText("知道了");
                                            CtripDialogManager.showDialogFragment(fragmentActivity.getSupportFragmentManager(), ctripDialogExchangeModelBuilder.creat(), null, fragmentActivity);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        CommonUtil.showToast(message);
                                    }
                                    AppMethodBeat.o(5280);
                                }
                            });
                            AppMethodBeat.o(5279);
                        }

                        @Override
                        public void downloadFail(String savePath, String failInfo) {
                            AppMethodBeat.i(5287);
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AppMethodBeat.i(5274);
                                    CommonUtil.showToast("PDF文件下载失败，请重试");
                                    AppMethodBeat.o(5274);
                                }
                            });
                            AppMethodBeat.o(5287);
                        }
                    });
                    AppMethodBeat.o(5282);
                }
            });
        }
        AppMethodBeat.o(5297);
    }
}
