package ctrip.android.view.h5.interfaces;

import android.net.Uri;

/**
 * Business calls of an H5 page answered after another screen: the contact picked in the address
 * book (null when none was picked).
 */
public interface H5BusinessEventListener {
    /**
     * Implementations must accept a null contactUri.
     */
    void callbackAddressToHybrid(Uri contactUri);
}
