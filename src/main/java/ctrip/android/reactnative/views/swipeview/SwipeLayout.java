package ctrip.android.reactnative.views.swipeview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The native view behind the CRN swipe-out component: a common SwipeLayout whose right panel is
 * at most maxRightLenght wide, and which the manager may close when the user touches elsewhere
 * (autoClose).
 */
public class SwipeLayout extends com.android.common.view.swipe.SwipeLayout {

    /** The listener of this view, told with this view's own type. */
    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftEdge, int topEdge);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    /**
     * Only stored here. The manager reads it back through getMaxRightLenght, and this class does
     * not apply it itself.
     */
    private float maxRightLenght;
    private boolean autoClose;

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Wraps the listener so that every callback receives this SwipeLayout rather than the base
     * type. Callers can then read maxRightLenght and autoClose without a cast.
     */
    public void addSwipeListener(final SwipeListener listener) {
        super.addSwipeListener(new com.android.common.view.swipe.SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(com.android.common.view.swipe.SwipeLayout layout) {
                listener.onStartOpen(SwipeLayout.this);
            }

            @Override
            public void onOpen(com.android.common.view.swipe.SwipeLayout layout) {
                listener.onOpen(SwipeLayout.this);
            }

            @Override
            public void onStartClose(com.android.common.view.swipe.SwipeLayout layout) {
                listener.onStartClose(SwipeLayout.this);
            }

            @Override
            public void onClose(com.android.common.view.swipe.SwipeLayout layout) {
                listener.onClose(SwipeLayout.this);
            }

            @Override
            public void onUpdate(com.android.common.view.swipe.SwipeLayout layout, int leftOffset, int topOffset) {
                // The offsets pass through unchanged as leftEdge and topEdge.
                listener.onUpdate(SwipeLayout.this, leftOffset, topOffset);
            }

            @Override
            public void onHandRelease(com.android.common.view.swipe.SwipeLayout layout, float xvel, float yvel) {
                // The release velocities pass through unchanged.
                listener.onHandRelease(SwipeLayout.this, xvel, yvel);
            }
        });
    }

    public float getMaxRightLenght() {
        return maxRightLenght;
    }

    public void setMaxRightLenght(float maxRightLenght) {
        this.maxRightLenght = maxRightLenght;
    }

    public boolean isAutoClose() {
        return autoClose;
    }

    public void setAutoClose(boolean autoClose) {
        this.autoClose = autoClose;
    }
}
