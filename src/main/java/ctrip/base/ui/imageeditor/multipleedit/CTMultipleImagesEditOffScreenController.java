/*
 * Renders edited images off screen, without showing an editor, by reusing one
 * CTMulImageOffscreenEditView for every image; the view is sized to the screen width by twice that
 * width. When onDoneClick runs, a background thread drops a trailing blank placeholder. It then
 * loads each image scaled by getRealClipRatio, draws its stickers over it, saves the composed
 * bitmap and stores that path as the image's edit path. Once every image is marked complete and
 * the metadata tasks have finished, per-image attributes are cleared and a result holding the
 * image list goes to the caller on the UI thread. onClipCallback updates a single model after a
 * crop.
 */
package ctrip.base.ui.imageeditor.multipleedit;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import ctrip.base.ui.imageeditor.multipleedit.editview.CTMulImageEditView;
import ctrip.base.ui.imageeditor.multipleedit.editview.CTMulImageOffscreenEditView;
import ctrip.base.ui.imageeditor.multipleedit.editview.clip.CTMulImageClipScaleType;
import ctrip.base.ui.imageeditor.multipleedit.helper.ImageMetadataHelper;
import ctrip.base.ui.imageeditor.multipleedit.model.CTImageClipModel;
import ctrip.base.ui.imageeditor.multipleedit.model.CTImageFilterModel;
import ctrip.base.ui.imageeditor.multipleedit.model.CTMultipleImagesEditConfig;
import ctrip.base.ui.imageeditor.multipleedit.model.CTMultipleImagesEditImageModel;
import ctrip.base.ui.imageeditor.multipleedit.model.CTMultipleImagesEditResult;
import ctrip.base.ui.imageeditor.multipleedit.model.Coordinate;
import ctrip.base.ui.imageeditor.multipleedit.stickerv2.StickerDataManager;
import ctrip.base.ui.imageeditor.multipleedit.stickerv2.action.CTImageEditEditStickerV2View;
import ctrip.base.ui.imageeditor.multipleedit.stickerv2.action.ICTImageEditStickerV2EventProvider;
import ctrip.base.ui.imageeditor.multipleedit.stickerv2.action.pop.StickerV2PopupWindowOptionsView;
import ctrip.base.ui.imageeditor.multipleedit.stickerv2.model.StickerItemModel;
import ctrip.base.ui.imageeditor.multipleedit.stickerv2.model.StickerItemPropertyModel;
import ctrip.base.ui.imageeditor.multipleedit.stickerv2.model.StickerLogFrom;
import ctrip.base.ui.imageeditor.multipleedit.stickerv2.templates.StickerSupportTemplateTypeManager;
import ctrip.base.ui.imageeditor.multipleedit.tags.CTAddTagModel;
import ctrip.business.pic.edit.imagesedit.utils.MultipleImagesCompressUtil;
import ctrip.base.ui.imageeditor.multipleedit.utils.MultipleImagesEditLogUtil;
import ctrip.base.ui.imageeditor.multipleedit.utils.MultipleImagesEditUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 图片编辑的离屏渲染实现
 */
public class CTMultipleImagesEditOffScreenController {
    private static final String TAG = "CTMultipleImagesEditOffScreenController";
    /**
     * Shared between the caller's thread and the background thread that processes images; volatile
     * makes a replaced list reference visible across threads, and the list is also shortened in
     * place when a blank placeholder is removed.
     */
    private volatile ArrayList<CTMultipleImagesEditImageModel> mImages;
    private boolean isFinished;

    @NonNull
    private CTMulImageOffscreenEditView ctMulImageEditView;//离屏的MultipleImageEditView

    private CTMultipleImagesEditConfig mConfig;

    private float minAspectRatio = 0;
    private float maxAspectRatio = 0;

    /**
     * The config must not be null, since its aspect ratios are read directly. Image paths are
     * recorded before the view is laid out, so each model keeps its starting path even after a
     * crop replaces it.
     */
    public CTMultipleImagesEditOffScreenController(@NonNull Context context, ArrayList<CTMultipleImagesEditImageModel> images, CTMultipleImagesEditConfig mConfig) {
        this.ctMulImageEditView = new CTMulImageOffscreenEditView(context);
        this.mImages = images;
        this.mConfig = mConfig;
        minAspectRatio = mConfig.getMinAspectRatio();
        maxAspectRatio = this.mConfig.getMaxAspectRatio();
        setUpImages();
        setUpImageEditView();
    }

    public interface OnRenderCompleteCallback {
        void onCallback();
    }



    /**
     * Returns true as soon as any model reports a live photo; a null list yields false.
     */
    public boolean existLivePhoto() {
        if (mImages != null) {
            for (CTMultipleImagesEditImageModel imageModel : mImages) {
                if (imageModel.isLivePhoto()) {
                    return true;
                }
            }
        }
        return false;
    }

