/*
 * Lists the three media groupings the selector can show: images only, videos only, or both.
 */
package ctrip.base.ui.mediatools.selector.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public enum CTMediaSelectorGroupType implements Serializable {
    /**
     * 图片
     */
    IMAGE,
    /**
     * 视频
     */
    VIDEO,
    /**
     * 全部
     */
    ALL;

    public static ChangeQuickRedirect changeQuickRedirect;
}
