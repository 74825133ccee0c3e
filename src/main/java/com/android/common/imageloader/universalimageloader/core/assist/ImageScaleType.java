package com.android.common.imageloader.universalimageloader.core.assist;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Describe how to scale bitmap on memory and disk cache
 */
public enum ImageScaleType {
    /**
     * Don't scale bitmap
     */
    NONE,
    /**
     * No safe type. In some cases could cause OOM.
     */
    NONE_SAFE,
    /**
     * Scale bitmap using power-of-2 scale factor.<br />
     * Scaled bitmap size will be multiple of 2.
     */
    IN_SAMPLE_POWER_OF_2,
    /**
     * Scale bitmap by integer numeric factor.<br />
     * Scaled bitmap size depends to target size and view scale type.
     */
    IN_SAMPLE_INT,
    /**
     * Scale bitmap exactly to target size.<br />
     * Scaled bitmap size depends to target size and view scale type.
     */
    EXACTLY,
    /**
     * Scale bitmap exactly to target size, ignoring view scale type.
     */
    EXACTLY_STRETCHED;

    /**
     * Static hook read by PatchProxy; while null the enum has no patch redirect.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
