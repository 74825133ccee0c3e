/*
 * Unchecked exception that pairs a caller-chosen int code with the usual message and cause. The
 * code can be read, and also replaced after construction.
 */
package ctrip.android.sotp;

import com.meituan.robust.ChangeQuickRedirect;

public class CtripException extends RuntimeException {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1;
    private int exceptionCode;

    /**
     * With this constructor the message and cause stay null; only the code is set.
     */
    public CtripException(int exceptionCode) {
        this.exceptionCode = exceptionCode;
    }

    public CtripException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public CtripException(int exceptionCode, String message, Throwable cause) {
        super(message, cause);
        this.exceptionCode = exceptionCode;
    }

    public CtripException(int exceptionCode, Throwable cause) {
        super(cause);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return this.exceptionCode;
    }

    public void setExceptionCode(int exceptionCode) {
        this.exceptionCode = exceptionCode;
    }
}
