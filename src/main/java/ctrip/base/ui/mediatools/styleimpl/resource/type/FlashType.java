/*
 * Declares three flash constants whose ordinals follow their order: AUTO 0, CLOSE 1, OPEN 2.
 */
package ctrip.base.ui.mediatools.styleimpl.resource.type;

import com.meituan.robust.ChangeQuickRedirect;

/**相机闪光灯类型*/
public enum FlashType {
    AUTO,
    CLOSE,
    OPEN;
    /**
     * Static hook shared by the enum, not tied to any single constant.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
