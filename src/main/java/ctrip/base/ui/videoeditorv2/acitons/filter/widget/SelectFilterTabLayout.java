package ctrip.base.ui.videoeditorv2.acitons.filter.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ctrip.foundation.util.DeviceUtil;

import java.util.List;

/**
 * The row of filter category tabs above the filter list. One tab is selected at a time (or none);
 * a tap on a tab tells the listener its category.
 */
public class SelectFilterTabLayout extends LinearLayout implements View.OnClickListener {
    private OnTabSelectedListener mListener;

    public SelectFilterTabLayout(Context context) {
        this(context, null);
    }

    public SelectFilterTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Builds one tab per category name and selects the tab of selectedCategory (none when null).
     */
    public void setTabItems(List<String> categoryNames, String selectedCategory) {
        removeAllViews();
        if (categoryNames != null) {
            int padding = DeviceUtil.getPixelFromDip(10.0f);
            for (String name : categoryNames) {
                TextView tab = new TextView(getContext());
                tab.setText(name);
                tab.setTag(name);
                tab.setTextSize(14);
                tab.setPadding(padding, padding, padding, padding);
                tab.setOnClickListener(this);
                addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
        }
        updateSelectTab(selectedCategory);
    }

    /**
     * Highlights the tab of the category; null clears the selection.
     */
    public void updateSelectTab(String category) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                boolean selected = category != null && category.equals(child.getTag());
                ((TextView) child).setTextColor(selected ? Color.WHITE : Color.parseColor("#99FFFFFF"));
                ((TextView) child).setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            }
        }
    }

    @Override
    public void onClick(View view) {
        String category = (String) view.getTag();
        updateSelectTab(category);
        if (mListener != null) {
            mListener.onTabSelected(category);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(String category);
    }
}
