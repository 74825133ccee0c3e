/*
 * Declares two crop-frame ratio constants; RATIO_34 has ordinal 0 and RATIO_169 ordinal 1.
 */
package ctrip.base.ui.mediatools.styleimpl.resource.type;

import com.meituan.robust.ChangeQuickRedirect;

/**裁剪框图片显示比例*/
public enum RatioType {
    RATIO_34, //3:4
    RATIO_169;//16:9
    public static ChangeQuickRedirect changeQuickRedirect;
}
