package common.android.ui.myxlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import common.android.ui.myxlistview.libraries.IPListViewListener;
import common.android.ui.myxlistview.libraries.OnPScrollListener;
import common.android.ui.myxlistview.libraries.RListViewHeader;

/**
 * A ListView with a pull-to-refresh header and a footer slot. Pulling the top of the list down
 * past the header's height and letting go starts a refresh, which completeRefresh() ends.
 */
public class SPListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Finger movement is divided by 1.8, so a 90 px drag shows 50 px of header.
     */
    private static final float PULL_RESISTANCE = 1.8f;
    /**
     * The spring-back animation takes 400 ms.
     */
    private static final int SCROLL_DURATION = 400;

    private RListViewHeader headerView;
    private RelativeLayout headerContent;
    private int headerHeight;
    private FrameLayout footerContainer;
    private boolean footerAdded;
    private View footerView;
    private Scroller scroller;
    /**
     * -1 means no gesture is being tracked.
     */
    private float lastTouchY = -1;
    private boolean pullRefreshEnable = true;
    private boolean refreshing;
    private IPListViewListener refreshListener;
    private OnScrollListener scrollListener;

    public SPListView(Context context) {
        super(context);
        init(context);
    }

    public SPListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SPListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        scroller = new Scroller(context, new DecelerateInterpolator());
        // The list listens to itself so it can forward scroll events. The overridden
        // setOnScrollListener only stores the outer listener.
        super.setOnScrollListener(this);
        headerView = new RListViewHeader(context);
        headerContent = (RelativeLayout) headerView.findViewById(R.id.header_content);
        // The header is added as a non-selectable row.
        addHeaderView(headerView, null, false);
        footerContainer = new FrameLayout(context);
        headerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Measured once, after the first layout, with a fallback of 60 dp (180 px at
                // density 3). Until then headerHeight is 0, so any pull counts as past it.
                headerHeight = headerContent != null && headerContent.getHeight() > 0 ? headerContent.getHeight()
                        : (int) (60 * getResources().getDisplayMetrics().density);
                // The listener is removed after the first call, so later layouts, as the header's
                // visible height changes, don't overwrite the value.
                headerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // the footer slot is added once, before the adapter, as a non-selectable row
        if (!footerAdded) {
            // footerAdded makes sure the footer slot is added only once, even if setAdapter is
            // called again.
            addFooterView(footerContainer, null, false);
            footerAdded = true;
        }
        super.setAdapter(adapter);
    }

    public void setFooterView(View view) {
        // The slot holds at most one footer view. A null view just empties it.
        footerContainer.removeAllViews();
        footerView = view;
        if (view == null) {
            return;
        }
        footerContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
        view.setVisibility(View.VISIBLE);
    }

    public View getFooterView() {
        return footerView;
    }

    public void visibilityFooterView(boolean visible) {
        if (footerView != null) {
            footerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        if (headerContent != null) {
            // INVISIBLE rather than GONE, so the header content keeps its layout size.
            headerContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setPListViewListener(IPListViewListener listener) {
        refreshListener = listener;
    }

    public RListViewHeader getHeaderView() {
        return headerView;
    }

    public boolean isPullRefreshing() {
        return refreshing;
    }

    /** Ends a refresh: the header goes back out of sight. */
    public void completeRefresh() {
        // The state is reset only while refreshing, but the header springs back in either case.
        if (refreshing) {
            refreshing = false;
            headerView.setState(RListViewHeader.STATE_NORMAL);
        }
        settleHeader();
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    private void pullHeader(float delta) {
        // A negative delta, from the finger moving up, shrinks the header.
        headerView.setVisiableHeight((int) delta + headerView.getVisiableHeight());
        if (pullRefreshEnable && !refreshing) {
            // The header is ready once it is past headerHeight. Releasing it then starts a
            // refresh.
            headerView.setState(headerView.getVisiableHeight() > headerHeight ? RListViewHeader.STATE_READY : RListViewHeader.STATE_NORMAL);
        }
        // Keeps the list at its top while the header grows.
        setSelection(0);
    }

    /** Springs the header back: to its full height while refreshing, else out of sight. */
    private void settleHeader() {
        int height = headerView.getVisiableHeight();
        // Does nothing when the header is hidden, or while refreshing with the header at or below
        // its full height.
        if (height == 0 || (refreshing && height <= headerHeight)) {
            return;
        }
        // For example, while refreshing at 250 px with headerHeight 150, it scrolls from 250 by
        // -100.
        int target = refreshing ? headerHeight : 0;
        scroller.startScroll(0, height, 0, target - height, SCROLL_DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each frame of the animation sets the header to the scroller's current value.
            headerView.setVisiableHeight(scroller.getCurrY());
            // Requests another frame until the scroll is finished.
            postInvalidate();
            if (scrollListener instanceof OnPScrollListener) {
                ((OnPScrollListener) scrollListener).onPScrolling(this);
            }
        }
        super.computeScroll();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The first event seen may not be ACTION_DOWN, so tracking starts from whatever event
        // arrives first.
        if (lastTouchY == -1) {
            lastTouchY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastTouchY;
                lastTouchY = ev.getRawY();
                // This applies only at the top of the list. Once the header shows, upward moves
                // shrink it as well.
                if (pullRefreshEnable && getFirstVisiblePosition() == 0
                        && (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
                    pullHeader(deltaY / PULL_RESISTANCE);
                }
                break;
            default:
                // Every other action ends the gesture.
                lastTouchY = -1;
                if (getFirstVisiblePosition() == 0) {
                    // Releasing past the header's full height starts a refresh, and only when none
                    // is running.
                    if (pullRefreshEnable && !refreshing && headerView.getVisiableHeight() > headerHeight) {
                        refreshing = true;
                        headerView.setState(RListViewHeader.STATE_REFRESHING);
                        if (refreshListener != null) {
                            refreshListener.onRefresh();
                        }
                    }
                    settleHeader();
                }
                break;
        }
        // The list still handles the event, so normal scrolling continues.
        return super.onTouchEvent(ev);
    }
}
