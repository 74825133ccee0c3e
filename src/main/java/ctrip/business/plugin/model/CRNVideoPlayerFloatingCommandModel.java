package ctrip.business.plugin.model;

import ctrip.foundation.ProguardKeep;

/**
 * One command of the floating video channel: the method name and its data (a JSON string).
 */
@ProguardKeep
public class CRNVideoPlayerFloatingCommandModel {
    /**
     * ProguardKeep keeps these field names through shrinking, so lookups by name still find them.
     */
    public String methodName;
    public String data;
}
