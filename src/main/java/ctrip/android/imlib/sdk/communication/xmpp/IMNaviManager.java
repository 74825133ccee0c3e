/*
 * Singleton manager holding one fallback server config: the host, domain and TCP port for the IM
 * connection. doOnStart fills it from the SDK's environment settings. getNaviConfigModel hands out
 * that same shared object, so reads before start see its unset fields.
 */
package ctrip.android.imlib.sdk.communication.xmpp;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.config.IMSDKConfig;
import ctrip.android.imlib.sdk.config.IMSDKOptions;
import ctrip.android.imlib.sdk.manager.IMManager;

public class IMNaviManager extends IMManager {

    private static IMNaviManager inst = new IMNaviManager();
    /**
     * Static and mutable; every caller of getNaviConfigModel gets this instance, and each start
     * overwrites its fields in place.
     */
    private static IMNaviConfigMdel gurrenteeConfigModel = new IMNaviConfigMdel();

    private void initGuaranteeConfig() {
        AppMethodBeat.i(11656);
        IMSDKOptions options = IMSDK.getSDKOptions();
        String host = IMSDKConfig.getEnvHostPrdForOpenim();
        String domain = IMSDKConfig.getEnvDomainPrdForOpenim();
        // The port is the same for every environment; only host and domain switch below.
        int port = IMSDKConfig.getEnvTcpPort();
        switch (options.envType) {
            case FAT:
                host = IMSDKConfig.getEnvHostFatForOpenim();
                domain = IMSDKConfig.getEnvDomainFatForOpenim();
                break;
            case UAT:
                host = IMSDKConfig.getEnvHostUatForOpenim();
                domain = IMSDKConfig.getEnvDomainUatForOpenim();
                break;
            // Production and any other env type keep the production host and domain read above.
            default:
                break;
        }
        gurrenteeConfigModel.host = host;
        gurrenteeConfigModel.domain = domain;
        gurrenteeConfigModel.port = port;
        AppMethodBeat.o(11656);
    }

    @Override
    public void doOnStart() {
        AppMethodBeat.i(11653);
        initGuaranteeConfig();
        AppMethodBeat.o(11653);
    }

    @Override
    public void reset() {

    }

    public static IMNaviManager instance() {
        return inst;
    }

    public IMNaviConfigMdel getNaviConfigModel() {
        return gurrenteeConfigModel;
    }
}
