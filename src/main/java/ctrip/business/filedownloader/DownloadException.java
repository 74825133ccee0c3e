package ctrip.business.filedownloader;

/** Why a download failed: a code (the http error's code, or one of the downloader's own) and a message. */
public class DownloadException extends Exception {

    /** The download was cancelled. */
    public static final int CODE_CANCELED = 1;
    /** The file could not be written. */
    public static final int CODE_FILE_ERROR = 2;

    /**
     * Holds either the downloader's own codes (1, 2) or the HTTP error's code as it is.
     */
    private final int code;

    public DownloadException(int code, String message) {
        super(message);
        this.code = code;
    }

    public DownloadException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        // Includes the code, which getMessage alone leaves out.
        return "DownloadException{code=" + code + ", message=" + getMessage() + "}";
    }
}