    public void addTag(JSONObject tagJson, String displayImageUrl) {
    }

    private void addTagView(CTMulImageEditView imageEditView, List<CTAddTagModel> oldAddTagModels, CTAddTagModel tagModel,
                            Coordinate coordinate) {
    }

    /**
     * Persists a cropped bitmap for one model and redraws the offscreen view with it. Any null
     * argument, or a failed save that returns an empty path, leaves the model unchanged. The
     * existing clip model is reused when present, so only its scale type is overwritten.
     */
    public void onClipCallback(Bitmap bitmap, CTMulImageClipScaleType scaleType, CTMulImageOffscreenEditView offscreenEditView,
                               CTMultipleImagesEditImageModel imageModel) {
        if (scaleType == null || bitmap == null || offscreenEditView == null || imageModel == null) {
            return;
        }
        String newPath = MultipleImagesEditUtil.saveBitmapToInternalSDCard(bitmap, imageModel.getImagePath());
        if (TextUtils.isEmpty(newPath)) {
            return;
        }
        CTImageClipModel oldClipModel = imageModel.getClip();
        CTImageClipModel clipModel = oldClipModel != null ? oldClipModel : new CTImageClipModel();
        clipModel.setScaleType(scaleType.getScaleType());
        imageModel.setClip(clipModel);

        imageModel.setImagePath(newPath);
        // 裁剪后需要清空editPath
        imageModel.setEditPath(null);
        // 裁剪后都需要清空滤镜
        imageModel.setFilter(null);
        drawImageViewCover(offscreenEditView, bitmap, imageModel);
    }

    /**
     * Starts the asynchronous save; the callback fires later on the UI thread, not before this
     * method returns.
     */
    public void onDoneClick(CTMultiEditImageOffScreenRenderCallback ctMultiEditImageOffScreenRenderCallback) {
        callbackDataAndClose(ctMultiEditImageOffScreenRenderCallback);
    }

    public void onClickAddItem() {
    }

    /**
     * Runs only after every image is data-complete, so nothing reads the per-image attributes
     * afterwards; each model is flagged as modified so callers treat all returned images as
     * edited.
     */
    private void setImagesAttributeNUll() {
        for (int i = 0; i < mImages.size(); i++) {
            CTMultipleImagesEditImageModel imageModel = mImages.get(i);
            imageModel.innerSetImageAttribute(null);
            // 标记有改动
            imageModel.setModify(true);
        }
    }

