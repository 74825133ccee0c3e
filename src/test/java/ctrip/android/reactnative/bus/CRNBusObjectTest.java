package ctrip.android.reactnative.bus;

import android.app.Application;

import com.ctrip.minotro.aphone.ScreenRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import ctrip.android.bus.Bus;
import ctrip.android.reactnative.CRNBaseActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** CRN pages opened through the bus, as the app's links and routers open them. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CRNBusObjectTest {

    @Test
    public void pageWithoutAnimationOpensFromTheApplicationWhenNoScreenIsShown() {
        Application app = ScreenRoutes.startApp();
        Bus.callData(app, "reactnative/START_CRN_CONTAINER", "/rn_ebkComment/main.js?CRNModuleName=ebkComment&CRNType=1&disableAnimation=YES");
        assertEquals(CRNBaseActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
