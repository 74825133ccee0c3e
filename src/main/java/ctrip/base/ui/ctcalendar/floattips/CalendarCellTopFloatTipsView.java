/*
 * Builds the bubble shown above a calendar cell: a frame that inflates a layout holding one text
 * view and paints a theme-colored background with rounded top corners. The theme type is stored
 * before init runs, because init reads it to pick the fill color, so it can only be given at
 * construction and there is no way to recolor later. createView is the factory the popup window
 * calls, and setShowText only replaces the label text.
 */
package ctrip.base.ui.ctcalendar.floattips;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.calendar.R;
import ctrip.base.ui.ctcalendar.CalendarUtils;
import ctrip.foundation.util.DeviceUtil;

/**
 * 单元格日期上方的气泡提示，支持手动设置显示文本。
 */
public class CalendarCellTopFloatTipsView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView mTextView;
    private View mView;
    private int mThemeColorType; // 主题类型

    public CalendarCellTopFloatTipsView(@NonNull Context context, int calendarThemeColorType) {
        super(context);
        this.mThemeColorType = calendarThemeColorType;
        init();
    }

    /**
     * Static factory; a loaded patch may supply its own instance, otherwise it simply calls the
     * constructor.
     */
    public static CalendarCellTopFloatTipsView createView(Context context, int calendarThemeColorType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(calendarThemeColorType)}, null,
                changeQuickRedirect, true, 30535, new Class[]{Context.class, int.class});
        if (result.isSupported) {
            return (CalendarCellTopFloatTipsView) result.result;
        }
        return new CalendarCellTopFloatTipsView(context, calendarThemeColorType);
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30533, new Class[0]).isSupported) {
            return;
        }
        // Inflating with attachToRoot true returns this frame itself, so the lookup and the
        // background below apply to the frame, not to the inflated child.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.common_calendar_top_float_tips_layout, this, true);
        mTextView = mView.findViewById(R.id.float_tv);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        // Radius is 4dp converted to pixels, so the curve looks the same on screens of any
        // density.
        float c = DeviceUtil.getPixelFromDip(4f);
        // 仅上方两角为圆角
        float[] corners = new float[]{c, c, c, c, 0f, 0f, 0f, 0f};
        drawable.setColor(CalendarUtils.getThemeColorByType(mThemeColorType));
        // setCornerRadii reads four x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so the first four values round the top two corners and the last four leave
        // the bottom square.
        drawable.setCornerRadii(corners);
        mView.setBackground(drawable);
    }

    public void setShowText(String showText) {
        if (PatchProxy.proxy(new Object[]{showText}, this, changeQuickRedirect, false, 30534, new Class[]{String.class}).isSupported) {
            return;
        }
        if (mTextView != null) {
            mTextView.setText(showText);
        }
    }
}
