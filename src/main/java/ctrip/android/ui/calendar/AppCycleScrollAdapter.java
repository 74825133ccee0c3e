/*
 * Adapts CalendarModel items for the cycling scroll view, turning each one into an inflated
 * holiday item whose holiday_text view shows the model's colorless text. The untyped getView and
 * bindView overrides from CycleScrollAdapter cast their Object argument to CalendarModel and hand
 * off to the typed overloads, so the data list has to hold CalendarModel entries or a
 * ClassCastException follows. Every method opens with a PatchProxy guard that returns early when a
 * hot patch handles the call.
 */
package ctrip.android.ui.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.minotro.crn.R;
import ctrip.android.ui.calendar.CalendarSelectViewHelper.CalendarModel;
import ctrip.android.ui.view.scroll.CycleScrollAdapter;
import ctrip.android.ui.view.scroll.CycleScrollView;

import java.util.List;

public class AppCycleScrollAdapter extends CycleScrollAdapter{
    /**
     * Read by every PatchProxy guard in this class; while it is null each guard reports
     * unsupported and the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public AppCycleScrollAdapter(List datas, CycleScrollView cycleScrollView, Context context) {
        super(datas, cycleScrollView, context);
    }

    @Override
    public void initView(List datas) {
        if (PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 29432, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        super.initView(datas);
    }

    /**
     * Rebinds a recycled item by updating only holiday_text, so the view passed in must come from
     * the layout built in getView or findViewById yields null.
     */
    public void bindView(View view, CalendarModel data) {
        if (PatchProxy.proxy(new Object[]{view, data}, this, changeQuickRedirect, false, 29433, new Class[]{View.class, CalendarModel.class}, Void.TYPE).isSupported) {
            return;
        }
        TextView istext = (TextView) view.findViewById(R.id.holiday_text);
        istext.setText(data.getColorlessText());
    }

    public View getView(CalendarModel data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 29434, new Class[]{CalendarModel.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The cycle scroll view is passed as parent only to resolve the root's layout params;
        // attachToRoot is false, so the caller adds the returned view itself.
        FrameLayout layout = (FrameLayout) inflater.inflate(R.layout.common_holiday_item, mCycleScrollView, false);
        TextView istext = (TextView) layout.findViewById(R.id.holiday_text);
        istext.setText(data.getColorlessText());
        return layout;
    }

    @Override
    public void bindView(View view, Object data) {
        if (PatchProxy.proxy(new Object[]{view, data}, this, changeQuickRedirect, false, 29435, new Class[]{View.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast is unchecked, so any non-CalendarModel entry in the data list fails here at
        // bind time.
        bindView(view, (CalendarModel) data);
    }

    @Override
    public View getView(Object data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 29436, new Class[]{Object.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getView((CalendarModel) data);
    }
}
