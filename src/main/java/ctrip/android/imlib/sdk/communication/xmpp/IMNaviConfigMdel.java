package ctrip.android.imlib.sdk.communication.xmpp;

/**
 * One XMPP server handed out by the navigation API (or the built-in fallback): host, XMPP domain
 * and TCP port.
 */
public class IMNaviConfigMdel {

    public String host;
    public String domain;
    /**
     * TCP port of the XMPP connection, 5222 by IMSDKConfig's default.
     */
    public int port;
}
