package ctrip.android.imlib.sdk.model;

public class IMThreadInfo {
}
