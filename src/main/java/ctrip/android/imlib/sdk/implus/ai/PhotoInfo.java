package ctrip.android.imlib.sdk.implus.ai;

public class PhotoInfo {
}
