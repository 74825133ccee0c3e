package ctrip.android.imlib.sdk.utils;

public class JsonUtil {
}
