/*
 * Schedules a refresh of a sticker view's pop-up window when an animation update begins, so the
 * pop-up is repositioned after the sticker has changed.
 */
package ctrip.base.ui.imageeditor.multipleedit.stickerv2.action;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.business.pic.edit.stickerv2.action.CTImageEditEditStickerV2View;
import ctrip.foundation.util.threadUtils.ThreadUtils;

/**
 * 动态尺寸
 */
public class StickerV2DynamicSizeHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 首次的Scale
    float mStartScale = -1;
    // 首次 Image宽度
    float mStartAnimalFrameWidth = -1;
    private CTImageEditEditStickerV2View mStickerV2View;

    public StickerV2DynamicSizeHelper(CTImageEditEditStickerV2View stickerView) {
        mStickerV2View = stickerView;
    }

    /**
     * Only an update flagged as a start has any effect. It posts refreshPopWindow to the UI thread
     * with a delay of 100, giving the sticker time to settle before the pop-up is moved. isSubView
     * does not change the behavior here.
     */
    public void whenAnimationUpdate(boolean isSubView, boolean isStartUpdate) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSubView ? (byte) 1 : (byte) 0), new Byte(isStartUpdate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 32993, new Class[]{Boolean.TYPE, Boolean.TYPE}).isSupported) {
            return;
        }
        if (isStartUpdate) {
            ThreadUtils.runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32994, new Class[0]).isSupported) {
                        return;
                    }
                    mStickerV2View.refreshPopWindow();
                }
            }, 100);
        }
    }
}
