package common.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView with a pull-to-refresh header, added header views, and a load-more footer that
 * also shows the empty hint and the "no more" text. The adapter given to it is wrapped, so
 * header and footer rows come before and after its items.
 */
public class XRecyclerView extends RecyclerView {

    /** Called when the user pulls to refresh, or scrolls to the end to load more. */
    public interface LoadingListener {
        void onLoading();
    }

    /**
     * Negative, so the wrapped adapter must not use these values as its own view types.
     */
    private static final int TYPE_REFRESH_HEADER = -10001;
    private static final int TYPE_FOOTER = -10002;
    /**
     * An added header at row i gets type -20000 + i. The second added header, at row 2, gets
     * -19998.
     */
    private static final int HEADER_INIT_INDEX = -20000;
    /**
     * The pull distance is halved before the header grows.
     */
    private static final float DRAG_RATE = 2f;

    private final List<View> headerViews = new ArrayList<>();
    private final RefreshHeader refreshHeader;
    private final LoadingFooter footer;
    private WrapAdapter wrapAdapter;

    private LoadingListener pullRefreshListener;
    private LoadingListener loadingMoreListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean loadingMore;
    private boolean noMore;
    private boolean showEmptyHint;
    private String emptyText = "暂无数据";
    private String noMoreText = "没有更多了";
    private float lastY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeader = new RefreshHeader(context);
        footer = new LoadingFooter(context);
        // Stays hidden until updateFooter shows it.
        footer.setVisibility(GONE);
    }

    // region settings

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        // Enabling does not show the footer. That waits for the next updateFooter.
        if (!enabled) {
            footer.setVisibility(GONE);
        }
    }

    public void setPullRefreshListener(LoadingListener listener) {
        pullRefreshListener = listener;
    }

    /** Same as {@link #setPullRefreshListener}: the listener called on pull-to-refresh. */
    public void setLoadingListener(LoadingListener listener) {
        pullRefreshListener = listener;
    }

    public void setLoadingMoreListener(LoadingListener listener) {
        loadingMoreListener = listener;
    }

    public void setArrowImageView(Drawable drawable) {
        refreshHeader.arrow.setImageDrawable(drawable);
    }

    public void setHeaderAnimationArrowImage(boolean animate) {
        refreshHeader.animateArrow = animate;
    }

    public void setHeaderShowProgressBar(boolean show) {
        refreshHeader.showProgress = show;
    }

    public void setHeaderTextContainerVisibility(boolean visible) {
        refreshHeader.textContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Texts of the header for: pull down, release to refresh, refreshing, refresh done. */
    public void setHeaderViewText(String normal, String release, String refreshing, String done) {
        // Must hold four texts, indexed by header state 0 to 3.
        refreshHeader.texts = new String[]{normal, release, refreshing, done};
        // Reapplies the current state, so the new text shows at once.
        refreshHeader.setState(refreshHeader.state);
    }

    public void setShowEmptyHint(boolean show) {
        showEmptyHint = show;
        updateFooter();
    }

    public void setShowEmptyText(String text) {
        emptyText = text;
        updateFooter();
    }

    public void setFootViewNoMoreText(String text) {
        noMoreText = text;
        updateFooter();
    }

    public void addHeaderView(View view) {
        // With an adapter set, a full rebind follows, since every data row moves down one
        // position.
        headerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    // endregion

    // region state

    /** Whether a refresh or a load-more is running. */
    public boolean isLoadingData() {
        return loadingMore || refreshHeader.state == RefreshHeader.STATE_REFRESHING;
    }

    public boolean isNoMore() {
        return noMore;
    }

    public void setNoMore(boolean noMore) {
        // Also ends a running load-more.
        loadingMore = false;
        this.noMore = noMore;
        updateFooter();
    }

    /** Shows the header as refreshing and calls the pull-refresh listener. */
    public void refresh() {
        if (pullRefreshEnabled && pullRefreshListener != null
                && refreshHeader.state != RefreshHeader.STATE_REFRESHING) {
            refreshHeader.setState(RefreshHeader.STATE_REFRESHING);
            // Opens the header to its content's natural height, the same height a released pull
            // settles at.
            refreshHeader.setVisibleHeight(refreshHeader.measuredHeight());
            pullRefreshListener.onLoading();
        }
    }

    public void refreshComplete() {
        refreshHeader.refreshComplete();
        // Clears noMore, so load-more can run again after a refresh.
        setNoMore(false);
    }

    public void loadMoreComplete() {
        loadingMore = false;
        updateFooter();
    }

    private int dataItemCount() {
        return wrapAdapter == null ? 0 : wrapAdapter.adapter.getItemCount();
    }

    private void updateFooter() {
        // Priority order: loading, then the empty hint, then no-more, otherwise hidden.
        if (loadingMore) {
            footer.show(true, null);
        } else if (showEmptyHint && dataItemCount() == 0 && wrapAdapter != null) {
            footer.show(false, emptyText);
        } else if (noMore && loadingMoreEnabled) {
            footer.show(false, noMoreText);
        } else {
            footer.setVisibility(GONE);
        }
    }

    // endregion

    // region adapter

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter == null) {
            wrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        updateFooter();
    }

    /** The adapter that was set, without the header and footer rows. */
    @Override
    public Adapter getAdapter() {
        // Positions on this adapter exclude the header rows. getChildAdapterPosition counts them.
        return wrapAdapter == null ? null : wrapAdapter.adapter;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            // The lookup present at this call is wrapped. A lookup set on the grid later replaces
            // the wrapper.
            final GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header and footer rows span the whole width.
                    if (wrapAdapter != null && !wrapAdapter.isDataPosition(position)) {
                        return grid.getSpanCount();
                    }
                    return inner.getSpanSize(wrapAdapter == null ? position : wrapAdapter.dataPosition(position));
                }
            });
        }
    }

    private int headerRowCount() {
        // The refresh header is always row 0, so the count is at least 1.
        return 1 + headerViews.size();
    }

    /** The adapter position of a data item, or -1 for a header or footer row. */
    private int dataPositionOf(View child) {
        int position = getChildAdapterPosition(child);
        if (wrapAdapter == null || position == NO_POSITION || !wrapAdapter.isDataPosition(position)) {
            return -1;
        }
        return wrapAdapter.dataPosition(position);
    }

    private class WrapAdapter extends Adapter<ViewHolder> {

        final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            // Inner changes are re-sent shifted past the header rows. With 2 added headers, an
            // insert at data position 0 is reported at position 3.
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    // A full change may make the list empty or not, so the footer is updated too.
                    notifyDataSetChanged();
                    updateFooter();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + headerRowCount(), itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart + headerRowCount(), itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + headerRowCount(), itemCount);
                    updateFooter();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + headerRowCount(), itemCount);
                    updateFooter();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // Each moved item is reported as its own move.
                    for (int i = 0; i < itemCount; i++) {
                        notifyItemMoved(fromPosition + i + headerRowCount(), toPosition + i + headerRowCount());
                    }
                }
            });
        }

        boolean isDataPosition(int position) {
            // Example with 1 added header and 5 items: data rows are 2 to 6 and the footer is 7.
            return position >= headerRowCount() && position < headerRowCount() + adapter.getItemCount();
        }

        int dataPosition(int position) {
            return position - headerRowCount();
        }

        @Override
        public int getItemCount() {
            // The last +1 is the footer row, which is always present even while its view is GONE.
            return headerRowCount() + adapter.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < headerRowCount()) {
                return HEADER_INIT_INDEX + position;
            }
            if (position >= headerRowCount() + adapter.getItemCount()) {
                return TYPE_FOOTER;
            }
            return adapter.getItemViewType(dataPosition(position));
        }

        @Override
        public long getItemId(int position) {
            if (isDataPosition(position)) {
                return adapter.getItemId(dataPosition(position));
            }
            return NO_ID;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                // The single header instance serves every holder of its type. A view has only one
                // parent, so it is first removed from any old one.
                return new SimpleHolder(detach(refreshHeader));
            }
            if (viewType == TYPE_FOOTER) {
                return new SimpleHolder(detach(footer));
            }
            // Matches the types of getItemViewType: -19999 maps to headerViews index 0.
            if (viewType > HEADER_INIT_INDEX && viewType <= HEADER_INIT_INDEX + headerViews.size()) {
                return new SimpleHolder(detach(headerViews.get(viewType - HEADER_INIT_INDEX - 1)));
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Header and footer rows have nothing to bind.
            if (isDataPosition(position)) {
                adapter.onBindViewHolder(holder, dataPosition(position));
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (isDataPosition(position)) {
                adapter.onBindViewHolder(holder, dataPosition(position), payloads);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            if (holder instanceof SimpleHolder) {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                // Under a staggered grid, header and footer rows span every column.
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                }
                return;
            }
            adapter.onViewAttachedToWindow(holder);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            if (!(holder instanceof SimpleHolder)) {
                adapter.onViewDetachedFromWindow(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            if (!(holder instanceof SimpleHolder)) {
                adapter.onViewRecycled(holder);
            }
        }
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Default params are given only when none are set, so the refresh header keeps its
        // height-0 params.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    private static class SimpleHolder extends ViewHolder {
        SimpleHolder(View itemView) {
            super(itemView);
        }
    }

    // endregion

    // region pull to refresh and load more

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Same -1 scheme as in the pull-to-refresh list: the first event after a reset gives delta
        // 0.
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (pullRefreshEnabled && pullRefreshListener != null && isOnTop()
                        && refreshHeader.state != RefreshHeader.STATE_REFRESHING) {
                    refreshHeader.onMove(deltaY / DRAG_RATE);
                    if (refreshHeader.getVisibleHeight() > 0) {
                        // While the header is open, the move is not passed to super, so the list
                        // does not scroll during the pull.
                        return false;
                    }
                }
                break;
            default:
                lastY = -1;
                // releaseAction also snaps the header open or closed. The listener is called only
                // when a new refresh starts.
                if (pullRefreshEnabled && pullRefreshListener != null && isOnTop() && refreshHeader.releaseAction()) {
                    pullRefreshListener.onLoading();
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    private boolean isOnTop() {
        // Row 0 has a parent only while it is laid out, which is taken as being at the top.
        return refreshHeader.getParent() != null;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Load-more is checked only when scrolling stops.
        if (state != SCROLL_STATE_IDLE || loadingMoreListener == null || loadingMore || !loadingMoreEnabled
                || noMore || refreshHeader.state == RefreshHeader.STATE_REFRESHING || wrapAdapter == null) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        int lastVisible;
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Each span reports its own last row, and the largest one is used.
            int[] into = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastVisible = into[0];
            for (int value : into) {
                lastVisible = Math.max(lastVisible, value);
            }
        } else {
            // Other layout managers never load more.
            return;
        }
        // Count - 2 is the last data row, because the footer is count - 1. With no added headers
        // and 10 items, the count is 12 and loading starts at position 10 or later.
        if (layoutManager.getChildCount() > 0 && lastVisible >= wrapAdapter.getItemCount() - 2
                && dataItemCount() > 0) {
            loadingMore = true;
            updateFooter();
            loadingMoreListener.onLoading();
        }
    }

    // endregion

    // region views

    /** The pull-to-refresh row: arrow, progress bar and a status text, shown as it is pulled. */
    private static class RefreshHeader extends LinearLayout {
        static final int STATE_NORMAL = 0;
        static final int STATE_RELEASE_TO_REFRESH = 1;
        static final int STATE_REFRESHING = 2;
        static final int STATE_DONE = 3;

        final ImageView arrow;
        final ProgressBar progressBar;
        final LinearLayout textContainer;
        final TextView status;
        final LinearLayout content;
        /**
         * Indexed by state: normal, release, refreshing, done.
         */
        String[] texts = {"下拉刷新", "释放立即刷新", "正在刷新...", "刷新完成"};
        boolean animateArrow = true;
        boolean showProgress = true;
        int state = STATE_NORMAL;

        RefreshHeader(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.BOTTOM);
            content = new LinearLayout(context);
            content.setOrientation(HORIZONTAL);
            content.setGravity(Gravity.CENTER);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            content.setPadding(0, pad, 0, pad);
            arrow = new ImageView(context);
            progressBar = new ProgressBar(context);
            progressBar.setVisibility(GONE);
            textContainer = new LinearLayout(context);
            status = new TextView(context);
            status.setText(texts[STATE_NORMAL]);
            textContainer.addView(status);
            content.addView(arrow);
            content.addView(progressBar);
            content.addView(textContainer);
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // Starts at height 0, hidden until pulled.
            setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        }

        int measuredHeight() {
            // The content's natural height is the pull threshold. It is re-measured on every move
            // and release.
            content.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            return content.getMeasuredHeight();
        }

        int getVisibleHeight() {
            ViewGroup.LayoutParams lp = getLayoutParams();
            // Reads 0 before any params are set.
            return lp == null ? 0 : lp.height;
        }

        void setVisibleHeight(int height) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp == null) {
                lp = new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, 0);
            }
            lp.height = Math.max(0, height);
            setLayoutParams(lp);
        }

        void setState(int newState) {
            state = newState;
            boolean refreshing = newState == STATE_REFRESHING;
            arrow.setVisibility(refreshing && showProgress ? GONE : VISIBLE);
            progressBar.setVisibility(refreshing && showProgress ? VISIBLE : GONE);
            if (animateArrow) {
                arrow.setRotation(newState == STATE_RELEASE_TO_REFRESH ? 180f : 0f);
            }
            status.setText(texts[newState]);
        }

        void onMove(float delta) {
            if (getVisibleHeight() > 0 || delta > 0) {
                setVisibleHeight(getVisibleHeight() + (int) delta);
                // Only NORMAL and READY follow the height. REFRESHING and DONE are kept while
                // dragging.
                if (state <= STATE_RELEASE_TO_REFRESH) {
                    setState(getVisibleHeight() > measuredHeight() ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
                }
            }
        }

        /** On release: starts refreshing when pulled far enough; true when a refresh starts. */
        boolean releaseAction() {
            boolean start = false;
            // With content 96 px tall, a 100 px pull starts a refresh and a 90 px pull closes.
            if (getVisibleHeight() > measuredHeight() && state < STATE_REFRESHING) {
                setState(STATE_REFRESHING);
                start = true;
            }
            // While refreshing (new or already running) the header stays at content height.
            // Otherwise it closes.
            setVisibleHeight(state == STATE_REFRESHING ? measuredHeight() : 0);
            return start;
        }

        void refreshComplete() {
            // DONE is replaced at once, so the header is left in NORMAL.
            setState(STATE_DONE);
            setVisibleHeight(0);
            setState(STATE_NORMAL);
        }
    }

    /** The last row: a progress bar while loading more, or the empty / no-more text. */
    private static class LoadingFooter extends LinearLayout {
        final ProgressBar progressBar;
        final TextView text;

        LoadingFooter(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            setPadding(0, pad, 0, pad);
            progressBar = new ProgressBar(context);
            text = new TextView(context);
            addView(progressBar);
            addView(text);
            setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        void show(boolean loading, String message) {
            setVisibility(VISIBLE);
            progressBar.setVisibility(loading ? VISIBLE : GONE);
            // A null message shows as empty text.
            text.setText(message == null ? "" : message);
        }
    }

    /** Draws a divider under each data row (not under the header and footer rows). */
    public class DividerItemDecoration extends ItemDecoration {
        private final Drawable divider;

        public DividerItemDecoration(Drawable divider) {
            this.divider = divider;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull State state) {
            // Only data rows get the space the divider is drawn into.
            if (divider != null && dataPositionOf(view) >= 0) {
                outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            }
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull State state) {
            if (divider == null) {
                return;
            }
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (dataPositionOf(child) < 0) {
                    continue;
                }
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Drawn below the child's bottom margin, in the space reserved by getItemOffsets.
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
                divider.draw(c);
            }
        }
    }

    /** Spaces the cells of a grid: a gap right of every column but the last, and under each row. */
    public class GridLayoutItemDecorationSpace extends ItemDecoration {
        private final int spanCount;
        private int horizontalSpace;
        private int verticalSpace;

        public GridLayoutItemDecorationSpace(int spanCount, int space) {
            this.spanCount = spanCount;
            this.horizontalSpace = space;
            this.verticalSpace = space;
        }

        public void setDivideParams(int horizontalSpace, int verticalSpace) {
            this.horizontalSpace = horizontalSpace;
            this.verticalSpace = verticalSpace;
        }

        /** {vertical space, horizontal space}. */
        public int[] getDivideParams() {
            // The order is vertical first, then horizontal.
            return new int[]{verticalSpace, horizontalSpace};
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull State state) {
            int position = dataPositionOf(view);
            if (position < 0) {
                return;
            }
            // The column is taken from the data position, assuming each cell spans one column.
            // With spanCount 3, position 5 is column 2, the last, so it gets no right gap.
            int column = position % spanCount;
            outRect.set(0, 0, column == spanCount - 1 ? 0 : horizontalSpace, verticalSpace);
        }
    }

    // endregion
}
