/*
 * Shows a non-interactive popup built from the common_calendar_popup layout, with a
 * caller-supplied view centred inside it. The constructor measures the content and the whole popup
 * right away and records the popup's size in public fields, which callers can read before showing
 * it to work out its position. The window itself wraps its content, never takes focus or touches,
 * and draws a fully transparent background.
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

public class CalendarToastPopupWindow extends PopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout view;
    public int           mWindowWidth;
    public int           mWindowHeight;

    public CalendarToastPopupWindow(Context context , View parentView) {
        super(context);
        
        view = (LinearLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.common_calendar_popup, null);
        if(parentView != null){
            // The child is measured before it is added, so its measured size can become fixed
            // LayoutParams that keep it at that size inside the container.
            measureView(parentView);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(parentView.getMeasuredWidth(), parentView.getMeasuredHeight());
            params.gravity = Gravity.CENTER;
            view.addView(parentView, params);
        }
        measureView(view);
        // 记录下PopupWindow大小
        mWindowWidth = view.getMeasuredWidth() ;
        mWindowHeight = view.getMeasuredHeight() ;
        
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false); // 这里来控制popupwindow是否获得焦点,true获取焦点,false不获取焦点
        setTouchable(false);// popupwindow设置是否点击
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * Measures a view that has no parent. Missing LayoutParams default to MATCH_PARENT width and
     * WRAP_CONTENT height. A parent spec of 0 is UNSPECIFIED, so only a positive fixed width is
     * measured exactly. For height, only a positive value is exact: for example, height 120
     * measures at exactly 120, while 0 or WRAP_CONTENT measures at the view's natural height.
     */
    private void measureView(View view) {
        if(PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 29473, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
        int lpHeight = lp.height;
        int heightSpec;
        if (lpHeight > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        view.measure(widthSpec, heightSpec);
    }

}
