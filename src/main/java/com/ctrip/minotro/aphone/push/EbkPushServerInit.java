/*
 * Starts two push channels: a long-lived server-push connection through PushServerClient, and the
 * push SDK through startPushService. initServerPushClient runs at most once per process, guarded
 * by a static flag. It chooses a plain or foreground-service config from a stored setting, bridges
 * SDK logs to LogUtil and UBT, starts the connection, and registers a listener. That listener
 * hands each message to CtripPushReceiver on the UI thread. switchPushEnv maps FAT and UAT builds
 * to the UAT push environment and all others to PRO.
 */
package com.ctrip.minotro.aphone.push;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.common.storage.Storage;
import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.pushsdk.PushSDK;
import ctrip.android.pushsdk.PushSDKConfig;
import ctrip.android.serverpush.PushServerClient;
import ctrip.android.serverpush.PushServerConfig;
import ctrip.android.serverpush.ServerPushLogger;
import ctrip.android.serverpush.ServerPushMessage;
import ctrip.android.serverpush.model.NotificationConfig;
import ctrip.android.service.clientinfo.ClientID;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:
 * ServerPush初始化
 */
public class EbkPushServerInit {

    /**
     * UBT debug-trace key under which each incoming server message's raw data is recorded.
     */
    private static final String UBT_DEBUG_TRACE_KEY_SERVER_PUSH = "ubt_debug_trace_key_ebk_server_push";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to true before any SDK call, so a failure later in initServerPushClient is not retried
     * by a later call in the same process.
     */
    private static boolean isInitServerPush = false;

