/*
 * Single-date calendar screen, plus the static decorator parseCalendarModel, which the interval
 * screen also calls. loadData reads the CtripCalendarModel from mExtraData, styles the tip bar and
 * decorates each day in allDates with enable state, price text and color, and label text and
 * color, all looked up by a yyyyMMdd key. onActivityCreated registers on CtripEventBus and
 * installs a selection listener that drops days configured as disabled and otherwise posts the
 * chosen date and finishes the activity. Refresh models from the bus rerun the decorator and
 * redraw; onDestroy unregisters.
 */
package ctrip.android.ui.calendar;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.minotro.crn.R;
import ctrip.android.minotro.crn.plugin.CRNCalendarPlugin.CalendarDayConfig;
import ctrip.android.ui.calendar.CalendarSelectViewHelper.CalendarModel;
import ctrip.android.util.CtripCalendarUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 日历view  单选
 */
public class CRNSingleCanlendarFragment extends CtripCalendarViewForSingle {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Taken from the model id and returned in the selection event so the listener can match the
     * answer to its request.
     */
    private String mEventId;

    /**
     * Kept after loadData because the selection listener consults its dayConfig on every tap.
     */
    private CtripCalendarModel mAllModelConfig;

    /**
     * Posted once per accepted tap, just before the host activity finishes.
     */
    public static class OnCalendarSingleSelectEvent {
        public Calendar mResultCalendar;
        public String mEventId;
        public CtripCalendarModel ctripCalendarModel;
    }

    /**
     * The listener uses this string as its dayConfig key, so its format has to match the yyyyMMdd
     * keys that parseCalendarModel builds.
     */
    private static String getDataStr(Calendar calendar) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{calendar}, null, changeQuickRedirect, true, 29450, new Class[]{Calendar.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return CtripCalendarUtil.calendar2yyyyMMdd(calendar);
    }

    /**
     * Maps a per-day color type, compared case-insensitively: "2" gives 0xff19A0F0, "1" gives
     * 0xff2EB02C, and "0" or any other value gives 0xffFF3513. Example: "1" returns 0xff2EB02C,
     * while "x" falls through to the initial 0xffFF3513.
     */
    private static int getSubTitleColor(String colorType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{colorType}, null, changeQuickRedirect, true, 29449, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        int color = 0xffFF3513;
        if ("2".equalsIgnoreCase(colorType)) {
            color = 0xff19A0F0;
        } else if ("1".equalsIgnoreCase(colorType)) {
            color = 0xff2EB02C;
        } else if ("0".equalsIgnoreCase(colorType)) {
            color = 0xffFF3513;
        }
        return color;
    }

