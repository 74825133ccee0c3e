/*
 * Builds and runs the music control of the multi-video editor. create reads the list from
 * MusicSelectDataManager.getMusicsFromMCD and returns null when it is null or empty. Otherwise it
 * shows the widget and constructs the manager. The constructor links the widget to the player
 * controller, registers itself as the widget's click listener and restores any track named in the
 * passed-in music data. If the config has tip text, it schedules a tip popup. Clicking the widget
 * opens a MusicSelectDialog, and getMusicCallbackData reads the widget's final state back into a
 * new data model.
 */
package ctrip.base.ui.videoeditorv2.acitons.music;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.ui.videoeditorv2.CTMultipleVideoEditorActivity;
import ctrip.base.ui.videoeditorv2.callback.CTMultipleVideoEditorMusicDataModel;
import ctrip.base.ui.videoeditorv2.configs.CTMultipleVideoEditorMusicConfig;
import ctrip.base.ui.videoeditorv2.filedownload.CTVideoEditorFileDownLoadConst;
import ctrip.base.ui.videoeditorv2.filedownload.CTVideoEditorFileDownLoadUtil;
import ctrip.base.ui.videoeditorv2.guide.MusicTipsView;
import ctrip.base.ui.videoeditorv2.player.EditorPlayerController;
import ctrip.base.ui.videoeditorv2.util.MultipleVideoEditorLogUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MusicSelectManager implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CTMultipleVideoEditorActivity mMultipleVideoEditorActivity;
    private MusicPlayerWidget mMusicPlayerWidget;
    private MusicSelectDialog mMusicSelectDialog;
    private EditorPlayerController mPlayerController;
    /**
     * Incoming music settings; they are read only once, by findLastSelectedMusicByParam, to
     * restore an earlier choice.
     */
    private CTMultipleVideoEditorMusicDataModel mMusicParamData;
    /**
     * Never empty here, because create only constructs the manager for a non-empty list; the
     * dialog receives this same list.
     */
    private List<MusicItemModel> mMusicListFormMCD;
    private CTMultipleVideoEditorMusicConfig mMusicConfig;
    private MusicSelectTipsPopupWindow mTipsPopupWindow;

    MusicSelectManager(CTMultipleVideoEditorActivity activity,
                       CTMultipleVideoEditorMusicDataModel musicDataModel, EditorPlayerController playerController,
                       MusicPlayerWidget widget, List<MusicItemModel> list, CTMultipleVideoEditorMusicConfig musicConfig) {
        mMusicPlayerWidget = widget;
        mPlayerController = playerController;
        // The widget is bound to the same player controller that the dialog later gets, so both
        // drive one playback.
        mMusicPlayerWidget.bindVideoPlayerController(playerController);
        mMultipleVideoEditorActivity = activity;
        mMusicListFormMCD = list;
        mMusicParamData = musicDataModel;
        mMusicPlayerWidget.setOnClickListener(this);
        mMusicConfig = musicConfig;

        // Restoring runs before the tip is scheduled, and showTipsPopupWindow returns early when
        // the widget already holds a music, so a restored track suppresses the tip.
        findLastSelectedMusicByParam();
        if (mMusicConfig != null && !TextUtils.isEmpty(mMusicConfig.getTipToast())) {
            // The 300 ms delay gives the widget time to be laid out; if its height is still 0 by
            // then, showTipsPopupWindow shows nothing and nothing retries.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35269, new Class[0]).isSupported) {
                        return;
                    }
                    showTipsPopupWindow();
                }
            }, 300);
        }


    }

    public static MusicSelectManager create(CTMultipleVideoEditorActivity activity,
                                            CTMultipleVideoEditorMusicDataModel musicDataModel, EditorPlayerController playerController,
                                            MusicPlayerWidget widget, CTMultipleVideoEditorMusicConfig musicConfig) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, musicDataModel, playerController,
                widget, musicConfig}, null, changeQuickRedirect, true, 35261, new Class[]{CTMultipleVideoEditorActivity.class, CTMultipleVideoEditorMusicDataModel.class, EditorPlayerController.class,
                MusicPlayerWidget.class, CTMultipleVideoEditorMusicConfig.class});
        if (result.isSupported) {
            return (MusicSelectManager) result.result;
        }
        List<MusicItemModel> list = MusicSelectDataManager.getMusicsFromMCD();
        // The widget is hidden first, so a null or empty list leaves it GONE and the caller gets
        // null, which it must handle.
        widget.setVisibility(View.GONE);
        if (list != null && list.size() > 0) {
            widget.setVisibility(View.VISIBLE);
            return new MusicSelectManager(activity, musicDataModel, playerController,
                    widget, list, musicConfig);
        }
        return null;
    }

    private void dismissTipsPopupWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35267, new Class[0]).isSupported) {
            return;
        }
        if (mTipsPopupWindow != null && mTipsPopupWindow.isShowing()) {
            mTipsPopupWindow.dismiss();
        }
    }

    private void findLastSelectedMusicByParam() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35264, new Class[0]).isSupported) {
            return;
        }
        // Nothing is restored without a list, without incoming data, or with an empty id.
        if (mMusicListFormMCD == null || mMusicParamData == null || TextUtils.isEmpty(mMusicParamData.getId())) {
            return;
        }
        for (MusicItemModel itemModel : mMusicListFormMCD) {
            if (mMusicParamData.getId().equals(itemModel.getId())) {
                // The track's local file path is resolved from its url; if that path is empty the
                // item is not applied, yet the loop still stops at this first id match.
                String tmpPath = CTVideoEditorFileDownLoadUtil.getCompleteFilePath(CTVideoEditorFileDownLoadConst.MUSIC_DOWNLOAD_DIR_PATH, itemModel.getUrl());
                if (!TextUtils.isEmpty(tmpPath)) {
                    mMusicPlayerWidget.setMusicItemModel(itemModel, tmpPath);
                    mMusicPlayerWidget.setConfirmVolume(mMusicParamData.getOriginVolume(), mMusicParamData.getBgVolume());
                    mMusicPlayerWidget.setMusicStartEndTime(mMusicParamData.getStartTime(), mMusicParamData.getEndTime(), true);
                }
                break;
            }
        }
    }

    private void showDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35262, new Class[0]).isSupported) {
            return;
        }
        // The dialog is created on the first click and reused afterwards, so it keeps the list and
        // controller it was built with.
        if (mMusicSelectDialog == null) {
            mMusicSelectDialog = new MusicSelectDialog(mMusicPlayerWidget.getContext(), mPlayerController, mMusicPlayerWidget, mMusicListFormMCD);
        }
        // The listener is replaced on every open, so the dialog always holds exactly one.
        mMusicSelectDialog.setOnMusicSelectDialogEventListener(new MusicSelectDialog.OnMusicSelectDialogEventListener() {

            @Override
            public Map getBaseLogMap() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35272, new Class[0]);
                if (result.isSupported) {
                    return (Map) result.result;
                }
                return mMultipleVideoEditorActivity.getBaseLogMap();
            }

            @Override
            public void onShow() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35270, new Class[0]).isSupported) {
                    return;
                }
                // The activity's top menu is hidden while the dialog is up and shown again in
                // onDismiss.
                mMultipleVideoEditorActivity.setTopMenuViewShow(false);
            }


            @Override
            public void onDismiss() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35271, new Class[0]).isSupported) {
                    return;
                }
                mMultipleVideoEditorActivity.setTopMenuViewShow(true);
            }
        });
        mMusicSelectDialog.show();
    }

    private void showTipsPopupWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35266, new Class[0]).isSupported) {
            return;
        }

        // Any earlier tip is closed first, so at most one tip popup is open at a time.
        dismissTipsPopupWindow();

        // A tip appears only when the widget has no music, has a measured height, and the activity
        // is neither finishing nor destroyed.
        if (!mMusicPlayerWidget.isNoMusic() || mMusicPlayerWidget.getHeight() <= 0 || mMultipleVideoEditorActivity.isFinishing() || mMultipleVideoEditorActivity.isDestroyed()) {
            return;
        }

        MusicTipsView musicTipsView = new MusicTipsView(mMusicPlayerWidget.getContext());
        musicTipsView.setContentTv(mMusicConfig.getTipToast());

        int[] pos = new int[2];
        mMusicPlayerWidget.getLocationInWindow(pos);

        mTipsPopupWindow = new MusicSelectTipsPopupWindow(mMusicPlayerWidget.getContext(), musicTipsView);
        // The popup is placed top-centred on the decor view at y = widget top in window + widget
        // height + 6 dp, just below the widget. For example, a top of 400 px, a height of 120 px
        // and 6 dp as 18 px at density 3 give y = 538.
        mTipsPopupWindow.showAtLocation(mMultipleVideoEditorActivity.getWindow().getDecorView(), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, pos[1] + mMusicPlayerWidget.getHeight() + DeviceUtil.getPixelFromDip(6.0f));
        MultipleVideoEditorLogUtil.musicTipToastShowLog(mMusicConfig.getTipToast(), mMultipleVideoEditorActivity.getBaseLogMap());
        // The tip closes itself after 5 seconds; dismissTipsPopupWindow checks isShowing, so this
        // is harmless if the tip has already closed.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35273, new Class[0]).isSupported) {
                    return;
                }
                dismissTipsPopupWindow();
            }
        }, 5000);
    }


    public CTMultipleVideoEditorMusicDataModel getMusicCallbackData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35265, new Class[0]);
        if (result.isSupported) {
            return (CTMultipleVideoEditorMusicDataModel) result.result;
        }
        // Returns null when the widget has no current music. Otherwise a new model is filled, with
        // the music volume stored as the background volume and the video volume as the origin
        // volume.
        if (mMusicPlayerWidget != null) {
            MusicItemModel itemModel = mMusicPlayerWidget.getCurrentMusicItemModel();
            if (itemModel != null) {
                CTMultipleVideoEditorMusicDataModel musicDataModel = new CTMultipleVideoEditorMusicDataModel();
                musicDataModel.setId(itemModel.getId());
                musicDataModel.setAssetPath(itemModel.getInnerMusicPath());
                musicDataModel.setBgVolume(mMusicPlayerWidget.getConfirmMusicVolume());
                musicDataModel.setOriginVolume(mMusicPlayerWidget.getConfirmVideoVolume());
                musicDataModel.setStartTime(mMusicPlayerWidget.getMusicStartTime());
                musicDataModel.setEndTime(mMusicPlayerWidget.getMusicEndTime());
                return musicDataModel;
            }
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 35263, new Class[]{View.class}).isSupported) {
            return;
        }
        if (view == mMusicPlayerWidget) {
            mMultipleVideoEditorActivity.hasEditAction();
            MultipleVideoEditorLogUtil.musicClickLog(mMultipleVideoEditorActivity.getBaseLogMap());
            showDialog();
        }
    }

    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35268, new Class[0]).isSupported) {
            return;
        }
        dismissTipsPopupWindow();
    }
}
