package ctrip.android.imlib.sdk.communication.xmpp;

public class IMNaviConfigMdel {
}
