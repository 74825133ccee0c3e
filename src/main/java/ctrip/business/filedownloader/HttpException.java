package ctrip.business.filedownloader;

/** A failed request of a download: a code (http status, or 8 when wifi was required but off) and a message. */
public class HttpException extends Exception {

    /** The request could not be sent or read (network). */
    public static final int CODE_NETWORK = 7;
    /** Wifi-only download while wifi is not connected. */
    public static final int CODE_WIFI_NOT_CONNECT = 8;

    /**
     * The http status, or CODE_NETWORK or CODE_WIFI_NOT_CONNECT. RetryPolicy retries only
     * CODE_NETWORK and 5xx.
     */
    private final int code;

    public HttpException(int code, String message) {
        super(message);
        this.code = code;
    }

    public HttpException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
