/*
 * Supplies the XMPP connection settings used by the IM client. Host, port and domain come from the
 * navigation config model when it has them, and otherwise from the IMSDKConfig environment
 * defaults. Timeouts and feature switches are read on each call from the JSON config that
 * IMCoreConfigManager returns. Every JSON-backed getter parses configContent afresh, uses an opt
 * default for an absent key and swallows any exception, falling back to a hard-coded value. Static
 * state is limited to the last connection-check time, an optional TLS override and the cached
 * resource string.
 */
package ctrip.android.imlib.sdk.config;

import android.content.Intent;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imbridge.CTIMHelperHolder;
import ctrip.android.imbridge.model.mobileconfig.ConfigModel;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.communication.xmpp.IMNaviConfigMdel;
import ctrip.android.imlib.sdk.communication.xmpp.IMNaviManager;
import ctrip.android.imlib.sdk.db.util.IMLogger;
import ctrip.android.imlib.sdk.manager.IMCoreConfigManager;
import ctrip.android.imlib.sdk.utils.APPUtil;
import ctrip.android.imlib.sdk.utils.Base64Util;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;

import org.json.JSONObject;

/**
 * IM xmpp服务器地址及连接配置
 */
public class IMXmppConfig {

    private static IMLogger logger = IMLogger.getLogger(IMXmppConfig.class);
    /**
     * Wall-clock millis of the last check that couldCheckingConnectOnConfig allowed; starting at 0
     * lets the first call through.
     */
    private static long lastCheckingTime = 0L;
    /**
     * Null means no override. disableTLSConnection sets it to false, after which
     * isEnableTLSConnection returns that value without reading config.
     */
    private static Boolean enableTLS;
    /** The XMPP resource of this client, set by xmppResource(). */
    public static String resource;

    public static String getXmppHost() {
        // The i/o pair must wrap every exit, so each early return below calls AppMethodBeat.o with
        // the same id first.
        AppMethodBeat.i(11976);
        IMNaviConfigMdel  imNaviConfigMdel = IMNaviManager.instance().getNaviConfigModel();
        logger.e("xmpp host is : "+imNaviConfigMdel.host);
        // A null or empty navi host falls through to the environment default.
        if(!TextUtils.isEmpty(imNaviConfigMdel.host)){
            AppMethodBeat.o(11976);
            return imNaviConfigMdel.host;
        }

        String xmppHost = IMSDKConfig.getEnvHostPrdForOpenim();
        AppMethodBeat.o(11976);
        return xmppHost;
    }

    public static int getXmppPort() {
        AppMethodBeat.i(11974);
        IMNaviConfigMdel  imNaviConfigMdel = IMNaviManager.instance().getNaviConfigModel();
        logger.e("xmpp port is : "+imNaviConfigMdel.port);
        // Port 0 counts as unset, so the environment TCP port is used instead.
        if(imNaviConfigMdel.port != 0){
            AppMethodBeat.o(11974);
            return imNaviConfigMdel.port;
        }

        int xmppPort = IMSDKConfig.getEnvTcpPort();
        AppMethodBeat.o(11974);
        return xmppPort;
    }


    public static String getXmppDomain() {
        AppMethodBeat.i(11979);
        IMNaviConfigMdel  imNaviConfigMdel = IMNaviManager.instance().getNaviConfigModel();
        logger.e("xmpp domain is : "+imNaviConfigMdel.domain);
        if(!TextUtils.isEmpty(imNaviConfigMdel.domain)){
            AppMethodBeat.o(11979);
            return imNaviConfigMdel.domain;
        }

        String xmppDomain = IMSDKConfig.getEnvDomainPrdForOpenim();
        AppMethodBeat.o(11979);
        return xmppDomain;
    }

    public static int getPingIntervalSeconds() {
        // Fixed at 45 seconds; unlike the timeouts below, it is not read from config.
        return 45;
    }

    public static int getPingTimeoutMills() {
        return 10000;
    }

    public static int getTCPConnectTimeout() {
        AppMethodBeat.i(11981);
        int connectTimeout = 8000;
        try {
            ConfigModel configModel = IMCoreConfigManager.instance().getIMXmppConfig();
            if (configModel != null) {
                JSONObject jsonObject = new JSONObject(configModel.configContent);
                // The config value is in seconds and is converted to millis, so connect_timeout 5
                // gives 5000. A missing key gives 8 and so 8000, the same as the default used when
                // config is absent or unparseable.
                connectTimeout = jsonObject.optInt("connect_timeout", 8) * 1000;
            }
        } catch (Exception ignored) {
        }
        AppMethodBeat.o(11981);
        return connectTimeout;
    }

