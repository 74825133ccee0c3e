/*
 * RecyclerView for a sticker list that keeps a listener reporting whether the menu is animating.
 * Beyond the constructors it only stores that listener through setTouchAble and asks it for the
 * animation state.
 */
package ctrip.base.ui.imageeditor.multipleedit.stickerv2.menu;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * description：贴纸样式列表
 */
public class StickerListRecyclerView extends RecyclerView {

    private CTImageEditStickerListItemView.OnScrolledChangedListener onScrolledChangedListener;

    public StickerListRecyclerView(@NonNull Context context) {
        super(context);
    }

    public StickerListRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerListRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reports false when no listener has been set.
     */
    private boolean isMenuAnimating(){
        return onScrolledChangedListener != null && onScrolledChangedListener.isAnimating();
    }

    public void setTouchAble(CTImageEditStickerListItemView.OnScrolledChangedListener onScrolledChangedListener) {
        this.onScrolledChangedListener = onScrolledChangedListener;
    }
}
