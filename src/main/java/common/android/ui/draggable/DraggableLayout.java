/*
 * Hosts a content view and an optional tip view placed just above the top edge, and lets the user
 * pull the content down to reveal the tip through DragHandler. Every touch event is routed through
 * DragHandler.updateDirection before normal dispatch and onTouchFinished after it. The layout
 * intercepts a gesture only when its direction is down and the content is already scrolled to its
 * top. From then on onTouchEvent feeds the gesture to the handler. The pull thresholds come from
 * XML attributes and are resolved against the measured height.
 */
package common.android.ui.draggable;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import common.android.ui.myxlistview.R;

/**
 * 可拉起的布局，目前只向下滑动
 */
public class DraggableLayout extends ViewGroup {

    /**
     * 拉动控制器
     */
    private DragHandler dragHandler = DragHandler.create();

    /**
     * 是否可以拖动
     */
    private boolean draggable = true;

    /**
     * Resource id of the content child, read from XML; -1 when it is not set.
     */
    private int contentId;

    private View contentView;

    /**
     * tip view 的 id
     */
    private int tipId;
    private View tipView;
    /**
     * Offset in pixels from XML; it is added to constTipOffsetY when placing the tip's bottom
     * edge.
     */
    private int tipOffsetY;

    /**
     * tip view 的布局偏移量
     */
    private int constTipOffsetY = 0;

    /**
     * 生效位移
     */
    private float effectedRatio;
    /**
     * Zero means the distance is derived from effectedRatio and the measured height in onMeasure.
     */
    private int effectedDistance;

    /**
     * 等待位移
     */
    private float waitingRatio;
    private int waitingDistance;


    /**
     * 自收回时长
     */
    private int waitingTime;

