/*
 * Takes a photo with the legacy android.hardware.Camera API, lets the user accept or retake it,
 * and saves it as a downscaled, rotated JPEG whose path goes back to the caller. onCreate reads
 * size limits and a save directory from the intent, builds a file path named by the time, wires
 * the four buttons and hands the preview surface to CameraActivitySurfaceCallback, which opens and
 * releases the shared camera field. The capture button stores the returned JPEG bytes in
 * pictureData. The confirm button then decodes, rotates and compresses them on a worker thread,
 * writes the file, runs a media scan and finishes through finishWithResult. Opening the camera,
 * taking a picture and starting or stopping the preview go through wrappers that first ask a
 * privacy manager.
 */
package com.ctrip.minotro.aphone.ui.gallery;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.Hotel.MinoTro.R;
import com.android.common.app.EbkBaseActivity;
import com.android.common.utils.toast.ToastUtils;
import com.ctrip.minotro.aphone.view.dialog.MyProgressDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Keeps camera, flashMode, displayRotation and pictureData package-private so the surface and
 * autofocus callbacks in this package can read and change them.
 */
public class CameraActivity extends EbkBaseActivity {

    /**
     * Directory to save into; when missing or empty, a DCIM folder under the app's external
     * pictures directory is used.
     */
    public static final String EXTRA_SAVE_PATH = "EXTRA_SAVE_PATH";
    /**
     * Not read from the caller: after a successful save the activity puts the full JPEG path under
     * this key on its own intent, which is returned as result data.
     */
    public static final String EXTRA_OUTPUT_FILE = "EXTRA_OUTPUT_FILE";
    /**
     * Width and height bounds used to choose the decode sample size; each defaults to the screen's
     * pixel size.
     */
    public static final String EXTRA_MAX_WIDTH = "EXTRA_MAX_WIDTH";
    public static final String EXTRA_MAX_HEIGHT = "EXTRA_MAX_HEIGHT";
    /**
     * Byte limit for the encoded JPEG; defaults to four bytes per screen pixel.
     */
    public static final String EXTRA_MAX_SIZE = "EXTRA_MAX_SIZE";
    /**
     * Defaults to true, which hides the flash toggle and uses FLASH_MODE_AUTO.
     */
    public static final String EXTRA_AUTO_FLASH = "EXTRA_AUTO_FLASH";
    /**
     * Passed to every PatchProxy.proxy call in this class; when the proxy reports a call as
     * supported, the method returns at once, with the patch's result where it has one, instead of
     * running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView captureButton;
    private ImageView flashButton;
    private ImageView confirmButton;
    private ImageView cancelButton;
    /**
     * Full path of the JPEG to write, set at the end of onCreate as directory plus the current
     * time in milliseconds plus ".jpg".
     */
    private String outputPath;
    private int maxWidth;
    private int maxHeight;
    private long maxSize;
    /**
     * Toggle state for the manual flash button, starting off; it matters only when auto flash is
     * disabled.
     */
    private boolean flashOn = false;
    /**
     * Read by CameraActivitySurfaceCallback and CameraActivityAutoFocusCallback each time they
     * apply camera parameters, so the user's choice is kept when those callbacks rebuild the
     * parameters.
     */
    String flashMode = Camera.Parameters.FLASH_MODE_OFF;
    /**
     * Opened and released by the surface callback; null before the surface exists, after it is
     * destroyed, or when opening failed.
     */
    Camera camera;
    /**
     * JPEG bytes from the last capture, read by the confirm worker thread; cleared when finishing
     * and when the surface is destroyed.
     */
    byte[] pictureData;
    /**
     * A Surface.ROTATION_* value, set in onCreate and onConfigurationChanged; it picks both the
     * preview orientation and the rotation applied to the saved photo.
     */
    int displayRotation = 0;
    private MyProgressDialog progressDialog;
    /**
     * Created along with the activity, so posted work runs on the main thread even when the save
     * worker thread posts it.
     */
    private final Handler handler = new Handler();

