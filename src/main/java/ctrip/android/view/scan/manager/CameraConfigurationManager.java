package ctrip.android.view.scan.manager;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import java.util.List;

/**
 * Picks the preview size for the scan camera: of the sizes the camera supports, the one whose
 * aspect ratio is closest to the screen's (landscape sense, as the camera delivers frames), the
 * larger one on a tie.
 */
final class CameraConfigurationManager {

    private final Context context;
    private Point screenResolution;
    private Point cameraResolution;

    CameraConfigurationManager(Context context) {
        this.context = context;
    }

    void initFromCameraParameters(Camera camera) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Kept as the display reports it, not turned to landscape.
        screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
        Camera.Parameters parameters = camera.getParameters();
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        // The screen ratio is the long side over the short side; e.g. 1080x1920 gives 1.778.
        float screenRatio = (float) longSide / shortSide;
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                // Width over height, in the same long-over-short sense as the screen ratio.
                float diff = Math.abs((float) size.width / size.height - screenRatio);
                // e.g. with a screen ratio of 1.778, 1280x720 and 1920x1080 both differ by 0; the
                // tie goes to the larger area, 1920x1080.
                if (best == null || diff < bestDiff
                        || (diff == bestDiff && size.width * size.height > best.width * best.height)) {
                    best = size;
                    bestDiff = diff;
                }
            }
        }
        if (best == null) {
            // With no supported list, the camera's current preview size is kept.
            best = parameters.getPreviewSize();
        }
        cameraResolution = new Point(best.width, best.height);
    }

    void setDesiredCameraParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous-picture focus is preferred, then auto; with neither, the camera default
        // stays.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        camera.setParameters(parameters);
    }

    Point getCameraResolution() {
        return cameraResolution;
    }

    Point getScreenResolution() {
        return screenResolution;
    }
}
