package com.ctrip.ubt.protobuf;

/**
 * The body of a UBT message: the one part that its type (UBTDataType) names is set.
 */
public class Payload {
    public UserPV pv;
    public UserMetric metric;
    /**
     * Monitors use the same type as metrics; the slot tells them apart.
     */
    public UserMetric monitor;
    public UserAction action;
    public UserTrace trace;
    public UserHybrid hybrid;
    public UserMalfunction malfunction;
    public UserExposure exposure;
}
