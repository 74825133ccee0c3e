package ctrip.android.reactnative.handler;

/**
 * A CRN container that shows the errors of its page (JS errors, load failures, native fatal errors).
 */
public interface ICRNErrorNotify {
    void notifyCRNError(String errorFrom, String errorMessage, String errorDetail, String stackDetails, boolean isFatal);
}
