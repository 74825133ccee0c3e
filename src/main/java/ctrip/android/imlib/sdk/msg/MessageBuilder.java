package ctrip.android.imlib.sdk.msg;

public class MessageBuilder {
}
