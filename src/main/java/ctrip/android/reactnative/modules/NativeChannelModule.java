package ctrip.android.reactnative.modules;

import ctrip.android.reactnative.packages.CRNChannelEnv;

/**
 * The channel the app was installed from, as the CRN pages read it ("Channel" module, CRNChannelEnv);
 * the app's context config gives the ChannelInfo.
 */
public class NativeChannelModule {
    /**
     * Adds nothing to CRNChannelEnv.ChannelInfo; it only gives the type a name under this module.
     */
    public static class ChannelInfo extends CRNChannelEnv.ChannelInfo {
    }
}
