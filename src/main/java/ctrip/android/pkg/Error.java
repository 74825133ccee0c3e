package ctrip.android.pkg;

/**
 * Why a package download failed: a code (negative) and its description.
 */
public class Error {
    /** The package service gave no package list for the product. */
    public static final int NO_RESPONSE = -30001;
    /** The newest package is older than the page accepts. */
    public static final int MIN_PKG_ID_NOT_MET = -30002;
    /** Downloading the package file failed. */
    public static final int DOWNLOAD_FAILED = -30003;
    /** The downloaded package could not be installed. */
    public static final int INSTALL_FAILED = -30004;
    /** Downloads of the product are switched off. */
    public static final int DOWNLOAD_DISABLED = -30005;

    public int code;
    public String desc;

    public Error() {
    }

    public Error(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    @Override
    public String toString() {
        return "Error{code=" + code + ", desc=" + desc + "}";
    }
}
