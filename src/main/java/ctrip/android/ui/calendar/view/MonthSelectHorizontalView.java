/*
 * Shows one tab per month in a horizontally scrolling row and keeps the tab at currentPosition
 * marked as selected. init must run first to find the scroll container and the tab row. updateView
 * then rebuilds the tabs from the base class's start month, month count, subtitle settings and
 * current position. A tap on a tab, or a call to onCurentPositionChanged, moves the selection and
 * updates calendarCurrent, and scrollToCurrent brings the chosen tab into view. Each method here
 * first calls PatchProxy and skips its own body when the result is marked as supported.
 */
package ctrip.android.ui.calendar.view;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.minotro.crn.R;
import ctrip.android.ui.calendar.model.MonthSelectModel;
import ctrip.android.ui.calendar.model.MonthSubTitleModel;
import ctrip.android.util.CtripCalendarUtil;

import java.util.Calendar;

public class MonthSelectHorizontalView extends MonthSelectBaseView implements View.OnClickListener {
    /**
     * Handed to each PatchProxy.proxy call below; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private HorizontalScrollView mScrolView;
    private LinearLayout mMonthTabs;

    public MonthSelectHorizontalView(Context context) {
        super(context, null);
    }

    @Override
    public void init(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 29698, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mScrolView = (HorizontalScrollView) view.findViewById(R.id.mScrolView);
        this.mMonthTabs = (LinearLayout) view.findViewById(R.id.mMonthTabs);
    }

    @Override
    public int layoutId() {
        return R.layout.calendar_month_select_horizontal_view;
    }

    @Override
    public void updateView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29699, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.updateView();
        // Clearing first lets updateView be called again without tabs piling up, because the row
        // is rebuilt from scratch each time.
        this.mMonthTabs.removeAllViews();
        for (int i = 0; i < this.totalMonth; i++) {
            // A fresh Calendar per month keeps calendarStart unchanged, so tab i is calendarStart
            // plus i months.
            Calendar instance = Calendar.getInstance();
            instance.setTime(this.calendarStart.getTime());
            instance.add(Calendar.MONTH, i);
            MonthSelectModel monthSelectModel = new MonthSelectModel(instance);
            if (this.showSubTitle) {
                // Subtitle configs are keyed by the month's date formatted with
                // YYYYMM_DATE_FORMATE_2, and a month with no entry keeps a model without a
                // subtitle config.
                MonthSubTitleModel monthSubTitleModel = this.monthTitleConfigs.get(CtripCalendarUtil.YYYYMM_DATE_FORMATE_2.format(instance.getTime()));
                if (monthSubTitleModel != null) {
                    monthSelectModel.setSubTiTleConfig(monthSubTitleModel);
                }
            }
            MonthSelectHorizontalMonthItemView monthSelectHorizontalMonthItemView = new MonthSelectHorizontalMonthItemView(this.context);
            // onClick copies this index back into currentPosition, so it must match the tab's
            // place in the row.
            monthSelectHorizontalMonthItemView.setPosition(i);
            monthSelectHorizontalMonthItemView.setDate(monthSelectModel, this.showSubTitle);
            monthSelectHorizontalMonthItemView.setSelect(i == this.currentPosition);
            monthSelectHorizontalMonthItemView.setOnClickListener(this);
            this.mMonthTabs.addView(monthSelectHorizontalMonthItemView);
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 29700, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every tab is cleared before the tapped one is set, so a tap never leaves two tabs
        // selected.
        int childCount = this.mMonthTabs.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ((MonthSelectHorizontalMonthItemView) this.mMonthTabs.getChildAt(i)).setSelect(false);
        }
        MonthSelectHorizontalMonthItemView monthSelectHorizontalMonthItemView = (MonthSelectHorizontalMonthItemView) view;
        monthSelectHorizontalMonthItemView.setSelect(true);
        // Position and calendar are stored before dateChanged() runs, so anything it reads
        // reflects the tapped tab.
        this.currentPosition = monthSelectHorizontalMonthItemView.getPosition();
        this.calendarCurrent = monthSelectHorizontalMonthItemView.getCalendar();
        dateChanged();
    }

    @Override
    public void onCurentPositionChanged(int diffPosition) {
        if (PatchProxy.proxy(new Object[]{new Integer(diffPosition)}, this, changeQuickRedirect, false, 29701, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // This scrolls using currentPosition, not the argument diffPosition, so currentPosition must
        // already hold the new value.
        scrollToCurrent();
        int childCount = this.mMonthTabs.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ((MonthSelectHorizontalMonthItemView) this.mMonthTabs.getChildAt(i)).setSelect(false);
        }
        // currentPosition must lie between 0 and the tab count minus one, or getChildAt yields no
        // tab here.
        MonthSelectHorizontalMonthItemView monthSelectHorizontalMonthItemView = (MonthSelectHorizontalMonthItemView) this.mMonthTabs.getChildAt(this.currentPosition);
        monthSelectHorizontalMonthItemView.setSelect(true);
        this.calendarCurrent = monthSelectHorizontalMonthItemView.getCalendar();
    }

    @Override
    public void scrollToCurrent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29702, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View childAt = this.mMonthTabs.getChildAt(this.currentPosition);
        // tabX is the tab's offset inside the tab row, which is the scroll position that puts its
        // left edge at the viewport's left, while windowX is its position in the window after
        // current scrolling.
        int tabX = (int) childAt.getX();
        int[] location = new int[2];
        childAt.getLocationInWindow(location);
        int windowX = location[0];
        int width = childAt.getWidth();
        // The window x is compared with the scroll view's width, so the checks treat the scroll
        // view as starting at the window's left edge.
        int viewportWidth = this.mScrolView.getWidth();
        // Scroll only when the selected tab is partly outside the visible area
        if (windowX < 0) {
            this.mScrolView.smoothScrollTo(tabX, 0);
        } else if (windowX + width > viewportWidth) {
            // Aligns the tab's right edge with the viewport's right edge: with a 1080-wide
            // viewport and a 200-wide tab at x 1200, it scrolls to 1200 - 1080 + 200 = 320.
            this.mScrolView.smoothScrollTo((tabX - viewportWidth) + width, 0);
        }
    }
}
