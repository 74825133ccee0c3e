/*
 * Spaces the items of a RecyclerView 12 dp on the left, top and bottom, and draws a stroked
 * rectangle over each visible item whose holder is a PreViewSelectImageAdapter.SelectImageHolder
 * that reports itself selected. The Paint is built once in the constructor from the given color
 * and stroke width and reused on every draw.
 */
package ctrip.business.pic.album.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.business.pic.album.ui.adapter.PreViewSelectImageAdapter;
import ctrip.business.pic.album.utils.DensityUtils;

public class SelectImageDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 描边颜色和描边线宽
     */
    private int decorationColor;
    private int strokeWidth;
    private Paint paint;

    public SelectImageDecoration(int decorationColor, int strokeWidth) {
        this.decorationColor = decorationColor;
        this.strokeWidth = strokeWidth;

        this.paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(this.decorationColor);
        paint.setStrokeWidth(this.strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 40412, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}).isSupported) {
            return;
        }
        super.getItemOffsets(outRect, view, parent, state);
        // The right offset is left at 0, so neighbouring items are divided by one 12 dp gap, the
        // left gap of the later item.
        int spacing = DensityUtils.dp2px(view.getContext(), 12);
        outRect.left = spacing;
        outRect.top = spacing;
        outRect.bottom = spacing;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{c, parent, state}, this, changeQuickRedirect, false, 40413, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}).isSupported) {
            return;
        }
        // Drawing in onDrawOver puts the stroke on top of the item content, not behind it.
        super.onDrawOver(c, parent, state);

        int childCount = parent.getChildCount();
        //align the stroke on the center of the child's edge.
        int halfStroke = strokeWidth / 2;
        // Widths of 0 or below draw nothing at all, while the item offsets are still applied.
        if (strokeWidth < 1) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
            // Only children attached to the RecyclerView are visited, and holders of any other
            // type are skipped.
            if (holder instanceof PreViewSelectImageAdapter.SelectImageHolder) {
                if (((PreViewSelectImageAdapter.SelectImageHolder) holder).isSelected()) {
                    c.drawRect(child.getLeft() + halfStroke, child.getTop() + halfStroke, child.getRight() - halfStroke, child.getBottom() - halfStroke, paint);
                }
            }
        }
    }
}
