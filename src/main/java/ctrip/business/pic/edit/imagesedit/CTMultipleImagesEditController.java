/*
 * Coordinates a multi-image editing screen, sitting between the hosting activity (held as `view`)
 * and the shared list `mImages`. Pages are decoded and filtered on background threads, then drawn
 * on the UI thread together with the watermark, tag and sticker overlays. Add, delete, clip and
 * back actions change the list and its adapter. Done renders every image to a file and hands the
 * list to the callback registered under the activity's callback id. Background work checks
 * `isFinished` and the current page index to drop stale loads. The last list entry may be a blank
 * add-button placeholder, which the counting helpers skip.
 */
package ctrip.business.pic.edit.imagesedit;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basecupui.dialog.CtripUIDialog;
import ctrip.android.basecupui.dialog.CtripUIDialogConfig;
import ctrip.android.basecupui.dialog.IBaseDialogInterface;
import ctrip.business.pic.album.AlbumCore;
import ctrip.business.pic.album.core.AlbumCallback;
import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.album.model.ImagePickerImageInfo;
import ctrip.business.pic.album.model.VideoInfo;
import ctrip.business.pic.edit.CTImageEditMode;
import ctrip.business.pic.edit.CTImageEditUtils;
import ctrip.business.pic.edit.CTImageEditView;
import ctrip.business.pic.edit.clip.CTImageClipScaleType;
import ctrip.business.pic.edit.imagesedit.model.CTImageClipModel;
import ctrip.business.pic.edit.imagesedit.model.CTImageFilterModel;
import ctrip.business.pic.edit.imagesedit.model.CTMultipleImagesEditConfig;
import ctrip.business.pic.edit.imagesedit.model.CTMultipleImagesEditImageModel;
import ctrip.business.pic.edit.imagesedit.model.CTMultipleImagesEditResult;
import ctrip.base.ui.imageeditor.multipleedit.model.Coordinate;
import ctrip.base.ui.imageeditor.multipleedit.utils.ImageEditPicExifUtil;
import ctrip.business.pic.edit.imagesedit.utils.MultipleImagesCompressUtil;
import ctrip.business.pic.edit.imagesedit.utils.MultipleImagesEditLogUtil;
import ctrip.business.pic.edit.imagesedit.utils.MultipleImagesEditUtil;
import ctrip.business.pic.edit.stickerv2.StickerDataManager;
import ctrip.business.pic.edit.stickerv2.action.CTImageEditEditStickerV2View;
import ctrip.business.pic.edit.stickerv2.action.ICTImageEditStickerV2EventProvider;
import ctrip.business.pic.edit.stickerv2.action.pop.StickerV2PopupWindowOptionsView;
import ctrip.business.pic.edit.stickerv2.model.StickerItemModel;
import ctrip.business.pic.edit.stickerv2.model.StickerItemPropertyModel;
import ctrip.business.pic.edit.stickerv2.model.StickerLogFrom;
import ctrip.business.pic.edit.stickerv2.templates.StickerSupportTemplateTypeManager;
import ctrip.business.pic.edit.tags.CTAddTagModel;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Every method first calls PatchProxy.proxy with its own id; when the result reports isSupported,
 * the method returns (or returns the proxied result) without running its own body.
 */
public class CTMultipleImagesEditController {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by finish() and onDestroy(). Background load tasks read it through isCanStopTask and
     * abandon their work once it is true.
     */
    private boolean isFinished;
    /**
     * Guards the completion callback so it fires at most once, even though several worker threads
     * report finished items.
     */
    private boolean isDataCompleteCallbackFired;
    private CTMultipleImagesEditActivity view;
    /**
     * Mutated on the UI thread (add, delete) and read from worker threads during rendering. When
     * present, the add-button placeholder is always the final element; hasBlank inspects only that
     * element.
     */
    private volatile ArrayList<CTMultipleImagesEditImageModel> mImages; //图片列表
    private CTMultipleImagesEditConfig mConfig;
    /**
     * Both ratio bounds come from the config and are passed to every
     * MultipleImagesCompressUtil.getBitmap call, so all decoded pages share the same aspect
     * limits.
     */
    private float minAspectRatio = 0.0f;
    private float maxAspectRatio = 0.0f;

    /**
     * `config` must be non-null because it is dereferenced at once. `mImages` is assigned before
     * fetchImagesExif runs, since that method iterates the list.
     */
    public CTMultipleImagesEditController(CTMultipleImagesEditActivity view, ArrayList<CTMultipleImagesEditImageModel> images, CTMultipleImagesEditConfig config) {
        this.view = view;
        this.mImages = images;
        this.mConfig = config;

        this.minAspectRatio = this.mConfig.getMinAspectRatio();
        this.maxAspectRatio = this.mConfig.getMaxAspectRatio();

        fetchImagesExif();
    }

    private void finishEditing() {
        // Only reached from the back-press confirmation dialog's primary button; it simply
        // delegates to finish().
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38448, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        finish();
    }

    /**
     * Invoked once every item has an edit path: either by checkIsAllDataComplete, or directly when
     * the list is empty after the placeholder is removed.
     */
    public interface OnDataCompleteCallback {
        void onDataCompleteCallback();
    }

