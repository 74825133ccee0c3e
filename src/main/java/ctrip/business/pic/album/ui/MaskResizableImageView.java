package ctrip.business.pic.album.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The mask picture laid over the camera preview. Once the picture's own size is known
 * (setPicWidthHeight) the view takes the full width it is given and the height of the picture's
 * aspect ratio, so the mask is shown undistorted.
 */
public class MaskResizableImageView extends ImageView {

    private int mPicWidth;
    private int mPicHeight;

    public MaskResizableImageView(Context context) {
        this(context, null);
    }

    public MaskResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FIT_XY stretches the picture to the view, and onMeasure keeps the view at the picture's
        // ratio.
        setScaleType(ScaleType.FIT_XY);
    }

    public void setPicWidthHeight(int width, int height) {
        mPicWidth = width;
        mPicHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Until both sizes are positive, the view measures as a plain ImageView.
        if (mPicWidth <= 0 || mPicHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored. For example, a width of 1080 with a 600×800 picture gives a
        // height of 1440.
        int height = Math.round(width * (float) mPicHeight / mPicWidth);
        setMeasuredDimension(width, height);
    }
}
