/*
 * Reads the "EBKBlockMonitorConfig" mobile config and, in the main process only, starts a CTApm
 * block monitor with the configured thresholds. The block callback keeps only blocks that start
 * near the last recorded touch. It writes each kept block as an "o_block_info" dev trace and
 * schedules a check three seconds later for a matching touch-block record. When logging is enabled
 * it also posts the converted block payload over HTTP. Each method and callback first asks
 * PatchProxy whether its redirect handles the call, and returns early with that result if so.
 */
package com.ctrip.minotro.common;

import android.app.Application;
import android.os.Build;
import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ctrip.apm.lib.CTApm;
import com.ctrip.apm.lib.CTApmConfig;
import com.ctrip.apm.lib.CTApmModuleConfig;
import com.ctrip.apm.lib.Log4Apm;
import com.ctrip.apm.lib.core.block.BlockConverter;
import com.ctrip.apm.lib.core.block.BlockWithBaseInfo;
import com.ctrip.apm.lib.deviceinfo.ExternalBaseInfo;
import com.ctrip.apm.lib.deviceinfo.OnGetExternalDeviceInfoCallback;
import com.ctrip.apm.lib.report.OnAppSizeCallback;
import com.ctrip.apm.lib.report.OnBlockCallback;
import com.ctrip.apm.lib.report.ReportCallbacks;
import com.ctrip.minotro.common.model.BlockInfoModel;
import com.ctrip.minotro.crn.sender.EbkCRNCommonConfig;
import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.block.TouchBlockInfo;
import ctrip.android.basebusiness.env.Env;
import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.android.login.CtripLoginManager;
import ctrip.android.service.clientinfo.ClientID;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.pageflow.CTUserPageFlow;
import ctrip.foundation.util.AppInfoUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BlockMonitorInit {
    /**
     * Redirect passed to PatchProxy.proxy by both static methods; when the proxy result reports
     * isSupported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void initBlockMonitor(final Application application) {
        if (PatchProxy.proxy(new Object[]{application}, null, changeQuickRedirect, true, 14306, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        // Monitoring is set up only in the main process, so secondary processes of the same
        // application never register the APM callbacks.
        if (!AppInfoUtil.isMainProcess(application)) {
            return;
        }
        // The callback runs once the config category is ready, so startApm is called
        // asynchronously, not before initBlockMonitor returns.
        CtripMobileConfigManager.getMobileConfigModelByCategoryWhenReady("EBKBlockMonitorConfig", new CtripMobileConfigManager.AsyncCtripMobileConfigCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void getCtripMobileConfigModel(CtripMobileConfigManager.CtripMobileConfigModel configModel) {
                if (PatchProxy.proxy(new Object[]{configModel}, this, changeQuickRedirect, false, 14308, new Class[]{CtripMobileConfigManager.CtripMobileConfigModel.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null model or null JSON skips setup silently; the "NOT INIT" log is written
                // only when the config exists but enable is false.
                if (configModel != null && configModel.configJSON() != null) {
                    // A missing "enable" key defaults to false and leaves the monitor off; missing
                    // thresholds default to 1000 ms for blocks and 3000 ms for the touch window.
                    boolean enable = configModel.configJSON().optBoolean("enable", false);
                    boolean logEnable = configModel.configJSON().optBoolean("logEnable", false);
                    long blockThresholdMillis = configModel.configJSON().optLong("blockThresholdMillis", 1000L);
                    long touchRangeMillis = configModel.configJSON().optLong("touchRangeMillis", 3000L);
                    if (enable) {
                        LogUtil.e("BlockMonitor", "INIT blockThresholdMillis:" + blockThresholdMillis + "touchRangeMillis:" + touchRangeMillis);
                        BlockMonitorInit.startApm(application, blockThresholdMillis, touchRangeMillis, logEnable);
                        return;
                    }
                    LogUtil.e("BlockMonitor", "NOT INIT");
                }
            }
        });
    }

    /**
     * Parameters are final because the anonymous callbacks below capture them and use them when
     * each block is reported.
     */
    static void startApm(Application application, final long blockThresholdMillis, final long touchRangeMillis, final boolean enableLog) {
        // Arguments are boxed for the patch proxy, with enableLog passed as a Byte of 1 or 0.
        Object[] objArr = {application, new Long(blockThresholdMillis), new Long(touchRangeMillis), new Byte(enableLog ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[4];
        clsArr[0] = Application.class;
        Class cls = Long.TYPE;
        clsArr[1] = cls;
        clsArr[2] = cls;
        clsArr[3] = Boolean.TYPE;
        if (PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 14307, clsArr, Void.TYPE).isSupported) {
            return;
        }
        CTApmConfig.CTApmConfigBuilder builder = CTApmConfig.CTApmConfigBuilder.a();
        // The app id is chosen by environment: the production id in the product environment, the
        // test id otherwise.
        builder.b(Env.isProductEnv() ? "YOUR_PROD_APP_ID" : "YOUR_TEST_APP_ID");
        builder.f(new OnGetExternalDeviceInfoCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Map<String, Object> b() {
                return null;
            }

            @Override
            public ExternalBaseInfo a() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14309, new Class[0], ExternalBaseInfo.class);
                if (proxyResult.isSupported) {
                    return (ExternalBaseInfo) proxyResult.result;
                }
                // Device info attached to reports carries the login user id, the client id and the
                // package build id.
                ExternalBaseInfo externalBaseInfo = new ExternalBaseInfo();
                externalBaseInfo.b = CtripLoginManager.getUserID();
                externalBaseInfo.d = ClientID.getClientID();
                externalBaseInfo.f = ctrip.android.basebusiness.env.Package.getPackageBuildID();
                return externalBaseInfo;
            }
        });
        builder.g(ReportCallbacks.ReportCallbacksBuilder.a().c(new OnAppSizeCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void a(long j, long j2, long j3) {
            }
        }).d(new OnBlockCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Returns true only when a block was in the touch window, enableLog was set and the
            // HTTP request was dispatched without throwing; every other path returns false.
            public boolean a(BlockWithBaseInfo blockWithBaseInfo) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{blockWithBaseInfo}, this, changeQuickRedirect, false, 14310, new Class[]{BlockWithBaseInfo.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                if (blockWithBaseInfo == null) {
                    return false;
                }
                // The model is built from the APM block plus the current page-flow extension info,
                // and then enriched below.
                final BlockInfoModel blockInfoModel = BlockInfoModel.createFromBase(blockWithBaseInfo, CTUserPageFlow.INSTANCE().getCurrentPageFlowExtInfo());
                // A last touch time of -1 is excluded. Example: last touch at 10000 ms, block
                // start at 12500 ms, touchRangeMillis 3000 gives a gap of 2500, so the block is
                // reported; a start at 13500 gives 3500 and is dropped.
                if (FoundationContextHolder.getLastTouchTime() != -1 && Math.abs(blockInfoModel.timeStartMillis - FoundationContextHolder.getLastTouchTime()) <= touchRangeMillis) {
                    Map<String, Object> map = new HashMap<>();
                    // Start and end times are formatted with milliseconds after a colon, for
                    // example 12:30:05:250.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.CHINA);
                    // pageId is overwritten with the UBT agent's current page id before it is
                    // copied into the trace map.
                    blockInfoModel.pageId = UBTMobileAgent.getInstance().getPageID();
                    if (blockInfoModel.deviceInfo != null) {
                        blockInfoModel.deviceInfo.put("deviceName", Build.MODEL);
                    }
                    map.put("timeStartMillis", simpleDateFormat.format(new Date(blockInfoModel.timeStartMillis)));
                    map.put("timeEndMillis", simpleDateFormat.format(new Date(blockInfoModel.timeEndMillis)));
                    map.put("blockTimeMillis", blockInfoModel.blockTimeMillis);
                    map.put("blockThreadTimeMillis", blockInfoModel.blockThreadTimeMillis);
                    map.put("cpuRatio", blockInfoModel.cpuRatio);
                    map.put("stackTrace", blockInfoModel.stackTrace);
                    map.put("pageId", blockInfoModel.pageId);
                    map.put("className", blockInfoModel.className);
                    map.put("pageName", blockInfoModel.pageName);
                    map.put("pageType", blockInfoModel.pageType);
                    map.put("pkgId", blockInfoModel.pkgId);
                    map.put("productName", blockInfoModel.productName);
                    map.put("url", blockInfoModel.url);
                    map.put("buildId", ctrip.android.basebusiness.env.Package.getPackageBuildID());

                    // The launch page flow is stored both in the trace map and in the model's ext
                    // map, so the dev trace and the HTTP payload each carry it.
                    List<String> pageFlow = CTUserPageFlow.INSTANCE().getCurrentLaunchPageFlow();

                    map.put("pageFlow", pageFlow);
                    blockInfoModel.ext.put("pageFlow", pageFlow);

                    UBTLogUtil.logDevTrace("o_block_info", map);
                    LogUtil.e("o_block_info", blockWithBaseInfo.blockTimeMillis + "," + blockWithBaseInfo.stackTrace + "，" + JSON.toJSONString(blockInfoModel.deviceInfo));
                    // The touch-block check is deferred 3000 ms on the timer thread, so a
                    // touch-block record that the block delayed has time to be stored before it is
                    // read.
                    ThreadUtils.runOnTimerThread(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14311, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            TouchBlockInfo touchBlockInfo = CtripBaseActivity.getLastTouchBlockInfo();
                            // The touch record counts only if its event started less than 3000 ms
                            // plus the block duration ago; with a 1200 ms block the window is 4200
                            // ms of uptime.
                            if (CtripBaseActivity.getLastTouchBlockInfo() != null && SystemClock.uptimeMillis() - CtripBaseActivity.getLastTouchBlockInfo().eventStartTime < 3000 + blockInfoModel.blockTimeMillis) {
                                Map<String, Object> map = new HashMap<>();
                                // Touch block time is receive time minus start time; an event
                                // started at 5000 and received at 5800 gives 800 ms.
                                long touchBlockTime = touchBlockInfo.eventReceiveTime - touchBlockInfo.eventStartTime;
                                map.put("blockTime", touchBlockTime + "");
                                map.put("className", touchBlockInfo.hostClassName);
                                map.put("from", "onReportBlock");
                                UBTLogUtil.logDevTrace("o_touch_block_info", map);
                                LogUtil.e("o_touch_block_info", "blockTime-onReportBlock:" + touchBlockTime);
                            }
                        }
                    }, 3000);
                    // deviceInfo is null-checked here as well, since the model may carry no
                    // device info.
                    if (blockInfoModel.deviceInfo != null) {
                        // appVersion is added after the "o_block_info" trace has already been
                        // logged, so it appears only in the payload converted below.
                        blockInfoModel.deviceInfo.put("appVersion", EbkCRNCommonConfig.VERSION_NAME);
                    }
                    if (enableLog) {
                        // The model is converted to the APM payload bytes, which are logged as
                        // text and then sent as the JSON request body.
                        byte[] mcdPayload = BlockConverter.a(blockInfoModel);
                        LogUtil.e("BlockMonitor", "mcdPayload:\n" + new String(mcdPayload));
                        try {
                            // The request is built as JSON with the SOTP proxy disabled; the
                            // result arrives asynchronously through the callback.
                            CTHTTPClient.getInstance().sendRequest(CTHTTPRequest.buildHTTPRequestForJson("https://mobile.example/restapi/soa2/11600/collectAnrMsg", mcdPayload).disableSOTPProxy(true), new CTHTTPCallback<JSONObject>() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                public void onResponse(CTHTTPResponse<JSONObject> cTHTTPResponse) {
                                    if (PatchProxy.proxy(new Object[]{cTHTTPResponse}, this, changeQuickRedirect, false, 14312, new Class[]{CTHTTPResponse.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // A successful response is only logged through Log4Apm;
                                    // nothing else is done with the response body.
                                    Log4Apm.log("ReportBlock success:" + cTHTTPResponse.responseBean.toJSONString());
                                }

                                public void onError(CTHTTPError cTHTTPError) {
                                    if (PatchProxy.proxy(new Object[]{cTHTTPError}, this, changeQuickRedirect, false, 14313, new Class[]{CTHTTPError.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // Request errors are logged through Log4Apm and are not
                                    // retried.
                                    Log4Apm.log("ReportBlock fail:" + cTHTTPError.exception);
                                }
                            });
                            // True is returned as soon as the request is handed to the client,
                            // before any response or error is known.
                            return true;
                        } catch (Exception e) {
                            Log4Apm.log("ReportBlock fail:" + e);
                            // An exception while building or sending the request is logged and
                            // makes the callback return false.
                            return false;
                        }
                    }
                }
                // Reached when the block lies outside the touch window or when enableLog is false,
                // even though a kept block has already been traced.
                return false;
            }
        }).b());
        // Log4Apm messages from the APM library are routed to LogUtil at debug level under the tag
        // "CTApm".
        builder.d(new Log4Apm.Logger() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void log(String str) {
                if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 14314, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                LogUtil.d("CTApm", str);
            }
        });
        // blockThresholdMillis is passed to both the e and g settings of the module config, and
        // false to c and f.
        builder.e(CTApmModuleConfig.CTApmModuleConfigBuilder.a().e(blockThresholdMillis).g(blockThresholdMillis).c(false).f(false).b());
        // The configuration is built and the monitor started only after every builder setting
        // above is applied, so all callbacks are in place when monitoring begins.
        CTApm.c(application, builder.c());
    }
}