    /**
     * 显示当前imageEditView的内容
     *
     * @param imageModel
     * @param imageEditView
     */
    private void showBitmapOnEditView(final CTMultipleImagesEditImageModel imageModel, final CTImageEditView
            imageEditView) {
        // Foreground load path used by updateDisplayByPosition. Cancellation is checked before
        // scheduling, on entering the worker, after decoding and after filtering. Each later check
        // recycles whatever bitmaps already exist, so a cancelled page does not hold memory.
        if (PatchProxy.proxy(new Object[]{imageModel, imageEditView}, this, changeQuickRedirect, false, 38426, new Class[]{CTMultipleImagesEditImageModel.class, CTImageEditView.class}, Void.TYPE).isSupported) {
            return;
        }

        // Clears any earlier failure before this attempt. The UI step below sets the flag again
        // only if no bitmap survives.
        imageModel.innerGetImageAttribute().setErrorLoad(false);

        if (isCanStopTask(imageModel)) {
            return;
        }

        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38460, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                if (isCanStopTask(imageModel)) {
                    return;
                }

                Bitmap originalBitmap = MultipleImagesCompressUtil.getBitmap(imageModel.getImagePath(), minAspectRatio, maxAspectRatio);

                if (isCanStopTask(imageModel)) {
                    recycleBitmap(originalBitmap);
                    return;
                }

                //处理滤镜数据
                Bitmap filterBitmap = null;
                // The filter runs only when the model has a non-empty filter and the activity
                // reports the filter SDK usable. syncProduceFilter may return the very same
                // bitmap; only when it returns a different object is the original recycled and
                // nulled, so the drawn bitmap is never a recycled one.
                if (null != imageModel.getFilter() && !imageModel.getFilter().emptyFilterState() && view.isFilterSDKUserAble()) { //拥有filter
                    filterBitmap = view.syncProduceFilter(originalBitmap, imageModel.getFilter().getFilterName(), imageModel.getFilter().getStrength());
                    if (originalBitmap != filterBitmap) {
                        recycleBitmap(originalBitmap);
                        //下面执行完上面一句原始图片就无效了
                        originalBitmap = null;
                    }
                }

                // At this point at most one of the two bitmaps is non-null, so recycling both
                // frees exactly what this task still owns.
                if (isCanStopTask(imageModel)) {
                    recycleBitmap(filterBitmap);
                    recycleBitmap(originalBitmap);
                    return;
                }

                final Bitmap finalFilterBitmap = filterBitmap;
                final Bitmap finalOriginalBitmap = originalBitmap;

                // Drawing must happen on the UI thread. setNewFilterModel records which filter the
                // view now shows, and needRefreshFilter later compares that record against the
                // model.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38461, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }

                        // Both references are null when decoding returned null, or when the filter
                        // returned null after the original had been recycled. In either case the
                        // page is flagged as a load error.
                        if (finalFilterBitmap == null && finalOriginalBitmap == null) {
                            imageModel.innerGetImageAttribute().setErrorLoad(true);
                        }

                        if (finalFilterBitmap != null) {
                            imageEditView.setNewFilterModel(imageModel.getFilter());
                            drawImageViewCover(imageEditView, finalFilterBitmap, imageModel);
                        } else {
                            imageEditView.setNewFilterModel(null);
                            drawImageViewCover(imageEditView, finalOriginalBitmap, imageModel);
                        }
                    }
                });
            }
        });
    }

    /**
     * 显示当前imageEditView的内容（后台操作）
     *
     * @param imageModel
     * @param imageEditView
     * @param callback
     */
    private void showBitmapOnEditViewBackground(final CTMultipleImagesEditImageModel imageModel, final CTImageEditView imageEditView, final OnRenderCompleteCallback callback) {
        // Same decode, filter and draw sequence as showBitmapOnEditView, but it has no
        // cancellation checks and decodes on the caller's thread. When called from
        // handleCallbackImages, that thread is a worker. The callback is posted on the edit view
        // 500 ms after drawing, so it always runs on the UI thread.
        if (PatchProxy.proxy(new Object[]{imageModel, imageEditView, callback}, this, changeQuickRedirect, false, 38428, new Class[]{CTMultipleImagesEditImageModel.class, CTImageEditView.class, OnRenderCompleteCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        //加载原始图片
        Bitmap originalBitmap = MultipleImagesCompressUtil.getBitmap(imageModel.getImagePath(), minAspectRatio, maxAspectRatio);

        //处理滤镜数据
        Bitmap filterBitmap = null;
        if (null != imageModel.getFilter() && !imageModel.getFilter().emptyFilterState() && view.isFilterSDKUserAble()) { //拥有filter
            filterBitmap = view.syncProduceFilter(originalBitmap, imageModel.getFilter().getFilterName(), imageModel.getFilter().getStrength());
            if (originalBitmap != filterBitmap) {
                recycleBitmap(originalBitmap);
                //下面执行完上面一句原始图片就无效了
                originalBitmap = null;
            }
        }

        final Bitmap finalFilterBitmap = filterBitmap;
        final Bitmap finalOriginalBitmap = originalBitmap;

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38462, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                if (finalFilterBitmap == null && finalOriginalBitmap == null) {
                    imageModel.innerGetImageAttribute().setErrorLoad(true);
                }

                if (finalFilterBitmap != null) {
                    imageEditView.setNewFilterModel(imageModel.getFilter());
                    drawImageViewCover(imageEditView, finalFilterBitmap, imageModel);
                } else {
                    imageEditView.setNewFilterModel(null);
                    drawImageViewCover(imageEditView, finalOriginalBitmap, imageModel);
                }

                // The render-complete callback waits on this delay. handleCallbackImages then
                // captures the view, so the capture depends on this callback firing.
                imageEditView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38463, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }

                        if (callback != null) {
                            callback.onCallback();
                        }
                    }
                }, 500);
            }
        });

    }

    /**
     * 回调数据并关闭页面
     */
    private void callbackDataAndClose() {
        // Entry point for both Done and delete-last-image. A loading indicator stays up until the
        // UI step at the end dismisses it. All collection work runs on a worker thread, because
        // handleCallbackImages sleeps and saves files.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38441, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        view.showLoading();

        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38466, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                handleCallbackImages(new OnDataCompleteCallback() {
                    @Override
                    public void onDataCompleteCallback() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38467, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        LogUtil.d("dataComplete onDataCompleteCallback");
                        // Runs only after every item reports complete, because the completion
                        // check itself reads the per-image attribute objects that this call
                        // clears.
                        setImagesAttributeNUll();
                        final CTMultipleImagesEditResult resultModel = new CTMultipleImagesEditResult();
                        resultModel.setImages(mImages);

                        MultipleImagesEditLogUtil.callbackLog(view.getBaseLogMap(), resultModel);

                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38468, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }

                                // finish() sets isFinished before the result is delivered. If no
                                // callback is registered under the activity's id, the screen still
                                // closes and the result is dropped.
                                view.dismissLoading();
                                finish();
                                CTMultipleImagesEditManager.CTMultipleImagesEditCallback callback = CTMultipleImagesEditManager.getCallbackByCallbackId(view.mCallBackId);
                                if (null != callback) {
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
     * 检查所有数据是否完整了
     */
    private synchronized boolean checkIsAllDataComplete(final OnDataCompleteCallback callback) {
        // Synchronized because items complete on different threads. The callback fires once, on
        // the first call that finds every item complete.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 38443, new Class[]{OnDataCompleteCallback.class}, Boolean.TYPE);
        // The callback runs while this lock is held, on whichever thread completed the last item.
        // Example with three items finishing in the order 0, 2, 1: the calls after items 0 and 2
        // return false, and the call after item 1 fires the callback.
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        if (isDataCompleteCallbackFired) {
            return true;
        }

        boolean result = true;

        // Stops at the first incomplete item; a single unfinished item keeps the result false.
        for (int i = 0; i < mImages.size(); i++) {
            boolean imageDataIsComplete = mImages.get(i).innerGetImageAttribute().isDataComplete();
            if (!imageDataIsComplete) {
                result = false;
                break;
            }
        }

        if (result) {
            isDataCompleteCallbackFired = true;
            callback.onDataCompleteCallback();
        }

        return result;
    }

    /**
     * 设置临时数据为null
     */
    private void setImagesAttributeNUll() {
        // Detaches each per-image attribute object before the list is returned as the result. When
        // the remote flag from getKeepImageModifyFromMCD is true, every model is also marked
        // modified.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38444, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        boolean config = MultipleImagesEditUtil.getKeepImageModifyFromMCD();
        for (int i = 0; i < mImages.size(); i++) {
            CTMultipleImagesEditImageModel model = mImages.get(i);
            model.innerSetImageAttribute(null);
            if (config) {
                model.setModify(true);
            }
        }
    }

    /**
     * 回调数据
     */
    private void handleCallbackImages(final OnDataCompleteCallback dataCompleteCallback) {
        // Drops the add placeholder first, so it is neither rendered nor returned. Each item then
        // gets an edit path along one of two routes. A view that already shows the right overlays
        // and filter is captured on this thread. Any other item is re-rendered and captured later
        // on another worker. The loop does not wait for background items; completion is detected
        // by checkIsAllDataComplete.
        if (PatchProxy.proxy(new Object[]{dataCompleteCallback}, this, changeQuickRedirect, false, 38442, new Class[]{OnDataCompleteCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        if (hasBlank() && mImages.size() > 0) {
            mImages.remove(mImages.size() - 1);
        }

        // The current page index is read once, before the loop, and is used only to decide whether
        // to pause before capturing that page.
        final int cureentPosition = view.getCurrentIndex();

        // An empty list bypasses checkIsAllDataComplete, so the once-only flag is not set on this
        // route.
        if (mImages.size() == 0) {
            dataCompleteCallback.onDataCompleteCallback();
            return;
        }

        for (int i = 0; i < mImages.size(); i++) {
            final CTMultipleImagesEditImageModel item = mImages.get(i);
            final CTImageEditView imageEditView = view.getImageEditViewByPosition(i);
            // A final copy of the index is needed because the anonymous callback below captures
            // it.
            final int finalI = i;

            item.getEditPath();
            CTImageFilterModel filterModelOnView = imageEditView != null ? imageEditView.getFilterModel() : null;
            CTImageFilterModel filterModelOnItem = item.getFilter();
            // True when the view's pixels were drawn with a different filter than the model now
            // holds, so a direct capture would save stale output.
            final boolean needRefresh = needRefreshFilter(filterModelOnView, filterModelOnItem);

            //已经绘制了元素，直接从imageEditView获取
            if (imageEditView != null && imageEditView.hasDrawOverlay() && !needRefresh) {
                //获取贴纸数据
                ArrayList<StickerItemPropertyModel> stickersV2Data = imageEditView.getStickersV2PropertyData();
                item.setStickers(stickersV2Data);

                //尝试移除正在编辑的模式
                boolean hasStickerInEditState = false;
                if (stickersV2Data != null && stickersV2Data.size() > 0) {
                    // Reports whether any sticker had to leave its edit state; that case triggers
                    // the pause below.
                    hasStickerInEditState = imageEditView.setAllStickersV2Dismiss();
                }

                // Only the current page, or a page whose sticker just left edit state, pauses this
                // worker for 220 ms before the view is captured.
                if (cureentPosition == i || hasStickerInEditState) {
                    try {
                        Thread.sleep(220);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                Bitmap mbitmap = imageEditView.saveBitmapForMultipleImagesEdit();
                String newSavedPath = CTImageEditUtils.saveBitmapToInternalSDCard(mbitmap);
                if (TextUtils.isEmpty(newSavedPath)) { //在发生错误的情况下，把原来的路径赋值为编辑的路劲
                    newSavedPath = item.getImagePath();
                }

                item.setEditPath(newSavedPath);
                // Completion is marked only after the edit path is set, so the completion callback
                // never sees an item without a path.
                item.innerGetImageAttribute().setDataComplete(true);

                recycleBitmap(mbitmap);

                //检查是否完成
                checkIsAllDataComplete(dataCompleteCallback);

                LogUtil.d("dataComplete item hasDrawOverlay");
            } else { //没有绘制元素，后台渲染后再获取
                // If the position has no view, updateDisplayByPositionBackground calls back at
                // once without rendering. The view lookup below is then retried.
                updateDisplayByPositionBackground(finalI, new OnRenderCompleteCallback() {
                    @Override
                    public void onCallback() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38469, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }

                        // The render callback arrives on the UI thread, so the capture and file
                        // save are moved back to a worker after a 350 ms pause.
                        ThreadUtils.runOnBackgroundThread(new Runnable() {
                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38470, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }

                                try {
                                    Thread.sleep(350);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                                // `editView` is looked up again by position when none existed at
                                // loop time. If it is still null, `mbitmap` stays null and is
                                // passed to the save; the empty-path fallback then applies if no
                                // path comes back.
                                CTImageEditView editView = imageEditView;
                                if (null == editView) {
                                    editView = view.getImageEditViewByPosition(finalI);
                                }

                                Bitmap mbitmap = null;
                                if (editView != null) {
                                    mbitmap = editView.saveBitmapForMultipleImagesEdit();
                                }

                                String newSavedPath = CTImageEditUtils.saveBitmapToInternalSDCard(mbitmap);
                                if (TextUtils.isEmpty(newSavedPath)) { //在发生错误的情况下，把原来的路径赋值为编辑的路劲
                                    newSavedPath = item.getImagePath();
                                }

                                item.setEditPath(newSavedPath);
                                item.innerGetImageAttribute().setDataComplete(true);

                                recycleBitmap(mbitmap);

                                //检查是否完成
                                checkIsAllDataComplete(dataCompleteCallback);

                                LogUtil.d("dataComplete item bg");
                            }
                        });
                    }
                });

            }
        }
    }


    private static void recycleBitmap(Bitmap bitmap) {
        // Static, so worker and UI code can share it. Null and already-recycled bitmaps are
        // ignored, and exceptions from recycle are caught and printed.
        if (PatchProxy.proxy(new Object[]{bitmap}, null, changeQuickRedirect, true, 38445, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }

        try {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加需要显示到 imageEditView 的view
     *
     * @param imageEditView
     * @param bitmap
     * @param imageModel
     */
    private void drawImageViewCover(CTImageEditView imageEditView, Bitmap bitmap, CTMultipleImagesEditImageModel imageModel) {
        if (PatchProxy.proxy(new Object[]{imageEditView, bitmap, imageModel}, this, changeQuickRedirect, false, 38432, new Class[]{CTImageEditView.class, Bitmap.class, CTMultipleImagesEditImageModel.class}, Void.TYPE).isSupported) {
            return;
        }

        // setWillNotDraw(false) makes Android run this view's own drawing for the overlays.
        // Without it, a view flagged as not drawing skips onDraw.
        imageEditView.setWillNotDraw(false);
        imageEditView.setImageBitmap(bitmap);

        // Overlays go on after the base bitmap: watermark, then tags (added 100 ms later), then
        // stickers. The flag set last tells handleCallbackImages this view can be captured
        // directly.
        addWatermark(imageEditView);
        addAllTagsViews(imageModel, imageEditView);
        addAllStickersViews(imageModel, imageEditView);

        imageEditView.setHasDrawOverlay(true);
    }

    /**
     * 添加水印
     *
     * @param imageEditView
     */
    private void addWatermark(CTImageEditView imageEditView) {
        if (PatchProxy.proxy(new Object[]{imageEditView}, this, changeQuickRedirect, false, 38435, new Class[]{CTImageEditView.class}, Void.TYPE).isSupported) {
            return;
        }

        // A watermark is added only when the config has one and both its text and its icon are
        // non-empty.
        if (mConfig.getWatermarkConfig() != null) {
            if (!TextUtils.isEmpty(mConfig.getWatermarkConfig().getWatermarkText()) && !TextUtils.isEmpty(mConfig.getWatermarkConfig().getWatermarkIcon())) {
                imageEditView.addWatermark(mConfig.getWatermarkConfig());
            }
        }
    }

    /**
     * 添加 tag
     *
     * @param imageModel
     * @param imageEditView
     */
    private void addAllTagsViews(final CTMultipleImagesEditImageModel imageModel, final CTImageEditView imageEditView) {
        if (PatchProxy.proxy(new Object[]{imageModel, imageEditView}, this, changeQuickRedirect, false, 38434, new Class[]{CTMultipleImagesEditImageModel.class, CTImageEditView.class}, Void.TYPE).isSupported) {
            return;
        }

        if (imageEditView == null || imageModel == null) {
            return;
        }

        // A null or empty tag list leaves any existing tag views on the page untouched.
        final List<CTAddTagModel> tags = imageModel.getTags();
        if (tags == null || tags.size() <= 0) {
            return;
        }

        // Runs 100 ms after drawing. It switches the view to TAG mode and clears existing tag
        // views before re-adding them, so redrawing a page does not duplicate its tags.
        imageEditView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38465, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                imageEditView.setMode(CTImageEditMode.TAG);
                imageEditView.removeAllStickerTagView();

                //1、添加tag小气泡
                for (CTAddTagModel model : tags) {
                    // Each tag view receives the full tag list plus a select-tag URL derived from
                    // the model's photo coordinate, which fetchImagesExif may fill in
                    // asynchronously.
                    imageEditView.addStickerTagView(view, tags, model, view.getSelectTagUrl(imageModel.getCoordinate()));
                }

            }
        }, 100);


    }

    /**
     * 添加 tagView小气泡到 imageView
     *
     * @param imageEditView
     * @param imageTags
     * @param imageTag
     */
    private void addTagView(CTImageEditView imageEditView, List<CTAddTagModel> imageTags, CTAddTagModel imageTag, Coordinate coordinate) {
        // Single-tag variant used by addTag; unlike addAllTagsViews it posts no delay and does not
        // clear existing tags.
        if (PatchProxy.proxy(new Object[]{imageEditView, imageTags, imageTag, coordinate}, this, changeQuickRedirect, false, 38437, new Class[]{CTImageEditView.class, List.class, CTAddTagModel.class, Coordinate.class}, Void.TYPE).isSupported) {
            return;
        }

        imageEditView.addStickerTagView(view, imageTags, imageTag, view.getSelectTagUrl(coordinate));
    }

    /**
     * 添加贴图view
     *
     * @param imageModel
     * @param imageEditView
     */
    private void addAllStickersViews(CTMultipleImagesEditImageModel imageModel, CTImageEditView imageEditView) {
        if (PatchProxy.proxy(new Object[]{imageModel, imageEditView}, this, changeQuickRedirect, false, 38433, new Class[]{CTMultipleImagesEditImageModel.class, CTImageEditView.class}, Void.TYPE).isSupported) {
            return;
        }

        // A model without stickers leaves the view's existing sticker views in place; only a
        // non-empty list triggers the clear below.
        if (null == imageEditView || null == imageModel || null == imageModel.getStickers() || imageModel.getStickers().size() <= 0) {
            return;
        }

        imageEditView.removeAllStickerV2View();

        List<StickerItemPropertyModel> list = imageModel.getStickers();
        for (StickerItemPropertyModel model : list) {
            // Sticker entries whose metadata resolves to no StickerItemModel are skipped silently.
            StickerItemModel stickerItemModel = StickerDataManager.getStickerItemModel(model.getMetaData());
            if (stickerItemModel == null) {
                continue;
            }

            final Map logMap = new HashMap();
            if (stickerItemModel.getInnerLogMap() != null) {
                logMap.putAll(stickerItemModel.getInnerLogMap());
            }

            // The base log map is added last, so on a key collision its values replace the
            // sticker's own log values.
            logMap.putAll(view.getBaseLogMap());

            // The provider offers only a Delete option, dismisses its popup on an outside touch
            // and tags logs as IMAGE_EDITOR. Its other event hooks do nothing.
            ICTImageEditStickerV2EventProvider stickerV2EventProvider = new ICTImageEditStickerV2EventProvider() {
                @Override
                public List<StickerV2PopupWindowOptionsView.Option> getPopOptions() {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38464, new Class[0], List.class);
                    if (proxyResult.isSupported) {
                        return (List) proxyResult.result;
                    }

                    List<StickerV2PopupWindowOptionsView.Option> options = new ArrayList<>();
                    options.add(StickerV2PopupWindowOptionsView.Option.DELETE);
                    return options;
                }

                @Override
                public void onDoOtherOption(StickerV2PopupWindowOptionsView.Option option, CTImageEditEditStickerV2View stickerV2View) {

                }

                @Override
                public void onRemoveStickerItem(StickerItemModel stickerModel) {

                }

                @Override
                public void onStickerEditStateChange(CTImageEditEditStickerV2View stickerV2View, boolean isEditState) {

                }

                @Override
                public boolean isPopOutsideTouchDismiss() {
                    return true;
                }

                @Override
                public StickerLogFrom logFrom() {
                    return StickerLogFrom.IMAGE_EDITOR;
                }

                @Override
                public Map logMap() {
                    return logMap;
                }
            };

            // The template view is chosen by the sticker item's type through
            // StickerSupportTemplateTypeManager.
            imageEditView.addStickerV2(StickerSupportTemplateTypeManager.getStickerTemplateViewByType(imageEditView.getContext(), stickerItemModel), stickerItemModel, model, stickerV2EventProvider);
        }


    }

    /**
     * 增加 tag
     *
     * @param jsonObject
     * @param currentTag
     */
    public void addTag(final JSONObject jsonObject, final String currentTag) {
        if (PatchProxy.proxy(new Object[]{jsonObject, currentTag}, this, changeQuickRedirect, false, 38436, new Class[]{JSONObject.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        String currentTagNew = null;
        try {
            // The JSON is accepted only when its "scen" value is empty or equals "MediaEdit". The
            // tag text is read under the key passed in as currentTag. getString throws when that
            // key is absent; the catch leaves the text null, and the method then returns without
            // adding anything.
            String scene = jsonObject.optString("scen");
            if (jsonObject != null && (TextUtils.isEmpty(scene) || "MediaEdit".equals(scene))) {
                currentTagNew = jsonObject.getString(currentTag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (TextUtils.isEmpty(currentTagNew)) {
            return;
        }

        // The tag goes to whichever page is current when the call arrives. If no model or view is
        // current, nothing is added.
        final CTMultipleImagesEditImageModel selectImageModel = view.getCurrentImageModel();
        final CTImageEditView imageEditView = view.getCurrentImageEditView();
        if (selectImageModel == null || imageEditView == null) {
            return;
        }

        CTAddTagModel ctAddTagModel = new CTAddTagModel();
        ctAddTagModel.setITag(currentTagNew);
        // The entire JSON payload is kept as the tag's poi string.
        ctAddTagModel.setPoi(jsonObject.toString());

        if (selectImageModel.getTags() == null) {
            selectImageModel.setTags(new ArrayList<CTAddTagModel>());
        }

        selectImageModel.getTags().add(ctAddTagModel);

        // Marks the view as edited before the new tag view is drawn. Only the new tag is drawn;
        // existing tag views stay in place.
        imageEditView.onEdit();

        addTagView(imageEditView, selectImageModel.getTags(), ctAddTagModel, selectImageModel.getCoordinate());
    }


    /**
     * Completion signal for a background render. handleCallbackImages depends on it to start
     * capturing each page.
     */
    public interface OnRenderCompleteCallback {
        void onCallback();
    }

    /**
     * 根据指定位置更新view的显示
     *
     * @param position
     */
    public void updateDisplayByPosition(int position) {
        // Out-of-range positions are ignored. A page is reloaded only while its view still shows
        // the default bitmap or its filter differs from the model, so revisiting a drawn page does
        // not decode it again.
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 38425, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }

        if (position < 0 || position >= mImages.size()) {
            return;
        }

        CTImageEditView imageEditView = view.getImageEditViewByPosition(position);
        CTMultipleImagesEditImageModel imageModel = mImages.get(position);

        if (imageEditView == null || imageModel == null) {
            return;
        }

        boolean isDefaultBitmap = imageEditView.isDefaultBitmap();
        boolean needRefresh = needRefreshFilter(imageEditView.getFilterModel(), imageModel.getFilter());

        if (isDefaultBitmap || needRefresh) {
            showBitmapOnEditView(imageModel, imageEditView);
        }
    }

    /**
     * 根据指定位置更新view的显示（后台）
     *
     * @param position
     * @param callback
     */
    public void updateDisplayByPositionBackground(int position, OnRenderCompleteCallback callback) {
        // Unlike updateDisplayByPosition, this always renders. On an invalid position or a missing
        // view it still invokes the callback, so the item keeps moving through
        // handleCallbackImages.
        if (PatchProxy.proxy(new Object[]{position, callback}, this, changeQuickRedirect, false, 38427, new Class[]{int.class, OnRenderCompleteCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        if (position < 0 || position >= mImages.size()) {
            if (callback != null) {
                callback.onCallback();
            }
            return;
        }

        CTImageEditView imageEditView = view.getImageEditViewByPosition(position);
        CTMultipleImagesEditImageModel imageModel = mImages.get(position);

        if (imageEditView == null || imageModel == null) {
            if (callback != null) {
                callback.onCallback();
            }
            return;
        }

        showBitmapOnEditViewBackground(imageModel, imageEditView, callback);
    }

    /**
     * 1、是否需要取消当前加载任务(本质原因还是因为上刷和下刷操作导致 View缓存导致的)
     * A、当数据滑动到屏幕中，这就是结束执行
     * B、上刷，下刷执行，这之前的数据结束执行
     *
     * @param item
     * @return
     */
    private boolean isCanStopTask(CTMultipleImagesEditImageModel item) {
        // A load stops when its item is not at or next to the current page, or once the controller
        // has finished. Example: with current index 4, an item at 5 keeps loading while one at 6
        // stops.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 38429, new Class[]{CTMultipleImagesEditImageModel.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        boolean stop = !isClosePosition(item) || isFinished;
        if (stop) {
            LogUtil.d("isCanStopTask = true p=" + item.getImagePath() + " isFinished = " + isFinished);
        }

        return stop;
    }

    /**
     * 某张照片是否是临近数据的位置
     *
     * @param item
     * @return
     */
    private boolean isClosePosition(CTMultipleImagesEditImageModel item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 38430, new Class[]{CTMultipleImagesEditImageModel.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        if (mImages == null) return false;

        int currentPosition = view.getCurrentIndex();

        int itemPosition = -1;
        for (int i = 0; i < mImages.size(); i++) {
            // The item is located by reference, not equals, so a distinct model object with the
            // same path does not match.
            if (item == mImages.get(i)) {
                itemPosition = i;
                break;
            }
        }

        // An item no longer in the list (for example deleted) is not close, so its task is
        // cancelled.
        if (itemPosition < 0) return false;

        // Three positions count as close. Example: with current index 3, items at 2, 3 and 4 are
        // close; an item at 5 is not.
        return itemPosition == currentPosition || (itemPosition - 1) == currentPosition || (itemPosition + 1) == currentPosition;
    }

    /**
     * 是否需要刷新filter
     *
     * @param filterModel1
     * @param filterModel2
     * @return
     */
    private static boolean needRefreshFilter(CTImageFilterModel filterModel1, CTImageFilterModel filterModel2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filterModel1, filterModel2}, null, changeQuickRedirect, true, 38431, new Class[]{CTImageFilterModel.class, CTImageFilterModel.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        // Both filters present: two empty states mean no refresh. Otherwise names and strengths
        // are compared; for example "A" at 0.5 on the view versus "A" at 0.8 in the model needs a
        // refresh. A null name on the view's filter always needs a refresh.
        if (null != filterModel1 && null != filterModel2) {

            if (filterModel1.emptyFilterState() && filterModel2.emptyFilterState()) { //都是空滤镜状态的
                return false;
            }

            if (filterModel1.getFilterName() != null) {
                return !filterModel1.getFilterName().equals(filterModel2.getFilterName()) || filterModel2.getStrength() != filterModel1.getStrength();
            } else {
                return true;
            }
        } else if (null == filterModel1 && null != filterModel2 && !TextUtils.isEmpty(filterModel2.getFilterName())) {
            return true;
        } else if (null == filterModel2 && null != filterModel1 && !TextUtils.isEmpty(filterModel1.getFilterName())) {
            return true;
        }

        return false;
    }

    public void onClipCallback(final Bitmap updatedBitmap, final CTImageClipScaleType scaleType, final CTImageEditView imageEditView, final CTMultipleImagesEditImageModel imageModel) {
        // A null bitmap, view or model, or an empty save path, drops the clip without changing the
        // model.
        if (PatchProxy.proxy(new Object[]{updatedBitmap, scaleType, imageEditView, imageModel}, this, changeQuickRedirect, false, 38438, new Class[]{Bitmap.class, CTImageClipScaleType.class, CTImageEditView.class, CTMultipleImagesEditImageModel.class}, Void.TYPE).isSupported) {
            return;
        }
        if (updatedBitmap == null || imageEditView == null || imageModel == null) {
            return;
        }

        String newSavedPath = CTImageEditUtils.saveBitmapToInternalSDCard(updatedBitmap);
        if (TextUtils.isEmpty(newSavedPath)) {
            return;
        }

        CTImageClipModel imageClipModel = imageModel.getClip();
        if (imageClipModel == null) {
            imageClipModel = new CTImageClipModel();
        }

        // The clip model is reused when present and created otherwise. Only its scale type is
        // updated here.
        imageClipModel.setScaleType(scaleType.getScaleType());
        imageModel.setClip(imageClipModel);
        // Later loads of this page decode the saved clipped file. The cleared edit path and filter
        // mean the clipped image starts unfiltered until edited again.
        imageModel.setImagePath(newSavedPath);

        imageModel.setEditPath(null);
        imageModel.setFilter(null);

        // The clipped bitmap is drawn directly, with no decode or filter step.
        drawImageViewCover(imageEditView, updatedBitmap, imageModel);
    }

    /**
     * 完成按钮点击的回调
     */
    public void onDoneClick() {
        // Leads to the same collect-and-close flow used when the last image is deleted.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38440, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        callbackDataAndClose();
    }

    public void onBackPress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38439, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        boolean tipDialogShow = false;
        // Any single model marked modified is enough to ask for confirmation before leaving.
        if (mImages != null) {
            for (CTMultipleImagesEditImageModel model : mImages) {
                if (model.isModify()) {
                    tipDialogShow = true;
                    break;
                }
            }
        }

        if (tipDialogShow) {
            CtripUIDialogConfig config = new CtripUIDialogConfig(CtripUIDialogConfig.CtripUIDialogType.TITLE_TEXT_TWOCHOICE_HORIZONTAL);
            config.setCancelAble(true);
            config.setTitle("是否放弃当前图片编辑?");
            config.setPrimaryBtnText("确定");
            config.setMinorBtn0Text("继续编辑");

            config.setCancelAble(true);
            // Only the primary button is wired to a listener here; it closes the screen through
            // finishEditing.
            config.setPrimaryBtnClickListener(() -> finishEditing());


            try {
                //开始显示
                CtripUIDialog dialog = new CtripUIDialog(view, config);
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With no modified model, the screen closes at once with no dialog and no result
            // callback.
            finish();
        }
    }

    void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38447, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Setting isFinished makes pending background loads stop at their next cancellation check.
        view.finish();
        isFinished = true;
    }

    void onDestroy() {
        // Sets the same flag as finish() without finishing the activity, so background loads
        // started before destruction stop early.
        isFinished = true;
    }

    /**
     * 删除当前选中的图片按钮点击
     *
     * @param position
     */
    public void onDeleteBtnClick(final int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 38419, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }

        // The delete log is written before the position is validated, so an out-of-range tap is
        // still logged.
        MultipleImagesEditLogUtil.deleteLog(view.getBaseLogMap());

        // The position must index an existing entry; nothing removes it until the user confirms in
        // the dialog.
        if (mImages == null || mImages.size() <= 0 || mImages.size() <= position) {
            return;
        }

        CtripUIDialogConfig config = new CtripUIDialogConfig(CtripUIDialogConfig.CtripUIDialogType.TITLE_TEXT_TWOCHOICE_HORIZONTAL);
        config.setCancelAble(true);
        config.setTitle("要删除当前已选图片吗?");
        config.setPrimaryBtnText("删除");
        config.setMinorBtn0Text("取消");
        config.setCancelAble(true);
        config.setPrimaryBtnClickListener(new IBaseDialogInterface.IbuttonOnClickListener() {
            @Override
            public void onClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38457, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                doRemoveCurrentItem(position);
            }
        });

        try {
            //开始显示
            CtripUIDialog dialog = new CtripUIDialog(view, config);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除指定位置的图片
     *
     * @param position
     */
    private void doRemoveCurrentItem(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 38420, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // The list changes first and the adapter is told the removed index afterwards, keeping
        // positions aligned.
        if (mImages != null && mImages.size() > position) {
            mImages.remove(position);
            view.adapterNotifyItemRemoved(position);
        }

        // When no real image remains, the result is returned and the screen closes. Example:
        // [image, blank] with position 0 deleted leaves [blank]; the real count is 0, and
        // handleCallbackImages then drops the blank and fires with an empty list.
        if (null != mImages && getRelImageCount() == 0) {
            callbackDataAndClose();
        }
    }

    /**
     * 打开相册添加图片
     */
    public void onClickAddItem() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38421, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (mImages == null) {
            return;
        }

        AlbumConfig config = new AlbumConfig();
        // The picker limit is the remaining room under 30. Example: with 12 real images the picker
        // allows 18.
        config.showViewMode(AlbumConfig.ViewMode.IMG)
                .setAlbumTheme(AlbumConfig.AlbumTheme.BLUE)
                .setFinishText("下一步")
                .setMaxCount(30 - getRelImageCount());

        AlbumCore.create(config).start(view, new AlbumCallback() {
            @Override
            public void imageSelected(ArrayList<ImagePickerImageInfo> imagePickerImageInfos) {
                if (PatchProxy.proxy(new Object[]{imagePickerImageInfos}, this, changeQuickRedirect, false, 38458, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
                    return;
                }

                doAddImages(imagePickerImageInfos);
            }

            @Override
            public void imageSelectedCancel() {

            }

            @Override
            public void videoSelected(VideoInfo videoInfo) {
            }

            @Override
            public void videoSelectedCancel() {

            }

            @Override
            public void videoSelectedRecord() {
            }

            // A filtered pick is turned into a single entry: the filtered path, filter name and
            // strength come from the filtered info, and the origin path comes from the original
            // pick.
            @Override
            public void imageFilterSelected(ImagePickerImageInfo imagePickerImageInfo, ImagePickerImageInfo filterImagePickerImageInfo) {
                if (PatchProxy.proxy(new Object[]{imagePickerImageInfo, filterImagePickerImageInfo}, this, changeQuickRedirect, false, 38459, new Class[]{ImagePickerImageInfo.class, ImagePickerImageInfo.class}, Void.TYPE).isSupported) {
                    return;
                }

                ArrayList<ImagePickerImageInfo> list = new ArrayList<>();
                ImagePickerImageInfo item = new ImagePickerImageInfo();
                item.filterName = filterImagePickerImageInfo.filterName;
                item.filterStrength = filterImagePickerImageInfo.filterStrength;
                item.imagePath = filterImagePickerImageInfo.imagePath;
                item.originImagePath = imagePickerImageInfo.originImagePath;
                list.add(item);
                doAddImages(list);
            }
        });
    }

    /**
     * 遍历所有的添加照片开始创建Bitmap并且把图片加入列表中
     *
     * @param imagePickerImageInfos
     */
    private void doAddImages(ArrayList<ImagePickerImageInfo> imagePickerImageInfos) {
        if (PatchProxy.proxy(new Object[]{imagePickerImageInfos}, this, changeQuickRedirect, false, 38422, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }

        if (imagePickerImageInfos == null || imagePickerImageInfos.size() == 0) {
            return;
        }

        // The loop continues to the end, so the last model whose applied filter name equals its
        // filter name supplies the defaults.
        CTMultipleImagesEditImageModel defaultFilterImageModel = null;

        //获取最后一张已应用滤镜的图片
        for (CTMultipleImagesEditImageModel imageModel : mImages) {
            if (imageModel.getFilter() != null
                    && !TextUtils.isEmpty(imageModel.getFilter().getAppliedName())
                    && imageModel.getFilter().getAppliedName().equals(imageModel.getFilter().getFilterName())) {
                defaultFilterImageModel = imageModel;
            }
        }


        ArrayList<CTMultipleImagesEditImageModel> tempArray = new ArrayList<>();
        for (ImagePickerImageInfo info : imagePickerImageInfos) {
            CTMultipleImagesEditImageModel imageModel = new CTMultipleImagesEditImageModel();
            imageModel.setImagePath(info.imagePath);

            // Every new model gets a filter model, which stays empty when no default exists.
            CTImageFilterModel filterModel = new CTImageFilterModel();
            if (defaultFilterImageModel != null && defaultFilterImageModel.getFilter() != null) {
                CTImageFilterModel filterModelOld = defaultFilterImageModel.getFilter();
                filterModel.setAppliedName(filterModelOld.getAppliedName());
                filterModel.setFilterName(filterModelOld.getFilterName());
                filterModel.setStrength(filterModelOld.getStrength());
            }
            imageModel.setFilter(filterModel);

            //最多30张图片
            if (getRelImageCount() + tempArray.size() < 30) {
                tempArray.add(imageModel);
            }
        }

        // New models go in before the placeholder, keeping it at the end. The adapter is notified
        // with the insertion index and count.
        if (hasBlank()) {
            int blankInsertIndex = mImages.size() - 1;
            mImages.addAll(blankInsertIndex, tempArray);

            view.adapterNotifyItemRangeInserted(blankInsertIndex, tempArray.size());
        }

        // Once 30 real images are present, the placeholder is removed so no add slot remains.
        if (hasBlank() && getRelImageCount() >= 30) {
            int blankPosition = mImages.size() - 1;
            mImages.remove(blankPosition);
            view.adapterNotifyItemRemoved(blankPosition);
        }
    }

    /**
     * 获取真实的图片的数目
     *
     * @return
     */
    private int getRelImageCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38423, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }

        //最后一项可能是添加按钮的占位
        int positionAdd = 0;
        // Example: five entries whose last is the placeholder give a count of four.
        if (hasBlank()) {
            positionAdd = 1;
        }

        return mImages.size() - positionAdd;
    }

    /**
     * 检查当前是否是有空数据加号
     *
     * @return
     */
    private boolean hasBlank() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38424, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        boolean hasBlank = false;

        // An empty list has no placeholder. Otherwise only the final entry's attribute is
        // consulted.
        if (mImages.size() > 0) {
            hasBlank = mImages.get(mImages.size() - 1).innerGetImageAttribute().isBlank();
        }

        return hasBlank;
    }

    /**
     * 获取图片的元数据
     */
    public void fetchImagesExif() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38446, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Paths of models lacking a coordinate become map keys, so models sharing one path cause a
        // single lookup.
        final Map<String, Coordinate> map = new HashMap<>();
        for (CTMultipleImagesEditImageModel model : mImages) {
            if (model.getCoordinate() == null) {
                map.put(model.getImagePath(), null);
            }
        }

        if (map.size() == 0) {
            return;
        }

        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38471, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                // Location reads happen on a worker thread. Paths with no readable location keep
                // their null value.
                for (String p : map.keySet()) {
                    Coordinate coordinate = ImageEditPicExifUtil.getPhotoLocation(p);
                    if (coordinate != null) {
                        map.put(p, coordinate);
                    }
                }

                // Results are applied on the UI thread to every current model whose path has a
                // found coordinate, including models added after the lookup began.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38472, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }

                        for (CTMultipleImagesEditImageModel model : mImages) {
                            Coordinate coordinate = map.get(model.getImagePath());
                            if (coordinate != null) {
                                model.setCoordinate(coordinate);
                            }
                        }
                    }
                });
            }
        });
    }
}
