package ctrip.android.imlib.sdk.event;

public class IMFileUploadEvent {
}
