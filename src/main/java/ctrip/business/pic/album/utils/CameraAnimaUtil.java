package ctrip.business.pic.album.utils;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The press animation of the shutter button: it shrinks while pressed and springs back on release.
 * The touch is not consumed, so the button's click listener still runs.
 */
public class CameraAnimaUtil {

    private static final float PRESSED_SCALE = 0.85f;
    private static final long DURATION = 120;

    @SuppressLint("ClickableViewAccessibility")
    public CameraAnimaUtil(View view) {
        if (view == null) {
            return;
        }
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // This replaces any earlier touch listener set on the view.
                        v.animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(DURATION).start();
                        break;
                    case MotionEvent.ACTION_UP:
                    // ACTION_CANCEL also restores the scale, so the button does not stay shrunk
                    // when a parent takes the gesture.
                    case MotionEvent.ACTION_CANCEL:
                        v.animate().scaleX(1f).scaleY(1f).setDuration(DURATION).start();
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the click listener still runs.
                return false;
            }
        });
    }
}
