package ebk.wireless.android.zxing.android;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import ebk.wireless.android.zxing.bean.ZxingConfig;

/**
 * Scans a QR code with the back camera. The first code read is returned with RESULT_OK under "codedContent"; going
 * back, or no camera permission, returns RESULT_CANCELED. The "zxingConfig" extra (ZxingConfig) says whether the
 * whole frame or only its middle square is searched.
 */
public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    public static final String EXTRA_CONFIG = "zxingConfig";
    public static final String EXTRA_RESULT = "codedContent";
    private static final int REQUEST_CAMERA = 0x51;

    /**
     * One reader serves every frame. Only the decode thread uses it, and it is reset after each
     * frame.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ZxingConfig config;
    private SurfaceView surfaceView;
    private Camera camera;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private boolean surfaceReady;
    /**
     * Set once a code is accepted and never cleared. After that no second result is set and the
     * camera is not reopened.
     */
    private volatile boolean finished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or wrongly typed extra falls back to the default config, which searches the
        // whole frame.
        Object extra = getIntent() != null ? getIntent().getSerializableExtra(EXTRA_CONFIG) : null;
        config = extra instanceof ZxingConfig ? (ZxingConfig) extra : new ZxingConfig();

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(this);
        root.addView(surfaceView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        TextView hint = new TextView(this);
        hint.setText("对准二维码，即可自动扫描");
        hint.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams hintLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        hintLp.bottomMargin = (int) (getResources().getDisplayMetrics().density * 80);
        root.addView(hint, hintLp);
        setContentView(root);
        surfaceView.getHolder().addCallback(this);
        // Set to cancelled up front, so leaving any way other than a decoded code returns
        // RESULT_CANCELED.
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new decode thread is made on each resume and quit in onPause, so no frame is decoded
        // while paused.
        decodeThread = new HandlerThread("qr-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        // Without permission the camera waits for the grant. With it, the camera starts here only
        // if the surface already exists; otherwise surfaceCreated starts it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        } else if (surfaceReady) {
            startCamera();
        }
    }

    @Override
    protected void onPause() {
        stopCamera();
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
            decodeHandler = null;
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // An empty result, as when the request is interrupted, counts as a refusal and closes the
        // screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (surfaceReady) {
                startCamera();
            }
        } else {
            finish();
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        surfaceReady = true;
        // The camera needs both the surface and the permission; whichever arrives last starts it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        surfaceReady = false;
        stopCamera();
    }

    private void startCamera() {
        // Guards against a second open, since onResume, surfaceCreated and the permission result
        // can all call this.
        if (camera != null || finished) {
            return;
        }
        try {
            camera = Camera.open();
            // Camera.open() returns null when the device has no back-facing camera.
            if (camera == null) {
                finish();
                return;
            }
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            // This turns only the on-screen preview to portrait. Preview frames keep the sensor's
            // landscape layout, so decode gets the unrotated width and height.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
            requestFrame();
        } catch (Exception e) {
            stopCamera();
            finish();
        }
    }

    private void stopCamera() {
        if (camera != null) {
            // The callback is cleared before release, so a pending one-shot frame is not delivered
            // to a released camera.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Handles one frame at a time. A new one-shot callback is set only after the previous frame
     * failed to decode, so frames never pile up on the decode thread.
     */
    private void requestFrame() {
        if (camera == null || finished) {
            return;
        }
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(final byte[] data, Camera cam) {
                // decodeHandler is null after onPause; the frame is then dropped.
                if (cam == null || decodeHandler == null) {
                    return;
                }
                // The size is read now, on the camera's callback thread, because the decode runs
                // later on another thread and the camera may be released by then.
                final Camera.Size size = cam.getParameters().getPreviewSize();
                decodeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        final String text = decode(data, size.width, size.height);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (text != null) {
                                    onDecoded(text);
                                } else {
                                    // No code in this frame, so ask for the next one. requestFrame
                                    // returns at once if the camera was stopped meanwhile.
                                    requestFrame();
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    private String decode(byte[] data, int width, int height) {
        int left = 0;
        int top = 0;
        int cropWidth = width;
        int cropHeight = height;
        if (!config.isFullScreenScan) {
            // The middle square is two thirds of the shorter side. For example, 1280x720 gives
            // side 480, left 400 and top 120.
            int side = Math.min(width, height) * 2 / 3;
            left = (width - side) / 2;
            top = (height - side) / 2;
            cropWidth = side;
            cropHeight = side;
        }
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, left, top,
                    cropWidth, cropHeight, false);
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        } catch (ReaderException e) {
            return null;
        } catch (IllegalArgumentException e) {
            return null;
        } finally {
            // Reset runs on every outcome, so state kept by decodeWithState never carries over to
            // the next frame.
            reader.reset();
        }
    }

    private void onDecoded(String text) {
        // A second decoded frame after the first is ignored, so the result is set only once.
        if (finished) {
            return;
        }
        finished = true;
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT, text);
        setResult(RESULT_OK, data);
        finish();
    }
}
