/*
 * A ListView that adds pull-to-refresh through an RListViewHeader added as a list header, and
 * draws a pinned copy of the current section header over the top rows for an
 * IPinnedSectionedAdapter. Touch moves grow the header's visible height. Releasing past
 * headerHeight sets refreshing and calls the IPListViewListener, and settleHeader starts a
 * Scroller whose positions computeScroll writes back into the header. onScroll picks the section
 * of the first visible row, fetches and lays out its header view, and works out an offset so the
 * next section header pushes it up; dispatchDraw then paints it. The list registers itself as its
 * own scroll listener and forwards events to the listener given through setOnScrollListener, and
 * completeRefresh must be called to leave the refreshing state.
 */
package common.android.ui.myxlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;

import common.android.ui.myxlistview.libraries.IPListViewListener;
import common.android.ui.myxlistview.libraries.IPinnedSectionedAdapter;
import common.android.ui.myxlistview.libraries.OnPScrollListener;
import common.android.ui.myxlistview.libraries.RListViewHeader;

public class SPPinnedSectionedListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Stays in the list as the footer; setFooterView only swaps its child, so the footer can
     * change after the adapter is set.
     */
    private FrameLayout footerContainer;
    /**
     * Guards against adding footerContainer a second time when setAdapter is called again.
     */
    private boolean footerAdded;

    private View footerView;
    private RelativeLayout headerContent;
    /**
     * Height of header_content, read on the first global layout; it is 0 until then, so before
     * layout any positive pull counts as past it.
     */
    private int headerHeight;
    /**
     * Height that firstForceRefresh animates the header to, taken from a dimension resource.
     */
    private int headerHeightMax;
    /**
     * While false, pullHeader ignores drags.
     */
    private boolean headerShown = true;
    private RListViewHeader headerView;

    /**
     * -1 means no tracked finger position; it is reset when a gesture ends.
     */
    private float lastTouchY = -1;
    /**
     * Vertical shift used in dispatchDraw: 0 normally, negative while the next section header
     * pushes the pinned one up.
     */
    private float pinnedHeaderOffset;
    private OnScrollListener scrollListener;
    private boolean pullRefreshEnable = true;
    private final int initialScrollY = 0;
    private final int scrollDuration = 400;
    private Scroller scroller;
    /**
     * Only ever set to 0, so computeScroll always applies scroller values to the header.
     */
    private int scrollPhase;
    private boolean refreshing; // 正在刷新状态
    private IPListViewListener refreshListener;

    /**
     * Finger travel is divided by this, so a 90px drag changes the header height by 50px.
     */
    private final float pullResistance = 1.8f;

    public SPPinnedSectionedListView(Context context) {
        super(context);
        init(context);
    }

    public SPPinnedSectionedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SPPinnedSectionedListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private View pinnedHeaderView;
    private int widthMeasureMode;
    private int heightMeasureMode;

    /**
     * Removes the old child first so the container holds at most one footer; passing null just
     * clears it.
     */
    public void setFooterView(View view) {
        footerContainer.removeAllViews();
        footerView = view;
        if (footerView == null) {
            return;
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        footerContainer.addView(footerView, lp);
        footerView.setVisibility(View.VISIBLE);
    }

    public void visibilityFooterView(boolean isAutoShown) {
        if (footerView == null) {
            return;
        }
        if (isAutoShown) {
            footerView.setVisibility(View.VISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
        }
    }

    /**
     * Besides hiding the content, clears headerShown so pullHeader stops reacting to drags.
     */
    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        if (!pullRefreshEnable) { // disable, hide the content
            headerContent.setVisibility(View.INVISIBLE);
            headerShown = false;
        } else {
            headerShown = true;
            headerContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Visible header height as a fraction of headerHeight, clamped to 0..1: 45 of 90 gives 0.5,
     * 135 of 90 gives 1.
     */
    private float getPullProgress() {
        float progress = (float) ((double) headerView.getVisiableHeight() / headerHeight);
        if (progress > 1) progress = 1f;
        if (progress < 0) progress = 0f;
        return progress;
    }

    /**
     * Measures and lays out a view that is drawn by hand rather than attached as a child. It works
     * only when a layout was requested, using the list's measured width with the mode saved in
     * onMeasure, and an exact height when LayoutParams gives a positive one, else unspecified. The
     * view is laid out at the origin because dispatchDraw translates the canvas.
     */
    private void measureAndLayoutView(View view) {
        if (view == null) return;
        if (view.isLayoutRequested()) {

            int widthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), widthMeasureMode);

            int heightSpec;
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

            if (layoutParams != null && layoutParams.height > 0) {
                heightSpec = MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY);
            } else {
                heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }

            view.measure(widthSpec, heightSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        }

    }

    private IPinnedSectionedAdapter sectionedAdapter;
    /**
     * Section index last laid out by getSectionHeaderView.
     */
    private int cachedSectionPosition = 0;
    /**
     * View type of the section header that pinnedHeaderView currently holds; it decides whether
     * that view can be reused as convertView.
     */
    private int cachedSection = 0;

    private View getSectionHeaderView(int sectionIndex, View convertView) {

        // A new layout is needed when the section changes or the adapter had nothing to reuse.
        boolean shouldLayout = sectionIndex != cachedSectionPosition || convertView == null;

        View view = sectionedAdapter.getSectionHeaderView(sectionIndex, convertView, this);

        if (view != null && shouldLayout) {
            measureAndLayoutView(view);
            cachedSectionPosition = sectionIndex;
        }

        return view;
    }

    private void init(Context context) {
        // Scroller that animates the header height back in settleHeader.
        scroller = new Scroller(context, new DecelerateInterpolator());
        // Registers with the superclass directly, because the overridden setOnScrollListener only
        // stores the outside listener.
        super.setOnScrollListener(this);

        headerView = new RListViewHeader(context);
        headerContent = (RelativeLayout) headerView.findViewById(R.id.header_content);
        addHeaderView(headerView);

        footerContainer = new FrameLayout(getContext());

        // Reads header_content's real height once layout has happened, then unregisters.
        headerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                headerHeight = headerContent.getHeight();

                SPPinnedSectionedListView.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        headerHeightMax = (int) context.getResources().getDimension(R.dimen.default_list_pHeaderH);
    }

    /**
     * Only a listener that is an OnPScrollListener receives onPScrolling; a plain OnScrollListener
     * gets nothing here.
     */
    private void notifyPScrollListener() {
        if (scrollListener instanceof OnPScrollListener) {
            ((OnPScrollListener) scrollListener).onPScrolling(SPPinnedSectionedListView.this);
        }
    }

    public RListViewHeader getHeaderView() {
        return headerView;
    }

    private void triggerRefresh() {
        if (refreshListener == null) return;

        // With a positive delay, the call is posted on the view's message queue and reads
        // refreshListener when it runs.
        if (refreshDelayMillis > 0) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshListener.onRefresh();
                }
            }, refreshDelayMillis);
        } else {
            refreshListener.onRefresh();
        }
    }

    public boolean isPullRefreshing() {
        return refreshing;
    }

    private long refreshDelayMillis = 0;

    public void setRefreshActionDelayMillis(long refreshDelayMillis) {
        this.refreshDelayMillis = refreshDelayMillis;
    }

    /**
     * Hook called with a header state and a progress in 0..1 from pullHeader, firstForceRefresh
     * and touch release.
     */
    public void updateState(int state, float progress) {
        // 设置头部或尾部的状态，在此空实现给予子类实现
    }

    /**
     * Chooses where the header should come to rest. A hidden header is left alone, and a
     * refreshing header at or below headerHeight stays put. A refreshing header above it goes back
     * to headerHeight, and any other header scrolls to 0. Example: visible 150, headerHeight 90,
     * refreshing gives startScroll from 150 with dy -60 over 400 ms.
     */
    private void settleHeader() {

        int visiableHeight = headerView.getVisiableHeight();

        if (visiableHeight == 0) return;

        if (refreshing && visiableHeight <= headerHeight) {
            return;
        }

        int finalHeight = 0; // default: scroll back to dismiss header.
        if (refreshing && visiableHeight > headerHeight) {
            finalHeight = headerHeight;
        }
        scrollPhase = 0; // scroll header

        scroller.startScroll(0, visiableHeight, 0, finalHeight - visiableHeight, scrollDuration);
        // The redraw triggers computeScroll, which drives the Scroller.
        invalidate();

    }

    /**
     * 下拉刷新时，由于刷新完成，必须调用此函数 重置对应状态
     */
    public void completeRefresh() {
        // Does nothing when no refresh is running; otherwise clearing the flag first makes
        // settleHeader scroll the header to 0.
        if (!refreshing) {
            return;
        }
        refreshing = false;
        settleHeader();
    }

    private void pullHeader(float delta) {

        // headerShown starts true like pullRefreshEnable, so drags are ignored only after
        // setPullRefreshEnable(false).
        if (!headerShown) {
            return;
        }

        // Delta can be negative, so an upward drag shrinks the header.
        headerView.setVisiableHeight((int) delta + headerView.getVisiableHeight());
        if (pullRefreshEnable && !refreshing) { // 未处于刷新状态，更新箭头
            // Past headerHeight the header gets STATE_READY, otherwise STATE_NORMAL. This is skipped while
            // refreshing, so the refreshing state is not overwritten.
            if (headerView.getVisiableHeight() > headerHeight) {
                headerView.setState(RListViewHeader.STATE_READY);
                updateState(RListViewHeader.STATE_READY, getPullProgress());
            } else {
                headerView.setState(RListViewHeader.STATE_NORMAL);
                updateState(RListViewHeader.STATE_NORMAL, getPullProgress());
            }
        }
        // Keeps the list at its first row while the header changes height.
        setSelection(0); // scroll to top each time
    }

    // 根据滚动状态来处理代码部分，同时管理界面和它的一些功能。这个函数将会在scrolling模式的每个阶段调用。
    @Override
    public void computeScroll() {
        // computeScrollOffset stays true while the animation runs; each frame writes currY into
        // the header, and postInvalidate asks for the next frame until the scroll finishes.
        if (scroller.computeScrollOffset()) {
            if (scrollPhase == 0) { // 滚动头部
                headerView.setVisiableHeight(scroller.getCurrY());
            }
            postInvalidate();
            // 滚动时一定要调用这个函数
            notifyPScrollListener();
        }
        super.computeScroll();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The pinned header is drawn after the children so it sits on top of them.
        super.dispatchDraw(canvas);
        if (null != sectionedAdapter) {
            if (pinnedHeaderView != null) {
                int saveCount = canvas.save();
                canvas.translate(0, pinnedHeaderOffset); // 在其他视图中会有顶部的偏移量
                canvas.clipRect(0, 0, getWidth(), pinnedHeaderView.getMeasuredHeight()); // 只裁剪标题较少部分
                pinnedHeaderView.draw(canvas);
                canvas.restoreToCount(saveCount);
            }
        }
    }

    // 第一刷新
    public void firstForceRefresh() {
        // disable, do nothing
        if (!pullRefreshEnable) return;

        // 如果已经刷新了，直接返回
        if (refreshing) return;
        // 没有刷新监听器，直接返回
        if (null == refreshListener) return;
        // 滚动到头部
        setSelection(0);
        // Animates the header from 0 to headerHeightMax; reaching the end value starts the
        // refresh, and the header stays there until completeRefresh settles it.
        ValueAnimator animator = ValueAnimator.ofInt(0, headerHeightMax);

        animator.setRepeatCount(0);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(getContext().getResources().getInteger(android.R.integer.config_mediumAnimTime));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Frames after the refresh has begun leave the header alone.
                if (refreshing) {
                    return;
                }

                int value = ((Integer) animation.getAnimatedValue()).intValue();
                headerView.setVisiableHeight(value);

                if (value == 0) {
                    headerView.setState(RListViewHeader.STATE_NORMAL);
                }
                updateState(RListViewHeader.STATE_NORMAL, (float) ((double) value / headerHeightMax));

                if (!refreshing && value == headerHeightMax) {
                    refreshing = true;
                    headerView.setState(RListViewHeader.STATE_REFRESHING);
                    updateState(RListViewHeader.STATE_REFRESHING, 1);
                    triggerRefresh();
                }

            }
        });
        animator.start();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Saved for measureAndLayoutView, which measures the pinned header with the list's own
        // width mode.
        widthMeasureMode = MeasureSpec.getMode(widthMeasureSpec);
        heightMeasureMode = MeasureSpec.getMode(heightMeasureSpec);
    }

    // 滚动操作
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The outside listener is notified before any pinned-header work.
        if (null != scrollListener) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        // 滚动的监听
        if (sectionedAdapter == null || sectionedAdapter.getCount() == 0 || firstVisibleItem < getHeaderViewsCount()) {
            pinnedHeaderView = null; // 清理
            pinnedHeaderOffset = 0;

            for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
                View itemView = getChildAt(i);
                if (itemView != null) {
                    itemView.setVisibility(View.VISIBLE);
                }
            }
            return;
        }

        // Turns the list position into an adapter position by removing the header rows.
        firstVisibleItem -= getHeaderViewsCount();

        int pos = firstVisibleItem;

        int section = sectionedAdapter.getSectionForPosition(pos);
        // The adapter's header view type for the section, compared with cachedSection.
        int sectionPosition = sectionedAdapter.getSectionHeaderViewType(section);

        // 决定如何更新ChildHeaderView
        boolean isCurrentChildHeaderMatchesPosition = cachedSection == sectionPosition;
        // The old pinned view is offered for reuse only when its view type matches, so the adapter
        // is never handed a view of the wrong type.
        View currentChildHeaderView = isCurrentChildHeaderMatchesPosition ? pinnedHeaderView : null;
        pinnedHeaderView = getSectionHeaderView(section, currentChildHeaderView);
        measureAndLayoutView(pinnedHeaderView);
        cachedSection = sectionPosition;

        // 根据分类标题项的位置计算悬停标题的偏移量
        pinnedHeaderOffset = 0;
        // Scans the visible rows; child index i - pos works because child 0 is the first visible
        // row.
        for (int i = pos, listEnd = pos + visibleItemCount; i < listEnd; i++) {
            if (sectionedAdapter.isSectionHeader(i)) {
                View matchItem = getChildAt(i - pos);
                if (null != matchItem) {
                    float itemTop = (matchItem.getTop());
                    float pinedHeaderHeight = pinnedHeaderView.getMeasuredHeight();
                    // item必须可见
                    matchItem.setVisibility(View.VISIBLE);
                    // 当前子视图标头可见
                    if (pinedHeaderHeight >= itemTop && itemTop > 0) {
                        pinnedHeaderOffset = itemTop - (matchItem.getHeight());
                        // 隐藏死区，当前可见的上一个标头
                    } else if (itemTop <= 0) {
                        matchItem.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
        // Requests a redraw so dispatchDraw uses the new view and offset.
        invalidate();
    }

    // 滑动状态改变时转发给外部监听器
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (null != scrollListener) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Starts tracking from the current event when no DOWN was seen.
        if (Float.compare(lastTouchY, -1) == 0) {
            lastTouchY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                final double deltaY = ev.getRawY() - lastTouchY;
                lastTouchY = ev.getRawY();
                // Pulls only at the top of the list, and only when the header is already showing
                // or the finger moves down; upward drags shrink it to 0 and then the list scrolls
                // normally.
                if (getFirstVisiblePosition() == 0 && (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
                    pullHeader((float) (deltaY / pullResistance));
                    notifyPScrollListener();
                }
                break;
            // UP, CANCEL and other actions end the gesture.
            default:
                lastTouchY = -1; // reset
                if (getFirstVisiblePosition() == 0) { // invoke refresh
                    // Releasing past headerHeight starts a refresh unless one is running. refreshing is set before
                    // settleHeader, so the header snaps back to headerHeight instead of 0.
                    if (pullRefreshEnable && !refreshing && headerView.getVisiableHeight() > headerHeight) {
                        refreshing = true;
                        headerView.setState(RListViewHeader.STATE_REFRESHING);
                        updateState(RListViewHeader.STATE_REFRESHING, getPullProgress());
                        triggerRefresh();
                    }
                    settleHeader();
                }
                break;
        }

        // Every event still reaches ListView, so normal scrolling and clicks keep working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {

        // Only a non-null IPinnedSectionedAdapter is accepted; anything else throws
        // IllegalArgumentException.
        if (adapter == null) {
            throw new IllegalArgumentException("adapter is null");
        }

        if (!(adapter instanceof IPinnedSectionedAdapter)) {
            throw new IllegalArgumentException("Does your adapter implement IPinnedSectionedAdapter?");
        }

        if (footerContainer != null && !footerAdded) {
            // Added before super.setAdapter as a footer that cannot be selected.
            addFooterView(footerContainer, null, false);
            footerAdded = true;
        }

        // Drops the previous adapter's header view so it is not drawn over the new data.
        pinnedHeaderView = null; // 释放栏标题

        sectionedAdapter = (IPinnedSectionedAdapter) adapter;
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Stored rather than passed up, since the superclass already reports to this list.
        scrollListener = l;
    }

    public void setPListViewListener(IPListViewListener listener) {
        refreshListener = listener;
    }

    /**
     * Does nothing for a single-style header or when the view is missing; null or empty text hides
     * the sub-header line.
     */
    public void setSubHeaderText(String subHeaderText) {
        if (headerView == null || headerView.isSingleStyle()) {
            return;
        }

        TextView subHeaderTextView = (TextView) headerView.findViewById(R.id.subHeaderText);

        if (subHeaderTextView == null) {
            return;
        }

        if (subHeaderText == null || subHeaderText.length() == 0) {
            subHeaderTextView.setVisibility(View.GONE);
        } else {
            subHeaderTextView.setVisibility(View.VISIBLE);
        }

        subHeaderTextView.setText(subHeaderText);
    }

}
