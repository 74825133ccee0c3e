/*
 * Holds the settings for one push-server connection and works out the endpoint values from the
 * chosen environment. Builder collects values over its defaults: PRO environment, appId
 * "99999999", an interval of 10000 and every flag off. Its build() passes the Builder to the
 * private constructor, which copies each field and then rejects a null context or an empty
 * clientId. getHost and getPort pick the address. Outside PRO, values stored in the
 * "trip_server_push" shared preferences win over the configured host and the built-in constants.
 * getResource builds an identifier string from the platform, the appId and the installed app
 * version.
 */
package ctrip.android.serverpush;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.serverpush.model.NotificationConfig;

import java.util.Objects;

public class PushServerConfig {

    /**
     * Static hook that each proxied method passes to PatchProxy.proxy. When the returned result
     * reports isSupported, that result is returned in place of the method's own logic.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    final PushEnv pushEnv;
    final boolean isDebugable;
    final Context context;
    NotificationConfig notificationConfig;
    final String clientId;
    final String appId;
    final String host;
    /**
     * Not final, but the shown code assigns it only in the constructor. These initial values are
     * always overwritten by the Builder's values.
     */
    boolean useForegroundService;
    int connectedCheckInterval = 10000;
    boolean openConnectionCheck = false;
    boolean connectInBackground = false;

    private static final String PLATFORM = "ANDROID";

    private static final String FAT_DOMAIN = "push-test1.example";
    private static final String FAT_HOST = "push-test1.example";

    private static final String UAT_DOMAIN = "push-test2.example";
    private static final String UAT_HOST = "push-test2.example";

    private static final String PRO_DOMAIN = "push.example";
    private static final String PRO_HOST = "push.example";
    private static final String PRO_TRIP_HOST = "push-global.example";

    private static final int PORT = 8080;
    private static final String RESOURCE_VERSION = "1.2.0";

