package ctrip.android.imlib.sdk.utils;

public class Base64Util {
}
