package ctrip.base.ui.videoeditorv2.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;

/**
 * TextureView renderer of the editor player: sized by the measure helper, it hands its surface
 * to the player and can give the frame it shows.
 */
public class EditorPlayerTextureView extends TextureView implements TextureView.SurfaceTextureListener, IEditorPlayerRender {
    private final EditorPlayerMeasureHelper measureHelper;
    private EditorPlayerCore player;
    private SurfaceTexture surfaceTexture;
    private Surface surface;

    public EditorPlayerTextureView(Context context) {
        super(context);
        measureHelper = new EditorPlayerMeasureHelper();
        setSurfaceTextureListener(this);
    }

    @Override
    public void attachToPlayer(@NonNull EditorPlayerCore player) {
        this.player = player;
        if (surface != null) {
            player.setSurface(surface);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] fixedSize = measureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(fixedSize[0], fixedSize[1]);
    }

    @Override
    public void setScreenScaleRatio(float ratio) {
        measureHelper.setScreenScaleRatio(ratio);
        requestLayout();
    }

    @Override
    public void setVideoSize(int width, int height, int rotation) {
        if (width > 0 && height > 0) {
            measureHelper.setVideoSize(width, height, rotation);
            setRotation(rotation);
            requestLayout();
        }
    }

    @Override
    public void release() {
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }

    @Override
    public Bitmap doScreenShot() {
        return isAvailable() ? getBitmap() : null;
    }

    @Override
    public void updateTextureViewLayer() {
        if (player != null && surface != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture st, int width, int height) {
        // The first texture is kept across detach/attach, so the last frame stays shown.
        if (surfaceTexture != null) {
            setSurfaceTexture(surfaceTexture);
            return;
        }
        surfaceTexture = st;
        surface = new Surface(st);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture st, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture st) {
        // Kept for reuse; release() frees it.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture st) {
    }
}
