package com.ctrip.ebooking.aphone.zxing.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.Hotel.MinoTro.R;
import com.ctrip.ebooking.aphone.zxing.camera.CameraManager;
import com.google.zxing.ResultPoint;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Collection;
import java.util.HashSet;

/**
 * This view is overlaid on top of the camera preview. It draws a mask
 * outside the framing rectangle, corner markers around it, and the
 * possible result points.
 * 
 */
public final class ViewfinderView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;

	private static final int OPAQUE_ALPHA = 255;
	private static final long ANIMATION_DELAY = 100L;

	private final Paint paint;
	private Bitmap resultBitmap;
	private final int maskColor;
	private final int resultColor;
	private final int frameColor;            // 4個角框線顏色
	private final int pointColor;            // 點顏色
	private Collection<ResultPoint> possibleResultPoints;  // 點
	private Collection<ResultPoint> lastPossibleResultPoints;

	// This constructor is used when the class is built from an XML resource.
	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
        AppMethodBeat.i(4872);
		// Initialize these once for performance rather than calling them every
		// time in onDraw().
		paint = new Paint();
		maskColor = ContextCompat.getColor(getContext(), R.color.viewfinder_mask);
		resultColor = ContextCompat.getColor(getContext(), R.color.result_view);
		frameColor = ContextCompat.getColor(getContext(), R.color.viewfinder_frame);
		pointColor = ContextCompat.getColor(getContext(), R.color.possible_result_points);

		possibleResultPoints = new HashSet<ResultPoint>(5);
        AppMethodBeat.o(4872);
	}

	@SuppressLint("DrawAllocation")
	@Override
	public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 10276, new Class[]{Canvas.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4933);
		// A null framing rectangle means there is nothing to frame yet, so nothing is drawn, not
		// even the mask.
		Rect frame = CameraManager.d().f();
		if (frame == null) {
            AppMethodBeat.o(4933);
			return;
		}
		int width = canvas.getWidth();
		int height = canvas.getHeight();

		// Draw the exterior (i.e. outside the framing rect) darkened
		paint.setColor(resultBitmap != null ? resultColor : maskColor);
		// The four mask bands cover everything outside the frame. The +1 on right and bottom
		// treats those frame edges as inside the frame.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
		canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
		canvas.drawRect(0, frame.bottom + 1, width, height, paint);

		if (resultBitmap != null) {
			// Draw the opaque result bitmap over the scanning rectangle
			paint.setAlpha(OPAQUE_ALPHA);
			canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
		} else {

			// Draw the corner markers of the framing rectangle
			paint.setColor(frameColor);

			// Each corner marker is two 10-pixel-thick bars, 50 pixels long, inset 15 pixels from
			// the frame edge.
			int left = frame.left + 15;
			int top = frame.top + 15;
			canvas.drawRect(left, top, left + 10, top + 50, paint);
			canvas.drawRect(left, top, left + 50, top + 10, paint);

			// Right-hand markers start 25 pixels in from the right edge and are 11 pixels wide, so
			// they end about 14 pixels inside it.
			left = frame.right - 25;
			top = frame.top + 15;
			canvas.drawRect(left, top, left + 11, top + 50, paint);
			canvas.drawRect(left - 40, top, left + 10, top + 10, paint);

			left = frame.left + 15;
			// Bottom markers start 64 pixels above the bottom, so the 50-pixel bar ends 14 pixels
			// above the bottom edge.
			top = frame.bottom - 64;
			canvas.drawRect(left, top, left + 10, top + 50, paint);
			canvas.drawRect(left, top + 50 - 11, left + 50, top + 50,
					paint);
			
			left = frame.right - 25;
			top = frame.bottom - 64;
			canvas.drawRect(left, top, left + 11, top + 50, paint);
			canvas.drawRect(left - 40, top + 50 - 11, left + 10, top + 50,
					paint);

			// Both collections are read into locals before the fields are swapped, so this draw
			// uses a stable pair of sets.
			synchronized (this) {
			Collection<ResultPoint> currentPossible = possibleResultPoints;
			Collection<ResultPoint> currentLast = lastPossibleResultPoints;
			// With no new points, the older faded set is dropped, so points fade out one frame
			// after they stop arriving.
			if (currentPossible.isEmpty()) {
				lastPossibleResultPoints = null;
			} else {
				// A fresh set takes in points added from now on, and the one just drawn becomes
				// the "last" set, shown faded next frame.
				possibleResultPoints = new HashSet<ResultPoint>(5);
				lastPossibleResultPoints = currentPossible;
				paint.setAlpha(OPAQUE_ALPHA);
				paint.setColor(pointColor);
				for (ResultPoint point : currentPossible) {
					// Point coordinates are relative to the frame, so the frame's top-left corner
					// is added to each one.
					canvas.drawCircle(frame.left + point.getX(), frame.top
							+ point.getY(), 6.0f, paint);
				}
			}
			if (currentLast != null) {
				// Points from the previous frame are drawn smaller, at half opacity, to give a
				// short trail.
				paint.setAlpha(OPAQUE_ALPHA / 2);
				paint.setColor(pointColor);
				for (ResultPoint point : currentLast) {
					canvas.drawCircle(frame.left + point.getX(), frame.top
							+ point.getY(), 3.0f, paint);
				}
			}
			}

			// Request another update of the framing rectangle only at the
			// animation interval, not of the entire view.
			postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
		}
        AppMethodBeat.o(4933);
	}

	public void drawViewfinder() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10277, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4941);
		// Clearing the bitmap returns the view to live scanning and restarts the redraw loop on
		// the next draw.
		resultBitmap = null;
		invalidate();
        AppMethodBeat.o(4941);
	}

	/**
	 * Draw a bitmap with the result points highlighted instead of the live
	 * scanning display.
	 * 
	 * @param barcode
	 *            An image of the decoded barcode.
	 */
	public void drawResultBitmap(Bitmap barcode) {
        if (PatchProxy.proxy(new Object[]{barcode}, this, changeQuickRedirect, false, 10278, new Class[]{Bitmap.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4950);
		// While a bitmap is set, onDraw draws it over the frame and posts no further redraws.
		resultBitmap = barcode;
		invalidate();
        AppMethodBeat.o(4950);
	}

	public void addPossibleResultPoint(ResultPoint point) {
        if (PatchProxy.proxy(new Object[]{point}, this, changeQuickRedirect, false, 10279, new Class[]{ResultPoint.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4956);
		// The set is swapped out in onDraw, so points added between draws go into whichever set is
		// current then.
		synchronized (this) {
			possibleResultPoints.add(point);
		}
        AppMethodBeat.o(4956);
	}

}
