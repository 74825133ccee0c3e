package ctrip.base.ui.base.context;

import android.content.Context;

import com.ctrip.minotro.aphone.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertNull;

/** The swappable context that the app's components are built on. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BasePureMutableContextTest {

    @Test
    public void aServiceTheDeviceLacksIsNullAsFromTheBase() {
        Context app = AppStart.startProcess();
        // this device has no infrared blaster
        assertNull(app.getSystemService(Context.CONSUMER_IR_SERVICE));
        assertNull(new BasePureMutableContext(app).getSystemService(Context.CONSUMER_IR_SERVICE));
    }
}
