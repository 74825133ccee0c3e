/*
 * Runs a camera preview through OpenGL ES 2.0 as a GLSurfaceView renderer, optionally passes each
 * frame through an effects engine filter, and saves a frame on request. The camera writes into an
 * external OES texture through a SurfaceTexture, and each frame-available callback requests a
 * render. onDrawFrame then pre-processes that texture, applies the filter when enabled, and draws
 * the resulting texture. Methods called from the UI, such as changePreviewSize, switchCamera and
 * onStop, set flags and queue GL work onto the render thread. While the camera is rebuilt,
 * mCameraChanging keeps onDrawFrame from drawing. Saved frames are read back as RGBA and handed to
 * the Handler given to setHandler.
 */
package ctrip.business.pic.album.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.SensorEvent;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.softsugar.stmobile.engine.STEffectsEngine;
import com.softsugar.stmobile.engine.STRenderMode;
import com.softsugar.stmobile.engine.STTextureFormat;
import com.softsugar.stmobile.engine.glutils.STEffectsInput;
import com.softsugar.stmobile.engine.glutils.STEffectsOutput;
import com.softsugar.stmobile.model.STEffectTexture;

import ctrip.base.ui.imageeditor.externalapi.ImageEditorLogApiProvider;
import ctrip.business.pic.album.filter.STLicenseUtils;
import ctrip.business.pic.album.camera.CameraPhotoUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * GL work runs on the GLSurfaceView render thread. The public controls run on the caller's thread
 * and hand GL work over with queueEvent.
 */
