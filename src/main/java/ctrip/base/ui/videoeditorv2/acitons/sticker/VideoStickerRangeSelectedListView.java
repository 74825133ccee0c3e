/*
 * Shows a horizontal strip of sticker thumbnails and marks which sticker is selected. The
 * FrameLayout holds a single RecyclerView with a horizontal LinearLayoutManager, a left-spacing
 * decoration and the inner ListAdapter, which owns mDataList. Selection is stored as the
 * isSelected flag on each model's innerGetAttribute(), not in the adapter. The outer methods
 * change those flags through the adapter and then call notifyDataSetChanged so every item redraws
 * its mask. Tapping a thumbnail makes it the only selected item and then reports it through
 * EventListener. Thumbnails load asynchronously through CtripImageLoader, and a thicker white
 * border marks the selected item.
 */
package ctrip.base.ui.videoeditorv2.acitons.sticker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.commoncomponent.R;
import ctrip.business.pic.edit.stickerv2.model.StickerItemModel;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.imageloader.ImageResizeOptions;
import ctrip.business.imageloader.listener.DrawableLoadListener;
import ctrip.foundation.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 贴纸选中item List
 */
public class VideoStickerRangeSelectedListView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private ListAdapter mAdapter;
    private EventListener mListener;

    public VideoStickerRangeSelectedListView(@NonNull Context context) {
        super(context);
        init();
    }

    public VideoStickerRangeSelectedListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoStickerRangeSelectedListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Each of the three constructors calls this, so the view always ends up with exactly one
     * RecyclerView child. Any children present beforehand are removed first.
     */
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35396, new Class[0]).isSupported) {
            return;
        }
        removeAllViews();
        mRecyclerView = new RecyclerView(getContext());
        // With WRAP_CONTENT width, the list is only as wide as its items, while its height fills
        // this frame.
        addView(mRecyclerView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration());
        mAdapter = new ListAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 异步加载图片到ImageView
     *
     * @param imageUrl
     */
    public static void showImageAsyn(final ImageView imageView, final String imageUrl, int imgLength) {
        if (PatchProxy.proxy(new Object[]{imageView, imageUrl, new Integer(imgLength)}, null, changeQuickRedirect, true, 35405,
                new Class[]{ImageView.class, String.class, int.class}).isSupported) {
            return;
        }
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnFail(new ColorDrawable(Color.TRANSPARENT))
                .showImageOnLoading(new ColorDrawable(Color.TRANSPARENT))
                .showImageForEmptyUri(new ColorDrawable(Color.TRANSPARENT))
                .setTapToRetryEnabled(false)
                .setImageResizeOptions(new ImageResizeOptions(imgLength, imgLength)).build();
        CtripImageLoader.getInstance().displayImage(imageUrl, imageView, options, new DrawableLoadListener() {
            @Override
            public void onLoadingStarted(String s, ImageView imageView) {

            }

            @Override
            public void onLoadingComplete(String s, ImageView imageView, Drawable drawable) {

            }

            @Override
            public void onLoadingFailed(String s, ImageView imageView, Throwable throwable) {

            }
        });
    }

    /**
     * Only one listener is kept, and each call replaces the previous one. Passing null is allowed
     * because the click handler checks for null before calling it.
     */
    public void setEventListener(EventListener listener) {
        this.mListener = listener;
    }

    /**
     * Fired after a tap on the strip has already moved the selection to the tapped item.
     */
    public interface EventListener {
        void onStickerItemSelectedFromBottomList(StickerItemModel stickerItemModel);
    }

    /**
     * A null list is ignored by the adapter, so the old items remain, but the strip is still
     * redrawn.
     */
    public void initData(List<StickerItemModel> stickerItemModelList) {
        if (PatchProxy.proxy(new Object[]{stickerItemModelList}, this, changeQuickRedirect, false, 35398, new Class[]{List.class}).isSupported) {
            return;
        }
        mAdapter.initData(stickerItemModelList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Appends the new item at the end. When isSelected is true, it becomes the only selected item.
     * For example, [A(selected), B] plus C with true gives [A, B, C(selected)]. With false, the
     * same call leaves no item selected.
     */
    public void addStickerItem(StickerItemModel stickerItemModel, boolean isSelected) {
        if (PatchProxy.proxy(new Object[]{stickerItemModel, new Byte(isSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35397, new Class[]{StickerItemModel.class, boolean.class}).isSupported) {
            return;
        }
        // 先清除所有已有item的选中状态
        for (StickerItemModel tempStickerItemModel : mAdapter.mDataList) {
            tempStickerItemModel.innerGetAttribute().isSelected = false;
        }
        stickerItemModel.innerGetAttribute().isSelected = isSelected;
        mAdapter.addItemData(stickerItemModel);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Removal uses equals on the list. An item that is not in the list leaves the data unchanged,
     * but the strip is still redrawn.
     */
    public void removeStickerItem(StickerItemModel stickerItemModel) {
        if (PatchProxy.proxy(new Object[]{stickerItemModel}, this, changeQuickRedirect, false, 35399, new Class[]{StickerItemModel.class}).isSupported) {
            return;
        }
        mAdapter.removeItemData(stickerItemModel);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the first selected item in list order, or null when the list is empty or nothing is
     * selected.
     */
    public StickerItemModel findSelectedStateItem() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35401, new Class[0]);
        if (proxyResult.isSupported) {
            return (StickerItemModel) proxyResult.result;
        }
        for (StickerItemModel stickerItemModel : mAdapter.mDataList) {
            if (stickerItemModel.innerGetAttribute().isSelected) {
                return stickerItemModel;
            }
        }
        return null;
    }

    /**
     * Matching is by identity. A model that is not in the list therefore clears the selection of
     * every item, and null changes nothing.
     */
    public void setSelectedStateItem(StickerItemModel stickerItemModel) {
        if (PatchProxy.proxy(new Object[]{stickerItemModel}, this, changeQuickRedirect, false, 35400, new Class[]{StickerItemModel.class}).isSupported) {
            return;
        }
        mAdapter.setSelectedStateItem(stickerItemModel);
        mAdapter.notifyDataSetChanged();
    }

    public void setAllUnSelectedState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35404, new Class[0]).isSupported) {
            return;
        }
        mAdapter.setAllUnSelectedState();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * An empty list counts as all unselected and returns true.
     */
    public boolean isAllUnSelected() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35403, new Class[0]);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        for (StickerItemModel stickerItemModel : mAdapter.mDataList) {
            if (stickerItemModel.innerGetAttribute().isSelected) {
                return false;
            }
        }
        return true;
    }

    /**
     * Clears only the given instance; the selection on every other item is left as it is.
     */
    public void setUnSelectedStateItem(StickerItemModel stickerItemModel) {
        if (PatchProxy.proxy(new Object[]{stickerItemModel}, this, changeQuickRedirect, false, 35402, new Class[]{StickerItemModel.class}).isSupported) {
            return;
        }
        mAdapter.setUnSelectedStateItem(stickerItemModel);
        mAdapter.notifyDataSetChanged();
    }

    public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ItemViewHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The outer view reads this list directly to scan and reset the selection flags.
         */
        private List<StickerItemModel> mDataList = new ArrayList<>();

        private ListAdapter() {

        }

        public void initData(List<StickerItemModel> newDataList) {
            if (PatchProxy.proxy(new Object[]{newDataList}, this, changeQuickRedirect, false, 35406, new Class[]{List.class}).isSupported) {
                return;
            }
            if (newDataList != null) {
                mDataList.clear();
                mDataList.addAll(newDataList);
            }
        }

        public void addItemData(StickerItemModel stickerItemModel) {
            if (PatchProxy.proxy(new Object[]{stickerItemModel}, this, changeQuickRedirect, false, 35407, new Class[]{StickerItemModel.class}).isSupported) {
                return;
            }
            if (stickerItemModel != null) {
                mDataList.add(stickerItemModel);
            }
        }

        public void removeItemData(StickerItemModel stickerItemModel) {
            if (PatchProxy.proxy(new Object[]{stickerItemModel}, this, changeQuickRedirect, false, 35408, new Class[]{StickerItemModel.class}).isSupported) {
                return;
            }
            // remove(Object) drops only the first equal entry, so a duplicate added twice needs
            // two calls to disappear.
            if (stickerItemModel != null && mDataList.contains(stickerItemModel)) {
                mDataList.remove(stickerItemModel);
            }
        }

        public void setSelectedStateItem(StickerItemModel itemModel) {
            if (PatchProxy.proxy(new Object[]{itemModel}, this, changeQuickRedirect, false, 35409, new Class[]{StickerItemModel.class}).isSupported) {
                return;
            }
            if (itemModel != null) {
                for (StickerItemModel model : mDataList) {
                    // Uses identity, so exactly the passed instance ends up selected when it is
                    // present in the list.
                    model.innerGetAttribute().isSelected = itemModel == model;
                }
            }
        }

        public void setUnSelectedStateItem(StickerItemModel itemModel) {
            if (PatchProxy.proxy(new Object[]{itemModel}, this, changeQuickRedirect, false, 35410, new Class[]{StickerItemModel.class}).isSupported) {
                return;
            }
            if (itemModel != null) {
                for (StickerItemModel model : mDataList) {
                    if (itemModel == model) {
                        model.innerGetAttribute().isSelected = false;
                    }
                }
            }
        }

        public void setAllUnSelectedState() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35411, new Class[0]).isSupported) {
                return;
            }
            for (StickerItemModel model : mDataList) {
                model.innerGetAttribute().isSelected = false;
            }
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 35412, new Class[]{ViewGroup.class, int.class});
            if (proxyResult.isSupported) {
                return (ItemViewHolder) proxyResult.result;
            }
            // attachToRoot must be false, because RecyclerView attaches item views itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_multiple_video_editor_sticker_selected_list_item, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 35413, new Class[]{ItemViewHolder.class, int.class}).isSupported) {
                return;
            }
            final StickerItemModel stickerItemModel = mDataList.get(position);
            // 只显示图片，隐藏文字容器
            holder.mSingleImageView.setVisibility(View.VISIBLE);
            holder.mTextContainer.setVisibility(View.GONE);
            //设置图片
            showImageAsyn(holder.mSingleImageView, stickerItemModel.getThumbnailUrl(), DeviceUtil.getPixelFromDip(34f));
            // 设置mask框
            holder.mMask.setBackground(getMaskBgDrawable(stickerItemModel.innerGetAttribute().isSelected));
            // A fresh listener is set on each bind and captures this position's model. A tap
            // selects only that model and redraws the strip before notifying mListener, so the
            // listener sees the strip already updated. Tapping the item that is already selected
            // notifies the listener again.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 35418, new Class[]{View.class}).isSupported) {
                        return;
                    }
                    for (StickerItemModel model : mDataList) {
                        model.innerGetAttribute().isSelected = stickerItemModel == model;
                    }
                    notifyDataSetChanged();
                    if (mListener != null) {
                        mListener.onStickerItemSelectedFromBottomList(stickerItemModel);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35414, new Class[0]);
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }
            return mDataList != null ? mDataList.size() : 0;
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            private FrameLayout mTextContainer;
            private ImageView mSingleImageView;
            private View mMask;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                mTextContainer = itemView.findViewById(R.id.sticker_selected_item_text_container);
                mSingleImageView = itemView.findViewById(R.id.sticker_selected_item_single_image_iv);
                mMask = itemView.findViewById(R.id.sticker_selected_item_mask);
            }
        }

        /**
         * Builds the border shown over a thumbnail, with 7.3dp rounded corners and a white stroke
         * that is 2dp wide when focused and 0.5dp otherwise. No fill colour is set here.
         */
        private GradientDrawable getMaskBgDrawable(boolean isFocus) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35415, new Class[]{boolean.class});
            if (proxyResult.isSupported) {
                return (GradientDrawable) proxyResult.result;
            }
            GradientDrawable drawable = new GradientDrawable();
            drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            drawable.setCornerRadius(DeviceUtil.getPixelFromDip(7.3f));
            drawable.setStroke(DeviceUtil.getPixelFromDip(isFocus ? 2f : 0.5f), Color.WHITE);
            return drawable;
        }

    }

    /**
     * Adds a 10dp gap to the left of every item, including the first, so the strip starts 10dp in
     * from its left edge and has no gap after the last item.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int leftSpace = DeviceUtil.getPixelFromDip(10f);

        SpaceItemDecoration() {

        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 35419,
                    new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}).isSupported) {
                return;
            }
            super.getItemOffsets(outRect, view, parent, state);
            int itemPosition = parent.getChildAdapterPosition(view);
            int itemCount = parent.getAdapter().getItemCount();

            outRect.left = leftSpace;
        }
    }
}
