package ctrip.business.filedownloader.utils;

/** Argument checks of the downloader. */
public final class Precondition {

    private Precondition() {
    }

    /**
     * Returns the argument, so a check can sit inline in an assignment.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
