package ctrip.android.imlib.sdk.model;

public class IMGroupMember {
}
