package ctrip.android.imlib.sdk.support;

public class CtripFileUploader {
}
