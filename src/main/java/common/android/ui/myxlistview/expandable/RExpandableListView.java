package common.android.ui.myxlistview.expandable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import common.android.ui.myxlistview.R;
import common.android.ui.myxlistview.libraries.IRListViewListener;
import common.android.ui.myxlistview.libraries.RListViewHeader;

/**
 * An ExpandableListView with a pull-to-refresh header, slots for an extra header and footer view,
 * and load-more when the list is scrolled (or pulled up and released) at its end.
 */
public class RExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    /**
     * The pull distance is divided by this, so the header opens slower than the finger moves: a 90
     * px drag opens 50 px.
     */
    private static final float PULL_RESISTANCE = 1.8f;
    private static final int SCROLL_DURATION = 400;

    protected boolean mPullRefreshing;
    protected boolean mPullLoading;

    private RListViewHeader headerView;
    private RelativeLayout headerContent;
    private int headerHeight;
    private LinearLayout extendHeaderContainer;
    private LinearLayout extendFooterContainer;
    private Scroller scroller;
    private float lastTouchY = -1;
    private float pulledUp;
    private boolean pullRefreshEnable = true;
    private boolean dropdownReboundEnable = true;
    private boolean pullLoadEnable;
    private boolean pullOnReboundEnable;
    private IRListViewListener listener;
    private OnScrollListener scrollListener;

    public RExpandableListView(Context context) {
        super(context);
        init(context);
    }

    public RExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        scroller = new Scroller(context, new DecelerateInterpolator());
        // The listener is registered on super, because the override below only stores the caller's
        // listener. Both therefore get events, and the load-more check in onScroll always runs.
        super.setOnScrollListener(this);
        headerView = new RListViewHeader(context);
        headerContent = (RelativeLayout) headerView.findViewById(R.id.header_content);
        // The pull header is added first, so it is always row 0. The getFirstVisiblePosition() ==
        // 0 checks rely on this.
        addHeaderView(headerView, null, false);
        extendHeaderContainer = new LinearLayout(context);
        extendHeaderContainer.setOrientation(LinearLayout.VERTICAL);
        addHeaderView(extendHeaderContainer, null, false);
        extendFooterContainer = new LinearLayout(context);
        extendFooterContainer.setOrientation(LinearLayout.VERTICAL);
        addFooterView(extendFooterContainer, null, false);
        // The header's height is only known after layout, so this listener runs once and then
        // removes itself.
        headerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Falls back to 60 dp when the content has no height yet. At density 2.0 that is
                // 120 px.
                headerHeight = headerContent != null && headerContent.getHeight() > 0 ? headerContent.getHeight()
                        : (int) (60 * getResources().getDisplayMetrics().density);
                headerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    public void setRListViewListener(IRListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        if (headerContent != null) {
            headerContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /** Whether the header may be pulled down (and spring back) while refresh is disabled. */
    public void setDropdownReboundEnable(boolean enable) {
        dropdownReboundEnable = enable;
    }

    /** Load more when the list is scrolled to its last row. */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    /** Load more when the list, at its end, is pulled up and released. */
    public void setPullOnReboundEnable(boolean enable) {
        pullOnReboundEnable = enable;
    }

    public void setExtendHeaderView(View view) {
        extendHeaderContainer.removeAllViews();
        if (view != null) {
            extendHeaderContainer.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setExtendHeaderViewVisibility(boolean visible) {
        extendHeaderContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setExtendFooterView(View view) {
        extendFooterContainer.removeAllViews();
        if (view != null) {
            extendFooterContainer.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setExtendFooterViewVisibility(boolean visible) {
        extendFooterContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public RListViewHeader getHeaderView() {
        return headerView;
    }

    /** Ends a refresh: the header goes back out of sight. */
    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            headerView.setState(RListViewHeader.STATE_NORMAL);
        }
        // Runs even when no refresh was active, so a half-pulled header also slides closed.
        settleHeader();
    }

    /** Starts loading more rows and tells the listener. */
    public void startLoadMore() {
        // Repeated onScroll calls at the end give one onLoadMore until stopLoadMore clears the
        // flag.
        if (mPullLoading) {
            return;
        }
        mPullLoading = true;
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    public void stopLoadMore() {
        mPullLoading = false;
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
        // The total count includes header and footer rows. Requiring more rows than those keeps a
        // list with no data from loading more.
        if (pullLoadEnable && !mPullRefreshing && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            startLoadMore();
        }
    }

    private void pullHeader(float delta) {
        // A negative result is clamped to 0 by the header, so an upward drag stops at closed.
        headerView.setVisiableHeight((int) delta + headerView.getVisiableHeight());
        // The state only follows the height while refresh is enabled and idle, so a running
        // refresh keeps its display.
        if (pullRefreshEnable && !mPullRefreshing) {
            headerView.setState(headerView.getVisiableHeight() > headerHeight ? RListViewHeader.STATE_READY : RListViewHeader.STATE_NORMAL);
        }
        // Keeps the list at its top while the header grows.
        setSelection(0);
    }

    private void settleHeader() {
        int height = headerView.getVisiableHeight();
        // With height 0 there is nothing to animate. While refreshing, a header at or below its
        // full height stays as it is.
        if (height == 0 || (mPullRefreshing && height <= headerHeight)) {
            return;
        }
        int target = mPullRefreshing ? headerHeight : 0;
        // Example: a 300 px header refreshing with headerHeight 120 scrolls from 300 by -180 over
        // 400 ms. When not refreshing it goes to 0.
        scroller.startScroll(0, height, 0, target - height, SCROLL_DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Called on each draw. postInvalidate asks for more frames until the scroller finishes.
        if (scroller.computeScrollOffset()) {
            headerView.setVisiableHeight(scroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    private boolean atEnd() {
        // False when no adapter is set, so pull-up load-more needs an adapter.
        return getAdapter() != null && getLastVisiblePosition() == getAdapter().getCount() - 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // -1 means no gesture is being tracked. If ACTION_DOWN never arrived here, the first event
        // seeds the position, so the first delta is 0.
        if (lastTouchY == -1) {
            lastTouchY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getRawY();
                pulledUp = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastTouchY;
                lastTouchY = ev.getRawY();
                // Once the header is partly open, upward moves also go to it, so it can shrink
                // back before the list scrolls.
                if ((pullRefreshEnable || dropdownReboundEnable) && getFirstVisiblePosition() == 0
                        && (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
                    pullHeader(deltaY / PULL_RESISTANCE);
                } else if (atEnd() && deltaY < 0) {
                    // Collects the upward distance (deltaY is negative) while at the end, without
                    // the pull resistance.
                    pulledUp -= deltaY;
                }
                break;
            // Covers ACTION_UP, ACTION_CANCEL and every other action: the gesture ends here.
            default:
                lastTouchY = -1;
                if (getFirstVisiblePosition() == 0) {
                    // A refresh starts only if the header was opened past its full height at
                    // release.
                    if (pullRefreshEnable && !mPullRefreshing && headerView.getVisiableHeight() > headerHeight) {
                        mPullRefreshing = true;
                        headerView.setState(RListViewHeader.STATE_REFRESHING);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    }
                    settleHeader();
                }
                // The upward distance is measured against the header's height. With a 120 px
                // header, a 130 px pull-up at the end loads more.
                if (pullOnReboundEnable && atEnd() && pulledUp > headerHeight && !mPullRefreshing) {
                    startLoadMore();
                }
                pulledUp = 0;
                break;
        }
        // Always forwarded, so the list still scrolls and handles clicks itself.
        return super.onTouchEvent(ev);
    }
}