    /**
     * 对所有数据进行整理、保存本地、重新赋值
     */
    private void callbackDataAndClose(CTMultiEditImageOffScreenRenderCallback ctMultiEditImageOffScreenRenderCallback) {
        clearEmptyViewOnUIThread();
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                handleCallbackImages(new OnDataCompleteCallback() {
                    @Override
                    public void onDataCompleteCallback() {
                        LogUtil.d("dataComplete onDataCompleteCallback");
                        // 释放
                        setImagesAttributeNUll();
                        CTMultipleImagesEditResult resultModel = new CTMultipleImagesEditResult();
                        resultModel.setImages(mImages);
                        MultipleImagesEditLogUtil.callbackLog(new HashMap<String, String>(), resultModel);
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (ctMultiEditImageOffScreenRenderCallback != null) {
                                    ctMultiEditImageOffScreenRenderCallback.onResultCallback(resultModel);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    public interface CTMultiEditImageOffScreenRenderCallback {
        void onResultCallback(CTMultipleImagesEditResult result);
    }


    /**
     * A blank placeholder can only be the last image, so at most one entry is removed. If the list
     * is then empty, the callback fires immediately and no metadata wait happens.
     */
    private void handleCallbackImages(OnDataCompleteCallback callback) {
        //拿到空图坐标，如果有空图，现在要删掉。（有空图，一定是最后个图）
        if (hasBlank()&&mImages.size()>0) {
            mImages.remove(mImages.size() - 1);
        }
        if(mImages.size()==0){
            callback.onDataCompleteCallback();
            return;
        }

        // 遍历所有的imageModel，对其数据校对
        // 绘制 -> 保存到本地InternalSDCard -> 重新设置数据
        for (int i = 0; i < mImages.size(); i++) {
            CTMultipleImagesEditImageModel model = mImages.get(i);

            //压缩
            float[] ratio = getRealClipRatio(mConfig, model);
            // The ratio pair bounds the loaded bitmap's aspect ratio; a fixed crop ratio collapses
            // both bounds to one value.
            Bitmap bitmap = MultipleImagesCompressUtil.getBitmap(model.getImagePath(), ratio[0], ratio[1]);

            // The same view is reused for every iteration, so images are drawn one after another
            // rather than in parallel.
            CTMulImageOffscreenEditView offscreenEditView = this.ctMulImageEditView;
            drawImageViewCover(offscreenEditView, bitmap, model);//将标签、贴纸都绘制到bitmap中

            //bitmap存储到本地
            Bitmap finalBitmap=offscreenEditView.saveBitmapForMultipleImagesEdit();
            String newPath = MultipleImagesEditUtil.saveBitmapToInternalSDCard(finalBitmap, model.getImagePath());
            // If saving fails, the edit path falls back to the current image path, so every model
            // still ends up with a usable edit path.
            if (TextUtils.isEmpty(newPath)) {
                newPath = model.getImagePath();
            }
            model.setEditPath(newPath);

            model.innerGetImageAttribute().setDataComplete(true);
            recycleBitmap(finalBitmap);
            // Called after each image is marked; it returns early until all images are complete,
            // so in practice only the final iteration proceeds to the metadata wait.
            checkIsAllDataComplete(callback);
        }
    }

    /**
     * Returns {min, max}. Without a config or model it returns {0, 0}. Otherwise it starts from
     * the config's bounds and narrows to a single ratio when the clip names a scale type that has
     * a fixed aspect ratio. Example: with config bounds 0.75 and 1.33 and a clip scale type whose
     * ratio is 1.0, the result is {1.0, 1.0}; with no clip, or a free scale type returning null,
     * the result is {0.75, 1.33}.
     */
    public static float[] getRealClipRatio(CTMultipleImagesEditConfig mConfig, CTMultipleImagesEditImageModel imageModel) {
        float minAspectRatio=0;
        float maxAspectRatio=0;

        if (mConfig != null && imageModel != null) {
            minAspectRatio = mConfig.getMinAspectRatio();
            maxAspectRatio = mConfig.getMaxAspectRatio();
            CTImageClipModel clipModel = imageModel.getClip();
            if (clipModel != null) {
                CTMulImageClipScaleType clipScaleType = CTMulImageClipScaleType.getCTMulImageClipScaleTypeByName(clipModel.getScaleType());
                if (clipScaleType != null) {
                    Float aspectRatio = clipScaleType.getAspectRatio();
                    if (aspectRatio != null) {
                        minAspectRatio = aspectRatio;
                        maxAspectRatio = aspectRatio;
                    }
                }
            }
        }

        return new float[]{minAspectRatio, maxAspectRatio};
    }

    public interface OnDataCompleteCallback {
        void onDataCompleteCallback();
    }




    /**
     * Synchronized so that concurrent completions cannot both pass the check and start the
     * metadata wait twice. The final callback runs only after ImageMetadataHelper reports that
     * metadata for all images is ready.
     */
    private synchronized void checkIsAllDataComplete(OnDataCompleteCallback dataCompleteCallback) {
        for (int i = 0; i < mImages.size(); i++) {
            CTMultipleImagesEditImageModel model = mImages.get(i);
            if (!model.innerGetImageAttribute().isDataComplete()) {
                return;
            }
        }
        ImageMetadataHelper.waitGetImageMetadataBackgroundTask(mImages, new ImageMetadataHelper.OnImageMetadataCallback() {

            @Override
            public void onMetadataComplete() {
                dataCompleteCallback.onDataCompleteCallback();
            }
        });
    }

    private void clearEmptyViewOnUIThread() {

    }

    /**
     * Skips null and already-recycled bitmaps; any exception during recycling is printed and
     * swallowed so the save loop keeps going.
     */
    private static void recycleBitmap(Bitmap bitmap) {
        try {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static boolean needRefreshFilter(CTImageFilterModel oldFilterModel, CTImageFilterModel newFilterModel) {
        return false;
    }

    void onDestroy() {
        isFinished = true;
    }

    /**
     * Records each non-null model's current path as its initial path before any crop or save
     * replaces the image path.
     */
    private void setUpImages() {

        if (mImages == null || mImages.isEmpty()) {
            return;
        }
        for (CTMultipleImagesEditImageModel imageModel : mImages) {
            if (imageModel != null) {
                imageModel.innerGetImageAttribute().setInitImagePath(imageModel.getImagePath());
            }
        }

    }



    /**
     * The view is never attached to a window, so no layout pass would ever size it. Measuring with
     * EXACTLY specs and calling layout manually gives it real bounds; for a 1080-pixel-wide screen
     * that is 1080 by 2160. Without this, the view would have zero size and draw nothing.
     */
    private void setUpImageEditView() {
        //将ctMulImageEditView布置好
        //摆好高度宽度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DeviceUtil.getScreenWidth(), DeviceUtil.getScreenWidth() * 2);
        ctMulImageEditView.setLayoutParams(params);
        // 手动测量视图的大小
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(DeviceUtil.getScreenWidth(), View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(DeviceUtil.getScreenWidth() * 2, View.MeasureSpec.EXACTLY);
        ctMulImageEditView.measure(widthMeasureSpec, heightMeasureSpec);
        // 手动布局视图中的子 View
        ctMulImageEditView.layout(0, 0, DeviceUtil.getScreenWidth(), DeviceUtil.getScreenWidth() * 2);

    }

    /**
     * Order matters: the base bitmap is set first, then tags and stickers are layered over it, and
     * only then is the overlay flag raised. setWillNotDraw(false) makes the view run its own
     * drawing, which a view group skips by default.
     */
    private void drawImageViewCover(CTMulImageOffscreenEditView offscreenEditView, Bitmap bitmap, CTMultipleImagesEditImageModel imageModel) {
        offscreenEditView.setWillNotDraw(false);
        offscreenEditView.setImageBitmap(bitmap);
        addAllTagsViews(imageModel, offscreenEditView);
        addAllStickersViews(imageModel, offscreenEditView);
        offscreenEditView.setHasDrawOverlay(true);
    }

    private void addAllTagsViews(CTMultipleImagesEditImageModel imageModel, CTMulImageOffscreenEditView ctMulImageOffscreenEditView) {
    }

    private void addAllStickersViews(CTMultipleImagesEditImageModel imageModel, CTMulImageOffscreenEditView offscreenEditView) {
        if (offscreenEditView == null || imageModel == null) {
            return;
        }

        // Clears stickers left from the previously drawn image, because the same view is reused;
        // an image with no stickers therefore renders bare.
        offscreenEditView.removeAllStickerV2View();
        if (imageModel.getStickers() == null || imageModel.getStickers().size() <= 0) {
            return;
        }
        for (StickerItemPropertyModel sticker : imageModel.getStickers()) {
            // Stickers whose metadata cannot be resolved to an item model are skipped without
            // being drawn.
            StickerItemModel stickerItemModel = StickerDataManager.getStickerItemModel(sticker.getMetaData());
            if (stickerItemModel == null) {
                continue;
            }
            // Each sticker gets its own copy of the item's log map, so later changes through the
            // provider do not alter the shared item model.
            Map newMap = new HashMap();
            if (stickerItemModel.getInnerLogMap() != null) {
                newMap.putAll(stickerItemModel.getInnerLogMap());
            }
            // A minimal provider for offscreen use: it offers only a delete option and supplies no
            // config or current edit view, since no user interaction happens here.
            ICTImageEditStickerV2EventProvider provider = new ICTImageEditStickerV2EventProvider() {
                @Override
                public List<StickerV2PopupWindowOptionsView.Option> getPopOptions() {
                    List<StickerV2PopupWindowOptionsView.Option> result=new ArrayList<>();
                    result.add(StickerV2PopupWindowOptionsView.Option.DELETE);
                    return result;
                }

                @Override
                public boolean isPopOutsideTouchDismiss() {
                    return true;
                }

                @Override
                public void onDoOtherOption(StickerV2PopupWindowOptionsView.Option option, CTImageEditEditStickerV2View currentStickerView) {

                }

                @Override
                public void onMoveStop() {

                }

                @Override
                public CTMultipleImagesEditConfig getImageEditConfig() {
                    return null;
                }

                @Override
                public CTMulImageEditView getCurrentImageEditView() {
                    return null;
                }

                @Override
                public void onStickerEditStateChange(CTImageEditEditStickerV2View currentStickerView, boolean editing) {

                }

                @Override
                public void onRemoveStickerItem(StickerItemModel oldStickerItemModel) {

                }

                @Override
                public Map logMap() {
                    return newMap;
                }

                @Override
                public StickerLogFrom logFrom() {
                    return StickerLogFrom.IMAGE_EDITOR;
                }
            };
            offscreenEditView.addStickerV2(StickerSupportTemplateTypeManager.getStickerTemplateViewByType(offscreenEditView.getContext(), stickerItemModel), stickerItemModel, sticker, provider);
        }
    }

    /**
     * Checks only the last entry, because a blank placeholder is always kept at the end of the
     * list; an empty list has no blank.
     */
    private boolean hasBlank() {//有空图
        if (mImages.size() > 0) {
            return mImages.get(mImages.size() - 1).innerGetImageAttribute().isBlank();
        }
        return false;
    }

    /**
     * Counts the real images, excluding a trailing blank; for example, four entries with a blank
     * last give 3.
     */
    private int getRelImageCount() {
        if (hasBlank()) {
            return mImages.size() - 1;
        }
        return mImages.size();
    }


}
