package com.ctrip.android.asyncimageloader.core.assist;

/**
 * How a decoded image is sized for its target view.
 */
public enum ImageScaleType {
    /** Sub-sampled by a whole factor so the image is not much larger than the target. */
    IN_SAMPLE_INT,
    /** Sub-sampled, then scaled down to fit the target exactly when still larger. */
    EXACTLY
}
