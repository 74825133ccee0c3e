package com.android.common.pulltorefresh.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.common.pulltorefresh.R;

/**
 * A vertical container that puts a "pull to refresh" header above a scrollable view: pulling down while the view is
 * at its top reveals the header, and letting go past the header's height starts a refresh
 * ({@link OnRefreshListener#onRefresh}), shown until {@link #onRefreshComplete()}.
 *
 * @param <T> the scrollable view
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** which pulls refresh */
    public enum Mode {
        DISABLED,
        PULL_FROM_START,
        PULL_FROM_END,
        BOTH,
        MANUAL_REFRESH_ONLY;

        /**
         * This class handles only pulls from the start. Any other mode turns pulling off here.
         */
        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }
    }

    /** the header's state */
    public enum State {
        RESET,
        PULL_TO_REFRESH,
        RELEASE_TO_REFRESH,
        REFRESHING,
        MANUAL_REFRESHING,
        OVERSCROLLING
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnPullEventListener<V extends View> {
        void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
    }

    /** what the header shows */
    public interface ILoadingLayout {
        void setLoadingDrawable(Drawable drawable);
    }

    /** the pull distance is the finger's travel divided by this */
    private static final float FRICTION = 2.0f;
    /**
     * At density 2 this is 120 px, so with FRICTION the finger must travel 240 px to reach
     * "release".
     */
    private static final int HEADER_HEIGHT_DP = 60;

    private final T refreshableView;
    private final View header;
    private final TextView headerText;
    private final ProgressBar headerProgress;
    private final ImageView headerImage;
    private final int headerHeight;
    private final int touchSlop;

    private Mode mode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    private OnRefreshListener<T> onRefreshListener;
    private OnPullEventListener<T> onPullEventListener;

    private float initialY;
    private float lastX;
    private boolean beingDragged;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (HEADER_HEIGHT_DP * context.getResources().getDisplayMetrics().density + 0.5f);

        // The header is inflated without attaching, then added at height 0, so it stays hidden
        // until pulled. setHeaderHeight relies on these LayoutParams.
        header = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header_vertical, this, false);
        headerText = header.findViewById(R.id.pull_to_refresh_text);
        headerProgress = header.findViewById(R.id.pull_to_refresh_progress);
        headerImage = header.findViewById(R.id.pull_to_refresh_image);
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        // This runs inside the base constructor, before a subclass's own fields are set, so
        // overrides must not rely on them.
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The pull-event listener cannot be set yet, so this first state reports nothing.
        showState(State.RESET);
    }

    /** makes the scrollable view */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** whether the scrollable view shows its very top, so that a pull down can start */
    protected abstract boolean isReadyForPullStart();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        // Null falls back to the default mode.
        this.mode = mode == null ? Mode.PULL_FROM_START : mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.onRefreshListener = listener;
    }

    public final void setOnPullEventListener(OnPullEventListener<T> listener) {
        this.onPullEventListener = listener;
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING || state == State.MANUAL_REFRESHING;
    }

    /** shows the refreshing header without calling the refresh listener */
    public final void setRefreshing(boolean doScroll) {
        // The header jumps straight to full height. A refresh already running is left alone.
        if (!isRefreshing()) {
            setHeaderHeight(headerHeight);
            showState(State.MANUAL_REFRESHING);
        }
    }

    public final void setRefreshing() {
        setRefreshing(true);
    }

    /** shows the refreshing header and calls the refresh listener, as a pull released past the header does */
    public final void performRefresh() {
        if (!isRefreshing()) {
            setHeaderHeight(headerHeight);
            showState(State.REFRESHING);
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh(this);
            }
        }
    }

    /** hides the refreshing header */
    public final void onRefreshComplete() {
        // This also collapses a half-pulled header, not only a refreshing one.
        if (isRefreshing() || state != State.RESET) {
            setHeaderHeight(0);
            showState(State.RESET);
        }
    }

    /** whether the refresh header shows (pulled down or refreshing) */
    public final boolean isHeaderShown() {
        return header.getLayoutParams() != null && header.getLayoutParams().height > 0;
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        // Each call returns a new proxy, but all proxies write to the same header image.
        return drawable -> {
            headerImage.setImageDrawable(drawable);
            headerImage.setVisibility(drawable == null ? GONE : VISIBLE);
        };
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        // A finger moved above its start point gives a negative distance, which is clamped to 0.
        lp.height = Math.max(0, height);
        header.setLayoutParams(lp);
        onHeaderHeightChanged(lp.height);
    }

    /** the header's shown height changed (while pulling, refreshing or resetting) */
    protected void onHeaderHeightChanged(int height) {
    }

    private void showState(State newState) {
        state = newState;
        switch (newState) {
            case PULL_TO_REFRESH:
                headerText.setText("下拉刷新");
                headerProgress.setVisibility(GONE);
                break;
            case RELEASE_TO_REFRESH:
                headerText.setText("释放立即刷新");
                headerProgress.setVisibility(GONE);
                break;
            case REFRESHING:
            case MANUAL_REFRESHING:
                headerText.setText("正在刷新...");
                headerProgress.setVisibility(VISIBLE);
                break;
            default:
                headerText.setText("");
                headerProgress.setVisibility(GONE);
                break;
        }
        if (onPullEventListener != null) {
            // The direction reported is always PULL_FROM_START.
            onPullEventListener.onPullEvent(this, newState, Mode.PULL_FROM_START);
        }
    }

    private boolean canPull() {
        // While refreshing, no new pull starts and the child gets every touch.
        return isEnabled() && mode.permitsPullFromStart() && !isRefreshing();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!canPull()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                lastX = event.getX();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - initialY;
                float dx = Math.abs(event.getX() - lastX);
                // The pull must pass the touch slop, be more vertical than horizontal, and start
                // with the view at its top. Otherwise the child keeps the gesture, e.g. a sideways
                // swipe.
                if (dy > touchSlop && dy > dx && isReadyForPullStart()) {
                    // Restarting from here makes the header grow from 0 instead of jumping by the
                    // slop.
                    initialY = event.getY();
                    beingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture from the child.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canPull()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down reaches here only if no child took it. Returning true keeps the later
                // moves coming here.
                if (!isReadyForPullStart()) {
                    return false;
                }
                initialY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (beingDragged) {
                    // e.g. a finger 300 px below its start gives a 150 px header.
                    int distance = (int) ((event.getY() - initialY) / FRICTION);
                    setHeaderHeight(distance);
                    State next = distance >= headerHeight ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
                    // The state is shown only when the threshold is crossed, so the listener is
                    // not flooded on every move.
                    if (next != state) {
                        showState(next);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    // A cancel counts as a release, so a cancelled pull past the threshold still
                    // refreshes. A shorter pull collapses the header.
                    if (state == State.RELEASE_TO_REFRESH) {
                        setHeaderHeight(headerHeight);
                        showState(State.REFRESHING);
                        if (onRefreshListener != null) {
                            onRefreshListener.onRefresh(this);
                        }
                    } else {
                        setHeaderHeight(0);
                        showState(State.RESET);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }
}
