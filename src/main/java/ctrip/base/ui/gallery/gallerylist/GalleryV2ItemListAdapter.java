/*
 * Feeds a RecyclerView with a flat list of gallery cells, and each item's cell style string picks
 * one of five row kinds: image, title, more, tips or header. getItemViewType maps the style to an
 * int, and onCreateViewHolder inflates the matching layout and holder. onBindViewHolder then fills
 * that holder from the same item and routes clicks to an ImageItemClickListener. Every callback
 * reads the list set through setData by position, while setInfo and headerHeight shape image
 * ratios, counts, tips text and header size. Unknown styles fall through to an empty TextView
 * holder.
 */
package ctrip.base.ui.gallery.gallerylist;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ctrip.android.commoncomponent.R;
import ctrip.base.ui.mediatools.externalapi.CTMediaToolsExternalApiProvider;
import ctrip.base.ui.gallery.gallerylist.model.GalleryV2ImageItem;
import ctrip.base.ui.gallery.gallerylist.model.GalleryV2SetInfo;
import ctrip.base.ui.gallery.gallerylist.view.RatioImageView;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.imageloader.RoundParams;
import ctrip.foundation.util.DeviceUtil;

import java.util.List;

public class GalleryV2ItemListAdapter extends RecyclerView.Adapter {
    /**
     * View type codes returned by getItemViewType; 0 is left for styles that match none of these.
     */
    private static final int imageViewType = 1;
    private static final int titleViewType = 2;
    private static final int moreViewType = 3;
    private static final int tipsViewType = 4;
    private static final int headerViewType = 5;
    /**
     * Held by reference from setData; null means zero rows.
     */
    private List<GalleryV2ImageItem> items;
    private DisplayImageOptions displayOptions;
    private boolean scrolling;
    private ImageItemClickListener clickListener;
    private Context context;
    private GalleryV2SetInfo setInfo;
    /**
     * When true, image clicks report classA followed by classB as the class name instead of classB
     * alone.
     */
    private boolean combineClassNames;
    private int headerHeight;

