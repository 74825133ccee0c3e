package com.android.common.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * Serializable is already implied by every enum; the marker adds nothing.
 */
public enum GalleryImageUseType implements Serializable {

    /**
     * 图片不可选的纯预览模式
     */
    PREVIEW,

    /**
     * 多选模式
     */
    SELECTOR_MULTI;

    public static ChangeQuickRedirect changeQuickRedirect;
}
