package ctrip.android.imlib.sdk.config;

public class IMSDKOptions {
}
