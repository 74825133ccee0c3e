package com.ctrip.ubt.mobile;

/**
 * Debug switch of the tracking agent used by the dev tools: while on, the messages the agent
 * logs are handed to the data message listeners.
 */
public class UBTQRDebug {

    private static final UBTQRDebug instance = new UBTQRDebug();

    public static UBTQRDebug getInstance() {
        return instance;
    }

    /**
     * Only switches the hand-off to listeners. Events are recorded either way.
     */
    public void processUBTFlipperDebug(boolean open) {
        UBTBusinessManager.getInstance().openUBTDataMessageListener(open);
    }
}
