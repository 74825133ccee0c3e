package ctrip.android.basebusiness.debug;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A floating debug entry over the page: an icon the user can drag around the content view; a tap
 * (not a drag) calls the open listener.
 */
public class CtripFloatDebugView extends FrameLayout {

    public interface OnOpenListener {
        void onOpen();
    }

    private final ImageView imageView;
    private OnOpenListener onOpenListener;
    private final int touchSlop;
    private float downX;
    private float downY;
    private int startTop;
    private int startLeft;
    private boolean dragging;

    public CtripFloatDebugView(Context context, int imageResId) {
        super(context);
        // A movement within this many pixels on both axes still counts as a tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        imageView = new ImageView(context);
        imageView.setImageResource(imageResId);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        addView(imageView, params);
        imageView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(event);
            }
        });
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageBounds(int width, int height) {
        LayoutParams params = (LayoutParams) imageView.getLayoutParams();
        params.width = width;
        params.height = height;
        imageView.setLayoutParams(params);
    }

    /**
     * Places the icon at this distance from the top and the left of the view.
     */
    public void setImageMargin(int top, int left) {
        LayoutParams params = (LayoutParams) imageView.getLayoutParams();
        params.topMargin = top;
        params.leftMargin = left;
        imageView.setLayoutParams(params);
    }

    public void setOnOpenListener(OnOpenListener listener) {
        onOpenListener = listener;
    }

    private boolean handleTouch(MotionEvent event) {
        LayoutParams params = (LayoutParams) imageView.getLayoutParams();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates, because the icon moves under the finger and its local
                // coordinates would shift with it.
                downX = event.getRawX();
                downY = event.getRawY();
                startTop = params.topMargin;
                startLeft = params.leftMargin;
                dragging = false;
                // Taking ACTION_DOWN is what makes the rest of the gesture arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    dragging = true;
                }
                if (dragging) {
                    // Margins are clamped to keep the icon inside the view. A view 1080 wide with
                    // a 120 icon gives maxLeft 960, so 900 + 100 lands at 960. Math.max(0, ...)
                    // covers an icon larger than the view.
                    int maxTop = Math.max(0, getHeight() - imageView.getHeight());
                    int maxLeft = Math.max(0, getWidth() - imageView.getWidth());
                    setImageMargin(Math.min(maxTop, Math.max(0, startTop + (int) dy)),
                            Math.min(maxLeft, Math.max(0, startLeft + (int) dx)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A drag never opens. A cancelled gesture falls to default and opens nothing.
                if (!dragging && onOpenListener != null) {
                    onOpenListener.onOpen();
                }
                return true;
            default:
                return true;
        }
    }
}