public class CameraDisplayDoubleInput
        implements GLSurfaceView.Renderer {
    /**
     * Most methods first ask PatchProxy, through this field, whether a replacement is supported.
     * When it is, the method returns at once, or returns the proxy's result, and skips its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int MESSAGE_ADD_SUB_MODEL = 1001;
    private static final int MESSAGE_REMOVE_SUB_MODEL = 1002;
    /**
     * Message what value for a frame read back after filtering. obj holds the RGBA ByteBuffer, and
     * the data bundle holds imageWidth and imageHeight.
     */
    public static final int MSG_SAVING_IMG = 10001;
    /**
     * Message what value sent after the unfiltered frame is written to a JPEG. The data bundle
     * holds originalImagePath.
     */
    public static final int MSG_SAVED_ORIGINAL_IMG = 10002;
    private String TAG = CameraDisplayDoubleInput.class.getSimpleName();
    private boolean DEBUG = false;

    /**
     * Called on the render thread, first after the camera is set up in onSurfaceCreated and again
     * after changePreviewSize. It receives the preview key and the resulting image width and
     * height.
     */
    public interface ChangePreviewSizeListener {
        void onChangePreviewSize(String previewSize, int imageWidth, int imageHeight);
    }

    /**
     * Id of the external OES texture the camera writes into. -1 means none exists, and setUpCamera
     * then creates one.
     */
    protected int mTextureId = -1;
    private SurfaceTexture mSurfaceTexture;
    private FloatBuffer mTextureBuffer;
    /**
     * Strength last pushed to the engine. onDrawFrame compares it with mFilterStrength, which
     * setFilterStrength writes, and pushes only when they differ.
     */
    private float mCurrentFilterStrength = 0.65f;
    private float mFilterStrength = 0.65f;
    private STEffectsEngine mSTEffectsEngine;
    private int mCameraID = Camera.CameraInfo.CAMERA_FACING_BACK;
    private Context mContext;
    private boolean mCameraChanging = false;
    private String mCurrentPreview = null;
    /**
     * Sizes keyed by preview name, as returned by the camera proxy. setUpCamera looks up
     * mCurrentPreview here and falls back to the PREVIEW_FULL key.
     */
    private Map<String, Camera.Size> mSupportedPreviewSizes;
    private boolean mSetPreViewSizeSucceed = false;
    private boolean mIsChangingPreviewSize = false;
    /**
     * Single-element texture id array. onDrawFrame creates it lazily at image size, and
     * deleteInternalTextures sets it back to null so the next frame rebuilds it.
     */
    private int[] mBeautifyTextureId;
    /**
     * Texture returned by pre-processing, before any filter. It is kept so the unfiltered frame
     * can be saved when isReturnOriginImage is set.
     */
    private int originalTextureId;
    private int[] mTextureOutId;
    private STGLRender mGLRender;
    /**
     * Image size in portrait order: setUpCamera stores the camera size's width as the height and
     * its height as the width.
     */
    private int mImageWidth;
    private int mImageHeight;
    private int mSurfaceWidth;
    private int mSurfaceHeight;
    private GLSurfaceView mGlSurfaceView;
    private ChangePreviewSizeListener mListener;
    private String mFilterStyle;
    private boolean mShowOriginal = false;
    private boolean mNeedFilter = false;
    /**
     * Style last pushed to the engine. Null makes the next filtered frame push mFilterStyle again.
     */
    private String mCurrentFilterStyle;
    private boolean mNeedSave = false;
    /**
     * Set after the first filter failure, so onDrawFrame logs the error only once per instance.
     */
    private boolean hasOnDrawFrameFilterError;

    public CameraProxy mCameraProxy;
    private boolean mIsPaused = false;

    private Object mImageDataLock = new Object();
    private byte[] mImageData;

    private long mStartTime;
    private float mFps;
    private long mRotateCost = 0;
    private long mObjectCost = 0;
    private long mFaceAttributeCost = 0;
    private int mFrameCount = 0;

    private int mCount = 0;
    private long mCurrentTime = 0;
    private boolean mIsFirstCount = true;
    private int mFrameCost = 0;
    private int mCustomEvent = 0;
    private TreeMap<Integer, String> mCurrentStickerMaps = new TreeMap<>();
    private boolean isReturnOriginImage = false;

    private String originalImagePath;
    private Handler mHandler;
    private SensorEvent mSensorEvent;
    private ByteBuffer mRGBABuffer;

    /**
     * Sets GL ES 2.0 with this renderer in RENDERMODE_WHEN_DIRTY, so a frame is drawn only when
     * mOnFrameAvailableListener requests one after the camera delivers an image. The camera itself
     * is opened in onResume.
     */
    public CameraDisplayDoubleInput(Context context, ChangePreviewSizeListener changePreviewSizeListener, GLSurfaceView glSurfaceView, String currentPreview, boolean isReturnOriginImage) {
        mCameraProxy = new CameraProxy(context);
        mGlSurfaceView = glSurfaceView;
        mListener = changePreviewSizeListener;
        mContext = context;
        mCurrentPreview = currentPreview;
        this.isReturnOriginImage = isReturnOriginImage;

        mGlSurfaceView.setEGLContextClientVersion(2);
        mGlSurfaceView.setRenderer(this);

        mGlSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        // Direct buffer in native order holding the unrotated texture coordinates at 4 bytes per
        // float. Its position is rewound to 0 so reads start at the first coordinate.
        float[] textureCords = TextureRotationUtil.TEXTURE_NO_ROTATION;
        mTextureBuffer = ByteBuffer.allocateDirect(textureCords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        mTextureBuffer.put(textureCords).position(0);
        mGLRender = new STGLRender();
    }

    /**
     * Records the surface size, sets the viewport to cover it, and has the renderer recompute
     * vertices that fit the image into the surface. mImageWidth and mImageHeight therefore need to
     * be set by setUpCamera first.
     */
    private void adjustViewPort(int width, int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height)}, this,
                changeQuickRedirect, false, 39941, new Class[]{Integer.TYPE, Integer.TYPE}).isSupported) {
            return;
        }
        this.mSurfaceHeight = height;
        this.mSurfaceWidth = width;
        GLES20.glViewport(0, 0, width, height);
        mGLRender.calculateVertexBuffer(mSurfaceWidth, mSurfaceHeight, mImageWidth, mImageHeight);
    }

    public void setSensorEvent(SensorEvent sensorEvent) {
        mSensorEvent = sensorEvent;
    }

    /**
     * Frees the camera OES texture and its SurfaceTexture and resets mTextureId to -1, so the next
     * setUpCamera creates both afresh. Its GL calls run on the render thread through the queued
     * callers.
     */
    private void deleteCameraPreviewTexture() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39951,
                new Class[0]).isSupported) {
            return;
        }
        if (mTextureId != -1) {
            int[] textures = new int[1];
            textures[0] = mTextureId;
            GLES20.glDeleteTextures(1, textures, 0);
        }
        mTextureId = -1;
        if (mSurfaceTexture != null) {
            try {
                mSurfaceTexture.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mSurfaceTexture = null;
        }
    }

    /**
     * Deletes the three lazily made 2D textures and nulls each array. onDrawFrame then recreates
     * them at the current image size.
     */
    private void deleteInternalTextures() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39952,
                new Class[0]).isSupported) {
            return;
        }
        if (mBeautifyTextureId != null) {
            GLES20.glDeleteTextures(1, mBeautifyTextureId, 0);
            mBeautifyTextureId = null;
        }
        if (mTextureOutId != null) {
            GLES20.glDeleteTextures(1, mTextureOutId, 0);
            mTextureOutId = null;
        }
        if (mFilterTextureOutId != null) {
            GLES20.glDeleteTextures(1, mFilterTextureOutId, 0);
            mFilterTextureOutId = null;
        }
    }

    /**
     * Creates the effects engine once, and only when the license check passes. Any throwable is
     * logged, and the engine may stay null; onDrawFrame then draws frames unfiltered.
     */
    private void initFilter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39938, new Class[0]).isSupported) {
            return;
        }
        if (mSTEffectsEngine == null) {
            try {
                if (STLicenseUtils.checkLicense(mContext)) {
                    mSTEffectsEngine = new STEffectsEngine();
                    int ret = mSTEffectsEngine.init(mContext, STRenderMode.PREVIEW.getMode());
                    LogUtil.i(TAG, "STEffectsEngine init result: " + ret);
                }
            } catch (Throwable e) {
                e.printStackTrace();
                logFilterError("initFilter", e);
            }
        }
    }

    /**
     * Reports a filter failure as a dev trace with the source method, the throwable text and its
     * stack trace. A null throwable gives empty strings for both.
     */
    private static void logFilterError(String from, Throwable e) {
        if (PatchProxy.proxy(new Object[]{from, e}, null, changeQuickRedirect, true, 39939,
                new Class[]{String.class, Throwable.class}).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("component", "camera");
        map.put("Throwable", e != null ? e.toString() : "");
        map.put("ThrowableStackTrace", e != null ? ThreadUtils.getStackTraceString(e.getStackTrace()) : "");
        map.put("errorFrom", from);
        ImageEditorLogApiProvider.logDevTrace("o_bbz_filter_error", map);
    }

    /**
     * Runs on the render thread when the surface is created. It waits for the camera, sets up the
     * preview texture, creates the engine and tells the listener the image size.
     */
    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        if (PatchProxy.proxy(new Object[]{gl10, eglConfig}, this, changeQuickRedirect, false, 39937, new Class[]{GL10.class, EGLConfig.class}).isSupported) {
            return;
        }
        LogUtil.i("tianshuguang", "onSurfaceCreated");
        if (mIsPaused) {
            return;
        }

        GLES20.glEnable(GL10.GL_DITHER);
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glEnable(GL10.GL_DEPTH_TEST);

        // Polls every 10 ms until the camera opened by onResume is ready, blocking the render
        // thread meanwhile. If opening failed, it returns without setting up the camera or the
        // engine.
        while (!mCameraProxy.isCameraOpen()) {
            if (mCameraProxy.cameraOpenFailed()) {
                return;
            }
            try {
                Thread.sleep(10L, 0);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (mCameraProxy.getCamera() != null) {
            setUpCamera();
        }

        initFilter();

        if (mListener != null) {
            mListener.onChangePreviewSize(mCurrentPreview, mImageWidth, mImageHeight);
        }
    }

    /**
     * Applies the new surface size to the viewport and vertex buffers. It then initializes the
     * renderer at the image size chosen in setUpCamera.
     */
    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        if (PatchProxy.proxy(new Object[]{gl10, new Integer(width), new Integer(height)}, this,
                changeQuickRedirect, false, 39940, new Class[]{GL10.class, Integer.TYPE,
                        Integer.TYPE}).isSupported) {
            return;
        }
        LogUtil.i(this.TAG, "onSurfaceChanged");
        if (mIsPaused) {
            return;
        }

        adjustViewPort(width, height);
        mGLRender.init(mImageWidth, mImageHeight);
        mStartTime = System.currentTimeMillis();
    }

    /**
     * Per-frame path: latch the camera image, pre-process it, optionally run the engine filter
     * into mFilterTextureOutId, save if asked, update the fps count, and draw the chosen texture.
     */
    @Override
    public void onDrawFrame(GL10 gl10) {
        if (PatchProxy.proxy(new Object[]{gl10}, this, changeQuickRedirect, false, 39942, new Class[]{GL10.class}).isSupported) {
            return;
        }
        if (mCameraChanging)
            return;
        if (mCameraProxy.getCamera() == null)
            return;
        LogUtil.i(TAG, "onDrawFrame");
        // RGBA size at 4 bytes per pixel, e.g. 720 x 1280 x 4 = 3,686,400 bytes. The buffer is
        // allocated once and dropped by changePreviewSize, so the next frame sizes it anew.
        int buffersize = mImageHeight * mImageWidth * 4;
        if (mRGBABuffer == null) {
            mRGBABuffer = ByteBuffer.allocate(buffersize);
        }

        if (mBeautifyTextureId == null) {
            mBeautifyTextureId = new int[1];
            GlUtil.initEffectTexture(mImageWidth, mImageHeight, mBeautifyTextureId, GLES20.GL_TEXTURE_2D);
        }

        if (mTextureOutId == null) {
            mTextureOutId = new int[1];
            GlUtil.initEffectTexture(mImageWidth, mImageHeight, mTextureOutId, GLES20.GL_TEXTURE_2D);
        }
        // Nothing is cleared or drawn while there is no SurfaceTexture or the display is paused.
        if (mSurfaceTexture != null && !mIsPaused) {
            try {
                // Latches the newest camera image into mTextureId. A failure is printed and the
                // frame continues.
                mSurfaceTexture.updateTexImage();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mStartTime = System.currentTimeMillis();

            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            mRGBABuffer.rewind();
            long startTime = System.currentTimeMillis();
            // The returned texture is the default frame to draw and save. It is replaced only when
            // the filter succeeds.
            int oesTexture = mGLRender.preProcess(mTextureId, null);
            originalTextureId = oesTexture;
            LogUtil.i(TAG, "preprocess cost time: %d" + (System.currentTimeMillis() - startTime));
            if (!mShowOriginal) {  // 展示原图，切换滤镜，或切换相机引起的，不添加特效
                // A camera switch can begin on another thread during this frame; returning here
                // skips drawing and saving for that frame.
                if (mCameraChanging)  // 正在切换相机
                    return;
                try {
                    // Filtering needs both enableFilter(true) and an engine created by initFilter.
                    if (mNeedFilter && mSTEffectsEngine != null) {
                        mSTEffectsEngine.setShowOrigin(mShowOriginal);
                        if (mFilterStyle != null) {
                            // Pushes the style only when it differs from the last one pushed, so
                            // the engine is not given the same style every frame.
                            if (mCurrentFilterStyle == null || !mCurrentFilterStyle.equals(mFilterStyle)) {
                                mCurrentFilterStyle = mFilterStyle;
                                mSTEffectsEngine.setBeauty(501, mCurrentFilterStyle);
                            }
                        }
                        if (mCurrentFilterStyle != null) {
                            if (mCurrentFilterStrength != mFilterStrength) {
                                mCurrentFilterStrength = mFilterStrength;
                                mSTEffectsEngine.setBeautyStrength(501, mCurrentFilterStrength);
                            }
                        }
                        startTime = System.currentTimeMillis();

                        // The engine reads the raw OES camera texture, not the pre-processed one.
                        // It also gets the camera orientation and whether the front camera is
                        // active.
                        STEffectTexture inputTexture = new STEffectTexture(mTextureId, mImageHeight, mImageWidth, STTextureFormat.FORMAT_TEXTURE_OES.getFormat());
                        STEffectsInput effectInput = new STEffectsInput(inputTexture, null, mCameraProxy.getOrientation(), mCameraProxy.getOrientation(), mCameraID == Camera.CameraInfo.CAMERA_FACING_FRONT, false, 0);
                        if (mFilterTextureOutId == null) {
                            mFilterTextureOutId = new int[1];
                            GlUtil.initEffectTexture(mImageWidth, mImageHeight, mFilterTextureOutId, GLES20.GL_TEXTURE_2D);
                        }
                        STEffectsOutput effectOutput = new STEffectsOutput(mFilterTextureOutId[0], null, null);
                        int result = mSTEffectsEngine.processTexture(effectInput, effectOutput);
                        LogUtil.i(TAG, "filter cost time: " + (System.currentTimeMillis() - startTime) + "ms");
                        // A result of 0 means success, and the engine's output texture replaces
                        // the frame. Any other result keeps the unfiltered frame and is logged
                        // once.
                        if (result == 0) {
                            oesTexture = effectOutput.getTextureId();
                        } else {
                            if (!hasOnDrawFrameFilterError) {
                                hasOnDrawFrameFilterError = true;
                                logFilterError("onDrawFrame", new Exception("result fail"));
                            }
                        }
                    }
                } catch (Throwable e) {
                    // Any throwable from the engine leaves the unfiltered frame in place, so the
                    // preview keeps running.
                    e.printStackTrace();
                    if (!hasOnDrawFrameFilterError) {
                        hasOnDrawFrameFilterError = true;
                        logFilterError("onDrawFrame", e);
                    }
                }

            }

            // A request set by setSaveImage is served on the next drawn frame and then cleared.
            // With isReturnOriginImage, the unfiltered frame is written to a JPEG first; the drawn
            // frame is then read back and posted.
            if (mNeedSave) {
                LogUtil.i(TAG, "preprocess cost time: %d" + System.currentTimeMillis());
                if(isReturnOriginImage){
                    onPictureSaved(originalTextureId);
                }
                savePicture(oesTexture);
                mNeedSave = false;
            }

            // Frame cost in ms: time since mStartTime, plus the rotate and object costs, plus a
            // twentieth of the face attribute cost.
            mFrameCost = (int) (System.currentTimeMillis() - mStartTime + mRotateCost + mObjectCost + (mFaceAttributeCost / 20));
            long currentTime = System.currentTimeMillis();
            mCount++;
            // Fps is measured over windows of at least one second. For example, 45 frames counted
            // in 1500 ms gives 1000 x 45 / 1500 = 30. The first frame only starts the window.
            if (mIsFirstCount) {
                mCurrentTime = currentTime;
                mIsFirstCount = false;
            } else if (currentTime - mCurrentTime >= 1000) {
                mFps = 1000.0f * (mCount * 1.0f / (currentTime - mCurrentTime));
                mCurrentTime = currentTime;
                mCount = 0;
            }
            LogUtil.i(TAG, "render fps: %f" + mFps);

            // Draws the chosen texture, filtered or not, over the whole surface.
            GLES20.glViewport(0, 0, mSurfaceWidth, mSurfaceHeight);
            mGLRender.onDrawFrame(oesTexture);
        }
    }

    /**
     * Reads the given texture back into an image-sized RGBA buffer, copies it into an ARGB_8888
     * bitmap, and writes it through saveToLocal. Nothing is written when either image dimension is
     * 0 or less.
     */
    private void onPictureSaved(int textureId) {
        if (PatchProxy.proxy(new Object[]{new Integer(textureId)}, this,
                changeQuickRedirect, false, 39944, new Class[]{Integer.TYPE}).isSupported) {
            return;
        }

        LogUtil.i(TAG, "onPictureSaved time: %d" + System.currentTimeMillis());
        ByteBuffer buffer = ByteBuffer.allocate(mImageHeight * mImageWidth * 4);
        mGLRender.saveTextureToFrameBuffer(textureId, buffer);
        buffer.position(0);
        if (mImageWidth >0 && mImageHeight >0) {
            Bitmap bitmap = Bitmap.createBitmap(mImageWidth, mImageHeight, Bitmap.Config.ARGB_8888);
            buffer.position(0);
            bitmap.copyPixelsFromBuffer(buffer);
            saveToLocal(bitmap);
            bitmap.recycle();
        }
    }

    /**
     * Reads the texture back into a new RGBA buffer and hands it to mHandler as MSG_SAVING_IMG.
     * Encoding then happens on the thread of that handler's looper, not here.
     */
    private void savePicture(int textureId) {
        if (PatchProxy.proxy(new Object[]{new Integer(textureId)}, this,
                changeQuickRedirect, false, 39943, new Class[]{Integer.TYPE}).isSupported) {
            return;
        }
        ByteBuffer buffer = ByteBuffer.allocate(mImageHeight * mImageWidth * 4);
        mGLRender.saveTextureToFrameBuffer(textureId, buffer);
        buffer.position(0);
        Message msg = Message.obtain(mHandler);
        msg.what = MSG_SAVING_IMG;
        msg.obj = buffer;
        Bundle bundle = new Bundle();
        bundle.putInt("imageWidth", mImageWidth);
        bundle.putInt("imageHeight", mImageHeight);
        msg.setData(bundle);
        msg.sendToTarget();
    }

    /**
     * Output texture for the engine filter. It is created on the first filtered frame and freed by
     * deleteInternalTextures.
     */
    private int[] mFilterTextureOutId;

    /**
     * Writes the bitmap as a JPEG at quality 100 to a new private image path, recycling it in the
     * finally block once the stream was opened. A failed compress throws and is printed. When a
     * handler is set, the path is posted as MSG_SAVED_ORIGINAL_IMG even if the file was not
     * created or written.
     */
    private void saveToLocal(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this,
                changeQuickRedirect, false, 39945, new Class[]{Bitmap.class}).isSupported) {
            return;
        }
        File imageFile = new File(CameraPhotoUtil.createNewPrivateImagePath());
        String path = imageFile.getAbsolutePath();
        if (bitmap != null) {
            try {
                if (imageFile.createNewFile()) {
                    OutputStream outputStream = null;
                    BufferedOutputStream bos = null;
                    try {
                        bos = new BufferedOutputStream(new FileOutputStream(imageFile));
                        outputStream = bos;
                        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                            throw new IOException();
                        }
                    } finally {
                        if (outputStream != null) {
                            try {
                                bitmap.recycle();
                                outputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (mHandler != null) {
            originalImagePath = path;
            Message msg = Message.obtain(mHandler);
            msg.what = MSG_SAVED_ORIGINAL_IMG;
            Bundle bundle = new Bundle();
            bundle.putString("originalImagePath", originalImagePath);
            msg.setData(bundle);
            msg.sendToTarget();
        }
    }

    /**
     * Clears the sticker map and releases the camera. GL resources are freed by the task onStop
     * queues, not here.
     */
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39949,
                new Class[0]).isSupported) {
            return;
        }
        if (mCurrentStickerMaps != null) {
            mCurrentStickerMaps.clear();
            mCurrentStickerMaps = null;
        }

        mCameraProxy.releaseCamera();
    }

    /**
     * Opens the camera if none is open, forcing the back camera on single-camera devices. It then
     * clears the pause flag and resumes the view, so the surface callbacks rebuild GL state on the
     * render thread.
     */
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39947,
                new Class[0]).isSupported) {
            return;
        }
        LogUtil.i(TAG, "onResume");

        if (mCameraProxy.getCamera() == null) {
            if (mCameraProxy.getNumberOfCameras() == 1) {
                mCameraID = Camera.CameraInfo.CAMERA_FACING_BACK;
            }
            mCameraProxy.openCamera(mCameraID, mCurrentPreview, null);
            mSupportedPreviewSizes = mCameraProxy.getUserAbleSize();
        }
        /* 初始化 */
        mIsPaused = false;
        mSetPreViewSizeSucceed = false;
        // A fresh renderer replaces the one whose framebuffers onStop destroyed. onSurfaceChanged
        // initializes it again.
        mGLRender = new STGLRender();

        mGlSurfaceView.onResume();
        mGlSurfaceView.forceLayout();
    }

    /**
     * Marks the display paused so frames stop drawing, stops the camera, queues GL cleanup, and
     * then pauses the view.
     */
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39948,
                new Class[0]).isSupported) {
            return;
        }
        LogUtil.i(TAG, "onStop");
        mSetPreViewSizeSucceed = false;
        mIsPaused = true;
        mImageData = null;

        mCameraProxy.onStop();
        // Textures, the SurfaceTexture and the engine are freed inside a queued task because these
        // GL calls belong on the render thread, where the context is current.
        mGlSurfaceView.queueEvent(() -> {
            if (PatchProxy.proxy(new Object[0], this,
                    changeQuickRedirect, false, 39957, new Class[0]).isSupported) {
                return;
            }
            deleteTextures();
            if (mSurfaceTexture != null) {
                mSurfaceTexture.release();
                mSurfaceTexture = null;
            }

            try {
                if (mSTEffectsEngine != null) {
                    mSTEffectsEngine.release();
                    mSTEffectsEngine = null;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            if (mGLRender != null) {
                mGLRender.destroyFrameBuffers();
            }

        });

        if (mGlSurfaceView != null) {
            mGlSurfaceView.onPause();
        }

        // The engine is released in onStop, so clearing these makes the style and strength get
        // pushed again to the next engine.
        mCurrentFilterStyle = null;
        mCurrentFilterStrength = Float.NaN;
    }

    /**
     * Runs on the render thread. It keeps mCameraChanging true while it creates any missing OES
     * texture and SurfaceTexture, picks the preview size and starts the preview, so frames in
     * between are skipped.
     */
    private void setUpCamera() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39946,
                new Class[0]).isSupported) {
            return;
        }
        mCameraChanging = true;
        if (mTextureId == -1)
            mTextureId = OpenGLUtils.getExternalOESTextureID();
        if (mSurfaceTexture == null) {
            mSurfaceTexture = new SurfaceTexture(mTextureId);
            mSurfaceTexture.setOnFrameAvailableListener(mOnFrameAvailableListener);
        }
        Camera.Size previewSize = null;
        // Width and height are swapped: a 1280 x 720 preview size gives mImageWidth 720 and
        // mImageHeight 1280. An unknown key falls back to PREVIEW_FULL and is logged.
        if (mCurrentPreview != null && mSupportedPreviewSizes != null) {
            previewSize = mSupportedPreviewSizes.get(mCurrentPreview);
            if (previewSize == null) {
                previewSize = mSupportedPreviewSizes.get("PREVIEW_FULL");
                UBTLogUtil.logDevTrace("e_supported_p_sizes_empty", new HashMap<String, Object>());
            }
            if (previewSize != null) {
                mImageHeight = previewSize.width;
                mImageWidth = previewSize.height;
                mCameraProxy.resetPreviewSize(mImageHeight, mImageWidth);
            }
        }

        // If no size was found, a 720 x 1280 image is assumed and the case is logged with error 2.
        if (previewSize == null) {
            mImageHeight = 1280;
            mImageWidth = 720;
            Map<String, Object> errorMap = new HashMap<>();
            errorMap.put("error", 2);
            UBTLogUtil.logDevTrace("e_supported_p_sizes_empty", errorMap);
        }

        boolean flipHorizontal = mCameraProxy.isFlipHorizontal();
        boolean flipVertical = mCameraProxy.isFlipVertical();
        // Texture coordinates are set from the camera orientation and its flip flags.
        mGLRender.adjustTextureBuffer(mCameraProxy.getOrientation(), flipVertical, flipHorizontal);
        // When paused, the preview is not started, and mCameraChanging stays true until a later
        // setUpCamera completes.
        if (mIsPaused)
            return;
        mCameraProxy.startPreview(mSurfaceTexture, null);
        mCameraChanging = false;
    }

    /**
     * Each camera frame only requests a render. The texture update itself happens in onDrawFrame
     * on the render thread.
     */
    protected SurfaceTexture.OnFrameAvailableListener mOnFrameAvailableListener =
            new SurfaceTexture.OnFrameAvailableListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                    if (PatchProxy.proxy(new Object[]{surfaceTexture}, this,
                            changeQuickRedirect, false, 39958, new Class[]{SurfaceTexture.class}).isSupported) {
                        return;
                    }
                    mGlSurfaceView.requestRender();
                }
            };

    /**
     * Ignored when there is no camera, while a change is already running, or while paused.
     * Otherwise it stops the preview on the calling thread. On the render thread it then frees
     * textures, reruns setUpCamera with the new key, rebuilds the renderer buffers and vertices,
     * and notifies the listener before clearing the change flags.
     */
    public void changePreviewSize(String previewSize) {
        if (PatchProxy.proxy(new Object[]{previewSize}, this, changeQuickRedirect, false, 39954,
                new Class[]{String.class}).isSupported) {
            return;
        }
        if (mCameraProxy.getCamera() == null || mCameraChanging || mIsPaused)
            return;

        mCurrentPreview = previewSize;
        mSetPreViewSizeSucceed = false;
        mIsChangingPreviewSize = true;
        mCameraChanging = true;
        mCameraProxy.stopPreview();

        mGlSurfaceView.queueEvent(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this,
                        changeQuickRedirect, false, 39960, new Class[0]).isSupported) {
                    return;
                }
                // Dropping the RGBA buffer makes onDrawFrame allocate one sized for the new image
                // dimensions.
                if (mRGBABuffer != null) {
                    mRGBABuffer.clear();
                }
                mRGBABuffer = null;
                deleteTextures();
                if (mCameraProxy.getCamera() != null) {
                    setUpCamera();
                }
                mGLRender.init(mImageWidth, mImageHeight);

                if (DEBUG) {
                    mGLRender.initDrawPoints();
                }
                mGLRender.calculateVertexBuffer(mSurfaceWidth, mSurfaceHeight, mImageWidth, mImageHeight);
                if (mListener != null) {
                    mListener.onChangePreviewSize(previewSize, mImageWidth, mImageHeight);
                }
                mCameraChanging = false;
                mIsChangingPreviewSize = false;
                LogUtil.d(TAG, "exit  change Preview size queue event");
            }
        });

    }

    /**
     * 清除所有纹理
     */
    public void deleteTextures() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39950,
                new Class[0]).isSupported) {
            return;
        }
        LogUtil.i(TAG, "delete textures");
        deleteCameraPreviewTexture();
        deleteInternalTextures();
    }

    /**
     * Sets the flash only when a camera is open; otherwise the call has no effect.
     */
    public void setFlashMode(CameraProxy.FlashMode flashMode) {
        if (PatchProxy.proxy(new Object[]{flashMode}, this, changeQuickRedirect, false, 39936,
                new Class[]{CameraProxy.FlashMode.class}).isSupported) {
            return;
        }

        LogUtil.e("tianshuguang1", "flashMode==" + flashMode);
        if (mCameraProxy.getCamera() != null) {
            mCameraProxy.setFlashMode(flashMode);
        }
    }

    /**
     * Reports AUTO when no camera is open.
     */
    public CameraProxy.FlashMode getFlashMode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39935,
                new Class[0]);
        if (proxyResult.isSupported) {
            return (CameraProxy.FlashMode) proxyResult.result;
        }
        if (mCameraProxy.getCamera() != null) {
            return mCameraProxy.getFlashMode();
        }
        return CameraProxy.FlashMode.AUTO;
    }

    public void onFocus(Point point, Camera.AutoFocusCallback callback) {
        if (PatchProxy.proxy(new Object[]{point, callback}, this,
                changeQuickRedirect, false, 39955, new Class[]{Point.class, Camera.AutoFocusCallback.class}).isSupported) {
            return;
        }

        mCameraProxy.onFocus(point, callback);
    }

    /**
     * Does nothing on single-camera devices or during another change. The new id 1 - mCameraID
     * toggles between the back (0) and front (1) facing ids, and a failed open clears the change
     * flag at once. Otherwise the render thread frees textures, sets up the new camera, and only
     * then stores the new id.
     */
    public void switchCamera(CameraProxy.SwitchCameraCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 39953,
                new Class[]{CameraProxy.SwitchCameraCallback.class}).isSupported) {
            return;
        }
        int number = Camera.getNumberOfCameras();
        if (number == 1 || mCameraChanging) {
            return;
        }
        final int newID = 1 - mCameraID;
        mCameraChanging = true;

        mCameraProxy.openCamera(newID, mCurrentPreview, callback);
        if (mCameraProxy.cameraOpenFailed()) {
            mCameraChanging = false;
            return;
        }

        mSetPreViewSizeSucceed = false;

        mGlSurfaceView.queueEvent(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this,
                        changeQuickRedirect, false, 39959, new Class[0]).isSupported) {
                    return;
                }

                deleteTextures();
                if (mCameraProxy.getCamera() != null) {
                    setUpCamera();
                }

                mCameraChanging = false;
                mCameraID = newID;
            }
        });
    }

    /**
     * Returns false when there is no camera proxy or the proxy reports a back camera.
     */
    public boolean isFrontCamera() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39956, new Class[0]);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (mCameraProxy == null || !mCameraProxy.isFrontCamera()) {
            return false;
        }
        return true;
    }

    /**
     * These setters only store requests. onDrawFrame reads them on the render thread at the next
     * frame.
     */
    public void enableFilter(boolean enable) {
        mNeedFilter = enable;
    }

    public void setFilterStrength(float strength) {
        mFilterStrength = strength;
    }

    public void setShowOriginal(boolean isShowOriginal) {
        mShowOriginal = isShowOriginal;
    }

    public void setFilterStyle(String style) {
        mFilterStyle = style;
    }

    public void setSaveImage() {
        mNeedSave = true;
    }

    /**
     * Receives MSG_SAVING_IMG and MSG_SAVED_ORIGINAL_IMG. It needs to be set before setSaveImage
     * for saved frames to be delivered.
     */
    public void setHandler(Handler handler) {
        mHandler = handler;
    }
}
