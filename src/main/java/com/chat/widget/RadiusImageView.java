/*
 * Draws an image clipped to a rounded rectangle whose four corner radii come from the
 * RoundCornerImageView styled attributes. init reads those radii once the view is built, onLayout
 * stores the current size, and onDraw uses both to clip the canvas before the image is drawn.
 * Clipping happens only when the view is large enough for opposite corners not to overlap.
 */
package com.chat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 圆角图
 */
public class RadiusImageView extends AppCompatImageView{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in onLayout and read in onDraw; both are 0 until the first layout pass.
     */
    private float width, height;
    /**
     * Pixel radii; a corner left at 0 in the attributes takes the shared radius.
     */
    private int leftTopRadius = 0, rightTopRadius = 0, leftBottomRadius = 0, rightBottomRadius = 0;


    public RadiusImageView(Context context) {
        // Chains through the two-argument constructor into the three-argument one, and each level
        // also calls init, so the attributes are read again at each level.
        this(context, null);
        AppMethodBeat.i(6879);
        init(context,null);
        AppMethodBeat.o(6879);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        AppMethodBeat.i(6887);
        init(context,attrs);
        AppMethodBeat.o(6887);
    }

    public RadiusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(6892);
        init(context,attrs);
        AppMethodBeat.o(6892);
    }

    private void init(Context context, AttributeSet attrs){
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 7106, new Class[]{Context.class, AttributeSet.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6905);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView);
        //索引: 2 统一圆角, 1 左上, 4 右上, 3 右下, 0 左下
        int radius = typedArray.getDimensionPixelOffset(2,0);
        leftTopRadius = typedArray.getDimensionPixelOffset(1, 0);
        rightTopRadius = typedArray.getDimensionPixelOffset(4, 0);
        rightBottomRadius = typedArray.getDimensionPixelOffset(3, 0);
        leftBottomRadius = typedArray.getDimensionPixelOffset(0, 0);

        // Zero means the corner was not given, so a shared radius of 12 with only a top-left
        // radius of 4 gives 4 at top left and 12 at the other corners; a corner cannot be forced
        // to 0 while the shared radius is nonzero.
        if (leftTopRadius == 0)
            leftTopRadius = radius;
        if (rightTopRadius == 0)
            rightTopRadius = radius;
        if (rightBottomRadius == 0)
            rightBottomRadius = radius;
        if (leftBottomRadius == 0)
            leftBottomRadius = radius;
        // Must come after all reads, since the array cannot be used once it is recycled.
        typedArray.recycle();
        AppMethodBeat.o(6905);
    }


    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 7108, new Class[]{Canvas.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6929);
        // Radii of top left 10, bottom left 20, top right 30 and bottom right 5 give a minimum
        // width of 20 + 30 = 50, and a minimum height of 30 + 20 = 50.
        int minWidth = Math.max(leftTopRadius, leftBottomRadius) + Math.max(rightTopRadius, rightBottomRadius);
        //保证相对的两个角不能重叠
        int minHeight = Math.max(leftTopRadius, rightTopRadius) + Math.max(leftBottomRadius, rightBottomRadius);
        //最短边大于最小要求才进行裁剪
        if (width >= minWidth && height > minHeight) {
            Path path = new Path();
            // Traces clockwise from the end of the top-left corner; each quadTo uses the
            // rectangle's corner point as its control point, giving a rounded curve between the
            // two straight edges.
            path.moveTo(leftTopRadius, 0);
            path.lineTo(width - rightTopRadius, 0);
            path.quadTo(width, 0, width, rightTopRadius);
            path.lineTo(width, height - rightBottomRadius);
            path.quadTo(width, height, width - rightBottomRadius, height);
            path.lineTo(leftBottomRadius, height);
            path.quadTo(0, height, 0, height - leftBottomRadius);
            path.lineTo(0, leftTopRadius);
            path.quadTo(0, 0, leftTopRadius, 0);
            // Clipping comes before super.onDraw so the image is drawn only inside the rounded
            // outline; otherwise it is drawn unclipped.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
        AppMethodBeat.o(6929);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 7107, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(6918);
        super.onLayout(changed, left, top, right, bottom);
        // Refreshed on each layout so the outline follows the current size.
        width = getWidth();
        height = getHeight();
        AppMethodBeat.o(6918);
    }
}
