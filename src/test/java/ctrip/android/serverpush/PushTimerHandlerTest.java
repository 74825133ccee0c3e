package ctrip.android.serverpush;

import com.ctrip.minotro.aphone.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;

/** The push service's connection-check timer, used as PushServerService.startConnectionCheck uses it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PushTimerHandlerTest {

    @Test
    public void twoStartsLeaveOneCheckQueued() throws Exception {
        AppStart.startProcess();
        AtomicInteger runs = new AtomicInteger();
        Runnable check = runs::incrementAndGet;
        for (int start = 0; start < 2; start++) {
            PushTimerHandler.getInstance().removeCallbacks(check);
            PushTimerHandler.getInstance().postDelayed(check, 300);
        }
        Thread.sleep(1000);
        assertEquals(1, runs.get());
    }
}
