/*
 * A click listener base class that passes a click on to onNoDoubleClick only when more than one
 * second has gone by since the last click it passed on; subclasses implement onNoDoubleClick
 * instead of onClick.
 */
package ctrip.android.imkit.utils;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Calendar;

public abstract class NoDoubleClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    public static ChangeQuickRedirect changeQuickRedirect;
    private long lastClickTime = 0;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19027, new Class[]{View.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(15364);
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        // The test is strictly greater than 1000 ms: after an accepted click at 5000, clicks at
        // 5800 and 6000 are dropped and one at 6001 passes, and dropped clicks do not move
        // lastClickTime.
        if (timeInMillis - this.lastClickTime > 1000) {
            this.lastClickTime = timeInMillis;
            onNoDoubleClick(view);
        }
        AppMethodBeat.o(15364);
    }

    public abstract void onNoDoubleClick(View view);
}
