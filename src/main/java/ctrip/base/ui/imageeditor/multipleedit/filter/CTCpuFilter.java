/*
 * Applies a filter effect to a bitmap away from the caller's thread, using an effects engine that
 * renders inside an offscreen EGL context. initialize lazily creates the engine and a dedicated
 * handler thread; each request is posted to that thread, which sets up EGL on its first job,
 * obtains the bitmap (given directly or decoded from a path) and calls generateFilterBitmap to
 * upload it as a texture, process it and read the output back into a new bitmap. The
 * FilterProduceCallback is invoked on the filter thread with the source bitmap and the result,
 * which is null on failure. destroy drops pending jobs, releases engine and EGL on that same
 * thread and stops it, and requests made afterwards get no callback.
 */
package ctrip.base.ui.imageeditor.multipleedit.filter;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.softsugar.stmobile.engine.STEffectsEngine;
import com.softsugar.stmobile.engine.STRenderMode;
import com.softsugar.stmobile.engine.STTextureFormat;
import com.softsugar.stmobile.engine.glutils.EGLContextHelper;
import com.softsugar.stmobile.engine.glutils.GlUtil;
import com.softsugar.stmobile.engine.glutils.STEffectsInput;
import com.softsugar.stmobile.engine.glutils.STEffectsOutput;
import com.softsugar.stmobile.model.STEffectTexture;
import com.softsugar.stmobile.params.STResultCode;

