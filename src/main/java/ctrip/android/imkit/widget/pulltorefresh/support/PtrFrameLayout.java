package ctrip.android.imkit.widget.pulltorefresh.support;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ctrip.android.imkit.widget.pulltorefresh.PtrRecyclerSupport;
import ctrip.android.imkit.widget.pulltorefresh.interfaces.FooterViewFactory;
import ctrip.android.imkit.widget.pulltorefresh.interfaces.PtrListener;
import ctrip.android.imkit.widget.pulltorefresh.interfaces.PtrUIListener;

/**
 * A layout whose content (its one child from XML) can be pulled down to show a header and start
 * a refresh, and, when the content is a RecyclerView with a RecyclerAdapterWithHF, loads more when
 * the list is scrolled to its end.
 */
public class PtrFrameLayout extends ViewGroup {

    /**
     * Status runs INIT, PREPARE (pull started), LOADING (refresh running), COMPLETE (header going
     * back), then INIT again once the content is back at 0. A pull released short goes from
     * PREPARE straight back to INIT.
     */
    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    /** The content moves by the finger's distance divided by this. */
    private static final float RESISTANCE = 1.7f;
    private static final int DURATION_TO_CLOSE = 200;
    private static final int DURATION_TO_HEADER = 250;

    private final PtrPositionIndicator indicator = new PtrPositionIndicator();
    private final Scroller scroller;
    private final int touchSlop;
    private View headerView;
    private View contentView;
    private PtrListener ptrListener;
    private PtrUIListener ptrUIListener;
    private byte status = PTR_STATUS_INIT;
    private float lastY;
    private float downY;
    private boolean dragging;
    /**
     * The part of the scroller's run already applied. The scroller counts from 0 to the distance,
     * so each frame moves the content by the change since the last one.
     */
    private int scrollerLastY;

    private FooterViewFactory footerViewFactory;
    private FooterViewFactory.IFooterView footer;
    private FooterViewFactory.LoadMoreListener loadMoreListener;
    private boolean loadMoreEnable;
    private boolean loadingMore;
    private boolean hasMore = true;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(View header) {
        if (headerView != null && header != null && headerView != header) {
            removeView(headerView);
        }
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        headerView = header;
        addView(header);
    }

    public void setPtrListener(PtrListener listener) {
        ptrListener = listener;
    }

    public void setPtrUIListener(PtrUIListener listener) {
        ptrUIListener = listener;
    }

    public void setFooterView(FooterViewFactory factory) {
        footerViewFactory = factory;
    }

    public void setOnLoadMoreListener(FooterViewFactory.LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * Enabling sets the footer up at once if the content and adapter allow it; onAttachedToWindow
     * tries again otherwise. Disabling only hides the footer, and loadMore then does nothing.
     */
    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        if (enable) {
            setUpFooter();
        } else if (footer != null) {
            footer.setFooterVisibility(false);
        }
    }

    public boolean isRefreshing() {
        return status == PTR_STATUS_LOADING;
    }

