/*
 * Feeds a RecyclerView grid of album pictures. When the camera tile is not hidden, that tile
 * occupies position 0, and adapter positions are shifted by one to find list indices. Each bind
 * sets the cell to a height derived from screen width and span count. It reads selection state
 * from AlbumConfig to draw the number badge, the selected mask and a white overlay once the
 * selection is full, then loads the picture from a local file path. Item height and image-loader
 * options are computed lazily and cached until resetItemHeight clears them. The ItemClickListener
 * must be set before tiles can be tapped.
 */
package ctrip.business.pic.album.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ctrip.android.ctmediatools.R;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageData;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageManager;
import ctrip.base.ui.mediatools.selector.list.MediaListItemDecoration;
import ctrip.base.ui.mediatools.styleimpl.resource.MediaToolsResourceManager;
import ctrip.base.ui.mediatools.util.CTMediaToolsAccessibilityUtil;
import ctrip.base.ui.mediatools.util.CTMediaToolsDrawableUtil;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.imageloader.ImageResizeOptions;
import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.album.model.ImageInfo;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.io.File;
import java.util.ArrayList;

public class ImageGridAdapter extends RecyclerView.Adapter {
    private static final String TAG = "ImageGridAdapter";
    /**
     * Adapter-owned copy of the images; notifyData replaces its contents rather than keeping the
     * caller's list.
     */
    private ArrayList<ImageInfo> mList =new ArrayList<>();
    private ItemClickListener mListener;
    private Context mContext;
    private DisplayImageOptions mDisplayImageOptions;
    private AlbumConfig albumConfig;
    /**
     * Cached cell height in pixels; any value of zero or below means "not yet computed" and
     * triggers a recalculation in getItemHeight.
     */
    private int mItemHeight = -1;
    /**
     * Number of columns used to split the screen width; 4 is only the default until the
     * constructor or resetItemHeight sets it.
     */
    private int mSpanCount = 4;
    private boolean isHideTakePhoto; // 隐藏拍照
    /**
     * Distinct view-type codes that getItemViewType returns and onCreateViewHolder switches on;
     * the two must stay different.
     */
    private static final int VIEW_TYPE_ICON = 0x11;
    private static final int VIEW_TYPE_IMG = 0x12;

    private boolean isScrolling;

    /**
     * A null albumConfig leaves the camera tile shown, but binding still reads albumConfig, so a
     * config is needed before any cell is bound.
     */
    public ImageGridAdapter(Context context, int spantCount, AlbumConfig albumConfig) {
        if(null != albumConfig){
            isHideTakePhoto = albumConfig.isHideTakePhoto();
        }
        mContext = context;
        this.albumConfig = albumConfig;
        mSpanCount = spantCount;
    }

    /**
     * Builds the image-loader options once and reuses them for every cell. All three placeholders
     * share one drawable, and the decode size is a square of the current item height, so the
     * options go stale if the span changes without resetItemHeight.
     */
    private DisplayImageOptions getImageLoaderOptions() {
        if (mDisplayImageOptions == null) {

            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            Drawable loadingBitmapDrawable = MediaToolsResourceManager.getInstance().getPicSelectListItemPlaceholder(mContext);
            builder.showImageOnLoading(loadingBitmapDrawable); // resource or drawable
            builder.showImageForEmptyUri(loadingBitmapDrawable); // resource or drawable
            builder.showImageOnFail(loadingBitmapDrawable); // resource or drawable
            builder.cacheInMemory(true);
            builder.setBitmapConfig(Bitmap.Config.RGB_565);
            builder.setScaleType(ImageView.ScaleType.CENTER_CROP);
            builder.setFadeDuration(0);
            builder.setStaticImage(true);
            builder.setTapToRetryEnabled(false);// 加载图片时，点击View重新加载
            builder.setImageResizeOptions(new ImageResizeOptions(getItemHeight(), getItemHeight()));
            mDisplayImageOptions = builder.build();
        }

        return mDisplayImageOptions;
    }

