/*
 * Holds one month-selector child inside a LinearLayout and configures it from calendar options.
 * Callers go through setDate, which stores the options, display style, position, month count and
 * listener, then runs updateView. The child is created lazily on the first call according to the
 * display style and reused afterwards. Because updateView and the height lookup read these stored
 * fields, setDate must come before them for style-dependent behavior.
 */
package ctrip.base.ui.ctcalendar.v2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.calendar.R;
import ctrip.base.ui.ctcalendar.v2.CtripCalendarOptions;
import ctrip.base.ui.ctcalendar.v2.model.DiffConfig;
import ctrip.android.ui.calendar.interfaces.OnMonthSelectMonthChangedListener;

public class MonthSelectView extends LinearLayout {

    /**
     * Static hook read by every PatchProxy.proxy call below; when a call reports isSupported, the
     * method returns at once, with the proxied result where a value is expected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private CtripCalendarOptions options;
    private int totalMonth;
    private int currentPosition;
    private CtripCalendarOptions.MonthDisPlayType style;
    private OnMonthSelectMonthChangedListener dateChangedListener;

    private MonthSelectBaseView monthSelectView;
    private Context context;

    public MonthSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
    }

    private void updateView(DiffConfig model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 30747,
                new Class[]{DiffConfig.class}).isSupported) {
            return;
        }
        // Full setup runs when no child exists yet, or when a global refresh also changed the
        // month. On the first call model is never read, because the null check short-circuits.
        if (null == monthSelectView || (model.isFromGlobalRefresh && model.isMonthChange)) {
            if (null == monthSelectView) {
                if (style == CtripCalendarOptions.MonthDisPlayType.CENTER) {
                    monthSelectView = new MonthSelectCenterMonthView(context);
                } else if (style == CtripCalendarOptions.MonthDisPlayType.HORIZONTAL_SCROLL) {
                    monthSelectView = new MonthSelectHorizontalView(context);
                } else if (style == CtripCalendarOptions.MonthDisPlayType.HORIZONTAL_SCROLL_SUBTITLE) {
                    monthSelectView = new MonthSelectHorizontalView(context);
                }

                addView(monthSelectView);
            }

            if (null != monthSelectView) {
                if (style != CtripCalendarOptions.MonthDisPlayType.CENTER) {
                    if (style == CtripCalendarOptions.MonthDisPlayType.HORIZONTAL_SCROLL) {
                        monthSelectView.setShowSubTitle(false);
                    } else if (style == CtripCalendarOptions.MonthDisPlayType.HORIZONTAL_SCROLL_SUBTITLE) {
                        // The subtitle style shows subtitles taken from the options' month title
                        // configs, plain horizontal scroll hides them, and CENTER leaves the flag
                        // alone.
                        monthSelectView.setShowSubTitle(true);
                        monthSelectView.setSubTitle(options.getMonthTitleConfigs());
                    }
                }

                // The float height is truncated, so 44.6 px becomes 44.
                monthSelectView.setCurrentCalendar(options, currentPosition, totalMonth, (int) getMonthSelectViewHight());
                monthSelectView.setOnDateChangedListener(dateChangedListener);
            }
        } else {
            // The partial refresh applies only to the subtitle style with non-null title configs.
            // A global refresh that reaches this point did not change month and also calls
            // scrollToCurrent(false); other styles do nothing here.
            if (style == CtripCalendarOptions.MonthDisPlayType.HORIZONTAL_SCROLL_SUBTITLE && options.getMonthTitleConfigs() != null) {
                monthSelectView.setShowSubTitle(true);
                monthSelectView.setSubTitle(options.getMonthTitleConfigs());
                monthSelectView.updateView(true);
                if (model.isFromGlobalRefresh) {
                    monthSelectView.scrollToCurrent(false);
                }
            }
        }
    }

    /**
     * options must be non-null, since its display type is read at once.
     */
    public void setDate(CtripCalendarOptions options, int current, int totalMonth, OnMonthSelectMonthChangedListener onDateChangedListener, DiffConfig model) {
        if (PatchProxy.proxy(new Object[]{options, current, totalMonth, onDateChangedListener, model}, this, changeQuickRedirect, false, 30744,
                new Class[]{CtripCalendarOptions.class, int.class, int.class, OnMonthSelectMonthChangedListener.class, DiffConfig.class}).isSupported) {
            return;
        }
        this.options = options;
        style = options.getMonthDisplayType();
        dateChangedListener = onDateChangedListener;
        this.totalMonth = totalMonth;
        this.currentPosition = current;
        updateView(model);
    }

    /**
     * Moves the child's selection without updating the stored currentPosition, so a later full
     * setup still uses the value from setDate.
     */
    public void setCurrentPosition(int currentPosition) {
        if (PatchProxy.proxy(new Object[]{currentPosition}, this, changeQuickRedirect, false, 30745,
                new Class[]{int.class}).isSupported) {
            return;
        }
        if (null != monthSelectView) {
            monthSelectView.setCurrentPosition(currentPosition);
        }
    }

    /**
     * CENTER and HORIZONTAL_SCROLL share one dimension and the subtitle style uses its own. Any
     * other value, including a null style before setDate, gives 0.
     */
    public float getMonthSelectViewHight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30746, new Class[0]);
        if (result.isSupported) {
            return (Float) result.result;
        }
        float hight = 0;
        if (style == CtripCalendarOptions.MonthDisPlayType.CENTER) {
            hight = getResources().getDimension(R.dimen.calendar_h_title_hight);
        } else if (style == CtripCalendarOptions.MonthDisPlayType.HORIZONTAL_SCROLL) {
            hight = getResources().getDimension(R.dimen.calendar_h_title_hight);
        } else if (style == CtripCalendarOptions.MonthDisPlayType.HORIZONTAL_SCROLL_SUBTITLE) {
            hight = getResources().getDimension(R.dimen.calendar_h_titleH_hight);
        }
        return hight;
    }
}
