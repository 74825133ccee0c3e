/*
 * Renders an SVG resource as an image. The two-argument constructor reads the svgSrc and
 * svgPaintColor attributes, then calls setSvgSrc. setSvgSrc parses the resource through
 * SVGBuilder, swaps white for the paint color, wraps the resulting PictureDrawable in a
 * LayerDrawable and shows it with a software layer. The paint color is read each time a drawable
 * is built, so changing it affects only later setSvgSrc calls.
 */
package com.android.common.widget.svg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.PictureDrawable;
import android.util.AttributeSet;

import com.android.common.utils.R;
import com.android.common.widget.HBaseAppCompatImageView;

public class SVGImageView extends HBaseAppCompatImageView {
    /**
     * Resource id from the svgSrc attribute, or -1 when that attribute is absent; only the
     * attribute constructor fills it.
     */
    private int svgSrcId;
    //默认使用白色
    private int svgPaintColor = Color.WHITE;

    public SVGImageView(Context context) {
        super(context);
    }

    public SVGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
        // Without an svgSrc attribute the view is left with no SVG drawable.
        if (svgSrcId == -1) {
            return;
        }
        setSvgSrc(svgSrcId, context);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SVGViewAttr);
        if (typedArray == null) {
            return;
        }

        svgSrcId = typedArray.getResourceId(R.styleable.SVGViewAttr_svgSrc, -1);
        //默认使用白色
        if (svgPaintColor == -1) {
            // Color.WHITE is -1 as an int, so this check passes with the field's initial value and
            // the attribute, defaulting to white, decides the color.
            svgPaintColor = typedArray.getColor(R.styleable.SVGViewAttr_svgPaintColor, Color.WHITE);
        }
        typedArray.recycle();
    }

    private PictureDrawable buildDrawable(int resId, Context mContext) {
        SVGBuilder svgBuilder = new SVGBuilder().readFromResource(mContext.getResources(), resId);
        // A white paint color (-1) skips the swap, since replacing white with white would change
        // nothing.
        if (svgPaintColor != -1) {
            //将白色替换为设置的画笔颜色
            svgBuilder = svgBuilder.setColorSwap(-1, svgPaintColor);
        }
        SVG mSVG = svgBuilder.build();
        PictureDrawable mPictureDrawable = new PictureDrawable(mSVG.getPicture());
        return mPictureDrawable;

    }

    @SuppressLint("NewApi")
    public void setSvgSrc(int resId, Context mContext) {
        // A fresh drawable is parsed on every call, which is how a color set through
        // setSvgPaintColor takes effect.
        PictureDrawable pictureDrawable = buildDrawable(resId, mContext);
        LayerDrawable layerDrawable =
                new LayerDrawable(new Drawable[]{pictureDrawable});
        super.setImageDrawable(layerDrawable);
        setLayerType(1, null);//LAYER_TYPE_SOFTWARE
    }

    public int getSvgPaintColor() {
        return svgPaintColor;
    }

    /**
     * Only stores the color; the shown drawable keeps its old color until setSvgSrc is called
     * again.
     */
    public void setSvgPaintColor(int mSvgPaintColor) {
        this.svgPaintColor = mSvgPaintColor;
    }

}