    /**
     * Looks up versionName for this app's own package. Any exception while doing so is printed,
     * and "1.0" is returned instead, so getResource still gets a version part.
     */
    private String appVersionName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24268,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        PackageManager manager = this.context.getPackageManager();
        try {
            PackageInfo packageInfo = manager.getPackageInfo(this.context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "1.0";
    }

    /**
     * Builder's constructor is private, so code outside this class can get a Builder only through
     * this method.
     */
    public static Builder builder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24269,
                new Class[0], Builder.class);
        if (result.isSupported) {
            return (Builder) result.result;
        }
        return new Builder();
    }

    /**
     * Every field is copied before validation. A null context throws NullPointerException("context
     * is null"). A null or empty clientId also throws NullPointerException, so callers see a
     * single exception type for both checks.
     */
    private PushServerConfig(Builder builder) {
        this.pushEnv = builder.pushEnv;
        this.isDebugable = builder.isDebugable;
        this.context = builder.context;
        this.clientId = builder.clientId;
        this.appId = builder.appId;
        this.host = builder.host;
        this.notificationConfig = builder.notificationConfig;
        this.useForegroundService = builder.useForegroundService;
        this.connectedCheckInterval = builder.connectedCheckInterval;
        this.openConnectionCheck = builder.openConnectionCheck;
        this.connectInBackground = builder.connectInBackground;

        Objects.requireNonNull(this.context, "context is null");
        if(this.clientId == null || this.clientId.isEmpty()){
            throw new NullPointerException("clientid is null");
        }

    }

    /**
     * Chooses which built-in domain and host constants apply, and whether stored preference
     * overrides are read. PRO is the Builder default.
     */
    public enum PushEnv {
        FAT,
        UAT,
        PRO;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public static final class Builder {

        public static ChangeQuickRedirect changeQuickRedirect;

        private PushEnv pushEnv = PushEnv.PRO;
        private boolean isDebugable = false;
        private Context context;
        private String clientId;
        /**
         * Default appId. It appears in getResource, and only an appId of "37" changes getHost's
         * PRO result.
         */
        private String appId = "99999999";
        private String host;
        private NotificationConfig notificationConfig = null;

        private boolean useForegroundService = false;
        private int connectedCheckInterval = 10000;
        private boolean openConnectionCheck = false;
        private boolean connectInBackground = false;

        private Builder() {
        }

        /**
         * Setters store values as given, with no checks. For example, a null pushEnv makes
         * getDomain and getHost fall through to the PRO branches, while getPort treats it as
         * non-PRO and reads the stored test port.
         */
        public Builder setPushEnv(PushEnv pushEnv) {
            this.pushEnv = pushEnv;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public Builder setDebugable(boolean debugable) {
            isDebugable = debugable;
            return this;
        }

        public Builder setNotificationConfig(NotificationConfig notificationConfig) {
            this.notificationConfig = notificationConfig;
            return this;
        }

        public Builder setUseForegroundService(boolean notification) {
            useForegroundService = notification;
            return this;
        }

        public Builder setConnectedCheckInterval(int time) {
            this.connectedCheckInterval = time;
            return this;
        }

        public Builder setOpenConnectionCheck(boolean openConnectionCheck) {
            this.openConnectionCheck = openConnectionCheck;
            return this;
        }

        public Builder setConnectInBackground(boolean connectInBackground) {
            this.connectInBackground = connectInBackground;
            return this;
        }

        /**
         * Each call builds a new, separate config from the Builder's current values, so setter
         * calls made after build() do not change configs that were already built.
         */
        public PushServerConfig build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24270,
                    new Class[0], PushServerConfig.class);
            if (result.isSupported) {
                return (PushServerConfig) result.result;
            }
            return new PushServerConfig(this);
        }
    }


    /**
     * Reads "server_push_ip" from the private "trip_server_push" preferences. When the key is
     * unset, the empty default is returned, which getHost treats as no override.
     */
    private String getTestIP() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24266,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        SharedPreferences prefs = context.getSharedPreferences("trip_server_push", Context.MODE_PRIVATE);
        return prefs.getString("server_push_ip", "");
    }

    /**
     * Reads "server_push_port" from the same preferences, defaulting to 0. getPort accepts only
     * values above 0, so 0 or a negative number means no override.
     */
    private int getTestPort() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24267,
                new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        SharedPreferences prefs = context.getSharedPreferences("trip_server_push", Context.MODE_PRIVATE);
        return prefs.getInt("server_push_port", 0);
    }

    public int getConnectedCheckInterval() {
        return connectedCheckInterval;
    }

    /**
     * Depends only on pushEnv. Neither the host override nor the stored preferences affect the
     * domain.
     */
    public String getDomain() {
        if (pushEnv == PushEnv.FAT) {
            return FAT_DOMAIN;
        }
        if (pushEnv == PushEnv.UAT) {
            return UAT_DOMAIN;
        }
        return PRO_DOMAIN;
    }

    public String getHost() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24264,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // FAT and UAT use the same priority: stored preference IP, then the Builder host, then the
        // constant. For example, FAT with host "a" and a stored IP returns the stored IP, and with
        // no stored IP it returns "a".
        if (pushEnv == PushEnv.FAT) {
            String testIP = getTestIP();
            if (testIP != null && testIP.length() > 0) {
                return testIP;
            }
            if (host != null && host.length() > 0) {
                return host;
            }
            return FAT_HOST;
        }
        if (pushEnv == PushEnv.UAT) {
            String testIP = getTestIP();
            if (testIP != null && testIP.length() > 0) {
                return testIP;
            }
            if (host != null && host.length() > 0) {
                return host;
            }
            return UAT_HOST;
        }
        // In PRO, preferences are never read, and an explicit host takes priority over the
        // appId-based choice.
        if (host != null && host.length() > 0) {
            return host;
        }
        if ("37".equals(appId)) { // appId 37 使用单独的 host
            return PRO_TRIP_HOST;
        }
        return PRO_HOST;
    }

    public NotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    public boolean getUseForegroundService() {
        return useForegroundService;
    }

    public boolean getOpenConnectionCheck() {
        return openConnectionCheck;
    }

    public int getPort() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24265,
                new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A stored port is honoured only outside PRO. For example, UAT with 9000 stored returns
        // 9000, while PRO always returns PORT.
        if (pushEnv != PushEnv.PRO) {
            int testPort = getTestPort();

            if (testPort > 0) {
                return testPort;
            }
        }
        return PORT;
    }

    public String getResource() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24263,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Example: appId "99999999" with a failed version lookup gives
        // "ANDROID-99999999-1.0_1.2.0".
        return PLATFORM + "-" + appId + "-" + appVersionName() + "_" + RESOURCE_VERSION;
    }

}
