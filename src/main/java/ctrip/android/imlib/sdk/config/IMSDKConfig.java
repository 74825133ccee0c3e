package ctrip.android.imlib.sdk.config;

import android.content.Context;
import android.text.TextUtils;

import ctrip.android.imbridge.CTIMHelperHolder;
import ctrip.android.imbridge.helper.CTIMAPPInfoHelper;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;

/**
 * Identity of the app to the IM servers (app id, versions, account kind) and where the XMPP
 * servers are. The server hosts are settings: the system properties "imsdk.xmpp.host",
 * "imsdk.xmpp.domain" and "imsdk.xmpp.port" point the SDK at another server (a local stand-in).
 */
public class IMSDKConfig {

    /** Broadcast action of a received chat message. */
    public static final String ACTION_CHAT_MESSAGE = "ctrip.android.imlib.action.CHAT_MESSAGE";

    /** App id of the main travel app; other ids are partner apps (this app is one). */
    private static final String MAIN_APP_ID = "99999999";

    private static final String XMPP_VERSION = "1.0";
    private static final String PLATFORM = "Android";
    private static final String SYSTEM_CODE = "32";

    private static String chatAppID;

    public static String getChatAppID() {
        return chatAppID;
    }

    public static void setChatAppID(String appID) {
        chatAppID = appID;
    }

    /**
     * True only when the app id set through init is the main app's, and false before one is set.
     */
    public static boolean isMainApp() {
        return MAIN_APP_ID.equals(chatAppID);
    }

    public static String getChatAppPlatform() {
        return PLATFORM;
    }

    /** Version name of the app, "" when it can't be read. */
    public static String getChatAppVersion() {
        Context context = BaseContextUtil.getApplicationContext();
        CTIMAPPInfoHelper helper = CTIMHelperHolder.getAppInfoHelper();
        if (helper != null && context != null) {
            String version = helper.getVersionName(context);
            return version == null ? "" : version;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String currentXmppVersion() {
        return XMPP_VERSION;
    }

    public static String currentSystemCode() {
        return SYSTEM_CODE;
    }

    /** The client version sent in the head of HTTP requests, as the app gives it. */
    public static String currentHttpVersion() {
        CTIMAPPInfoHelper helper = CTIMHelperHolder.getAppInfoHelper();
        // With no helper, "" is sent.
        return helper != null ? helper.currentHttpVersion(null) : "";
    }

    /** The source id sent in the head of HTTP requests, as the app gives it. */
    public static String currentSourceID() {
        CTIMAPPInfoHelper helper = CTIMHelperHolder.getAppInfoHelper();
        return helper != null ? helper.currentSourceID(null) : "";
    }

    /** A cookie string configured for business accounts; none is configured in this app. */
    public static String getBCookieString() {
        return "";
    }

    /**
     * Account kind comes from the options' accountType: 0 customer, 1 business, 2 OpenIM. Without
     * options it counts as 0.
     */
    public static boolean isCtripCustomerAccount() {
        return accountType() == 0;
    }

    public static boolean isCtripBizAccount() {
        return accountType() == 1;
    }

    public static boolean isOpenIMAccount() {
        return accountType() == 2;
    }

    private static int accountType() {
        IMSDKOptions options = IMSDK.getSDKOptions();
        return options != null ? options.accountType : 0;
    }

    /**
     * Every host getter reads the same property, as every domain getter does, so one setting
     * overrides all environments alike.
     */
    public static String getEnvHostPrdForOpenim() {
        return setting("imsdk.xmpp.host", "im.openim.example");
    }

    public static String getEnvHostFatForOpenim() {
        return setting("imsdk.xmpp.host", "im.fat.openim.example");
    }

    public static String getEnvHostUatForOpenim() {
        return setting("imsdk.xmpp.host", "im.uat.openim.example");
    }

    public static String getEnvDomainPrdForOpenim() {
        return setting("imsdk.xmpp.domain", "openim.example");
    }

    public static String getEnvDomainFatForOpenim() {
        return setting("imsdk.xmpp.domain", "fat.openim.example");
    }

    public static String getEnvDomainUatForOpenim() {
        return setting("imsdk.xmpp.domain", "uat.openim.example");
    }

    /**
     * A port that isn't a number gives 5222, the standard XMPP client port; for example, a value
     * of "abc" gives 5222.
     */
    public static int getEnvTcpPort() {
        try {
            return Integer.parseInt(setting("imsdk.xmpp.port", "5222"));
        } catch (NumberFormatException e) {
            return 5222;
        }
    }

    /**
     * A missing or empty property gives the default.
     */
    private static String setting(String key, String defaultValue) {
        String value = System.getProperty(key);
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }
}
