package ctrip.android.httpv2;

/**
 * An SOA response whose ResponseStatus reports a failure (Ack not Success); the status, with its
 * Errors, is kept for the caller.
 */
public class SOAACKException extends Exception {

    /**
     * The whole status is kept, so callers can read each ErrorCode and Message in Errors.
     */
    public CTSOAReponseBean responseStatus;

    public SOAACKException(String message, CTSOAReponseBean responseStatus) {
        super(message);
        this.responseStatus = responseStatus;
    }
}
