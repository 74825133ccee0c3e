package com.android.common.imagepicker.zzti.fengyongge.imagepicker.callback;

import java.util.ArrayList;

/** Told the outcome of one pick: the chosen image paths, or that the user backed out. */
public interface ImagePickerCallback {

    /**
     * result holds the chosen image paths, in order.
     */
    void onPickSuccess(ArrayList<String> result);

    /**
     * Called when the user backs out; no paths are given.
     */
    void onPickCancel();
}
