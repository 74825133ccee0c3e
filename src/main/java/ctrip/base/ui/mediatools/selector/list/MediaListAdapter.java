/*
 * Drives a grid of media cells for the selector. Items are kept in an in-memory list that is
 * either replaced with a full refresh or extended page by page with range inserts. Each bind loads
 * a square cover, shows a video duration when needed, and sets the selection badge and overlays
 * from the shared SelectedMediaInfoListManager. A click on a cell is forwarded to OnEventListener.
 * A click on the number badge adds or removes the item in the manager and shows a toast chosen
 * from the result code.
 */
package ctrip.base.ui.mediatools.selector.list;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ctrip.android.ctmediatools.R;
import ctrip.base.ui.mediatools.externalapi.CTMediaToolsExternalApiProvider;
import ctrip.base.ui.mediatools.selector.SelectedMediaInfoListManager;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorMediaInfo;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorVideoInfo;
import ctrip.base.ui.mediatools.selector.util.CTMediaSelectorLogUtil;
import ctrip.base.ui.mediatools.styleimpl.resource.MediaToolsResourceManager;
import ctrip.base.ui.mediatools.util.CTMediaToolsDrawableUtil;
import ctrip.base.ui.mediatools.util.CTMediaToolsTimeUtils;
import ctrip.base.ui.mediatools.util.CTMediaToolsUtil;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.imageloader.ImageResizeOptions;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class MediaListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getDataList returns this live list, not a copy.
     */
    private final List<CTMediaSelectorMediaInfo> mDataList = new ArrayList<>();
    private boolean mHideCheckBox;

    private final SelectedMediaInfoListManager mSelectedManager;
    private final OnEventListener mOnEventListener;
    private final int mSpanCount;
    /**
     * Built lazily and cached; it embeds the item size, so it must be rebuilt whenever mItemHeight
     * is reset.
     */
    private DisplayImageOptions mDisplayImageOptions;
    /**
     * A value of -1, or any non-positive value, means the height has not been computed yet.
     */
    private int mItemHeight = -1;

    // 没有更多数据的标示。
    private boolean mIsNoMore;

    public interface OnEventListener {
        /**
         * 获取当前分页的id
         */
        String getCurrentAlbum();

        /**
         * 当一个媒体资源被点击后回调
         */
        void onItemClick(final int currentMediaPos, final CTMediaSelectorMediaInfo mediaInfo);
    }

    public MediaListAdapter(int itemSpanCount, boolean hideCheckBox, SelectedMediaInfoListManager selectedMediaInfoListManager, OnEventListener onItemClickListener) {
        mSpanCount = itemSpanCount;
        mOnEventListener = onItemClickListener;
        mSelectedManager = selectedMediaInfoListManager;
        mHideCheckBox = hideCheckBox;
    }

    /**
     * All placeholders use one flat colour for loading, failure and empty URIs, and images are
     * decoded square at the item height to keep memory per cell small. Once built, the options are
     * reused until resetItemHeight clears them.
     */
    private DisplayImageOptions getImageLoaderOptions() {
        if (mDisplayImageOptions == null) {
            ColorDrawable drawable = new ColorDrawable(Color.parseColor("#f4f4f4"));
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                    .setTapToRetryEnabled(false)
                    .showImageOnFail(drawable)
                    .showImageOnLoading(drawable)
                    .showImageForEmptyUri(drawable)
                    .setImageResizeOptions(new ImageResizeOptions(getItemHeight(), getItemHeight()));

            builder.setStaticImage(true);
            mDisplayImageOptions = builder.build();
        }

        return mDisplayImageOptions;
    }

    /**
     * The screen width is split into 4 and three decoration spaces are subtracted; for example, a
     * 1080-pixel width and a SPACE of 4 give 270 - 12 = 258. The divisor is fixed at 4 and does
     * not depend on mSpanCount.
     */
    private int getItemHeight() {
        if (mItemHeight <= 0) {
            mItemHeight = (DeviceUtil.getScreenWidth() / 4) - (MediaListItemDecoration.SPACE * 3);
        }

        return mItemHeight;
    }

    /**
     * Both caches are cleared together because the image options carry the old size; the next bind
     * recomputes the height from the current screen width.
     */
    public void resetItemHeight() {
        mItemHeight = -1;
        mDisplayImageOptions = null;
    }

    /**
     * Only a non-empty text from the manager produces a toast, so codes that map to an empty
     * string show nothing.
     */
    private void showToast(int errorCode) {
        String toast = mSelectedManager.getToastByErrorCode(errorCode);
        if (!TextUtils.isEmpty(toast)) {
            CTMediaToolsExternalApiProvider.showToast(toast);
        }
    }

    /**
     * A null list is ignored. New rows are inserted after the existing ones; with 30 items and a
     * page of 20, positions 30 to 49 are announced.
     */
    void appendDataAndNotify(List<CTMediaSelectorMediaInfo> mediaInfos) {
        if (mediaInfos != null) {
            int appendStartPos = mDataList.size();
            int appendListSize = mediaInfos.size();
            mDataList.addAll(mediaInfos);
            notifyItemRangeInserted(appendStartPos, appendListSize);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_media_tools_selector_list_item_layout, parent, false);
        return new MediaCellViewHolder(itemView);
    }

    /**
     * 刷新最后一行数据，用于没有更多数据后的最后一行展示调整
     */
    void notifyLastRow() {
        // Finds the first index of the last grid row, which requires mSpanCount to be positive.
        // With a span of 4 and 10 items, 10 % 4 = 2 gives 2 * 4 = 8, so items 8 and 9 are
        // refreshed. With 12 items the remainder is 0, so 12 - 4 = 8 and four items are refreshed.
        int dataSize = mDataList.size();
        if (isNoMore() && dataSize > 0) {
            int lastItemIndex = 0;
            int quotient = dataSize / mSpanCount;
            if (dataSize % mSpanCount > 0) {
                lastItemIndex = quotient * mSpanCount;
            } else {
                lastItemIndex = dataSize - mSpanCount;
            }
            notifyItemRangeChanged(lastItemIndex, mDataList.size() - lastItemIndex);
        }
    }

    public boolean isNoMore() {
        return mIsNoMore;
    }

    void setIsNoMore(boolean isNoMore) {
        mIsNoMore = isNoMore;
    }

    /**
     * mediaInfos must not be null, since addAll would throw; the whole data set is redrawn.
     */
    void setDataAndNotify(List<CTMediaSelectorMediaInfo> mediaInfos) {
        mDataList.clear();
        mDataList.addAll(mediaInfos);
        notifyDataSetChanged();
    }

    List<CTMediaSelectorMediaInfo> getDataList() {
        return mDataList;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LogUtil.d("onBindViewHolder position = " + position);
        CTMediaSelectorMediaInfo mediaInfo = mDataList.get(position);
        // The tag captures the position at bind time; click handlers later read the position and
        // item from this tag.
        ItemTagModel tagModel = new ItemTagModel(position, mediaInfo);

        if (holder instanceof MediaCellViewHolder) {
            MediaCellViewHolder mediaCellViewHolder = (MediaCellViewHolder) holder;
            // The height is reapplied on every bind so recycled cells pick up a recomputed size.
            mediaCellViewHolder.mContainer.getLayoutParams().height = getItemHeight();
            CtripImageLoader.getInstance().displayImage(CTMediaToolsUtil.getLocalImgUrl(mediaInfo.displayCoverPath()), mediaCellViewHolder.mCoverIv, getImageLoaderOptions());

            boolean isSelectable = true;

            // An item counts as selected exactly when the manager returns a non-empty number for
            // it; that number is drawn in a rounded theme-blue badge.
            String displayNum = mSelectedManager.getDisplayNum(mediaInfo);
            boolean isSelected = !TextUtils.isEmpty(displayNum);
            if (isSelected) {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(ContextCompat.getColor(FoundationContextHolder.context, R.color.cmt_theme_blue));
                drawable.setCornerRadius(mediaCellViewHolder.mSelectedNumTv.getResources().getDimension(R.dimen.common_selector_item_selected_view_size));
                mediaCellViewHolder.mSelectedNumTv.setBackground(drawable);
                mediaCellViewHolder.mSelectedNumTv.setText(displayNum);
            } else {
                mediaCellViewHolder.mSelectedNumTv.setText("");
                // Unselected cells show an empty outlined circle. Once the manager reports enough
                // items, every unselected cell is marked unselectable.
                mediaCellViewHolder.mSelectedNumTv.setBackground(CTMediaToolsDrawableUtil.createOvalDrawableWithStroke(MediaToolsResourceManager.getInstance().getPicSelectUnselectCircleColor(mediaCellViewHolder.mSelectedNumTv.getContext()), Color.WHITE, DeviceUtil.getPixelFromDip(1.0f)));
                if (mSelectedManager.isEnough()) {
                    isSelectable = false;
                    isSelected = false;
                }
            }

            // A video cannot be selected once any image is in the selection, and its duration
            // label is shown. The duration label is hidden for non-video items because the view
            // holders are recycled.
            if (mediaInfo instanceof CTMediaSelectorVideoInfo) {
                if (mSelectedManager.isContainsImage()) {
                    //已经选择了图片资源后，视频资源就不可以被选择了。
                    isSelectable = false;
                }

                CTMediaSelectorVideoInfo videoInfo = (CTMediaSelectorVideoInfo) mediaInfo;
                mediaCellViewHolder.mDurationTv.setVisibility(View.VISIBLE);
                mediaCellViewHolder.mDurationTv.setText(CTMediaToolsTimeUtils.convertMillisecondsToTime(videoInfo.getDuration()));
            } else {
                mediaCellViewHolder.mDurationTv.setVisibility(View.GONE);
            }

            // Every overlay visibility is set on each bind so that state from a recycled holder
            // never carries over.
            mediaCellViewHolder.mSelectedCover.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            mediaCellViewHolder.mUnSelectableCover.setVisibility(isSelectable ? View.GONE : View.VISIBLE);
            // Hiding the checkbox removes only the badge area; a click on the whole cell is still
            // forwarded.
            mediaCellViewHolder.mNumLayout.setVisibility(mHideCheckBox ? View.GONE : View.VISIBLE);

            // The same two listener instances serve every cell and identify the item only through
            // the view tag set here.
            mediaCellViewHolder.mNumLayout.setTag(tagModel);
            mediaCellViewHolder.mNumLayout.setOnClickListener(mOnNumClickListener);

            mediaCellViewHolder.itemView.setTag(tagModel);
            mediaCellViewHolder.itemView.setOnClickListener(mOnItemClickListener);
        }
    }

    /**
     * Logs the click with the fixed values -100 and "click", then passes the bound position and
     * item to the event listener, if one is present.
     */
    private final View.OnClickListener mOnItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() instanceof ItemTagModel) {
                ItemTagModel tagModel = (ItemTagModel) v.getTag();
                CTMediaSelectorLogUtil.itemClick(ItemTagModel.getMediaInfo(tagModel), -100, "click");
                if (mOnEventListener != null) {
                    mOnEventListener.onItemClick(ItemTagModel.getPosition(tagModel), ItemTagModel.getMediaInfo(tagModel));
                }
            }
        }
    };

    /**
     * Toggles selection: an item already in the manager is removed, otherwise it is added. A
     * result of 0 means it was added, and only then are its grid index and current album recorded
     * on it. A toast is requested for every add result, not for removals.
     */
    private final View.OnClickListener mOnNumClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() instanceof ItemTagModel) {
                ItemTagModel tagModel = (ItemTagModel) v.getTag();
                CTMediaSelectorMediaInfo mediaInfo = ItemTagModel.getMediaInfo(tagModel);
                if (mSelectedManager != null) {
                    if (mSelectedManager.isContains(mediaInfo)) {
                        mSelectedManager.removeItem(mediaInfo);
                    } else {
                        int result = mSelectedManager.addItem(mediaInfo);
                        if (result == 0) {
                            mediaInfo.setIndex(ItemTagModel.getPosition(tagModel));
                            if (mOnEventListener != null) {
                                mediaInfo.setCurrentAlbum(mOnEventListener.getCurrentAlbum());
                            }
                        }
                        showToast(result);
                    }
                }
            }
        }
    };

    /**
     * Looks up the child views once per holder so that binds avoid repeated findViewById calls.
     */
    public static class MediaCellViewHolder extends RecyclerView.ViewHolder {
        ImageView mCoverIv;
        TextView mDurationTv;
        TextView mSelectedNumTv;
        View mNumLayout;
        View mContainer;
        View mSelectedCover;
        View mUnSelectableCover;

        public MediaCellViewHolder(@NonNull View itemView) {
            super(itemView);
            mContainer = itemView.findViewById(R.id.media_selector_item_container);
            mCoverIv = itemView.findViewById(R.id.media_selector_item_cover_iv);
            mSelectedNumTv = itemView.findViewById(R.id.media_selector_item_selected_num_tv);
            mNumLayout = itemView.findViewById(R.id.media_selector_item_select_num_layout);
            mDurationTv = itemView.findViewById(R.id.media_selector_item_duration_tv);
            mSelectedCover = itemView.findViewById(R.id.media_selector_item_selected_cover_view);
            mUnSelectableCover = itemView.findViewById(R.id.media_selector_item_unselectable_cover_view);
        }
    }

    /**
     * An immutable pair of position and item, used as the tag of both the cell view and the badge
     * view.
     */
    public static class ItemTagModel {
        private final int position;
        private final CTMediaSelectorMediaInfo mediaInfo;

        public ItemTagModel(int currentMediaPos, CTMediaSelectorMediaInfo mediaInfo) {
            this.position = currentMediaPos;
            this.mediaInfo = mediaInfo;
        }

        static CTMediaSelectorMediaInfo getMediaInfo(ItemTagModel tagModel) {
            return tagModel.mediaInfo;
        }

        static int getPosition(ItemTagModel tagModel) {
            return tagModel.position;
        }
    }
}
