/*
 * Places child views left to right and wraps them onto a new row when the next child, with its
 * margins, would pass the view's width. Children added through addChildView get wrap-content
 * MarginLayoutParams, and generateLayoutParams gives inflated children MarginLayoutParams, because
 * onMeasure and onLayout both cast to that type. onMeasure adds up row widths and heights to size
 * the view when it has no exact size. onLayout repeats the same wrap rule to position each child
 * that is not GONE.
 */
package com.android.common.widget.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.annimon.stream.Stream;

/**
 * <h1>标签自动换行的ViewGroup</h1>
 */

public class LabelsView extends ViewGroup {
    public LabelsView(Context context) {
        super(context);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Predicate for filterNot in addChildView, so null arguments are dropped instead of being
     * added.
     */
    private static boolean isNullView(View view) {
        return (view == null);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        MarginLayoutParams params = new MarginLayoutParams(getContext(), attrs);
        return params;
    }

    /**
     * <h1>AddLabelView</h1>
     *
     * @param view
     */
    private void addLabelView(View view) {
        // Zero margins and wrap-content size; the MarginLayoutParams type is required by the casts
        // in onMeasure and onLayout.
        MarginLayoutParams margin = new MarginLayoutParams(new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(view, margin);
    }

    /**
     * <h1>add child view</h1>
     * <p>add view<p/>
     *
     * @param view
     */
    public void addChildView(View... view) {
        // Non-null views are appended in argument order, and that order sets their order in the
        // rows.
        Stream.of(view)
                .filterNot(
                        LabelsView::isNullView)
                .forEach(v -> addLabelView(v));
    }

    /**
     * <h1>Reset view</h1>
     * <p>reset view<p/>
     *
     * @param views
     */
    public void resetChildView(View... views) {
        // Clearing first makes this a replacement rather than an append.
        removeAllViews();
        addChildView(views);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size set by super.onMeasure stays in place when there are no children, because
        // setMeasuredDimension below is only reached inside the loop.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int sizeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int lineWidthSum = 0;
        int lineHeight = 0;

        int totalHeight = 0;
        int totalWidth = 0;

        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();

            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();

            final int realWidth = childWidth + lp.leftMargin + lp.rightMargin;
            final int realHeight = childHeight + lp.topMargin + lp.bottomMargin;

            //一行可以容纳的最大值
            if (lineWidthSum + realWidth > width) {
                // The child opens a new row: the finished row's width competes for the widest row
                // and its height is added to the total. For example, with width 300 and child
                // widths 120, 120, 120 with heights 40, 40, 50, the third child wraps, and after
                // the last child the total width is 240 and the total height is 40 + 50 = 90.
                totalWidth = Math.max(totalWidth, lineWidthSum);
                lineWidthSum = realWidth;
                totalHeight += lineHeight;
                lineHeight = realHeight;
            } else {
                lineWidthSum += realWidth;
                lineHeight = Math.max(lineHeight, realHeight);
            }

            // The last row is never closed by a wrap, so its width and height are added here.
            if (i == childCount - 1) {
                totalWidth = Math.max(lineWidthSum, totalWidth);
                totalHeight += lineHeight;
            }

            // AT_MOST and UNSPECIFIED both take the computed wrap size; this is called on each
            // iteration, so the call for the last child wins.
            setMeasuredDimension(sizeWidth == MeasureSpec.EXACTLY ? width : totalWidth,
                    sizeHeight == MeasureSpec.EXACTLY ? height : totalHeight);
        }


    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Placement starts at x 0, y 0 and wraps against the width the view was actually given.
        int width = getWidth();
        int cLeft = 0;
        int cTop = 0;

        int cRight = 0;
        int cBottom = 0;
        int rowHeight = 0;

        final int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            //if is gone do nothing.not calculate
            if(View.GONE != childView.getVisibility()){
                int childW = childView.getMeasuredWidth();
                int childH = childView.getMeasuredHeight();

                MarginLayoutParams layoutParams = (MarginLayoutParams) childView.getLayoutParams();

                // Same wrap rule as onMeasure: the child moves to the next row at x 0, which drops
                // down by the tallest height plus margins of the finished row.
                if (cLeft + layoutParams.leftMargin + childW + layoutParams.rightMargin > width) {
                    cLeft = 0;
                    cTop += rowHeight;
                    rowHeight = 0;
                }
                // rowHeight holds the tallest child plus vertical margins so far in the current
                // row, which is how far the next row drops.
                rowHeight = Math.max(rowHeight,
                        layoutParams.topMargin + childH + layoutParams.bottomMargin);
                cLeft += layoutParams.leftMargin;
                cRight = cLeft + childW;
                int childTop = cTop + layoutParams.topMargin;
                cBottom = childTop + childH;

                childView.layout(cLeft, childTop, cRight, cBottom);

                // Moves past this child's width and right margin so the next child starts after
                // it.
                cLeft += layoutParams.rightMargin + childW;
            }

        }
    }
}
