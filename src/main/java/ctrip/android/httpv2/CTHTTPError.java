package ctrip.android.httpv2;

import ctrip.foundation.ProguardKeep;

/**
 * A failed request: the HTTP status (-1 when none arrived) and the exception with the error code.
 */
@ProguardKeep
public class CTHTTPError<T> {

    /**
     * Stays -1 when the request failed before any HTTP status arrived.
     */
    public int statusCode = -1;

    public CTHTTPException exception;

    @Override
    public String toString() {
        return "CTHTTPError{statusCode=" + statusCode + ", exception=" + exception + "}";
    }
}