    public DraggableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DraggableLayout);

        this.contentId = ta.getResourceId(R.styleable.DraggableLayout_contentId, -1);
        this.tipId = ta.getResourceId(R.styleable.DraggableLayout_tipId, -1);
        this.effectedRatio = ta.getFloat(R.styleable.DraggableLayout_effectedRatio, 0.25f);
        // A nonzero value here takes precedence over effectedRatio.
        effectedDistance = ta.getInt(R.styleable.DraggableLayout_effectedDistance, 0);
        this.waitingRatio = ta.getFloat(R.styleable.DraggableLayout_waitingRatio, 0.15f);
        this.waitingDistance = ta.getInt(R.styleable.DraggableLayout_waitingDistance, 0);
        this.waitingTime = ta.getInt(R.styleable.DraggableLayout_waitingTime, 0);
        this.tipOffsetY = ta.getDimensionPixelOffset(R.styleable.DraggableLayout_tipOffsetY, 0);

        ta.recycle();

        dragHandler.setTarget(this);
    }

    /**
     * A list counts as scrolled when its first visible item is not item 0, or when that item's top
     * sits above the top padding. An empty list counts as not scrolled.
     */
    private boolean isContentScrolled() {
        if (contentView instanceof AdapterView) {
            AdapterView adapterView = (AdapterView) contentView;
            if (adapterView.getFirstVisiblePosition() > 0) {
                return true;
            } else if (adapterView.getChildCount() == 0) {
                return false;
            } else {
                return adapterView.getChildAt(0).getTop() < adapterView.getPaddingTop();
            }
        } else if (contentView instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) contentView;
            if (recyclerView.getChildCount() == 0) {
                return false;
            } else {
                View child = recyclerView.getChildAt(0);
                if (recyclerView.getChildAdapterPosition(child) > 0) {
                    return true;
                } else {
                    return child.getTop() < recyclerView.getPaddingTop();
                }
            }
        } else {
            // Any other view is judged only by its own scrollY.
            return contentView.getScrollY() > 0;
        }
    }

    private boolean canDrag() {
        return !isContentScrolled();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            if (!draggable) {
                return super.dispatchTouchEvent(ev);
            }

            // The direction must be updated before super dispatch, because onInterceptTouchEvent
            // reads it during that dispatch.
            dragHandler.updateDirection(ev);

            boolean handled = super.dispatchTouchEvent(ev);

            // Runs after dispatch, so it sees the release animator that handleTouchEvent may have
            // just started on ACTION_UP.
            dragHandler.onTouchFinished(ev);

            return handled;
        } catch (Exception e) {
            // An exception during dispatch is printed, and the event is reported as not handled.
            e.printStackTrace();
        }

        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes a pending delayed restore so it does not run after the view leaves the window.
        dragHandler.cancelWaiting();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The ids are resolved here because the children exist only after inflation; the check
        // skips the -1 default.
        if (tipId > 0) {
            tipView = findViewById(tipId);
        }
        if (contentId > 0) {
            contentView = findViewById(contentId);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!draggable) {
            return super.onInterceptTouchEvent(ev);
        }

        int direction = dragHandler.getDirection();
        if (direction == DragHandler.DIRECTION_NONE) {
            return super.onInterceptTouchEvent(ev);
        }

        // Once this returns true, the rest of the gesture goes to onTouchEvent and so to the drag
        // handler.
        if (direction == DragHandler.DIRECTION_DOWN) {
            return canDrag();
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (tipView != null) {
            // The tip's bottom edge sits at the combined offsets. With both offsets 0 and a tip
            // 120 pixels high, it is laid out at (0, -120) to (width, 0), just above the visible
            // area until the content is pulled.
            tipView.layout(0, constTipOffsetY + tipOffsetY - tipView.getMeasuredHeight(),
                    tipView.getMeasuredWidth(), constTipOffsetY + tipOffsetY);
        }

        // The content is always placed at the top-left; the pull is shown only through scrollY.
        contentView.layout(0, 0, contentView.getMeasuredWidth(),
                contentView.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int totalHeight = getMeasuredHeight();

        if (tipView != null) {
            LayoutParams lp = tipView.getLayoutParams();

            // A MATCH_PARENT tip takes the full measured height, and an explicit height is used
            // exactly. WRAP_CONTENT or missing params leave it unconstrained.
            int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            if (lp != null) {
                if (lp.height == LayoutParams.MATCH_PARENT) {
                    spec = MeasureSpec.makeMeasureSpec(totalHeight, MeasureSpec.EXACTLY);
                } else if (lp.height != LayoutParams.WRAP_CONTENT) {
                    spec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
                }
            }
            tipView.measure(widthMeasureSpec, spec);
        }

        if (contentView != null) {
            contentView.measure(widthMeasureSpec, heightMeasureSpec);
        }


        //获取生效的位移
        this.effectedDistance = this.effectedDistance == 0 ? (int) (totalHeight * this.effectedRatio) : this.effectedDistance;
        // Once a distance is nonzero it stays fixed, so later height changes do not rescale it. A
        // measure that yields 0 is tried again on the next pass.
        this.waitingDistance = this.waitingDistance == 0 ? (int) (totalHeight * this.waitingRatio) : this.waitingDistance;

        // Example: measured height 1000 with the default ratios gives effect 250 and waiting 150.
        this.dragHandler
                .setEffectDistance(effectedDistance)
                .setWaitingDistance(waitingDistance)
                .setWaitingTime(waitingTime);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!draggable) {
            return super.onTouchEvent(ev);
        }

        // The parent's handling is used only when the handler reports the event as not handled.
        boolean handled = dragHandler.handleTouchEvent(ev);
        if (!handled) {
            handled = super.onTouchEvent(ev);
        }

        return handled;
    }

    /**
     * 快速重置状态
     */
    public void restoreState() {
        // Animates back to 0 unless a finger is down or the offset is already 0.
        dragHandler.restoreOffset();
    }

    public void setOnPullStateListener(DragHandler.OnPullStateListener listener) {
        dragHandler.setPullStateListener(listener);
    }

    public View getTipView() {
        return tipView;
    }

    /**
     * 设置 tipView 的 Y 偏移量
     *
     * @param constTipOffsetY y 偏移量
     */
    public void setConstTipOffsetY(int constTipOffsetY) {
        // Takes effect on the next layout pass; no new layout is requested here.
        this.constTipOffsetY = constTipOffsetY;
    }

    public void setDraggable(boolean draggable) {
        // When false, every touch override falls back to plain ViewGroup behavior, and no new drag
        // starts.
        this.draggable = draggable;
    }
}
