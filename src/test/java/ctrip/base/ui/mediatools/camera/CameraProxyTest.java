package ctrip.base.ui.mediatools.camera;

import android.hardware.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

import static org.junit.Assert.assertEquals;

/** The media tools' camera opens the lens of the asked facing, whatever id the device gives it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CameraProxyTest {

    @Test
    public void backFacingOpensTheBackLensWhenTheFrontLensIsIdZero() {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, front);
        ShadowCamera.addCameraInfo(1, back);

        new CameraProxy(RuntimeEnvironment.getApplication()).createCamera(CameraFacing.BACK);

        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
    }
}
