/*
 * Shows one page of a gallery: a bar of tag chips above a two-column grid of images grouped into
 * one section per second-level tag. setData stores the tag models, builds the tag labels and chip
 * adapter, then waits for the tag bar to be laid out so its height is known before
 * buildDisplayItems flattens all sections into one display list for the adapter. Clicking a chip
 * runs scrollToTag and scrollToItem, which may leave a pending offset correction for
 * RecyclerViewListener to finish on the next scroll callback. Clicking a more cell raises that
 * tag's expanded count and rebuilds the list. Image clicks go to the supplied callback, or open a
 * local detail view when there is none.
 */
package ctrip.base.ui.gallery.gallerylist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ctrip.android.commoncomponent.R;
import ctrip.base.ui.gallery.ImageItem;
import ctrip.base.ui.gallery.gallerylist.model.GalleryV2ImageItem;
import ctrip.base.ui.gallery.gallerylist.model.GalleryV2SetInfo;
import ctrip.base.ui.gallery.gallerylist.model.ImageFirstTagModel;
import ctrip.base.ui.gallery.gallerylist.model.ImageItemClickCallBackModel;
import ctrip.base.ui.gallery.gallerylist.model.ImageSecondTagModel;
import ctrip.base.ui.gallery.gallerylist.view.flow.FlowLayout;
import ctrip.base.ui.gallery.gallerylist.view.flow.TagAdapter;
import ctrip.base.ui.gallery.gallerylist.view.flow.TagFlowLayout;
import ctrip.foundation.util.DeviceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GalleryV2ViewPagerItemView extends LinearLayout implements GalleryV2ItemListAdapter.ImageItemClickListener {

    private TagFlowLayout tagFlowLayout;
    private RecyclerView recyclerView;
    private ImageView toTopButton;
    private GalleryV2ItemListAdapter adapter;
    /**
     * One flat list of header, title, image, more and tips cells; it is cleared and refilled in
     * place and is the list handed to the adapter.
     */
    private List<GalleryV2ImageItem> displayItems = new ArrayList<>();
    /**
     * Its iteration order fixes the order of the tag chips, the grid sections and tagKeys, so a
     * chip position can be used as an index into tagKeys.
     */
    private Map<String, ImageSecondTagModel> secondTagModels;
    private Map<String, List<GalleryV2ImageItem>> itemsByTag;
    /**
     * A tag with no entry uses setInfo.getGroupCount(), or initialItemCount when setInfo is null.
     */
    private Map<String, Integer> expandedCounts = new HashMap<>(); // 每个标签已展开的数量
    /**
     * Holds the display index of each tag's title cell, which is where scrollToTag jumps to; it is
     * overwritten on each rebuild.
     */
    private Map<String, Integer> tagPositions = new HashMap<>(); // 标签位置
    private List<String> tagKeys = new ArrayList<>(); // 标签key列表

    private GridLayoutManager layoutManager;
    private GalleryV2Activity.ImageItemCallBack callBack;

    private GalleryV2SetInfo setInfo;
    private Boolean showCount;

    private Boolean isPreview;
    /**
     * Passed to the adapter as the header height, so the grid content starts below the overlaid
     * tag bar.
     */
    private int flowHeight; // 流式标签高度

    private static final int spanCount = 2;

    /**
     * Used both as the default number of images per tag and as the step added by each more click.
     */
    private static final int initialItemCount = 6;

    // 回到顶部
    private View.OnClickListener toTopClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            recyclerView.scrollToPosition(0);
            toTopButton.setVisibility(View.GONE);
        }
    };
    // 滚动监听
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // getChildCount is the number of item views currently attached, roughly one screen,
            // not the adapter's total count.
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            int totalItemCount = layoutManager.getChildCount();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            // Shows the button once the first visible position passes one screen's worth of items.
            // Example: with 8 attached views, position 9 shows it, position 7 hides it, and
            // position 8 leaves it as it is.
            if (firstVisibleItemPosition > totalItemCount && toTopButton != null && toTopButton.getVisibility() == View.GONE) {
                toTopButton.setVisibility(View.VISIBLE);
            } else if (toTopButton != null && firstVisibleItemPosition <= totalItemCount - 1 && toTopButton.getVisibility() == View.VISIBLE) {
                toTopButton.setVisibility(View.GONE);
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        }
    };

    // 滚动到标签时的待修正标志和目标位置
    private boolean pendingScroll = false;
    /**
     * Written by scrollToItem and consumed by the first onScrolled call of RecyclerViewListener.
     */
    private int targetPosition = 0;

    public GalleryV2ViewPagerItemView(Context context, GalleryV2SetInfo setInfo, Boolean isPreview, GalleryV2Activity.ImageItemCallBack callBack) {
        super(context);
        this.setInfo = setInfo;
        this.isPreview = isPreview;
        this.callBack = callBack;
        // initViews reads isPreview and setInfo, so both must be assigned before it runs.
        initViews();
    }

    /**
     * The position argument is ignored and only the tag matters. Example: with a group count of 4,
     * the first click shows 10 images and the second shows 16.
     */
    @Override
    public void onClickMore(String tag, int position) {
        // 展开更多：增加显示数量
        int currentExpanded = expandedCounts.get(tag) == null ?
                (setInfo == null ? initialItemCount : setInfo.getGroupCount()) : expandedCounts.get(tag);
        expandedCounts.put(tag, currentExpanded + initialItemCount);

        // 重新构建显示列表
        buildDisplayItems();
    }

    @Override
    public void onClickImage(String tag, int position, GalleryV2ImageItem item) {
        // The callback receives the clicked tag's full image list together with the map of every
        // tag's images.
        if (callBack != null) {
            ImageItemClickCallBackModel imageItemClickCallBackModel = new ImageItemClickCallBackModel();
            imageItemClickCallBackModel.isPreview = isPreview;
            imageItemClickCallBackModel.imageItem = item;
            imageItemClickCallBackModel.tagImageItems = secondTagModels.get(tag).getImageItemList();
            imageItemClickCallBackModel.imageItemsByTag = itemsByTag;
            callBack.onImageItemClick(imageItemClickCallBackModel);
        } else {
            showImageDetail(item);
        }
    }

    public void setData(ImageFirstTagModel data) {
        if (data == null) {
            return;
        }
        // The models must be stored before buildTagItemMap, which reads them.
        this.secondTagModels = data.getAllData();
        buildTagItemMap();
        Set<String> strings = this.secondTagModels.keySet();
        java.util.List<String> list = new ArrayList<>();
        tagKeys.clear();
        for (String tagKey : strings) {
            // With showCount on, a label reads as the tag key followed by its count in full-width
            // parentheses, for example "Room（12）".
            list.add(tagKey + (showCount ? "（" + secondTagModels.get(tagKey).getCount() + "）" : ""));
            tagKeys.add(tagKey);
        }
        // The first chip starts selected, matching the first section shown at the top of the grid.
        Set<Integer> selects = new HashSet<>();
        selects.add(0);
        // Chips are only wired up outside preview; in preview the bar stays hidden, as set in
        // initViews.
        if (!isPreview) {
            // 设置只能单选
            tagFlowLayout.setMaxSelectCount(1);
            TagAdapter adapter = new TagAdapter<String>(list, selects) {
                @Override
                public View getView(FlowLayout parent, int position, String title) {
                    TextView textView = (TextView) LayoutInflater.from(GalleryV2ViewPagerItemView.this.getContext()).inflate(R.layout.common_view_galleryv2_flow_tab_item, tagFlowLayout, false);
                    textView.setText(title);
                    return textView;
                }
            };
            tagFlowLayout.setAdapter(adapter);
            tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    scrollToTag(position);
                    return true;
                }
            });
        }

        // 生成显示items
        if (!isPreview && (setInfo == null || setInfo.isShowSecond())) {
            tagFlowLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    tagFlowLayout.removeOnLayoutChangeListener(this);
                    flowHeight = tagFlowLayout.getHeight();
                    buildDisplayItems();
                }
            });
        } else {
            tagFlowLayout.post(new Runnable() {
                @Override
                public void run() {
                    flowHeight = tagFlowLayout.getHeight();
                    buildDisplayItems();
                }
            });
        }
    }

    /**
     * Installed only outside preview when the tag bar is shown. It finishes pending tag scrolls
     * and slides the tag bar out of view or back in as the user scrolls.
     */
    class RecyclerViewListener extends RecyclerView.OnScrollListener {
        private static final int scrollThreshold = 20;
        private int scrollDistance = 0; // 累积滚动距离
        private boolean headerVisible = true; // 头部是否可见

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            if (pendingScroll) {
                pendingScroll = false;

                // Converts the adapter position to a child index by subtracting the first visible
                // position. The correction is skipped if the target is not attached.
                int targetVisualPos = targetPosition - layoutManager.findFirstVisibleItemPosition();
                if (targetVisualPos >= 0 && targetVisualPos < GalleryV2ViewPagerItemView.this.recyclerView.getChildCount()) {
                    View targetView = GalleryV2ViewPagerItemView.this.recyclerView.getChildAt(targetVisualPos);
                    int viewTop = targetView.getTop();
                    // Scrolls so that the item's top lands just below the tag bar. Example: item
                    // top 300 and bar height 120 gives scrollBy(0, 180).
                    int offset = viewTop - tagFlowLayout.getHeight();
                    GalleryV2ViewPagerItemView.this.recyclerView.scrollBy(0, offset);
                }
            }

            // 处理头部显示/隐藏逻辑
            // 当累积距离超过标签栏高度且头部可见时，隐藏头部
            if (scrollDistance > tagFlowLayout.getHeight() && headerVisible) {
                tagFlowLayout.animate().translationY(-tagFlowLayout.getHeight()).setDuration(300).setInterpolator(new AccelerateInterpolator(2)).start();
                headerVisible = false;
                scrollDistance = 0; // 重置累积距离
            }
            // 当累积距离小于负的标签栏高度且头部不可见时，显示头部
            else if (scrollDistance < -tagFlowLayout.getHeight() && !headerVisible) {
                tagFlowLayout.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).setDuration(300).start();
                headerVisible = true;
                scrollDistance = 0; // 重置累积距离
            }

            // 更新累积距离
            // 向上滚动（正值）且头部可见时累加，向下滚动（负值）且头部不可见时累加
            if ((headerVisible && dy > 0) || (!headerVisible && dy < 0)) {
                scrollDistance += dy;
            }
        }
    }

    // 更新内存中的位置信息（不持久化）
    private void updateThumbPositions() {
        List<GalleryV2ImageItem> itemList = adapter.getData();
        if (itemList == null) {
            return;
        }
        // 获取当前可见范围
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();

        for (int i = firstVisible; i <= lastVisible; i++) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
            if (holder != null && holder instanceof GalleryV2ItemListAdapter.ImageViewHolder && i < itemList.size() - 1) {
                ImageItem item = itemList.get(i);
                GalleryV2ItemListAdapter.ImageViewHolder imageViewHolder = (GalleryV2ItemListAdapter.ImageViewHolder) holder;
                View imageView = imageViewHolder.itemView;
                itemList.get(i).setThumbImgPosition(GalleryV2Util.getThumbImgPosition(imageView, item));
            }
        }

    }


    /**
     * For each tag, in model order, the list gets a title cell (only when there is more than one
     * tag), up to count images, then at most one more cell. A tips cell always comes last, and the
     * optional header spacer first.
     */
    private void buildDisplayItems() {
        displayItems.clear();

        if (!isPreview && setInfo != null && setInfo.isShowSecond()) {
            // 添加header
            GalleryV2ImageItem headerRevItem = new GalleryV2ImageItem();
            headerRevItem.setCellStyleType("image_header");
            displayItems.add(headerRevItem);
        }

        if (secondTagModels == null || secondTagModels.keySet() == null) {
            return;
        }
        // 添加所有二级tab
        for (String tag : secondTagModels.keySet()) {
            ImageSecondTagModel imageSecondTagModel = secondTagModels.get(tag);
            // title item
            GalleryV2ImageItem item = new GalleryV2ImageItem();
            item.setCellStyleType("title_cell");
            // In preview the title shows the first and second titles on two lines when the model
            // asks for the first title.
            if (imageSecondTagModel.isShowFirstTitle() && isPreview) {
                item.setClassB(imageSecondTagModel.getFirstTitle() + "\n" + imageSecondTagModel.getSecondTitle());
            } else {
                item.setClassB(imageSecondTagModel.getSecondTitle());
            }
            item.setClassA(imageSecondTagModel.getFirstTitle());
            item.setAllCount(imageSecondTagModel.getCount());

            if (secondTagModels.size() > 1) {
                displayItems.add(item);
            }
            // When no title cell was added, this records the index of the last cell added before
            // this tag's images.
            tagPositions.put(tag, displayItems.size() - 1);
            // 添加实际图片
            int count = expandedCounts.get(tag) == null ?
                    (setInfo == null ? initialItemCount : setInfo.getGroupCount()) : expandedCounts.get(tag);
            for (int i = 0; i < imageSecondTagModel.getCount(); i++) {
                // Example: 10 images with a count of 6 gives 6 image cells and one more cell with
                // leftCount 4. A count of 10 or more gives no more cell.
                if (i < count) {
                    displayItems.add(imageSecondTagModel.getImageItemList().get(i));
                } else {
                    GalleryV2ImageItem moreItem = new GalleryV2ImageItem();
                    moreItem.setCellStyleType("more_cell");
                    moreItem.setLeftCount(imageSecondTagModel.getCount() - count);
                    if (isPreview) {
                        moreItem.setClassB(imageSecondTagModel.getFirstTitle() + imageSecondTagModel.getSecondTitle());
                    } else {
                        moreItem.setClassB(imageSecondTagModel.getSecondTitle());
                    }
                    moreItem.setClassA(imageSecondTagModel.getFirstTitle());
                    displayItems.add(moreItem);
                    // Stops after the first more cell, so each tag gets at most one.
                    break;
                }
            }
        }

        // 添加tips
        GalleryV2ImageItem tipsItem = new GalleryV2ImageItem();
        tipsItem.setCellStyleType("tips_cell");
        displayItems.add(tipsItem);

        setupAdapter();
    }

    /**
     * The first call creates the adapter, grid, decoration and span lookup. Later calls only
     * update the header height and data and refresh the whole list, so the decoration is added
     * only once.
     */
    private void setupAdapter() {
        if (adapter == null) {
            adapter = new GalleryV2ItemListAdapter(this, this, setInfo, isPreview, flowHeight);
            adapter.setData(displayItems);
            // 创建网格布局，每行2个元素
            layoutManager = new GridLayoutManager(getContext(), spanCount);
            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);

            GalleryV2ItemListDecoration galleryV2ItemListDecoration = new GalleryV2ItemListDecoration(DeviceUtil.getPixelFromDip(10f));
            recyclerView.addItemDecoration(galleryV2ItemListDecoration);
            // 非图片单元格占满整行
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header, title, more and tips cells take both columns, while image cells sit
                    // two to a row.
                    return adapter.isNotImageCell(position) ? layoutManager.getSpanCount() : 1;
                }
            });
            recyclerView.setAdapter(adapter);
            recyclerView.scrollToPosition(0);
        } else {
            adapter.setHeaderHeight(flowHeight);
            adapter.setData(displayItems);
            adapter.notifyDataSetChanged();
        }
    }


    private void initViews() {
        // Inflated with attachToRoot true, so the layout's views become children of this
        // LinearLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.common_view_galleryv2_viewpager_item, this, true);
        tagFlowLayout = view.findViewById(R.id.gallery_item_flow_layout);
        recyclerView = view.findViewById(R.id.gallery_item_rv);
        toTopButton = view.findViewById(R.id.gallery_item_to_top);
        // The tag bar, and the scroll listener that hides it, are used only outside preview when
        // setInfo is null or setInfo.isShowSecond() is true.
        if (!isPreview && setInfo != null && !setInfo.isShowSecond()) {
            tagFlowLayout.setVisibility(GONE);
        } else if (!isPreview) {
            recyclerView.setOnScrollListener(new RecyclerViewListener());
        } else {
            tagFlowLayout.setVisibility(GONE);
        }
        // Set here, before setData reads it when building the labels; it is false when setInfo is
        // null.
        showCount = setInfo == null ? false : setInfo.isShowCount();
        // Added on top of any listener set above, so the to-top logic runs in every mode.
        recyclerView.addOnScrollListener(scrollListener);
        toTopButton.setOnClickListener(toTopClickListener);
    }

    private void buildTagItemMap() {
        if (secondTagModels == null) {
            return;
        }
        // A LinkedHashMap keeps the same tag order as secondTagModels, so flattening it in
        // showImageDetail follows the grid order.
        itemsByTag = new LinkedHashMap<>();
        for (String tag : secondTagModels.keySet()) {
            List<GalleryV2ImageItem> items = secondTagModels.get(tag).getImageItemList();
            itemsByTag.put(tag, items);
        }
    }

    /**
     * Title and tips clicks have no effect in this view.
     */
    @Override
    public void onClickTitle(int position) {
    }

    @Override
    public void onClickTips(int position) {
    }

    /**
     * Stops any fling and then opens the detail view on a later message-loop pass. It passes every
     * tag's images concatenated in tag order.
     */
    private void showImageDetail(GalleryV2ImageItem item) {
        recyclerView.stopScroll();
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                List<GalleryV2ImageItem> maps = new ArrayList<>();
                for (String tag : itemsByTag.keySet()) {
                    maps.addAll(itemsByTag.get(tag));
                }
                GalleryV2Util.showImageDetail(getContext(), item, maps, setInfo == null ? null : setInfo.getOption());
            }
        }, 0);
    }

    /**
     * When the target is at or above the first visible position, or below the last, it scrolls the
     * target into view and defers the bar offset to onScrolled. When it is already visible, the
     * offset is applied at once.
     */
    private void scrollToItem(int position) {
        targetPosition = position;
        recyclerView.stopScroll(); // 先停止当前滚动

        // 获取当前可见范围
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();

        if (position <= first) {
            // 滚动到目标，滚动后再修正偏移
            recyclerView.scrollToPosition(position);
            pendingScroll = true;
        } else if (position <= last) {
            // 如果已在可视区域中，直接计算偏移
            View targetView = recyclerView.getChildAt(position - first);
            int viewTop = targetView.getTop();
            int offset = viewTop - tagFlowLayout.getHeight();
            recyclerView.scrollBy(0, offset);
        } else {
            // 滚动到目标，滚动后再修正偏移
            recyclerView.scrollToPosition(position);
            pendingScroll = true;
        }
    }

    /**
     * A chip position indexes tagKeys, whose order matches the sections; tags without a recorded
     * position are ignored.
     */
    private void scrollToTag(int position) {
        if (tagPositions.containsKey(tagKeys.get(position))) {
            scrollToItem(tagPositions.get(tagKeys.get(position)));
        }
    }

}