import ctrip.base.ui.imageeditor.externalapi.ImageEditorLogApiProvider;
import ctrip.business.pic.edit.imagesedit.utils.MultipleImagesCompressUtil;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class CTCpuFilter {
    private static final String TAG = "CTCpuFilter";
    /**
     * Redirect hook checked at the top of many methods here; when the proxy result reports
     * isSupported, its value is returned in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once by destroy and checked by initialize and by each queued job, so no new work starts
     * afterwards.
     */
    private volatile boolean hasCallDestroy;
    /**
     * Set before the engine is built, so an initialize that throws is not retried and later
     * requests run with the engine or handler still null.
     */
    private volatile boolean hasInit;
    /**
     * Read and set inside the posted job, so EGL setup is attempted only once, on the filter
     * thread.
     */
    private volatile boolean hasInitEGL;
    /**
     * Made current on the filter thread, so the GL calls in this class rely on running on that
     * thread.
     */
    private EGLContextHelper mEGLContextHelper;
    private Handler mFilterHandler;
    private HandlerThread mFilterThread;
    private STEffectsEngine mSTEffectsEngine;

    private Bitmap generateFilterBitmap(Bitmap bitmap, String filterModelPath, float filterStrength) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap, filterModelPath, new Float(filterStrength)}, this, changeQuickRedirect, false, 32702, new Class[]{Bitmap.class, String.class, float.class});
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        // Slot 0 holds the input texture and slot 1 the output texture, so the finally block can
        // delete whichever were created; zero means not created.
        int[] glTextures = new int[2];
        try {
            if (bitmap == null || bitmap.isRecycled()) {
                throw new IllegalStateException("inputBitmap not available");
            } else if (this.mSTEffectsEngine == null || this.mEGLContextHelper == null) {
                throw new IllegalStateException("mSTEffectsEngine == null  || mEGLContextHelper == null");
            } else {
                // Clears to transparent black before the engine renders.
                GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                GLES20.glClear(16384);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // Both the filter model and its strength must report ST_OK, otherwise the job
                // fails before any texture is created.
                int beauty = this.mSTEffectsEngine.setBeauty(501, filterModelPath);
                int beautyStrength = this.mSTEffectsEngine.setBeautyStrength(501, filterStrength);
                if (beauty == STResultCode.ST_OK.getResultCode() && beautyStrength == STResultCode.ST_OK.getResultCode()) {
                    // Stored in slot 0 before the check, so a valid texture is still deleted in
                    // finally if a later step throws, while the -1 failure value is skipped there.
                    int createTextureFromBitmap = glTextures[0] = createTextureFromBitmap(bitmap);
                    if (createTextureFromBitmap > 0) {
                        int[] outputTextures = new int[1];
                        // Allocates an output texture of the same width and height for the engine
                        // to render into.
                        GlUtil.initEffectTexture(width, height, outputTextures, 3553);
                        int outputTextureId = glTextures[1] = outputTextures[0];
                        if (outputTextureId > 0) {
                            STEffectTexture inputTexture = new STEffectTexture(createTextureFromBitmap, width, height, STTextureFormat.FORMAT_TEXTURE_2D.getFormat());
                            STEffectsInput effectsInput = new STEffectsInput(inputTexture, null, 0, 0, false, false, 6);
                            STEffectsOutput effectsOutput = new STEffectsOutput(outputTextureId, null, null);
                            // Only a return of 0 counts as success; any other code is placed in
                            // the exception message.
                            int processTexture = this.mSTEffectsEngine.processTexture(effectsInput, effectsOutput);
                            if (processTexture == 0) {
                                int textureId = effectsOutput.getTextureId();
                                GLES20.glViewport(0, 0, width, height);
                                // glFinish blocks until rendering completes, so the read-back sees
                                // the processed pixels.
                                GLES20.glFinish();
                                Bitmap textureToBitmap = textureToBitmap(textureId, width, height);
                                if (textureToBitmap == null || textureToBitmap.isRecycled()) {
                                    throw new IllegalStateException("outputBitmap not available");
                                }
                                return textureToBitmap;
                            }
                            throw new IllegalStateException("processTexture ret <= 0," + processTexture);
                        }
                        throw new IllegalStateException("create outputTextureId <= 0");
                    }
                    throw new IllegalStateException("create inputTextureId <= 0");
                }
                throw new IllegalStateException("strength or filter resultCode error");
            }
        } catch (Throwable e) {
            e.printStackTrace();
            logFilterError("generateFilterBitmap", e);
            return null;
        } finally {
            // The textures made for this job are deleted whether it succeeds or fails.
            if (glTextures[0] > 0) {
                GLES20.glDeleteTextures(1, glTextures, 0);
            }
            if (glTextures[1] > 0) {
                GLES20.glDeleteTextures(1, glTextures, 1);
            }
        }
    }

    private void getFilterBitmapWithCallback(final float[] realClipRatio, final Object inputObject, final String filterModelPath, final float filterStrength, final FilterProduceCallback callback) {
        if (PatchProxy.proxy(new Object[]{realClipRatio, inputObject, filterModelPath, new Float(filterStrength), callback}, this, changeQuickRedirect, false, 32700, new Class[]{float[].class, Object.class, String.class, float.class, FilterProduceCallback.class}).isSupported) {
            return;
        }
        // Engine and thread are created on the first request; the job itself runs later on the
        // filter thread.
        initialize();
        try {
            this.mFilterHandler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    Bitmap bitmap;
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32707, new Class[0]).isSupported) {
                        return;
                    } else if (CTCpuFilter.this.hasCallDestroy) {
                    } else {
                        // The flag is set before trying, so if EGL setup throws the helper stays
                        // null and this job and all later ones take the failure callback.
                        if (!CTCpuFilter.this.hasInitEGL) {
                            CTCpuFilter.this.hasInitEGL = true;
                            try {
                                CTCpuFilter.this.mEGLContextHelper = new EGLContextHelper();
                                CTCpuFilter.this.mEGLContextHelper.initEGL();
                                CTCpuFilter.this.mEGLContextHelper.eglMakeCurrent();
                            } catch (Exception e) {
                                e.printStackTrace();
                                CTCpuFilter.this.mEGLContextHelper = null;
                                CTCpuFilter.logError("initEGL", e);
                            }
                        }
                        LogUtil.d(CTCpuFilter.TAG, "currentThread id " + Thread.currentThread().getId());
                        Object input = inputObject;
                        // A Bitmap is used as is, a String is treated as a file path and decoded
                        // with the clip ratio, and any other input gives a null bitmap.
                        if (input instanceof Bitmap) {
                            bitmap = (Bitmap) input;
                        } else {
                            bitmap = input instanceof String ? CTCpuFilter.getBitmapByConfig(realClipRatio, (String) input) : null;
                        }
                        // If any prerequisite is missing the callback receives the source bitmap
                        // and a null filtered bitmap, and no GL work is attempted.
                        if (CTCpuFilter.this.mEGLContextHelper == null || CTCpuFilter.this.mFilterHandler == null || CTCpuFilter.this.mSTEffectsEngine == null) {
                            FilterProduceCallback failCallback = callback;
                            if (failCallback != null) {
                                failCallback.callback(bitmap, null);
                                return;
                            }
                            return;
                        }
                        // Returns null on any failure, including a null or recycled source bitmap.
                        Bitmap filterBitmap = CTCpuFilter.this.generateFilterBitmap(bitmap, filterModelPath, filterStrength);
                        FilterProduceCallback resultCallback = callback;
                        if (resultCallback != null) {
                            resultCallback.callback(bitmap, filterBitmap);
                        }
                    }
                }
            });
        } catch (Throwable e) {
            // Reached when posting throws, for example with a null handler after a failed
            // initialize; the error is logged and no callback is made.
            e.printStackTrace();
            logFilterError("getFilterBitmapWithCallback", e);
        }
    }

    private void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32697, new Class[0]).isSupported) {
            return;
        }
        if (this.hasCallDestroy) {
            return;
        }
        if (!this.hasInit) {
            this.hasInit = true;
            try {
                this.mSTEffectsEngine = new STEffectsEngine();
                this.mSTEffectsEngine.init(FoundationContextHolder.context, STRenderMode.IMAGE.getMode());
                // A single handler thread runs every posted filter job in order, so GL and engine
                // work for different requests never overlaps.
                HandlerThread handlerThread = new HandlerThread("STFilterThread");
                this.mFilterThread = handlerThread;
                handlerThread.start();
                this.mFilterHandler = new Handler(this.mFilterThread.getLooper());
            } catch (Throwable e) {
                // A null engine is what the posted job and generateFilterBitmap check before
                // refusing to filter.
                this.mSTEffectsEngine = null;
                e.printStackTrace();
                logFilterError("initialize", e);
            }
        }
    }

    public static Bitmap getBitmapByConfig(float[] clipRatio, String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clipRatio, path}, null, changeQuickRedirect, true, 32705, new Class[]{float[].class, String.class});
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        // A null ratio becomes {0, 0} before decoding; a non-null array must hold at least two
        // values.
        if (clipRatio == null) {
            clipRatio = new float[]{0.0f, 0.0f};
        }
        return MultipleImagesCompressUtil.getBitmap(path, clipRatio[0], clipRatio[1]);
    }

    private static void logFilterError(String errorFrom, Throwable throwable) {
        // An absent throwable is logged with empty strings for both its text and its stack trace.
        String stackTrace = "";
        if (PatchProxy.proxy(new Object[]{errorFrom, throwable}, null, changeQuickRedirect, true, 32706, new Class[]{String.class, Throwable.class}).isSupported) {
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("component", "imageeditor");
        hashMap.put("Throwable", throwable != null ? throwable.toString() : "");
        if (throwable != null) {
            stackTrace = ThreadUtils.getStackTraceString(throwable.getStackTrace());
        }
        hashMap.put("ThrowableStackTrace", stackTrace);
        hashMap.put("errorFrom", errorFrom);
        // Sent as a developer trace event carrying component, errorFrom and the throwable details.
        ImageEditorLogApiProvider.logDevTrace("o_bbz_filter_error", hashMap);
    }

    private Bitmap textureToBitmap(int textureId, int width, int height) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(textureId), new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 32703, new Class[]{int.class, int.class, int.class});
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        int[] framebuffers = new int[1];
        // Only -1 is rejected here; any other id is used as given.
        if (textureId == -1) {
            throw new IllegalStateException("Invalid texture ID");
        }
        try {
            // Four bytes per pixel to match ARGB_8888: a 1080 x 1920 output needs 8,294,400 bytes.
            ByteBuffer buffer = ByteBuffer.allocateDirect(height * width * 4);
            GLES20.glGenFramebuffers(1, framebuffers, 0);
            GLES20.glActiveTexture(33984);
            GLES20.glBindTexture(3553, textureId);
            // Attaching the texture to a temporary framebuffer is what lets glReadPixels read the
            // texture contents.
            GLES20.glBindFramebuffer(36160, framebuffers[0]);
            GLES20.glFramebufferTexture2D(36160, 36064, 3553, textureId, 0);
            GLES20.glReadPixels(0, 0, width, height, 6408, 5121, buffer);
            // Unbinds texture and framebuffer so later GL work on this thread starts from default
            // bindings.
            GLES20.glBindTexture(3553, 0);
            GLES20.glBindFramebuffer(36160, 0);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(buffer);
            return bitmap;
        } finally {
            try {
                // The temporary framebuffer is deleted even when reading fails, and errors from
                // deleting are ignored.
                if (framebuffers[0] != 0) {
                    GLES20.glDeleteFramebuffers(1, framebuffers, 0);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Accepts either a Bitmap or a file path String; the clip ratio is used only when decoding a
     * path.
     */
    public void asynProduceFilter(float[] realClipRatio, Object inputObject, String filterModelPath, float filterStrength, FilterProduceCallback callback) {
        if (PatchProxy.proxy(new Object[]{realClipRatio, inputObject, filterModelPath, new Float(filterStrength), callback}, this, changeQuickRedirect, false, 32698, new Class[]{float[].class, Object.class, String.class, float.class, FilterProduceCallback.class}).isSupported) {
            return;
        }
        getFilterBitmapWithCallback(realClipRatio, inputObject, filterModelPath, filterStrength, callback);
    }

    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32701, new Class[0]).isSupported) {
            return;
        } else if (this.hasCallDestroy) {
        } else {
            // Marked first so requests and already queued jobs stop before touching the engine.
            this.hasCallDestroy = true;
            try {
                Handler handler = this.mFilterHandler;
                if (handler != null) {
                    // Drops jobs not yet started, then queues the release so engine and EGL are
                    // freed on the thread that owns the GL context.
                    handler.removeCallbacksAndMessages(null);
                    this.mFilterHandler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32708, new Class[0]).isSupported) {
                                return;
                            }
                            try {
                                if (CTCpuFilter.this.mSTEffectsEngine != null) {
                                    CTCpuFilter.this.mSTEffectsEngine.release();
                                    CTCpuFilter.this.mSTEffectsEngine = null;
                                }
                                if (CTCpuFilter.this.mEGLContextHelper != null) {
                                    // The context is detached from the thread before it is
                                    // released.
                                    CTCpuFilter.this.mEGLContextHelper.eglMakeNoCurrent();
                                    CTCpuFilter.this.mEGLContextHelper.release();
                                    CTCpuFilter.this.mEGLContextHelper = null;
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                if (this.mFilterThread != null) {
                    try {
                        // quitSafely still runs the release job already queued and then ends the
                        // thread; join waits at most 2000 ms for that.
                        this.mFilterThread.quitSafely();
                        if (this.mFilterThread.getLooper() != null) {
                            this.mFilterThread.join(2000L);
                        }
                    } catch (Exception ignored) {
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static accessors give same-package code access to this class's private state and methods.
     */
    static void setEGLContextHelper(CTCpuFilter filter, EGLContextHelper eglContextHelper) {
        filter.mEGLContextHelper = eglContextHelper;
    }

    static void setHasInitEGL(CTCpuFilter filter, boolean hasInitEGL) {
        filter.hasInitEGL = hasInitEGL;
    }

    static void setSTEffectsEngine(CTCpuFilter filter, STEffectsEngine effectsEngine) {
        filter.mSTEffectsEngine = effectsEngine;
    }

    static EGLContextHelper getEGLContextHelper(CTCpuFilter filter) {
        return filter.mEGLContextHelper;
    }

    static boolean getHasCallDestroy(CTCpuFilter filter) {
        return filter.hasCallDestroy;
    }

    static Handler getFilterHandler(CTCpuFilter filter) {
        return filter.mFilterHandler;
    }

    static STEffectsEngine getSTEffectsEngine(CTCpuFilter filter) {
        return filter.mSTEffectsEngine;
    }

    static Bitmap generateFilterBitmap2(CTCpuFilter filter, Bitmap bitmap, String filterModelPath, float filterStrength) {
        return filter.generateFilterBitmap(bitmap, filterModelPath, filterStrength);
    }

    static boolean getHasInitEGL(CTCpuFilter filter) {
        return filter.hasInitEGL;
    }

    static void logError(String errorFrom, Throwable throwable) {
        logFilterError(errorFrom, throwable);
    }

    public void asynProduceFilter(Bitmap bitmap, String filterModelPath, float filterStrength, FilterProduceCallback callback) {
        if (PatchProxy.proxy(new Object[]{bitmap, filterModelPath, new Float(filterStrength), callback}, this, changeQuickRedirect, false, 32699, new Class[]{Bitmap.class, String.class, float.class, FilterProduceCallback.class}).isSupported) {
            return;
        }
        // Passes a null clip ratio because a Bitmap input needs no decoding.
        getFilterBitmapWithCallback(null, bitmap, filterModelPath, filterStrength, callback);
    }

    private int createTextureFromBitmap(Bitmap bitmap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 32704, new Class[]{Bitmap.class});
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        int textureId = textures[0];
        // Returns -1 when no texture name is generated, which callers treat as failure since they
        // require a positive id.
        if (textureId == 0) {
            Log.e(TAG, "glGenTextures failed");
            return -1;
        }
        GLES20.glBindTexture(3553, textureId);
        // Sets sampling and wrap parameters on the bound texture before the bitmap pixels are
        // uploaded.
        GLES20.glTexParameteri(3553, 10241, 9729);
        GLES20.glTexParameteri(3553, 10240, 9729);
        GLES20.glTexParameteri(3553, 10242, 33071);
        GLES20.glTexParameteri(3553, 10243, 33071);
        GLUtils.texImage2D(3553, 0, bitmap, 0);
        // Unbinds afterwards; the caller owns the returned texture and is responsible for deleting
        // it.
        GLES20.glBindTexture(3553, 0);
        return textures[0];
    }
}
