package ctrip.business.pic.album.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The holding screen that takes a picture with the system camera and hands the outcome to the caller. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SystemCameraHoldActivityTest {

    @Test
    public void cancellingTheCameraTellsTheCallerOnce() {
        ReflectionHelpers.setStaticField(android.app.ActivityThread.class, "sCurrentActivityThread",
                RuntimeEnvironment.getActivityThread());
        ctrip.foundation.FoundationContextHolder.setContext(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ArrayList<String> calls = new ArrayList<>();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        SystemCameraHoldCall.startSystemCameraWithCallback(page, new SystemCameraHoldCall.SystemCameraCallback() {
            public void onDone(String originPath, String resultPath) {
                calls.add("done");
            }

            public void onError() {
                calls.add("error");
            }

            public void onCancel() {
                calls.add("cancel");
            }
        });
        SystemCameraHoldActivity hold = Robolectric.buildActivity(SystemCameraHoldActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Intent camera = shadowOf(hold).getNextStartedActivityForResult().intent;
        shadowOf(hold).receiveResult(camera, Activity.RESULT_CANCELED, null);

        assertEquals("[cancel]", calls.toString());
    }
}
