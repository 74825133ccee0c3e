package ctrip.android.imlib.sdk.communication.http;

public class IMHttpResponse {
}
