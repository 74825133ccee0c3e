/*
 * Popup window that wraps an optional view in the common_calendar_popup LinearLayout and never
 * takes focus or touches. The constructor measures the given view to fix its size, adds it
 * centered, then measures the whole content so callers can read mWindowWidth and mWindowHeight
 * before showing it, for example to place it relative to a day cell.
 */
package ctrip.android.ui.calendar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.minotro.crn.R;
import ctrip.android.ui.calendar.CalendarSelectViewHelper.CalendarModel;

public class CalendarPopupWindow extends PopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;

    private LinearLayout view;
    /**
     * Measured pixel size of the content, filled in the constructor; the window itself stays
     * wrap_content.
     */
    public int mWindowWidth, mWindowHeight;

    public CalendarPopupWindow(Context context, CalendarModel item, View mView) {
        super(context);

        LayoutInflater mLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = (LinearLayout) mLayoutInflater.inflate(R.layout.common_calendar_popup, null);

        //添加view
        if (null != mView) {
            // The child is measured first so it can be added with fixed measured width and height,
            // centered in the container.
            measureView(mView);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mView.getMeasuredWidth(), mView.getMeasuredHeight());
            params.gravity = Gravity.CENTER;
            view.addView(mView, params);
        }
        //获取窗口大小
        measureView(view);
        mWindowWidth = view.getMeasuredWidth();
        mWindowHeight = view.getMeasuredHeight();

        setContentView(view);
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        // Not focusable and not touchable, so touch events go to the window behind the popup.
        setFocusable(false);
        setTouchable(false);
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0));
    }


    /**
     * Measures a view outside any parent. Missing layout params default to match_parent width and
     * wrap_content height. Width is resolved against an unspecified, zero-size parent spec; height
     * is EXACTLY when positive and UNSPECIFIED otherwise. Example: a height of 40 measures at
     * exactly 40, while match_parent (-1) or wrap_content (-2) lets the view pick its natural
     * height.
     */
    private void measureView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 29453, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        view.measure(childWidthSpec, childHeightSpec);
    }

}
