/*
 * One cell of a horizontal month strip, showing the month of a MonthSelectModel, an optional
 * subtitle and an underline. setDate stores the model and the subtitle flag and redraws the text.
 * setSelect changes only the underline and the text colors, so selection can flip without
 * reformatting the text. position is only stored and returned for the caller.
 */
package ctrip.android.ui.calendar.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.minotro.crn.R;
import ctrip.android.ui.calendar.model.MonthSelectModel;
import ctrip.android.util.CtripCalendarUtil;

import java.util.Calendar;

public class MonthSelectHorizontalMonthItemView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    private TextView mDate, mSubTitle;
    private View mLine;

    private MonthSelectModel model;
    private int position;
    private boolean isSelect;

    /**
     * Set on each setDate call; the one-argument setDate turns it off.
     */
    private boolean showSubTile;

    /**
     * ARGB colors with a full alpha byte; the selected date and the selected subtitle share one
     * color.
     */
    public final static int COLOR_TEXT_DATE_SELECTED = 0xFF19A0F0;
    public final static int COLOR_TEXT_DATE_NORMAL = 0xFF111111;
    public final static int COLOR_TEXT_SUBTITLE_SELECTED = 0xFF19A0F0;
    public final static int COLOR_TEXT_SUBTITLE_NORMAL = 0xFF444444;

    public MonthSelectHorizontalMonthItemView(Context context) {
        this(context, null);
    }

    public MonthSelectHorizontalMonthItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthSelectHorizontalMonthItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 29691, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;
        // The layout is inflated into this view, so the children found below are its own.
        View contentView = LayoutInflater.from(context).inflate(R.layout.calendar_month_date_hor_item_view, this);
        mDate = (TextView) contentView.findViewById(R.id.mDate);
        mSubTitle = (TextView) contentView.findViewById(R.id.mSubTitle);
        mLine = contentView.findViewById(R.id.mLine);
    }

    public void setDate(MonthSelectModel dateModel) {
        if (PatchProxy.proxy(new Object[]{dateModel}, this, changeQuickRedirect, false, 29692, new Class[]{MonthSelectModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // Subtitles are hidden by default.
        setDate(dateModel, false);
    }

    public void setDate(MonthSelectModel dateModel, boolean showSubTitle) {
        if (PatchProxy.proxy(new Object[]{dateModel, new Byte(showSubTitle ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29693, new Class[]{MonthSelectModel.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.model = dateModel;
        this.showSubTile = showSubTitle;
        updateView();
    }

    private void updateView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29694, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // model must be set before any redraw; the label shows only the month of model.calendar.
        String dateShow = CtripCalendarUtil.MM_DATE_FORMATE.format(model.calendar.getTime());
        mDate.setText(dateShow);

        if (showSubTile) {
            // An empty subtitle is made INVISIBLE rather than GONE, so the cell still keeps the
            // subtitle's space.
            mSubTitle.setVisibility(VISIBLE);
            if (TextUtils.isEmpty(model.subTitle())) {
                mSubTitle.setVisibility(INVISIBLE);
            } else {
                mSubTitle.setText(model.subTitle());
            }
        } else {
            // With subtitles off, the row is removed from the layout entirely.
            mSubTitle.setVisibility(GONE);
        }

        // Selection styling is reapplied after each rebind, so a cell given a new model still
        // shows its current isSelect.
        setLine();
        setTextColor();
    }

    private void setLine() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29696, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mLine.setVisibility(isSelect ? VISIBLE : GONE);
    }

    private void setTextColor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29697, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mDate.setTextColor(isSelect ? COLOR_TEXT_DATE_SELECTED : COLOR_TEXT_DATE_NORMAL);
        mSubTitle.setTextColor(isSelect ? COLOR_TEXT_SUBTITLE_SELECTED : COLOR_TEXT_SUBTITLE_NORMAL);
    }

    /**
     * Selection state survives setDate, since setDate does not reset isSelect.
     */
    public void setSelect(boolean select) {
        if (PatchProxy.proxy(new Object[]{new Byte(select ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29695, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.isSelect = select;
        setLine();
        setTextColor();
    }

    /**
     * Throws NullPointerException if called before setDate, because model is still null.
     */
    public Calendar getCalendar() {
        return model.calendar;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
