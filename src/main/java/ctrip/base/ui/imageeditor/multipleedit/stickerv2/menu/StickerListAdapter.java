/*
 * Shows one thumbnail per sticker and tracks whether every file a sticker needs (pictures, fonts
 * and those of its nested edited items) is already downloaded, showing a download badge when not.
 * A click builds a log map, records the clicked position and either passes the sticker straight to
 * the listener or starts a download first. The download callbacks run on the UI thread and forward
 * the click only if the host dialog is still showing and the item is still the latest one clicked.
 * The listener supplies the base log entries and the dialog state that these checks use.
 */
package ctrip.base.ui.imageeditor.multipleedit.stickerv2.menu;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ctrip.android.ctimageeditor.R;
import ctrip.base.ui.imageeditor.externalapi.ImageEditorExternalApiProvider;
import ctrip.base.ui.imageeditor.language.CTImageEditorLanguageData;
import ctrip.base.ui.imageeditor.language.CTImageEditorLanguageManager;
import ctrip.base.ui.imageeditor.multipleedit.resources.ResourceFileType;
import ctrip.base.ui.imageeditor.multipleedit.resources.ResourceModel;
import ctrip.base.ui.imageeditor.multipleedit.resources.download.ResourcesDownLoadManager;
import ctrip.business.pic.edit.stickerv2.model.StickerImageModeModel;
import ctrip.business.pic.edit.stickerv2.model.StickerItemEditedModel;
import ctrip.business.pic.edit.stickerv2.model.StickerItemModel;
import ctrip.business.pic.edit.stickerv2.model.StickerTextModeModel;
import ctrip.business.pic.edit.imagesedit.utils.MultipleImagesEditLogUtil;
import ctrip.base.ui.imageeditor.util.CTImageEditorAccessibilityUtil;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.imageloader.ImageResizeOptions;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 多图编辑-贴纸适配器
 *
 */
public class StickerListAdapter extends RecyclerView.Adapter {
    /**
     * Template name and log type stored by setDataList and copied into every click log map.
     */
    private String title;
    private String titleType;
    private final List<StickerItemModel> mDataList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    /**
     * Position of the most recently clicked item, -1 until the first click; download callbacks
     * compare against it so results for an item the user has since left are not forwarded.
     */
    private int currentSelectedPosition = -1;
    /**
     * Square size in pixels that thumbnails are decoded to; by default a quarter of the screen
     * width, e.g. 1080 / 4 = 270.
     */
    private int itemResizeSize= DeviceUtil.getScreenWidth() / 4;

