/*
 * Draws a circular progress indicator: a gray full ring as the track, a white arc that starts at
 * the bottom and sweeps clockwise in proportion to progress, and the percentage as white text in
 * the middle. setProgress stores the value and invalidates the view, so Android calls onDraw again
 * with the shared progress field and the two paints built in the constructor.
 */
package ctrip.base.ui.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.foundation.util.DeviceUtil;

public class CircleProgress extends View {

    private static final String TAG = "CircleProgress";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 画环的画笔
     */
    private Paint ringPaint;

    /**
     * 画字的画笔
     */
    private Paint textPaint;

    /**
     * 默认当前进度
     */
    private int progress = 0;

    /**
     * 默认最大进度
     */
    private final int maxProgress = 100;

    /**
     * Ring thickness of 4dp in pixels. It also insets the ring's radius and the arc's oval so the
     * stroke stays inside the view.
     */
    private float strokeWidth = DeviceUtil.getPixelFromDip(4);

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setStrokeWidth(0);
        textPaint.setTextSize(DeviceUtil.getPixelFromDip(15));
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 32077, new Class[]{Canvas.class}, void.class).isSupported) {
            return;
        }
        super.onDraw(canvas);
        //画一个默认的圆环
        int center = getWidth() / 2; //获取圆心的x坐标
        // Only the width is read: the vertical center and the oval's bottom also come from
        // getWidth(), so the drawing assumes a square view.
        float radius = center - strokeWidth; //圆环的半径
        // The one ring paint is recolored before each draw: gray for the track here, white for the
        // arc below.
        ringPaint.setColor(Color.GRAY);
        canvas.drawCircle(center, center, radius, ringPaint); //画出圆环


        //画圆弧 ，画圆环的进度
        ringPaint.setColor(Color.WHITE);

        RectF oval = new RectF();
        oval.set(strokeWidth, strokeWidth, getWidth()-strokeWidth, getWidth()-strokeWidth);
        // Angle 90 is the bottom in Android's clockwise system. The sweep uses integer math, so
        // progress 37 gives 360*37/100 = 133 degrees.
        canvas.drawArc(oval, 90, 360 * progress / 100, false, ringPaint);  //根据进度画圆弧

        String text = (int) ((float) progress / (float) maxProgress * 100) + "%";
        Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        // Centers the text by moving x left by half its measured width and putting the baseline
        // half its height below center.
        canvas.drawText(text, center - rect.width() / 2, center + rect.height()/2, textPaint);
    }

    public void setProgress(int progress) {
        if (PatchProxy.proxy(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 32076, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        String log = "当前值：" + progress + "，最大值：" + maxProgress;
        this.progress = progress;
        invalidate();
    }


}
