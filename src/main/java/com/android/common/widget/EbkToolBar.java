/*
 * A toolbar that paints a horizontal two-color gradient. onDraw fills one-pixel-wide columns
 * across the screen width and colors each column with evaluateColor. The fraction passed grows
 * with the square of the x position. The column height comes from the last onSizeChanged.
 */
package com.android.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

import com.android.common.utils.ScreenUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.jetbrains.annotations.Nullable;

public class EbkToolBar extends Toolbar {

	public static final int START_COLOR = -12152885;
	public static final int END_COLOR = -11907166;
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * 0 until the first onSizeChanged, so columns drawn before then have no height.
	 */
	private int height;
	private Paint paint = new Paint();
	/**
	 * Read once at construction. The gradient spans the screen width, not this view's width.
	 */
	private float screenWidth;

	public EbkToolBar(Context context) {
		this(context, null);
	}

	public EbkToolBar(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public EbkToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.paint.setStyle(Paint.Style.FILL);
		this.paint.setAntiAlias(true);
		this.screenWidth = (float) ScreenUtils.getScreenWidth(context);
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 7256, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
			int i = 1;
			while (true) {
				// Column i covers x from i-1 to i. Squaring the fraction keeps the left side near
				// START_COLOR for longer: at half the width the fraction is only 0.25.
				float f = (float) i;
				if (f > this.screenWidth) {
					return;
				}
				this.paint.setColor(((Integer) evaluateColor(Math.pow((double) (f / this.screenWidth), 2.0d), Integer.valueOf(START_COLOR), Integer.valueOf(END_COLOR))).intValue());
				canvas.drawRect((float) (i - 1), 0.0f, f, (float) this.height, this.paint);
				i++;
			}
		}
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		if (!PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 7257, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
			super.onSizeChanged(w, h, oldw, oldh);
			this.height = h;
		}
	}

	/**
	 * Interpolates each 8-bit channel of two packed ARGB ints separately, then repacks them. The
	 * int cast truncates toward zero. For example, a channel going from 32 to 64 at 0.25 gives 32
	 * + 8 = 40, and one going from 64 to 32 at 0.3 gives 64 + (int)(-9.6) = 55. Both values must
	 * be Integer.
	 */
	public Object evaluateColor(double fraction, Object startValue, Object endValue) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Double(fraction), startValue, endValue}, this, changeQuickRedirect, false, 7258, new Class[]{Double.TYPE, Object.class, Object.class}, Object.class);
		if (result.isSupported) {
			return result.result;
		}
		int startInt = ((Integer) startValue).intValue();
		int startA = (startInt >> 24) & 255;
		int startR = (startInt >> 16) & 255;
		int startG = (startInt >> 8) & 255;
		int startB = startInt & 255;
		int endInt = ((Integer) endValue).intValue();
		return Integer.valueOf((((startA + ((int) ((double) (((endInt >> 24) & 255) - startA) * fraction))) << 24) | ((startR + ((int) ((double) (((endInt >> 16) & 255) - startR) * fraction))) << 16) | ((startG + ((int) ((double) (((endInt >> 8) & 255) - startG) * fraction))) << 8) | (startB + ((int) ((double) ((endInt & 255) - startB) * fraction)))));
	}
}
