/*
 * Shows one row of the flexible date list as a FrameLayout that inflates its own layout when it is
 * constructed. Every constructor chains to the three-argument one, so init runs once and finds the
 * text and the check icon before setData can be called. setData binds the display text and then
 * passes the model's status to setStatus, which sets the background, the icon's visibility and the
 * text colour together.
 */
package ctrip.base.ui.ctcalendar.flexible;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ctrip.android.calendar.R;
import ctrip.base.ui.ctcalendar.flexible.model.CalendarFlexibleDateModel;
import ctrip.foundation.util.DeviceUtil;

/**
 * 灵活选日期列表中的单个日期item
 */
public class CalendarFlexibleDateItemView extends FrameLayout {

    private TextView mDisplayTv;
    private ImageView mSelectedIcon;

    public CalendarFlexibleDateItemView(@NonNull Context context) {
        this(context, null);
    }

    public CalendarFlexibleDateItemView(@NonNull Context context,
                                        @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarFlexibleDateItemView(@NonNull Context context,
                                        @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this FrameLayout
     * and the returned view is this view itself.
     */
    private void init() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.common_calendar_flexible_date_list_item, this, true);
        mDisplayTv = view.findViewById(R.id.calendar_flexible_date_display_tv);
        mSelectedIcon = view.findViewById(R.id.calendar_flexible_date_selected_icon);
    }

    /**
     * 选中态和禁用态
     */
    private void setStatus(boolean isSelected, boolean isDisable) {
        // Selected state takes priority over disabled state, so a selected item shows blue text
        // and the icon even when isDisable is true. Unselected items show gray text if disabled
        // and dark text if not.
        if (isSelected) {
            setBackground(getBgDrawable(true));
            mSelectedIcon.setVisibility(VISIBLE);
            mDisplayTv.setTextColor(Color.parseColor("#006FF6"));
        } else {
            setBackground(getBgDrawable(false));
            mSelectedIcon.setVisibility(GONE);
            if (isDisable) {
                mDisplayTv.setTextColor(Color.parseColor("#AAAAAA"));
            } else {
                mDisplayTv.setTextColor(Color.parseColor("#111111"));
            }
        }
    }

    /**
     * Creates a new drawable on each call, with 4dp corners converted to pixels, a light blue fill
     * when selected and a light gray fill otherwise.
     */
    private GradientDrawable getBgDrawable(boolean isSelected) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(DeviceUtil.getPixelFromDip(4.0F));
        gradientDrawable.setColor(Color.parseColor(isSelected ? "#EBF3FF" : "#F5F7FA"));
        return gradientDrawable;
    }

    public void setData(CalendarFlexibleDateModel data) {
        // Any status other than 1, including 0 or negative values, is shown as unselected; data
        // must not be null, because it is dereferenced at once.
        mDisplayTv.setText(data.getDisplay());
        // 状态值1表示选中
        setStatus(data.getStatus() == 1,
                data.isDisable());
    }
}
