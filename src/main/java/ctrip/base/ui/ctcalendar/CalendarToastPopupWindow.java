/*
 * A popup that takes no touches and wraps an optional anchor view, centred, inside the inflated
 * common_calendar_popup layout. The content is measured once at construction, and its size is kept
 * in mWindowWidth and mWindowHeight for callers. The window is neither focusable nor touchable,
 * and has a plain ColorDrawable background.
 */
package ctrip.base.ui.ctcalendar;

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

import ctrip.android.calendar.R;

public class CalendarToastPopupWindow extends PopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;

    private LinearLayout view;
    public int mWindowWidth;
    public int mWindowHeight;

    public CalendarToastPopupWindow(Context context, View anchor) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        view = (LinearLayout) inflater.inflate(R.layout.common_calendar_popup, null);
        // The anchor is measured first so it can be added at exactly its measured width and
        // height.
        if (anchor != null) {
            measureView(anchor);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(anchor.getMeasuredWidth(), anchor.getMeasuredHeight());
            lp.gravity = Gravity.CENTER;
            view.addView(anchor, lp);
        }
        // Measuring the whole layout after the anchor is added gives the final popup size.
        measureView(view);
        mWindowWidth = view.getMeasuredWidth();
        mWindowHeight = view.getMeasuredHeight();

        setContentView(view);

        // The window itself wraps its content; the stored fields are the only precomputed
        // dimensions.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置外部可点击
        setOutsideTouchable(true);
        //设置弹出框不能获得焦点
        setFocusable(false);
        //设置为不接受点击事件//不消费事件
        setTouchable(false);
        // 设置透明背景
        setBackgroundDrawable(new ColorDrawable());
    }

    private void measureView(View view) {

        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 30100, new Class[]{View.class}).isSupported) {
            return;
        }

        // A view without layout params is measured as MATCH_PARENT by WRAP_CONTENT.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // With a parent spec of 0 (UNSPECIFIED, size 0), a fixed lp.width yields an EXACTLY spec
        // of that width, while MATCH_PARENT or WRAP_CONTENT yields UNSPECIFIED, so the view takes
        // its natural width.
        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0,
                lp.width);
        int lpHeight = lp.height;
        int heightSpec;
        // Example: an lp.height of 48 yields EXACTLY 48, while WRAP_CONTENT (-2), MATCH_PARENT
        // (-1) or 0 yields UNSPECIFIED, so the view picks its own height.
        if (lpHeight > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight,
                    View.MeasureSpec.EXACTLY);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
        }
        view.measure(widthSpec, heightSpec);

    }
}
