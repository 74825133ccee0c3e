package ctrip.business.imageloader;

import android.content.Context;

/** The image loader's set-up: context, user agent of its requests, https mode and default options. */
public class CtripImageLoaderConfig {

    private final Context context;
    private final String userAgent;
    private final boolean httpsMode;
    private final DisplayImageOptions.Builder defaultDisplayImageOptionsBuilder;
    private final DisplayImageOptions defaultDisplayImageOptions;

    private CtripImageLoaderConfig(Builder builder) {
        context = builder.context;
        userAgent = builder.userAgent;
        httpsMode = builder.httpsMode;
        // The builder is kept as given, so changing it after build() does not change the default
        // options built above.
        defaultDisplayImageOptionsBuilder = builder.defaultDisplayImageOptionsBuilder;
        // Ready options come first, then the builder's build(), then
        // DisplayImageOptions.createSimple(), so the defaults are never null.
        defaultDisplayImageOptions = builder.defaultDisplayImageOptions != null ? builder.defaultDisplayImageOptions
                : (builder.defaultDisplayImageOptionsBuilder != null ? builder.defaultDisplayImageOptionsBuilder.build()
                : DisplayImageOptions.createSimple());
    }

    public Context getContext() {
        return context;
    }

    public String getUserAgent() {
        return userAgent;
    }

    /** Whether plain http image urls are loaded over https. */
    public boolean isHttpsMode() {
        return httpsMode;
    }

    public DisplayImageOptions.Builder getDefaultDisplayImageOptionsBuilder() {
        return defaultDisplayImageOptionsBuilder;
    }

    public DisplayImageOptions getDefaultDisplayImageOptions() {
        return defaultDisplayImageOptions;
    }

    public static class Builder {
        private final Context context;
        private String userAgent;
        /**
         * False unless set; http urls are then loaded as given.
         */
        private boolean httpsMode;
        private DisplayImageOptions.Builder defaultDisplayImageOptionsBuilder;
        private DisplayImageOptions defaultDisplayImageOptions;

        public Builder(Context context) {
            // The application context is kept, so the loader does not hold an Activity alive. The
            // context must not be null.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder userAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public Builder httpsMode(boolean httpsMode) {
            this.httpsMode = httpsMode;
            return this;
        }

        public Builder defaultDisplayImageOptionsBuilder(DisplayImageOptions.Builder builder) {
            this.defaultDisplayImageOptionsBuilder = builder;
            return this;
        }

        public Builder defaultDisplayImageOptions(DisplayImageOptions options) {
            this.defaultDisplayImageOptions = options;
            return this;
        }

        public CtripImageLoaderConfig build() {
            return new CtripImageLoaderConfig(this);
        }
    }
}
