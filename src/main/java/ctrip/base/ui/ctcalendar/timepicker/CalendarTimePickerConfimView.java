/*
 * Bottom panel of the calendar time picker, showing up to three text lines (start, end and a
 * calculated line) above a confirm button. refresh copies text from a CalendarTimeSelectConfig and
 * hides any line left empty. updateConfimEnable restyles the button and enables or disables it. A
 * click on the button is logged and passed to the TimeSelectListener set through
 * setTimeSelectListener. Every constructor runs initViews, so the child views exist before any of
 * these calls.
 */
package ctrip.base.ui.ctcalendar.timepicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.calendar.R;
import ctrip.base.ui.ctcalendar.CtripCalendarTheme;
import ctrip.base.ui.ctcalendar.timepicker.model.CalendarTimeSelectConfig;
import ctrip.base.ui.ctcalendar.util.CalendarTextUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.UBTLogUtil;

public class CalendarTimePickerConfimView extends FrameLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView startTextView;
    private TextView endTextView;
    private TextView calculateTextView;
    private TextView confirmButton;
    private int normalTextColor;
    private int highlightTextColor;
    /**
     * Optional. While it is null, confirm clicks are still logged but nothing else happens.
     */
    private CalendarTimeSelectHolderView.TimeSelectListener timeSelectListener;

    public CalendarTimePickerConfimView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public CalendarTimePickerConfimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CalendarTimePickerConfimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // A supported PatchProxy result skips the inflation below, and the view fields then stay
        // null.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27653, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.normalTextColor = Color.parseColor("#CCCCCC");
        this.highlightTextColor = Color.parseColor("#333333");
        // attachToRoot is true, so the layout's views become children of this FrameLayout and are
        // looked up from it.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.common_calendar_time_pick_confim_view, this, true);
        this.startTextView = (TextView) rootView.findViewById(R.id.calendar_timepicker_comfim_text1);
        this.endTextView = (TextView) rootView.findViewById(R.id.calendar_timepicker_comfim_text2);
        this.calculateTextView = (TextView) rootView.findViewById(R.id.calendar_timepicker_comfim_text3);
        this.confirmButton = (TextView) rootView.findViewById(R.id.calendar_wheel_picker_comfim_btn_tv);
        // This view is the button's click listener, so onClick must check which view fired.
        this.confirmButton.setOnClickListener(this);
        // All four labels are bolded once here. refresh later changes only their text and
        // visibility.
        CalendarTextUtil.setTextBold(this.confirmButton);
        CalendarTextUtil.setTextBold(this.startTextView);
        CalendarTextUtil.setTextBold(this.endTextView);
        CalendarTextUtil.setTextBold(this.calculateTextView);
    }

    private static void setTextViewShowing(TextView textView) {
        if (PatchProxy.proxy(new Object[]{textView}, null, changeQuickRedirect, true, 27655, new Class[]{TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        // A line with no text is hidden with GONE so it takes no space; otherwise it is shown.
        if (TextUtils.isEmpty(textView.getText().toString())) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 27657, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view == this.confirmButton) {
            CalendarTimeSelectHolderView.TimeSelectListener timeSelectListener = this.timeSelectListener;
            // The trace event is sent on every confirm click, carrying the listener's base log
            // data, or null when no listener is set.
            UBTLogUtil.logTrace("o_platform_time_confirm_click", timeSelectListener != null ? timeSelectListener.getCalendarBaseLog() : null);
            CalendarTimeSelectHolderView.TimeSelectListener confirmListener = this.timeSelectListener;
            if (confirmListener != null) {
                confirmListener.onConfirmClick();
            }
        }
    }

    public void refresh(CalendarTimeSelectConfig calendarTimeSelectConfig) {
        if (PatchProxy.proxy(new Object[]{calendarTimeSelectConfig}, this, changeQuickRedirect, false, 27654, new Class[]{CalendarTimeSelectConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        // The config must be non-null. A null field leaves that line's earlier text in place
        // rather than clearing it, so a second refresh with a partial config keeps the text from
        // the first call.
        String startText = calendarTimeSelectConfig.startKey;
        if (startText != null) {
            // The start, end and calculated texts are parsed as HTML, so markup in them is
            // rendered. The confirm title below is set as plain text.
            this.startTextView.setText(Html.fromHtml(startText));
        }
        String endText = calendarTimeSelectConfig.endKey;
        if (endText != null) {
            this.endTextView.setText(Html.fromHtml(endText));
        }
        String calculateText = calendarTimeSelectConfig.calculateKey;
        if (calculateText != null) {
            this.calculateTextView.setText(Html.fromHtml(calculateText));
        }
        String confirmTitle = calendarTimeSelectConfig.confirmTitle;
        if (confirmTitle != null) {
            this.confirmButton.setText(confirmTitle);
        }
        // Visibility is decided only after all text is set. For example, a first refresh with only
        // startKey shows one line and hides the other two.
        setTextViewShowing(this.startTextView);
        setTextViewShowing(this.endTextView);
        setTextViewShowing(this.calculateTextView);
    }

    public void setTimeSelectListener(CalendarTimeSelectHolderView.TimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    @SuppressLint({"WrongConstant"})
    public void updateConfimEnable(boolean enabled) {
        // The boolean is handed to PatchProxy boxed as a Byte of 1 or 0.
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27656, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A new rounded drawable with 6dp corners is built on each call. Enabled gives a blue fill
        // with white text; disabled gives an #EEEEEE fill with #999999 text.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setCornerRadius(DeviceUtil.getPixelFromDip(6.0f));
        gradientDrawable.setColor(enabled ? CtripCalendarTheme.CALENDAR_BLUE : Color.parseColor("#EEEEEE"));
        this.confirmButton.setTextColor(Color.parseColor(enabled ? "#FFFFFF" : "#999999"));
        // A disabled button does not deliver clicks, so onClick sees confirm presses only while
        // the button is enabled.
        this.confirmButton.setEnabled(enabled);
        this.confirmButton.setBackground(gradientDrawable);
    }
}