    /**
     * Example: a 1080 px wide screen with 4 columns gives 1080 / 4 = 270, minus 3 × SPACE for the
     * gaps between columns. The result is cached in mItemHeight.
     */
    private int getItemHeight() {
        if (mItemHeight <= 0) {
            mItemHeight =
                    (DeviceUtil.getScreenWidth() / mSpanCount) - MediaListItemDecoration.SPACE * (mSpanCount - 1);
        }
        return mItemHeight;
    }

    /**
     * Returns false for a missing file, and also when File construction or the existence check
     * throws, for example on a null path.
     */
    public boolean fileIsExists(String thumbPath) {
        try {
            File f = new File(thumbPath);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

        return true;
    }


    @Override
    public int getItemCount() {
        // Example: 10 images give 11 items when the camera tile is shown, or 10 when it is hidden.
        if (isHideTakePhoto) {
            return mList.size();
        } else {
            return mList.size() + 1;
        }
    }

    /**
     * 通知数据发生变化
     * @param list
     */
    public void notifyData(ArrayList<ImageInfo> list) {
        // A null list is ignored and the previous contents stay on screen. Otherwise the whole
        // grid is redrawn.
        if(null != list){
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The camera tile and the picture cells need different layouts, so the holder type decides
        // which branch binds the view.
        if (holder instanceof IconViewHolder) {
            IconViewHolder iconViewHolder = (IconViewHolder) holder;
            // The cell height is forced to the computed value on every bind so that cells stay
            // square-ish regardless of the inflated layout's own height.
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) iconViewHolder.pic_select_icon_layout.getLayoutParams();
            params.height = getItemHeight();
            iconViewHolder.pic_select_icon_layout.setLayoutParams(params);
            iconViewHolder.pic_select_icon_layout.setBackgroundColor(MediaToolsResourceManager.getInstance().getPicSelectCameraBgColor(iconViewHolder.pic_select_icon_layout.getContext()));
            iconViewHolder.pic_select_icon.setBackgroundResource(MediaToolsResourceManager.getInstance().getPicSelectTakePhotoIconResId(iconViewHolder.pic_select_icon.getContext(), albumConfig.getAlbumTheme()));
            CTMediaToolsAccessibilityUtil.setViewContentDescription(iconViewHolder.pic_select_icon, MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getTakePhotoTextData()));
            iconViewHolder.pic_select_icon_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter position captured when the tile was bound is passed on as is.
                    mListener.doCamera(position, v);
                }
            });
        } else if (holder instanceof RecyclerHolder) {
            final RecyclerHolder viewHolder = (RecyclerHolder) holder;

            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) viewHolder.pic_select_pic_item_layout.getLayoutParams();
            params.height = getItemHeight();
            viewHolder.pic_select_pic_item_layout.setLayoutParams(params);

            LogUtil.e(TAG, "images position==" + position);
            // 图片路径
            String uriString = null;

            // Converts the adapter position to a list index; with the camera tile shown, position
            // 5 reads mList index 4.
            final int picPosition = getRelPositionInListView(position);
            final ImageInfo info = mList.get(picPosition);
            if (info != null) {
                // Ids below zero are treated as invalid and stop binding with an exception.
                if (info.id < 0) {
                    throw new RuntimeException("the pic id is not num");
                }

                uriString = info.thumbPath;
                LogUtil.e(TAG, "images thumbPath==" + uriString);

                // In single-select-with-preview mode the selection badge panel is hidden entirely,
                // so no number or circle is drawn.
                if (albumConfig.isAllowSingleSelectAndPreview()) {
                    viewHolder.pic_select_pic_panel.setVisibility(View.GONE);
                } else {
                    viewHolder.pic_select_pic_panel.setVisibility(View.VISIBLE);
                    // A selected picture shows its order number from AlbumConfig inside a filled
                    // circle, with the selected mask over the image.
                    if (albumConfig.hasContains(info)) {
                        viewHolder.pic_select_pic_num.setTextColor(MediaToolsResourceManager.getInstance().getPicSelectCountTextColor(viewHolder.pic_select_pic_num.getContext()));
                        viewHolder.pic_select_pic_num.setBackground(CTMediaToolsDrawableUtil.createOvalDrawable(MediaToolsResourceManager.getInstance().getPicSelectSelectCircleColor(viewHolder.pic_select_pic_num.getContext())));
                        String number = albumConfig.getSelectorNumber(info);
                        viewHolder.pic_select_pic_num.setText(number);
                        viewHolder.pic_select_pic_selected_mask_view.setVisibility(View.VISIBLE);
                        CTMediaToolsAccessibilityUtil.setViewContentDescription(viewHolder.pic_select_pic_panel,
                                MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getSelectedTextData()));
                    } else {
                        // The text is cleared because the holder may be recycled from a selected
                        // cell that still shows a number. The unselected state is drawn as a
                        // circle with a white 1 dp outline.
                        viewHolder.pic_select_pic_num.setText("");
                        viewHolder.pic_select_pic_num.setBackground(CTMediaToolsDrawableUtil.createOvalDrawableWithStroke(MediaToolsResourceManager.getInstance().getPicSelectUnselectCircleColor(viewHolder.pic_select_pic_num.getContext()),//背景色
                                Color.WHITE,//边框色
                                DeviceUtil.getPixelFromDip(1)));

                        viewHolder.pic_select_pic_selected_mask_view.setVisibility(View.GONE);
                        CTMediaToolsAccessibilityUtil.setViewContentDescription(viewHolder.pic_select_pic_panel,
                                MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getUnSelectedTextData()));
                    }
                }

                CTMediaToolsAccessibilityUtil.setViewAccessibilityButton(viewHolder.pic_select_pic_panel);
                // Once the checked count reaches getMaxCount, every picture not already chosen
                // gets the white overlay and selected ones stay clear. Below the limit, no cell
                // shows it.
                if (albumConfig.checkedImages.size() < albumConfig.getMaxCount()) {
                    viewHolder.pic_select_pic_white_view.setVisibility(View.GONE);
                } else {
                    if (!albumConfig.hasContains(info)) {
                        viewHolder.pic_select_pic_white_view.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.pic_select_pic_white_view.setVisibility(View.GONE);
                    }
                }

                // Path choice: the thumbnail is used only if it is non-empty and exists on disk,
                // otherwise allPath. A non-empty editPath then overrides both, so an edited image
                // always wins.
                if (StringUtil.emptyOrNull(uriString) || !fileIsExists(uriString)) {
                    uriString = info.allPath;
                }
                if (!TextUtils.isEmpty(info.editPath)) {
                    uriString = info.editPath;
                }
                LogUtil.e(TAG, "images path==" + uriString);

                final String pathFinal = uriString;
                // The chosen path is turned into a file URI and loaded with the shared options,
                // which decode at roughly the cell size.
                CtripImageLoader.getInstance().displayImage("file://" + uriString, viewHolder.pic_select_pic_imgview, getImageLoaderOptions(), null);
                CTMediaToolsAccessibilityUtil.setViewContentDescription(viewHolder.pic_select_pic_imgview, MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getPicTitleData()));

                viewHolder.pic_select_pic_imgview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.open(position, v, pathFinal);
                    }
                });
            }

            // The badge panel click handler is attached even when info is null. It reports the
            // adapter position, not the list index.
            viewHolder.pic_select_pic_panel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.select(position, v);
                }
            });

            // The time labels are bound in the holder but always hidden here.
            viewHolder.pic_select_time_layout.setVisibility(View.GONE);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout to inflate is chosen by the view type from getItemViewType.
        if (viewType == VIEW_TYPE_ICON) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_pic_select_icon, parent, false);
            return new IconViewHolder(view);
        } else if (viewType == VIEW_TYPE_IMG) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_pic_select_album_pic_item, parent, false);
            return new RecyclerHolder(view);
        }
        return null;
    }

    /**
     * 获取实际View位置对应的实际数据列表位置
     * @param pos 实际的View位置
     * @return position
     */
    private int getRelPositionInListView(int pos) {
        // Inverse of the camera-tile offset: position 0 is the tile, so pictures start at adapter
        // position 1 unless the tile is hidden.
        int position = pos;
        if (isHideTakePhoto) {
            position = pos;
        } else {
            position = pos - 1;
        }
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // With the camera tile hidden every position is a picture. Otherwise only position 0 is
        // the tile.
        if (isHideTakePhoto) {
            return VIEW_TYPE_IMG;
        } else {
            if (position == 0) {
                return VIEW_TYPE_ICON;
            }
            return VIEW_TYPE_IMG;
        }
    }

    /**
     * Clears the cached height and image options so both are rebuilt on the next bind. A span of
     * zero or below keeps the current column count.
     */
    public void resetItemHeight(int span) {
        mItemHeight = -1;
        if (span > 0) {
            this.mSpanCount = span;
        }
        // Dropped because the decode size was derived from the old item height.
        this.mDisplayImageOptions = null;
    }

    public void setItemClickListener(ItemClickListener listener) {
        mListener = listener;
    }

    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }

    /**
     * Holds the views of one picture cell, looked up once when the holder is created and reused
     * across binds.
     */
    public class RecyclerHolder extends RecyclerView.ViewHolder {
        public FrameLayout pic_select_pic_item_layout = null;

        public FrameLayout pic_select_pic_panel = null;
        public ImageView pic_select_pic_imgview = null;

        public View pic_select_pic_white_view = null;
        public View pic_select_pic_selected_mask_view;
        public TextView pic_select_pic_num;
        public View pic_select_time_layout;
        public TextView pic_select_create_time_tv;
        public TextView pic_select_modifi_time_tv;
        public TextView pic_select_taken_time_tv;

        private RecyclerHolder(View view) {
            super(view);
            pic_select_pic_item_layout = (FrameLayout) view.findViewById(R.id.pic_select_pic_item_layout);
            pic_select_pic_panel = (FrameLayout) view.findViewById(R.id.pic_select_pic_panel);
            pic_select_pic_imgview = (ImageView) view.findViewById(R.id.pic_select_pic_imgview);

            pic_select_pic_white_view = view.findViewById(R.id.pic_select_pic_white_view);
            pic_select_pic_selected_mask_view = view.findViewById(R.id.pic_select_pic_selected_mask_view);
            pic_select_pic_num = (TextView) view.findViewById(R.id.pic_select_pic_num);

            // Time views are looked up but only the container's visibility is set by the adapter.
            pic_select_time_layout = view.findViewById(R.id.pic_select_time_layout);
            pic_select_create_time_tv = (TextView) view.findViewById(R.id.pic_select_create_time_tv);
            pic_select_modifi_time_tv = (TextView) view.findViewById(R.id.pic_select_modifi_time_tv);
            pic_select_taken_time_tv = (TextView) view.findViewById(R.id.pic_select_taken_time_tv);
        }
    }

    /**
     * Holds the camera tile's container, which receives height, background and click, and the icon
     * view, which receives the themed image and accessibility text.
     */
    public class IconViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout pic_select_icon_layout;
        private View pic_select_icon;

        IconViewHolder(View view) {
            super(view);
            pic_select_icon_layout = (RelativeLayout) view.findViewById(R.id.pic_select_icon_layout);
            pic_select_icon = view.findViewById(R.id.pic_select_icon);
        }
    }

    /**
     * Callbacks the hosting screen implements. Each receives the adapter position (including the
     * camera-tile offset) and the tapped view.
     */
    public interface ItemClickListener {
        /**
         * 拍照
         * 
         * @param position
         * @param v
         */
        void doCamera(int position, View v);

        /**
         * 点击打开图片
         * 
         * @param position
         * @param v
         * @param item
         */
        void open(int position, View v, String item);

        /**
         * 选择图片
         * 
         * @param position
         * @param v
         */
        void select(int position, View v);
    }
}
