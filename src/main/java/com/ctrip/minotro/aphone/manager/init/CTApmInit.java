/*
 * Builds the performance-monitor setup from remote mobile-config categories and starts CTMonitor,
 * but only in the main process. initCTApm sets userType, then asks the memory, block and hitch
 * getters for configs. The block and hitch getters return null when their category is missing or
 * disabled. It then lets initAbnormalBehavior add quick-click and open-url configs to the same
 * builder before calling CTMonitor.init. The hitch and quick-click paths register UbtCollect
 * listeners and the hitch path installs CtripTouchEventHandler, and these look up their CTMonitor
 * modules by name on first use. CtripUriHandler forwards nothing until initAbnormalBehavior
 * enables it.
 */
package com.ctrip.minotro.aphone.manager.init;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.ctrip.minotro.aphone.EbkApplicationImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.env.Env;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager.CtripMobileConfigModel;
import ctrip.base.ui.ctcalendar.CalendarSelectActivity;
import ctrip.business.performance.CTBackEventMonitor;
import ctrip.business.performance.CTMonitor;
import ctrip.business.performance.CTMonitorHitchModule;
import ctrip.business.performance.CTMonitorModule;
import ctrip.business.performance.CTMonitorOpenUrlModule;
import ctrip.business.performance.CTMonitorQuickClickModule;
import ctrip.business.performance.CTTouchEventHandler;
import ctrip.business.performance.config.CTMonitorBackEventConfig;
import ctrip.business.performance.config.CTMonitorBlockConfig;
import ctrip.business.performance.config.CTMonitorConfig;
import ctrip.business.performance.config.CTMonitorHitchConfig;
import ctrip.business.performance.config.CTMonitorMemoryConfigV2;
import ctrip.business.performance.config.CTMonitorOpenUrlConfig;
import ctrip.business.performance.config.CTMonitorQuickClickConfig;
import ctrip.foundation.collect.UbtCollectEvent;
import ctrip.foundation.collect.UbtCollectEvent.CollectEventType;
import ctrip.foundation.collect.UbtCollectEventListener;
import ctrip.foundation.collect.UbtCollectManager;
import ctrip.foundation.util.AppInfoUtil;
import ctrip.foundation.util.LogUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Performance Monitor Module Init
 */
public class CTApmInit {
  /**
   * Robust hot-patch hook. When a patch is loaded here, PatchProxy.proxy reports isSupported, and
   * each guarded method returns the patch's result instead of running its own body. Each nested
   * class below declares its own hook of the same kind.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Read by getMonitorExtMap whenever the env callback asks for extra data. It stays "3" unless
   * initCTApm sees a new user ("1") or a first install ("2") before CTMonitor.init.
   */
  private static String userType = "3";

