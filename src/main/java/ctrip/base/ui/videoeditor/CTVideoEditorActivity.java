package ctrip.base.ui.videoeditor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import ctrip.base.ui.circleprogress.VideoTaskCircleProgressDialog;
import ctrip.base.ui.mediatools.base.CTMediaToolsBaseActivity;
import ctrip.base.ui.mediatools.externalapi.CTMediaToolsExternalApiProvider;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageData;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageManager;
import ctrip.base.ui.mediatools.util.CTMediaToolsFileStorageManagerUtil;
import ctrip.base.ui.videoeditor.config.VideoEditConfig;
import ctrip.base.ui.videoeditor.controller.CTVideoEditorController;
import ctrip.base.ui.videoeditor.fragment.VideoCoverSelectFragment;
import ctrip.base.ui.videoeditor.fragment.VideoPreviewFragment;
import ctrip.base.ui.videoeditor.fragment.VideoRangeCutFragment;
import ctrip.base.ui.videoeditor.interfaces.VideoEditCallBack;
import ctrip.base.ui.videoeditor.model.VideoEditVideoInfo;
import ctrip.base.ui.videoeditor.model.VideoRecordOrEditInfo;
import ctrip.base.ui.videoeditor.utils.VideoEditCheckDoubleClick;
import ctrip.base.ui.videoeditor.utils.VideoEditUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

/**
 * The video editor, opened by CTVideoEditStartManager.startVideoEdit with a request id and a VideoEditConfig.
 * Its pages are fragments over the whole screen: the preview (with cut and cover buttons), the range cut and the
 * cover selection; an edit of type COVER opens on the cover selection alone. Completing cuts the confirmed range
 * (then compresses unless the quality is ORIGINAL) through CTVideoEditorController and hands the video and its
 * cover to the request's callback.
 */
public class CTVideoEditorActivity extends CTMediaToolsBaseActivity {
    private static final String TAG_PREVIEW = "video_edit_preview";
    private static final String TAG_RANGE_CUT = "video_edit_range_cut";
    private static final String TAG_COVER = "video_edit_cover";
    private static final String KEY_CUT_POSITIONS = "video_edit_cut_positions";
    private static final String KEY_MUTE = "video_edit_mute";

    private String requestId;
    private VideoEditConfig videoEditConfig;
    private CTVideoEditorController controller;
    private VideoEditVideoInfo videoEditVideoInfo;
    /** The range the user confirmed on the cut page, {start, end} in ms; null until then. */
    private int[] lastConfimCutPositions;
    private boolean currentMute;
    private boolean handling;
    private VideoTaskCircleProgressDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1 is the portrait orientation constant.
        setRequestedOrientation(1);
        getWindow().getDecorView().setBackgroundColor(Color.BLACK);
        if (getIntent() != null) {
            requestId = getIntent().getStringExtra("requestid_key");
            videoEditConfig = (VideoEditConfig) getIntent().getSerializableExtra("video_edit_config_key");
        }
        // With no config or no video path there is nothing to edit. The page closes at once, and
        // onDestroy then runs with a null controller.
        if (videoEditConfig == null || TextUtils.isEmpty(videoEditConfig.getVideoPath())) {
            finish();
            return;
        }
        controller = new CTVideoEditorController(this);
        // After a restore the fragment manager recreates the pages itself, so only the confirmed
        // range and sound state are read back. Adding a page here would duplicate it.
        if (savedInstanceState != null) {
            lastConfimCutPositions = savedInstanceState.getIntArray(KEY_CUT_POSITIONS);
            currentMute = savedInstanceState.getBoolean(KEY_MUTE);
            return;
        }
        if (videoEditConfig.getEditType() == VideoEditConfig.EditType.COVER) {
            showVideoCoverSelectFragment();
        } else {
            showVideoPreviewFragment();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putIntArray(KEY_CUT_POSITIONS, lastConfimCutPositions);
        outState.putBoolean(KEY_MUTE, currentMute);
    }

    @Override
    public String getPageCode() {
        return "widget_video_edit";
    }

    @Override
    public Map<String, Object> getPageCodeData() {
        return getLogBaseMap();
    }

    public Map<String, Object> getLogBaseMap() {
        Map<String, Object> map = new HashMap<>();
        if (videoEditConfig != null) {
            map.put("biztype", videoEditConfig.getBiztype());
            map.put("source", videoEditConfig.getSource());
            map.put("ext", videoEditConfig.getExt());
        }
        return map;
    }

