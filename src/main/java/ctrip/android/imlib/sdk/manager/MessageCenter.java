package ctrip.android.imlib.sdk.manager;

public class MessageCenter {
}