  /**
   * Returns a default back-event config only when the CTBackPageDetect category exists and its
   * JSON has enable set to true; in every other case it returns null.
   */
  private static CTMonitorBackEventConfig getBackEventConfig() {
    PatchProxyResult result =
        PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7811, new Class[0]);
    if (result.isSupported) {
      return (CTMonitorBackEventConfig) result.result;
    }
    // The AppMethodBeat.i/o calls bracket the body for method tracing with a matching id. Any new
    // early return must call AppMethodBeat.o with the same id first, or the trace is left
    // unbalanced.
    AppMethodBeat.i(4461);
    CTMonitorBackEventConfig config = null;
    CtripMobileConfigModel configModel =
        CtripMobileConfigManager.getMobileConfigModelByCategory("CTBackPageDetect");
    if (configModel != null) {
      JSONObject json = configModel.configJSON();
      if (json != null && json.optBoolean("enable", false)) {
        config = new CTMonitorBackEventConfig.Builder().build();
      }
    }
    AppMethodBeat.o(4461);
    return config;
  }

  /**
   * Reads CTBlockMonitorConfig and returns null when the category or its JSON is missing, when
   * enable is false, or when anything in the try block throws. initCTApm treats null as "block
   * detect disabled".
   */
  private static CTMonitorBlockConfig getBlockConfig() {
    PatchProxyResult result =
        PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7810, new Class[0]);
    if (result.isSupported) {
      return (CTMonitorBlockConfig) result.result;
    }
    AppMethodBeat.i(4449);
    CTMonitorBlockConfig config = null;
    try {
      CtripMobileConfigModel configModel =
          CtripMobileConfigManager.getMobileConfigModelByCategory("CTBlockMonitorConfig");
      // Each early return closes the trace marker itself, because the shared AppMethodBeat.o at
      // the end is reached only by falling through.
      if (configModel == null) {
        AppMethodBeat.o(4449);
        return config;
      }
      JSONObject json = configModel.configJSON();
      if (json == null) {
        AppMethodBeat.o(4449);
        return config;
      }
      boolean enable = json.optBoolean("enable", false);
      if (!enable) {
        LogUtil.e("CTMonitor", "block detect disable");
        AppMethodBeat.o(4449);
        return config;
      }
      CTMonitorBlockConfig.Builder builder = new CTMonitorBlockConfig.Builder();
      // Defaults: ANR threshold 5000 ms and reportAnr true, block threshold 1000 ms and
      // reportBlock false. For example, {"enable":true,"blockThresholdMillis":800} builds anr
      // 5000, block 800, reportAnr true and reportBlock false.
      long anrTime =
          json.optLong("anrMillis", 5000L);
      boolean reportAnr =
          json.optBoolean("reportAnr", true);
      boolean reportBlock;
      reportBlock =
          json.optBoolean("reportBlock", false);
      long blockTime = json.optLong("blockThresholdMillis", 1000L);
      builder
          .setAnrTime(anrTime)
          .setBlockTime(blockTime)
          .reportAnr(reportAnr)
          .reportBlock(reportBlock);
      LogUtil.e("CTMonitor",
          "block detect enable reportAnr:" + reportAnr + " reportBlock:" + reportBlock);
      config = builder.build();
    } catch (Exception e) {
      e.printStackTrace();
    }
    AppMethodBeat.o(4449);
    return config;
  }

  /**
   * Returns a hitch config only when CTPagePerfSummary has enablePageSummaryV2 true. It has side
   * effects on that path: it registers a PRE_CLICK listener and installs CtripTouchEventHandler as
   * the touch handler class before the config is built.
   */
  private static CTMonitorHitchConfig getHitchConfig() {
    PatchProxyResult result =
        PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7813, new Class[0]);
    if (result.isSupported) {
      return (CTMonitorHitchConfig) result.result;
    }
    AppMethodBeat.i(4504);
    CTMonitorHitchConfig config = null;
    try {
        CTMonitorHitchConfig.Builder builder = new CTMonitorHitchConfig.Builder();
        // The callback answers false only for CalendarSelectActivity instances and true for every
        // other activity.
        builder.setHitchCallback(activity -> !(activity instanceof CalendarSelectActivity));
        CtripMobileConfigModel configModel =
            CtripMobileConfigManager.getMobileConfigModelByCategory("CTPagePerfSummary");
        JSONObject json = configModel != null ? configModel.configJSON() : null;
        // A missing category and missing JSON are treated the same, so either one returns null
        // before any listener or handler is installed.
        if (json == null) {
          AppMethodBeat.o(4504);
          return null;
        }
        boolean enable = json.optBoolean("enablePageSummaryV2", false);
        if (!enable) {
          AppMethodBeat.o(4504);
          return null;
        }
        // Defaults in milliseconds: touch 500, frame 100, click 1000, scroll 500. Screenshots and
        // jank detection stay off unless the JSON turns them on. The click and scroll keys use a
        // different naming style from the others.
        long touchBlockTime = json.optLong("touchBlockMillis", 500L);
        long frameBlockTime = json.optLong("frameBlockMillis", 100L);
        long clickBlockTime = json.optLong("clickJankThreshold_ms", 1000L);
        long scrollBlockTime = json.optLong("scrollJankThreshold_ms", 500L);
        boolean openScreenShot = json.optBoolean("enableScreenShot", false);
        boolean openJankDetect = json.optBoolean("enableJankDetect", false);

        // The listener is registered before CTMonitor.init runs, so the "hitch" module may not
        // exist yet when it is created. For that reason the module is resolved lazily on each
        // event rather than captured here.
        UbtCollectManager.getInstance().registerEventListener(new UbtCollectEventListener() {
          public static ChangeQuickRedirect changeQuickRedirect;
          // Cached after the first successful CTMonitor.getModule("hitch"). While the lookup
          // returns null, every event retries it.
          private CTMonitorHitchModule mHitchModule = null;

          private CTMonitorHitchModule getHitchModule() {
            PatchProxyResult result =
                PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7822, new Class[0]);
            if (result.isSupported) {
              return (CTMonitorHitchModule) result.result;
            }
            AppMethodBeat.i(4405);
            if (mHitchModule == null) {
              CTMonitorModule module = CTMonitor.getModule("hitch");
              if (module != null) {
                mHitchModule = (CTMonitorHitchModule) module;
              }
            }
            AppMethodBeat.o(4405);
            return mHitchModule;
          }

          @Override
          public void onEvent(UbtCollectEvent ubtCollectEvent) {
            if (PatchProxy.proxy(
                    new Object[] {ubtCollectEvent},
                    this,
                    changeQuickRedirect,
                    false,
                    7823,
                    new Class[] {UbtCollectEvent.class})
                .isSupported) {
              return;
            }
            AppMethodBeat.i(4414);
            if (ubtCollectEvent == null) {
              AppMethodBeat.o(4414);
              return;
            }
            // Only PRE_CLICK events reach the hitch module, with their xPath, bounds and creation
            // time. A null event or any other type is dropped.
            if (ubtCollectEvent.getCollectEventType() == CollectEventType.PRE_CLICK) {
              CTMonitorHitchModule module = getHitchModule();
              if (module != null) {
                module.onClickEvent(ubtCollectEvent.getxPath(),
                    ubtCollectEvent.getBound(), ubtCollectEvent.getEventCreateTime());
              }
            }
            AppMethodBeat.o(4414);
          }
        });
        // Passes the handler class rather than an instance, so every handler that gets created
        // keeps its own lazily cached hitch module.
        CtripBaseActivity.setTouchEventHandlerClz(CtripTouchEventHandler.class);

        builder.setClickBlockTime(clickBlockTime)
            .setTouchBlockTime(touchBlockTime)
            .setFrameBlockTime(frameBlockTime)
            .setScrollBlockTime(scrollBlockTime)
            .setEnableJankDetect(openJankDetect)
            .setOpenScreenShot(openScreenShot);
        config = builder.build();
    } catch (Exception e) {
      e.printStackTrace();
    }
    AppMethodBeat.o(4504);
    return config;
  }

  /**
   * Unlike the block and hitch getters, this returns a built config whenever the category JSON
   * exists, even if enable is false; the flag is carried in the config instead. It returns null
   * only when the category or its JSON is missing, and it has no try/catch around the parsing.
   */
  private static CTMonitorMemoryConfigV2 getMemoryConfigV2() {
    PatchProxyResult result =
        PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7814, new Class[0]);
    if (result.isSupported) {
      return (CTMonitorMemoryConfigV2) result.result;
    }
    AppMethodBeat.i(4534);
    CTMonitorMemoryConfigV2 config = null;
    CtripMobileConfigModel configModel =
            CtripMobileConfigManager.getMobileConfigModelByCategory("CTMonitorMemoryConfigV2");
        if (configModel != null) {
          JSONObject json = configModel.configJSON();
          if (json != null) {
            boolean enable = json.optBoolean("enable", false);
            // Defaults: javaRate 0.75, nativeUsed 500, totalUsed 600, check interval 3000 ms, list
            // max 150, report threshold 5, report size 10, plus the growth and delta thresholds
            // read below.
            double javaRate = json.optDouble("javaRate", 0.75);
            int nativeUsed =
                json.optInt("nativeUsed", 500);
            int totalUsed = json.optInt("totalUsed", 600);
            double javaRapidGrowthThreshold = json.optDouble("java_rapid_growth_threshold", 5.0);
            double javaStartRapidGrowthThreshold = json.optDouble("java_start_rapid_growth_threshold", 0.100);
            double nativeRapidGrowthThreshold = json.optDouble("native_rapid_growth_threshold", 5.0);
            double nativeStartRapidGrowthThreshold = json.optDouble("native_start_rapid_growth_threshold", 100);
            int deltaThreshold = json.optInt("delta_threshold", 20);
            long checkedInterval =
                json.optLong("checkedInterval", 3000L);
            int listMaxSize =
                json.optInt("listMaxSize", 150);
            int reportThreshold =
                json.optInt("reportThreshold", 5);
            int reportSize =
                json.optInt("reportSize", 10);
            double deltaJVMThreshold = json.optDouble("deltaJVMThreshold", 0.15);
            // deltaCThreshold and deltaCIncOverThreshold are read with optInt and widened to
            // double, so a JSON value of 200.5 arrives as 200.0. The JVM delta values are read
            // with optDouble and keep fractions.
            double deltaCThreshold = json.optInt("deltaCThreshold", 200);
            double deltaJVMIncOverThreshold = json.optDouble("deltaJVMIncOverThreshold", 0.25);
            double deltaCIncOverThreshold = json.optInt("deltaCIncOverThreshold", 300);
            config =
                new CTMonitorMemoryConfigV2.Builder()
                    .setEnabled(enable)
                    .setJavaRate(javaRate)
                    .setNativeUsed(nativeUsed)
                    .setTotalUsed(totalUsed)
                    .setCheckedInterval(checkedInterval)
                    .setReportThreshold(reportThreshold)
                    .setReportSize(reportSize)
                    .setListMaxSize(listMaxSize)
                    .setJavaRapidGrowthThreshold(javaRapidGrowthThreshold)
                    .setJavaStartRapidGrowthThreshold(javaStartRapidGrowthThreshold)
                    .setNativeRapidGrowthThreshold(nativeRapidGrowthThreshold)
                    .setNativeStartRapidGrowthThreshold(nativeStartRapidGrowthThreshold)
                    .setDeltaThreshold(deltaThreshold)
                    .setDeltaJVMThreshold(deltaJVMThreshold)
                    .setDeltaJVMIncOverThreshold(deltaJVMIncOverThreshold)
                    .setDeltaCThreshold(deltaCThreshold)
                    .setDeltaCIncOverThreshold(deltaCIncOverThreshold)
                    .build();
          }
        }
    AppMethodBeat.o(4534);
    return config;
  }

  /**
   * Builds a new map on each call, so values reflect the moment CTMonitor asks. appForegroundTime
   * is the foreground usage divided by 1000.0 as a string, so 12345 becomes "12.345".
   */
  private static Map<String, Object> getMonitorExtMap() {
    PatchProxyResult result =
        PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7815, new Class[0]);
    if (result.isSupported) {
      return (Map) result.result;
    }
    AppMethodBeat.i(4543);
    Map<String, Object> extMap = new HashMap<>();
    extMap.put("appForegroundTime",
        EbkApplicationImpl.getAppForegroundUsageTimes() / 1000.0 + "");
    // aliveTime is milliseconds since APP_BIRTH_TIME, clamped at 0. A clock that reads earlier
    // than the birth time therefore reports "0" rather than a negative value.
    extMap.put("aliveTime", String.valueOf(Math.max(0, System.currentTimeMillis() - EbkApplicationImpl.getInstance().APP_BIRTH_TIME)));
    extMap.put("userType", userType);
    AppMethodBeat.o(4543);
    return extMap;
  }

  /**
   * Reads CTAbnormalBehavior and handles its quickClick and openUrl objects independently. A
   * missing object leaves the builder untouched and logs nothing, and a present but disabled
   * object only logs. It must run before configBuilder.build() in initCTApm so that its configs
   * are included.
   */
  private static void initAbnormalBehavior(CTMonitorConfig.Builder configBuilder) {
    if (PatchProxy.proxy(
            new Object[] {configBuilder},
            null,
            changeQuickRedirect,
            true,
            7812,
            new Class[] {CTMonitorConfig.Builder.class})
        .isSupported) {
      return;
    }
    AppMethodBeat.i(4497);
    CtripMobileConfigModel configModel =
        CtripMobileConfigManager.getMobileConfigModelByCategory("CTAbnormalBehavior");
    JSONObject json = configModel != null ? configModel.configJSON() : null;
    if (json == null) {
      AppMethodBeat.o(4497);
      return;
    }
    JSONObject quickClickConfig = json.optJSONObject("quickClick");
    if (quickClickConfig != null) {
      boolean enable = quickClickConfig.optBoolean("enable", false);
      if (enable) {
        // The listener is registered only when quick-click detection is enabled, before the config
        // is attached and before CTMonitor.init. Its module is therefore resolved lazily when
        // events arrive.
        UbtCollectManager.getInstance()
            .registerEventListener(new UbtCollectEventListener() {
              public static ChangeQuickRedirect changeQuickRedirect;
              // Cached after CTMonitor.getModule("quickClick") first returns non-null. Until then,
              // each event retries the lookup.
              private CTMonitorQuickClickModule mQuickClickModule = null;

              private CTMonitorQuickClickModule getQuickClickModule() {
                PatchProxyResult result =
                    PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7819, new Class[0]);
                if (result.isSupported) {
                  return (CTMonitorQuickClickModule) result.result;
                }
                AppMethodBeat.i(4400);
                if (mQuickClickModule == null) {
                  CTMonitorModule module = CTMonitor.getModule("quickClick");
                  if (module != null) {
                    mQuickClickModule = (CTMonitorQuickClickModule) module;
                  }
                }
                AppMethodBeat.o(4400);
                return mQuickClickModule;
              }

              // Returns true only when the event's custom data maps
              // __abt_custom_disable_quick_click to exactly "true". A null map, a missing key, or
              // a value such as "TRUE" or "false" returns false.
              private boolean ignoreQuickClick(UbtCollectEvent ubtCollectEvent) {
                PatchProxyResult result = PatchProxy.proxy(
                    new Object[] {ubtCollectEvent},
                    this,
                    changeQuickRedirect,
                    false,
                    7820,
                    new Class[] {UbtCollectEvent.class});
                if (result.isSupported) {
                  return (Boolean) result.result;
                }
                AppMethodBeat.i(4413);
                boolean disableQuickClick = false;
                Map<String, String> customData = ubtCollectEvent.getCustomData();
                if (customData == null) {
                  AppMethodBeat.o(4413);
                  return disableQuickClick;
                }
                String value = customData.get("__abt_custom_disable_quick_click");
                if (value != null) {
                  disableQuickClick = "true".equals(value);
                }
                AppMethodBeat.o(4413);
                return disableQuickClick;
              }

              @Override
              public void onEvent(UbtCollectEvent ubtCollectEvent) {
                if (PatchProxy.proxy(
                        new Object[] {ubtCollectEvent},
                        this,
                        changeQuickRedirect,
                        false,
                        7821,
                        new Class[] {UbtCollectEvent.class})
                    .isSupported) {
                  return;
                }
                AppMethodBeat.i(4435);
                if (ubtCollectEvent == null) {
                  AppMethodBeat.o(4435);
                  return;
                }
                // Only CLICK events are considered. Opted-out clicks are logged and dropped before
                // the module lookup.
                if (ubtCollectEvent.getCollectEventType() == CollectEventType.CLICK) {
                  if (ignoreQuickClick(ubtCollectEvent)) {
                    LogUtil.d("CTMonitor", "ignore quick click event");
                    AppMethodBeat.o(4435);
                    return;
                  }
                  CTMonitorQuickClickModule module = getQuickClickModule();
                  if (module != null) {
                    // Extra data sent with the click holds text and testID, plus the bounds
                    // formatted like "top:10,left:0,right:100,bottom:50" when getBound is
                    // non-null.
                    Map<String, String> map = new HashMap<>();
                    map.put("text", ubtCollectEvent.getText());
                    map.put("testID", ubtCollectEvent.getTestID());
                    Rect rect = ubtCollectEvent.getBound();
                    if (rect != null) {
                      map.put("bound", "top:" + rect.top + ",left:" + rect.left
                              + ",right:" + rect.right + ",bottom:" + rect.bottom);
                    }
                    module.onClickEvent(ubtCollectEvent.getEventCreateTime(),
                        ubtCollectEvent.getToken(), ubtCollectEvent.getxPath(), map);
                  }
                }
                AppMethodBeat.o(4435);
              }
            });
        // Defaults: a 2000 ms interval, a count of 3, and no screenshot.
        long interval = quickClickConfig.optLong("interval", 2000L);
        int count = quickClickConfig.optInt("count", 3);
        boolean enableScreenShot = quickClickConfig.optBoolean("enableScreenShot", false);
        CTMonitorQuickClickConfig quickClickMonitorConfig =
            new CTMonitorQuickClickConfig.Builder()
                .setClickInterval(interval)
                .setClickCount(count)
                .setEnableScreenShot(enableScreenShot)
                    .build();
        configBuilder.setQuickClickConfig(quickClickMonitorConfig);
        LogUtil.e("CTMonitor", "quick click detect enable");
      } else {
        LogUtil.e("CTMonitor", "quick click detect disable");
      }
    }

    JSONObject openUrlConfig = json.optJSONObject("openUrl");
    if (openUrlConfig != null) {
      boolean enable = openUrlConfig.optBoolean("enable", false);
      if (enable) {
        long interval = openUrlConfig.optLong("interval", 2000L);
        int count = openUrlConfig.optInt("count", 3);
        // A missing whiteList gives an empty set. Each array entry is read with optString and
        // added to a HashSet, so duplicates collapse.
        JSONArray array = openUrlConfig.optJSONArray("whiteList");
        Set<String> set = new HashSet<>();
        if (array != null) {
          for (int i = 0; i < array.length(); i++) {
            set.add(array.optString(i));
          }
        }
        CTMonitorOpenUrlConfig quickConfig =
            new CTMonitorOpenUrlConfig.Builder()
                .setWhiteList(set)
                .setInterval(interval)
                .setCount(count)
                .build();
        configBuilder.setOpenUrlConfig(quickConfig);
        // Turns on the shared CtripUriHandler so that later openUrl calls reach the open-url
        // module. The handler stays enabled because no shown code resets mEnable.
        CtripUriHandler.INSTANCE.enable();
        LogUtil.e("CTMonitor", "open url detect enable");
      } else {
        LogUtil.e("CTMonitor", "open url detect disable");
      }
    }
    AppMethodBeat.o(4497);
  }

  /**
   * Entry point for application startup. It returns at once outside the main process. Otherwise it
   * assembles every sub-config into one CTMonitorConfig and starts CTMonitor with an env callback
   * that supplies extra report data and an app id.
   */
  public static void initCTApm(Application application) {
    if (PatchProxy.proxy(
            new Object[] {application},
            null,
            changeQuickRedirect,
            true,
            7809,
            new Class[] {Application.class})
        .isSupported) {
      return;
    }
    AppMethodBeat.i(4429);
    if (!AppInfoUtil.isMainProcess(application)) {
      AppMethodBeat.o(4429);
      return;
    }
    // The new-user check takes precedence, so a user who is both new and on a first install gets
    // "1".
    if (EbkApplicationImpl.getInstance().isNewUser()) {
      userType = "1";
    } else if (EbkApplicationImpl.getInstance().firstInstall) {
      userType = "2";
    }
    CTMonitorConfig.Builder builder = new CTMonitorConfig.Builder();
    // memory
    builder.setMemoryConfigV2(getMemoryConfigV2());
    //block
    CTMonitorBlockConfig monitorBlockConfig = getBlockConfig();
    if (monitorBlockConfig != null) {
      LogUtil.e("CTMonitor block detect enable reportAnr:"
          + monitorBlockConfig.isReportAnr() + " reportBlock:"
          + monitorBlockConfig.isReportBlock());
      builder.setBlockConfig(monitorBlockConfig);
    } else {
      LogUtil.e("CTMonitor block detect disable");
    }
    // hitch
    CTMonitorHitchConfig hitchConfig = getHitchConfig();
    if (hitchConfig != null) {
      LogUtil.e("CTMonitor hitch detect enable");
      builder.setHitchConfig(hitchConfig);
    } else {
      LogUtil.e("CTMonitor hitch detect disable");
    }

    // Quick-click and open-url configs are attached to this builder when enabled.
    initAbnormalBehavior(builder);
    CTMonitor.init(
        builder
            .setEnvCallback(
                new CTMonitorConfig.EnvCallback() {
                  public static ChangeQuickRedirect changeQuickRedirect;

                  @Override
                  public Map<String, Object> getApmExtMap() {
                    PatchProxyResult result =
                        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7817, new Class[0]);
                    if (result.isSupported) {
                      return (Map<String, Object>) result.result;
                    }
                    AppMethodBeat.i(4384);
                    Map<String, Object> extMap = getMonitorExtMap();
                    AppMethodBeat.o(4384);
                    return extMap;
                  }

                  @Override
                  public String getMCDAppId() {
                    PatchProxyResult result =
                        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7818, new Class[0]);
                    if (result.isSupported) {
                      return (String) result.result;
                    }
                    AppMethodBeat.i(4392);
                    String mcdAppId = Env.isProductEnv() ? "<MCD_PROD_APP_ID>" : "<MCD_TEST_APP_ID>";
                    AppMethodBeat.o(4392);
                    return mcdAppId;
                  }
                })
            .build());
    AppMethodBeat.o(4429);
  }

  /**
   * Touch handler installed by getHitchConfig. It forwards each touch to the hitch module when
   * that module exists. When activityState is 0, it also cancels the pending check in
   * CTBackEventMonitor, whether or not the hitch module was found.
   */
  public static class CtripTouchEventHandler implements CTTouchEventHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Per-instance cache, filled on the first touch after the "hitch" module becomes available;
     * earlier touches are not forwarded.
     */
    private CTMonitorHitchModule mHitchModule = null;

    private CTMonitorHitchModule getHitchModule() {
      PatchProxyResult result =
          PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7824, new Class[0]);
      if (result.isSupported) {
        return (CTMonitorHitchModule) result.result;
      }
      AppMethodBeat.i(4404);
      if (mHitchModule == null) {
        CTMonitorModule module = CTMonitor.getModule("hitch");
        if (module != null) {
          mHitchModule = (CTMonitorHitchModule) module;
        }
      }
      AppMethodBeat.o(4404);
      return mHitchModule;
    }

    @Override
    public void onTouchEvent(int activityState, MotionEvent event, Activity activity) {
      if (PatchProxy.proxy(new Object[]{activityState, event, activity},
          this,
          changeQuickRedirect,
          false,
          7825,
          new Class[]{Integer.TYPE, MotionEvent.class, Activity.class}).isSupported) {
        return;
      }
      AppMethodBeat.i(4409);
      CTMonitorHitchModule module = getHitchModule();
      if (module != null) {
        module.onTouchEvent(activityState, event, activity);
      }
      // The back-event cancel does not depend on the hitch module, so it still happens if the
      // lookup failed.
      if (activityState == 0) {
        CTBackEventMonitor.INSTANCE.cancel();
      }
      AppMethodBeat.o(4409);
    }
  }

  /**
   * Process-wide singleton that reports URL opens to the "openUrl" module. Calls are ignored until
   * enable() is invoked and while the module lookup returns null.
   */
  public static class CtripUriHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final CtripUriHandler INSTANCE;
    /**
     * Set only by enable(), which initAbnormalBehavior calls when the openUrl config is enabled.
     */
    private boolean mEnable = false;
    private CTMonitorOpenUrlModule mOpenUrlModule = null;

    static {
      AppMethodBeat.i(4424);
      // Created once in the static initializer, so INSTANCE exists as soon as the class is loaded,
      // before any enable() call.
      INSTANCE = new CtripUriHandler();
      AppMethodBeat.o(4424);
    }

    private CTMonitorOpenUrlModule getOpenUrlModule() {
      PatchProxyResult result =
          PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7826, new Class[0]);
      if (result.isSupported) {
        return (CTMonitorOpenUrlModule) result.result;
      }
      AppMethodBeat.i(4407);
      if (mOpenUrlModule == null) {
        // Lookup is by the name "openUrl". The result is cached once non-null, so later calls skip
        // CTMonitor.getModule.
        CTMonitorModule module = CTMonitor.getModule("openUrl");
        if (module != null) {
          mOpenUrlModule = (CTMonitorOpenUrlModule) module;
        }
      }
      AppMethodBeat.o(4407);
      return mOpenUrlModule;
    }

    public void enable() {
      mEnable = true;
    }

    /**
     * Records the open with the current wall-clock time, the URL and the success flag. No event is
     * recorded when the handler is not enabled or the module is unavailable.
     */
    public void openUrl(String url, boolean success) {
      if (PatchProxy.proxy(
              new Object[] {url, new Byte(success ? (byte) 1 : (byte) 0)},
              this,
              changeQuickRedirect,
              false,
              7827,
              new Class[] {String.class, Boolean.TYPE})
          .isSupported) {
        return;
      }
      AppMethodBeat.i(4421);
      if (mEnable) {
        CTMonitorOpenUrlModule module = getOpenUrlModule();
        if (module != null) {
          module.onOpenUrlEvent(System.currentTimeMillis(), url, success);
        }
      }
      AppMethodBeat.o(4421);
    }
  }
}
