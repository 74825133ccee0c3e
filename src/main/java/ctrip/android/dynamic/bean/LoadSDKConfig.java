/*
 * Holds a config version number alongside one SDKConfigInfo record as a mutable bean, with plain
 * accessors and no validation.
 */
package ctrip.android.dynamic.bean;

import com.meituan.robust.ChangeQuickRedirect;

import ctrip.foundation.ProguardKeep;

@ProguardKeep
public class LoadSDKConfig {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays 0 until setConfigVersion is called, and no range is enforced on it.
     */
    private int configVersion;

    private SDKConfigInfo sdkConfigInfo;

    public int getConfigVersion() {
        return configVersion;
    }

    public SDKConfigInfo getSdkConfigInfo() {
        return sdkConfigInfo;
    }

    public void setConfigVersion(int configVersion) {
        this.configVersion = configVersion;
    }

    public void setSdkConfigInfo(SDKConfigInfo sdkConfigInfo) {
        this.sdkConfigInfo = sdkConfigInfo;
    }
}
