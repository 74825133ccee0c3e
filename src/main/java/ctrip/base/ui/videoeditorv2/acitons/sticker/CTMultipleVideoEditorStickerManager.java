/*
 * Connects the video editor's sticker picker dialog to the sticker range widget that lives in the
 * actions container. The constructor loads the sticker catalog through StickerDataManager and
 * creates the range widget, seeding it with saved sticker properties when they are given.
 * showDialog builds the menu dialog lazily, and only when the catalog loaded. Picking a sticker
 * closes the dialog, pops the sticker panel and adds a JSON-made copy of the sticker to the
 * widget. The dialog's show and dismiss callbacks hide and restore the activity's top menu, and
 * getResultData reads the final sticker properties back from the player's edit view.
 */
package ctrip.base.ui.videoeditorv2.acitons.sticker;

import android.app.Dialog;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.business.pic.edit.stickerv2.StickerDataManager;
import ctrip.base.ui.imageeditor.multipleedit.stickerv2.menu.CTImageEditStickerMenuDialog;
import ctrip.base.ui.imageeditor.multipleedit.stickerv2.menu.StickerListAdapter;
import ctrip.business.pic.edit.stickerv2.model.StickerItemModel;
import ctrip.business.pic.edit.stickerv2.model.StickerItemPropertyModel;
import ctrip.business.pic.edit.stickerv2.model.StickerModel;
import ctrip.base.ui.videoeditorv2.CTMultipleVideoEditorActivity;
import ctrip.base.ui.videoeditorv2.acitons.CTMultipleVideoEditorDynamicActionsContainer;
import ctrip.base.ui.videoeditorv2.model.CTMultipleVideoEditorTabModel;
import ctrip.base.ui.videoeditorv2.player.EditorPlayerController;
import ctrip.base.ui.videoeditorv2.util.MultipleVideoEditorLogUtil;

import java.util.ArrayList;
import java.util.Map;

public class CTMultipleVideoEditorStickerManager implements StickerListAdapter.OnItemClickListener, CTImageEditStickerMenuDialog.OnDialogShowListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CTMultipleVideoEditorActivity mActivity;
    private CTMultipleVideoEditorDynamicActionsContainer mActionsContainer;
    private CTMultipleVideoEditorStickerRangeWidget mStickerRangeWidget;
    /**
     * Created on the first successful showDialog and reused on later calls, so the dialog is built
     * once per manager.
     */
    private CTImageEditStickerMenuDialog mDialog;
    private EditorPlayerController mPlayerController;
    /**
     * Stays null when no catalog was found for the channel; showDialog and isStickerDataAvailable
     * both depend on that.
     */
    private StickerModel mStickerModel;

    public CTMultipleVideoEditorStickerManager(CTMultipleVideoEditorActivity activity,
            CTMultipleVideoEditorDynamicActionsContainer actionsContainer,
            ArrayList<StickerItemPropertyModel> stickerItemPropertyModels, String stickerChannel) {
        this.mActivity = activity;
        this.mPlayerController = activity.getPlayerController();
        this.mActionsContainer = actionsContainer;
        // The result may be null, which leaves the picker dialog unavailable for this manager.
        this.mStickerModel = StickerDataManager.getStickerModelFromMCD(false, stickerChannel, StickerDataManager.CHANNEL_VIDEO_EDIT);
        this.mStickerRangeWidget = mActionsContainer.createStickerRangeWidget(CTMultipleVideoEditorTabModel.STICKER);
        // The widget starts with zero height.
        this.mStickerRangeWidget.setLayoutParamsHeight(0);
        this.mStickerRangeWidget.setDataEventTransfer(mActivity);
        // A null list means there are no earlier stickers, so the widget starts empty.
        if (stickerItemPropertyModels != null) {
            this.mStickerRangeWidget.initAndAllStickersViews(stickerItemPropertyModels);
        }
    }

    private void dismissDialog() {
        // Whenever PatchProxy reports isSupported, the method returns at once and its body is
        // skipped; the same early return guards every method below.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35334, new Class[0]).isSupported) {
            return;
        }
        // This does nothing before showDialog has created the dialog or once it is already hidden.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void OnItemStickerClick(StickerItemModel stickerItemModel, Map logMap) {
        if (PatchProxy.proxy(new Object[]{stickerItemModel, logMap}, this, changeQuickRedirect, false, 35335, new Class[]{StickerItemModel.class, Map.class}).isSupported) {
            return;
        }
        // 贴纸弹窗
        dismissDialog();
        // 直接弹出贴纸操作面板
        mActionsContainer.startViewPopAnimal(CTMultipleVideoEditorTabModel.STICKER, true);
        // 通过json转换复制一份贴纸对象
        StickerItemModel stickerItemModelClone = null;
        // A JSON round trip gives the widget its own instance, so changes to the placed sticker do
        // not touch the catalog item. Picking the same sticker twice adds two independent items.
        // If parsing throws, the clone stays null and nothing is added, but the dialog has already
        // closed and the panel has already opened.
        try {
            stickerItemModelClone = JSON.parseObject(JSON.toJSONString(stickerItemModel), StickerItemModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (stickerItemModelClone != null) {
            // 埋点
            MultipleVideoEditorLogUtil.videoStickerStyleClickLog(mActivity.getBaseLogMap(), stickerItemModelClone.getCn_name());
            mStickerRangeWidget.addStickerItem(stickerItemModelClone, null);
        }
    }

    @Override
    public void onDialogShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35338, new Class[0]).isSupported) {
            return;
        }
        mActivity.setTopMenuViewShow(false);
    }

    @Override
    public void onDialogDismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35339, new Class[0]).isSupported) {
            return;
        }
        // The top menu comes back only while the range widget is not showing, so it stays hidden
        // while stickers are being edited.
        if (mStickerRangeWidget != null && !mStickerRangeWidget.isShowing()) {
            mActivity.setTopMenuViewShow(true);
        }
    }

    @Override
    public Map getBaseLog() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35337, new Class[0]);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        return mActivity.getBaseLogMap();
    }

    @Override
    public boolean isDialogShowing() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35336, new Class[0]);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return mDialog != null && mDialog.isShowing();
    }

    public ArrayList<StickerItemPropertyModel> getResultData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35340, new Class[0]);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        // The result comes from the player's edit view, not from the range widget.
        return mPlayerController.getVideoEditView().getStickersV2PropertyData();
    }

    public void showDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35333, new Class[0]).isSupported) {
            return;
        }
        // When the catalog is missing, the call is a no-op and no dialog appears.
        if (mStickerModel != null) {
            if (mDialog == null) {
                mDialog = CTImageEditStickerMenuDialog.create(mActivity, mStickerModel, this, this);
            }
            mDialog.show();
        }
    }

    /**
     * Lets callers check whether showDialog will do anything before offering the sticker entry.
     */
    public boolean isStickerDataAvailable() {
        return mStickerModel != null;
    }
}
