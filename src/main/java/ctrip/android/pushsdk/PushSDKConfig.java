package ctrip.android.pushsdk;

import android.content.Context;

/**
 * How the push library is started: app and client ids, environment, logging, and which vendor
 * channels are used.
 */
public class PushSDKConfig {

    public enum PushEnv {
        PRO, UAT
    }

    public Context context;
    public String appId;
    public String clientId;
    public boolean isDebugable;
    /**
     * PRO is used unless setPushEnv is called.
     */
    public PushEnv pushEnv = PushEnv.PRO;
    public boolean meizuEnable;
    /**
     * oppoEnable, disableCtrip and channelName have no builder setters. They are set on the fields
     * directly.
     */
    public boolean oppoEnable;
    public boolean disableCtrip;
    public String channelName;

    public static Builder builder() {
        return new Builder();
    }

    /** The push server address the library keeps (set by its own configuration). */
    public String getPushIp() {
        // The address is read from PushConfig on each call, using this config's context.
        return PushConfig.getServerIP(context);
    }

    public int getPushPort() {
        return PushConfig.getServerPort(context);
    }

    public static class Builder {
        /**
         * build() returns this same instance. Setter calls after build() still change the built
         * config.
         */
        private final PushSDKConfig config = new PushSDKConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setClientId(String clientId) {
            config.clientId = clientId;
            return this;
        }

        public Builder setContext(Context context) {
            config.context = context;
            return this;
        }

        public Builder setDebugable(boolean debugable) {
            config.isDebugable = debugable;
            return this;
        }

        public Builder setPushEnv(PushEnv env) {
            config.pushEnv = env;
            return this;
        }

        public Builder setMEIZUEnable(boolean enable) {
            config.meizuEnable = enable;
            return this;
        }

        public PushSDKConfig build() {
            return config;
        }
    }
}
