/*
 * Coordinates the template feature of the multi-image editor activity: it checks the template
 * config and turns it into shared metadata, downloads the resources of any preselected template,
 * applies that template, and can open the template picker dialog by itself. isDataLegal must run
 * first: until it has stored mTemplateMetaData, doInitRenderTemplate and showDialog do nothing and
 * getCurrentCoverImageUrl returns null. After a successful download, the preselected template is
 * applied through onItemSelected unless an initial template id was given. onResourcesReady then
 * offers to convert a live photo before it opens the dialog. The dialog reports back through the
 * TemplateDialogListener methods, which toggle the activity's top menu and push the chosen
 * template and its cover to the activity.
 */
package ctrip.base.ui.imageeditor.multipleedit.manager;

import android.app.Dialog;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.ui.imageeditor.language.CTImageEditorLanguageData;
import ctrip.base.ui.imageeditor.language.CTImageEditorLanguageManager;
import ctrip.base.ui.imageeditor.multipleedit.CTMultipleImagesEditActivity;
import ctrip.base.ui.imageeditor.multipleedit.config.CTImageTemplateConfig;
import ctrip.base.ui.imageeditor.multipleedit.editview.CTMulImageEditView;
import ctrip.base.ui.imageeditor.multipleedit.model.CTImageFilterModel;
import ctrip.base.ui.imageeditor.multipleedit.model.CTMultipleImagesEditImageModel;
import ctrip.base.ui.imageeditor.multipleedit.model.CTTemplateSelectedModel;
import ctrip.base.ui.imageeditor.multipleedit.resources.download.ResourcesDownLoadManager;
import ctrip.base.ui.imageeditor.multipleedit.stickerv2.model.StickerItemEditedModel;
import ctrip.base.ui.imageeditor.multipleedit.stickerv2.model.StickerItemModel;
import ctrip.base.ui.imageeditor.multipleedit.stickerv2.model.StickerItemPropertyModel;
import ctrip.base.ui.imageeditor.multipleedit.template.CTTemplateDataHandle;
import ctrip.base.ui.imageeditor.multipleedit.template.CTTemplateDialog;
import ctrip.base.ui.imageeditor.multipleedit.template.CTTemplateResources;
import ctrip.base.ui.imageeditor.multipleedit.template.CTTemplateWrapModel;
import ctrip.base.ui.imageeditor.multipleedit.template.model.CTTemplateModel;
import ctrip.base.ui.imageeditor.multipleedit.utils.MultipleImagesEditLogUtil;
import ctrip.base.ui.imageeditor.styleimpl.dialogbox.CDialogBox;
import ctrip.base.ui.imageeditor.styleimpl.dialogbox.DialogBoxConfig;
import ctrip.base.ui.imageeditor.styleimpl.dialogbox.OnDialogBoxClickCallback;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CTMultipleImagesEditTemplateManager implements CTTemplateDialog.TemplateDialogListener {
    /**
     * Most methods here start with a PatchProxy.proxy call; when a redirect is set and the call
     * reports isSupported, the method returns the proxy's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Copied from the config's isExpand in isDataLegal. When true, onResourcesReady opens the
     * template dialog by itself, and a live photo triggers the conversion prompt first.
     */
    private boolean mIsExpand;
    /**
     * Built by isDataLegal, and left null when that call rejects the config; it backs dialog
     * creation, cover lookups and the initial selection.
     */
    private CTTemplateDataHandle.TemplateMetaData mTemplateMetaData;
    private final CTMultipleImagesEditActivity mView;
    /**
     * Only the latest dialog is kept; showDialog dismisses and unhooks it before it creates a
     * replacement.
     */
    private CTTemplateDialog mDialog;
    /**
     * Set only when a non-empty initial template id is passed to isDataLegal; doInitRenderTemplate
     * then skips its own onItemSelected call.
     */
    private String mInitOnlySelectTemplateId;

    public CTMultipleImagesEditTemplateManager(CTMultipleImagesEditActivity mAct) {
        this.mView = mAct;
    }

    /**
     * 原始图为LivePhoto，点击自动打开模板tab，则需提示用户转换为静态图
     */
    private void filterLivePhoto(final Runnable nextTask) {
        // Offers the live-photo prompt only when auto-expand is on and the current image is a live
        // photo; otherwise nextTask runs at once. Confirming converts the image to a still and
        // then runs nextTask, while cancelling runs nothing, so the template tab stays closed.
        if (PatchProxy.proxy(new Object[]{nextTask}, this, changeQuickRedirect, false, 32859, new Class[]{Runnable.class}).isSupported) {
            return;
        }
        CTMultipleImagesEditImageModel model = mView.getCurrentImageModel();
        if (model != null && model.isLivePhoto() && needExpandTemplatesTab()) {
            showLivePhotoEditDialog(new OnDialogBoxClickCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClickPositiveBtn() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32868, new Class[0]).isSupported) {
                        return;
                    }
                    setLivePhotoStatic();
                    nextTask.run();
                }

                @Override
                public void onClickNegativeBtn() {
                }
            });
        } else {
            nextTask.run();
        }
    }

    /**
     * 渲染完毕，打开模板tab
     */
    private void onResourcesReady() {
        // Reached after a successful download, or at once when no template is preselected. The
        // task checks the expand flag and the current model again because it may run only after
        // the user answers the live-photo prompt.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32849, new Class[0]).isSupported) {
            return;
        }
        filterLivePhoto(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32867, new Class[0]).isSupported) {
                    return;
                }
                if (needExpandTemplatesTab() && mView.getCurrentImageModel() != null) {
                    showDialog(mView.getCurrentImageModel().getTemplate());
                }
            }
        });
    }

    /**
     * Turns a template's stickers into the property models the editor holds. Position percentages,
     * scale and angle are copied, the whole sticker is serialized with fastjson as metadata, and
     * each model is flagged as coming from a template. A null template, or a template with no
     * sticker list, yields an empty list rather than null.
     */
    private static ArrayList<StickerItemPropertyModel> getStickersPropertyByTemplateModel(CTTemplateModel ctTemplateModel) {
        ArrayList<StickerItemPropertyModel> stickerItemPropertyModelList;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctTemplateModel}, null, changeQuickRedirect, true, 32858, new Class[]{CTTemplateModel.class});
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        if (ctTemplateModel == null) {
            return new ArrayList<>();
        }
        stickerItemPropertyModelList = new ArrayList<>();
        List<StickerItemEditedModel> templateStickers = ctTemplateModel.getStickers();
        if (templateStickers != null) {
            for (StickerItemEditedModel templateSticker : templateStickers) {
                StickerItemPropertyModel stickerItemPropertyModel = new StickerItemPropertyModel();
                stickerItemPropertyModel.setStickerItemModel(templateSticker);
                stickerItemPropertyModel.setMetaData(JSON.toJSONString(templateSticker));
                stickerItemPropertyModel.setPercentX(templateSticker.getPercentX());
                stickerItemPropertyModel.setPercentY(templateSticker.getPercentY());
                stickerItemPropertyModel.setScale(templateSticker.getScale());
                stickerItemPropertyModel.setAngle(templateSticker.getAngle());
                stickerItemPropertyModel.setInnerIsFromTemplate(true);
                stickerItemPropertyModelList.add(stickerItemPropertyModel);
            }
        }
        return stickerItemPropertyModelList;
    }

    /**
     * 与滤镜是否重复
     */
    private boolean hasSameFilter(CTImageFilterModel templateFilterModel, CTImageFilterModel currentEditedFilterModel) {
        // Returns true only when the first argument is a real filter whose name equals the
        // second's. A null or empty first filter gives false, and any exception, such as a null
        // name or a null second model, is swallowed and also gives false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{templateFilterModel, currentEditedFilterModel}, this, changeQuickRedirect, false, 32855, new Class[]{CTImageFilterModel.class, CTImageFilterModel.class});
        if (result.isSupported) {
            return (boolean) result.result;
        }
        if (templateFilterModel == null || templateFilterModel.emptyFilterState()) {
            return false;
        }
        try {
            String templateFilterName = templateFilterModel.getFilterName();
            String currentFilterName = currentEditedFilterModel.getFilterName();
            return templateFilterName.equals(currentFilterName);
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 与贴纸是否重复
     */
    private boolean hasSameSticker(List<StickerItemEditedModel> templateStickers, ArrayList<StickerItemPropertyModel> currentEditedStickers) {
        // Checks every pair of template sticker and current sticker and returns true at the first
        // identifier match; template stickers without an identifier are skipped. A null or empty
        // template list gives false, and any exception during the scan, for instance from a null
        // current list, also ends in false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{templateStickers, currentEditedStickers}, this, changeQuickRedirect, false, 32856, new Class[]{List.class, ArrayList.class});
        if (result.isSupported) {
            return (boolean) result.result;
        }
        if (templateStickers == null || templateStickers.size() == 0) {
            return false;
        }
        try {
            for (StickerItemModel templateSticker : templateStickers) {
                for (StickerItemPropertyModel currentEditedSticker : currentEditedStickers) {
                    if (templateSticker.getIdentifier() != null) {
                        if (templateSticker.getIdentifier().equals(currentEditedSticker.getStickerItemModel().getIdentifier())) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Writes a template into an image model. A null wrapper clears the stickers, filter, clip and
     * template selection. A non-null one copies the template's stickers, filter and clip, and
     * records only the template's identifier as the selection. A null image model is ignored.
     */
    public static void setImageTemplateData(CTMultipleImagesEditImageModel model, CTTemplateWrapModel ctTemplateWrapModel) {
        if (PatchProxy.proxy(new Object[]{model, ctTemplateWrapModel}, null, changeQuickRedirect, true, 32857, new Class[]{CTMultipleImagesEditImageModel.class, CTTemplateWrapModel.class}).isSupported) {
            return;
        }
        if (model == null) {
            return;
        }
        if (ctTemplateWrapModel == null) {
            model.setStickers(null);
            model.setFilter(null);
            model.setClip(null);
            model.setTemplate(null);
        } else {
            CTTemplateModel ctTemplateModel = ctTemplateWrapModel.getCtTemplateModel();
            model.setStickers(getStickersPropertyByTemplateModel(ctTemplateModel));
            model.setFilter(ctTemplateModel.getFilter());
            model.setClip(ctTemplateModel.getClip());
            CTTemplateSelectedModel templateSelectedModel = new CTTemplateSelectedModel();
            templateSelectedModel.setIdentifier(ctTemplateModel.getIdentifier());
            model.setTemplate(templateSelectedModel);
        }
    }

    /**
     * Turns the current image into a still: it clears the live-photo flag and video path, marks
     * the model as modified and hides the live-photo mark. Nothing changes unless both the model
     * and its edit view exist.
     */
    private void setLivePhotoStatic() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32861, new Class[0]).isSupported) {
            return;
        }
        CTMultipleImagesEditImageModel model = mView.getCurrentImageModel();
        CTMulImageEditView view = mView.getCurrentImageEditView();
        if (view != null && model != null) {
            model.setLivePhoto(false);
            model.setLivePhotoVideoPath(null);
            model.setModify(true);
            view.setShowLivePhotoMark(false);
        }
    }

    /**
     * Shows a two-button box on the activity with localized tip, cancel and confirm texts; the
     * given callback decides what each button does.
     */
    private void showLivePhotoEditDialog(OnDialogBoxClickCallback onDialogBoxClickCallback) {
        if (PatchProxy.proxy(new Object[]{onDialogBoxClickCallback}, this, changeQuickRedirect, false, 32860, new Class[]{OnDialogBoxClickCallback.class}).isSupported) {
            return;
        }
        CDialogBox msgBox = new CDialogBox();
        DialogBoxConfig dialogConfig = new DialogBoxConfig();
        dialogConfig.title = CTImageEditorLanguageManager.getLanguageText(CTImageEditorLanguageData.getLivePicEditTipsData());
        dialogConfig.btnNegativeText = CTImageEditorLanguageManager.getLanguageText(CTImageEditorLanguageData.getCancelTextData());
        dialogConfig.btnPositiveText = CTImageEditorLanguageManager.getLanguageText(CTImageEditorLanguageData.getConfirmTextData());
        dialogConfig.callback = onDialogBoxClickCallback;
        msgBox.show(mView, dialogConfig);
    }

    /**
     * 更新模板tab封面
     */
    public void diffTemplateAndProduct(CTMultipleImagesEditImageModel currentImageModel, int templateDefaultIdentifier) {
        // Keeps the template selection only while the user's edits still share the template's
        // filter or one of its stickers; otherwise it clears the selection. Every path past the
        // two null checks below updates the tab cover in finally.
        if (PatchProxy.proxy(new Object[]{currentImageModel, new Integer(templateDefaultIdentifier)}, this, changeQuickRedirect, false, 32854, new Class[]{CTMultipleImagesEditImageModel.class, Integer.TYPE}).isSupported) {
            return;
        }
        if (currentImageModel == null) {
            return;
        }
        if (currentImageModel.getTemplate() == null) {
            return;
        }
        String coverImageUrl = null;
        try {
            String currentImageIdentifier = currentImageModel.getTemplate().getIdentifier();
            // 模板数据
            CTTemplateWrapModel ctTemplateWrapModel = CTTemplateDataHandle.getTemplateSelectedData(mTemplateMetaData, currentImageIdentifier).selectedModel;

            coverImageUrl = ctTemplateWrapModel.getCtTemplateModel().getCoverImageUrl();

            List<StickerItemEditedModel> templateStickers = ctTemplateWrapModel.getCtTemplateModel().getStickers();
            CTImageFilterModel templateFilterModel = ctTemplateWrapModel.getCtTemplateModel().getFilter();

            // 用户编辑产物
            CTMulImageEditView imageEditView = mView.getImageEditViewByPosition(templateDefaultIdentifier);
            // If there is no edit view at that position, the sticker list is null, and
            // hasSameSticker then reports no match through its exception path.
            ArrayList<StickerItemPropertyModel> currentEditedStickers = imageEditView != null ? imageEditView.getStickersV2PropertyData() : null;
            CTImageFilterModel currentEditedFilterModel = currentImageModel.getFilter();
            // A match on the filter or on any single sticker is enough to keep the template. This
            // return still runs the finally block, so the cover URL read above is shown.
            if (hasSameFilter(currentEditedFilterModel, templateFilterModel) || hasSameSticker(templateStickers, currentEditedStickers)) {
                return;
            }
            // 编辑产物与模板不再一致，清除模板选中态及封面
            currentImageModel.setTemplate(null);
            coverImageUrl = null;
        } catch (Exception e) {
        } finally {
            // Runs on every exit from the try, including exceptions: a failure before the cover
            // URL was read shows no cover, and a failure after it shows that URL.
            mView.updateTemplateTabCover(coverImageUrl);
        }
    }

    /**
     * 根据合成结果，决定是否显示模板选中态
     */
    public void doInitRenderTemplate() {
        // Does nothing until isDataLegal has built the metadata. With no preselected template it
        // goes straight to onResourcesReady; otherwise it shows the loading view and downloads
        // that template's resources first.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32848, new Class[0]).isSupported) {
            return;
        }
        if (mTemplateMetaData == null) {
            return;
        }
        final CTTemplateWrapModel initSelectTemplate = mTemplateMetaData.getSelectedModel();
        if (initSelectTemplate == null) {
            onResourcesReady();
            return;
        }
        // Start time used on success to keep the loading view up for a minimum duration.
        final long initTime = System.currentTimeMillis();
        //加载提示
        mView.showLoading("合成中");
        // 下载模板资源
        ResourcesDownLoadManager.downLoad(CTTemplateResources.getResourceSetByTemplateWrapModel(initSelectTemplate), new ResourcesDownLoadManager.OnResourcesDownLoadListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDownLoadFail() {
                // On failure, the loading view is dismissed on the UI thread and nothing else
                // happens, so the template is not applied and the dialog does not open by itself.
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32864, new Class[0]).isSupported) {
                    return;
                }
                ThreadUtils.runOnUiThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32866, new Class[0]).isSupported) {
                            return;
                        }
                        mView.dismissLoading();
                    }
                });
            }

            @Override
            public void onDownLoadSuccess(Map<String, String> resourceSet) {
                if (PatchProxy.proxy(new Object[]{resourceSet}, this, changeQuickRedirect, false, 32863, new Class[]{Map.class}).isSupported) {
                    return;
                }
                long totalCostTime = System.currentTimeMillis() - initTime;
                // 保证loading至少显示200ms
                int delayTime = totalCostTime < 200 ? (int) (200 - totalCostTime) : 0;
                ThreadUtils.runOnUiThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32865, new Class[0]).isSupported) {
                            return;
                        }
                        // A non-empty id from isDataLegal was already written into the config as
                        // its selection, so applying the template again is skipped;
                        // onResourcesReady follows in both cases.
                        if (!TextUtils.isEmpty(mInitOnlySelectTemplateId)) {
                            // 已有初始模板选中态，不再选中
                        } else {
                            onItemSelected(initSelectTemplate, true);
                        }
                        mView.dismissLoading();
                        onResourcesReady();
                    }
                }, delayTime);
            }
        });
    }

    /**
     * 获取模板tab封面
     */
    public String getCurrentCoverImageUrl() {
        // Finds the current image's template identifier in the metadata and returns that
        // template's cover URL. Any exception along the chain, such as from a missing model or
        // template, is caught and gives null.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32862, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            String currentImageIdentifier = mView.getCurrentImageModel().getTemplate().getIdentifier();
            CTTemplateWrapModel ctTemplateWrapModel = CTTemplateDataHandle.getTemplateSelectedData(mTemplateMetaData, currentImageIdentifier).selectedModel;
            return ctTemplateWrapModel.getCtTemplateModel().getCoverImageUrl();
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 模板相关数据是否合法
     *
     * @param initOnlySelectTemplateId 进入编辑页既有模板选中态
     */
    public boolean isDataLegal(CTImageTemplateConfig templateDataConfig, String initOnlySelectTemplateId) {
        // Must run before the other public methods. The expand flag and initial id are taken only
        // from a non-null config, and a non-empty id overrides the config's selected identifier so
        // the metadata starts on it. The result is true only when CTTemplateDataHandle produces
        // metadata.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{templateDataConfig, initOnlySelectTemplateId}, this, changeQuickRedirect, false, 32847, new Class[]{CTImageTemplateConfig.class, String.class});
        if (result.isSupported) {
            return (boolean) result.result;
        }
        if (templateDataConfig != null) {
            mIsExpand = templateDataConfig.isExpand();
            if (!TextUtils.isEmpty(initOnlySelectTemplateId)) {
                templateDataConfig.setSelectedIdentifier(initOnlySelectTemplateId);
                mInitOnlySelectTemplateId = initOnlySelectTemplateId;
            }
        }
        // 模板数据合法性
        mTemplateMetaData = CTTemplateDataHandle.createTemplateMetaData(templateDataConfig);
        return mTemplateMetaData != null;
    }

    /**
     * Restores the top menu that onDialogShow hid.
     */
    @Override
    public void onDialogDismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32851, new Class[0]).isSupported) {
            return;
        }
        mView.setTopMenuViewVisibility(true);
    }

    /**
     * Hides the activity's top menu while the template dialog is visible.
     */
    @Override
    public void onDialogShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32852, new Class[0]).isSupported) {
            return;
        }
        mView.setTopMenuViewVisibility(false);
    }

    /**
     * Called by the dialog, and by doInitRenderTemplate with fromUser true. Both branches pass the
     * selection to the activity. A real template also sets the tab cover and logs the template's
     * id and name, while a null wrapper or null template model clears the cover and logs the clear
     * action.
     */
    @Override
    public void onItemSelected(CTTemplateWrapModel selectedWrapModel, boolean fromUser) {
        if (PatchProxy.proxy(new Object[]{selectedWrapModel, new Byte(fromUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 32853, new Class[]{CTTemplateWrapModel.class, Boolean.TYPE}).isSupported) {
            return;
        }
        String coverImageUrl;
        if (selectedWrapModel != null && selectedWrapModel.getCtTemplateModel() != null) {
            // 更新视图
            mView.updateImageEditViewWhenTemplateChanged(selectedWrapModel, fromUser);
            CTTemplateModel ctTemplateModel = selectedWrapModel.getCtTemplateModel();
            // 更新封面
            coverImageUrl = ctTemplateModel.getCoverImageUrl();
            // [埋点] 模板item选中
            MultipleImagesEditLogUtil.tempItemSelectedLog(mView.getBaseLogMap(), ctTemplateModel.getIdentifier(), ctTemplateModel.getName());
        } else {
            // 未选择模板
            mView.updateImageEditViewWhenTemplateChanged(selectedWrapModel, fromUser);
            coverImageUrl = null;
            // [埋点] 点击无模板tab
            MultipleImagesEditLogUtil.tempClickClearLog(mView.getBaseLogMap());
        }
        mView.updateTemplateTabCover(coverImageUrl);
    }

    /**
     * Opens the template picker on the given selection; its identifier, or null, refreshes the
     * metadata's current selection before the dialog is built. Does nothing before isDataLegal
     * succeeds, or once the activity is finishing or destroyed.
     */
    public void showDialog(CTTemplateSelectedModel mTemplateSelectedModel) {
        if (PatchProxy.proxy(new Object[]{mTemplateSelectedModel}, this, changeQuickRedirect, false, 32850, new Class[]{CTTemplateSelectedModel.class}).isSupported) {
            return;
        }
        if (mTemplateMetaData == null) {
            return;
        }
        if (mView.isFinishing() || mView.isDestroyed()) {
            return;
        }
        // Keeps one picker at a time: a visible one is closed and detached from this listener
        // before it is replaced.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog.setDialogListener(null);
        }
        String selectedFilterId = mTemplateSelectedModel != null ? mTemplateSelectedModel.getIdentifier() : null;
        mTemplateMetaData.refreshCurrentSelectedData(selectedFilterId);
        mDialog = CTTemplateDialog.create(mView, mTemplateMetaData);
        // Registers this manager so that show, dismiss and item selection reach the listener
        // callbacks in this class.
        mDialog.setDialogListener(this);
        mDialog.show();
    }

    /**
     * Reads the mIsExpand value set in isDataLegal.
     */
    private boolean needExpandTemplatesTab() {
        return mIsExpand;
    }
}
