/*
 * Starts the app's shared SDKs and connects the CRN React Native container to the app's own
 * plugins, views and activities. initSdks runs the stages in a fixed order and records a label
 * with EbkAppGlobal.baseSdkInitTrace before most of them. Each stage mostly hands anonymous config
 * or provider objects to a library, which calls them back later at runtime. Two statics are
 * shared: userId, which the foundation info provider reads on every call, and featureFlagsApplied,
 * which stops the React Native feature-flag override from being applied twice; initCrnSoLoader,
 * initUbt and collectDeviceInfo are separate public entry points that initSdks does not call.
 * Results from CRN activities return through the activity shadow built in initCrn, and a picked
 * file is delivered from an IO thread to the CRN callback held in RNPluginCallbackStorage.
 */
package com.ctrip.ebooking.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkApiService;
import com.Hotel.EBooking.sender.EbkServiceMethod;
import com.android.common.utils.StringUtils;
import com.ctrip.minotro.UIWatchInit;
import com.ctrip.minotro.aphone.EbkApplicationImpl;
import com.ctrip.minotro.aphone.business.voicerecord.plugin.CRNHotelVoiceRecordPlugin;
import com.ctrip.minotro.aphone.location.LocationManager;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.router.manager.CtripRouterManager;
import com.ctrip.minotro.aphone.ui.login.CtripUserManager;
import com.ctrip.minotro.aphone.ui.video.MediaHelper;
import com.ctrip.minotro.bridge.EBKCalendarPlugin;
import com.ctrip.minotro.bridge.NativeEBKIMPlugin;
import com.ctrip.minotro.common.NetworkInit;
import com.ctrip.minotro.common.plugins.HybridInit;
import com.ctrip.minotro.common.plugins.HybridInitV2;
import com.ctrip.minotro.common.utils.EBKDebugTrace;
import com.ctrip.minotro.common.widget.CRNTurboModuleInit;
import com.ctrip.minotro.crn.plugin.EBKBusinessModule;
import com.ctrip.minotro.crn.plugin.EBKNotificationCheck;
import com.ctrip.ebooking.crn.plugin.EbkCRNEventPlugin;
import com.ctrip.minotro.crn.plugin.EbkCRNTokenPlugin;
import com.ctrip.minotro.crn.plugin.EbkImagePickerPlugin;
import com.ctrip.minotro.crn.plugin.EbkNImagePickerPlugin;
import com.ctrip.minotro.crn.plugin.EbkScannerPlugin;
import com.ctrip.minotro.crn.plugin.EbkURLPlugin;
import com.ctrip.minotro.crn.plugin.IBUTripGeomSwitchPlugin;
import com.ctrip.minotro.crn.plugin.RNPluginCallbackStorage;
import com.ctrip.minotro.crn.plugin.utils.EbkFileUtils;
import com.ctrip.minotro.crn.sender.EbkCRNCommonConfig;
import com.ctrip.ebooking.crn.widget.picker.EbkPickerViewPackage;
import com.ctrip.ubt.mobile.Environment;
import com.ctrip.ubt.mobile.UBTBusinessManager;
import com.ctrip.ubt.mobile.UBTInitiator;
import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.facebook.common.logging.FLog;
import com.airbnb.android.react.lottie.LottieAnimationViewManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.annotations.UnstableReactNativeAPI;
import com.facebook.react.internal.featureflags.ReactNativeFeatureFlags;
import com.facebook.react.internal.featureflags.ReactNativeNewArchitectureFeatureFlagsDefaults;
import com.facebook.react.soloader.OpenSourceMergedSoMapping;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.views.imagehelper.ResourceDrawableIdHelper;
import com.facebook.soloader.SoLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.BaseUIConfig;
import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.env.Env;
import ctrip.android.basebusiness.pagedata.CacheBean;
import ctrip.android.basebusiness.remote.triptools.TripToolsManager;
import ctrip.android.bus.BusManager;
import ctrip.android.component.CtripActivityShadow;
import ctrip.android.component.CtripSwithBarManager;
import ctrip.android.component.picker.DateTimePickerManager;
import ctrip.android.config.CtripConfig;
import ctrip.android.crash.CrashContextProvider;
import ctrip.android.crash.CtripCrashConfig;
import ctrip.android.crash.CtripCrashManager;
import ctrip.android.crnmap.airMap.CRNMapMarkerCardViewManager;
import ctrip.android.crnmap.airMap.CRNMapMarkerIconViewManager;
import ctrip.android.crnmap.airMap.CRNMapNavBarTitleViewManager;
import ctrip.android.crnmap.airMap.CRNMapToolBarViewManager;
import ctrip.android.minotro.crn.CRNMaskViewHelper;
import ctrip.android.minotro.crn.CommonSchemaHandler;
import ctrip.android.minotro.crn.bus.BusInit;
import ctrip.android.minotro.crn.plugin.CRNSharePlugin;
import ctrip.android.minotro.crn.plugin.CRNStoragePlugin;
import ctrip.android.minotro.crn.plugin.EBKStoragePlugin;
import ctrip.android.minotro.crn.plugin.EbkCRNPlugin;
import ctrip.android.minotro.crn.plugin.EbkCRNToastPlugin;
import ctrip.android.evaluation.plugins.CRNInvitePlugin;
import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.imlib.sdk.utils.FileUtil;
import ctrip.android.location.CTLocationManager;
import ctrip.android.location.CTLocationType;
import ctrip.android.location.CTLocationUtil;
import ctrip.android.login.CtripLoginManager;
import ctrip.android.login.User;
import ctrip.android.reactnative.CRNActivityShadow;
import ctrip.android.reactnative.CRNConfig;
import ctrip.android.reactnative.CRNFragmentShadow;
import ctrip.android.reactnative.CRNProvider;
import ctrip.android.reactnative.IPageManager;
import ctrip.android.reactnative.manager.CRNInstanceManager;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.reactnative.manager.CRNReactHostCacheManager;
import ctrip.android.reactnative.modules.NativeCRNHTTPClientModule;
import ctrip.android.reactnative.modules.NativeChannelModule;
import ctrip.android.reactnative.modules.NativeLoadingModule;
import ctrip.android.reactnative.plugins.CRNPlugin;
import ctrip.android.reactnative.tools.CRNLoggingDelegate;
import ctrip.android.security.SecurityUtil;
import ctrip.android.service.clientinfo.ClientID;
import ctrip.android.ubt.CtripActionLogUtil;
import ctrip.android.util.AppInfoUtil;
import ctrip.android.view.scan.CTScanParamsModel;
import ctrip.android.view.scan.ScanConfig;
import ctrip.android.view.scan.activity.ScanNoFrameActivity;
import ctrip.business.CTUsageStatistics;
import ctrip.business.basecomponent.BaseComponent;
import ctrip.business.basecomponent.BaseComponentConfig;
import ctrip.android.crnmap.CRNMapPopupViewManager;
import ctrip.business.crn.newmap.CRNMapProxyViewManager;
import ctrip.android.crnmap.CRNMapProxyViewStyleHelperPlugin;
import ctrip.business.crn.newmap.CRNMapV3StyleHelperPlugin;
import ctrip.business.crn.newmap.CRNMapViewManager;
import ctrip.business.crn.newmap.CRNMapViewV3BizTypePlugin;
import ctrip.business.crnviews.videoplayer.CRNVideoPlayerManager;
import ctrip.business.crnwebview.RNCWebViewManager;
import ctrip.business.crnwebview.RNCWebViewPackage;
import ctrip.business.plugin.util.CTFileUploadPluginUtil;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.crn.image.CRNLocalSourceHandler;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.BaseInfoProvider;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.FoundationLibConfig;
import ctrip.foundation.config.AppInfoConfig;
import ctrip.foundation.schema.CtripSchemaUtil;
import ctrip.foundation.sign.BaseSign;
import ctrip.foundation.storage.CTKVStorage;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.EncodeUtil;
import ctrip.foundation.util.JsonUtils;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.NetworkStateUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static startup routines. Each static method first calls PatchProxy.proxy with
 * changeQuickRedirect, and when that call reports isSupported it returns the proxied result
 * instead of running its own body. Most bodies are also bracketed by AppMethodBeat.i and
 * AppMethodBeat.o, and each return inside such a bracket calls o first so the Matrix trace stays
 * balanced.
 */
