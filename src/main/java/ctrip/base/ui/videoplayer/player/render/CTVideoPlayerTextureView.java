/*
 * Sizes and transforms a TextureView so that video keeps its aspect ratio. adaptVideoSize and
 * setRotation store new state and request a layout, and onMeasure then does the work, first
 * swapping the measure specs when the view is turned 90 or 270 degrees. In dynamic mode, set
 * through setIsDynamicAdaptFillModel, the view takes the parent's size, and a Matrix either fills
 * the view with cropping or fits the video inside it, as CTVideoPlayerUtil decides. Otherwise the
 * measured size itself is shrunk to the video's ratio. Both paths resize the SurfaceTexture's
 * default buffer through updateBufferSize, which remembers the last size it applied.
 */
package ctrip.base.ui.videoplayer.player.render;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Build;
import android.view.TextureView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.base.ui.videoplayer.player.CTVideoPlayer;
import ctrip.base.ui.videoplayer.player.util.CTVideoPlayerUtil;

import java.lang.reflect.Method;

public class CTVideoPlayerTextureView extends TextureView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * When true, onMeasure uses the parent size with a matrix transform instead of ratio-based
     * measuring.
     */
    private boolean dynamicAdaptFillModel;
    private CTVideoPlayer player;
    /**
     * The video size stays 0 until adaptVideoSize is called, and every sizing and transform step
     * is skipped while either side is 0 or below.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * These fields hold the last buffer size that was actually applied. They change only after a
     * successful setDefaultBufferSize, so a skipped attempt is tried again on the next measure.
     */
    private int bufferWidth;
    private int bufferHeight;

    public CTVideoPlayerTextureView(Context context) {
        super(context);
        this.dynamicAdaptFillModel = false;
    }

    private void updateBufferSize(int width, int height) {
        boolean surfaceTextureReleased = false;
        if (PatchProxy.proxy(new Object[]{width, height}, this, changeQuickRedirect, false, 35482, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // An unchanged size is skipped, so repeated measure passes do not reset the buffer.
        if (this.bufferWidth == width && this.bufferHeight == height) {
            return;
        }
        // SurfaceTexture.isReleased exists only from API 26 (O). On older versions only the null
        // check below protects the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && (getSurfaceTexture() == null || getSurfaceTexture().isReleased())) {
            surfaceTextureReleased = true;
        }
        if (!(this.videoWidth <= 0 || this.videoHeight <= 0 || getSurfaceTexture() == null || surfaceTextureReleased)) {
            getSurfaceTexture().setDefaultBufferSize(width, height);
            this.bufferWidth = width;
            this.bufferHeight = height;
        }
    }

    /**
     * 动态适配
     */
    private void applyVideoTransform(int canvasWidth, int canvasHeight) {
        // The transform is applied only when PatchProxy does not take the call and the video size
        // is known. With an unknown size the previous transform stays in place.
        if (!PatchProxy.proxy(new Object[]{canvasWidth, canvasHeight}, this, changeQuickRedirect, false, 35484, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported && this.videoWidth > 0 && this.videoHeight > 0) {
            if (CTVideoPlayerUtil.isDynamicAdaptFillMode(this.player, canvasWidth, canvasHeight, this.videoWidth, this.videoHeight)) {
                // 填充模式
                applyFillTransform(canvasWidth, canvasHeight);
            } else {
                // 适配模式
                applyFitTransform(canvasWidth, canvasHeight);
            }
        }
    }

    /**
     * 动态适配-适配
     */
    private void applyFitTransform(int canvasWidth, int canvasHeight) {
        if (!PatchProxy.proxy(new Object[]{canvasWidth, canvasHeight}, this, changeQuickRedirect, false, 35486, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            // The smaller of the two scales fits the whole video inside the canvas, leaving bars
            // on the other axis.
            float xScale = ((float) canvasWidth) / ((float) this.videoWidth);
            float yScale = ((float) canvasHeight) / ((float) this.videoHeight);
            Matrix matrix = new Matrix();
            // TextureView stretches content to the view size. The preScale undoes that stretch to
            // the video's own size, the preTranslate centers it, and postScale resizes it about
            // the canvas center. For example, a 1920x1080 video on a 1080x1920 canvas is scaled by
            // 0.5625 to about 1080x607, centered vertically.
            matrix.preTranslate((float) ((canvasWidth - this.videoWidth) / 2), (float) ((canvasHeight - this.videoHeight) / 2));
            matrix.preScale(((float) this.videoWidth) / ((float) canvasWidth), ((float) this.videoHeight) / ((float) canvasHeight));
            if (xScale >= yScale) {
                matrix.postScale(yScale, yScale, (float) (canvasWidth / 2), (float) (canvasHeight / 2));
            } else {
                matrix.postScale(xScale, xScale, (float) (canvasWidth / 2), (float) (canvasHeight / 2));
            }
            setTransform(matrix);
            postInvalidate();
        }
    }

    /**
     * 动态适配-填充
     */
    private void applyFillTransform(int canvasWidth, int canvasHeight) {
        if (!PatchProxy.proxy(new Object[]{canvasWidth, canvasHeight}, this, changeQuickRedirect, false, 35485, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            float xScale = ((float) canvasWidth) / ((float) this.videoWidth);
            float yScale = ((float) canvasHeight) / ((float) this.videoHeight);
            Matrix matrix = new Matrix();
            // The larger scale covers the whole canvas and crops the overflow. For example, a
            // 1920x1080 video on a 1080x1920 canvas is scaled by about 1.778 to roughly 3413x1920,
            // and its sides are cut off.
            float scale = Math.max(xScale, yScale);
            matrix.preTranslate((float) ((canvasWidth - this.videoWidth) / 2), (float) ((canvasHeight - this.videoHeight) / 2));
            matrix.preScale(((float) this.videoWidth) / ((float) canvasWidth), ((float) this.videoHeight) / ((float) canvasHeight));
            matrix.postScale(scale, scale, (float) (canvasWidth / 2), (float) (canvasHeight / 2));
            setTransform(matrix);
            postInvalidate();
        }
    }

    public void adaptVideoSize(int videoWidth, int videoHeight) {
        // A change in either dimension applies the update; only the same size is skipped.
        if (!PatchProxy.proxy(new Object[]{new Integer(videoWidth), new Integer(videoHeight)}, this, changeQuickRedirect, false, 35479, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported && (this.videoWidth != videoWidth || this.videoHeight != videoHeight)) {
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            requestLayout();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 35481, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // At 90 or 270 degrees the view's width is shown as its height, so the specs are exchanged
        // before any size is computed.
        if (((double) getRotation()) == 90.0d || ((double) getRotation()) == 270.0d) {
            int tempMeasureSpec = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = tempMeasureSpec;
        }
        if (this.dynamicAdaptFillModel) {
            int parentWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            int parentHeight = View.MeasureSpec.getSize(heightMeasureSpec);
            applyVideoTransform(parentWidth, parentHeight);
            updateBufferSize(parentWidth, parentHeight);
            // In dynamic mode the view itself takes the parent's size, and only the matrix keeps
            // the video's ratio.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // If the video size is unknown, these default sizes are used unchanged.
            int width = getDefaultSize(this.videoWidth, widthMeasureSpec);
            int height = getDefaultSize(this.videoHeight, heightMeasureSpec);
            if (!(this.videoWidth <= 0 || this.videoHeight <= 0)) {
                // The buffer is sized from the default sizes, before the ratio adjustment below.
                updateBufferSize(width, height);
                int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
                width = View.MeasureSpec.getSize(widthMeasureSpec);
                int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
                height = View.MeasureSpec.getSize(heightMeasureSpec);
                // With both sides exact the ratio is kept by shrinking one side, e.g. 1920x1080 video
                // in 1080x1080 gives height 607.
                if (widthMode == View.MeasureSpec.EXACTLY && heightMode == View.MeasureSpec.EXACTLY) {
                    // Cross-multiplying compares the two ratios in integers without dividing. If
                    // the ratios are equal, both sides are kept.
                    if (this.videoWidth * height < this.videoHeight * width) {
                        width = (this.videoWidth * height) / this.videoHeight;
                    } else if (this.videoWidth * height > this.videoHeight * width) {
                        height = (this.videoHeight * width) / this.videoWidth;
                    }
                } else if (widthMode == View.MeasureSpec.EXACTLY) {
                    int scaledHeight = (this.videoHeight * width) / this.videoWidth;
                    // The scaled height is used unless it exceeds an AT_MOST limit, in which case
                    // the width is reduced instead.
                    if (heightMode != View.MeasureSpec.AT_MOST || scaledHeight <= height) {
                        height = scaledHeight;
                    } else {
                        width = (this.videoWidth * height) / this.videoHeight;
                    }
                } else if (heightMode == View.MeasureSpec.EXACTLY) {
                    // This mirrors the exact-width case, with width and height swapped.
                    int scaledWidth = (this.videoWidth * height) / this.videoHeight;
                    if (widthMode != View.MeasureSpec.AT_MOST || scaledWidth <= width) {
                        width = scaledWidth;
                    } else {
                        height = (this.videoHeight * width) / this.videoWidth;
                    }
                } else {
                    // When neither side is exact, the video's own size is the starting point, and
                    // it is shrunk first to fit an AT_MOST height and then to fit an AT_MOST
                    // width. For example, a 1920x1080 video with AT_MOST 1080x1920 keeps height
                    // 1080, then width 1920 exceeds 1080, so height becomes 607 and width 1080.
                    int scaledWidth;
                    if (heightMode == View.MeasureSpec.AT_MOST && this.videoHeight > height) {
                        scaledWidth = (height * this.videoWidth) / this.videoHeight;
                    } else {
                        scaledWidth = this.videoWidth;
                        height = this.videoHeight;
                    }
                    if (widthMode == View.MeasureSpec.AT_MOST && scaledWidth > width) {
                        height = (this.videoHeight * width) / this.videoWidth;
                    } else {
                        width = scaledWidth;
                    }
                }
            }
            setMeasuredDimension(width, height);
        }
    }

    public void setIsDynamicAdaptFillModel(boolean dynamicAdaptFillModel, CTVideoPlayer player) {
        // The player is stored only for CTVideoPlayerUtil's fill-or-fit decision and is not used
        // anywhere else.
        this.dynamicAdaptFillModel = dynamicAdaptFillModel;
        this.player = player;
    }

    @Override
    public void setRotation(float rotation) {
        // Setting the same rotation is ignored. A new rotation triggers a layout so that onMeasure
        // can swap the specs.
        if (!PatchProxy.proxy(new Object[]{new Float(rotation)}, this, changeQuickRedirect, false, 35480, new Class[]{Float.TYPE}, Void.TYPE).isSupported && ((double) rotation) != ((double) getRotation())) {
            super.setRotation(rotation);
            requestLayout();
        }
    }

    public void updateTextureViewLayer() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35483, new Class[0], Void.TYPE).isSupported && this.videoWidth > 0 && this.videoHeight > 0 && getSurfaceTexture() != null) {
            try {
                // The non-public TextureView method updateLayerAndInvalidate is called by
                // reflection. Any exception is printed and ignored, so on failure the layer is
                // simply not refreshed.
                Method declaredMethod = TextureView.class.getDeclaredMethod("updateLayerAndInvalidate", new Class[0]);
                declaredMethod.setAccessible(true);
                declaredMethod.invoke(this, new Object[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
