package ctrip.android.imlib.sdk.ubt;

public class CTChatLogWriteUtil {
}
