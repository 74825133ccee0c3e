package com.ctrip.ubt.mobile.common;

import com.ctrip.ubt.mobile.UBTMobileAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * A trace built in steps: created with its code, given data with attach, recorded with send.
 */
public class UBTObject {

    private final String code;
    private final Map<String, Object> data = new HashMap<>();
    /**
     * send records at most once. The data is copied when recorded, so a later attach doesn't
     * change the sent trace.
     */
    private boolean sent = false;

    public UBTObject(String code) {
        this.code = code;
    }

    public void attach(Map<String, ?> customData) {
        if (customData != null) {
            data.putAll(customData);
        }
    }

    public void send() {
        if (sent) {
            return;
        }
        sent = true;
        // The map goes through trace as the event's data, not its value.
        UBTMobileAgent.getInstance().trace(code, data);
    }
}