    public static void initServerPushClient() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7889, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4319);
        //初始化ServerPush SDK
        if ("00000000000000000000".equals(ClientID.getClientID())) {
            AppMethodBeat.o(4319);
            return;
        }

        // serverPush sdk 保证只初始化一次的逻辑
        if (isInitServerPush) {
            AppMethodBeat.o(4319);
            return;
        }
        isInitServerPush = true;
        PushServerConfig createPushServerConfig;
        boolean isNewSDK;
        try {
            // The stored value is cast to Boolean and unboxed. A missing entry, a value of another
            // type or a null lands in the catch, which falls back to the plain config.
            isNewSDK = (Boolean) Storage.getNewServerPushSdkConfig("isNewSeverPushSDK");
        } catch (Exception e) {
            e.printStackTrace();
            isNewSDK = false;
        }

        // Both branches set the same base options. The new-SDK branch lets initServerPushV2 add
        // its settings to the builder before build(), so they are part of the config passed to
        // init.
        if (isNewSDK) {
            PushServerConfig.Builder builder = PushServerConfig.builder()
                    .setDebugable(Env.isTestEnv())
                    .setContext(EbkAppGlobal.getApplicationContext())
                    .setAppId("YOUR_PUSH_APP_ID")
                    .setPushEnv(switchPushEnv())
                    .setClientId(ClientID.getClientID());

            initServerPushV2(builder);
            createPushServerConfig = builder.build();
            PushServerClient.getInstance().init(createPushServerConfig);
        } else {
            createPushServerConfig = PushServerConfig.builder()
                    .setDebugable(Env.isTestEnv())
                    .setContext(EbkAppGlobal.getApplicationContext())
                    .setAppId("YOUR_PUSH_APP_ID")
                    .setPushEnv(switchPushEnv())
                    .setClientId(ClientID.getClientID())
                    .build();
            PushServerClient.getInstance().init(createPushServerConfig);
        }
        // 开启serverpush日志输出
        PushServerClient.getInstance().setServerPushLogger(new ServerPushLogger() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void logCat(String tag, String msg) {
                if (PatchProxy.proxy(new Object[]{tag, msg}, this, changeQuickRedirect, false, 7894,
                        new Class[]{String.class, String.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(4285);
                LogUtil.f(tag, msg);
                AppMethodBeat.o(4285);
            }

            @Override
            public void logTrace(String name, Map tags) {
                if (PatchProxy.proxy(new Object[]{name, tags}, this, changeQuickRedirect, false, 7895,
                        new Class[]{String.class, Map.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(4293);
                UBTLogUtil.logDevTrace(name, tags);
                AppMethodBeat.o(4293);
            }

            @Override
            public void logMonitor(String name, Double value, Map<String, String> tags) {
                if (PatchProxy.proxy(new Object[]{name, value, tags}, this, changeQuickRedirect, false, 7896,
                        new Class[]{String.class, Double.class, Map.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(4300);
                UBTLogUtil.logMetric(name, value, tags);
                AppMethodBeat.o(4300);
            }

            @Override
            public void logDevTrace(String name, Map<String, String> tags) {
                if (PatchProxy.proxy(new Object[]{name, tags}, this, changeQuickRedirect, false, 7897,
                        new Class[]{String.class, Map.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(4308);
                UBTLogUtil.logDevTrace(name, tags);
                AppMethodBeat.o(4308);
            }
        });
        PushServerClient.getInstance().startServerPush();
        // The callback may arrive off the main thread, so it posts to the UI thread. There it
        // records messageData as a debug trace, with failures only logged, and then always
        // converts and delivers the message.
        PushServerClient.getInstance().registerPushServerListener("10000035", serverMessage -> {
            if (PatchProxy.proxy(new Object[]{serverMessage}, null, changeQuickRedirect, true, 7892,
                    new Class[]{ServerPushMessage.class}).isSupported) {
                return;
            }
            ThreadUtils.runOnUiThread(() -> {
                if (PatchProxy.proxy(new Object[]{serverMessage}, null, changeQuickRedirect, true, 7893,
                        new Class[]{ServerPushMessage.class}).isSupported) {
                    return;
                }
                try {
                    Map tags = new HashMap<>();
                    tags.put("serverPushMessage", serverMessage.messageData);
                    UBTMobileAgent.getInstance().debugTrace(UBT_DEBUG_TRACE_KEY_SERVER_PUSH, tags, null);
                } catch (Exception e) {
                    Logger.d(e);
                }
                CtripPushReceiver.serverPushMessageToCtripPushMessage(serverMessage);
            });
        });
        AppMethodBeat.o(4319);
    }

    /**
     * A null builder is a no-op. Otherwise it enables a foreground service with a persistent
     * notification using the given icon, texts, channel and id. It also turns on a connection
     * check with interval 30 * 1000 = 30000 and allows connecting in the background.
     */
    private static void initServerPushV2(PushServerConfig.Builder builder) {
        if (PatchProxy.proxy(new Object[]{builder}, null, changeQuickRedirect, true, 7891,
                new Class[]{PushServerConfig.Builder.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4334);
        if (builder == null) {
            AppMethodBeat.o(4334);
            return;
        }
        NotificationConfig notificationConfig = new NotificationConfig(
                R.mipmap.ic_launcher,
                "示例eBooking",
                "eBooking正在运行",
                "ebk_keep_service",
                "常驻后台通知"
        );
        notificationConfig.setNotificationId(29131313);
        builder.setUseForegroundService(true)
                .setOpenConnectionCheck(true)
                .setConnectedCheckInterval(30 * 1000)
                .setNotificationConfig(notificationConfig)
                .setConnectInBackground(true);
        AppMethodBeat.o(4334);
    }


    /**
     * 注册PushService
     */
    public static void startPushService(String serviceClassName) {
        // Builds and starts the push SDK. Unlike initServerPushClient it has no once-flag, so each
        // call runs init and startPush again, and the serviceClassName argument is not read here.
        // Only FAT builds get debug logging and the UAT environment; every other build uses PRO,
        // and the Meizu channel is turned off.
        if (PatchProxy.proxy(new Object[]{serviceClassName}, null, changeQuickRedirect, true, 7888,
                new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4294);
        PushSDKConfig config = PushSDKConfig.builder()
                .setAppId("YOUR_PUSH_APP_ID")//您的AppId
                .setClientId(ClientID.getClientID())
                .setContext(EbkAppGlobal.getApplicationContext())
                .setDebugable(Env.isFAT())
                .setPushEnv(Env.isFAT() ? PushSDKConfig.PushEnv.UAT : PushSDKConfig.PushEnv.PRO)
                .setMEIZUEnable(false)
                .build();
        // init must come before startPush so the SDK has its config when the push starts.
        PushSDK.getInstance().init(config);
        PushSDK.getInstance().startPush();
        AppMethodBeat.o(4294);
    }

    private static PushServerConfig.PushEnv switchPushEnv() {
        // Unlike the other methods, this one returns the patch's result when one is installed,
        // rather than just returning.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7890, new Class[0]);
        if (result.isSupported) {
            return (PushServerConfig.PushEnv) result.result;
        }
        AppMethodBeat.i(4327);
        // FAT and UAT both map to UAT, so only other environments reach PRO. This differs from
        // startPushService, which checks only FAT.
        if (Env.isFAT()) {
            PushServerConfig.PushEnv pushEnv = PushServerConfig.PushEnv.UAT;
            AppMethodBeat.o(4327);
            return pushEnv;
        }
        if (Env.isUAT()) {
            PushServerConfig.PushEnv pushEnv = PushServerConfig.PushEnv.UAT;
            AppMethodBeat.o(4327);
            return pushEnv;
        }
        PushServerConfig.PushEnv pushEnv = PushServerConfig.PushEnv.PRO;
        AppMethodBeat.o(4327);
        return pushEnv;
    }

}
