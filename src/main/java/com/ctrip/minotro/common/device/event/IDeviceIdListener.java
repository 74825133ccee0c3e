/*
 * Callback interface that hands a dispatched MotionEvent to its implementer.
 */
package com.ctrip.minotro.common.device.event;

import android.view.MotionEvent;

public interface IDeviceIdListener {
    void onDispatchTouchEvent(MotionEvent event);
}
