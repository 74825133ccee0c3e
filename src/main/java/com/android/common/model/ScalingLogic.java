package com.android.common.model;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Static hook for PatchProxy follows the two scaling modes.
 */
public enum ScalingLogic {
    CROP, FIT;

    public static ChangeQuickRedirect changeQuickRedirect;
}