public class BaseInit {
    /**
     * Read by the foundation BaseInfoProvider.getUserId on every call, so a later assignment is
     * picked up without running the setup again. Nothing in this class assigns it, and it starts
     * as an empty string, not null.
     */
    public static String userId = "";
    /**
     * Holds 0 until initReactNativeFeatureFlags has installed its override and 1 after that. It is
     * volatile so the write is visible to other threads, and a call that reads 1 skips the
     * override.
     */
    static volatile int featureFlagsApplied;
    /**
     * The PatchProxy.proxy guard at the top of each static method reads this field. Each anonymous
     * class below declares its own field of the same name for its instance methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Runs the stages in this order: foundation, network, bus, scanner, CRN, UI watch and crash
     * reporting, then base component, base UI, the two hybrid setups, router, image loader and the
     * location pre-handler. Moving a stage changes which libraries are already configured when it
     * runs, so keep initFoundation first.
     */
    public static void initSdks(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 10443, new Class[]{Context.class}).isSupported) {
            return;
        }
        // Opens the Matrix trace bracket for initSdks; the matching AppMethodBeat.o sits at the
        // end.
        AppMethodBeat.i(5150);
        // Both switches are set before any stage runs, so every later stage starts with EncodeUtil
        // info and xlog logging already set this way.
        EncodeUtil.setInfo(false, context);
        LogUtil.setxlgEnable(false);
        // Each label records which stage is about to start, so a startup trace shows the last
        // stage entered if startup stops partway.
        EbkAppGlobal.baseSdkInitTrace("foundation");
        initFoundation(context);
        EbkAppGlobal.baseSdkInitTrace("network");
        initNetwork();
        EbkAppGlobal.baseSdkInitTrace("bus");
        initBus();
        EbkAppGlobal.baseSdkInitTrace("scan");
        initScanner();
        EbkAppGlobal.baseSdkInitTrace("crn");
        // The CRN stage also applies the React Native feature-flag override at its end, through
        // initReactNativeFeatureFlags.
        initCrn(context);
        EbkAppGlobal.baseSdkInitTrace("uiWatch");
        initUiWatch();
        EbkAppGlobal.baseSdkInitTrace("crashCollection");
        initCrashReporting(context);
        // These steps and the ones after them get no label of their own, so the trace shows them
        // under the crashCollection stage.
        initBaseComponent();
        initBaseUi();
        HybridInit.initHybridConfig();
        HybridInitV2.initHybrid();
        CtripRouterManager.init();
        ImageLoaderInitUtil.initImageLoader(context);
        // Every location request first passes through applyLocationParams, which sets the city
        // params and then lets the chain continue. It is registered last, after the other SDKs are
        // set up.
        CTLocationManager.getInstance().setPreLocationHandler((chain, locationTag, type, flag) -> applyLocationParams(chain, locationTag, type, flag));
        // TripTools is only started while xlog logging is enabled
        if (LogUtil.xlgEnabled() && !isStringUtilsUsable()) {
            TripToolsManager.tryStartTripTools();
        }
        AppMethodBeat.o(5150);
    }

    /**
     * Connects the BaseUI library to the app with two objects. The logging hooks pass their
     * arguments unchanged to CtripActionLogUtil, and the business hooks supply an empty
     * constant-code map.
     */
    private static void initBaseUi() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10454, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(5257);
        BaseUIConfig.init(new BaseUIConfig.BaseUILogConfig() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int createPageviewIdentify() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10467, new Class[0]);
                if (result.isSupported) {
                    return (Integer) result.result;
                }
                AppMethodBeat.i(5130);
                int pageviewId = CtripActionLogUtil.createPageviewIdentify();
                AppMethodBeat.o(5130);
                return pageviewId;
            }

            @Override
            public void logCode(String errorCode) {
                if (PatchProxy.proxy(new Object[]{errorCode}, this, changeQuickRedirect, false, 10468, new Class[]{String.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5135);
                CtripActionLogUtil.logCode(errorCode);
                AppMethodBeat.o(5135);
            }

            @Override
            public void logPage(String pageName, Map<String, Object> property) {
                if (PatchProxy.proxy(new Object[]{pageName, property}, this, changeQuickRedirect, false, 10469, new Class[]{String.class, Map.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5138);
                CtripActionLogUtil.logPage(pageName, property);
                AppMethodBeat.o(5138);
            }

            @Override
            public void logTrace(String key, Map<String, Object> property) {
                if (PatchProxy.proxy(new Object[]{key, property}, this, changeQuickRedirect, false, 10471, new Class[]{String.class, Map.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5147);
                CtripActionLogUtil.logTrace(key, property);
                AppMethodBeat.o(5147);
            }

            @Override
            public void logPage(String pageName, Map<String, Object> property, Map<String, String> basePageInfo) {
                if (PatchProxy.proxy(new Object[]{pageName, property, basePageInfo}, this, changeQuickRedirect, false, 10470, new Class[]{String.class, Map.class, Map.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5142);
                CtripActionLogUtil.logPage(pageName, property, basePageInfo);
                AppMethodBeat.o(5142);
            }

            @Override
            public void logTrace(String key, Object property, Map<String, String> basePageInfo) {
                if (PatchProxy.proxy(new Object[]{key, property, basePageInfo}, this, changeQuickRedirect, false, 10472, new Class[]{String.class, Object.class, Map.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5151);
                CtripActionLogUtil.logTrace(key, property, basePageInfo);
                AppMethodBeat.o(5151);
            }
        }, new BaseUIConfig.BaseUIBusinessConfig() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void goNext(Class cls, CacheBean cacheBean, CtripBussinessExchangeModel ctripBussinessExchangeModel, Fragment fragment, FragmentActivity fragmentActivity) {
            }

            @Override
            public void getTargetNow(CtripBussinessExchangeModel ctripBussinessExchangeModel, Fragment fragment, FragmentActivity fragmentActivity) {
            }

            @Override
            public Map<String, Integer> getConstantCode() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10473, new Class[0]);
                if (result.isSupported) {
                    return (Map) result.result;
                }
                AppMethodBeat.i(5140);
                HashMap hashMap = new HashMap();
                AppMethodBeat.o(5140);
                return hashMap;
            }
        });
        AppMethodBeat.o(5257);
    }

    /**
     * BaseComponent is set up with the Builder's defaults. Any option has to be added to this
     * builder chain before build().
     */
    private static void initBaseComponent() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10455, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(5263);
        BaseComponent.init(new BaseComponentConfig.Builder().build());
        AppMethodBeat.o(5263);
    }

    /**
     * The event bus takes BusInit as its setup object. initSdks runs this stage before the CRN
     * stage.
     */
    private static void initBus() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10446, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(5175);
        BusManager.init(new BusInit());
        AppMethodBeat.o(5175);
    }

    /**
     * Gives CRNConfig three configs: context, UI and router. It then installs a drawable resolver,
     * registers the core plugins from CRNProvider and applies the feature-flag override last. The
     * annotation marks that this code relies on React Native API flagged as unstable.
     */
    @UnstableReactNativeAPI
    private static void initCrn(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 10447, new Class[]{Context.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5183);
        CRNConfig.init(new CRNConfig.CRNContextConfig() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean isCRNConfigReady() {
                // Reports ready as soon as CRN asks; nothing here waits on a later step.
                return true;
            }

            @Override
            public NativeChannelModule.ChannelInfo getChannelInfo() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10488, new Class[0]);
                if (result.isSupported) {
                    return (NativeChannelModule.ChannelInfo) result.result;
                }
                AppMethodBeat.i(5176);
                // Returns a fresh ChannelInfo on each call, with none of its fields set here.
                NativeChannelModule.ChannelInfo channelInfo = new NativeChannelModule.ChannelInfo();
                AppMethodBeat.o(5176);
                return channelInfo;
            }

            @Override
            public Map<String, String> getDeviceInfo() {
                return null;
            }

            @Override
            public String getSubEnv() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10484, new Class[0]);
                if (result.isSupported) {
                    return (String) result.result;
                }
                AppMethodBeat.i(5132);
                // Reads the sub-environment from key-value storage on each call, under domain
                // SystemParams and key server_sub_env. When nothing is stored, the empty-string
                // default comes back.
                String subEnv = CTKVStorage.getInstance().getString("SystemParams", "server_sub_env", "");
                AppMethodBeat.o(5132);
                return subEnv;
            }

            @Override
            public String renderABType() {
                return "";
            }

            @Override
            public boolean needHookResource() {
                return true;
            }

            @Override
            public boolean ignoreSoLibLoadFailed() {
                return false;
            }

            @Override
            public Application getApplication() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10486, new Class[0]);
                if (result.isSupported) {
                    return (Application) result.result;
                }
                AppMethodBeat.i(5159);
                // The cast needs EbkApplicationImpl.getContext() to hold an Application. Any other
                // Context type throws ClassCastException here.
                Application application = (Application) EbkApplicationImpl.getContext();
                AppMethodBeat.o(5159);
                return application;
            }

            @Override
            public boolean isMemberLogin() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10492, new Class[0]);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                AppMethodBeat.i(5243);
                // Reads login state from CtripLoginManager on each call instead of caching it.
                boolean isMemberLogin = CtripLoginManager.isMemberLogin();
                AppMethodBeat.o(5243);
                return isMemberLogin;
            }

            @Override
            public void sendLoadFailFeedback(String bundleFile, String businessName, String pageModuleName, String msg, String detailMaps) {
            }

            @Override
            public Activity getCurrentActivity() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10487, new Class[0]);
                if (result.isSupported) {
                    return (Activity) result.result;
                }
                AppMethodBeat.i(5168);
                // Takes the current activity from the app's own ActivityStack, so CRN sees
                // whatever that stack reports at the moment of the call.
                Activity currentActivity = ActivityStack.Instance().curr();
                AppMethodBeat.o(5168);
                return currentActivity;
            }

            @Override
            public boolean isAutoTestConfig() {
                return false;
            }

            @Override
            public void uploadFiles(String filePath) {
                if (PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 10491, new Class[]{String.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5238);
                CTFileUploadPluginUtil.uploadFiles(filePath, new CTFileUploadPluginUtil.OnFileUploadPluginListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResult(JSONObject jSONObject) {
                        if (PatchProxy.proxy(new Object[]{jSONObject}, this, changeQuickRedirect, false, 10494, new Class[]{JSONObject.class}).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(5081);
                        // A null result is dropped. Otherwise JsonUtils.toSimpleMap flattens the
                        // JSON, which is logged as metric o_crn_upload_file with value 0, so the
                        // outcome is carried in the map's tags, not in the number.
                        if (jSONObject != null) {
                            UBTLogUtil.logMetric("o_crn_upload_file", 0, JsonUtils.toSimpleMap(jSONObject.toString()));
                        }
                        AppMethodBeat.o(5081);
                    }
                });
                AppMethodBeat.o(5238);
            }

            @Override
            public boolean blockUBTLogByProductName(Map<String, ?> map) {
                return false;
            }

            @Override
            public void checkToSetCookie() {
            }

            @Override
            public boolean syncLoadScript() {
                return false;
            }

            @Override
            public List<CRNPlugin> getExtCRNPlugins() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10480, new Class[0]);
                if (result.isSupported) {
                    return (List) result.result;
                }
                AppMethodBeat.i(5104);
                // Builds new instances of all 21 business plugins on every call. Arrays.asList
                // returns a fixed-size list, so a caller that adds or removes entries gets
                // UnsupportedOperationException. A new CRN plugin is registered by adding it to
                // this argument list.
                List crnPlugins = Arrays.asList(new EbkCRNPlugin(), new CRNInvitePlugin(), new EbkCRNEventPlugin(), new EbkCRNTokenPlugin(), new EbkCRNToastPlugin(), new CRNStoragePlugin(), new EbkImagePickerPlugin(), new EbkNImagePickerPlugin(), new EbkScannerPlugin(), new CRNSharePlugin(), new EbkURLPlugin(), new CRNHotelVoiceRecordPlugin(), new CRNMapV3StyleHelperPlugin(), new CRNMapProxyViewStyleHelperPlugin(), new CRNMapViewV3BizTypePlugin(), new EBKStoragePlugin(), new NativeEBKIMPlugin(), new EBKBusinessModule(), new EBKNotificationCheck(), new EBKCalendarPlugin(), new IBUTripGeomSwitchPlugin());
                AppMethodBeat.o(5104);
                return crnPlugins;
            }

            @Override
            public List<NativeModule> getExtNativeModules(ReactApplicationContext reactApplicationContext) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{reactApplicationContext}, this, changeQuickRedirect, false, 10481, new Class[]{ReactApplicationContext.class});
                if (result.isSupported) {
                    return (List) result.result;
                }
                AppMethodBeat.i(5109);
                // An empty fixed-size list, so no extra native modules are supplied from here.
                List nativeModules = Arrays.asList(new NativeModule[0]);
                AppMethodBeat.o(5109);
                return nativeModules;
            }

            @Override
            public List<ViewManager> getExtViewManagers(ReactApplicationContext reactApplicationContext) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{reactApplicationContext}, this, changeQuickRedirect, false, 10482, new Class[]{ReactApplicationContext.class});
                if (result.isSupported) {
                    return (List) result.result;
                }
                AppMethodBeat.i(5116);
                // Builds twelve view managers as new instances on each call, in a fixed-size list.
                // A new native view is registered by adding its manager to this list.
                List viewManagers = Arrays.asList(new DateTimePickerManager(), new RNCWebViewManager(), new CtripSwithBarManager(), new CRNMapViewManager(), new CRNMapPopupViewManager(), new CRNMapProxyViewManager(), new CRNMapMarkerCardViewManager(), new CRNMapMarkerIconViewManager(), new CRNMapNavBarTitleViewManager(), new CRNMapToolBarViewManager(), new CRNVideoPlayerManager(), new LottieAnimationViewManager());
                AppMethodBeat.o(5116);
                return viewManagers;
            }

            @Override
            public List<ReactPackage> getExtReactPackages() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10483, new Class[0]);
                if (result.isSupported) {
                    return (List) result.result;
                }
                AppMethodBeat.i(5122);
                // Two extra packages. RNCWebViewPackage is listed here, and RNCWebViewManager also
                // appears among the view managers above.
                List reactPackages = Arrays.asList(new EbkPickerViewPackage(), new RNCWebViewPackage());
                AppMethodBeat.o(5122);
                return reactPackages;
            }

            @Override
            public CRNReactHostCacheManager.ReuseInstanceConfig getReuseInstanceConfig() {
                return null;
            }

            @Override
            public CRNActivityShadow getCRNActivityShadow() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10485, new Class[0]);
                if (result.isSupported) {
                    return (CRNActivityShadow) result.result;
                }
                AppMethodBeat.i(5145);
                // The shadow handles onActivityResult for CRN activities. The base shadow and
                // ActivityStarter see every result first, and then each request code defined on
                // EbkCRNEventPlugin gets its own branch.
                CRNActivityShadow cRNActivityShadow = new CRNActivityShadow() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onActivityResult(CtripBaseActivity ctripBaseActivity, int requestCode, int resultCode, Intent intent) {
                        // Stays false unless the no-upload video request came back with RESULT_OK.
                        boolean resultOk = false;
                        if (PatchProxy.proxy(new Object[]{ctripBaseActivity, new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 10493, new Class[]{CtripBaseActivity.class, Integer.TYPE, Integer.TYPE, Intent.class}).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(5087);
                        // super runs first, so the base shadow handles the result before any app
                        // branch. ActivityStarter then receives every result, whatever its request
                        // code.
                        super.onActivityResult(ctripBaseActivity, requestCode, resultCode, intent);
                        ActivityStarter.dispatchActivityResult(requestCode, resultCode, intent);
                        // Cropping runs whenever the crop request comes back with an intent.
                        // resultCode is not checked, so a cancel that still carries an intent also
                        // starts it.
                        if (requestCode == EbkCRNEventPlugin.REQUEST_CODE_CROP_IMAGE && intent != null) {
                            MediaHelper.cropDownloadedImage();
                        }
                        // Upload needs RESULT_OK, so a cancelled recording uploads nothing.
                        if (requestCode == EbkCRNEventPlugin.REQUEST_CODE_TAKE_VIDEO && resultCode == Activity.RESULT_OK) {
                            MediaHelper.uploadVideo(ctripBaseActivity);
                        }
                        // This request always reports a result. RESULT_OK gives
                        // sendTakeVideoResult(true), and any other code, such as RESULT_CANCELED,
                        // gives false.
                        if (requestCode == EbkCRNEventPlugin.REQUEST_CODE_TAKE_VIDEO_WITHOUT_UPLOAD) {
                            if (resultCode == Activity.RESULT_OK) {
                                resultOk = true;
                            }
                            MediaHelper.sendTakeVideoResult(resultOk);
                        }
                        // The picker branch needs an intent. handleFilePickResult then checks
                        // resultCode itself.
                        if (requestCode == EbkCRNEventPlugin.REQUEST_CODE_SELECT_EBK_FILE && intent != null) {
                            BaseInit.handleFilePickResult(ctripBaseActivity, intent, resultCode);
                        }
                        // Both video request codes stop background locating, whatever the result
                        // was. These are separate ifs, not else-if, so this runs after the video
                        // branches above have run.
                        if (requestCode == EbkCRNEventPlugin.REQUEST_CODE_TAKE_VIDEO || requestCode == EbkCRNEventPlugin.REQUEST_CODE_TAKE_VIDEO_WITHOUT_UPLOAD) {
                            LocationManager.stopBackgroundLocating();
                        }
                        AppMethodBeat.o(5087);
                    }
                };
                AppMethodBeat.o(5145);
                return cRNActivityShadow;
            }

            @Override
            public CRNFragmentShadow getCRNFragmentShadow() {
                return null;
            }

            @Override
            public NativeCRNHTTPClientModule.CRNNetworkHook getCRNNetworkHook() {
                return null;
            }

            @Override
            public boolean hasResumedActivity() {
                return false;
            }

            @Override
            public void correctCurrentActivity(CtripBaseActivity ctripBaseActivity) {
            }

            @Override
            public Bundle getExtInitParams(String productName) {
                return null;
            }

            @Override
            public boolean disableDebugIconForAutoTest(Activity activity) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 10489, new Class[]{Activity.class});
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                AppMethodBeat.i(5203);
                // The answer comes straight from BaseInit.isStringUtilsUsable.
                boolean isStringUtilsUsable = BaseInit.isStringUtilsUsable();
                AppMethodBeat.o(5203);
                return isStringUtilsUsable;
            }

            @Override
            public void registerBusinessTurboModule() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10490, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(5218);
                // Registration of the app's TurboModules is left to CRNTurboModuleInit, at
                // whatever point CRN calls this hook.
                CRNTurboModuleInit.registerTurboModules();
                AppMethodBeat.o(5218);
            }

            @Override
            public void logMarketPagePerformance(String crnPageName, String crnBusinessAlias, Map<String, String> performanceMap) {
            }
        }, new CRNConfig.CRNUIConfig() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void showMaskView(Activity activity, NativeLoadingModule.ProgressParams progressParams, NativeLoadingModule.OnMaskBackCallback onMaskBackCallback) {
                if (PatchProxy.proxy(new Object[]{activity, progressParams, onMaskBackCallback}, this, changeQuickRedirect, false, 10495, new Class[]{Activity.class, NativeLoadingModule.ProgressParams.class, NativeLoadingModule.OnMaskBackCallback.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5143);
                // Show and hide of the mask use static calls on CRNMaskViewHelper, while the icon
                // views below go through CRNMaskViewHelper.getInstance().
                CRNMaskViewHelper.showMaskView(activity, progressParams, onMaskBackCallback);
                AppMethodBeat.o(5143);
            }

            @Override
            public void hideMaskView(Activity activity, String moduleName, ReadableMap readableMap, Callback callback) {
                if (PatchProxy.proxy(new Object[]{activity, moduleName, readableMap, callback}, this, changeQuickRedirect, false, 10496, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5146);
                // Only the activity is passed on. The module name, map and callback given to this
                // method are not forwarded.
                CRNMaskViewHelper.hideMaskView(activity);
                AppMethodBeat.o(5146);
            }

            @Override
            public void showIconView(Activity activity, String moduleName, ReadableMap readableMap, Callback callback) {
                if (PatchProxy.proxy(new Object[]{activity, moduleName, readableMap, callback}, this, changeQuickRedirect, false, 10497, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5165);
                // All four arguments are forwarded unchanged to the helper instance. hideIconView
                // below does the same.
                CRNMaskViewHelper.getInstance().showIconView(activity, moduleName, readableMap, callback);
                AppMethodBeat.o(5165);
            }

            @Override
            public void hideIconView(Activity activity, String moduleName, ReadableMap readableMap, Callback callback) {
                if (PatchProxy.proxy(new Object[]{activity, moduleName, readableMap, callback}, this, changeQuickRedirect, false, 10498, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5174);
                CRNMaskViewHelper.getInstance().hideIconView(activity, moduleName, readableMap, callback);
                AppMethodBeat.o(5174);
            }

            @Override
            public int getCRNActivityLayoutResId() {
                // Layout resources CRN uses for its activity, loading view and fragment. Renaming
                // one of these layout files means changing the reference here too.
                return R.layout.rn_activity_common;
            }

            @Override
            public int getCRNLoadingViewResId() {
                return R.layout.crn_loading_view_layout;
            }

            @Override
            public int getCRNFragmentLayoutResId() {
                return R.layout.crn_fragment_layout;
            }

            @Override
            public String getCRNKeyboardInputFinishText() {
                // The CRN container texts are fixed Chinese literals, not string resources, so
                // they do not follow the device locale.
                return "完成";
            }

            @Override
            public String getLoadingFailFeedbackText() {
                return "如长时间无法解决请反馈给我们";
            }

            @Override
            public String getLoadingText() {
                return "正在加载中";
            }

            @Override
            public String getLoadingFailedText() {
                return "加载失败";
            }

            @Override
            public void onShowError(Context context2) {
            }

            @Override
            public String getRetryText() {
                return "重试";
            }

            @Override
            public String getToastPermissionMsg() {
                // The permission hint is also a fixed literal and names the System_Alert_window
                // permission directly.
                return "您已关闭了System_Alert_window访问权限，为了保证功能的正常使用，请前往系统设置页面开启";
            }

            @Override
            public void clearMaskAndDialogs(Activity activity) {
            }

            @Override
            public void showIconicLoadingV2(Activity activity, NativeLoadingModule.ProgressParams progressParams, NativeLoadingModule.OnMaskBackCallback onMaskBackCallback) {
            }

            @Override
            public void hideIconicLoadingV2(Activity activity, String moduleName, ReadableMap readableMap, Callback callback) {
            }
        }, new CRNConfig.CRNRouterConfig() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean openUrl(Context context2, String urlStr, String logParamJson) {
                return false;
            }

            @Override
            public void gotoHome(Activity activity) {
            }

            @Override
            public void handleCRNProfile(Activity activity) {
            }

            @Override
            public void logCRNPage(String productName) {
            }

            @Override
            public IPageManager getPageManager() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10499, new Class[0]);
                if (result.isSupported) {
                    return (IPageManager) result.result;
                }
                AppMethodBeat.i(5119);
                IPageManager iPageManager = new IPageManager() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void popPageWithCallback(ctrip.android.basebusiness.activity.ActivityStack.ActivityProxy activityProxy, String pageName, JSONObject jSONObject) {
                    }
                };
                AppMethodBeat.o(5119);
                return iPageManager;
            }
        });
        // The return value is not used.
        CRNInstanceManager.isReactInstanceReady(null);
        // Resolves drawable names requested by CRN pages against the resource packages that
        // CRNProvider lists for each module.
        ResourceDrawableIdHelper.Companion.setCRNLocalSourceHandler(new CRNLocalSourceHandler() {
            public static ChangeQuickRedirect changeQuickRedirect;
            HashMap<String, String> resourcePackages;

            {
                AppMethodBeat.i(5115);
                this.resourcePackages = CRNProvider.provideResourceModuleConfig();
                AppMethodBeat.o(5115);
            }

            @Override
            public int resolveResourceId(Context context2, String name) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context2, name}, this, changeQuickRedirect, false, 10500, new Class[]{Context.class, String.class});
                if (result.isSupported) {
                    return (Integer) result.result;
                }
                AppMethodBeat.i(5131);
                HashMap<String, String> hashMap = this.resourcePackages;
                if (!(hashMap == null || context2 == null)) {
                    for (String module : hashMap.keySet()) {
                        HashMap traceData = new HashMap();
                        // The package key is added only when both the module and its package are
                        // non-null. Name and from go into every trace, and one trace is logged for
                        // each package tried.
                        if (!(module == null || this.resourcePackages.get(module) == null)) {
                            traceData.put("package", this.resourcePackages.get(module));
                        }
                        traceData.put("name", name);
                        traceData.put("from", "CRNInstanceManager_resolveResourceId");
                        UBTLogUtil.logDevTrace("base_rn_call_method", traceData);
                        int identifier = context2.getResources().getIdentifier(name, "drawable", this.resourcePackages.get(module));
                        if (identifier != 0) {
                            AppMethodBeat.o(5131);
                            return identifier;
                        }
                    }
                }
                AppMethodBeat.o(5131);
                return 0;
            }
        });
        // The return value is not used.
        CRNInstanceManager.hasCRNPage(null);
        // Core plugins from CRNProvider are registered after CRNConfig.init. They are kept apart
        // from the extension plugins that getExtCRNPlugins returns.
        CRNPluginManager.get().registCorePulgins(CRNProvider.providePlugins());
        // Applied last in the CRN stage. initReactNativeFeatureFlags skips the override if it has
        // already been applied.
        initReactNativeFeatureFlags();
        AppMethodBeat.o(5183);
    }

    /**
     * Loads native libraries through SoLoader with the open-source merged-library mapping, then
     * sends FLog output to CRNLoggingDelegate. initSdks does not call this method.
     */
    public static void initCrnSoLoader() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10457, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(5281);
        try {
            SoLoader.init(FoundationContextHolder.getApplication(), OpenSourceMergedSoMapping.INSTANCE);
            FLog.setLoggingDelegate(new CRNLoggingDelegate());
            AppMethodBeat.o(5281);
        } catch (IOException e) {
            System.out.println("initCRNSoLoader");
            RuntimeException runtimeException = new RuntimeException(e);
            AppMethodBeat.o(5281);
            throw runtimeException;
        }
    }

    private static void initCrashReporting(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 10453, new Class[]{Context.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5252);
        // The crash id depends on the environment: the product environment gets one value and
        // every other environment gets the other. The crash library queries the provider for
        // context when it needs it. The user id here comes from User.getUserID, not from
        // BaseInit.userId.
        CtripCrashManager.init(context, Env.isProductEnv() ? "51091000" : "51092000", new CtripCrashConfig(20, 300000L, true, 4, 0L), new CrashContextProvider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String getSourceId() {
                return CtripConfig.SOURCEID;
            }

            @Override
            public boolean isCrashOpen() {
                // Crash collection is always reported as switched on.
                return true;
            }

            @Override
            public boolean isAppOnForeground() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10505, new Class[0]);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                AppMethodBeat.i(5133);
                // Foreground state is read from AppInfoUtil on every query.
                boolean isAppOnForeground = AppInfoUtil.isAppOnForeground();
                AppMethodBeat.o(5133);
                return isAppOnForeground;
            }

            @Override
            public String getUserId() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10503, new Class[0]);
                if (result.isSupported) {
                    return (String) result.result;
                }
                AppMethodBeat.i(5120);
                String userID = User.getUserID();
                AppMethodBeat.o(5120);
                return userID;
            }

            @Override
            public String getClientID() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10504, new Class[0]);
                if (result.isSupported) {
                    return (String) result.result;
                }
                AppMethodBeat.i(5124);
                // The client id comes from ClientID on each call. The foundation provider below
                // uses the same source.
                String clientID = ClientID.getClientID();
                AppMethodBeat.o(5124);
                return clientID;
            }
        });
        AppMethodBeat.o(5252);
    }

    /**
     * Sets up the foundation layer in this order: activity shadow class, schema handler, app
     * identity and info provider through FoundationLibConfig.init, the sign handler, and finally
     * the app version name for DeviceUtil.
     */
    private static void initFoundation(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 10444, new Class[]{Context.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5157);
        // The shadow class and the common schema handler are registered before
        // FoundationLibConfig.init runs.
        CtripBaseActivity.setActivityShadowClz(CtripActivityShadow.class);
        CtripSchemaUtil.addSchemaHandler(new CommonSchemaHandler());
        // App id, version names, system code and source id come from EbkCRNCommonConfig constants,
        // while the package name and the brand label are literals. Changing the app's identity
        // means changing both.
        FoundationLibConfig.init(context, EbkCRNCommonConfig.APP_ID, "com.Hotel.MinoTro", EbkCRNCommonConfig.VERSION_NAME, EbkCRNCommonConfig.INNER_VERSION, EbkCRNCommonConfig.SYSTEMCODE, "Ctrip", EbkCRNCommonConfig.SOURCEID, new BaseInfoProvider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String getPushToken() {
                // This provider returns null for push token, FCM token, device id, locale and
                // SAuth, so foundation gets none of them from here.
                return null;
            }

            @Override
            public String getFcmPushToken() {
                return null;
            }

            @Override
            public String getDeviceId() {
                return null;
            }

            @Override
            public String getUserId() {
                // Reads the static field at call time, so the value depends on when foundation
                // asks for it.
                return BaseInit.userId;
            }

            @Override
            public String getLocale() {
                return null;
            }

            @Override
            public String getUserAuth() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10465, new Class[0]);
                if (result.isSupported) {
                    return (String) result.result;
                }
                AppMethodBeat.i(5073);
                // CtripUserManager supplies either an auth or a ticket, and the provider does not
                // cache the value.
                String ctripUserAuthOrTicket = CtripUserManager.getCtripUserAuthOrTicket();
                AppMethodBeat.o(5073);
                return ctripUserAuthOrTicket;
            }

            @Override
            public String getUserSAuth() {
                return null;
            }

            @Override
            public String getClientID() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10466, new Class[0]);
                if (result.isSupported) {
                    return (String) result.result;
                }
                AppMethodBeat.i(5086);
                String clientID = ClientID.getClientID();
                AppMethodBeat.o(5086);
                return clientID;
            }
        });
        // Each call on this handler goes to the SecurityUtil singleton. initSign is the only
        // method here that calls SecurityUtil.initContext.
        BaseSign.setBaseSignHandler(new BaseSign.IBaseSignHandler() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean initSign(Context context2) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context2}, this, changeQuickRedirect, false, 10474, new Class[]{Context.class});
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                AppMethodBeat.i(5075);
                // Only a failure of the security context itself makes the sign init fail
                boolean z = false;
                try {
                    SecurityUtil.getInstance().initContext(context2, 5006);
                    z = true;
                    // The status reported here comes from this handler's own getCrackStatus, which
                    // returns SecurityUtil.getAppBootTime().
                    BaseInit.reportCrackStatus(getCrackStatus());
                } catch (Throwable th) {
                    LogUtil.e("BaseSign", "initSign exception", th);
                }
                AppMethodBeat.o(5075);
                return z;
            }

            @Override
            public String getSimpleSign(byte[] bArr, String str) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{bArr, str}, this, changeQuickRedirect, false, 10475, new Class[]{byte[].class, String.class});
                if (result.isSupported) {
                    return (String) result.result;
                }
                AppMethodBeat.i(5083);
                // The byte array is signed through SecurityUtil.bnSimpleSign with a fixed label
                // string.
                String bnSimpleSign = SecurityUtil.getInstance().bnSimpleSign(bArr, "getdata");
                AppMethodBeat.o(5083);
                return bnSimpleSign;
            }

            @Override
            public String getToken() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10476, new Class[0]);
                if (result.isSupported) {
                    return (String) result.result;
                }
                AppMethodBeat.i(5092);
                String bnGetToken = SecurityUtil.getInstance().bnGetToken();
                AppMethodBeat.o(5092);
                return bnGetToken;
            }

            @Override
            public int getCrackStatus() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10478, new Class[0]);
                if (result.isSupported) {
                    return (Integer) result.result;
                }
                AppMethodBeat.i(5099);
                int appBootTime = SecurityUtil.getInstance().getAppBootTime();
                AppMethodBeat.o(5099);
                return appBootTime;
            }

            @Override
            public String getTokenV2() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10477, new Class[0]);
                if (result.isSupported) {
                    return (String) result.result;
                }
                AppMethodBeat.i(5097);
                // The V2 token and the V2 label below are read from SecurityUtil on each call,
                // with no caching.
                String bnGetToken2 = SecurityUtil.getInstance().bnGetToken2();
                AppMethodBeat.o(5097);
                return bnGetToken2;
            }

            @Override
            public String bnGetLabelV2() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10479, new Class[0]);
                if (result.isSupported) {
                    return (String) result.result;
                }
                AppMethodBeat.i(5105);
                String bnGetLabelV2 = SecurityUtil.getInstance().bnGetLabelV2();
                AppMethodBeat.o(5105);
                return bnGetLabelV2;
            }
        });
        // DeviceUtil's version name is a literal set at the end of this stage. It is separate from
        // the EbkCRNCommonConfig.VERSION_NAME passed to FoundationLibConfig above.
        DeviceUtil.setCtripAppVersionName("5.40.0");
        AppMethodBeat.o(5157);
    }

    private static void initNetwork() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10445, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(5163);
        // EbkApiService is loaded into EbkServiceMethod before NetworkInit runs.
        EbkServiceMethod.getInstance().loadService(EbkApiService.class);
        NetworkInit.initNetwork();
        AppMethodBeat.o(5163);
    }

    private static void initScanner() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10452, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(5242);
        // The scanner library starts scans through startCardScan, and the lambda passes its three
        // arguments on unchanged.
        ScanConfig.config((activity, scanManagerId, cTScanParamsModel) -> startCardScan(activity, scanManagerId, cTScanParamsModel));
        AppMethodBeat.o(5242);
    }

    /**
     * Builds the map that initUbt sets as UBT global variables. Each value is read at call time.
     * Some keys appear only when their condition holds, so a missing sourceID, isEmulator or
     * screen key means absent, not false or zero.
     */
    public static HashMap<String, Object> collectDeviceInfo(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 10451, new Class[]{Context.class});
        if (result.isSupported) {
            return (HashMap) result.result;
        }
        AppMethodBeat.i(5236);
        HashMap<String, Object> hashMap = new HashMap<>();
        // logtime is DateUtil's current calendar time, formatted as year-month-day
        // hour:minute:second on a 24-hour clock in the default time zone.
        hashMap.put("logtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(DateUtil.getCurrentCalendar().getTimeInMillis())));
        // sourceID depends only on context being non-null. The context is not used for anything
        // else in this method.
        if (context != null) {
            hashMap.put("sourceID", AppInfoConfig.getSourceId());
        }
        hashMap.put("systemCode", AppInfoConfig.getSystemCode());
        hashMap.put("UID", AppInfoConfig.getUserId());
        hashMap.put("appVersion", AppInfoConfig.getAppInnerVersionCode());
        hashMap.put("os", "Android");
        hashMap.put("osVersion", Build.VERSION.RELEASE);
        hashMap.put("deviceType", Build.MODEL);
        hashMap.put("deviceName", Build.USER);
        hashMap.put("imsi", DeviceUtil.getTelePhoneIMSI());
        hashMap.put("androidID", DeviceUtil.getAndroidID());
        hashMap.put("serialNum", Build.SERIAL);
        // isEmulator is added only when it is true, and never as false.
        if (DeviceUtil.isEmulator()) {
            hashMap.put("isEmulator", true);
        }
        // Screen size comes from FoundationContextHolder's application, not from the context
        // argument. It is written only when the array has exactly two entries, width first and
        // height second.
        int[] screenSize = DeviceUtil.getScreenSize(FoundationContextHolder.getApplication().getResources().getDisplayMetrics());
        if (screenSize != null && screenSize.length == 2) {
            hashMap.put("screenWidth", Integer.valueOf(screenSize[0]));
            hashMap.put("screenHeight", Integer.valueOf(screenSize[1]));
        }
        hashMap.put("networkType", NetworkStateUtil.getNetworkTypeInfo());
        hashMap.put("carrier", NetworkStateUtil.getCarrierName());
        // The three location fields are fixed at "Unknown" and are not looked up.
        hashMap.put("country", "Unknown");
        hashMap.put("province", "Unknown");
        hashMap.put("city", "Unknown");
        AppMethodBeat.o(5236);
        return hashMap;
    }

    /**
     * Starts UBT tracking with the client id and environment, then sets global variables and a
     * page-view listener. Everything runs in one try, so an exception at any step is printed and
     * the remaining steps are skipped. For example, if the agent init throws, no global variables
     * or listener are set.
     */
    public static void initUbt(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 10450, new Class[]{Context.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5209);
        try {
            String clientID = ClientID.getClientID();
            // DEV when Env.isTestEnv() is true, and PRD in every other environment.
            Environment environment = Env.isTestEnv() ? Environment.DEV : Environment.PRD;
            UBTMobileAgent.getInstance().init(context, EbkCRNCommonConfig.UBT_APP_ID, clientID, true, environment);
            UBTInitiator.getInstance().setNeedDebugLogWarning(false);
            // Device info is collected and set only when a context was given.
            if (context != null) {
                HashMap<String, Object> collectDeviceInfo = collectDeviceInfo(context);
                UBTMobileAgent.getInstance().setGlobalVars(collectDeviceInfo);
            }
            LogUtil.setUBTPageViewListener(new UBTBusinessManager.IUBTExtraKeyDataListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(String pageId, Map<String, String> map) throws JSONException {
                    if (PatchProxy.proxy(new Object[]{pageId, map}, this, changeQuickRedirect, false, 10502, new Class[]{String.class, Map.class}).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(5126);
                    CTUsageStatistics.getInstance().pageChangeTrigger(pageId, map);
                    for (UBTBusinessManager.IUBTExtraKeyDataListener iUBTExtraKeyDataListener : LogUtil.iUBTExtraKeyDataListenerLists) {
                        iUBTExtraKeyDataListener.onResult(pageId, map);
                    }
                    AppMethodBeat.o(5126);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(5209);
    }

    private static void initUiWatch() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10449, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(5193);
        // UI watch is given the application from FoundationContextHolder, not a context passed in.
        UIWatchInit.initWatch(FoundationContextHolder.getApplication());
        AppMethodBeat.o(5193);
    }

    /**
     * Calls StringUtils.equalsStr once and returns false whether or not that call throws; a throw
     * is printed first. The TripTools check in initSdks and disableDebugIconForAutoTest both use
     * this result.
     */
    public static boolean isStringUtilsUsable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10458, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(5291);
        try {
            StringUtils.equalsStr("true", "false", true);
            AppMethodBeat.o(5291);
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.o(5291);
            return false;
        }
    }

    /**
     * Only RESULT_OK leads to delivery. Any other code returns without calling the CRN callback.
     * The catch covers only the hand-off to ThreadUtils.runOnIO, because a failure inside
     * deliverPickedFile happens later on the IO thread.
     */
    private static void handleFilePickResult(CtripBaseActivity ctripBaseActivity, Intent intent, int resultCode) {
        if (PatchProxy.proxy(new Object[]{ctripBaseActivity, intent, new Integer(resultCode)}, null, changeQuickRedirect, true, 10456, new Class[]{CtripBaseActivity.class, Intent.class, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(5272);
        if (resultCode == Activity.RESULT_OK) {
            try {
                ThreadUtils.runOnIO(() -> deliverPickedFile(intent, ctripBaseActivity));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(5272);
    }

    /**
     * Turns the picked file's Uri into a JSON result and always hands it to the stored CRN
     * callback as a success. Example: a Uri that resolves to report.pdf gives path, fileName
     * report.pdf and the type from EbkFileUtils.getFileType. An intent with no data gives an empty
     * JSON object, which is still sent as a success.
     */
    private static void deliverPickedFile(Intent intent, CtripBaseActivity ctripBaseActivity) {
        if (PatchProxy.proxy(new Object[]{intent, ctripBaseActivity}, null, changeQuickRedirect, true, 10460, new Class[]{Intent.class, CtripBaseActivity.class}).isSupported) {
            return;
        }
        Uri data = intent.getData();
        String filePath = null;
        String fileName = "";
        String binFilePath = null;
        String fileType = null;
        // binFilePath and isBinFile feed only the debug trace at the end.
        boolean isBinFile = false;
        if (data != null) {
            // If FileUtil returns null, getAbsolutePath below throws NullPointerException and the
            // catch absorbs it. The null check after the catch then leaves path, name and type
            // unset.
            File fileFromUri = FileUtil.getFileFromUri(ctripBaseActivity, data);
            try {
                // ".bin" files are resolved again to get the real file behind the uri
                if (fileFromUri.getAbsolutePath().endsWith(".bin")) {
                    binFilePath = fileFromUri.getAbsolutePath();
                    isBinFile = true;
                    File realFile = EbkFileUtils.getFileFromUri(ctripBaseActivity, data);
                    // When the second lookup returns null, the original .bin file is kept and
                    // reported.
                    if (realFile != null) {
                        fileFromUri = realFile;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (fileFromUri != null) {
                filePath = fileFromUri.getPath();
                fileName = fileFromUri.getName();
                fileType = EbkFileUtils.getFileType(filePath);
            }
        }
        JSONObject jSONObject = new JSONObject();
        try {
            // Each key is written only when its value is neither null nor blank, so fileName's
            // empty default never appears in the result.
            if (!StringUtils.isNullOrWhiteSpace(filePath)) {
                jSONObject.put("path", filePath);
            }
            if (!StringUtils.isNullOrWhiteSpace(fileName)) {
                jSONObject.put("fileName", fileName);
            }
            if (!StringUtils.isNullOrWhiteSpace(fileType)) {
                jSONObject.put("type", fileType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses whatever callback and function RNPluginCallbackStorage holds when this runs on the
        // IO thread. The success map is built from that function, and the JSON is converted to a
        // React map.
        CRNPluginManager.gotoCallback(RNPluginCallbackStorage.getInstance().getCallback(), CRNPluginManager.buildSuccessMap(RNPluginCallbackStorage.getInstance().getFunction()), ReactNativeJson.convertJsonToMap(jSONObject));
        // The trace records whether the .bin route was taken, with the final path and the original
        // .bin path.
        EBKDebugTrace.traceFileSelection(isBinFile, filePath, binFilePath);
    }

    /**
     * The guard is inverted here: the body runs only when PatchProxy does not take the call over.
     * City params get FAT when Env.isFAT() is true and UAT otherwise, along with the app id, an
     * empty string and the app context.
     */
    private static void applyLocationParams(CTLocationManager.PreLocationHandlerChain preLocationHandlerChain, String locationTag, CTLocationType cTLocationType, boolean flag) {
        if (!PatchProxy.proxy(new Object[]{preLocationHandlerChain, locationTag, cTLocationType, new Byte(flag ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 10462, new Class[]{CTLocationManager.PreLocationHandlerChain.class, String.class, CTLocationType.class, Boolean.TYPE}).isSupported) {
            CTLocationUtil.setCtripCityParams(Env.isFAT() ? "FAT" : "UAT", CtripConfig.APP_ID, "", EbkAppGlobal.getApplicationContext());
            // proceed() is called only after the params are set, so the location request continues
            // with them in place.
            preLocationHandlerChain.proceed();
        }
    }

    private static void startCardScan(Activity activity, String scanManagerId, CTScanParamsModel cTScanParamsModel) {
        CTScanParamsModel.CTScannerUI scannerUI;
        if (!PatchProxy.proxy(new Object[]{activity, scanManagerId, cTScanParamsModel}, null, changeQuickRedirect, true, 10461, new Class[]{Activity.class, String.class, CTScanParamsModel.class}).isSupported) {
            // A null scanner UI falls back to IDCARD_ONLY. The intent below uses this resolved
            // value.
            CTScanParamsModel.CTScannerUI requestedScannerUI = cTScanParamsModel.getScannerUI();
            if (requestedScannerUI == null) {
                scannerUI = CTScanParamsModel.CTScannerUI.IDCARD_ONLY;
            } else {
                scannerUI = requestedScannerUI;
            }
            scannerUI.ordinal();
            // A trace o_card_scanner carrying the business code is logged before the scan screen
            // opens.
            HashMap hashMap = new HashMap();
            hashMap.put("BizCode", cTScanParamsModel.getBizCode());
            LogUtil.logTrace("o_card_scanner", hashMap);
            // ScanNoFrameActivity receives the scan settings as extras. The scanner UI is sent by
            // enum name and the default card type by getValue(), so getDefaultCardType() must not
            // be null here.
            Intent intent = new Intent(activity, ScanNoFrameActivity.class);
            intent.putExtra("CommonPassengerCardScan", true);
            intent.putExtra("ScanManagerID", scanManagerId);
            intent.putExtra("BusinessCode", cTScanParamsModel.getBizCode());
            intent.putExtra("DefaultCardType", cTScanParamsModel.getDefaultCardType().getValue());
            intent.putExtra("ScannerUI", scannerUI.name());
            intent.putExtra("NeedImgSelect", cTScanParamsModel.isNeedImgSelect());
            intent.putExtra("ShouldShowConfirmView", cTScanParamsModel.isShouldShowConfirmView());
            // The activity is started with startActivity, not for a result, so nothing comes back
            // through the activity shadow's onActivityResult.
            activity.startActivity(intent);
        }
    }

    /**
     * Installs the new-architecture flag set. Fabric renderer, Fabric interop, TurboModules,
     * bridgeless mode and event-emitter retention during gestures all return true, while
     * TurboModule interop keeps the superclass default. The flag is set only after override
     * returns, so if override throws, the next call tries again.
     */
    public static void initReactNativeFeatureFlags() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10448, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(5189);
        if (featureFlagsApplied == 0) {
            ReactNativeFeatureFlags.override(new ReactNativeNewArchitectureFeatureFlagsDefaults() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean enableFabricRenderer() {
                    return true;
                }

                @Override
                public boolean useFabricInterop() {
                    return true;
                }

                @Override
                public boolean useTurboModules() {
                    return true;
                }

                @Override
                public boolean enableBridgelessArchitecture() {
                    return true;
                }

                @Override
                public boolean enableEventEmitterRetentionDuringGesturesOnAndroid() {
                    return true;
                }

                @Override
                public boolean useTurboModuleInterop() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10501, new Class[0]);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    AppMethodBeat.i(5141);
                    // Interop takes the value from ReactNativeNewArchitectureFeatureFlagsDefaults,
                    // so it follows whatever that class returns.
                    boolean useTurboModuleInterop = super.useTurboModuleInterop();
                    AppMethodBeat.o(5141);
                    return useTurboModuleInterop;
                }
            });
            featureFlagsApplied = 1;
        }
        AppMethodBeat.o(5189);
    }

    /**
     * Publishes the value as the UBT global variable crackStatus. Any Exception is dropped, and
     * both paths close the trace bracket.
     */
    private static void reportCrackStatus(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, null, changeQuickRedirect, true, 10459, new Class[]{Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(5302);
        try {
            HashMap hashMap = new HashMap();
            hashMap.put("crackStatus", Integer.valueOf(i));
            UBTMobileAgent.getInstance().setGlobalVars(hashMap);
            AppMethodBeat.o(5302);
        } catch (Exception unused) {
            AppMethodBeat.o(5302);
        }
    }
}
