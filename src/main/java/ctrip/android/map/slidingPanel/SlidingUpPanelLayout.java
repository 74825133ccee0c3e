package ctrip.android.map.slidingPanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The map card's sliding panel: a layout whose last child is the panel. The panel stands at one of
 * the stops COLLAPSED (only the panel height shows), ANCHORED (the anchor point of the free
 * height) or EXPANDED (all of it); every change of stop is reported to the slide listeners.
 */
public class SlidingUpPanelLayout extends FrameLayout {

    /**
     * HIDDEN shows none of the panel. DRAGGING is refused by setPanelState, so it is never set
     * here.
     */
    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        ANCHORED,
        HIDDEN,
        DRAGGING
    }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    /**
     * Copy-on-write, so a listener may add or remove listeners during a callback without breaking
     * the loops in setPanelState.
     */
    private final List<PanelSlideListener> mPanelSlideListeners = new CopyOnWriteArrayList<>();
    private PanelState mSlideState = PanelState.COLLAPSED;
    /**
     * With the default of 1, ANCHORED sits where EXPANDED does until an anchor is set.
     */
    private float mAnchorPoint = 1.f;
    private int mPanelHeight = 0;
    private float mSlideOffset = 0.f;
    private View mScrollableView;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        if (listener != null) {
            mPanelSlideListeners.add(listener);
        }
    }

    public void removePanelSlideListener(PanelSlideListener listener) {
        mPanelSlideListeners.remove(listener);
    }

    /** The anchor, as a part (0..1) of the height the panel can slide over. */
    public void setAnchorPoint(float anchorPoint) {
        // Values outside (0, 1] are ignored and the old anchor stays; 0 is refused.
        if (anchorPoint > 0 && anchorPoint <= 1) {
            mAnchorPoint = anchorPoint;
        }
    }

    public float getAnchorPoint() {
        return mAnchorPoint;
    }

    /** The height of the panel that shows when collapsed. */
    public void setPanelHeight(int panelHeight) {
        // Skips the relayout when the height is unchanged.
        if (mPanelHeight == panelHeight) {
            return;
        }
        mPanelHeight = panelHeight;
        requestLayout();
    }

    public int getPanelHeight() {
        return mPanelHeight;
    }

    /** The view inside the panel that scrolls when the panel is expanded. */
    public void setScrollableView(View scrollableView) {
        mScrollableView = scrollableView;
    }

    public PanelState getPanelState() {
        return mSlideState;
    }

    public void setPanelState(PanelState state) {
        // Null, DRAGGING or the current state change nothing, and no listener is called.
        if (state == null || state == PanelState.DRAGGING || state == mSlideState) {
            return;
        }
        PanelState previous = mSlideState;
        mSlideState = state;
        switch (state) {
            case ANCHORED:
                // Offsets are: COLLAPSED and HIDDEN 0, ANCHORED the anchor point, EXPANDED 1.
                // HIDDEN differs from COLLAPSED only in applySlideOffset.
                mSlideOffset = mAnchorPoint;
                break;
            case EXPANDED:
                mSlideOffset = 1.f;
                break;
            case HIDDEN:
            case COLLAPSED:
            default:
                mSlideOffset = 0.f;
                break;
        }
        View panel = getPanel();
        applySlideOffset(panel);
        // Every slide callback runs before any state callback, so state listeners already see the
        // panel at its new offset.
        for (PanelSlideListener listener : mPanelSlideListeners) {
            listener.onPanelSlide(panel, mSlideOffset);
        }
        for (PanelSlideListener listener : mPanelSlideListeners) {
            listener.onPanelStateChanged(panel, previous, state);
        }
    }

    private View getPanel() {
        // The panel is always the last child; with no children this is null and nothing is moved.
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    /** Moves the panel so that the collapsed height plus the slid part of the rest shows. */
    private void applySlideOffset(View panel) {
        if (panel == null) {
            return;
        }
        // Example: a measured height of 800, a panel height of 200 and an offset of 0.5 give a
        // range of 600, 500 visible and a translation of 300.
        int slideRange = Math.max(0, panel.getMeasuredHeight() - mPanelHeight);
        int visible = mSlideState == PanelState.HIDDEN ? 0 : mPanelHeight + (int) (slideRange * mSlideOffset);
        // Clamped at 0, so a panel shorter than its visible height is never moved above its
        // laid-out place.
        panel.setTranslationY(Math.max(0, panel.getMeasuredHeight() - visible));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Reapplied after every layout because the measured height may change. Before the first
        // layout the height is 0, so a state set earlier only shows from here on.
        applySlideOffset(getPanel());
    }
}
