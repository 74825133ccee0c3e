package ctrip.business.performance;

import android.app.Activity;
import android.view.MotionEvent;

/**
 * Told of each touch an activity dispatches, with the activity's state (see CtripBaseActivity), for the
 * hitch monitor.
 */
public interface CTTouchEventHandler {
    /**
     * Called for each touch the activity dispatches, along with that activity.
     */
    void onTouchEvent(int activityState, MotionEvent event, Activity activity);
}
