/*
 * Broadcast receiver that resets currCalendar to the current system time on a minute tick, a time
 * change or a time-zone change. The calendar starts at construction time. isFirst makes the
 * receiver drop the first broadcast it gets after creation, whatever its action. peekService
 * passes straight through to BroadcastReceiver.
 */
package com.android.common.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.android.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Calendar;

/**
 * 系统时间监听
 **/
public class EbkTimeTickReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Calendar currCalendar;
    /**
     * This flag turns false on the first onReceive, and that call returns without reading the
     * intent.
     */
    private boolean isFirst = true;

    public EbkTimeTickReceiver() {
        AppMethodBeat.i(5961);
        this.currCalendar = Calendar.getInstance();
        AppMethodBeat.o(5961);
    }

    @Override
    public IBinder peekService(Context myContext, Intent service) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{myContext, service}, this, changeQuickRedirect, false,
                1854, new Class[]{Context.class, Intent.class});
        if (result.isSupported) {
            return (IBinder) result.result;
        }
        AppMethodBeat.i(5973);
        IBinder binder = super.peekService(myContext, service);
        AppMethodBeat.o(5973);
        return binder;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 1855,
                new Class[]{Context.class, Intent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5988);
        if (isFirst) {
            isFirst = false;
            AppMethodBeat.o(5988);
            return;
        }

        // A null intent returns here because intent.getAction below would throw.
        if (intent == null){
            AppMethodBeat.o(5988);
            return ;
        }

        String action = intent.getAction();
        // Any other action, such as a date-change broadcast, leaves the calendar as it was.
        if (StringUtils.equals(action, Intent.ACTION_TIME_TICK)
                || StringUtils.equals(action, Intent.ACTION_TIME_CHANGED)
                || StringUtils.equals(action, Intent.ACTION_TIMEZONE_CHANGED)) {
            currCalendar.setTimeInMillis(System.currentTimeMillis());
        }
        AppMethodBeat.o(5988);
    }

}