    /**
     * Non-positive values are ignored, keeping the previous size and avoiding a division by zero;
     * e.g. maxSize 5 on a 1080-wide screen gives 216.
     */
    public void resetResizeSize(int maxSize) {
        if (maxSize > 0) {
            itemResizeSize = DeviceUtil.getScreenWidth() / maxSize;
        }
    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    /**
     * 设置数据源
     *
     * @param dataList     数据源
     * @param logType      日志
     * @param templateName 模板名称
     */
    public void setDataList(List<StickerItemModel> dataList, String logType, String templateName) {
        // A null list keeps the current items, but the titles are still replaced; no change
        // notification is sent here, so the caller must refresh the view.
        if (dataList != null) {
            mDataList.clear();
            mDataList.addAll(dataList);
        }
        this.title = templateName;
        this.titleType = logType;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * 获取item 的 logmap
     *
     * @param identifier 模板唯一标识符
     * @return logmap
     */
    public Map getItemlogmap(String identifier) {
        // With no listener the map comes back empty; otherwise the base log is added last, so its
        // entries replace identifier, type or title if it uses the same keys.
        Map logmap = new HashMap<String, Object>();
        if (mOnItemClickListener != null) {
            logmap.put("identifier", identifier);
            logmap.put("type", titleType);
            logmap.put("title", title);
            Map baseLog = mOnItemClickListener.getBaseLog();
            if (baseLog != null) {
                logmap.putAll(baseLog);
            }
        }
        return logmap;
    }

    /**
     * Reports false when no listener is set, which keeps download callbacks from forwarding
     * clicks.
     */
    public boolean isDialogShowing(){
      return mOnItemClickListener!=null && mOnItemClickListener.isDialogShowing();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StickerItemModel sticker = mDataList.get(position);
        if (holder instanceof TemplatePreViewHolder) {
            TemplatePreViewHolder holder1 = (TemplatePreViewHolder) holder;


            // One placeholder drawable serves for loading, failure and empty URL, and the image is
            // decoded at itemResizeSize on both sides.
            ColorDrawable defaultDrawable = new ColorDrawable(Color.parseColor("#1Affffff"));
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnFail(defaultDrawable) // 设置图片加载/解码过程中错误时候显示的图片
                    .showImageOnLoading(defaultDrawable) // 设置图片加载/解码过程中显示的图片
                    .showImageForEmptyUri(defaultDrawable) // 设置图片Uri为空的时候显示的图片
                    .setTapToRetryEnabled(false)
                    .setImageResizeOptions(new ImageResizeOptions(itemResizeSize, itemResizeSize))
                    .build();
            CtripImageLoader.getInstance().displayImage(sticker.getThumbnailUrl(), holder1.previewIv, options);
            // At bind time the loading spinner is always hidden and only the download badge
            // reflects the download state.
            if (ResourcesDownLoadManager.checkIsAllDownLoad(getResourceSet(sticker))) {
                holder1.loadingView.setVisibility(View.GONE);
                holder1.downloadView.setVisibility(View.GONE);
            } else {
                holder1.loadingView.setVisibility(View.GONE);
                holder1.downloadView.setVisibility(View.VISIBLE);
            }

            CTImageEditorAccessibilityUtil.setViewContentDescription(holder1.itemView, CTImageEditorLanguageManager.getLanguageText(CTImageEditorLanguageData.getStickerTextData()));


            // 添加点击事件
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The log map is built at click time so it carries the listener's current base
                    // log, and it is stored on the sticker as well as sent to the click log.
                    final Map logmap = getItemlogmap(sticker.getIdentifier());
                    // 记录点击日志
                    sticker.setInnerLogMap(logmap);
                    MultipleImagesEditLogUtil.stickerItemClickLog(logmap);
                    // Recorded before branching so a later download callback can tell whether this
                    // item is still the selection.
                    currentSelectedPosition = position;

                    // Checked again on click because the files may have finished downloading after
                    // the row was bound.
                    if (ResourcesDownLoadManager.checkIsAllDownLoad(getResourceSet(sticker))) {
                        holder1.loadingView.setVisibility(View.GONE);
                        holder1.downloadView.setVisibility(View.GONE);
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.OnItemStickerClick(sticker, logmap);
                        }
                    } else {
                        holder1.loadingView.setVisibility(View.VISIBLE);
                        holder1.downloadView.setVisibility(View.GONE);
                        checkDownload(holder1, position, sticker, logmap);
                    }
                }
            });
        }

    }

    /**
     * Downloads the sticker's file set and switches to the UI thread before touching views; e.g.
     * tapping item 2 and then item 5 before 2's download ends means 2's success only clears its
     * spinner, while 5 is forwarded when it completes.
     */
    private void checkDownload(@NonNull final TemplatePreViewHolder holder, final int position, final StickerItemModel itemModel, final Map logmap) {
        ResourcesDownLoadManager.downLoad(getResourceSet(itemModel), new ResourcesDownLoadManager.OnResourcesDownLoadListener() {
            @Override
            public void onDownLoadSuccess(Map<String, String> OSSfileNameToLocalPathMap) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        holder.loadingView.setVisibility(View.GONE);
                        holder.downloadView.setVisibility(View.GONE);
                        if (isDialogShowing() && position == currentSelectedPosition && mOnItemClickListener != null) {
                            mOnItemClickListener.OnItemStickerClick(itemModel, logmap);
                        }
                    }
                });
            }

            @Override
            public void onDownLoadFail() {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        holder.loadingView.setVisibility(View.GONE);
                        holder.downloadView.setVisibility(View.VISIBLE);
                        // A failure toast is shown only under the same dialog and selection
                        // conditions, while the download badge comes back either way.
                        if (isDialogShowing() && position == currentSelectedPosition) {
                            ImageEditorExternalApiProvider.showToast(CTImageEditorLanguageManager.getLanguageText(CTImageEditorLanguageData.getDownLoadFailToastTextData()));
                        }
                    }
                });
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A single view type exists, so every row uses this layout; it is inflated against the
        // parent for layout params but not attached.
        View itemView1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_multiple_edit_images_sticker_template_preview_layout, parent, false);
        return new TemplatePreViewHolder(itemView1);
    }

    /**
     * Returns null for a null model; otherwise collects image and background URLs as PIC and font
     * URLs as TTF, skipping empty ones, then recurses into every non-null list of edited items in
     * poisList.
     */
    public static Set<ResourceModel> getResourceSet(StickerItemModel itemModel) {
        if (itemModel == null) {
            return null;
        }

        final Set<ResourceModel> fileList = new HashSet<>();

        if (itemModel.getImages() != null) {
            for (StickerImageModeModel image : itemModel.getImages()) {
                if (!TextUtils.isEmpty(image.getImageUrl())) {
                    fileList.add(new ResourceModel(ResourceFileType.PIC, image.getImageUrl()));
                }
            }
        }

        if (!TextUtils.isEmpty(itemModel.getBgImageUrl())) {
            fileList.add(new ResourceModel(ResourceFileType.PIC, itemModel.getBgImageUrl()));
        }

        if (itemModel.getTexts() != null) {
            for (StickerTextModeModel text : itemModel.getTexts()) {
                if (!TextUtils.isEmpty(text.getFontUrl())) {
                    fileList.add(new ResourceModel(ResourceFileType.TTF, text.getFontUrl()));
                }
            }
        }

        if (itemModel.getPoisList() != null) {
            for (List<StickerItemEditedModel> list : itemModel.getPoisList()) {
                if (list != null) {
                    for (StickerItemEditedModel itemEditedModel : list) {
                        fileList.addAll(getResourceSet(itemEditedModel));
                    }
                }
            }
        }

        return fileList;
    }

    /**
     * Fields are read directly by the adapter to switch between the download badge and the loading
     * spinner.
     */
    public class TemplatePreViewHolder extends RecyclerView.ViewHolder {
        private ImageView previewIv;
        private View downloadView;
        private View loadingView;
        // 包含一个ImageView用于预览主题包，一个downloadView用于下载，以及一个loadingView显示下载中
        TemplatePreViewHolder(View itemView) {
            super(itemView);
            previewIv = itemView.findViewById(R.id.preview_iv);
            downloadView = itemView.findViewById(R.id.preview_download_view);
            loadingView = itemView.findViewById(R.id.preview_loading_pb);
        }
    }

    /**
     * Implemented by the host to receive ready stickers and to supply the base log and dialog
     * state used by the adapter.
     */
    public interface OnItemClickListener {

        /**
         * 单个Item点击回调
         *
         * @param stickerItemModel 当前选中的 StickerItemModel
         * @param logmap 日志 map
         */
        void OnItemStickerClick(StickerItemModel stickerItemModel, Map logmap);

        /**
         * 获取 点击item时的基础log
         *
         * @return map
         */
        Map getBaseLog();

        /**
         * 所在Dialog 是否显示中
         *
         * @return true 显示中
         */
        boolean isDialogShowing();
    }
}
