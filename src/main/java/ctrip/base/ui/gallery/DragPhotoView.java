package ctrip.base.ui.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.android.common.uk.co.senab.photoview.PhotoView;

/**
 * A PhotoView that, while the picture is not zoomed in, can be dragged down to leave the gallery.
 * The listener hears the drag distance as it moves (the page dims the background with it) and,
 * on release, whether the drag went past the exit distance (GalleryDetailActivity.SCROLL_HEIGHT).
 * A shorter drag puts the picture back.
 */
public class DragPhotoView extends PhotoView {

    public interface SlideDownListener {
        void onSlideDown(int yOffset);

        void onSlideUp(boolean needClearance, boolean needScaleDown);
    }

    private SlideDownListener downListener;
    private float downX;
    private float downY;
    private boolean dragging;

    public DragPhotoView(Context context) {
        super(context);
    }

    public DragPhotoView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public DragPhotoView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    public void setDownListener(SlideDownListener downListener) {
        this.downListener = downListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getRawY() - downY;
                float dx = event.getRawX() - downX;
                if (!dragging && event.getPointerCount() == 1 && getScale() <= 1f && dy > 0 && dy > Math.abs(dx)) {
                    dragging = true;
                }
                if (dragging) {
                    int offset = (int) Math.max(dy, 0);
                    setTranslationY(offset);
                    if (downListener != null) {
                        downListener.onSlideDown(offset);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    boolean exit = event.getActionMasked() == MotionEvent.ACTION_UP
                            && event.getRawY() - downY > GalleryDetailActivity.SCROLL_HEIGHT;
                    if (!exit) {
                        setTranslationY(0);
                    }
                    if (downListener != null) {
                        downListener.onSlideUp(exit, exit);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
