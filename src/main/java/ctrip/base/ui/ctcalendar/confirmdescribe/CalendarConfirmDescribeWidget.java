/*
 * Shows the chosen start and end dates, their weekday lines and a confirm button at the foot of a
 * calendar, and reports confirm taps to a registered listener. A host first calls setConfig to
 * fill in texts, placeholders, toast messages and an optional flexible-date list. It then calls
 * setSelectedDate whenever the selection changes, which redraws both date slots, greys or colours
 * the button and records a selection status. A tap on the button reads that status and either asks
 * the listener to show a toast or passes on the confirmation with the flexible-date choice. Every
 * tap is then logged with the listener's base log fields.
 */
package ctrip.base.ui.ctcalendar.confirmdescribe;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.calendar.R;
import ctrip.base.ui.ctcalendar.CalendarUtils;
import ctrip.base.ui.ctcalendar.flexible.CalendarFlexibleDateListView;
import ctrip.base.ui.ctcalendar.flexible.CalendarFlexibleDateListViewEventListener;
import ctrip.base.ui.ctcalendar.flexible.model.CalendarFlexibleDateModel;
import ctrip.base.ui.ctcalendar.flexible.model.CalendarFlexibleSearchConfig;
import ctrip.base.ui.ctcalendar.model.CalendarConfirmDescribeConfig;
import ctrip.base.ui.ctcalendar.util.CalendarTextUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 确认按钮上部描述模块
 */
public class CalendarConfirmDescribeWidget extends FrameLayout implements View.OnClickListener {

    /**
     * Static hook handed to every PatchProxy.proxy call in this class. When the proxy reports
     * isSupported, each method returns at once and skips its own body, using the proxy's result
     * where one is needed.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView mFromDateTv;
    private TextView mToDateTv;
    private TextView mConfirmBtn;
    private TextView mFromDateDescribeTv;
    private TextView mToDateDescribeTv;
    private FrameLayout mCustomContainer1;
    private CalendarFlexibleDateListView mFlexibleDateListView;
    private RelativeLayout mConfirmDescribeContainer;
    private View mConfirmDescribeDivider;
    /**
     * When true, a non-null date passed to setSelectedDate leaves the slot's current text
     * untouched. This keeps any text that setConfig put there.
     */
    private boolean mIgnoreDefaultText;
    /**
     * Placeholders appear in a slot whose date is null. setConfig can replace them, so it must run
     * before setSelectedDate for custom texts to show.
     */
    private String mFromDatePlaceHolder = "开始日期";
    private String mToDatePlaceHolder = "结束日期";
    /**
     * Stays null until the first setSelectedDate call. A null status takes the confirm path in
     * handleConfirmBtnClick.
     */
    private DataSelectStatus mCurrentDataSelectStatus;
    /**
     * Both toast texts stay null unless setConfig supplies them, and a null text is handed to the
     * listener as it is.
     */
    public String mEmptySelectedConfirmToast;
    public String mNotEnoughSelectedConfirmToast;

    private CalendarConfirmDescribeEventListener mEventListener;

    public CalendarConfirmDescribeWidget(@NonNull Context context) {
        this(context, null);
    }

    public CalendarConfirmDescribeWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarConfirmDescribeWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30472, new Class[0]).isSupported) {
            return;
        }
        // Inflating with attachToRoot true puts the layout inside this FrameLayout, so every
        // lookup below searches that inflated tree.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.common_calendar_confirm_describe_widget, this, true);
        mCustomContainer1 = contentView.findViewById(R.id.confirm_describe_custom_container1);
        mFromDateTv = contentView.findViewById(R.id.confirm_describe_from_date_tv);
        mToDateTv = contentView.findViewById(R.id.confirm_describe_to_date_tv);
        mFromDateDescribeTv = contentView.findViewById(R.id.confirm_describe_from_date_describe_tv);
        mToDateDescribeTv = contentView.findViewById(R.id.confirm_describe_to_date_describe_tv);
        mConfirmBtn = contentView.findViewById(R.id.calendar_confirm_btn_tv);
        mConfirmDescribeContainer = contentView.findViewById(R.id.confirm_describe_date_container);
        mConfirmDescribeDivider = contentView.findViewById(R.id.confirm_describe_divider);
        // The button starts grey because nothing is selected yet; setSelectedDate turns it blue
        // once both dates exist.
        mConfirmBtn.setBackground(createConfirmBg(false));
        mConfirmBtn.setOnClickListener(this);

        CalendarTextUtil.setTextBold(mFromDateTv);
        CalendarTextUtil.setTextBold(mToDateTv);
        CalendarTextUtil.setTextBold(mFromDateDescribeTv);
        CalendarTextUtil.setTextBold(mToDateDescribeTv);
    }

    /**
     * Builds a new rounded background on each call: blue #0066F6 when enabled, grey #d6d6d6
     * otherwise, with a 6dp corner radius. Only the colour shows enabled state; the button stays
     * clickable either way.
     */
    private GradientDrawable createConfirmBg(boolean isEnable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isEnable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30481, new Class[]{boolean.class});
        if (result.isSupported) {
            return (GradientDrawable) result.result;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setCornerRadius(DeviceUtil.getPixelFromDip(6f));
        drawable.setColor(Color.parseColor(isEnable ? "#0066F6" : "#d6d6d6"));
        return drawable;
    }

    /**
     * Applies only the fields that are non-null, so calling again with a partial config changes
     * just those parts and keeps everything else.
     */
    public void setConfig(CalendarConfirmDescribeConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 30474, new Class[]{CalendarConfirmDescribeConfig.class}).isSupported) {
            return;
        }
        if (config == null) {
            return;
        }

        // The flag is set first, so a later setSelectedDate can tell whether to keep the from and
        // to texts set below.
        setIgnoreDefaultTextIfNotNull(config.getIgnoreDefaultText());

        if (config.getFromDate() != null) {
            mFromDateTv.setText(config.getFromDate());
        }

        if (config.getToDate() != null) {
            // A supplied end date is shown in dark text rather than the blue placeholder colour.
            mToDateTv.setTextColor(Color.parseColor("#111111"));
            mToDateTv.setText(config.getToDate());
        }

        if (config.getFromDateDescribe() != null) {
            mFromDateDescribeTv.setVisibility(VISIBLE);
            // Describe texts are parsed as HTML, so markup in them is rendered rather than shown
            // as literal tags.
            mFromDateDescribeTv.setText(Html.fromHtml(config.getFromDateDescribe()));
        }

        if (config.getToDateDescribe() != null) {
            mToDateDescribeTv.setVisibility(VISIBLE);
            mToDateDescribeTv.setText(Html.fromHtml(config.getToDateDescribe()));
        }

        if (config.getConfirmText() != null) {
            mConfirmBtn.setText(config.getConfirmText());
        }

        if (config.getFromDatePlaceHolder() != null) {
            mFromDatePlaceHolder = config.getFromDatePlaceHolder();
        }

        if (config.getToDatePlaceHolder() != null) {
            mToDatePlaceHolder = config.getToDatePlaceHolder();
        }

        if (config.getEmptySelectedConfirmToast() != null) {
            mEmptySelectedConfirmToast = config.getEmptySelectedConfirmToast();
        }

        if (config.getNotEnoughSelectedConfirmToast() != null) {
            mNotEnoughSelectedConfirmToast = config.getNotEnoughSelectedConfirmToast();
        }

        // Only an explicit false hides the date row and divider. Neither null nor true makes them
        // visible again once hidden.
        if (config.getIsShowDateDescribe() != null && !config.getIsShowDateDescribe()) {
            mConfirmDescribeContainer.setVisibility(GONE);
            mConfirmDescribeDivider.setVisibility(GONE);
        }

        setFlexibleConfig(config.getFlexibleSearchConfig());

    }

    /**
     * 如果传入值不为null，则使用指定的值
     */
    public void setIgnoreDefaultTextIfNotNull(Boolean ignoreDefaultText) {
        if (PatchProxy.proxy(new Object[]{ignoreDefaultText}, this, changeQuickRedirect, false, 30473, new Class[]{Boolean.class}).isSupported) {
            return;
        }
        if (ignoreDefaultText != null) {
            mIgnoreDefaultText = ignoreDefaultText;
        }
    }

    /**
     * Either argument may be null. With only fromCalendar set the status becomes NotEnoughSelected
     * and the button stays grey; with both null it becomes EmptySelected; with both set it becomes
     * CompleteSelected and turns blue.
     */
    public void setSelectedDate(Calendar fromCalendar, Calendar toCalendar) {
        if (PatchProxy.proxy(new Object[]{fromCalendar, toCalendar}, this, changeQuickRedirect, false, 30476, new Class[]{Calendar.class, Calendar.class}).isSupported) {
            return;
        }
        setDateTvDisplay(fromCalendar, mFromDateTv, mFromDateDescribeTv, mFromDatePlaceHolder);
        setDateTvDisplay(toCalendar, mToDateTv, mToDateDescribeTv, mToDatePlaceHolder);

        if (fromCalendar == null || toCalendar == null) {
            mConfirmBtn.setBackground(createConfirmBg(false));
            if (fromCalendar != null) {
                mCurrentDataSelectStatus = DataSelectStatus.NotEnoughSelected;
            } else {
                mCurrentDataSelectStatus = DataSelectStatus.EmptySelected;
            }
        } else {
            mConfirmBtn.setBackground(createConfirmBg(true));
            mCurrentDataSelectStatus = DataSelectStatus.CompleteSelected;
        }
    }

    /**
     * The answer depends only on mIgnoreDefaultText, whatever calendar is passed.
     */
    private boolean ignoreDefaultText(Calendar defaultData) {
        if (mIgnoreDefaultText) {
            return true;
        }
        return false;
    }

    private void setDateTvDisplay(Calendar calendar, TextView dateTv, TextView describeTv, String placeHolder) {
        if (PatchProxy.proxy(new Object[]{calendar, dateTv, describeTv, placeHolder}, this, changeQuickRedirect, false, 30477, new Class[]{Calendar.class, TextView.class, TextView.class, String.class}).isSupported) {
            return;
        }
        boolean ignoreDefaultText = ignoreDefaultText(calendar);

        // A null date always shows the placeholder in blue and hides the weekday line, even when
        // the ignore flag is set. The flag only affects non-null dates.
        if (calendar != null) {
            if (ignoreDefaultText) return;
            // For a real date the slot shows the month-day text in dark colour and the week name
            // underneath, made visible in case an earlier null call hid it.
            dateTv.setText(CalendarUtils.calendarToDisplayMMdd(calendar));
            dateTv.setTextColor(Color.parseColor("#111111"));
            describeTv.setText(CalendarUtils.calendarToWeekName(calendar));
            describeTv.setVisibility(VISIBLE);
        } else {
            dateTv.setText(placeHolder);
            dateTv.setTextColor(Color.parseColor("#006FF6"));
            describeTv.setVisibility(GONE);
        }
    }

    /**
     * Creates the flexible-date list once, on the first non-null config, and reuses it later. Each
     * call feeds the new config into the same list, so repeated setConfig calls never add a second
     * view.
     */
    private void setFlexibleConfig(CalendarFlexibleSearchConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 30475, new Class[]{CalendarFlexibleSearchConfig.class}).isSupported) {
            return;
        }
        if (config == null) return;
        if (mFlexibleDateListView == null) {
            mFlexibleDateListView = new CalendarFlexibleDateListView(getContext());
            mFlexibleDateListView.setCalendarFlexibleDateListViewEventListener(new CalendarFlexibleDateListViewEventListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Map<String, Object> getBaseLogMap() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30482, new Class[0]);
                    if (result.isSupported) {
                        return (Map) result.result;
                    }
                    // Forwards to the widget's own log map, so events logged by the list carry the
                    // same base fields as the confirm tap.
                    return CalendarConfirmDescribeWidget.this.getBaseLogMap();
                }

                @Override
                public void onFlexibleDateSelect(CalendarFlexibleDateModel selectedResult) {
                    if (PatchProxy.proxy(new Object[]{selectedResult}, this, changeQuickRedirect, false, 30483, new Class[]{CalendarFlexibleDateModel.class}).isSupported) {
                        return;
                    }
                    // The list's selection goes straight to the widget listener. Without a
                    // listener it is dropped, and the list keeps its choice for the next confirm.
                    if (mEventListener != null) {
                        mEventListener.onFlexibleDateSelect(selectedResult);
                    }
                }
            });
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // The list goes into the first custom container with a 12dp gap above it.
            params.topMargin = DeviceUtil.getPixelFromDip(12f);
            mCustomContainer1.addView(mFlexibleDateListView, params);
        }
        mFlexibleDateListView.setFlexibleDateModels(config);
    }

    private void handleConfirmBtnClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30479, new Class[0]).isSupported) {
            return;
        }
        // Stays null if no listener is registered or the status is complete, and is then logged as
        // an empty string.
        String toast = null;

        if (mCurrentDataSelectStatus == DataSelectStatus.EmptySelected) {
            if (mEventListener != null) {
                toast = mEmptySelectedConfirmToast;
                mEventListener.showCalendarToast(toast);
            }
        } else if (mCurrentDataSelectStatus == DataSelectStatus.NotEnoughSelected) {
            if (mEventListener != null) {
                toast = mNotEnoughSelectedConfirmToast;
                mEventListener.showCalendarToast(toast);
            }
        } else {
            if (mEventListener != null) {
                // Reached for CompleteSelected and also while the status is still null. Sends the
                // list's current choice, or null if no flexible config ever created the list.
                mEventListener.onConfirmDescribeConfirmBtnClick(mFlexibleDateListView != null ? mFlexibleDateListView.getCurrentSelectedModel() : null);
            }
        }

        Map<String, Object> ubtMap = getBaseLogMap();
        ubtMap.put("display", mConfirmBtn.getText().toString());
        // Logs 1 for any status other than CompleteSelected, including a null status. For example,
        // a tap with only a start date gives disable 1 and the not-enough toast text.
        ubtMap.put("disable", mCurrentDataSelectStatus != DataSelectStatus.CompleteSelected ? 1 : 0);
        ubtMap.put("toast", toast == null ? "" : toast);
        UBTLogUtil.logTrace("c_platform_calendar_tab_confirm", ubtMap);
    }

    /**
     * Returns a new HashMap on each call and copies the listener's entries into it, so the keys
     * added by callers stay out of the listener's own map. Without a listener, or when it returns
     * null, the map starts empty.
     */
    private Map<String, Object> getBaseLogMap() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30480, new Class[0]);
        if (result.isSupported) {
            return (Map) result.result;
        }
        Map<String, Object> baseLogMap = new HashMap<>();
        if (mEventListener != null && mEventListener.getBaseLogMap() != null) {
            baseLogMap.putAll(mEventListener.getBaseLogMap());
        }
        return baseLogMap;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30478, new Class[]{View.class}).isSupported) {
            return;
        }
        // The widget registers itself only on the confirm button, so this check guards against
        // clicks from any other view.
        if (v == mConfirmBtn) {
            handleConfirmBtnClick();
        }
    }

    public void setCalendarConfirmDescribeEventListener(CalendarConfirmDescribeEventListener eventListener) {
        mEventListener = eventListener;
    }

    /**
     * Tells how far date selection has gone, so the confirm tap can pick a toast or a confirmation
     * without re-checking the dates.
     */
    public enum DataSelectStatus {
        EmptySelected,
        NotEnoughSelected,
        CompleteSelected;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
