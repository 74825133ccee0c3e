package com.ctrip.android.asyncimageloader.core.assist;

/**
 * Why an image could not be loaded: the kind of failure and the exception behind it.
 */
public class FailReason {

    public enum FailType {
        /** The image could not be read from the network, the disk or a content provider. */
        IO_ERROR,
        /** The bytes were read but do not decode to a bitmap. */
        DECODING_ERROR,
        /** The bitmap did not fit in memory. */
        OUT_OF_MEMORY,
        /**
         * Failures that none of the other types cover.
         */
        UNKNOWN
    }

    private final FailType type;
    private final Throwable cause;

    /**
     * Both values are kept as given; nothing here checks them for null.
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
}