    public static int getSendMsgTimeout() {
        AppMethodBeat.i(11982);
        int timeOut = 10;
        try {
            ConfigModel configModel = IMCoreConfigManager.instance().getIMXmppConfig();
            if (configModel != null) {
                JSONObject jsonObject = new JSONObject(configModel.configContent);
                timeOut = jsonObject.optInt("sendMsg_timeout", 10);
            }
        } catch (Exception ignored) {
        }
        AppMethodBeat.o(11982);
        // Converts seconds to millis: sendMsg_timeout 15 returns 15000, and the default 10 returns
        // 10000.
        return timeOut * 1000;
    }

    public static String xmppResource() {
        AppMethodBeat.i(11986);
        // Joins platform, app ID and version with hyphens; the XMPP version is then appended after
        // an underscore, giving platform-appId-version_xmppVersion.
        String s = IMSDKConfig.getChatAppPlatform()+ "-"+IMSDKConfig.getChatAppID()+"-"+IMSDKConfig.getChatAppVersion();


        /**
         * 添加xmpp版本号
         */
        String res = "_"+IMSDKConfig.currentXmppVersion();
        s = s+res;

        // Because the value is cached here, resource stays null until this method has run once.
        resource = s;
        AppMethodBeat.o(11986);
        return s;
    }

    /**
     * xmpp登录密码(kpass)
     */
    public static String kPass() {
        AppMethodBeat.i(12008);
        String kPass = Base64Util.decodeStr("YkVtUG9tTDZMcDJLM1BSMw==");
        AppMethodBeat.o(12008);
        return kPass;
    }

    /**
     * 是否使用xmpp登录
     *
     * @return
     */
    public static boolean useXmppLogin() {
        AppMethodBeat.i(11987);
        boolean use = false;
        try {
            ConfigModel configModel = IMCoreConfigManager.instance().getIMXmppConfig();
            if (configModel != null) {
                JSONObject jsonObject = new JSONObject(configModel.configContent);
                // Only the value 1 enables XMPP login. Missing config, a missing key or any other
                // number leaves it off.
                use = (jsonObject.optInt("xmpp_login", 0) == 1);
            }
        } catch (Exception e) {
        }
        AppMethodBeat.o(11987);
        return use;
    }

    /**
     * 是否强制执行xmpp连接，而不是重连。
     *
     * @return
     */
    public static boolean forceConnectInsteadOfReconnect() {
        AppMethodBeat.i(11989);
        try {
            ConfigModel configModel = IMCoreConfigManager.instance().getIMXmppConfig();
            if (configModel != null) {
                JSONObject jsonObject = new JSONObject(configModel.configContent);
                // Defaults to true both when the key is absent and when config is missing or fails
                // to parse.
                boolean force = (jsonObject.optInt("xmpp_forceConnect", 1) == 1);
                AppMethodBeat.o(11989);
                return force;
            }
        } catch (Exception e) {
        }
        AppMethodBeat.o(11989);
        return true;
    }

    /**
     * 发送广播：CHAT_NOTIFICATION_SYNC
     */
    public static void sendNotifySync() {
        AppMethodBeat.i(11991);
        Intent intent = new Intent();
        intent.setAction("CHAT_NOTIFICATION_SYNC");
        // Limiting the intent to this application's package keeps the broadcast from reaching
        // receivers in other apps.
        intent.setPackage(BaseContextUtil.getApplicationContext().getPackageName());
        IMSDK.getContext().sendBroadcast(intent);
        AppMethodBeat.o(11991);
    }

    /**
     * 是否输出XMPP相关日志
     *
     * @return
     */
    public static boolean isNeedXmppLog() {
        AppMethodBeat.i(11992);
        // Inside an IM page logging is on, before any config is read.
        if (CTIMHelperHolder.getAppInfoHelper().inIMPage()) {
            AppMethodBeat.o(11992);
            return true;
        }

        // When config is absent or parsing throws, logging stays enabled.
        boolean needLog = true;
        try {
            ConfigModel configModel = IMCoreConfigManager.instance().getIMXmppConfig();
            if (configModel != null) {
                JSONObject jsonObject = new JSONObject(configModel.configContent);
                needLog = (jsonObject.optInt("needLog", 1) == 0);
            }
        } catch (Exception e) {
        }
        AppMethodBeat.o(11992);
        return needLog;
    }

