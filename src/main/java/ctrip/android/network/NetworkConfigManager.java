package ctrip.android.network;

import ctrip.android.http.HttpConfig;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.business.comm.CommConfig;

/**
 * Sets up the network layer once at start-up: the SOTP options into CommConfig, the HTTP options
 * into HttpConfig, and CTHTTPClient with the URL policy and the convert provider.
 */
public class NetworkConfigManager {

    /** Options of the SOTP channel. */
    public static class SOTPConfigOption {
        private CommConfig.SOTPClientIDProvider clientIDProvider;
        private CommConfig.SOTPServerCodeActionPolcy serverCodeActionPolcy;

        public SOTPConfigOption setClientIDProvider(CommConfig.SOTPClientIDProvider provider) {
            this.clientIDProvider = provider;
            return this;
        }

        public SOTPConfigOption setServerCodeActionPolcy(CommConfig.SOTPServerCodeActionPolcy policy) {
            this.serverCodeActionPolcy = policy;
            return this;
        }
    }

    /**
     * Created eagerly; there is one instance for the process.
     */
    private static final NetworkConfigManager instance = new NetworkConfigManager();

    public static NetworkConfigManager getInstance() {
        return instance;
    }

    public void init(SOTPConfigOption sotpOption, HttpConfig.HttpConfigOptions httpOptions) {
        // Without SOTP options, CommConfig keeps whatever it already holds.
        if (sotpOption != null) {
            CommConfig.getInstance().setClientIDProvider(sotpOption.clientIDProvider);
            CommConfig.getInstance().setServerCodeActionPolcy(sotpOption.serverCodeActionPolcy);
        }
        // Must run before the client is set up: the client is built from what HttpConfig holds
        // after init, not from httpOptions directly.
        HttpConfig.init(httpOptions);
        HttpConfig.HttpConfigOptions options = HttpConfig.getOptions();
        CTHTTPClient.getInstance().init(HttpConfig.getUrlPolicy(), options.getHttpConvertProvider());
        // Set only when given; otherwise the client keeps its own bad-network setting.
        if (options.getDefaultCustomerBadNetworkConfig() != null) {
            CTHTTPClient.getInstance().setDefaultCustomerBadNetworkConfig(options.getDefaultCustomerBadNetworkConfig());
        }
    }
}
