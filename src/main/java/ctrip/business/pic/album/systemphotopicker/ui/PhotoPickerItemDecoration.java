/*
 * Draws a one-pixel divider between consecutive rows of the picker list, inset 12dp from each
 * side. getItemOffsets reserves the divider's height under every row except the adapter's last
 * one, and onDraw paints into that gap under each attached child except the last child, so the two
 * must stay in step.
 */
package ctrip.business.pic.album.systemphotopicker.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ctrip.base.ui.mediatools.styleimpl.resource.MediaToolsResourceManager;
import ctrip.foundation.util.DeviceUtil;

/**
 * 弹窗列表间隔装饰类
 */
public class PhotoPickerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mDividerHeight;
    private final int mDividerMarginHorizontal;

    public PhotoPickerItemDecoration(Context context) {
        mPaint.setColor(MediaToolsResourceManager.getInstance().getPhotoPickerDialogDividerColor(context));
        mPaint.setStyle(Paint.Style.FILL);
        mDividerHeight = 1;
        mDividerMarginHorizontal = DeviceUtil.getPixelFromDip(12.0f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);
        // With 3 items, positions 0 and 1 get a 1px bottom offset and position 2 gets none.
        if (parent.getAdapter() != null && position < parent.getAdapter().getItemCount() - 1) {
            // 不是最后一行，设置 Item 间距
            outRect.bottom = mDividerHeight;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final int left = parent.getPaddingLeft() + mDividerMarginHorizontal;
        final int right = parent.getWidth() - parent.getPaddingRight() - mDividerMarginHorizontal;
        final int childCount = parent.getChildCount();
        // The loop stops before the last attached child; with 4 children attached it draws 3
        // dividers.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts just below the child's bottom margin, inside the gap
            // getItemOffsets reserved.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDividerHeight;
            canvas.drawRect(left, top, right, bottom, mPaint);
        }
    }
}