    /**
     * The pager item view only supplies the Context, which is used later for fallback holders and
     * for opening the tips URL. The display options are built once and shared by all image rows.
     */
    public GalleryV2ItemListAdapter(
            GalleryV2ViewPagerItemView galleryV2ViewPagerItemView,
            ImageItemClickListener imageItemClickListener,
            GalleryV2SetInfo setInfo,
            boolean combineClassNames, int headerHeight) {
        displayOptions = createDisplayOptions();
        clickListener = imageItemClickListener;
        context = galleryV2ViewPagerItemView.getContext();
        this.setInfo = setInfo;
        this.combineClassNames = combineClassNames;
        this.headerHeight = headerHeight;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the other callbacks, which index items without a null
        // check, are not reached before setData.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        final GalleryV2ImageItem item = items.get(position);
        if ("image_cell".equals(item.getCellStyleType())) {
            return imageViewType;
        } else if ("title_cell".equals(item.getCellStyleType())) {
            return titleViewType;
        } else if ("more_cell".equals(item.getCellStyleType())) {
            return moreViewType;
        } else if ("tips_cell".equals(item.getCellStyleType())) {
            return tipsViewType;
        } else if ("image_header".equals(item.getCellStyleType())) {
            return headerViewType;
        }
        // Any other style, or a null one, gives 0, which onCreateViewHolder maps to
        // EmptyViewHolder.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final GalleryV2ImageItem item = items.get(position);
        if (holder instanceof ImageViewHolder) {
            ImageViewHolder imageHolder = (ImageViewHolder) holder;
            imageHolder.tagText.setText(item.getCopyright());
            // smallUrl is shown with the shared options, so an empty URI, a load in progress and a
            // failed load all show the same default drawable.
            CtripImageLoader.getInstance().displayImage(
                item.smallUrl, imageHolder.imageView, displayOptions);
            // The cast requires the image layout's R.id.image view to be a RatioImageView; without
            // setInfo the ratio defaults to 1.
            RatioImageView ratioImageView = (RatioImageView) imageHolder.imageView;
            ratioImageView.setRatio(setInfo == null ? 1 : setInfo.getImageRatio());
            imageHolder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (clickListener != null) {
                        // With combineClassNames, classA "X" and classB "Y" are reported as "XY";
                        // otherwise just "Y". The position passed is the one captured when this
                        // row was bound.
                        String className = item.getClassB();
                        if (combineClassNames) {
                            className = item.getClassA() + item.getClassB();
                        }
                        clickListener.onClickImage(className, position, item);
                    }
                }
            });
        } else if (holder instanceof TitleViewHolder) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            String allCountText = "";
            // Counts appear only when setInfo asks for them, and they are capped: 42 shows "(42)",
            // 9999 shows "(9999)" and 10000 shows "(9999+)".
            if (setInfo != null && setInfo.isShowCount()) {
                if (item.getAllCount() > 9999) {
                    allCountText = "(9999+)";
                } else {
                    allCountText = "(" + item.getAllCount() + ")";
                }
            }
            String titleStr = item.getClassB() + allCountText;
            titleViewHolder.titleText.setText(titleStr);
        } else if (holder instanceof MoreViewHolder) {
            MoreViewHolder moreViewHolder = (MoreViewHolder) holder;
            String leftCountText = "";
            // Uses the same cap as the title count but is always shown: a leftCount of 15 becomes
            // "(余15张)" and 12000 becomes "(余9999+张)".
            if (item.getLeftCount() > 9999) {
                leftCountText = "9999+";
            } else {
                leftCountText = item.getLeftCount() + "";
            }
            moreViewHolder.moreCountText.setText("(余" + leftCountText + "张)");
            moreViewHolder.moreText.setText("查看更多");
            moreViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClickMore(item.getClassB(), position);
                    }
                }
            });
        } else if (holder instanceof TipsViewHolder) {
            TipsViewHolder tipsViewHolder = (TipsViewHolder) holder;
            if (setInfo != null) {
                GalleryV2Util.setTipsContent(tipsViewHolder.tipsText, setInfo.getTips());
            }
            tipsViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClickTips(position);
                    }
                    // The listener callback and the URL open are independent, so both run when a
                    // listener exists and tipsUrl is non-null.
                    if (setInfo != null && setInfo.getTipsUrl() != null) {
                        CTMediaToolsExternalApiProvider.openUrl(context, setInfo.getTipsUrl(), null);
                    }
                }
            });
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // Header rows use the tips text view as a spacer; setHeight takes pixels, so
            // headerHeight is in pixels, and the row gets a fixed background color.
            headerViewHolder.headerTipsText.setHeight(headerHeight);
            headerViewHolder.itemView.setBackgroundColor(Color.parseColor("#f7f7f7"));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == imageViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.common_view_galleryv2_item,
                parent, false);
            viewHolder = new ImageViewHolder(view);
        } else if (viewType == titleViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.common_view_galleryv2_item_title,
                parent, false);
            viewHolder = new TitleViewHolder(view);
        } else if (viewType == moreViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.common_view_galleryv2_item_more,
                parent, false);
            viewHolder = new MoreViewHolder(view);
        } else if (viewType == tipsViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.common_view_galleryv2_item_tips,
                parent, false);
            viewHolder = new TipsViewHolder(view);
        } else if (viewType == headerViewType) {
            // The header reuses the tips layout file, and both HeaderViewHolder and TipsViewHolder
            // look up gallery_item_bottom_tips_tv in it.
            View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.common_view_galleryv2_item_tips,
                parent, false);
            viewHolder = new HeaderViewHolder(view);
        }
        // Fallback for view type 0, so the method never returns null to RecyclerView;
        // onBindViewHolder matches none of its branches for this holder and leaves it empty.
        if (viewHolder == null) {
            viewHolder = new EmptyViewHolder(new TextView(context));
        }
        return viewHolder;
    }

    public List<GalleryV2ImageItem> getData() {
        return items;
    }

    /**
     * Only swaps the reference; callers must notify the adapter themselves for the RecyclerView to
     * redraw.
     */
    public void setData(List<GalleryV2ImageItem> items) {
        this.items = items;
    }

    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    /**
     * A single options object serves all image rows. It uses one default drawable for empty URI,
     * failure and loading, caches in memory and on disk, and crops to center. It also passes 4dp,
     * converted to pixels, as the first RoundParams argument.
     */
    private DisplayImageOptions createDisplayOptions() {
        return new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.common_galleryv2_image_load_default_d)
                .showImageOnFail(R.drawable.common_galleryv2_image_load_default_d)
                .showImageOnLoading(R.drawable.common_galleryv2_image_load_default_d)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .setTapToRetryEnabled(false)
                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                .setRoundParams(new RoundParams(DeviceUtil.getPixelFromDip(4.0F), 0.0F, 0))
                .build();
    }

    public interface ImageItemClickListener {
        void onClickTitle(int position);

        void onClickImage(String className, int position, GalleryV2ImageItem imageItem);

        void onClickMore(String className, int position);

        void onClickTips(int position);
    }

    /**
     * Returns true for title, more, tips, header and any unrecognized style; like getItemViewType,
     * it needs a non-null list and a valid position.
     */
    public boolean isNotImageCell(int position) {
        return !"image_cell".equals(items.get(position).getCellStyleType());
    }

    /**
     * Only updates the stored value; existing header rows pick it up when they are next bound.
     */
    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
    }

    /**
     * Each holder resolves its child views once at creation, so binding only sets content; an ID
     * missing from the layout leaves that field null.
     */
    static class ImageViewHolder extends RecyclerView.ViewHolder {
        TextView tagText;
        ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            tagText = (TextView) itemView.findViewById(R.id.gallery_item_image_bottom_tag_tv);
            imageView = (ImageView) itemView.findViewById(R.id.image);
        }
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.gallery_item_title_tv);
        }
    }

    static class MoreViewHolder extends RecyclerView.ViewHolder {
        TextView moreText;
        TextView moreCountText;

        public MoreViewHolder(View itemView) {
            super(itemView);
            moreText = (TextView) itemView.findViewById(R.id.gallery_item_more_tv);
            moreCountText = (TextView) itemView.findViewById(R.id.gallery_item_more_count_tv);
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView headerTipsText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            headerTipsText = (TextView) itemView.findViewById(R.id.gallery_item_bottom_tips_tv);
        }
    }

    static class TipsViewHolder extends RecyclerView.ViewHolder {
        TextView tipsText;

        public TipsViewHolder(View itemView) {
            super(itemView);
            tipsText = (TextView) itemView.findViewById(R.id.gallery_item_bottom_tips_tv);
        }
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
