/*
 * Shows one sticker group as a vertical grid of cells, with the column count chosen from the group
 * type and the screen. setData stores the group and click listener and calls refreshIfNeed. On its
 * first run, refreshIfNeed builds the layout manager, spacing decoration and adapter; later runs
 * only adjust columns and spacing. onSizeChanged calls refreshIfNeed again whenever the width
 * changes, so data set before layout is shown once the view has a width. A scroll listener tracks
 * whether the current scroll began with a drag and asks OnScrolledChangedListener to grow the menu
 * once a drag passes twice the outer margin.
 */
package ctrip.base.ui.imageeditor.multipleedit.stickerv2.menu;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.business.pic.edit.stickerv2.model.StickerGroupModel;
import ctrip.business.pic.edit.stickerv2.model.StickerItemModel;
import ctrip.base.ui.imageeditor.util.CTImageEditorMCDConfig;
import ctrip.base.ui.imageeditor.util.CTImageEditorScreenUtil;
import ctrip.foundation.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class CTImageEditStickerListItemView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int SPAN_COUNT_NORMAL = 4;
    private static final int SPAN_COUNT_WIDESCREEN = 5;
    /**
     * Both spacings are converted from dp to pixels once, when the class loads.
     */
    private static final int ITEM_SPACE = DeviceUtil.getPixelFromDip(10);
    private static final int ITEM_MARGIN = DeviceUtil.getPixelFromDip(16);
    private StickerListAdapter mAdapter;
    private StickerListRecyclerView mRecyclerView;
    private StickerGroupModel mCurrentGroupModel;
    private StickerListAdapter.OnItemClickListener mCurrentItemClickListener;
    private GridLayoutManager mGridLayoutManager;
    private GridSpacingItemDecoration mItemDecoration;
    /**
     * Records whether the current scroll began with a drag; only the listener in init reads or
     * writes it.
     */
    private int lastScrollState = RecyclerView.SCROLL_STATE_IDLE;
    private OnScrolledChangedListener mOnScrolledChangedListener;

    /**
     * Gives every cell ITEM_SPACE on its left and bottom, and gives the first row an extra top
     * margin.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int spanCount;

        public GridSpacingItemDecoration(int spanCount) {
            this.spanCount = spanCount;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 33017, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}).isSupported) {
                return;
            }
            // Adapter positions below spanCount form the first row; with 4 columns, positions 0 to
            // 3 get ITEM_MARGIN above them.
            if (parent.getChildAdapterPosition(view) < spanCount) {
                outRect.top = ITEM_MARGIN;
            }
            outRect.left = ITEM_SPACE;
            outRect.bottom = ITEM_SPACE;
        }
    }

    public CTImageEditStickerListItemView(@NonNull Context context) {
        this(context, null);
    }

    public CTImageEditStickerListItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CTImageEditStickerListItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private int getSpanCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33014, new Class[0]);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The 5-column layout needs both the config switch and a widescreen screen; if either is
        // false, the grid uses 4 columns.
        return CTImageEditorMCDConfig.INSTANCE.needAdapterWidescreen() && CTImageEditorScreenUtil.isWidescreen(getContext()) ?
                SPAN_COUNT_WIDESCREEN : SPAN_COUNT_NORMAL;
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33008, new Class[0]).isSupported) {
            return;
        }
        // Clears any children so the view holds exactly one recycler view.
        removeAllViews();
        mRecyclerView = new StickerListRecyclerView(getContext());
        // The left padding is reduced by ITEM_SPACE because each cell adds ITEM_SPACE on its left.
        // For example, 16dp - 10dp padding plus a 10dp offset gives 16dp, matching the 16dp right
        // padding.
        mRecyclerView.setPadding(ITEM_MARGIN - ITEM_SPACE, 0, ITEM_MARGIN, 0);
        addView(mRecyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Clearing first ensures this is the only scroll listener on the list.
        mRecyclerView.clearOnScrollListeners();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (PatchProxy.proxy(new Object[]{recyclerView, newState}, this, changeQuickRedirect, false, 33015, new Class[]{RecyclerView.class,
                        int.class}).isSupported) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
                // A drag stays recorded through the fling that follows it and is cleared only at
                // IDLE. So DRAGGING then SETTLING keeps DRAGGING, while SETTLING reached without a
                // drag is stored as is.
                if (lastScrollState == RecyclerView.SCROLL_STATE_DRAGGING && newState != RecyclerView.SCROLL_STATE_IDLE) {
                    lastScrollState = RecyclerView.SCROLL_STATE_DRAGGING;
                } else {
                    lastScrollState = newState;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, dx, dy}, this, changeQuickRedirect, false, 33016, new Class[]{RecyclerView.class, int.class
                        , int.class}).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                // This fires on every scroll step while the offset is at least 2 * ITEM_MARGIN,
                // not once per scroll, so the listener may be called many times per gesture.
                if (mOnScrolledChangedListener != null && lastScrollState == RecyclerView.SCROLL_STATE_DRAGGING
                        && mRecyclerView.computeVerticalScrollOffset() >= 2 * ITEM_MARGIN) {
                    mOnScrolledChangedListener.onMenuHeightChanged(true);
                }
            }
        });
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{w, h, oldw, oldh}, this, changeQuickRedirect, false, 33011, new Class[]{int.class, int.class, int.class
                , int.class}).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // Refreshes only when there is a real, new width; a zero width would make refreshIfNeed
        // return early anyway.
        if (w > 0 && w != oldw) {
            refreshIfNeed(mCurrentGroupModel, mCurrentItemClickListener);
        }
    }

    public void refreshIfNeed(StickerGroupModel groupModel, StickerListAdapter.OnItemClickListener itemClickListener) {
        if (PatchProxy.proxy(new Object[]{groupModel, itemClickListener}, this, changeQuickRedirect, false, 33010, new Class[]{StickerGroupModel.class
                , StickerListAdapter.OnItemClickListener.class}).isSupported) {
            return;
        }
        // Nothing is built until the view has been laid out; onSizeChanged calls back here once a
        // width exists.
        if (getWidth() <= 0) {
            return;
        }
        // With a null group or listener, the call does nothing and any existing grid is left as it
        // is.
        if (groupModel == null || itemClickListener == null) {
            return;
        }
        List<StickerItemModel> list = groupModel.getContent();
        // The copy keeps the adapter's list separate from the model's list; null content becomes
        // an empty list.
        List<StickerItemModel> itemList = new ArrayList<>();
        if (list != null) {
            itemList.addAll(list);
        }
        String type = groupModel.getType();
        String title = groupModel.getTitle();
        // Emoji groups always use 5 columns, whatever the screen or config.
        int spanCount = "emoji".equals(groupModel.getType()) ? 5 : getSpanCount();
        if (mAdapter == null) {
            mGridLayoutManager = new GridLayoutManager(getContext(), spanCount, GridLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(mGridLayoutManager);
            mItemDecoration = new GridSpacingItemDecoration(spanCount);
            mRecyclerView.addItemDecoration(mItemDecoration);
            mAdapter = new StickerListAdapter();
            mAdapter.resetResizeSize(spanCount);
            mAdapter.setDataList(itemList, type, title);
            mAdapter.setOnItemClickListener(itemClickListener);
            mRecyclerView.setAdapter(mAdapter);
        } else if (mGridLayoutManager != null && mGridLayoutManager.getSpanCount() != spanCount) {
            mGridLayoutManager.setSpanCount(spanCount);
            if (mItemDecoration != null) {
                // The old decoration is removed before the new one is added, so offsets are not
                // applied twice.
                mRecyclerView.removeItemDecoration(mItemDecoration);
            }
            mItemDecoration = new GridSpacingItemDecoration(spanCount);
            mRecyclerView.addItemDecoration(mItemDecoration);
            // The adapter gets the new column count and then rebinds every item.
            mAdapter.resetResizeSize(spanCount);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void scrollToTop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33012, new Class[0]).isSupported) {
            return;
        }
        // Jumps straight to the first item without animating.
        mRecyclerView.scrollToPosition(0);
    }

    public void setData(StickerGroupModel model, StickerListAdapter.OnItemClickListener itemClickListener) {
        if (PatchProxy.proxy(new Object[]{model, itemClickListener}, this, changeQuickRedirect, false, 33009, new Class[]{StickerGroupModel.class
                , StickerListAdapter.OnItemClickListener.class}).isSupported) {
            return;
        }
        // Kept so onSizeChanged can redo the refresh with the same group and listener.
        mCurrentGroupModel = model;
        mCurrentItemClickListener = itemClickListener;
        refreshIfNeed(mCurrentGroupModel, mCurrentItemClickListener);
    }

    public void setOnScrolledChangedListener(OnScrolledChangedListener onScrolledChangedListener) {
        if (PatchProxy.proxy(new Object[]{onScrolledChangedListener}, this, changeQuickRedirect, false, 33013, new Class[]{OnScrolledChangedListener.class}).isSupported) {
            return;
        }
        mOnScrolledChangedListener = onScrolledChangedListener;
        // The same listener is also handed to the recycler view, which receives it through
        // setTouchAble.
        mRecyclerView.setTouchAble(onScrolledChangedListener);
    }

    /**
     * This view only calls onMenuHeightChanged, always with true; it never calls isAnimating.
     */
    public interface OnScrolledChangedListener {
        void onMenuHeightChanged(boolean canScroll);

        boolean isAnimating();
    }
}
