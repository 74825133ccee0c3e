package com.ctrip.ibu.localization.shark.dbtrasfer;

/**
 * Copying a bundled database into place failed.
 */
public class SQLiteTransferException extends Exception {

    public SQLiteTransferException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying error as the cause, so its stack trace stays attached.
     */
    public SQLiteTransferException(String message, Throwable cause) {
        super(message, cause);
    }
}
