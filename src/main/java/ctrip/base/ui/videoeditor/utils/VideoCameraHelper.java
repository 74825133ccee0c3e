package ctrip.base.ui.videoeditor.utils;

import android.hardware.Camera;

/**
 * Camera ids for the video recorder: the back camera is the default, the front one the other.
 */
public class VideoCameraHelper {

    public static int getAvailableCamerasCount() {
        return Camera.getNumberOfCameras();
    }

    public static int getDefaultCameraID() {
        int id = findCameraId(Camera.CameraInfo.CAMERA_FACING_BACK);
        // Falls back to id 0 when no back camera is found, even when no camera exists at all.
        return id >= 0 ? id : 0;
    }

    public static int getFrontCameraID() {
        // -1 when there is no front camera; check for it before opening.
        return findCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    /** Opens the camera of the given id; Camera.open throws when it is in use or missing. */
    public static Camera getCameraInstance(int cameraId) {
        return Camera.open(cameraId);
    }

    /**
     * The first id with that facing, or -1.
     */
    private static int findCameraId(int facing) {
        int count = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }
}
