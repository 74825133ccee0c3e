package ctrip.android.imlib.sdk.db.entity;

public class GroupInfo {
}
