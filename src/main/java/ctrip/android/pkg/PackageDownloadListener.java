package ctrip.android.pkg;

import java.util.List;

/**
 * Hears how downloading packages ended: one product (model, or the error) or several at once. A
 * listener answers once: isInvoked tells whether it has been told already.
 */
public abstract class PackageDownloadListener {
    /**
     * Volatile so a flag set by an answer on one thread is seen by a read on another.
     */
    private volatile boolean invoked;

    /**
     * An override must call super, or isInvoked stays false after the answer.
     */
    public void onPackageDownloadCallback(PackageModel model, Error error) {
        invoked = true;
    }

    public void onPackagesDownloadCallback(List<PackageModel> models, List<Error> errors) {
        invoked = true;
    }

    public boolean isInvoked() {
        return invoked;
    }

    public void setInvoked(boolean invoked) {
        this.invoked = invoked;
    }
}