    /**
     * 是否需要还原XmppManager对象
     *
     * @return
     */
    public static boolean needRestoreXmppManager() {
        AppMethodBeat.i(11994);
        try {
            ConfigModel configModel = IMCoreConfigManager.instance().getIMXmppConfig();
            if (configModel != null) {
                JSONObject jsonObject = new JSONObject(configModel.configContent);
                // Any non-zero value counts as true here, so 2 also enables restore, unlike the
                // neighbouring switches that require exactly 1.
                boolean result = (jsonObject.optInt("restore_xmpp", 1) != 0);
                AppMethodBeat.o(11994);
                return result;
            }
        } catch (Exception e) {
        }

        AppMethodBeat.o(11994);
        return true;
    }

    /**
     * 是否允许多次连接
     *
     * @return
     */
    public static boolean couldConnectRepeatedly() {
        AppMethodBeat.i(11996);
        boolean couldRepeated = true;
        try {
            ConfigModel configModel = IMCoreConfigManager.instance().getIMXmppConfig();
            if (configModel != null) {
                JSONObject jsonObject = new JSONObject(configModel.configContent);
                // Read as a JSON boolean rather than a 0/1 integer like the other switches; an
                // absent key keeps true.
                couldRepeated = jsonObject.optBoolean("connectRepeatedly", true);
            }
        } catch (Exception e) {
        }
        AppMethodBeat.o(11996);
        return couldRepeated;
    }


    /**
     * 按配置的间隔（默认8秒）限制连接检查的频率
     */
    public static boolean couldCheckingConnectOnConfig() {
        AppMethodBeat.i(12000);
        int checkDuration = 8000;
        try {
            ConfigModel configModel = IMCoreConfigManager.instance().getIMXmppConfig();
            if (configModel != null) {
                JSONObject jsonObject = new JSONObject(configModel.configContent);
                checkDuration = jsonObject.optInt("checkConnectDuration", 8000);
            }
        } catch (Exception e) {
        }

        /**
         * 小于等于0时不检查
         */
        boolean could = false;
        // A duration of zero or less disables checking, so the method returns false without
        // touching lastCheckingTime.
        if (checkDuration > 0) {
            long cur = System.currentTimeMillis();
            // Math.abs also lets a check through if the clock moved backwards by more than the
            // duration. With 8000, a last check at 100000 and now at 105000 gives 5000 and is
            // refused; now at 110000 gives 10000, which is allowed and recorded.
            if (Math.abs(cur - lastCheckingTime) > checkDuration) {
                lastCheckingTime = cur;
                could = true;
            }
        }
        AppMethodBeat.o(12000);
        return could;
    }

    /**
     * 是否启用连接之前的延迟
     *
     * @return
     */
    public static boolean addConnectDelay() {
        AppMethodBeat.i(12004);
        try {
            ConfigModel configModel = IMCoreConfigManager.instance().getIMXmppConfig();
            if (configModel != null) {
                JSONObject jsonObject = new JSONObject(configModel.configContent);
                boolean delay = jsonObject.optInt("connectDelayTask", 0) == 1;
                AppMethodBeat.o(12004);
                return delay;
            }
        } catch (Exception e) {
        }
        AppMethodBeat.o(12004);
        // Without usable config, only apps other than the main app get the delay.
        return APPUtil.isMainAPP() ? false : true;
    }

    public static boolean isEnableTLSConnection() {
        AppMethodBeat.i(12006);
        /**
         * 已手动设置时优先使用
         */
        if (enableTLS != null) {
            AppMethodBeat.o(12006);
            return enableTLS;
        }

        /**
         * 无配置时，主APP关闭，其他APP开启
         */
        try {
            ConfigModel configModel = IMCoreConfigManager.instance().getIMXmppConfig();
            if (configModel != null) {
                JSONObject jsonObject = new JSONObject(configModel.configContent);
                // When config exists, only enableTlsV2 equal to 1 turns TLS on. The main-app rule
                // below applies only when config is absent or unparseable.
                boolean result = (jsonObject.optInt("enableTlsV2", 0) == 1);
                AppMethodBeat.o(12006);
                return result;
            }
        } catch (Exception ignored) {
        }
        AppMethodBeat.o(12006);
        return APPUtil.isMainAPP() ? false : true;
    }


    public static void disableTLSConnection() {
        AppMethodBeat.i(12007);
        // Once set, isEnableTLSConnection returns false on every later call without consulting
        // config.
        enableTLS = false;
        AppMethodBeat.o(12007);
    }
}