    /**
     * Drops the captured bytes, then posts the dialog dismissal, setResult and finish to the
     * main-thread handler so they are safe to call from the worker thread. The activity's own
     * intent is returned as result data, so EXTRA_OUTPUT_FILE must be put on it before this runs.
     */
    private void finishWithResult(final boolean success){
        if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9911,
                new Class[]{boolean.class}, void.class).isSupported)
            return;
        pictureData = null;
        handler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9935, new Class[0], void.class).isSupported)
                    return;
                // Checked because paths such as back press or the storage check reach here without
                // the confirm button having shown the dialog.
                if (progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                setResult(success?RESULT_OK:RESULT_CANCELED, getIntent());
                finish();
            }
        });
    }

    /**
     * True when external storage is mounted or, failing that, when isStorageRemovable reports
     * false.
     */
    private boolean hasAvailableStorage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9914, new Class[0],
                boolean.class);
        if (result.isSupported)
            return (Boolean) result.result;
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !isStorageRemovable();
    }

    @SuppressLint("NewApi")
    private boolean isStorageRemovable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9915, new Class[0],
                boolean.class);
        if (result.isSupported)
            return (Boolean) result.result;
        // Before API 9 there is no such query, so storage is treated as removable and
        // hasAvailableStorage then depends only on the mounted state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            return Environment.isExternalStorageRemovable();
        }
        return true;
    }

    /**
     * Scans the supported preview sizes in order and keeps the last one whose width or height is
     * at least the largest kept so far; e.g. 1280x720, 1920x1080, 640x480 gives 1920x1080, and an
     * empty list gives 0x0. Only the passed parameters change, so callers must still call
     * Camera.setParameters.
     */
    final void setOptimalPreviewSize(Camera.Parameters parameters){
        if (PatchProxy.proxy(new Object[]{parameters}, this, changeQuickRedirect, false, 9910,
                new Class[]{Camera.Parameters.class}, void.class).isSupported)
            return;
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        int maxWidth = 0;
        int maxHeight = 0;
        for (Camera.Size size:sizes){
            if (size.width >= maxWidth || size.height >= maxHeight){
                maxWidth = size.width;
                maxHeight = size.height;
            }
        }
        parameters.setPreviewSize(maxWidth, maxHeight);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9912, new Class[0], void.class).isSupported)
            return;
        super.onBackPressed();
        // Reports RESULT_CANCELED after the default back handling has run.
        finishWithResult(false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 9913,
                new Class[]{Configuration.class}, void.class).isSupported)
            return;
        super.onConfigurationChanged(newConfig);
        // Keeps displayRotation current so the next surfaceChanged and the next save use the new
        // rotation.
        displayRotation = getWindowManager().getDefaultDisplay().getRotation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9909,
                new Class[]{Bundle.class}, void.class).isSupported)
            return;
        super.onCreate(savedInstanceState);

        // The finish is only posted to the handler, so the rest of onCreate still runs after the
        // toast.
        if(!hasAvailableStorage()){
            ToastUtils.show(this, getString(R.string.no_available_storage_device));
            finishWithResult(false);
        }

        setContentView(R.layout.gallery_camera_activity);

        // This local holds the directory only; the field of the same name gets the full file path
        // at the end.
        String outputPath = getIntent().getStringExtra(EXTRA_SAVE_PATH);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        maxWidth = getIntent().getIntExtra(EXTRA_MAX_WIDTH, metrics.widthPixels);
        maxHeight = getIntent().getIntExtra(EXTRA_MAX_HEIGHT, metrics.heightPixels);
        // The product is computed in int before it widens to long; e.g. 1080x1920 gives 8,294,400
        // bytes.
        maxSize = getIntent().getLongExtra(EXTRA_MAX_SIZE,metrics.widthPixels * 4 * metrics.heightPixels);
        displayRotation = getWindowManager().getDefaultDisplay().getRotation();
        // mkdirs creates any missing parent folders and its result is not checked.
        if (TextUtils.isEmpty(outputPath)){
            outputPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + Environment.DIRECTORY_DCIM;
            new File(outputPath).mkdirs();
        }else {
            File file = new File(outputPath);
            if (!file.exists()){
                new File(outputPath).mkdirs();
            }
        }
        // Adds a trailing separator so the file name joins cleanly, e.g. "/a/b" becomes "/a/b/"
        // plus the millisecond time plus ".jpg".
        outputPath = outputPath.endsWith(File.separator)?outputPath:(outputPath + File.separator);
        this.outputPath = outputPath + System.currentTimeMillis() + ".jpg";
        progressDialog = new MyProgressDialog(this);
        flashButton = (ImageView) findViewById(R.id.iv_flash);
        confirmButton = (ImageView) findViewById(R.id.iv_yes);
        cancelButton = (ImageView) findViewById(R.id.iv_no);
        captureButton = (ImageView) findViewById(R.id.iv_camera);
        SurfaceView preview = (SurfaceView) findViewById(R.id.sv_camera);

        boolean autoFlash = getIntent().getBooleanExtra(EXTRA_AUTO_FLASH,true);
        // With auto flash there is nothing to toggle, so the button is hidden; otherwise flash
        // starts off and the button switches between on and off.
        if (autoFlash) {
            flashButton.setVisibility(View.GONE);
            flashMode = Camera.Parameters.FLASH_MODE_AUTO;
        }
        flashButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9918,
                        new Class[]{View.class}, void.class).isSupported)
                    return;
                // The new mode goes to the open camera at once and into flashMode, so the surface
                // and autofocus callbacks apply it again later.
                flashOn = !flashOn;
                flashMode = flashOn?Camera.Parameters.FLASH_MODE_ON:Camera.Parameters.FLASH_MODE_OFF;
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(flashMode);
                camera.setParameters(parameters);
                // The icon follows the new state so the button shows whether flash is on.
                flashButton.setImageDrawable(getResources().getDrawable(flashOn?R.drawable.btn_camera_flash_on:R.drawable.btn_camera_flash_off));
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9919,
                        new Class[]{View.class}, void.class).isSupported)
                    return;
                // The dialog stays up until finishWithResult dismisses it on the main thread.
                progressDialog.show();
                // Decoding, rotating and compressing run off the UI thread. Success is reported
                // only from the media scan callback; failures are reported from the catch blocks.
                new Thread(){
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9920, new Class[0],
                                void.class).isSupported)
                            return;
                        try {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // This first decode reads only the dimensions, so no full-size bitmap
                            // is allocated before the sample size is known; a null pictureData
                            // throws here and ends in the outer catch.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeByteArray(pictureData, 0, pictureData.length, options);
                            options.inJustDecodeBounds = false;
                            int width = options.outWidth;
                            int height = options.outHeight;
                            // The ratio comes from the side that is over its bound, or from the
                            // longer side when both are; e.g. 4000x3000 against 1080x1920 uses
                            // 4000/1080, about 3.70.
                            if (width > maxWidth || height > maxHeight) {
                                double size = 0;
                                if (width > maxWidth) {
                                    if (height > maxHeight) {
                                        if (width > height) {
                                            size = (double) width / (double) maxWidth;
                                        } else {
                                            size = (double) height / (double) maxHeight;
                                        }
                                    } else {
                                        size = (double) width / (double) maxWidth;
                                    }
                                } else {
                                    size = (double) height / (double) maxHeight;
                                }
                                // Rounds the ratio up to a power of two: 3.70 has log2 about 1.89,
                                // its ceiling is 2, so inSampleSize is 4 and the decode comes out
                                // at 1000x750.
                                options.inSampleSize = (int) Math.pow(2, Math.ceil(Math.log(size) / Math.log(2)));
                            }
                            Bitmap source = BitmapFactory.decodeByteArray(pictureData, 0, pictureData.length, options);
                            float phi = 0;
                            // Uses the same mapping as surfaceChanged applies to the preview:
                            // ROTATION_0 gives 90, ROTATION_180 gives 270, ROTATION_270 gives 180,
                            // and ROTATION_90 takes the default 0.
                            switch (displayRotation) {
                                case Surface.ROTATION_0:
                                    phi = 90;
                                    break;
                                case Surface.ROTATION_180:
                                    phi = 270;
                                    break;
                                case Surface.ROTATION_270:
                                    phi = 180;
                                    break;
                                default:
                                    break;
                            }
                            Matrix matrix = new Matrix();
                            matrix.reset();
                            matrix.postRotate(phi);
                            // The filter flag smooths the rotated copy; source stays alive until
                            // both bitmaps are recycled below.
                            Bitmap bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
                            ByteArrayOutputStream os = new ByteArrayOutputStream();
                            //压缩质量
                            int quality = 100;
                            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
                            // A first encode at 100 is kept if it already fits. Otherwise each
                            // pass re-encodes at the current quality and then lowers it by 10,
                            // until the byte count is at most maxSize.
                            while (os.toByteArray().length > maxSize){
                                os.reset();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
                                quality-=10;
                            }
                            try {
                                // A write failure posts a cancel result, but the code still goes
                                // on through recycling, the extra and the scan below.
                                os.writeTo(new FileOutputStream(CameraActivity.this.outputPath));
                            } catch (Exception e) {
                                e.printStackTrace();
                                finishWithResult(false);
                            } finally {
                                try {
                                    os.flush();
                                    os.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    finishWithResult(false);
                                }
                            }
                            // Both bitmaps are freed at once because only the encoded bytes are
                            // needed from here on.
                            if (!bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                            if (!source.isRecycled()) {
                                source.recycle();
                            }
                            // The path goes on the activity's own intent, which finishWithResult
                            // hands to setResult.
                            getIntent().putExtra(EXTRA_OUTPUT_FILE,CameraActivity.this.outputPath);

                            // The scan is given the parent directory with type image/jpg, and only
                            // its completion callback reports success.
                            MediaScannerConnection.scanFile(CameraActivity.this, new String[]{new File(CameraActivity.this.outputPath).getParent()}, new String[]{"image/jpg"},
                                    new MediaScannerConnection.OnScanCompletedListener() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void onScanCompleted(String path, Uri uri) {
                                            if (PatchProxy.proxy(new Object[]{path, uri}, this, changeQuickRedirect, false, 9921,
                                                    new Class[]{String.class, Uri.class}, void.class).isSupported)
                                                return;
                                            finishWithResult(true);
                                        }
                                    });
                        } catch (Exception e) {
                            Logger.d(e);
                            // Any decode, rotate or compress failure, including a null bitmap, is
                            // logged and reported as a cancel.
                            finishWithResult(false);
                        }

                    }
                }.start();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9922,
                        new Class[]{View.class}, void.class).isSupported)
                    return;
                //重新启动预览
                CameraActivityRetakeBoostWeave.startPreview(camera);
                confirmButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                captureButton.setVisibility(View.VISIBLE);
            }
        });

        captureButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9924,
                        new Class[]{View.class}, void.class).isSupported)
                    return;
                // camera is null before the surface is created, after it is destroyed, or when
                // opening failed, and taps are ignored then.
                if (camera == null){
                    return;
                }
                try {
                    // Only the JPEG callback is given, with no shutter or raw callback. If the
                    // privacy check skips the call, no callback comes and the buttons stay as they
                    // are.
                    CameraActivityCaptureBoostWeave.takePicture(camera, null, null, new Camera.PictureCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onPictureTaken(byte[] bytes, Camera camera) {
                            if (PatchProxy.proxy(new Object[]{bytes, camera}, this, changeQuickRedirect, false, 9925,
                                    new Class[]{byte[].class, Camera.class}, void.class).isSupported)
                                return;
                            // Swaps to the confirm and retake buttons; confirm reads the bytes
                            // stored just below.
                            confirmButton.setVisibility(View.VISIBLE);
                            cancelButton.setVisibility(View.VISIBLE);
                            captureButton.setVisibility(View.GONE);
                            pictureData = bytes;
                            // Locks the screen to its orientation at capture time, so
                            // displayRotation keeps the value the confirm step uses to rotate the
                            // image.
                            switch (displayRotation) {
                                case Surface.ROTATION_0:
                                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                    break;
                                case Surface.ROTATION_270:
                                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                                    break;
                                case Surface.ROTATION_180:
                                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                                    break;
                                case Surface.ROTATION_90:
                                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                    break;
                            }
                        }
                    });
                }catch (Exception e){
                    Logger.d(e);
                }
            }
        });
        preview.setFocusable(true);
        preview.setFocusableInTouchMode(true);
        SurfaceHolder holder = preview.getHolder();
        // Before API 11 a camera preview surface must be set to push buffers; later versions do
        // this themselves.
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB){
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        // The surface callback owns the camera: it opens it and starts the preview when the
        // surface is created, and releases it when the surface is destroyed.
        holder.addCallback(new CameraActivitySurfaceCallback(this));
    }
}
