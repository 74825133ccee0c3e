/*
 * Broadcast receiver for time tick, time change or time zone change actions: it refreshes a
 * Calendar to the current time and starts the push service through the push manager with the
 * application context.
 */
package com.android.common.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.android.common.utils.StringUtils;
import com.ctrip.minotro.aphone.manager.AppGlobal;
import com.ctrip.minotro.aphone.manager.EbkPushManager;

import java.util.Calendar;

public class TimeTickReceiver extends BroadcastReceiver {
    private boolean isFirst = true;
    private Calendar currCalendar = Calendar.getInstance();

    public TimeTickReceiver(){
        super();
    }

    @Override
    public IBinder peekService(Context myContext, Intent service) {
        return super.peekService(myContext, service);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The first broadcast an instance receives is ignored whatever its action; only later ones
        // are checked.
        if (isFirst) {
            isFirst = false;
        } else if (intent != null) {
            String action = intent.getAction();
            if (StringUtils.equals(action, Intent.ACTION_TIME_TICK)
                    || StringUtils.equals(action, Intent.ACTION_TIME_CHANGED)
                    || StringUtils.equals(action,Intent.ACTION_TIMEZONE_CHANGED)) {
                currCalendar.setTimeInMillis(System.currentTimeMillis());
                EbkPushManager.startBaiDuPush(AppGlobal.getApplicationContext());
            }
        }
    }


}
