package ctrip.android.imlib.sdk.communication.http;

/**
 * Base of the response beans of the IM HTTP APIs; each API's response adds its own fields.
 */
public class IMHttpResponse {
}
