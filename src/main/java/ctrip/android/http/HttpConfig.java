package ctrip.android.http;

import java.util.HashMap;
import java.util.Map;

import ctrip.android.httpv2.badnetwork.BadNetworkConfig;
import ctrip.android.httpv2.converter.ICTHTTPConvertProvider;
import ctrip.android.httpv2.params.DefaultCTHTTPUrlPolicy;

/**
 * Settings of the HTTP layer, given once at start-up through HttpConfigOptions.
 */
public class HttpConfig {

    /** Routes some SOA calls over HTTP/3 to a QUIC host. */
    public interface ICronetRequestInfo {
        boolean goHttp3SOA(String url);

        String getQuicHost();
    }

    /** Told the server time of each response (from its Date header), in milliseconds. */
    public interface ServerTimeHandler {
        void onServerTime(long serverTimeMillis);
    }

    public static class HttpConfigOptions {
        private boolean autoSetCookie = false;
        private boolean debugMode = false;
        private ICTHTTPConvertProvider httpConvertProvider;
        /**
         * Never null: setCustomerHeader replaces a null map with an empty one.
         */
        private Map<String, String> customerHeader = new HashMap<>();
        private BadNetworkConfig defaultCustomerBadNetworkConfig;
        private DefaultCTHTTPUrlPolicy urlPolicy;
        private IHttpAntiBotPolicy antiBotPolicy;

        public HttpConfigOptions setAutoSetCookie(boolean autoSetCookie) {
            this.autoSetCookie = autoSetCookie;
            return this;
        }

        public HttpConfigOptions setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public HttpConfigOptions setHttpConvertProvider(ICTHTTPConvertProvider provider) {
            this.httpConvertProvider = provider;
            return this;
        }

        public HttpConfigOptions setCustomerHeader(Map<String, String> header) {
            this.customerHeader = header == null ? new HashMap<String, String>() : header;
            return this;
        }

        public HttpConfigOptions setDefaultCustomerBadNetworkConfig(BadNetworkConfig config) {
            this.defaultCustomerBadNetworkConfig = config;
            return this;
        }

        public HttpConfigOptions setUrlPolicy(DefaultCTHTTPUrlPolicy urlPolicy) {
            this.urlPolicy = urlPolicy;
            return this;
        }

        public HttpConfigOptions setAntiBotPolicy(IHttpAntiBotPolicy antiBotPolicy) {
            this.antiBotPolicy = antiBotPolicy;
            return this;
        }

        public boolean isAutoSetCookie() {
            return autoSetCookie;
        }

        public boolean isDebugMode() {
            return debugMode;
        }

        public ICTHTTPConvertProvider getHttpConvertProvider() {
            return httpConvertProvider;
        }

        public Map<String, String> getCustomerHeader() {
            return customerHeader;
        }

        public BadNetworkConfig getDefaultCustomerBadNetworkConfig() {
            return defaultCustomerBadNetworkConfig;
        }

        public DefaultCTHTTPUrlPolicy getUrlPolicy() {
            return urlPolicy;
        }

        public IHttpAntiBotPolicy getAntiBotPolicy() {
            return antiBotPolicy;
        }
    }

    /**
     * Starts with all defaults, so the getters work before init. Init replaces the whole object.
     */
    private static HttpConfigOptions options = new HttpConfigOptions();
    /**
     * Null until setICronetRequestInfo is called, so callers must allow for null.
     */
    private static ICronetRequestInfo cronetRequestInfo;

    /**
     * A null argument keeps the current options. Only the cookie flag is pushed to
     * CtripHTTPClientV2 here; the other options are read later through getOptions.
     */
    public static void init(HttpConfigOptions httpConfigOptions) {
        if (httpConfigOptions != null) {
            options = httpConfigOptions;
            CtripHTTPClientV2.setAutoSetCookie(httpConfigOptions.isAutoSetCookie());
        }
    }

    public static HttpConfigOptions getOptions() {
        return options;
    }

    public static IHttpAntiBotPolicy getAntiBotPolicy() {
        return options.getAntiBotPolicy();
    }

    /** The URL policy given at start, else the default one. */
    public static DefaultCTHTTPUrlPolicy getUrlPolicy() {
        DefaultCTHTTPUrlPolicy policy = options.getUrlPolicy();
        // When no policy was given, a new default instance is made on each call.
        return policy != null ? policy : new DefaultCTHTTPUrlPolicy();
    }

    public static ICronetRequestInfo getICronetRequestInfo() {
        return cronetRequestInfo;
    }

    public static void setICronetRequestInfo(ICronetRequestInfo info) {
        cronetRequestInfo = info;
    }

    /** No service needs the second-generation token here (no security library hooked in). */
    public static boolean needSOATokenV2(String url) {
        // The url is not looked at; the answer is the same for every url.
        return false;
    }

    /** No HTTP request is moved onto the SOTP socket channel: this app sends all over HTTP. */
    public static boolean httpToSotp(String url) {
        return false;
    }
}