    /** The video's first frame and length, read once (length 0 when it can't be read). */
    public VideoEditVideoInfo initVideoEditVideoInfo() {
        if (videoEditVideoInfo != null) {
            return videoEditVideoInfo;
        }
        VideoEditVideoInfo info = new VideoEditVideoInfo();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoEditConfig.getVideoPath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration metadata is a decimal string in ms. A missing value gives 0, and a
            // failed read leaves the defaults.
            info.videoLength = duration != null ? Long.parseLong(duration) : 0;
            info.firstFrameBitmap = retriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This is cached even when the read failed, so a failed read is never retried.
        videoEditVideoInfo = info;
        return info;
    }

    public int[] getLastConfimCutPositions() {
        return lastConfimCutPositions;
    }

    /** Called by the cut page when the user confirms a range (ms). */
    public void confirmCutPositions(int startPosition, int endPosition) {
        lastConfimCutPositions = new int[]{startPosition, endPosition};
    }

    public boolean getCurrentMute() {
        return currentMute;
    }

    /**
     * Keeps the sound state shared by the editor's players; each applies it when it is shown. fromCutPage says
     * which page changed it (the preview passes false).
     */
    public void setCurrentMute(boolean mute, boolean fromCutPage) {
        currentMute = mute;
    }

    public void showVideoPreviewFragment() {
        showPage(TAG_PREVIEW);
    }

    public void showVideoRangeCutFragment() {
        showPage(TAG_RANGE_CUT);
    }

    public void showVideoCoverSelectFragment() {
        showPage(TAG_COVER);
    }

    /**
     * Pages are added once and then reused by tag, so each keeps its state while hidden. Every
     * other visible page is hidden first.
     */
    private void showPage(String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment target = fm.findFragmentByTag(tag);
        for (String other : new String[]{TAG_PREVIEW, TAG_RANGE_CUT, TAG_COVER}) {
            Fragment fragment = fm.findFragmentByTag(other);
            if (fragment != null && fragment != target && !fragment.isHidden()) {
                ft.hide(fragment);
            }
        }
        if (target == null) {
            Bundle extras = new Bundle();
            extras.putSerializable("video_edit_config_key", videoEditConfig);
            if (TAG_PREVIEW.equals(tag)) {
                target = VideoPreviewFragment.instance(extras);
            } else if (TAG_RANGE_CUT.equals(tag)) {
                target = VideoRangeCutFragment.instance(extras);
            } else {
                target = new VideoCoverSelectFragment();
                target.setArguments(extras);
            }
            ft.add(android.R.id.content, target, tag);
        } else {
            ft.show(target);
        }
        // Allowing state loss keeps a switch after onSaveInstanceState from throwing, but that
        // switch may be lost.
        ft.commitAllowingStateLoss();
    }

    private boolean isPageShowing(String tag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.isAdded() && !fragment.isHidden();
    }

