package ctrip.base.ui.ctcalendar.tabview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import ctrip.base.ui.ctcalendar.model.CalendarTopTabModel;
import ctrip.foundation.util.DeviceUtil;

/**
 * 日历顶部的 tab 栏: a row of {@link CalendarTopTabItem}s, one selected, with an optional close
 * button at the right end. Style 0 spreads the tabs evenly; style 1 lines them up from the left.
 */
public class CalendarTopTabLayout extends FrameLayout {

    /** Told when a tab is clicked (also the selected one) and when the close button is clicked. */
    public interface OnTabSelectedListener {
        void tabSelected(CalendarTopTabItem tabItem, int position);

        void onCloseClick();
    }

    private final LinearLayout mTabsLayout;
    private final ImageView mCloseBtn;
    private final List<CalendarTopTabItem> mTabItems = new ArrayList<>();
    private OnTabSelectedListener mOnTabSelectedListener;
    private int mTabColor;
    private int mStyleType;
    /**
     * -1 until tabs are added. It is stored as given and never clamped to the tab count.
     */
    private int mSelectedIndex = -1;

    public CalendarTopTabLayout(Context context) {
        super(context);
        mTabsLayout = new LinearLayout(context);
        mTabsLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The bar is 44dp high, and the close button is a square with the same side.
        int height = DeviceUtil.getPixelFromDip(44f);
        addView(mTabsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, height));

        mCloseBtn = new ImageView(context);
        mCloseBtn.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        int padding = DeviceUtil.getPixelFromDip(10f);
        mCloseBtn.setPadding(padding, padding, padding, padding);
        // Hidden until showCloseBtn(true).
        mCloseBtn.setVisibility(View.GONE);
        mCloseBtn.setOnClickListener(v -> {
            if (mOnTabSelectedListener != null) {
                mOnTabSelectedListener.onCloseClick();
            }
        });
        // Overlays the right end of the tab row. showCloseBtn adds a matching right margin so the
        // tabs don't run under it.
        addView(mCloseBtn, new LayoutParams(height, height, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    /** 0: tabs share the width evenly; 1: tabs wrap their content and start at the left. */
    public void setStyleType(int styleType) {
        // Read only in addTabsData, so set it before adding tabs; tabs already added keep their
        // layout.
        mStyleType = styleType;
    }

    public void setTabColor(int color) {
        mTabColor = color;
        for (CalendarTopTabItem item : mTabItems) {
            item.setTabColor(color);
        }
        // Sets the selected state again after the color change, so every tab gets its state with
        // the new color.
        setSelectedIndex(mSelectedIndex);
    }

    /**
     * Replaces the tabs. Each entry is a {@link CalendarTopTabModel} or a tab name; the tab at
     * selectedIndex starts selected.
     */
    public void addTabsData(List<?> tabs, int selectedIndex) {
        // Old items are dropped first, so null tabs leaves an empty bar with mSelectedIndex
        // unchanged.
        mTabsLayout.removeAllViews();
        mTabItems.clear();
        if (tabs == null) {
            return;
        }
        for (int i = 0; i < tabs.size(); i++) {
            Object tab = tabs.get(i);
            // Anything that is not a CalendarTopTabModel is shown through String.valueOf, so a
            // null entry reads "null".
            String name = tab instanceof CalendarTopTabModel ? ((CalendarTopTabModel) tab).getTabName() : String.valueOf(tab);
            CalendarTopTabItem item = new CalendarTopTabItem(getContext());
            item.setTitle(name);
            item.setTabColor(mTabColor);
            LinearLayout.LayoutParams params;
            // Style 1: each tab is as wide as its text, with 12dp on both sides. Other styles
            // share the width equally by weight 1.
            if (mStyleType == 1) {
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                int margin = DeviceUtil.getPixelFromDip(12f);
                params.leftMargin = margin;
                params.rightMargin = margin;
            } else {
                params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                item.setContentAlign(Gravity.CENTER);
            }
            // Captured for the click lambda, which cannot use the changing loop variable.
            final int position = i;
            item.setOnClickListener(v -> {
                // The selection changes before the listener runs, so getSelectedIndex already
                // returns the clicked tab. Clicking the tab that is already selected still
                // notifies the listener.
                setSelectedIndex(position);
                if (mOnTabSelectedListener != null) {
                    mOnTabSelectedListener.tabSelected(item, position);
                }
            });
            mTabItems.add(item);
            mTabsLayout.addView(item, params);
        }
        // An index outside 0..size-1, such as -1, leaves every tab unselected.
        setSelectedIndex(selectedIndex);
    }

    public void setSelectedIndex(int index) {
        mSelectedIndex = index;
        for (int i = 0; i < mTabItems.size(); i++) {
            mTabItems.get(i).setSelected(i == index);
        }
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public CalendarTopTabItem getTabItem(int index) {
        // Null for an index outside the tabs.
        return index >= 0 && index < mTabItems.size() ? mTabItems.get(index) : null;
    }

    /** With the close button shown, the tabs leave room for it at the right. */
    public void showCloseBtn(boolean show) {
        mCloseBtn.setVisibility(show ? View.VISIBLE : View.GONE);
        LayoutParams params = (LayoutParams) mTabsLayout.getLayoutParams();
        // Uses the button's layout width (the 44dp passed in the constructor), not its measured
        // width.
        params.rightMargin = show ? mCloseBtn.getLayoutParams().width : 0;
        mTabsLayout.setLayoutParams(params);
    }

    /** The bar's background, drawn with the rounded top corners of the floating calendar. */
    public void setBackgroundCorners(Drawable drawable) {
        setBackground(drawable);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mOnTabSelectedListener = listener;
    }
}
