/*
 * Runs a screen for editing several images at once. It keeps the list of image models it shares
 * with the activity, loads and filters each image's bitmap off the UI thread, and draws the bitmap
 * onto the matching edit view together with the watermark, tags and stickers. When the user
 * finishes, callbackDataAndClose drops a trailing blank placeholder and saves a snapshot of every
 * view to a file. Pages whose drawing or filter is out of date are rendered before they are saved.
 * It then waits until every model is marked data-complete and its metadata is ready, and passes
 * the result to the registered callback before closing. Background loads check isCanStopTask at
 * each step, so pages far from the current one, removed pages and a finished screen drop their
 * work.
 */
package ctrip.base.ui.imageeditor.multipleedit;

import android.graphics.Bitmap;
import android.text.TextUtils;

import ctrip.base.ui.imageeditor.language.CTImageEditorLanguageData;
import ctrip.base.ui.imageeditor.language.CTImageEditorLanguageManager;
import ctrip.base.ui.imageeditor.multipleedit.editview.CTMulImageEditMode;
import ctrip.base.ui.imageeditor.multipleedit.editview.CTMulImageEditView;
import ctrip.base.ui.imageeditor.multipleedit.editview.clip.CTMulImageClipScaleType;
import ctrip.base.ui.imageeditor.multipleedit.filter.FilterProduceCallback;
import ctrip.base.ui.imageeditor.multipleedit.helper.ImageMetadataHelper;
import ctrip.base.ui.imageeditor.multipleedit.model.CTImageClipModel;
import ctrip.base.ui.imageeditor.multipleedit.model.CTImageFilterModel;
import ctrip.base.ui.imageeditor.multipleedit.model.CTMultipleImagesEditConfig;
import ctrip.base.ui.imageeditor.multipleedit.model.CTMultipleImagesEditImageModel;
import ctrip.base.ui.imageeditor.multipleedit.model.CTMultipleImagesEditResult;
import ctrip.base.ui.imageeditor.multipleedit.model.Coordinate;
import ctrip.base.ui.imageeditor.multipleedit.stickerv2.StickerDataManager;
import ctrip.base.ui.imageeditor.multipleedit.stickerv2.action.CTImageEditEditStickerV2View;
import ctrip.base.ui.imageeditor.multipleedit.stickerv2.action.CTImageEditStickerV2PoiModifyHelper;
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
import ctrip.base.ui.imageeditor.styleimpl.dialogbox.DialogBoxConfig;
import ctrip.base.ui.imageeditor.styleimpl.dialogbox.DialogBoxInstance;
import ctrip.base.ui.imageeditor.styleimpl.dialogbox.IDialogBox;
import ctrip.base.ui.imageeditor.styleimpl.dialogbox.OnDialogBoxClickCallback;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CTMultipleImagesEditController {
    /**
     * Fired after an edit view has been drawn from a fresh bitmap so that its contents can be
     * captured. The render path used when saving fires it 500 ms after drawing.
     */
    public interface OnRenderCompleteCallback {
        void onCallback();
    }

    /**
     * Fired once, when every image has an edit path and the metadata wait has finished.
     * handleCallbackImages also fires it directly when no images remain.
     */
    public interface OnDataCompleteCallback {
        void onDataCompleteCallback();
    }

    /**
     * Activity that supplies the current index, edit views by position, the base log map and the
     * callback id used to deliver results.
     */
    private CTMultipleImagesEditActivity view;

    private CTMultipleImagesEditConfig mConfig;
    private float minAspectRatio = 0.0f;
    private float maxAspectRatio = 0.0f;
    /**
     * The list object is shared with the activity and read from background threads. volatile makes
     * the reference visible across threads. The list may end with a blank placeholder (see
     * hasBlank), which is left out of counts and removed before results are delivered.
     */
    private volatile ArrayList<CTMultipleImagesEditImageModel> mImages;

    /**
     * Set by onDestroy and finish. Once it is true, isCanStopTask returns true for every image, so
     * pending loads stop.
     */
    private boolean isFinished;

    /**
     * Makes sure the metadata wait and the final callback start at most once, even though every
     * finished image calls checkIsAllDataComplete.
     */
    private boolean isDataCompleteNotified;

    /**
     * config must not be null, because its aspect-ratio bounds are read right away.
     */
    public CTMultipleImagesEditController(CTMultipleImagesEditActivity view, ArrayList<CTMultipleImagesEditImageModel> images, CTMultipleImagesEditConfig config) {
        this.view = view;
        mImages = images;
        mConfig = config;
        minAspectRatio = mConfig.getMinAspectRatio();
        maxAspectRatio = mConfig.getMaxAspectRatio();
    }

    /**
     * Marks the controller finished without closing the activity, so loads still in progress see
     * isCanStopTask as true and recycle their bitmaps.
     */
    void onDestroy() {
        isFinished = true;
    }


    /**
     * Rebuilds one image's sticker views from its saved sticker properties. Existing sticker views
     * are removed first, so drawing the image again does not duplicate them.
     */
    private void addAllStickersViews(CTMultipleImagesEditImageModel image, CTMulImageEditView imageEditView) {
        if (imageEditView == null || image == null) {
            return;
        }
        imageEditView.removeAllStickerV2View();
        if (image.getStickers() != null && image.getStickers().size() > 0) {
            List<StickerItemPropertyModel> list = image.getStickers();
            for (final StickerItemPropertyModel stickerProperty : list) {
                // A property whose metadata does not resolve to a sticker item is skipped without
                // notice.
                StickerItemModel stickerItemModel = StickerDataManager.getStickerItemModel(stickerProperty.getMetaData());
                if (stickerItemModel == null) {
                    continue;
                }
                // Merges the sticker's own log entries with the screen's base map. The base map is
                // put in last, so its values win when a key appears in both.
                final Map newMap = new HashMap();
                if (stickerItemModel.getInnerLogMap() != null) {
                    newMap.putAll(stickerItemModel.getInnerLogMap());
                }
                newMap.putAll(view.getBaseLogMap());
                // Each sticker gets its own provider, bound to this edit view and to the log map
                // built for it.
                ICTImageEditStickerV2EventProvider eventProvider = new ICTImageEditStickerV2EventProvider() {
                    @Override
                    public CTMultipleImagesEditConfig getImageEditConfig() {
                        return CTMultipleImagesEditController.this.mConfig;
                    }

                    @Override
                    public CTMulImageEditView getCurrentImageEditView() {
                        return view.getCurrentImageEditView();
                    }

                    @Override
                    public List<StickerV2PopupWindowOptionsView.Option> getPopOptions() {
                        // The sticker popup offers only a delete option.
                        List<StickerV2PopupWindowOptionsView.Option> operations = new ArrayList<>();
                        operations.add(StickerV2PopupWindowOptionsView.Option.DELETE);
                        return operations;
                    }

                    @Override
                    public void onMoveStop() {
                        // When a drag ends, the current image model's sticker list is refreshed
                        // from this view, so moved positions are kept when the image is drawn
                        // again.
                        view.setCurrentImageModelStickerProperty(imageEditView.getStickersV2PropertyData());
                    }

                    @Override
                    public void onDoOtherOption(StickerV2PopupWindowOptionsView.Option option, CTImageEditEditStickerV2View editView) {
                    }

                    @Override
                    public void onStickerEditStateChange(CTImageEditEditStickerV2View editView, boolean b) {
                    }

                    @Override
                    public void onRemoveStickerItem(StickerItemModel stickerItem) {
                        // Lets the activity run its template diff again after a sticker is
                        // removed.
                        view.diffTemplateAndProduct();
                    }

                    @Override
                    public Map logMap() {
                        return newMap;
                    }

                    @Override
                    public StickerLogFrom logFrom() {
                        return StickerLogFrom.IMAGE_EDITOR;
                    }

                    @Override
                    public boolean isPopOutsideTouchDismiss() {
                        return true;
                    }
                };
                imageEditView.addStickerV2(StickerSupportTemplateTypeManager.getStickerTemplateViewByType(imageEditView.getContext(), stickerItemModel), stickerItemModel, stickerProperty, eventProvider);
            }
        }
    }

    /**
     * Tag views are added 100 ms later, on the view's message queue. The view is first switched to
     * TAG mode and its old tag views are removed. A null or empty tag list leaves the existing tag
     * views as they are.
     */
    private void addAllTagsViews(CTMultipleImagesEditImageModel image, CTMulImageEditView imageEditView) {
        if (imageEditView == null || image == null) {
            return;
        }
        final List<CTAddTagModel> tags = image.getTags();
        if (tags != null && tags.size() > 0) {
            imageEditView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    imageEditView.setMode(CTMulImageEditMode.TAG);
                    imageEditView.removeAllStickerTagView();
                    for (CTAddTagModel item : tags) {
                        // The whole tag list is passed with each item, together with the icon
                        // chosen for the image's coordinate.
                        addTagView(imageEditView, tags, item, image.getCoordinate());
                    }
                }
            }, 100);

        }
    }

    /**
     * The activity picks the tag icon url from the image's coordinate.
     */
    private void addTagView(CTMulImageEditView imageEditView, List<CTAddTagModel> tags, CTAddTagModel item, Coordinate coordinate) {
        imageEditView.addStickerTagView(view, tags, item, view.getSelectTagUrl(coordinate));
    }

    /**
     * The watermark is drawn only when the config has both watermark text and an icon. Otherwise
     * nothing is added.
     */
    private void addWatermark(CTMulImageEditView imageEditView) {
        if (mConfig.getWatermarkConfig() == null || TextUtils.isEmpty(mConfig.getWatermarkConfig().getWatermarkText()) || TextUtils.isEmpty(mConfig.getWatermarkConfig().getWatermarkIcon())) {
            return;
        }
        imageEditView.addWatermark(mConfig.getWatermarkConfig());
    }

    /**
     * Removes the page if the position exists. Once no real image is left (a trailing blank does
     * not count), it delivers the result and closes. Example: with [A, blank] and position 0, the
     * list becomes [blank], getRelImageCount returns 0, and callbackDataAndClose runs.
     * handleCallbackImages then drops the blank and fires the callback at once.
     */
    private void doRemoveCurrentItem(int position) {
        if (mImages != null && mImages.size() > position) {
            mImages.remove(position);
            view.adapterNotifyItemRemoved(position);
        }
        if (mImages != null && getRelImageCount() == 0) {
            callbackDataAndClose();
        }
    }

    /**
     * Here the parameter named view is the edit view and hides the activity field.
     * setWillNotDraw(false) makes Android call the view's onDraw. setHasDrawOverlay marks the view
     * as drawn, which lets handleCallbackImages capture it directly instead of rendering it again.
     */
    private void drawImageViewCover(CTMulImageEditView view, Bitmap filterBitmap, CTMultipleImagesEditImageModel image) {
        view.setWillNotDraw(false);
        view.setImageBitmap(filterBitmap);

        addWatermark(view);
        addAllTagsViews(image, view);
        addAllStickersViews(image, view);
        view.setHasDrawOverlay(true);
    }

    /**
     * Counts the images without a trailing blank placeholder. mImages must not be null.
     */
    private int getRelImageCount() {
        if (hasBlank()) {
            return this.mImages.size() - 1;
        }
        return this.mImages.size();
    }

    /**
     * Runs on a background thread and gives every image a saved edit file. A page that is already
     * drawn with its current filter is captured immediately. Any other page is rendered first and
     * captured in a later background task. Both paths mark the model data-complete and call
     * checkIsAllDataComplete, which fires dataCompleteCallback only after the last image is done.
     */
    private void handleCallbackImages(final OnDataCompleteCallback dataCompleteCallback) {
        // The blank is removed from the shared list itself, so from here on list indexes match
        // view positions for real images only.
        if (hasBlank() && mImages.size() > 0) {
            //remove blank
            int last = mImages.size() - 1;
            mImages.remove(last);
        }
        int currentIndex = view.getCurrentIndex();
        // With no images left, no per-item completion would ever fire the callback, so it is fired
        // here.
        if (mImages.size() == 0) {
            dataCompleteCallback.onDataCompleteCallback();
            return;
        }
        for (int index = 0; index < mImages.size(); index++) {
            final CTMultipleImagesEditImageModel itemImage = mImages.get(index);
            final CTMulImageEditView ctImageEditView = view.getImageEditViewByPosition(index);
            final CTImageFilterModel viewFilter;
            itemImage.getEditPath();
            viewFilter = ctImageEditView != null ? ctImageEditView.getFilterModel() : null;
            final CTImageFilterModel imageFilter = itemImage.getFilter();
            // Stickers are read back from a drawn view before capture, so the model reflects any
            // moves or deletions made on that view.
            if (ctImageEditView != null && ctImageEditView.hasDrawOverlay()) {
                itemImage.setStickers(ctImageEditView.getStickersV2PropertyData());
            }

            if (ctImageEditView != null && ctImageEditView.hasDrawOverlay() && !needRefreshFilter(viewFilter, imageFilter)) {//已有overLayer,可以直接截图
                // Sticker edit controls and the live-photo mark are hidden so they do not appear
                // in the capture. The boolean results of these calls decide whether to wait.
                boolean isDismissSticker = false;
                if (itemImage.getStickers() != null && itemImage.getStickers().size() > 0) {
                    isDismissSticker = ctImageEditView.setAllStickersV2Dismiss();
                }
                boolean showLiveMark = ctImageEditView.setShowLivePhotoMark(false);
                // Pauses 220 ms before the capture, so the view can redraw, but only when this
                // page is the current one or when hiding the stickers or the live mark returned
                // true.
                if (currentIndex == index || isDismissSticker || showLiveMark) {
                    try {
                        Thread.sleep(220);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Bitmap bitmap = ctImageEditView.saveBitmapForMultipleImagesEdit();
                // If saving returns an empty path, the model falls back to its original image
                // path.
                String editPath = MultipleImagesEditUtil.saveBitmapToInternalSDCard(bitmap, itemImage.getImagePath());
                if (TextUtils.isEmpty(editPath)) {
                    editPath = itemImage.getImagePath();
                }
                itemImage.setEditPath(editPath);
                itemImage.innerGetImageAttribute().setDataComplete(true);
                // The bitmap is recycled once it has been written, so it must not be used
                // afterwards.
                recycleBitmap(bitmap);
                checkIsAllDataComplete(dataCompleteCallback);
                LogUtil.d("dataComplete item hasDrawOverlay");
            } else {// 不可以直接save,先渲染再截图
                final int finalIndex = index;
                updateDisplayByPositionBackground(index, new OnRenderCompleteCallback() {
                    @Override
                    public void onCallback() {
                        // The capture runs on a background thread after a 350 ms pause. This comes
                        // on top of the 500 ms the render callback already waited after drawing.
                        ThreadUtils.runOnBackgroundThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(350);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The view is looked up again by finalIndex when none existed
                                // during the loop, because rendering may have created it in the
                                // meantime.
                                CTMulImageEditView imageEditViewUI = null;
                                if (ctImageEditView != null) {
                                    imageEditViewUI = ctImageEditView;
                                } else {
                                    imageEditViewUI = view.getImageEditViewByPosition(finalIndex);
                                }
                                Bitmap filterBitmap = null;
                                // If there is still no view, filterBitmap stays null, and an empty
                                // saved path again falls back to the original image path.
                                if (imageEditViewUI != null) {
                                    filterBitmap = imageEditViewUI.saveBitmapForMultipleImagesEdit();
                                }
                                String editPath = MultipleImagesEditUtil.saveBitmapToInternalSDCard(filterBitmap, itemImage.getImagePath());
                                if (TextUtils.isEmpty(editPath)) {
                                    editPath = itemImage.getImagePath();
                                }
                                itemImage.setEditPath(editPath);
                                itemImage.innerGetImageAttribute().setDataComplete(true);
                                recycleBitmap(filterBitmap);
                                checkIsAllDataComplete(dataCompleteCallback);
                                LogUtil.d("dataComplete item bg");
                            }
                        });
                    }
                });
            }

        }

    }

    /**
     * True only when the list is not empty and the attribute of its last model is flagged blank.
     * No other position is checked.
     */
    private boolean hasBlank() {
        if (mImages.size() > 0 && mImages.get(mImages.size() - 1).innerGetImageAttribute().isBlank()) {
            return true;
        }
        return false;
    }

    /**
     * Returns {min, max} aspect ratios for decoding. The config bounds are the default, but a clip
     * scale type with a fixed ratio replaces both, so that min equals max. Example: a clip type
     * with ratio r gives {r, r}. A null config or image gives {0, 0}.
     */
    public static float[] getRealClipRatio(CTMultipleImagesEditConfig config, CTMultipleImagesEditImageModel image) {
        if (config == null || image == null) {
            return new float[2];
        }
        float minAspectRatio = config.getMinAspectRatio();
        float maxAspectRatio = config.getMaxAspectRatio();
        if (image.getClip() != null) {
            CTMulImageClipScaleType type = CTMulImageClipScaleType.getCTMulImageClipScaleTypeByName(image.getClip().getScaleType());
            if (type != null && type.getAspectRatio() != null) {
                minAspectRatio = type.getAspectRatio();
                maxAspectRatio = type.getAspectRatio();
            }
        }
        return new float[]{minAspectRatio, maxAspectRatio};
    }

    /**
     * Runs once the results are ready. Each model's internal attribute is cleared and the activity
     * diffs the model against its template. When getKeepImageModifyFromMCD returns true, every
     * model is also marked modified.
     */
    private void setImagesAttributeNUll() {
        boolean keepModifyAfaterP2 = MultipleImagesEditUtil.getKeepImageModifyFromMCD();
        for (int index = 0; index < mImages.size(); index++) {
            CTMultipleImagesEditImageModel image = mImages.get(index);
            image.innerSetImageAttribute(null);

            //对图片属性做一次diff
            view.diffTemplateAndProduct(image, index);
            if (keepModifyAfaterP2) {
                image.setModify(true);
            }
        }
    }

    /**
     * Decides whether to drop a load. Work goes on only for an image at or next to the current
     * index, and never once the controller is finished. A true result is logged with the image
     * path.
     */
    private boolean isCanStopTask(CTMultipleImagesEditImageModel image) {
        boolean result = true;
        if (isClosePosition(image)) {
            result = false;
        }
        if (isFinished) {
            result = true;
        }
        if (result) {
            LogUtil.d("isCanStopTask = true p=" + image.getImagePath() + " isFinished = " + isFinished);
        }
        return result;
    }

    /**
     * This returns false when the image is no longer in the list, so work for a removed item is
     * also stopped by the caller.
     */
    private boolean isClosePosition(CTMultipleImagesEditImageModel image) {
        // With no list, returning false makes the caller stop.
        if (this.mImages == null) {
            return false;
        }
        // The model is found by identity, not equals, so a model that has been replaced in the
        // list counts as removed.
        int currentIndex = view.getCurrentIndex();
        int position = -1;
        for (int index = 0; index < mImages.size(); index++) {
            if (image == mImages.get(index)) {
                position = index;
                break;
            }
        }
        if (position < 0) {
            return false;
        }
        // Keeps one page on each side of the current one. With current index 3, positions 2, 3 and
        // 4 are close and position 5 is not.
        if (position == currentIndex || (position - 1) == currentIndex || (position + 1) == currentIndex) {
            return true;
        }
        return false;
    }

    /**
     * Loads the image's bitmap off the UI thread and draws it. isCanStopTask is checked before
     * starting, on entering the background task and after decoding, so far-away pages stop early
     * and recycle what they decoded.
     */
    private void showBitmapOnEditView(final CTMultipleImagesEditImageModel image, final CTMulImageEditView imageEditView) {
        // The error flag is cleared first so a retry starts clean. showBitmapOnEditViewUI sets it
        // again if both bitmaps come back null.
        image.innerGetImageAttribute().setErrorLoad(false);//重试
        if (isCanStopTask(image)) {
            return;
        }
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                if (isCanStopTask(image)) {
                    return;
                }
                float[] clipFitRatio = getRealClipRatio(mConfig, image);
                // Decoding is given the min and max ratios from getRealClipRatio.
                Bitmap bitmap = MultipleImagesCompressUtil.getBitmap(image.getImagePath(), clipFitRatio[0], clipFitRatio[1]);
                if (isCanStopTask(image)) {
                    recycleBitmap(bitmap);
                    return;
                }
                // A filter is applied only when the model has a filter that is not in its empty
                // state and the activity reports the filter SDK usable. Otherwise the plain bitmap
                // is shown with a null filtered bitmap.
                if (image.getFilter() != null && !image.getFilter().emptyFilterState() && view.isFilterSDKUserAble()) {
                    view.asynProduceFilter(bitmap, image.getFilter().getFilterName(), image.getFilter().getStrength(), new FilterProduceCallback() {
                        @Override
                        public void callback(Bitmap originalBitmap, Bitmap filterBitmap) {
                            // The original is recycled only when a separate filtered bitmap came
                            // back. If the filter returned the same object or null, the original
                            // is still needed for drawing.
                            if (filterBitmap != null && originalBitmap != filterBitmap) {
                                recycleBitmap(originalBitmap);
                            }
                            showBitmapOnEditViewUI(image, imageEditView, originalBitmap, filterBitmap);
                        }
                    });
                } else {
                    showBitmapOnEditViewUI(image, imageEditView, bitmap, null);
                }
            }
        });
    }

    /**
     * Performs the same load as showBitmapOnEditView, but with no stop checks and no recycling, so
     * every page gets rendered for saving. Decoding runs on the calling thread, and the callback
     * is passed on to fire after drawing.
     */
    private void showBitmapOnEditViewBackground(final CTMultipleImagesEditImageModel image, final CTMulImageEditView imageEditView, final OnRenderCompleteCallback callback) {
        float[] clipFitRatio = getRealClipRatio(mConfig, image);
        Bitmap bitmap = MultipleImagesCompressUtil.getBitmap(image.getImagePath(), clipFitRatio[0], clipFitRatio[1]);
        if (image.getFilter() != null && !image.getFilter().emptyFilterState() && view.isFilterSDKUserAble()) {
            view.asynProduceFilter(bitmap, image.getFilter().getFilterName(), image.getFilter().getStrength(), new FilterProduceCallback() {
                @Override
                public void callback(Bitmap originalBitmap, Bitmap filterBitmap) {
                    showBitmapOnEditViewUI(image, imageEditView, callback, originalBitmap, filterBitmap);
                }
            });
        } else {
            showBitmapOnEditViewUI(image, imageEditView, callback, bitmap, null);
        }

    }

    /**
     * synchronized because the render paths on different threads call it. It returns early while
     * any model is incomplete. After that, the flag makes the metadata wait start only once, and
     * the callback fires when ImageMetadataHelper reports that the metadata is complete.
     */
    private synchronized void checkIsAllDataComplete(final OnDataCompleteCallback dataCompleteCallback) {
        for (int index = 0; index < mImages.size(); index++) {
            if (!mImages.get(index).innerGetImageAttribute().isDataComplete()) {
                return;
            }
        }
        if (isDataCompleteNotified) {
            return;
        }
        isDataCompleteNotified = true;
        ImageMetadataHelper.waitGetImageMetadataBackgroundTask(mImages, new ImageMetadataHelper.OnImageMetadataCallback() {
            @Override
            public void onMetadataComplete() {
                dataCompleteCallback.onDataCompleteCallback();
            }
        });
    }

    /**
     * Shows the loading indicator and clears the empty hints, then builds the results in the
     * background. After the data is complete it clears the attributes and runs the diffs, logs the
     * result, and then on the UI thread dismisses the loading indicator and finishes. Last, it
     * notifies the callback registered under the activity's callback id, if there is one.
     */
    private void callbackDataAndClose() {
        view.showLoading(null);
        // Runs on the calling thread, before the background capture starts.
        clearEmptyViewOnUIThread();
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                handleCallbackImages(new OnDataCompleteCallback() {
                    @Override
                    public void onDataCompleteCallback() {
                        LogUtil.d("dataComplete onDataCompleteCallback");
                        setImagesAttributeNUll();
                        final CTMultipleImagesEditResult resultModel = new CTMultipleImagesEditResult();
                        resultModel.setImages(mImages);
                        MultipleImagesEditLogUtil.callbackLog(view.getBaseLogMap(), resultModel);
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.dismissLoading();
                                CTMultipleImagesEditController.this.finish();
                                CTMultipleImagesEditManager.CTMultipleImagesEditCallback callback = CTMultipleImagesEditManager.getCallbackByCallbackId(view.mCallBackId);
                                if (callback != null) {
                                    callback.onResultCallback(resultModel);
                                }
                            }
                        });
                    }
                });
            }
        });
    }


    /**
     * Only views the activity returns for a position are touched. Positions without a view are
     * skipped.
     */
    private void clearEmptyViewOnUIThread() {
        for (int index = 0; index < mImages.size(); index++) {
            final CTMulImageEditView imageEditView = view.getImageEditViewByPosition(index);
            if (imageEditView != null) {
                imageEditView.clearEmptyTextHint();
            }
        }

    }


    /**
     * Done goes through the same delivery path that runs when the last image is deleted.
     */
    public void onDoneClick() {
        callbackDataAndClose();
    }

    /**
     * Handles a finished clip. The clipped bitmap is saved as the image's new source, so the old
     * edit path and filter are reset, and the clip scale type is recorded (a clip model is created
     * if missing). If the save returns an empty path, nothing changes.
     */
    public void onClipCallback(final Bitmap bitmap, final CTMulImageClipScaleType clipType, final CTMulImageEditView view, final CTMultipleImagesEditImageModel image) {
        if (clipType == null || bitmap == null || view == null || image == null) {
            return;
        }
        String imagePath = MultipleImagesEditUtil.saveBitmapToInternalSDCard(bitmap, image.getImagePath());
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        CTImageClipModel clip = image.getClip();
        if (clip == null) {
            clip = new CTImageClipModel();
        }
        clip.setScaleType(clipType.getScaleType());
        image.setClip(clip);

        image.setImagePath(imagePath);
        image.setEditPath(null);
        image.setFilter(null);
        // The clipped bitmap is drawn directly. Here too, the parameter named view is the edit
        // view.
        drawImageViewCover(view, bitmap, image);
    }

    /**
     * The delete log is sent before the position is checked, so it is recorded even when the
     * position is out of range. The page is removed only when the user confirms. If no dialog box
     * is created, nothing is removed.
     */
    public void onDeleteBtnClick(final int position) {
        MultipleImagesEditLogUtil.deleteLog(view.getBaseLogMap());
        if (mImages == null || mImages.size() <= 0 || mImages.size() <= position) {
            return;
        }
        DialogBoxConfig config = new DialogBoxConfig();
        config.title = CTImageEditorLanguageManager.getLanguageText(CTImageEditorLanguageData.getDeleteAlertTitleTextData());
        config.btnNegativeText = CTImageEditorLanguageManager.getLanguageText(CTImageEditorLanguageData.getCancelTextData());
        config.btnPositiveText = CTImageEditorLanguageManager.getLanguageText(CTImageEditorLanguageData.getDeleteTextData());
        config.callback = new OnDialogBoxClickCallback() {
            @Override
            public void onClickPositiveBtn() {
                doRemoveCurrentItem(position);
            }

            @Override
            public void onClickNegativeBtn() {
            }
        };
        IDialogBox dialogBox = DialogBoxInstance.create();
        if (dialogBox != null) {
            dialogBox.show(view, config);
        }
    }

    /**
     * Adds a tag from a JSON payload. The value under key is read only when the scen field is
     * empty or MediaEdit. A missing key throws inside the try and leaves result null, so nothing
     * is added. The whole object is stored as the tag's poi.
     */
    public void addTag(JSONObject object, String key) {
        String result = null;
        try {
            String scene = object.optString("scen");
            if (TextUtils.isEmpty(scene) || "MediaEdit".equals(scene)) {
                result = object.getString(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(result))
            return;
        // The tag goes to the current image and its view. It is also stored in the model's list,
        // created here if missing, which later redraws use to rebuild tag views.
        CTMultipleImagesEditImageModel imageModel = view.getCurrentImageModel();
        CTMulImageEditView currentImageEditView = view.getCurrentImageEditView();
        if (imageModel == null || currentImageEditView == null)
            return;
        final CTAddTagModel tagModel = new CTAddTagModel();
        tagModel.setITag(result);
        tagModel.setPoi(object.toString());

        if (imageModel.getTags() == null) {
            imageModel.setTags(new ArrayList<CTAddTagModel>());
        }
        imageModel.getTags().add(tagModel);
        currentImageEditView.onEdit();
        addTagView(currentImageEditView, imageModel.getTags(), tagModel, imageModel.getCoordinate());

    }

    /**
     * Decides whether the filter a view shows differs from the model's. If one side is null, it
     * refreshes only when the other side has a non-empty filter name. If both are in the empty
     * state, it does not refresh. Otherwise any difference in name or strength refreshes. Example:
     * view {A, 0.5} against model {A, 0.8} gives true. A null view against a model with an empty
     * name gives false.
     */
    private static boolean needRefreshFilter(CTImageFilterModel viewFilterModel, CTImageFilterModel originFilterModel) {
        if (viewFilterModel == null || originFilterModel == null) {
            if (viewFilterModel == null && originFilterModel != null && !TextUtils.isEmpty(originFilterModel.getFilterName())) {
                return true;
            }
            if (originFilterModel == null && viewFilterModel != null && !TextUtils.isEmpty(viewFilterModel.getFilterName())) {
                return true;
            }
            return false;
        }
        if (viewFilterModel.emptyFilterState() && originFilterModel.emptyFilterState()) {
            return false;
        }
        String imageFilterName = viewFilterModel.getFilterName();
        if (imageFilterName == null || !imageFilterName.equals(originFilterModel.getFilterName()) || originFilterModel.getStrength() != viewFilterModel.getStrength()) {
            return true;
        }
        return false;
    }

    /**
     * Closes at once when the list is null or no image is modified. Otherwise it asks whether to
     * give up the edits, and finish runs only if the user confirms.
     */
    public void onBackPress() {
        if (mImages == null) {
            finish();
            return;
        }
        boolean hasModify = false;
        for (CTMultipleImagesEditImageModel image : mImages) {
            if (image.isModify()) {
                hasModify = true;
                break;
            }
        }
        if (!hasModify) {
            finish();
            return;
        }
        IDialogBox dialogBox;
        DialogBoxConfig config = new DialogBoxConfig();
        config.title = CTImageEditorLanguageManager.getLanguageText(CTImageEditorLanguageData.getGiveupAlertTextData());
        config.btnNegativeText = CTImageEditorLanguageManager.getLanguageText(CTImageEditorLanguageData.getContinueEditTextData());
        config.btnPositiveText = CTImageEditorLanguageManager.getLanguageText(CTImageEditorLanguageData.getConfirmTextData());
        config.callback = new OnDialogBoxClickCallback() {
            @Override
            public void onClickPositiveBtn() {
                finish();
            }

            @Override
            public void onClickNegativeBtn() {

            }
        };

        dialogBox = DialogBoxInstance.create();
        if (dialogBox != null) {
            dialogBox.show(view, config);
        }
    }

    /**
     * Ignores null and already-recycled bitmaps. Any exception from recycle is only printed.
     */
    private static void recycleBitmap(Bitmap bitmap) {
        try {
            if (bitmap == null || bitmap.isRecycled()) {
                return;
            }
            bitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A refresh that is not forced redraws the page only when updateDisplayByPosition finds a
     * reason to.
     */
    public void updateDisplayByPosition(int position) {
        updateDisplayByPosition(position, false);
    }

    /**
     * True if any model is a live photo. A null list gives false.
     */
    public boolean existLivePhoto() {
        boolean exist = false;
        if (mImages != null) {
            for (CTMultipleImagesEditImageModel image : mImages) {
                if (image.isLivePhoto()) {
                    exist = true;
                    break;
                }
            }
        }
        return exist;
    }

    /**
     * Closes the activity and sets isFinished, so background loads drop their work.
     */
    void finish() {
        this.view.finish();
        isFinished = true;
    }

    /**
     * Redraws a page only when forced, when the view still shows its default bitmap, when its
     * filter differs from the model's, or when it is the current page and has a sticker with an
     * empty poi. Out-of-range positions and missing views are ignored.
     */
    public void updateDisplayByPosition(int position, boolean forceReset) {
        if (position < 0 || position >= mImages.size()) {
            return;
        }
        CTMulImageEditView imageEditView = view.getImageEditViewByPosition(position);
        final CTMultipleImagesEditImageModel image = mImages.get(position);
        if (imageEditView == null || image == null) {
            return;
        }

        boolean isDefaultBitmap = imageEditView.isDefaultBitmap();//是否需要设置真实图片

        if (forceReset || isDefaultBitmap) {
            showBitmapOnEditView(image, imageEditView);
        } else if (needRefreshFilter(imageEditView.getFilterModel(), image.getFilter())) {
            showBitmapOnEditView(image, imageEditView);
        } else if (position == view.getCurrentIndex() && CTImageEditStickerV2PoiModifyHelper.hasEmptyPoiSticker(image.getStickers())) {
            showBitmapOnEditView(image, imageEditView);
        }
    }

    /**
     * Unlike updateDisplayByPosition, this always renders and always fires the callback. It fires
     * at once when the position or the view is missing, so handleCallbackImages still completes
     * that item.
     */
    public void updateDisplayByPositionBackground(int position, final OnRenderCompleteCallback callback) {
        if (position < 0 || position >= mImages.size()) {
            if (callback != null) {
                callback.onCallback();
            }
            return;
        }
        CTMulImageEditView imageEditView = view.getImageEditViewByPosition(position);
        final CTMultipleImagesEditImageModel image = mImages.get(position);
        if (imageEditView == null || image == null) {
            if (callback != null) {
                callback.onCallback();
            }
            return;
        }
        showBitmapOnEditViewBackground(image, imageEditView, callback);
    }

    /**
     * Last step of the load that can be stopped. One more stop check recycles both bitmaps. On the
     * UI thread, the filtered bitmap is drawn when present and the view records the model's
     * filter. Otherwise the original is drawn and the view's filter is cleared. needRefreshFilter
     * later compares against this stored filter.
     */
    private void showBitmapOnEditViewUI(final CTMultipleImagesEditImageModel image, final CTMulImageEditView imageEditView, Bitmap originalBitmap, final Bitmap filterBitmap) {
        if (isCanStopTask(image)) {
            recycleBitmap(filterBitmap);
            recycleBitmap(originalBitmap);
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When both bitmaps are null, the image is flagged as a load error, but drawing
                // still goes ahead.
                if (originalBitmap == null && filterBitmap == null) {
                    image.innerGetImageAttribute().setErrorLoad(true);//mark load error
                }
                if (filterBitmap != null) {
                    imageEditView.setNewFilterModel(image.getFilter());
                    drawImageViewCover(imageEditView, filterBitmap, image);
                } else {
                    imageEditView.setNewFilterModel(null);
                    drawImageViewCover(imageEditView, originalBitmap, image);
                }
                // Shows the live-photo mark only for live photos. handleCallbackImages hides it
                // again before capture.
                imageEditView.setShowLivePhotoMark(image.isLivePhoto());//实况图片显示实况图标
            }
        });

    }

    /**
     * Variant used when saving: there is no stop check and no live-photo mark. The callback is
     * posted 500 ms after drawing, which is after the tag views posted with a 100 ms delay have
     * been added.
     */
    private void showBitmapOnEditViewUI(final CTMultipleImagesEditImageModel image, final CTMulImageEditView imageEditView, final OnRenderCompleteCallback callback, Bitmap originalBitmap, final Bitmap filterBitmap) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (originalBitmap == null && filterBitmap == null) {
                    image.innerGetImageAttribute().setErrorLoad(true);//mark load error
                }
                if (filterBitmap != null) {
                    imageEditView.setNewFilterModel(image.getFilter());
                    drawImageViewCover(imageEditView, filterBitmap, image);
                } else {
                    imageEditView.setNewFilterModel(null);
                    drawImageViewCover(imageEditView, originalBitmap, image);
                }
                imageEditView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onCallback();
                        }
                    }
                }, 500);
            }
        });

    }


    public void onClickAddItem() {
    }

}