    /**
     * The content is the first child that isn't the header. It is found once and cached, and is
     * null while there is none.
     */
    private View content() {
        if (contentView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headerView) {
                    contentView = child;
                    break;
                }
            }
        }
        return contentView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content();
        if (headerView != null) {
            // The header comes from setHeaderView before inflation finishes: keep it drawn below
            // the content's top.
            bringChildToFront(headerView);
        }
    }

    /**
     * setUpFooter does nothing until the content's adapter is a RecyclerAdapterWithHF, so it is
     * tried again here.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loadMoreEnable) {
            setUpFooter();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == headerView) {
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
                indicator.setHeaderHeight(child.getMeasuredHeight());
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offset = indicator.getCurrentPosY();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (headerView != null && headerView.getVisibility() != GONE) {
            int headerTop = top + offset - headerView.getMeasuredHeight();
            headerView.layout(left, headerTop, left + headerView.getMeasuredWidth(), headerTop + headerView.getMeasuredHeight());
        }
        View content = content();
        if (content != null && content.getVisibility() != GONE) {
            int contentTop = top + offset;
            content.layout(left, contentTop, left + content.getMeasuredWidth(), contentTop + content.getMeasuredHeight());
        }
    }

    /**
     * Works on dispatch, so the pull can take over a gesture the content already received and hand
     * it back later.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || !isEnabled()) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops any running animation, so the finger takes the content where it
                // stands.
                scroller.forceFinished(true);
                downY = lastY = ev.getY();
                dragging = false;
                indicator.setUnderTouch(true);
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_MOVE: {
                float y = ev.getY();
                float dy = y - lastY;
                lastY = y;
                if (!dragging) {
                    // A drag starts only past the touch slop. That is downward with the listener's
                    // consent, or in either direction while the header already shows.
                    boolean pullingDown = y - downY > touchSlop;
                    boolean canPull = pullingDown && (ptrListener == null || ptrListener.checkCanDoRefresh(this, content, headerView));
                    boolean pushingBack = indicator.getCurrentPosY() > 0 && Math.abs(y - downY) > touchSlop;
                    if (!canPull && !pushingBack) {
                        return super.dispatchTouchEvent(ev);
                    }
                    dragging = true;
                    // The content is sent a cancel so it drops its own handling of the gesture
                    // before the pull takes the events.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                // Only the first downward move from rest enters PREPARE; a drag that begins while
                // the header still shows keeps its status.
                if (status == PTR_STATUS_INIT && indicator.getCurrentPosY() == 0 && dy > 0) {
                    changeStatus(PTR_STATUS_PREPARE);
                    if (ptrUIListener != null) {
                        ptrUIListener.onUIRefreshPrepare(this);
                    }
                }
                // Example: a 17 px finger move shifts the content by 10 px. The cast truncates, so
                // a move under 1.7 px shifts nothing, and the pull never goes below 0.
                moveTo(Math.max(0, indicator.getCurrentPosY() + (int) (dy / RESISTANCE)));
                if (indicator.getCurrentPosY() == 0 && dy < 0) {
                    // Pushed back to the start: the content takes the gesture again.
                    dragging = false;
                    // Without animation this snaps to 0, but while a refresh runs it animates back
                    // to the refresh offset instead.
                    onReleased(false);
                    return super.dispatchTouchEvent(ev);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cleared before onReleased so that reaching 0 in moveTo can reset the status to
                // INIT.
                indicator.setUnderTouch(false);
                if (dragging) {
                    dragging = false;
                    onReleased(true);
                    return true;
                }
                // A lift without a drag while the header shows still sends it home or to the
                // refresh offset.
                if (indicator.getCurrentPosY() > 0) {
                    onReleased(true);
                }
                return super.dispatchTouchEvent(ev);
            default:
                return super.dispatchTouchEvent(ev);
        }
    }

    private void changeStatus(byte newStatus) {
        status = newStatus;
    }

    /** After the finger lifts: start the refresh when pulled past the header, else go back. */
    private void onReleased(boolean animate) {
        // PREPARE pulled at least the header's height starts the refresh. During a refresh the
        // header settles at its full height, and anything else returns to 0.
        if (status == PTR_STATUS_PREPARE && indicator.isOverOffsetToRefresh()) {
            beginRefresh();
            animateTo(indicator.getOffsetToRefresh(), DURATION_TO_HEADER);
        } else if (status == PTR_STATUS_LOADING) {
            animateTo(indicator.getOffsetToRefresh(), DURATION_TO_HEADER);
        } else {
            if (animate) {
                animateTo(0, DURATION_TO_CLOSE);
            } else {
                moveTo(0);
            }
        }
    }

    /**
     * LOADING is set before the listeners run, so isRefreshing() is already true inside them and
     * autoRefresh is ignored.
     */
    private void beginRefresh() {
        changeStatus(PTR_STATUS_LOADING);
        if (ptrUIListener != null) {
            ptrUIListener.onUIRefreshBegin(this);
        }
        if (ptrListener != null) {
            ptrListener.onRefreshBegin(this);
        }
    }

    /**
     * Shows the header and starts a refresh as if the user had pulled; atOnce jumps there without
     * the animation.
     */
    public void autoRefresh(boolean atOnce) {
        // Only from rest; a running refresh or a header still going back ignores this.
        if (status != PTR_STATUS_INIT) {
            return;
        }
        changeStatus(PTR_STATUS_PREPARE);
        if (ptrUIListener != null) {
            ptrUIListener.onUIRefreshPrepare(this);
        }
        beginRefresh();
        if (atOnce) {
            scroller.forceFinished(true);
            // The offset is the header height from the last measure, which stays 0 until the first
            // measure.
            moveTo(indicator.getOffsetToRefresh());
        } else {
            animateTo(indicator.getOffsetToRefresh(), DURATION_TO_HEADER);
        }
    }

    /** Ends the refresh: the header goes back up and the layout is ready for the next pull. */
    public void refreshComplete() {
        // Ignored unless a refresh is running, so extra calls do nothing.
        if (status != PTR_STATUS_LOADING) {
            return;
        }
        changeStatus(PTR_STATUS_COMPLETE);
        if (ptrUIListener != null) {
            ptrUIListener.onUIRefreshComplete(this);
        }
        if (indicator.isUnderTouch()) {
            // The header goes back when the finger lifts.
            return;
        }
        animateTo(0, DURATION_TO_CLOSE);
    }

    /**
     * Moves header and content together by the difference and tells the UI listener. Back at 0
     * after a finished or abandoned pull, and not under touch, it resets to INIT.
     */
    private void moveTo(int posY) {
        if (posY == indicator.getCurrentPosY()) {
            return;
        }
        int delta = posY - indicator.getCurrentPosY();
        indicator.setCurrentPos(posY);
        if (headerView != null) {
            headerView.offsetTopAndBottom(delta);
        }
        View content = content();
        if (content != null) {
            content.offsetTopAndBottom(delta);
        }
        invalidate();
        if (ptrUIListener != null) {
            ptrUIListener.onUIPositionChange(this, indicator.isUnderTouch(), status, indicator);
        }
        if (posY == 0 && (status == PTR_STATUS_COMPLETE || status == PTR_STATUS_PREPARE) && !indicator.isUnderTouch()) {
            changeStatus(PTR_STATUS_INIT);
            if (ptrUIListener != null) {
                ptrUIListener.onUIReset(this);
            }
        }
    }

    /**
     * Cancels any running animation. With no distance to cover, a finished refresh is reset here,
     * since no moveTo will run to do it.
     */
    private void animateTo(int to, int duration) {
        int from = indicator.getCurrentPosY();
        scroller.forceFinished(true);
        if (from == to) {
            if (to == 0 && status == PTR_STATUS_COMPLETE) {
                changeStatus(PTR_STATUS_INIT);
                if (ptrUIListener != null) {
                    ptrUIListener.onUIReset(this);
                }
            }
            return;
        }
        scrollerLastY = 0;
        scroller.startScroll(0, 0, 0, to - from, duration);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            // Example: going from 120 to 0, the scroller runs 0 to −120, and frames at −40 then
            // −90 move the content by −40 and −50. The result is kept at or above 0.
            moveTo(Math.max(0, indicator.getCurrentPosY() + (y - scrollerLastY)));
            scrollerLastY = y;
            postInvalidateOnAnimation();
        }
    }

    // ---- load more

    private void setUpFooter() {
        // Set up only once, and only with a factory, a RecyclerView content and a
        // RecyclerAdapterWithHF; otherwise it returns and may be tried again later.
        if (footer != null || footerViewFactory == null) {
            return;
        }
        View content = content();
        if (!(content instanceof RecyclerView)) {
            return;
        }
        final RecyclerView recyclerView = (RecyclerView) content;
        if (!(recyclerView.getAdapter() instanceof PtrRecyclerSupport.RecyclerAdapterWithHF)) {
            return;
        }
        final PtrRecyclerSupport.RecyclerAdapterWithHF adapter = (PtrRecyclerSupport.RecyclerAdapterWithHF) recyclerView.getAdapter();
        footer = footerViewFactory.madeLoadMoreView();
        // The footer's layout is inflated with the list as parent but not attached, then added as
        // the adapter's footer. A tap on it loads more.
        footer.init(layoutId -> {
            View view = LayoutInflater.from(getContext()).inflate(layoutId, recyclerView, false);
            adapter.addFooter(view);
            return view;
        }, v -> loadMore());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Only downward scrolls that reach the end load more, and loadMore drops repeats
                // while a load runs.
                if (dy > 0 && isAtEnd(view)) {
                    loadMore();
                }
            }
        });
    }

    /**
     * Example: with 20 items, a last visible position of 19 is the end. Layout managers other than
     * LinearLayoutManager never count as at the end.
     */
    private static boolean isAtEnd(RecyclerView view) {
        RecyclerView.LayoutManager manager = view.getLayoutManager();
        RecyclerView.Adapter<?> adapter = view.getAdapter();
        if (!(manager instanceof LinearLayoutManager) || adapter == null) {
            return false;
        }
        return ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= adapter.getItemCount() - 1;
    }

    /**
     * One load at a time: loadingMore stays set until loadMoreComplete. Once hasMore is false,
     * nothing loads until a completion sets it again.
     */
    private void loadMore() {
        if (!loadMoreEnable || loadingMore || !hasMore || loadMoreListener == null) {
            return;
        }
        loadingMore = true;
        if (footer != null) {
            footer.showLoading();
        }
        loadMoreListener.loadMore();
    }

    /**
     * Ends a load: hasMore says whether more can be loaded; showFooter whether the footer shows
     * (callers pass whether the list is longer than the screen).
     */
    public void loadMoreComplete(boolean hasMore, boolean showFooter) {
        // Cleared even without a footer, so the next scroll can load again.
        loadingMore = false;
        this.hasMore = hasMore;
        if (footer == null) {
            return;
        }
        footer.setFooterVisibility(showFooter);
        if (hasMore) {
            footer.showNormal();
        } else {
            footer.showNoMore();
        }
    }
}
