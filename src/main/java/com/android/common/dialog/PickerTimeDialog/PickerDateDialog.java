/*
 * Shows a date picker dialog built around a GregorianLunarCalendarView, either as a full-width
 * sheet that slides up from the bottom or as a centered box 320dp wide. onCreate inflates the
 * layout, sizes and styles the window and wires the four buttons. It then puts the calendar into
 * Gregorian mode, applies the year span and date, and sets whether the day column shows. Both ok
 * buttons go to confirmDate, which stores the chosen date and reports it to the listener; both
 * cancel buttons reset the picker to the last stored date and close. Each method first lets
 * PatchProxy handle the call and returns early when it does.
 */
package com.android.common.dialog.PickerTimeDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.common.R;
import com.android.common.photo.utils.Utils;
import com.android.common.utils.ScreenUtils;
import com.android.common.utils.StringUtils;
import com.android.common.widget.GregorianLunarCalendarView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Calendar;

public class PickerDateDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Mode values for setMode; any value other than MODE_YY_MM shows the day column.
     */
    public static final int MODY_YY_MM_DD = 0;//年月日
    public static final int MODE_YY_MM = 1;

    private OnOkClickListener onOkClickListener;//点击确定的回调
    /**
     * Date last confirmed, or the one passed in; a cancel resets the picker to this date.
     */
    private Calendar calendar;//公历时间相关

    private boolean bottomStyle;//是否为底部
    private CharSequence title;//标题
    private Context context;

    private int startYear;//开始年份
    private int endYear;//结束年份
    private int year;//当前年份
    private int mode;//模式
    /**
     * Assigned only in onCreate, so setMode and the other picker methods need the dialog to have
     * been created first.
     */
    private GregorianLunarCalendarView calendarView;

    public PickerDateDialog(Context context) {
        // Defaults: blank title, not cancelable, centered, year and span all 0, the current time,
        // and year-month-day mode.
        this(context, "", false, false, 0, 0, 0, Calendar.getInstance(), MODY_YY_MM_DD);
    }

    /**
     * @param cancelable   true 允许back关闭
     */
    public PickerDateDialog(Context context, CharSequence title, boolean cancelable, boolean bottomStyle, int year, int startYear, int endYear, Calendar calendar, int mode) {
        super(context, R.style.DialogTheme_Full);
        this.title = title;
        this.context = context;
        this.bottomStyle = bottomStyle;
        this.calendar = calendar;
        this.year = year;
        this.startYear = startYear;
        this.endYear = endYear;
        this.mode = mode;

        setCancelable(cancelable);
        // Touching outside never closes the dialog, whatever cancelable is set to.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3540, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_glc, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // In bottom style the content spans the screen width; otherwise it is fixed at 320dp.
        params.width = bottomStyle ? ScreenUtils.getScreenWidth(getContext()) : Utils.dp2px(getContext(), 320);
        setContentView(dialogView, params);
        if (!StringUtils.isNullOrWhiteSpace(title)) {
            ((TextView) dialogView.findViewById(R.id.topTitleTv)).setText(title);
            // A centered dialog with a title uses its bottom buttons, so the top bar keeps only
            // the title.
            if (!bottomStyle) {
                dialogView.findViewById(R.id.topOkBtn).setVisibility(View.GONE);
                dialogView.findViewById(R.id.topCancelBtn).setVisibility(View.GONE);
            }
        }
        // The top bar shows in bottom style or when there is a title, and the bottom bar shows
        // only when not in bottom style; for example, a centered dialog with no title hides the
        // top bar and relies on the bottom buttons.
        dialogView.findViewById(R.id.topLayout).setVisibility((bottomStyle || !StringUtils.isNullOrWhiteSpace(title)) ? View.VISIBLE : View.GONE);
        dialogView.findViewById(R.id.bottomLayout).setVisibility(bottomStyle ? View.GONE : View.VISIBLE);

        applyWindowStyle();
        calendarView = (GregorianLunarCalendarView) dialogView.findViewById(R.id.calendar_view);

        dialogView.findViewById(R.id.topCancelBtn).setOnClickListener(v -> {
            onTopCancelClick(v);
        });
        dialogView.findViewById(R.id.bottomCancelBtn).setOnClickListener(v -> {
            onBottomCancelClick(v);
        });
        dialogView.findViewById(R.id.bottomOkBtn).setOnClickListener(v -> {
            onBottomOkClick(v);
        });
        dialogView.findViewById(R.id.topOkBtn).setOnClickListener(v -> {
            onTopOkClick(v);
        });

        // These three calls use calendarView, so they must come after its lookup above.
        switchToGregorianMode();//开始为公历
        refreshYearSpan();
        setMode(mode);
    }

    public void setMode(int mode) {
        if (PatchProxy.proxy(new Object[]{mode}, this, changeQuickRedirect, false, 3541, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mode == MODE_YY_MM) {
            calendarView.setNumberPickerDayVisibility(View.GONE);
        } else {
            calendarView.setNumberPickerDayVisibility(View.VISIBLE);
        }
    }

    /**
     * 重新刷新年月份范围
     */
    private void refreshYearSpan() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3542, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Passes the stored year and range to the view, then the stored calendar;
        // applyYearAndDismiss repeats the same two calls.
        calendarView.initYearSpan(year, startYear, endYear);
        calendarView.init(calendar);
    }

    /**
     * 切换到公历模式
     */
    private void switchToGregorianMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3543, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        calendarView.toGregorianMode();
    }

    /**
     * 设置window的基础样式
     */
    private void applyWindowStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3544, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // Clearing the decor padding lets the bottom-style content reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (bottomStyle) {
            window.setWindowAnimations(R.style.Slide_FromBottom);//弹出动画
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.9876f;//透明度
        // Strength of the dimming behind the dialog, which is turned on by FLAG_DIM_BEHIND above.
        lp.dimAmount = 0.6789f; //遮罩的浓度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Bottom style anchors the window to the screen bottom at full width; otherwise it is
        // centered and wraps its content.
        lp.gravity = bottomStyle ? Gravity.BOTTOM : Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        lp.width = bottomStyle ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * 点击顶部X
     */
    private void onTopCancelClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3550, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        applyYearAndDismiss();
    }

    /**
     * 点击底部的X
     */
    private void onBottomCancelClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3549, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        applyYearAndDismiss();
    }

    /**
     * 点击底部的对号
     */
    private void onBottomOkClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3548, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        confirmDate();
    }

    private void onTopOkClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3547, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        confirmDate();
    }

    /**
     * 点击确定：保存当前选中的日期并回调
     */
    private void confirmDate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3546, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        GregorianLunarCalendarView.CalendarData calendarData = calendarView.getCalendarData();
        // Saving the confirmed date here makes it the date that a later cancel restores.
        calendar = calendarData.chineseCalendar;
        // The dialog is dismissed before the listener runs, so the listener sees it already
        // closed.
        dismiss();
        if (onOkClickListener != null) {
            onOkClickListener.onClick(calendarData);
        }
    }

    /**
     * 点击X关闭弹窗（恢复起始展示）
     */
    private void applyYearAndDismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3545, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Example: the dialog opens on 2020, the user scrolls to 2023 and cancels; year becomes
        // 2020 again and the view is reset, so reopening shows the last confirmed date.
        year = calendar.get(Calendar.YEAR);
        calendarView.initYearSpan(year, startYear, endYear);
        calendarView.init(calendar);
        dismiss();
    }

    public interface OnOkClickListener {
        void onClick(GregorianLunarCalendarView.CalendarData calendarData);//返回当前的日期
    }

    /**
     * Only one listener is kept; a later call replaces it, and null stops the callbacks.
     */
    public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }
}
