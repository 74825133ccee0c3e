package ctrip.android.pkg;

/**
 * Why a package download failed: a code (negative) and its description.
 */
public class Error {
    /** Downloading the package file failed. */
    public static final int DOWNLOAD_FAILED = -30003;
    /** The downloaded package could not be installed. */
    public static final int INSTALL_FAILED = -30004;
    /** The download did not answer in time. */
    public static final int TIMEOUT = -30006;
    /** Downloads of the product are switched off. */
    public static final int DOWNLOAD_DISABLED = -30005;

    /**
     * Public and unchecked; the empty constructor leaves code at 0 and desc null.
     */
    public int code;
    public String desc;
    /** The HTTP status of the answer the error came from (0 when none). */
    public int originCode;

    public Error() {
    }

    public Error(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    @Override
    public String toString() {
        // originCode is not part of this text.
        return "Error{code=" + code + ", desc=" + desc + "}";
    }
}
