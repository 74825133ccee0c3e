/*
 * Shows editor video on a SurfaceView whose size comes from an EditorPlayerMeasureHelper. A player
 * must be attached with attachToPlayer before the surface changes, because surfaceChanged hands
 * the holder's Surface only to an attached player. Video size and screen scale ratio are passed to
 * the measure helper and then trigger a new layout, and onMeasure applies the width and height
 * that the helper returns. The create and destroy callbacks, release and updateTextureViewLayer do
 * nothing, and doScreenShot always returns null.
 */
package ctrip.base.ui.videoeditorv2.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EditorPlayerSurfaceView extends SurfaceView implements SurfaceHolder.Callback, IEditorPlayerRender {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the video size and scale ratio between calls and turns measure specs into the final
     * width and height.
     */
    private EditorPlayerMeasureHelper measureHelper;
    /**
     * Stays null until attachToPlayer is called; the surface is not handed over before then.
     */
    private EditorPlayerCore player;

    public EditorPlayerSurfaceView(Context c) {
        super(c);
        measureHelper = new EditorPlayerMeasureHelper();
        SurfaceHolder surfaceHolder = getHolder();
        // Registers this view for surface lifecycle callbacks, which is how surfaceChanged reaches
        // the player.
        surfaceHolder.addCallback(this);
        surfaceHolder.setFormat(PixelFormat.RGBA_8888);
    }

    /**
     * 关联
     */
    @Override
    public void attachToPlayer(@NonNull EditorPlayerCore player) {
        this.player = player;
    }

    /**
     * 测量
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When PatchProxy reports the call as supported, the method returns before measuring, and
        // the helper's result is not applied.
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 34567, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The helper returns a two-element array holding the width first and then the height.
        int[] fixedSize = measureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(fixedSize[0], fixedSize[1]);
    }

    @Override
    public void setScreenScaleRatio(float v) {
        if (PatchProxy.proxy(new Object[]{new Float(v)}, this, changeQuickRedirect, false, 34566, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        measureHelper.setScreenScaleRatio(v);
        // Measurement happens only in onMeasure, so a layout pass is requested for the new ratio
        // to take effect.
        requestLayout();
    }

    @Override
    public void setVideoSize(int width, int height, int sar_num) {
        if (PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height), new Integer(sar_num)}, this, changeQuickRedirect, false, 34565, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A zero or negative size is ignored, so the helper keeps the last valid video size.
        if (width > 0 && height > 0) {
            measureHelper.setVideoSize(width, height, sar_num);
            // The sar_num value is also applied directly as the view's rotation in degrees.
            setRotation(sar_num);
            requestLayout();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Object[] objArr = {holder, new Integer(format), new Integer(width), new Integer(height)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[4];
        clsArr[0] = SurfaceHolder.class;
        Class cls = Integer.TYPE;
        clsArr[1] = cls;
        clsArr[2] = cls;
        clsArr[3] = cls;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 34568, clsArr, Void.TYPE).isSupported) {
            return;
        }
        // The field is copied to a local before the null check, and the Surface is passed to that
        // same reference.
        EditorPlayerCore playerCore = player;
        if (playerCore != null) {
            playerCore.setSurface(holder.getSurface());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void release() {
    }

    @Override
    public Bitmap doScreenShot() {
        // No screenshot can be taken from this view, so callers always get null.
        return null;
    }

    @Override
    public void updateTextureViewLayer() {

    }
}
