package ctrip.android.imlib.sdk;

public class IMSDK {
}
