package ctrip.foundation.crouter.core;

/**
 * Opens the URLs it knows; answers false for the others.
 */
public abstract class CtripUriHandler {
    /**
     * True when this handler opened the request; false leaves it to the other handlers.
     */
    public abstract boolean handleUri(CTUriRequest request);
}
