/*
 * Draws a speech-bubble background behind a FrameLayout's children: a rounded rectangle inset by
 * the padding, plus a triangular arrow on one side that points into that padding. Style attributes
 * are read once at construction into the paint, corner radius, arrow side and arrow offset.
 * onSizeChanged must run before anything is drawn, because it fills the shared bounds rectangle
 * and anchor point that onDraw and the four arrow routines read. Changing the offset later moves
 * the anchor in place and redraws.
 */
package com.android.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.android.common.utils.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class HBubbleLayout extends FrameLayout {

    /**
     * Arrow-side values compared with the integer read from hb_direction; BOTTOM is used when the
     * attribute is absent.
     */
    public static final int LEFT = 0x1;
    public static final int TOP = 0x2;
    public static final int RIGHT = 0x3;
    public static final int BOTTOM = 0x4;

    /**
     * When a redirect is set here and reports isSupported for a call, each method that checks it
     * returns before doing its own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public @interface Direction{}

    /**
     * Bubble body inside the padding, recomputed on every size change and shared by all four arrow
     * routines.
     */
    private RectF bounds;
    /**
     * Reused on every draw; each arrow routine resets it before adding the rectangle and triangle.
     */
    private Path path;
    /**
     * Centre of the triangle's base on the bubble's edge; it stays at (0,0) until the first size
     * change, and onDraw draws nothing while either coordinate is zero or less.
     */
    private Point anchor;
    private Paint paint;

    /**
     * 圆角半径
     */
    private int radius;
    /**
     * 三角形所在的方向
     */
    @Direction
    private int direction;
    /**
     * 三角形相对中心位置的偏移
     */
    private int offset;

    /**
     * Only this two-argument constructor exists; all setup happens in initAttributes.
     */
    public HBubbleLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(18776);
        initAttributes(context, attrs);
        AppMethodBeat.o(18776);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 5553, new Class[]{Context.class, AttributeSet.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(18777);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HBubbleLayout);
        int bgColor = ta.getColor(R.styleable.HBubbleLayout_hb_background_color, Color.WHITE);
        int shadowColor = ta.getColor(R.styleable.HBubbleLayout_hb_shadow_color, Color.parseColor("#E9E9E9"));
        // COMPLEX_UNIT_PX returns the number unchanged, so the default shadow size is 4 pixels on
        // any screen density.
        int defaultShadowSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 4,getResources().getDisplayMetrics());
        int shadowSize = ta.getDimensionPixelSize(R.styleable.HBubbleLayout_hb_shadow_size, defaultShadowSize);
        // Radius and offset default to 0 when their attributes are missing.
        radius = ta.getDimensionPixelSize(R.styleable.HBubbleLayout_hb_radius,0);
        direction = ta.getInt(R.styleable.HBubbleLayout_hb_direction, BOTTOM);
        offset = ta.getDimensionPixelOffset(R.styleable.HBubbleLayout_hb_offset, 0);
        ta.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(bgColor);
        // The blur uses the shadow size with no x or y shift, so it spreads evenly around body and
        // arrow; anything drawn beyond the view's bounds is clipped, so only shadow that falls
        // within the padding shows.
        paint.setShadowLayer(shadowSize, 0,0, shadowColor);

        path = new Path();
        bounds = new RectF();
        anchor = new Point();
        // FrameLayout skips onDraw by default; clearing willNotDraw lets the bubble paint.
        setWillNotDraw(false);
        // Software rendering so the paint's shadow layer is drawn for the path;
        // hardware-accelerated canvases have ignored shadow layers on non-text drawing.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        AppMethodBeat.o(18777);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 5554, new Class[]{Canvas.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(18778);
        super.onDraw(canvas);
        // A coordinate of zero or less means no size change has placed the anchor yet, or the
        // padding on a LEFT or TOP arrow side is zero, or a negative offset pushed it there; in
        // those cases neither the body nor the arrow is drawn.
        if (anchor.x <= 0 || anchor.y <=0) {
            AppMethodBeat.o(18778);
            return;
        }
        // Each branch draws body and arrow as one path; a direction outside the four constants
        // draws nothing.
        switch (direction) {
            case LEFT:
                drawLeftArrow(canvas);
                break;
            case TOP:
                drawTopArrow(canvas);
                break;
            case RIGHT:
                drawRightArrow(canvas);
                break;
            case BOTTOM:
                drawBottomArrow(canvas);
                break;
        }
        AppMethodBeat.o(18778);
    }

    /**
     * Adds the rounded body, then a triangle whose base lies on the left edge at the anchor and
     * whose tip reaches half the left padding outward. With paddingLeft 20 and anchor (20, 50) the
     * points are (20,40), (10,50) and (20,60); odd padding is halved by integer division, so 15
     * gives 7.
     */
    private void drawLeftArrow(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 5555, new Class[]{Canvas.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(18779);
        final int paddingLeft = getPaddingLeft();
        path.reset();
        path.addRoundRect(bounds, radius,radius, Path.Direction.CCW);
        path.moveTo(anchor.x, anchor.y - paddingLeft / 2);
        path.lineTo(anchor.x - paddingLeft / 2,anchor.y);
        path.lineTo(anchor.x ,anchor.y + paddingLeft /2);
        path.close();
        canvas.drawPath(path, paint);
        AppMethodBeat.o(18779);
    }

    /**
     * The left arrow turned upward: base on the top edge, tip half the top padding above the
     * anchor.
     */
    private void drawTopArrow(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 5556, new Class[]{Canvas.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(18780);
        final int paddingTop = getPaddingTop();
        path.reset();
        path.addRoundRect(bounds, radius,radius, Path.Direction.CCW);
        path.moveTo(anchor.x + paddingTop / 2, anchor.y);
        path.lineTo(anchor.x, anchor.y - paddingTop /2);
        path.lineTo(anchor.x - paddingTop / 2,anchor.y);
        path.close();
        canvas.drawPath(path, paint);
        AppMethodBeat.o(18780);
    }

    /**
     * Mirror of the left arrow, with its tip half the right padding to the right of the anchor.
     */
    private void drawRightArrow(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 5557, new Class[]{Canvas.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(18781);
        final int paddingRight = getPaddingRight();
        path.reset();
        path.addRoundRect(bounds, radius,radius, Path.Direction.CCW);
        path.moveTo(anchor.x, anchor.y - paddingRight / 2);
        path.lineTo(anchor.x + paddingRight / 2,anchor.y);
        path.lineTo(anchor.x ,anchor.y + paddingRight /2);
        path.close();
        canvas.drawPath(path,paint);
        AppMethodBeat.o(18781);
    }


    /**
     * Tip half the bottom padding below the anchor. For a 200×100 view with padding 10 on every
     * side, the anchor is (100, 90) and the points are (105,90), (100,95) and (95,90).
     */
    private void drawBottomArrow(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 5558, new Class[]{Canvas.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(18782);
        final int paddingBottom = getPaddingBottom();
        path.reset();
        path.addRoundRect(bounds, radius,radius, Path.Direction.CCW);
        path.moveTo(anchor.x + paddingBottom / 2, anchor.y);
        path.lineTo(anchor.x, anchor.y + paddingBottom /2);
        path.lineTo(anchor.x - paddingBottom / 2,anchor.y);
        path.close();
        canvas.drawPath(path, paint);
        AppMethodBeat.o(18782);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{w, h, oldw, oldh}, this, changeQuickRedirect, false, 5559, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(18783);
        super.onSizeChanged(w, h, oldw, oldh);
        // The body fills the area inside all four paddings, so padding on the arrow side sets both
        // the room for the arrow and the arrow's size.
        bounds.left = getPaddingLeft();
        bounds.top = getPaddingTop();
        bounds.right = w - getPaddingRight();
        bounds.bottom = h - getPaddingBottom();

        // The anchor starts at the middle of the chosen edge of the body; an unknown direction
        // leaves it as it was.
        switch (direction) {
            case LEFT:
                anchor.x = getPaddingLeft();
                anchor.y = h / 2;
                break;
            case TOP:
                anchor.x = w / 2;
                anchor.y = getPaddingTop();
                break;
            case RIGHT:
                anchor.x = w - getPaddingRight();
                anchor.y = h / 2;
                break;
            case BOTTOM:
                anchor.x = w / 2;
                anchor.y = h - getPaddingBottom();
                break;
        }

        // The anchor was just recomputed from the centre, so adding the stored offset gives centre
        // plus offset without stacking earlier offsets.
        if(offset != 0) {
            applyOffset();
        }
        AppMethodBeat.o(18783);
    }

    /**
     * Moves the anchor along its edge, horizontally for TOP and BOTTOM and vertically for LEFT and
     * RIGHT, by whatever the offset field holds, so callers set that field to the distance still
     * to move.
     */
    private void applyOffset() {
        switch (direction) {
            case TOP:
            case BOTTOM:
                anchor.x += offset;
                break;
            case LEFT:
            case RIGHT:
                anchor.y += offset;
                break;
        }
    }

    /**
     * The offset already applied is taken back before the new one is applied, so the anchor ends
     * at the centre shifted by the new offset alone.
     */
    public void setTriangleOffset(int offset) {
        if (PatchProxy.proxy(new Object[]{new Integer(offset)}, this, changeQuickRedirect, false, 5560, new Class[]{Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(18784);
        // Example: with 20 already applied and a new value of 50, the field briefly holds 30, the
        // anchor moves by 30, then the field stores 50 for later size changes.
        this.offset = offset - this.offset;
        applyOffset();
        this.offset = offset;
        // Only a redraw is needed; the bounds do not change.
        invalidate();
        AppMethodBeat.o(18784);
    }
}
