package ctrip.base.ui.gallery.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.base.ui.gallery.ImageItem;

/**
 * Helpers of the gallery pages: the clicks and the close of the detail page told to the page that opened
 * it (as event-center messages carrying its page id), and pictures sent as Base64.
 */
public class GalleryUtil {

    /**
     * Sends the click (the event's name) with the index and image on show and the opener's page id.
     */
    public static void sendGalleryDetailClickMsg(String eventName, int index, ImageItem imageItem, String pageId) {
        JSONObject message = new JSONObject();
        try {
            message.put("index", index);
            // Put before the image, so a failure in the image part still leaves index and pageId
            // in the message.
            message.put("pageId", pageId);
            if (imageItem != null) {
                JSONObject image = new JSONObject();
                image.put("imageUrl", imageItem.largeUrl);
                image.put("imageThumbnailUrl", imageItem.smallUrl);
                image.put("imageTitle", imageItem.name);
                image.put("imageDescription", imageItem.description);
                image.put("category", imageItem.category);
                message.put("imageItem", image);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent even when building the JSON failed, with the fields put so far.
        CtripEventCenter.getInstance().sendMessage(eventName, message);
    }

    /**
     * Sends the close of the detail page (the event's name) with the opener's page id.
     */
    public static void sendGalleryDetailCloseEventMsg(String eventName, String pageId) {
        JSONObject message = new JSONObject();
        try {
            message.put("pageId", pageId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CtripEventCenter.getInstance().sendMessage(eventName, message);
    }

    /**
     * The picture of a Base64 text (a "data:...;base64," prefix is skipped), or null.
     */
    public static Bitmap base64ToBitmap(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        try {
            // Everything after the first "base64," is the data: "data:image/png;base64,AAAA" gives
            // "AAAA".
            int comma = base64.indexOf("base64,");
            String data = comma >= 0 ? base64.substring(comma + "base64,".length()) : base64;
            // Bad Base64 throws and is caught below. Bytes that are not a picture make
            // decodeByteArray return null.
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The address the image loader is given for an image: a bare path of a file on the device is
     * read as a file:// address, anything else (http, file, content, ...) is used as it is.
     */
    public static String getDestImgUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            // Null and empty come back unchanged.
            return url;
        }
        if (url.startsWith("/")) {
            return "file://" + url;
        }
        return url;
    }

    /**
     * A picture with transparent parts (a PNG) laid on white, so that it shows the same on the
     * black gallery and in a view that keeps no transparency.
     */
    public static Bitmap convertBitmap(Bitmap bitmap) {
        // Null and opaque pictures are returned as given, not copied.
        if (bitmap == null || !bitmap.hasAlpha()) {
            return bitmap;
        }
        // The result is always ARGB_8888; the source bitmap is left as it is and not recycled.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        // Drawn at 0,0 over the white, so transparent pixels come out white.
        canvas.drawBitmap(bitmap, 0, 0, null);
        return result;
    }

    /**
     * -1 means not asked yet. After the first ask this holds the answer, 0 included, so a failure
     * is not retried.
     */
    private static int openglRenderLimitValue = -1;

    /**
     * The largest picture side OpenGL can draw on this device (GL_MAX_TEXTURE_SIZE), asked once;
     * 0 when it cannot be asked.
     */
    public static synchronized int getOpenglRenderLimitValue() {
        if (openglRenderLimitValue >= 0) {
            return openglRenderLimitValue;
        }
        int value = 0;
        EGLDisplay display = EGL14.EGL_NO_DISPLAY;
        EGLContext context = EGL14.EGL_NO_CONTEXT;
        EGLSurface surface = EGL14.EGL_NO_SURFACE;
        try {
            display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            if (display != EGL14.EGL_NO_DISPLAY && EGL14.eglInitialize(display, version, 0, version, 1)) {
                // A 1x1 pbuffer is enough, since the query needs a current GLES2 context, not a
                // visible surface.
                int[] configAttribs = {EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT, EGL14.EGL_NONE};
                EGLConfig[] configs = new EGLConfig[1];
                int[] numConfigs = new int[1];
                if (EGL14.eglChooseConfig(display, configAttribs, 0, configs, 0, 1, numConfigs, 0) && numConfigs[0] > 0) {
                    int[] contextAttribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
                    context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT, contextAttribs, 0);
                    int[] surfaceAttribs = {EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE};
                    surface = EGL14.eglCreatePbufferSurface(display, configs[0], surfaceAttribs, 0);
                    // The query only works with a current context; otherwise the value stays 0.
                    if (EGL14.eglMakeCurrent(display, surface, surface, context)) {
                        int[] maxSize = new int[1];
                        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxSize, 0);
                        value = maxSize[0];
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (display != EGL14.EGL_NO_DISPLAY) {
                // Unbinds before destroying, so the surface and context can be freed, then
                // terminates the display.
                EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
                if (surface != EGL14.EGL_NO_SURFACE) {
                    EGL14.eglDestroySurface(display, surface);
                }
                if (context != EGL14.EGL_NO_CONTEXT) {
                    EGL14.eglDestroyContext(display, context);
                }
                EGL14.eglTerminate(display);
            }
        }
        openglRenderLimitValue = value;
        return value;
    }
}
