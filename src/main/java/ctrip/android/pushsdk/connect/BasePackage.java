package ctrip.android.pushsdk.connect;

/**
 * A decoded frame of the push protocol; {@code service} is its "svc" code (see ProtocolHandler).
 */
public abstract class BasePackage {
    /**
     * Set once by each subclass constructor. It can be read only within this package.
     */
    final int service;

    BasePackage(int service) {
        this.service = service;
    }
}
