/*
 * Shows template entries in a RecyclerView, each with a cover image, a name, a selection mask, an
 * optional category spacer and a download or loading indicator. A click first goes to the
 * listener's onItemClick, and nothing else happens until the listener calls back onClickConfirm.
 * The adapter then records the clicked position and downloads the template's sticker resources,
 * skipping the download when all of them are already present. Selection is applied only once the
 * resources exist and only if that item is still the last one confirmed. mLastClickPosition,
 * mCurrentSelectedPosition and each model's downloading flag are shared between binding and the
 * download callbacks, which switch to the UI thread before touching them.
 */
package ctrip.base.ui.imageeditor.multipleedit.template;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ctrip.android.ctimageeditor.R;
import ctrip.base.ui.imageeditor.externalapi.ImageEditorExternalApiProvider;
import ctrip.base.ui.imageeditor.multipleedit.ICTMultipleImagesEdit;
import ctrip.base.ui.imageeditor.multipleedit.resources.ResourceModel;
import ctrip.base.ui.imageeditor.multipleedit.resources.download.ResourcesDownLoadManager;
import ctrip.base.ui.imageeditor.multipleedit.stickerv2.menu.StickerListAdapter;
import ctrip.base.ui.imageeditor.multipleedit.stickerv2.model.StickerItemEditedModel;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.imageloader.ImageResizeOptions;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TemplateListAdapter extends RecyclerView.Adapter {
    private final List<CTTemplateWrapModel> mDataList = new ArrayList<>();

    /**
     * Position of the most recent confirmed click, or -1 before any. Download results for any
     * other position neither select an item nor show a toast.
     */
    private int mLastClickPosition = -1;

    /**
     * Row drawn with the mask and white name; -1 means no selection, which is what hasSelected
     * checks.
     */
    private int mCurrentSelectedPosition = -1;

    private final DisplayImageOptions mDisplayImageOptions;
    /**
     * Must be set before items can be clicked, because a click is passed straight to it.
     */
    private OnTemplateListEventListener mOnEventListener;


    /**
     * Builds one set of image options shared by every row: a solid colour for loading, failure and
     * empty URLs, and decoding at 60dp square.
     */
    public TemplateListAdapter(ICTMultipleImagesEdit ictMultipleImagesEdit) {
        final ColorDrawable dCodeColor = new ColorDrawable(Color.parseColor("#3C3C3C"));
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .setTapToRetryEnabled(false)
                .showImageOnFail(dCodeColor)
                .showImageOnLoading(dCodeColor)
                .showImageForEmptyUri(dCodeColor)
                .setImageResizeOptions(new ImageResizeOptions(DeviceUtil.getPixelFromDip(60.0f), DeviceUtil.getPixelFromDip(60.0f)))
                .build();
    }

    /**
     * Returns null for an out-of-range position, because the thrown exception is caught, and also
     * when the item's category is null.
     */
    public String getCategoryNameByPosition(int position) {
        try {
            return mDataList.get(position).getCategory();
        } catch (Exception e) {
            return null;
        }
    }

    public boolean hasSelected() {
        return mCurrentSelectedPosition >= 0;
    }

    /**
     * Redraws every row, since both the previously selected row and the new one change appearance.
     */
    public void refreshSelectedByPosition(int selectedPosition) {
        mCurrentSelectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * A null list leaves both the data and the selection unchanged. Nothing is redrawn here, so
     * the caller must notify the adapter afterwards.
     */
    public void setDataList(List<CTTemplateWrapModel> list, int selectedPosition) {

        if (null != list) {
            mDataList.clear();
            mDataList.addAll(list);
            mCurrentSelectedPosition = selectedPosition;
        }
    }

    public void setOnTemplateListEventListener(OnTemplateListEventListener onTemplateListEventListener) {
        mOnEventListener = onTemplateListEventListener;
    }


    /**
     * Builds a new drawable on each call: corners rounded at 7.3dp and a 2dp white outline.
     */
    public GradientDrawable getMaskBgDrawable() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(DeviceUtil.getPixelFromDip(7.3f));
        gradientDrawable.setStroke(DeviceUtil.getPixelFromDip(2.0f), Color.WHITE);
        return gradientDrawable;
    }



    public int getSelectedNameTvColor() {
        return Color.WHITE;
    }

    public int getUnselectedNameTvColor() {
        return FoundationContextHolder.context.getColor(R.color.ct_imageeditor_color_white_a60);
    }

    public void onBindViewHolder(@NonNull TemplateViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        CTTemplateWrapModel ctTemplateWrapModel = mDataList.get(position);
        CtripImageLoader.getInstance().displayImage(ctTemplateWrapModel.getCtTemplateModel().getCoverImageUrl(), holder.imageView, mDisplayImageOptions);
        holder.nameTv.setText(ctTemplateWrapModel.getCtTemplateModel().getName());
        if (mCurrentSelectedPosition == position) {
            holder.mask.setVisibility(View.VISIBLE);
            holder.mask.setBackground(getMaskBgDrawable());
            holder.nameTv.setTextColor(getSelectedNameTvColor());
        } else {
            holder.mask.setVisibility(View.INVISIBLE);
            holder.nameTv.setTextColor(getUnselectedNameTvColor());
        }

        // Stays null when no listener is set or the listener has no position for this category; in
        // either case no spacer is shown.
        Integer positionByCategory = null;
        if (null != mOnEventListener) {
            positionByCategory = mOnEventListener.getPositionByCategory(ctTemplateWrapModel.getCategory());
        }

        // a spacer marks the first item of each category except the very first one
        if (position > 0 && positionByCategory != null && positionByCategory == position) {
            holder.spaceView.setVisibility(View.VISIBLE);
        } else {
            holder.spaceView.setVisibility(View.GONE);
        }


        // The spinner shows only on the last confirmed row while its download runs. Any other row
        // shows the download icon when at least one sticker resource is still missing.
        if (mLastClickPosition == position && ctTemplateWrapModel.isDownLoading()) {
            holder.loading.setVisibility(View.VISIBLE);
            holder.downloadIcon.setVisibility(View.GONE);
        } else {
            holder.loading.setVisibility(View.GONE);
            final Set<ResourceModel> resources = getResourceSet(ctTemplateWrapModel.getCtTemplateModel().getStickers());
            final boolean allDownLoad = ResourcesDownLoadManager.checkIsAllDownLoad(resources);
            if (allDownLoad) {
                holder.downloadIcon.setVisibility(View.GONE);
            } else {
                holder.downloadIcon.setVisibility(View.VISIBLE);
            }
        }

        // The position is captured at bind time, so this handler relies on full rebinds through
        // notifyDataSetChanged. Clicking the row that is already selected is ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentSelectedPosition == position) {
                    return;
                }

                doItemSelectedAction(position, ctTemplateWrapModel, holder);
            }
        });
    }




    @NonNull
    public TemplateViewHolder createTemplateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_multiple_edit_images_template_list_item, parent, false);
        return new TemplateViewHolder(view);
    }


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createTemplateViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        onBindViewHolder((TemplateViewHolder) holder, position);
    }

    public static class TemplateViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView nameTv;

        View mask;
        View spaceView;

        View loading;

        View downloadIcon;

        public TemplateViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.edit_images_template_item_iv);
            nameTv = itemView.findViewById(R.id.edit_images_template_item_name_tv);
            mask = itemView.findViewById(R.id.edit_images_template_item_iv_mask);
            spaceView = itemView.findViewById(R.id.edit_images_template_item_space_view);
            loading = itemView.findViewById(R.id.edit_images_template_item_loading);
            downloadIcon = itemView.findViewById(R.id.edit_images_template_item_download_icon);
        }
    }

    /**
     * The download starts only when the listener calls onClickConfirm. If it never does, the click
     * changes no state.
     */
    private void doItemSelectedAction(final int position, final CTTemplateWrapModel ctTemplateWrapModel, final TemplateViewHolder holder) {
        mOnEventListener.onItemClick(position, ctTemplateWrapModel, new OnItemClickConfirmListener() {
            @Override
            public void onClickConfirm() {
                mLastClickPosition = position;
                doDownLoadResources(position, ctTemplateWrapModel, holder);
            }
        });
    }

    /**
     * When every resource is already present, the indicators are hidden and the item is selected
     * at once. Otherwise the spinner is shown on this holder while the download runs.
     */
    private void doDownLoadResources(final int position, final CTTemplateWrapModel model, final TemplateViewHolder holder) {
        final Set<ResourceModel> resources = getResourceSet(model.getCtTemplateModel().getStickers());
        final boolean allDownLoad = ResourcesDownLoadManager.checkIsAllDownLoad(resources);
        if (allDownLoad) {
            holder.loading.setVisibility(View.GONE);
            holder.downloadIcon.setVisibility(View.GONE);
            onAllFileDownLoadSuccess(position, model);
            return;
        }
        holder.loading.setVisibility(View.VISIBLE);
        holder.downloadIcon.setVisibility(View.GONE);
        // Keeps the spinner visible if this row is rebound before the download ends, because
        // binding checks this flag.
        model.setDownLoading(true);
        ResourcesDownLoadManager.downLoad(resources, new ResourcesDownLoadManager.OnResourcesDownLoadListener() {
            @Override
            public void onDownLoadSuccess(Map<String, String> resourceUrlPathMap) {
                // Download callbacks may run off the UI thread, so views and adapter state are
                // only touched after switching to it.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        model.setDownLoading(false);
                        // The flag is cleared before redrawing, so the rebind drops the spinner
                        // and re-evaluates the download icon.
                        notifyDataSetChanged();
                        onAllFileDownLoadSuccess(position, model);
                    }
                });

            }

            @Override
            public void onDownLoadFail() {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        model.setDownLoading(false);
                        notifyDataSetChanged();
                        // The toast appears only if the user has not clicked another template
                        // since this download started.
                        if (mLastClickPosition == position) {
                            ImageEditorExternalApiProvider.showToast("模板加载失败");
                        }

                    }
                });
            }
        });
    }

    /**
     * Gathers every sticker's resources into one set, so a resource shared by several stickers is
     * downloaded once. A null list gives null and an empty list gives an empty set.
     */
    private static Set<ResourceModel> getResourceSet(List<StickerItemEditedModel> models) {
        if (models == null) {
            return null;
        }
        Set<ResourceModel> resourceModels = new HashSet<>();
        for (StickerItemEditedModel stickerItemEditedModel : models) {
            resourceModels.addAll(StickerListAdapter.getResourceSet(stickerItemEditedModel));
        }
        return resourceModels;
    }


    /**
     * For example, confirming position 3 starts its download, then confirming position 5 sets
     * mLastClickPosition to 5. When the download for 3 finishes, nothing is selected.
     */
    private void onAllFileDownLoadSuccess(int position, CTTemplateWrapModel model) {
        // only select the item if it is still the last one the user clicked
        if (mLastClickPosition == position) {
            refreshSelectedByPosition(position);
            if (null != mOnEventListener) {
                mOnEventListener.onItemSelected(position, model);
            }
        }

    }

    public interface OnItemClickConfirmListener {
        void onClickConfirm();
    }

    /**
     * Callbacks from the host: onItemClick can veto a click or let it proceed, onItemSelected
     * reports the final selection, and getPositionByCategory places the spacers.
     */
    public interface OnTemplateListEventListener {
        void onItemClick(int position, CTTemplateWrapModel ctTemplateWrapModel, OnItemClickConfirmListener onItemClickConfirmListener);

        void onItemSelected(int position, CTTemplateWrapModel ctTemplateWrapModel);

        /**
         * The returned position is compared with the bound row's position; a match at any position
         * after 0 shows the spacer.
         */
        Integer getPositionByCategory(String category);
    }
}
