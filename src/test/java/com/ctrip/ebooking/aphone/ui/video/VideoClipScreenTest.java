package com.ctrip.ebooking.aphone.ui.video;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.aphone.ScreenRoutes;
import com.ctrip.minotro.aphone.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertFalse;

/** The video clip screen: the trim handles before the video is ready to play. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class VideoClipScreenTest {

    @Test
    public void handlesTouchedBeforeTheVideoIsPreparedLeaveThePageOpen() {
        Activity host = Screens.start();
        Activity clip = ScreenRoutes.start(new Intent(host, VideoClipActivity.class)
                .putExtra(VideoClipActivity.EXTRA_ANY_DATA, "{\"data\":\"/sdcard/DCIM/lobby.mp4\",\"duration\":20000}"));
        long now = SystemClock.uptimeMillis();
        clip.findViewById(R.id.pointer_left).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 40, 10, 0));
        clip.findViewById(R.id.pointer_right).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 40, 10, 0));
        // no division by the still unknown length: the page stays open
        assertFalse(clip.isFinishing());
    }
}
