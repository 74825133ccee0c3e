package ctrip.android.imlib.sdk.db.util;

public class IMLogger {
}