    /**
     * Writes display state into every day of allDates from the model; a null model or list makes
     * it a no-op. Per-day CalendarDayConfig entries win over the model-wide maps, and each field
     * is set on every visited day, so a rerun on refresh overwrites earlier values instead of
     * merging with them.
     */
    public static void parseCalendarModel(CtripCalendarModel CalendarModel, ArrayList<ArrayList<CalendarModel>> allDates) {
        if (PatchProxy.proxy(new Object[]{CalendarModel, allDates}, null, changeQuickRedirect, true, 29448, new Class[]{CtripCalendarModel.class, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == CalendarModel || null == allDates) {
            return;
        }
        int subTitleColor;
        // The model-wide label color accepts "blue", "green" or "red" in any case; any other
        // value, including null, gets the same 0xffFF3513 as "red".
        if ("blue".equalsIgnoreCase(CalendarModel.getSubTitleColorType())) {
            subTitleColor = 0xff19A0F0;
        } else if ("green".equalsIgnoreCase(CalendarModel.getSubTitleColorType())) {
            subTitleColor = 0xff2EB02C;
        } else if ("red".equalsIgnoreCase(CalendarModel.getSubTitleColorType())) {
            subTitleColor = 0xffFF3513;
        } else {
            subTitleColor = 0xffFF3513;
        }

        // A missing subtitle or color map is replaced with an empty one so the lookups below need
        // no null checks; dayConfig and dateColor are instead checked at each use.
        Map<String, String> subTitleInfo = CalendarModel.getFirstSubTitlesForDates();
        if (subTitleInfo == null) {
            subTitleInfo = new HashMap<>();
        }
        Map<String, String> priceColorInfo = CalendarModel.getFirstSubTitlesColorForDates();
        if (priceColorInfo == null) {
            priceColorInfo = new HashMap<>();
        }

        Map<String, Object> dayConfig = CalendarModel.getDayConfig();
        Map<String, String> dateColor = CalendarModel.getDateColors();
        // One formatter serves the whole walk; its zone is reset per day below so each key is the
        // day's own calendar date.
        SimpleDateFormat mSimpleDataFormat = new SimpleDateFormat("yyyyMMdd");

        for (ArrayList<CalendarModel> months : allDates) {
            // Null or empty months are skipped, as are null days and days without a Calendar, so
            // gaps in the grid do not throw.
            if (null == months || months.isEmpty()) {
                continue;
            }
            for (CalendarModel day : months) {
                if (null != day && null != day.getCalendar()) {
                    Calendar mCalendar = day.getCalendar();
                    if (mCalendar.getTimeZone() != null) {
                        mSimpleDataFormat.setTimeZone(mCalendar.getTimeZone());
                    }
                    String dateStr = mSimpleDataFormat.format(mCalendar.getTime());

                    if (dateColor != null && !dateColor.isEmpty()) {
                        String dColor = dateColor.get(dateStr);
                        if (!TextUtils.isEmpty(dColor)) {
                            try {
                                day.setPriceColor(0xffFF3513);
                            } catch (Exception e) {
                            }
                        }
                    }

                    //sub title
                    CalendarDayConfig tmpDayConfig = null;
                    // Only CalendarDayConfig values count; an entry of any other type is treated
                    // as if the date had no config.
                    if (dayConfig != null && !dayConfig.isEmpty()) {
                        Object tmpObj = dayConfig.get(dateStr);
                        if (null != tmpObj && tmpObj instanceof CalendarDayConfig) {
                            tmpDayConfig = (CalendarDayConfig) tmpObj;
                        }
                    }
                    // With a config, the day is either disabled (then setEnableFalse) or enabled
                    // (then setDisableFalse); with no config, both setDisableFalse and
                    // setEnableFalse run.
                    if (tmpDayConfig != null) {
                        if (tmpDayConfig.disable) {
                            day.disable();
                            day.setEnableFalse();
                        } else {
                            day.enable();
                            day.setDisableFalse();
                        }
                    } else {
                        day.setDisableFalse();
                        day.setEnableFalse();
                    }

                    //price
                    if (tmpDayConfig != null && !TextUtils.isEmpty(tmpDayConfig.title)) {
                        day.setPrice(tmpDayConfig.title);
                    } else {
                        String tmpTitle = subTitleInfo.get(dateStr);
                        if (!TextUtils.isEmpty(tmpTitle)) {
                            day.setPrice(tmpTitle);
                        } else {
                            day.setPrice("");
                        }
                    }

                    // Price color is 0xffFF3513 when the config highlights the title; otherwise
                    // the per-date color string is parsed, and with no string the color becomes
                    // 0xff999999. If Color.parseColor throws, the exception is caught and the day
                    // keeps whatever color it already had.
                    if (tmpDayConfig != null && tmpDayConfig.highligtTitle) {
                        day.setPriceColor(0xffFF3513);
                    } else {
                        String colorStr = priceColorInfo.get(dateStr);
                        if (!TextUtils.isEmpty(colorStr)) {
                            try {
                                day.setPriceColor(Color.parseColor(colorStr));
                            } catch (Exception e) {
                            }
                        } else {
                            day.setPriceColor(0xff999999);
                        }
                    }
                    // A non-empty per-day color type overrides the model-wide label color chosen
                    // above.
                    if (tmpDayConfig != null && !TextUtils.isEmpty(tmpDayConfig.subTitleColorType)) {
                        day.setLabelColor(getSubTitleColor(tmpDayConfig.subTitleColorType));
                    } else {
                        day.setLabelColor(subTitleColor);
                    }
                    // The label text comes only from the per-day config; every other day gets an
                    // empty label.
                    if (tmpDayConfig != null && !TextUtils.isEmpty(tmpDayConfig.subTitle)) {
                        day.setLabel(tmpDayConfig.subTitle);
                    } else {
                        day.setLabel("");
                    }
                }
            }
        }
    }

    @Override
    public void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29444, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.loadData();
        Bundle bundle = mExtraData;
        // As with the interval screen, mExtraData must be non-null here, since it is read without
        // a check.
        mAllModelConfig = (CtripCalendarModel) bundle.getSerializable("key_CtripCalendarModel");
        if (mAllModelConfig != null) {
            mEventId = mAllModelConfig.getId();

            if (!TextUtils.isEmpty(mAllModelConfig.getTipsMessage())) {
                mTipTextView.setGravity(Gravity.CENTER);
                mTipTextView.setTextAppearance(getContext(), R.style.text_15_ffffff);
                mTipTextView.setBackgroundColor(Color.parseColor("#fff5d1"));
                setTipText(mAllModelConfig.getTipsMessage());
            }

            // allDates has to be filled by super.loadData first, or there is nothing to decorate.
            parseCalendarModel(mAllModelConfig, allDates);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 29446, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        CtripEventBus.register(this);
        //选择完成的回调
        setCalendarSingleSelectListener(new CtripCalendarViewBase.OnCalendarSingleSelectListener() {
            private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            @Override
            public void onCalendarSingleSelected(Calendar mResultCalendar) {
                if (PatchProxy.proxy(new Object[]{mResultCalendar}, this, changeQuickRedirect, false, 29452, new Class[]{Calendar.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A tap on a date whose config marks it disabled is ignored: no event is posted
                // and the screen stays open. With no model or no config for that date, the tap is
                // accepted.
                if (mAllModelConfig != null) {
                    Map<String, Object> dayConfig = mAllModelConfig.getDayConfig();
                    if (dayConfig != null && !dayConfig.isEmpty()) {
                        String dateStr = getDataStr(mResultCalendar);
                        Object tmpObj = dayConfig.get(dateStr);
                        if (null != tmpObj && tmpObj instanceof CalendarDayConfig) {
                            CalendarDayConfig tmpDayConfig = (CalendarDayConfig) tmpObj;
                            if (tmpDayConfig.disable) {
                                return;
                            }
                        }
                    }
                }

                OnCalendarSingleSelectEvent calendarSelectEvent = new OnCalendarSingleSelectEvent();
                calendarSelectEvent.mResultCalendar = mResultCalendar;
                calendarSelectEvent.mEventId = mEventId;
                CtripEventBus.post(calendarSelectEvent);
                // The activity can be gone if the fragment was detached in the meantime, so
                // finishing is skipped then.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29445, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        CtripEventBus.unregister(this);
    }

    /**
     * Runs on the main thread; the new model decorates the existing allDates before the view
     * refresh, and any exception from the refresh is discarded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnCalendarRefreshWithParasEvent(CtripCalendarModel CtripCalendarModel) {
        if (PatchProxy.proxy(new Object[]{CtripCalendarModel}, this, changeQuickRedirect, false, 29447, new Class[]{CtripCalendarModel.class}, Void.TYPE).isSupported) {
            return;
        }
        CRNSingleCanlendarFragment.parseCalendarModel(CtripCalendarModel, allDates);
        try {
            refreshCalendarData(CtripCalendarModel);
        } catch (Exception e) {
        }
    }

}
