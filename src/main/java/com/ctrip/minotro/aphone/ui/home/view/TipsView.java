/*
 * Dims the screen with a translucent overlay, cuts an oval hole over the bounds given to
 * setCircleLocation, and draws the circle_tips image just above the hole, reporting presses on
 * that image. onDraw stores where the image landed in tipX, tipY, tipWidth and tipHeight.
 * onTouchEvent hit-tests presses against those fields, so the image can only be tapped after a
 * draw with a location set.
 */
package com.ctrip.minotro.aphone.ui.home.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.common.storage.Storage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TipsView extends FrameLayout {

    /**
     * When PatchProxy.proxy reports a call as supported, the method returns at once and skips its
     * own body; onTouchEvent returns the proxy's result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private int offset;
    /**
     * Left, top, right and bottom of the oval; while null, only the dim background is drawn.
     */
    private int[] circleLocation;
    private final Context context;

    private OnClickListener imageClickListener;

    /**
     * All four are 0 before the first draw with a location, which gives an empty hit box.
     */
    private int tipX;
    private int tipY;
    private int tipWidth;
    private int tipHeight;

    public TipsView(Context context) {
        this(context, null);
    }

    public TipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initBackground();
    }

    private void initBackground() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10941, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Setting a background also lets this FrameLayout run onDraw, which a ViewGroup otherwise
        // skips.
        setBackgroundColor(Color.parseColor("#99000000"));
    }

    public void setCircleLocation(int[] location) {
        if (PatchProxy.proxy(new Object[]{location}, this, changeQuickRedirect, false, 10942, new Class[]{int[].class}, Void.TYPE).isSupported) {
            return;
        }
        this.circleLocation = location;
        invalidate();
    }

    public void setImageClickListener(OnClickListener listener) {
        this.imageClickListener = listener;
    }

    public void setOffset(int offset) {
        if (PatchProxy.proxy(new Object[]{new Integer(offset)}, this, changeQuickRedirect, false, 10943, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.offset = offset;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 10944, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        if (circleLocation != null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // CLEAR erases the dimmed pixels inside the oval, leaving a see-through hole.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            paint.setAntiAlias(true);
            canvas.drawArc(new RectF(circleLocation[0], circleLocation[1], circleLocation[2], circleLocation[3]), 0, 360, true, paint);

            Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.circle_tips);
            tipWidth = bitmap.getWidth();
            tipHeight = bitmap.getHeight();
            // Example: left 100, top 400, a 60x40 image and offset 50 give tipX 100 − 30 + 50 =
            // 120 and tipY 360, so the image's bottom sits on the oval's top.
            tipX = circleLocation[0] - tipWidth / 2 + offset;
            tipY = circleLocation[1] - tipHeight;
            canvas.drawBitmap(bitmap, tipX, tipY, bitmapPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 10945, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Raw coordinates are screen-based, while tipX and tipY are view-based; they agree
            // only when the view's top-left is at the screen origin. imageClickListener must be
            // set before a press can land here.
            if (event.getRawX() > tipX && event.getRawX() < tipX + tipWidth && event.getRawY() > tipY && event.getRawY() < tipY + tipHeight) {
                imageClickListener.onClick(this);
                Storage.setCircleTipsClicked(true);
            }
        }

        // Every touch that reaches here is consumed, so views behind the overlay get none.
        return true;
    }

}
