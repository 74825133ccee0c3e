/*
 * Handles tap gestures for a PhotoViewAttacher. A confirmed single tap is reported either as a
 * photo tap in coordinates relative to the image or as a view tap. A double tap steps the zoom
 * through medium, maximum and minimum scale. All state comes from the bound attacher, which can be
 * swapped through setPhotoViewAttacher; while it is null, both handlers do nothing and return
 * false.
 */
package com.android.common.uk.co.senab.photoview;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class DefaultOnDoubleTapListener implements GestureDetector.OnDoubleTapListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read on every gesture, so rebinding takes effect on the next tap.
     */
    private PhotoViewAttacher photoViewAttacher;

    /**
     * Default constructor
     *
     * @param photoViewAttacher PhotoViewAttacher to bind to
     */
    public DefaultOnDoubleTapListener(PhotoViewAttacher photoViewAttacher) {
        AppMethodBeat.i(10003);
        setPhotoViewAttacher(photoViewAttacher);
        AppMethodBeat.o(10003);
    }

    /**
     * Allows the DefaultOnDoubleTapListener to be reused with a different
     * PhotoViewAttacher.
     *
     * @param newPhotoViewAttacher PhotoViewAttacher to bind to
     */
    public void setPhotoViewAttacher(PhotoViewAttacher newPhotoViewAttacher) {
        photoViewAttacher = newPhotoViewAttacher;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 4086,
                new Class[]{MotionEvent.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(10005);
        if (photoViewAttacher == null)  {
            AppMethodBeat.o(10005);
            return false;
        }
        ImageView imageView = photoViewAttacher.getImageView();
        // A photo tap wins over a view tap: if the tap lands on the displayed image and a photo
        // listener is set, the view listener is not told.
        if (null != photoViewAttacher.getOnPhotoTapListener()) {
            final RectF displayRect = photoViewAttacher.getDisplayRect();
            if (null != displayRect) {
                final float x = ev.getX(), y = ev.getY();
                // Check to see if the user tapped on the photo
                if (displayRect.contains(x, y)) {
                    // Coordinates are relative to the image: with displayRect left 100 and width
                    // 400, a tap at x = 300 gives (300 - 100) / 400 = 0.5.
                    float xResult = (x - displayRect.left) / displayRect.width();
                    float yResult = (y - displayRect.top) / displayRect.height();
                    photoViewAttacher.getOnPhotoTapListener().onPhotoTap(imageView, xResult, yResult);
                    AppMethodBeat.o(10005);
                    return true;
                }
            }
        }
        // Reached when there is no photo listener, no display rect, or the tap fell outside the
        // image. The view listener gets raw view coordinates, and the method still returns false.
        if (null != photoViewAttacher.getOnViewTapListener()) {
            photoViewAttacher.getOnViewTapListener().onViewTap(imageView, ev.getX(), ev.getY());
        }
        AppMethodBeat.o(10005);
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 4087,
                new Class[]{MotionEvent.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(10007);
        if (photoViewAttacher == null)  {
            AppMethodBeat.o(10007);
            return false;
        }
        try {
            float scale = photoViewAttacher.getScale();
            float x = ev.getX();
            float y = ev.getY();

            // Cycles the zoom: with minimum 1, medium 2 and maximum 3, scale 1.5 goes to 2, scale
            // 2 goes to 3 and scale 3 goes back to 1. Each step passes the tap position along.
            if (scale < photoViewAttacher.getMediumScale()) {
                photoViewAttacher.setScale(photoViewAttacher.getMediumScale(), x, y, true);
            } else if (scale >= photoViewAttacher.getMediumScale() && scale < photoViewAttacher.getMaximumScale()) {
                photoViewAttacher.setScale(photoViewAttacher.getMaximumScale(), x, y, true);
            } else {
                photoViewAttacher.setScale(photoViewAttacher.getMinimumScale(), x, y, true);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            // Ignored; the double tap still counts as handled
        }
        AppMethodBeat.o(10007);
        return true;
    }

    /**
     * Returning false leaves the intermediate double-tap events unhandled.
     */
    @Override
    public boolean onDoubleTapEvent(MotionEvent ev) {
        // Wait for the confirmed onDoubleTap() instead
        return false;
    }

}
