/*
 * Picks how a displayed image is shrunk: not at all, or proportionally to fit a maximum width or
 * height.
 */
package com.android.common.model;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 显示压缩处理
 */
public enum DisplayZoomType {

    /**
     * 不压缩
     */
    NONE,

    /**
     * 最大宽度限制，若图片小于指定，则保持原状 ,否则等比缩小
     */
    MAX_W,

    /**
     * 最大高度限制，若图片小于指定，则保持原状 ,否则等比缩小
     */
    MAX_H;

    public static ChangeQuickRedirect changeQuickRedirect;
}
