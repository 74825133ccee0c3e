package com.ctrip.ubt.mobile;

/**
 * Switches of the tracking agent set at start-up.
 */
public class UBTInitiator {

    /**
     * Process-wide switches. They are volatile so a value set on one thread is seen by readers on
     * others.
     */
    private static final UBTInitiator instance = new UBTInitiator();

    private volatile boolean needDebugLog = false;
    /**
     * On by default, unlike the other two.
     */
    private volatile boolean needDebugLogWarning = true;
    private volatile boolean blockSubProcessSendData = false;

    public static UBTInitiator getInstance() {
        return instance;
    }

    public void setNeedDebugLog(boolean needDebugLog) {
        this.needDebugLog = needDebugLog;
    }

    public boolean isNeedDebugLog() {
        return needDebugLog;
    }

    public void setNeedDebugLogWarning(boolean needDebugLogWarning) {
        this.needDebugLogWarning = needDebugLogWarning;
    }

    public boolean isNeedDebugLogWarning() {
        return needDebugLogWarning;
    }

    public void setBlockSubProcessSendData(boolean block) {
        this.blockSubProcessSendData = block;
    }

    public boolean isBlockSubProcessSendData() {
        return blockSubProcessSendData;
    }
}
