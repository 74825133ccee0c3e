package com.android.common.imageloader.universalimageloader.core.assist;

/** Why an image could not be loaded or shown. */
public class FailReason {

    private final FailType type;
    private final Throwable cause;

    /**
     * Neither argument is checked; a null cause is kept, so getCause may return null.
     */
    public FailReason(FailType type, Throwable cause) {
        this.type = type;
        this.cause = cause;
    }

    public FailType getType() {
        return type;
    }

    public Throwable getCause() {
        return cause;
    }

    public enum FailType {
        IO_ERROR,
        DECODING_ERROR,
        NETWORK_DENIED,
        OUT_OF_MEMORY,
        UNKNOWN
    }
}
