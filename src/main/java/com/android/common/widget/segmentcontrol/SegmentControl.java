package com.android.common.widget.segmentcontrol;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equal segments, one per text, of which at most one is selected (-1 for none); tapping a segment selects it
 * and tells the listener its index.
 */
public class SegmentControl extends LinearLayout {

    public interface OnSegmentControlClickListener {
        void onSegmentControlClick(int index);
    }

    private static final int COLOR_SELECTED = Color.parseColor("#1658DC");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    private final List<TextView> segments = new ArrayList<>();
    /**
     * -1 means no segment is selected.
     */
    private int selectedIndex = -1;
    private OnSegmentControlClickListener listener;

    public SegmentControl(Context context) {
        this(context, null);
    }

    public SegmentControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnSegmentControlClickListener(OnSegmentControlClickListener listener) {
        this.listener = listener;
    }

    /** one segment per text (none for null); the selection is kept when still in range */
    public void setTextList(List<String> texts) {
        // Segments and their click listeners are rebuilt from scratch on every call.
        removeAllViews();
        segments.clear();
        if (texts != null) {
            for (int i = 0; i < texts.size(); i++) {
                // Copied to a final per segment, so each click listener reports its own index.
                final int index = i;
                TextView segment = new TextView(getContext());
                segment.setText(texts.get(i));
                segment.setGravity(Gravity.CENTER);
                segment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // 8 dp, truncated to whole pixels.
                int padding = (int) (8 * getResources().getDisplayMetrics().density);
                segment.setPadding(padding, padding, padding, padding);
                segment.setOnClickListener(v -> {
                    // Selected before the listener is told, so getSelectedIndex() inside the
                    // listener returns this index.
                    setSelectedIndex(index);
                    if (listener != null) {
                        listener.onSegmentControlClick(index);
                    }
                });
                // Width 0 with weight 1 gives every segment the same width.
                addView(segment, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                segments.add(segment);
            }
        }
        // A selection past the new list is cleared without telling the listener.
        if (selectedIndex >= segments.size()) {
            selectedIndex = -1;
        }
        redraw();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** selects the segment (-1 or an index out of range for none) without telling the listener */
    public void setSelectedIndex(int index) {
        // Anything out of range becomes -1, so selectedIndex is always -1 or a valid index.
        selectedIndex = index >= 0 && index < segments.size() ? index : -1;
        redraw();
    }

    private void redraw() {
        float radius = 4 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < segments.size(); i++) {
            boolean selected = i == selectedIndex;
            // Each segment gets its own drawable, so the selected colours are not shared with the
            // other segments.
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(radius);
            // The border is 1 dp, truncated to whole pixels.
            background.setStroke((int) getResources().getDisplayMetrics().density, selected ? COLOR_SELECTED : Color.LTGRAY);
            background.setColor(selected ? COLOR_SELECTED : Color.WHITE);
            TextView segment = segments.get(i);
            segment.setBackground(background);
            segment.setTextColor(selected ? Color.WHITE : COLOR_NORMAL);
        }
    }
}
