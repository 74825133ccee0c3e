/*
 * A React view group that holds public width and height fields plus a tooltip flag, which starts
 * false and changes only through setTooltip; it adds no drawing of its own.
 */
package ctrip.android.crnmap.airMap.mapview;

import android.content.Context;

import com.facebook.react.views.view.ReactViewGroup;
import com.meituan.robust.ChangeQuickRedirect;

public class AirMapCallout extends ReactViewGroup {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int height;
    public int width;
    private boolean tooltip;

    public AirMapCallout(Context context) {
        super(context);
        this.tooltip = false;
    }

    public boolean isTooltip() {
        return this.tooltip;
    }

    public void setTooltip(boolean tooltip) {
        this.tooltip = tooltip;
    }
}
