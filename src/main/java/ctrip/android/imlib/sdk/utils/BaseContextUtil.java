package ctrip.android.imlib.sdk.utils;

public class BaseContextUtil {
}
