/*
 * A ListView that measures itself to the combined height of its rows rather than to the height its
 * parent offers; only the height spec is replaced, and the width spec passes through unchanged.
 */
package com.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollListView extends ListView {

    public NoScrollListView(Context context) {
        super(context);
    }

    public NoScrollListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollListView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NoScrollListView(
            final Context context,
            final AttributeSet attrs,
            final int defStyleAttr,
            final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Measure with the largest possible height so every item is laid out
        int expandedHeightSpec = MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST);
        // The parent's height spec is discarded, and with AT_MOST the ListView reports the summed
        // height of its rows, so the view is as tall as its content.
        super.onMeasure(widthMeasureSpec, expandedHeightSpec);
    }
}
