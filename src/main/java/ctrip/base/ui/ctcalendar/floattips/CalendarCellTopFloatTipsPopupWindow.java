/*
 * Wraps the float-tips bubble view in a popup window that takes no focus and no touches, and
 * records which calendar date and position it currently stands for. The constructor builds the
 * view for the given theme color type and measures it once, so mWindowHeight is known before the
 * popup is ever shown. It then installs the view as content. Callers set the text with
 * setShowText, tag the popup with bindCalendar and bindPosition, and read those values back later
 * through the getters.
 */
package ctrip.base.ui.ctcalendar.floattips;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.calendar.R;

import java.util.Calendar;

/**
 * 配合单元格日期上方的气泡提示，为 {@link CalendarCellTopFloatTipsView} 提供 PopupWindow 容器。
 */
public class CalendarCellTopFloatTipsPopupWindow extends PopupWindow {
    /**
     * Hot-patch hook shared by every instance; when a loaded patch reports a call as supported,
     * the guarded methods below return at once without running their own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private CalendarCellTopFloatTipsView mView;
    private Calendar mCalendar; // 绑定的日历
    private int mPosition; // 绑定的位置
    /**
     * Measured height of the tip view in pixels, taken only in the constructor; setShowText does
     * not remeasure, so a longer text does not update this value.
     */
    public int mWindowHeight; // 测量后赋值

    public CalendarCellTopFloatTipsPopupWindow(Context context, int calendarThemeColorType) {
        super(context);
        mView = CalendarCellTopFloatTipsView.createView(context, calendarThemeColorType);
        // The view has no parent yet, so it is measured by hand here, before its measured height
        // is read on the next line.
        measureView(mView);
        mWindowHeight = mView.getMeasuredHeight();
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setTouchable(false);
        setAnimationStyle(R.style.FloatTipsViewPopupAnimation);
        setBackgroundDrawable(new ColorDrawable());
    }

    public void setShowText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 30531, new Class[]{String.class}).isSupported) {
            return;
        }
        if (mView != null) {
            mView.setShowText(text);
        }
    }

    public void bindCalendar(Calendar calendar) {
        this.mCalendar = calendar;
    }

    public void bindPosition(int position) {
        this.mPosition = position;
    }

    public int getBindPosition() {
        return mPosition;
    }

    public Calendar getCalendar() {
        return this.mCalendar;
    }

    private void measureView(View adjusterView) {
        if (PatchProxy.proxy(new Object[]{adjusterView}, this, changeQuickRedirect, false, 30532, new Class[]{View.class}).isSupported) {
            return;
        }

        ViewGroup.LayoutParams p = adjusterView.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // A parent spec of 0 is UNSPECIFIED, so a MATCH_PARENT or WRAP_CONTENT width measures
        // unconstrained, and only a fixed non-negative width is applied exactly.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        // Only a fixed positive height is forced; MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 fall
        // to UNSPECIFIED, so the view takes its natural height.
        if (lpHeight > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        adjusterView.measure(childWidthSpec, childHeightSpec);
    }
}
