package ctrip.base.ui.ctcalendar.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import ctrip.base.ui.ctcalendar.CalendarUtils;
import ctrip.base.ui.ctcalendar.CtripCalendarTheme;
import ctrip.base.ui.ctcalendar.model.ConfirmTopInfoModel;
import ctrip.base.ui.ctcalendar.v2.CtripCalendarUtil;
import ctrip.foundation.util.DeviceUtil;

/**
 * The confirm area of the calendar: the chosen dates (the first and, for a range, the second;
 * "今天" for today), a third value and a description line the caller updates, and the confirm
 * button. Laid out above the button when vertical, beside it otherwise.
 */
public class ConfirmBtnTopView extends LinearLayout {

    public interface OnComfimBtnClickListener {
        void onClick();
    }

    private static final String TODAY_TEXT = "今天";
    private static final String CONFIRM_TEXT = "确定";
    private static final int TEXT_COLOR = 0xff333333;
    private static final int SUB_TEXT_COLOR = 0xff999999;

    private final boolean isShowVertical;
    private final TextView key1Tv;
    private final TextView key2Tv;
    private final TextView value3Tv;
    private final TextView describeTv;
    private final TextView confirmBtn;
    private Calendar today;
    private OnComfimBtnClickListener onComfimBtnClickListener;

    public ConfirmBtnTopView(Context context, boolean isShowVertical) {
        super(context);
        this.isShowVertical = isShowVertical;
        setOrientation(isShowVertical ? VERTICAL : HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DeviceUtil.getPixelFromDip(12);
        // Vertical padding is half the horizontal: 12dp at the sides, 6dp above and below.
        setPadding(padding, padding / 2, padding, padding / 2);
        setBackgroundColor(Color.WHITE);

        LinearLayout infoLayout = new LinearLayout(context);
        infoLayout.setOrientation(VERTICAL);
        LinearLayout keysLayout = new LinearLayout(context);
        keysLayout.setOrientation(HORIZONTAL);
        key1Tv = createText(context, 15, TEXT_COLOR);
        key2Tv = createText(context, 15, TEXT_COLOR);
        value3Tv = createText(context, 13, SUB_TEXT_COLOR);
        keysLayout.addView(key1Tv);
        keysLayout.addView(key2Tv);
        keysLayout.addView(value3Tv);
        describeTv = createText(context, 12, SUB_TEXT_COLOR);
        // Hidden until updateDescribe gets non-empty text.
        describeTv.setVisibility(GONE);
        infoLayout.addView(keysLayout);
        infoLayout.addView(describeTv);

        confirmBtn = createText(context, 16, Color.WHITE);
        confirmBtn.setGravity(Gravity.CENTER);
        confirmBtn.setText(CONFIRM_TEXT);
        // Always the default theme color, whatever the calendar's theme.
        confirmBtn.setBackgroundColor(CtripCalendarTheme.mDefalutThemeColor);
        int btnHeight = DeviceUtil.getPixelFromDip(44);
        confirmBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onComfimBtnClickListener != null) {
                    onComfimBtnClickListener.onClick();
                }
            }
        });

        if (isShowVertical) {
            addView(infoLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LayoutParams btnParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, btnHeight);
            btnParams.topMargin = padding / 2;
            addView(confirmBtn, btnParams);
        } else {
            // Width 0 with weight 1 gives the texts all the room the button leaves.
            addView(infoLayout, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            addView(confirmBtn, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, btnHeight));
            // Called after addView, so the button already has layout params to resize.
            adaptaConfimBtnWidth();
        }
    }

    private static TextView createText(Context context, int sizeSp, int color) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(color);
        // The right padding keeps the texts of the keys row apart.
        textView.setPadding(0, 0, DeviceUtil.getPixelFromDip(6), 0);
        return textView;
    }

    public void setData(ConfirmTopInfoModel confirmTopInfo, Calendar today) {
        // Stored first, because formatDate compares each date with it to show "今天".
        this.today = today;
        // Without info or with a count of 0 the date texts stay as they are.
        if (confirmTopInfo != null && confirmTopInfo.multipleSelectedCount > 0) {
            updateSingleMessageSelectedCount(confirmTopInfo.multipleSelectedCount);
        }
    }

    public void setOnComfimBtnClickListener(OnComfimBtnClickListener listener) {
        this.onComfimBtnClickListener = listener;
    }

    /**
     * Beside the dates the button takes a third of the screen width (again after a rotation).
     */
    public void adaptaConfimBtnWidth() {
        if (isShowVertical) {
            return;
        }
        ViewGroup.LayoutParams params = confirmBtn.getLayoutParams();
        // Params are null before the button is added; then nothing changes.
        if (params != null) {
            // E.g. a 1080 px wide screen gives a 360 px button.
            params.width = getResources().getDisplayMetrics().widthPixels / 3;
            confirmBtn.setLayoutParams(params);
        }
    }

    /**
     * The text of the one chosen day.
     */
    public void updateKey1Value(String selectedDate) {
        key1Tv.setText(selectedDate);
        key2Tv.setText("");
    }

    public void updateKey1AndKey2Value(Calendar leftDate, Calendar rightDate) {
        key1Tv.setText(formatDate(leftDate));
        // The "- " separator appears only when there is an end date.
        key2Tv.setText(rightDate == null ? "" : "- " + formatDate(rightDate));
    }

    public void updateValue3(String value3) {
        value3Tv.setText(value3);
    }

    public void updateDescribe(String describe) {
        describeTv.setText(describe);
        describeTv.setVisibility(TextUtils.isEmpty(describe) ? GONE : VISIBLE);
    }

    /**
     * With several separate dates chosen, the number of them replaces the date texts.
     */
    public void updateSingleMessageSelectedCount(int count) {
        // A count of 0 clears the text.
        key1Tv.setText(count > 0 ? "已选" + count + "天" : "");
        key2Tv.setText("");
    }

    public void updateComfimBtnStyle(boolean isClickAble) {
        confirmBtn.setEnabled(isClickAble);
        // A disabled button is dimmed to 40% opacity as well as not clickable.
        confirmBtn.setAlpha(isClickAble ? 1f : 0.4f);
    }

    private String formatDate(Calendar date) {
        if (date == null) {
            return "";
        }
        String week = CtripCalendarUtil.calendarsIsSameDay(date, today) ? TODAY_TEXT : CalendarUtils.calendarToWeekName(date);
        return CalendarUtils.calendarToDisplayMMdd(date) + " " + week;
    }
}
