package ctrip.android.basebusiness.camera;

import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.foundation.util.LogUtil;

/**
 * A custom camera with a mask: the picture at the "portrait_url" extra is laid over the preview so the
 * user can line the subject up with it. A shot is saved as a JPEG and its path handed back as the
 * "image-path" extra with RESULT_OK; going back gives RESULT_CANCELED.
 */
public class CtripCameraActivity extends CtripBaseActivity implements SurfaceHolder.Callback {

    public static final String EXTRA_PORTRAIT_URL = "portrait_url";
    public static final String EXTRA_IMAGE_PATH = "image-path";

    private Camera mCamera;
    private SurfaceHolder mHolder;
    /**
     * True from the shutter press until the activity finishes. A second press during a shot is
     * ignored.
     */
    private boolean mTaking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        SurfaceView surfaceView = new SurfaceView(this);
        root.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView mask = new ImageView(this);
        mask.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Added after the preview, so it draws on top of it. FIT_CENTER shows the whole mask with
        // its proportions kept.
        root.addView(mask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView shutter = new TextView(this);
        shutter.setText("\u25CF");
        shutter.setTextSize(56);
        shutter.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams shutterParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // In pixels, not dp.
        shutterParams.bottomMargin = 48;
        root.addView(shutter, shutterParams);
        setContentView(root);

        String maskUrl = getIntent() == null ? null : getIntent().getStringExtra(EXTRA_PORTRAIT_URL);
        if (maskUrl != null && maskUrl.length() > 0) {
            CtripImageLoader.getInstance().displayImage(maskUrl, mask);
        }
        // The camera is opened only in surfaceCreated, once there is a surface to show the preview
        // on.
        mHolder = surfaceView.getHolder();
        mHolder.addCallback(this);
        shutter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Opens the first back-facing camera. It is null when the device has none, which ends
            // with RESULT_CANCELED, and so does any failure, such as the camera being in use.
            mCamera = Camera.open();
            if (mCamera == null) {
                finishWith(null);
                return;
            }
            // Turns the preview a quarter turn to match a portrait screen.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (Exception e) {
            LogUtil.e("CtripCameraActivity", "open camera failed", e);
            releaseCamera();
            finishWith(null);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Released here and again in onDestroy; releaseCamera does nothing once mCamera is null.
        releaseCamera();
    }

    private void takePicture() {
        if (mCamera == null || mTaking) {
            return;
        }
        mTaking = true;
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // A failed save gives null, which finishes with RESULT_CANCELED.
                finishWith(savePicture(data));
            }
        });
    }

    private String savePicture(byte[] data) {
        if (data == null) {
            return null;
        }
        // getExternalFilesDir is null when shared storage is unavailable, so internal storage is
        // used instead.
        File dir = getExternalFilesDir("camera");
        if (dir == null) {
            dir = new File(getFilesDir(), "camera");
        }
        dir.mkdirs();
        // Named by the current time in ms, as IMG_<millis>.jpg.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return file.getAbsolutePath();
        } catch (Exception e) {
            LogUtil.e("CtripCameraActivity", "save picture failed", e);
            // Removes a partly written file so none is left behind.
            file.delete();
            return null;
        }
    }

    private void finishWith(String imagePath) {
        if (imagePath == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra(EXTRA_IMAGE_PATH, imagePath);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Released before super, so the camera is given back even if surfaceDestroyed never came.
        releaseCamera();
        super.onDestroy();
    }
}
