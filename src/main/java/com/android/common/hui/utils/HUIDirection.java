/*
 * Four directions of travel, each named by its start and end edge.
 */
package com.android.common.hui.utils;

import com.meituan.robust.ChangeQuickRedirect;

public enum HUIDirection {

    LEFT_TO_RIGHT,

    TOP_TO_BOTTOM,

    RIGHT_TO_LEFT,

    BOTTOM_TO_TOP;

    public static ChangeQuickRedirect changeQuickRedirect;
}
