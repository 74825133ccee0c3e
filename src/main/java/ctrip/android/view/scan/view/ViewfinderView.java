/*
 * Draws the scan overlay shown above the camera preview. On each onDraw it asks the
 * ScanCameraManager for an outer frame, from frameRatio and cardRatio, and a center rectangle,
 * from cardType. It then dims everything outside the frame, tints the inside, draws green corner
 * brackets, and adds either a sample head image for type 0 or a barcode image with a sliding line
 * for type 1. setCameraManager and setCardType must both be called before drawing; until the
 * manager is set, onDraw draws nothing, and without setCardType the ratios stay 0. The line
 * animation runs because onDraw re-posts an invalidate of the center rectangle while
 * lineShouldMove is true.
 */
package ctrip.android.view.scan.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.view.scan.R;
import ctrip.android.view.scan.manager.ScanCameraManager;
import ctrip.foundation.util.DeviceUtil;

/**
 * This view is overlaid on top of the card finder. It adds the laser scanner
 * animation.
 */
public final class ViewfinderView extends View {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 刷新界面的时间
     */
    private static final long ANIMATION_DELAY = 2L;
    /**
     * Left x of the sliding line; it carries over between frames so the line advances instead of
     * restarting.
     */
    private int slideLeft;

    /**
     * Recomputed on every draw as one tenth of the center height.
     */
    private int middleLineWidth;
    /**
     * Pixels the line moves on each frame.
     */
    private int speenDistance;
    private int personTextDistance;
    private float frameRatio;
    private float cardRatio;
    private int cardType;
    private boolean lineShouldMove = true;
    /**
     * Ensures slideLeft is set to center.left only on the first complete draw; after that, only
     * the wrap-around resets it.
     */
    private boolean isFirst;
    private Context context;
    private ScanCameraManager cameraManager;
    /**
     * Length of each corner arm (32dp), converted to pixels once here; frameDistance is how far
     * the corners sit outside the frame, and cornerWidth is their thickness.
     */
    private float screenRate;
    private float frameDistance;
    private float cornerWidth;
    private Paint paint;
    private float textSize;


    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(12283);
        this.context = context;
        //将dp转换成像素
        this.screenRate = DeviceUtil.getPixelFromDip(32);
        this.frameDistance = DeviceUtil.getPixelFromDip(2);
        this.cornerWidth = DeviceUtil.getPixelFromDip(3);
        this.speenDistance = DeviceUtil.getPixelFromDip(3);
        this.personTextDistance = DeviceUtil.getPixelFromDip(30);
        this.textSize = DeviceUtil.getPixelFromDip(18);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        AppMethodBeat.o(12283);
    }


    /**
     * Turns the animation back on and requests a redraw, which restarts the repost loop in onDraw
     * for type 1.
     */
    public void drawViewfinder() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29267, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(12300);
        lineShouldMove = true;
        invalidate();
        AppMethodBeat.o(12300);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 29266, new Class[]{Canvas.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(12298);
        // Both rectangles come from the manager, so nothing can be drawn until setCameraManager
        // has been called.
        if (cameraManager == null) {
            AppMethodBeat.o(12298);
            return; // not ready yet, early draw before done configuring
        }
        Rect frame = cameraManager.getPassportFramingRect(frameRatio, cardRatio);//扫描框区域
        Rect center = cameraManager.getFramingRect(cardType);//中心扫描线区域

        if (frame == null || center == null) {
            AppMethodBeat.o(12298);
            return;
        }
        if (!isFirst) {
            isFirst = true;
            slideLeft = center.left;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        middleLineWidth = center.height() / 10;
        paint.setColor(Color.parseColor("#80000000"));
        // The four masks stop one pixel outside the frame on each side, so a one-pixel undimmed
        // border surrounds it.
        canvas.drawRect(0, 0, width, frame.top - 1, paint);//上方遮罩
        canvas.drawRect(0, frame.top - 1, frame.left - 1, frame.bottom + 1, paint);//左侧遮罩
        canvas.drawRect(frame.right + 1, frame.top - 1, width, frame.bottom + 1, paint);//右侧遮罩
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);//底部遮罩

        paint.setColor(Color.WHITE);
        // Alpha is set after setColor because setColor replaces the alpha with the color's own,
        // and white is opaque; 20 of 255 gives a faint tint.
        paint.setAlpha(20);//透明度
        canvas.drawRect(frame.left, frame.top, frame.right, frame.bottom, paint);//扫描框内半透明底色

        paint.setColor(Color.parseColor("#6aee00"));
        //画扫描框边上的角，总共8个部分
        canvas.drawRect(frame.left - frameDistance, frame.top - frameDistance, frame.left + screenRate, frame.top + cornerWidth - frameDistance, paint);
        canvas.drawRect(frame.left - frameDistance, frame.top - frameDistance, frame.left + cornerWidth - frameDistance, frame.top + screenRate, paint);
        canvas.drawRect(frame.right - screenRate, frame.top - frameDistance, frame.right + frameDistance, frame.top + cornerWidth - frameDistance, paint);
        canvas.drawRect(frame.right - cornerWidth + frameDistance, frame.top - frameDistance, frame.right + frameDistance, frame.top + screenRate, paint);
        canvas.drawRect(frame.left - frameDistance, frame.bottom - cornerWidth + frameDistance, frame.left + screenRate, frame.bottom + frameDistance, paint);
        canvas.drawRect(frame.left - frameDistance, frame.bottom - screenRate, frame.left + cornerWidth - frameDistance, frame.bottom + frameDistance, paint);
        canvas.drawRect(frame.right - screenRate, frame.bottom - cornerWidth + frameDistance, frame.right + frameDistance, frame.bottom + frameDistance, paint);
        canvas.drawRect(frame.right - cornerWidth + frameDistance, frame.bottom - screenRate, frame.right + frameDistance, frame.bottom + frameDistance, paint);

        if (cardType == 0) {//只有身份证需要展示小人案例图片
            Rect photoRect = new Rect();
            // Maps a layout 890 units wide onto the frame. For a frame 1780 pixels wide, rate is
            // 2, so the image is 566x644, sits 100 pixels in from the right edge and 200 pixels
            // below the top.
            float rate = frame.width() / 890.0f;
            photoRect.right = frame.right - (int) (50 * rate);
            photoRect.left = photoRect.right - (int) (283 * rate);
            photoRect.top = frame.top + (int) (100 * rate);
            photoRect.bottom = photoRect.top + (int) (rate * 322);
            BitmapDrawable personBitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.myctrip_idcard_head);
            // A null source rectangle draws the whole bitmap, stretched into photoRect.
            canvas.drawBitmap(personBitmapDrawable.getBitmap(), null, photoRect, paint);
        } else if (cardType == 1) {
            paint.setColor(Color.parseColor("#60000000"));
            // Darkens the part of the frame above the barcode strip, so the strip stands out.
            canvas.drawRect(frame.left, frame.top, frame.right, center.top - 1, paint);
            BitmapDrawable barCodeBitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.myctrip_passenger_pic_barcode);
            canvas.drawBitmap(barCodeBitmapDrawable.getBitmap(), null, center, paint);
            slideLeft += speenDistance;
            if (slideLeft >= center.right - middleLineWidth) slideLeft = center.left;
            Rect slideRect = new Rect();
            slideRect.left = slideLeft;
            slideRect.right = slideLeft + middleLineWidth;
            slideRect.top = center.top;
            slideRect.bottom = center.bottom;
            BitmapDrawable slideBitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.myctrip_scan_line);
            canvas.drawBitmap(slideBitmapDrawable.getBitmap(), null, slideRect, paint);
            // Only the center area is scheduled for redraw, every ANIMATION_DELAY ms. When
            // lineShouldMove is false the loop ends after this frame and the line stays where it
            // was drawn. Type 0 never enters this loop.
            if (lineShouldMove) {
                postInvalidateDelayed(ANIMATION_DELAY, center.left, center.top, center.right, center.bottom);
            }
        }
        AppMethodBeat.o(12298);
    }


    /**
     * frameRatio is always 0.8; cardRatio is 0.7 for type 1 and 0.64 for any other type. No redraw
     * is requested, so the change shows on the next draw.
     */
    public void setCardType(int cardType) {
        this.cardType = cardType;
        this.frameRatio = 0.8f;
        if (cardType == 1) {
            this.cardRatio = 0.7f;
        }else {
            this.cardRatio = 0.64f;
        }
    }


    /**
     * Setting this to false stops the loop after the current frame; drawViewfinder sets it back to
     * true.
     */
    public void setLineShouldMove(boolean lineShouldMove) {
        this.lineShouldMove = lineShouldMove;
    }

    /**
     * Stores the manager without requesting a redraw; the overlay appears on the next onDraw.
     */
    public void setCameraManager(ScanCameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }
}
