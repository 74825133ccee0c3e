package ctrip.android.pushsdk.connect;

/**
 * Heartbeat reply (svc 4); it carries no fields.
 */
public class HeartbeatResponse extends BasePackage {

    HeartbeatResponse() {
        // The constructor is package-private, so only the connect package creates these replies.
        super(4);
    }
}
