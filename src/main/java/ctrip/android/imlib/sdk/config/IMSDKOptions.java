package ctrip.android.imlib.sdk.config;

import ctrip.android.imlib.sdk.constant.EnvType;

/**
 * Options the app starts the IM SDK with.
 */
public class IMSDKOptions {

    /** Whether the SDK writes its debug log. */
    public boolean enableLog;
    /** Server environment. */
    public EnvType envType = EnvType.PRD;
    /** Account kind: 0 a customer account, 1 a business (hotel staff) account, 2 an open IM account. */
    public int accountType;
}