    private Object getConfirmedCover() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_COVER);
        return fragment instanceof VideoCoverSelectFragment ? ((VideoCoverSelectFragment) fragment).getLastConfimImage() : null;
    }

    /**
     * Checks the length against the config's bounds (seconds, 0 = none) and starts cutting the confirmed range,
     * the whole video when none; an edit of the cover alone keeps the video as it is.
     */
    public void completeVideoAndCallBack() {
        // handling blocks a second completion while one runs. dismissLoading clears it.
        if (handling || VideoEditCheckDoubleClick.isFastDoubleClick()) {
            return;
        }
        // A cover-only edit hands back the source path unchanged, with no length check and no
        // compression.
        if (videoEditConfig.getEditType() == VideoEditConfig.EditType.COVER) {
            handling = true;
            onVideoHandleDone(false, videoEditConfig.getVideoPath(), null);
            return;
        }
        VideoEditVideoInfo info = initVideoEditVideoInfo();
        int start = 0;
        // With no confirmed range the whole video is used. If its length could not be read, end
        // and length are both 0.
        int end = (int) info.videoLength;
        if (lastConfimCutPositions != null) {
            start = lastConfimCutPositions[0];
            end = lastConfimCutPositions[1];
        }
        int length = end - start;
        int max = videoEditConfig.getEditTimeMaxLenth();
        int min = videoEditConfig.getEditTimeMinLenth();
        // Half a second of slack is allowed. With max 15, a range up to 15500 ms passes, while
        // 15501 ms reopens the cut page.
        if (max > 0 && length > max * 1000 + 500) {
            CTMediaToolsExternalApiProvider.showToast(String.format(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getVideoEditMaxData()), max));
            showVideoRangeCutFragment();
            return;
        }
        // The minimum is only checked when the length is known. With min 3, a range under 2500 ms
        // is refused and the current page stays.
        if (min > 0 && info.videoLength > 0 && length < min * 1000 - 500) {
            CTMediaToolsExternalApiProvider.showToast(String.format(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getVideoEditMinData()), min));
            return;
        }
        handling = true;
        controller.startCutVideo(videoEditConfig.getVideoQualityType(), videoEditConfig.getVideoPath(), null, start, end);
    }

    /**
     * The cut (and compressed) video is ready: its cover is the one confirmed on the cover page (an album picture,
     * or a frame saved as JPEG), else the cut's first frame.
     */
    public void onVideoHandleDone(boolean hasCompressed, final String resultVideoPath, final String coverImagePath) {
        dismissLoading();
        // dismissLoading has just cleared handling. It is set again so no second completion starts
        // while the cover is saved or fetched.
        handling = true;
        final VideoRecordOrEditInfo info = new VideoRecordOrEditInfo();
        info.setVideoPath(resultVideoPath);
        // Cover order: a confirmed picture path, then a confirmed frame saved as JPEG
        // (coverImagePath if saving fails), then coverImagePath, and last the result's first
        // frame.
        Object cover = getConfirmedCover();
        if (cover instanceof String) {
            info.setVideoCoverPath((String) cover);
            callBackAndFinish(info);
        } else if (cover instanceof Bitmap) {
            final Bitmap bitmap = (Bitmap) cover;
            // The JPEG is written off the UI thread. The callback and finish go back to the UI
            // thread.
            ThreadUtils.runOnBackgroundThread(new Runnable() {
                @Override
                public void run() {
                    final String path = saveCoverBitmap(bitmap);
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            info.setVideoCoverPath(path != null ? path : coverImagePath);
                            callBackAndFinish(info);
                        }
                    });
                }
            });
        } else if (!TextUtils.isEmpty(coverImagePath)) {
            info.setVideoCoverPath(coverImagePath);
            callBackAndFinish(info);
        } else {
            VideoEditUtil.asynFetchVideoFirstFrameFilePath(resultVideoPath, new VideoEditUtil.OnFetchVideoFirstFrameFileCallback() {
                @Override
                public void onComplected(String filePath) {
                    info.setVideoCoverPath(filePath);
                    callBackAndFinish(info);
                }
            });
        }
    }

    private static String saveCoverBitmap(Bitmap bitmap) {
        // Each save gets a new file named by the time in ms. If the folder can't be made, opening
        // the stream throws and null is returned.
        String dir = CTMediaToolsFileStorageManagerUtil.getTempMediaPath() + "videocover" + File.separator;
        new File(dir).mkdirs();
        String path = dir + "cover_" + System.currentTimeMillis() + ".jpg";
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return path;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The callback may be gone, or may never have been registered. The page finishes either way.
     */
    private void callBackAndFinish(VideoRecordOrEditInfo info) {
        VideoEditCallBack callBack = CTVideoEditStartManager.getVideoEditCallBackById(requestId);
        if (callBack != null) {
            callBack.onVideoEditComplete(info);
        }
        finish();
    }

    /** The progress dialog of cutting and compressing; its cancel button stops both. */
    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = VideoTaskCircleProgressDialog.create(this);
        }
        // The dialog is reused across runs, so its progress and cancel button are reset on each
        // show.
        loadingDialog.setShowCancelBtn(true);
        loadingDialog.setProgress(0);
        loadingDialog.setOnCancelBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling also clears handling through dismissLoading, so the user can complete
                // again.
                controller.cancleCutAndCompress();
                dismissLoading();
            }
        });
        loadingDialog.show();
    }

    public void dismissLoading() {
        handling = false;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void updateCompressProgress(int progress) {
        if (loadingDialog != null) {
            loadingDialog.setProgress(progress);
        }
    }

    /** Back on the preview: asks before dropping a cut or cover the user confirmed. */
    public void onClickBackInVideoPreview() {
        // With nothing confirmed there is nothing to lose, so the page closes without asking.
        if (lastConfimCutPositions == null && getConfirmedCover() == null) {
            finish();
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getVideoEditGiveupAlertMessageData()))
                .setPositiveButton(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getVideoGiveupData()), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getVideoContinueEditingData()), null)
                .show();
    }

    @Override
    public void onBackPressed() {
        // A cover-only edit has just one page. Otherwise back first returns from a sub-page to the
        // preview, and only asks from the preview.
        if (videoEditConfig == null || videoEditConfig.getEditType() == VideoEditConfig.EditType.COVER) {
            super.onBackPressed();
        } else if (!isPageShowing(TAG_PREVIEW)) {
            showVideoPreviewFragment();
        } else {
            onClickBackInVideoPreview();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cutting or compressing that is still running when the page goes away is stopped.
        if (controller != null && handling) {
            controller.cancleCutAndCompress();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // The callback is dropped on every destroy, after a completion too. A null id is ignored.
        CTVideoEditStartManager.removeVideoEditCallBackById(requestId);
    }
}
