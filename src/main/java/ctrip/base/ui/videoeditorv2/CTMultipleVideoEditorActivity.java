package ctrip.base.ui.videoeditorv2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;

import ctrip.base.ui.mediatools.base.CTMediaToolsBaseActivity;
import ctrip.base.ui.videoeditorv2.acitons.CTMultipleVideoEditorDynamicActionsContainer;
import ctrip.base.ui.videoeditorv2.acitons.music.MusicPlayerWidget;
import ctrip.base.ui.videoeditorv2.acitons.music.MusicSelectManager;
import ctrip.base.ui.videoeditorv2.acitons.sticker.CTMultipleVideoEditorStickerManager;
import ctrip.base.ui.videoeditorv2.acitons.sticker.CTMultipleVideoEditorStickerRangeWidget;
import ctrip.base.ui.videoeditorv2.callback.CTMultipleVideoEditorResultCallbackModel;
import ctrip.base.ui.videoeditorv2.model.CTMultipleVideoEditorAssetItem;
import ctrip.base.ui.videoeditorv2.model.LogVideoMetaInfo;
import ctrip.base.ui.videoeditorv2.player.EditorPlayerController;
import ctrip.base.ui.videoeditorv2.player.EditorPlayerVideoMetaInfo;
import ctrip.base.ui.videoeditorv2.player.tx.IVideoGenerateListener;
import ctrip.base.ui.videoeditorv2.player.tx.Paster;
import ctrip.base.ui.videoeditorv2.player.tx.TXEditorPlayerView;
import ctrip.base.ui.videoeditorv2.util.FetchVideoInfoUtil;
import ctrip.base.ui.videoeditorv2.util.MultipleVideoEditorLogUtil;
import ctrip.base.ui.videoeditorv2.util.MultipleVideoEditorMCDConfig;
import ctrip.base.ui.videoeditorv2.util.MultipleVideoEditorUtil;
import ctrip.business.pic.edit.CTImageEditView;
import ctrip.business.pic.edit.stickerv2.action.CTImageEditEditStickerV2View;
import ctrip.business.pic.edit.stickerv2.model.StickerItemPropertyModel;
import ctrip.foundation.util.DeviceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The multiple video editor: previews the first video of the config (within its cut range), lets
 * the user put background music under it and stickers on it, and on "next" generates the edited video and hands it
 * back (RESULT_OK, extra KEY_RESULT). A session without any edit hands back the original video
 * when the "closeTXVideoEdit" switch is on. Back cancels (RESULT_CANCELED).
 */
public class CTMultipleVideoEditorActivity extends CTMediaToolsBaseActivity implements CTMultipleVideoEditorStickerRangeWidget.DataEventTransfer {
    /** Extra of the starting intent: the CTMultipleVideoEditorConfig (Serializable). */
    public static final String KEY_CONFIG = "CTMultipleVideoEditorConfig";
    /** Extra of the result intent: the CTMultipleVideoEditorResultCallbackModel (Serializable). */
    public static final String KEY_RESULT = "CTMultipleVideoEditorResult";
    /** The resolution type the video is generated with (the one the v1 editor's cut task uses). */
    private static final int VIDEO_RESULT_TYPE = 4;

    private CTMultipleVideoEditorConfig mConfig;
    private CTMultipleVideoEditorAssetItem mAssetItem;
    private TXEditorPlayerView mPlayerView;
    private EditorPlayerController mPlayerController;
    private MusicSelectManager mMusicSelectManager;
    private MusicPlayerWidget mMusicPlayerWidget;
    private CTImageEditView mVideoEditView;
    private CTMultipleVideoEditorDynamicActionsContainer mActionsContainer;
    private CTMultipleVideoEditorStickerManager mStickerManager;
    private View mStickerBtn;
    private View mTopMenuView;
    private TextView mGenerateProgressTv;
    private String mVideosLogString;
    private boolean mHasEditAction;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing intent or an extra of another type both leave mConfig null.
        Object config = intent != null ? intent.getSerializableExtra(KEY_CONFIG) : null;
        mConfig = config instanceof CTMultipleVideoEditorConfig ? (CTMultipleVideoEditorConfig) config : null;
        List<CTMultipleVideoEditorAssetItem> assets = mConfig != null ? mConfig.getVideoAssets() : null;
        // Only the first asset is edited. Without a usable one the activity finishes before any
        // view or controller exists, so later callbacks must cope with null fields.
        if (assets == null || assets.isEmpty() || assets.get(0) == null || assets.get(0).getAssetPath() == null) {
            finish();
            return;
        }
        mAssetItem = assets.get(0);
        // Must run before setVideoEditViewFrame and the first getBaseLogMap, which both read the
        // metadata stored here.
        readVideoMetaInfo(mAssetItem);
        initViews();
        // The controller takes the views, so it can only be made after initViews.
        mPlayerController = new EditorPlayerController(mPlayerView, mVideoEditView);
        mPlayerView.setAssetItem(mAssetItem);
        setVideoEditViewFrame(mAssetItem.innerAttribute().videoMetaInfo);
        mStickerManager = new CTMultipleVideoEditorStickerManager(this, mActionsContainer, mConfig.getStickers(), mConfig.getStickerChannel());
        mStickerBtn.setVisibility(mStickerManager.isStickerDataAvailable() ? View.VISIBLE : View.GONE);
        mMusicSelectManager = MusicSelectManager.create(this, mConfig.getMusic(), mPlayerController, mMusicPlayerWidget, mConfig.getMusicConfig());
        MultipleVideoEditorLogUtil.callLog(getBaseLogMap());
        if (mMusicSelectManager != null) {
            MultipleVideoEditorLogUtil.musicShowLog(getBaseLogMap());
        }
        if (mStickerManager.isStickerDataAvailable()) {
            MultipleVideoEditorLogUtil.videoStickerShowLog(getBaseLogMap());
        }
    }

    /**
     * The sticker view gets an empty picture of the video's shape, so that it lays the stickers
     * out over the frame the video is shown in.
     */
    private void setVideoEditViewFrame(EditorPlayerVideoMetaInfo metaInfo) {
        // Without known dimensions the sticker view gets no picture at all.
        if (metaInfo == null || metaInfo.width <= 0 || metaInfo.height <= 0) {
            return;
        }
        // Only the aspect ratio matters: a 1920x1080 video gives 90 x round(50.625) = 90x51. The
        // height is at least 1 because a bitmap of height 0 cannot be created.
        int width = 90;
        int height = Math.max(1, Math.round(width * metaInfo.height / (float) metaInfo.width));
        mVideoEditView.setImageBitmap(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
    }

    private void readVideoMetaInfo(CTMultipleVideoEditorAssetItem assetItem) {
        // The metadata may be null; then videoLength keeps its old value.
        EditorPlayerVideoMetaInfo metaInfo = FetchVideoInfoUtil.getVideoMetaInfo(assetItem.getAssetPath());
        assetItem.innerAttribute().videoMetaInfo = metaInfo;
        if (metaInfo != null) {
            assetItem.innerAttribute().videoLength = metaInfo.videoDuration;
        }
    }

    private void initViews() {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mPlayerView = new TXEditorPlayerView(this);
        root.addView(mPlayerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mVideoEditView = new CTImageEditView(this);
        root.addView(mVideoEditView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        int padding = DeviceUtil.getPixelFromDip(12.0f);
        LinearLayout topMenu = new LinearLayout(this);
        topMenu.setOrientation(LinearLayout.HORIZONTAL);
        topMenu.setGravity(Gravity.CENTER_VERTICAL);
        // The top padding adds the status bar height so the menu sits below it.
        topMenu.setPadding(padding, DeviceUtil.getStatusBarHeight(this) + padding, padding, padding);
        TextView backBtn = new TextView(this);
        backBtn.setText("\u2715");
        backBtn.setTextColor(Color.WHITE);
        backBtn.setTextSize(20);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        topMenu.addView(backBtn, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout center = new LinearLayout(this);
        center.setGravity(Gravity.CENTER);
        mMusicPlayerWidget = new MusicPlayerWidget(this);
        center.addView(mMusicPlayerWidget);
        // Width 0 with weight 1 gives the music widget all the space between back and next.
        topMenu.addView(center, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button nextBtn = new Button(this);
        nextBtn.setText(android.R.string.ok);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickNext();
            }
        });
        topMenu.addView(nextBtn, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mTopMenuView = topMenu;
        root.addView(topMenu, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout bottom = new LinearLayout(this);
        bottom.setOrientation(LinearLayout.VERTICAL);
        TextView stickerBtn = new TextView(this);
        stickerBtn.setText("贴纸");
        stickerBtn.setTextColor(Color.WHITE);
        stickerBtn.setTextSize(14);
        stickerBtn.setGravity(Gravity.CENTER);
        stickerBtn.setPadding(padding, padding, padding, padding);
        stickerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MultipleVideoEditorLogUtil.videoStickerTabClickLog(getBaseLogMap());
                mStickerManager.showDialog();
            }
        });
        mStickerBtn = stickerBtn;
        bottom.addView(stickerBtn, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mActionsContainer = new CTMultipleVideoEditorDynamicActionsContainer(this);
        bottom.addView(mActionsContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bottom, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        mGenerateProgressTv = new TextView(this);
        mGenerateProgressTv.setTextColor(Color.WHITE);
        mGenerateProgressTv.setTextSize(16);
        mGenerateProgressTv.setGravity(Gravity.CENTER);
        mGenerateProgressTv.setBackgroundColor(Color.parseColor("#99000000"));
        // Clickable, so the overlay swallows touches on the editor while a video is generated.
        mGenerateProgressTv.setClickable(true);
        mGenerateProgressTv.setVisibility(View.GONE);
        root.addView(mGenerateProgressTv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
    }

    @Override
    public EditorPlayerController getPlayerController() {
        return mPlayerController;
    }

    /**
     * The base fields of the editor's logs: the config's business fields and the videos' metadata.
     */
    @Override
    public Map getBaseLogMap() {
        // Built once and cached. If serialising fails it stays null and is tried again on the next
        // call.
        if (mVideosLogString == null && mAssetItem != null && mAssetItem.innerAttribute().videoMetaInfo != null) {
            try {
                List<LogVideoMetaInfo> infos = new ArrayList<>();
                infos.add(MultipleVideoEditorLogUtil.getLogVideoMetaInfoFromVideoMetaInfo(mAssetItem.innerAttribute().videoMetaInfo));
                mVideosLogString = JSON.toJSONString(infos);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return MultipleVideoEditorLogUtil.getLogBase(mConfig, mVideosLogString);
    }

    /**
     * Shows or hides the top menu (hidden while a tool's panel is open).
     */
    @Override
    public void setTopMenuViewShow(boolean show) {
        if (mTopMenuView != null) {
            mTopMenuView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Marks the session as edited: "next" then generates a new video.
     */
    @Override
    public void hasEditAction() {
        mHasEditAction = true;
    }

    private void onClickNext() {
        MultipleVideoEditorLogUtil.nextClickLog(getBaseLogMap());
        // Taps during generation are ignored, so only one generation runs at a time.
        if (mPlayerController.isGenerateVideoing()) {
            return;
        }
        // With no edit and the switch on, the original file is handed back, with time 0 and
        // isModifyEdit false.
        if (!mHasEditAction && MultipleVideoEditorMCDConfig.isCloseTXVideoEditIfEmptyOperationFromMCDConfig()) {
            finishWithResult(mAssetItem.getAssetPath(), 0, false);
            return;
        }
        generateVideo();
    }

    private void generateVideo() {
        mPlayerController.pause();
        final long startTime = SystemClock.elapsedRealtime();
        // getExternalFilesDir returns null when external storage is unavailable; app-internal
        // storage is used then.
        File dir = getExternalFilesDir("video_editor");
        if (dir == null) {
            dir = new File(getFilesDir(), "video_editor");
        }
        dir.mkdirs();
        // Each output file is named by the current time in milliseconds.
        final String outputPath = new File(dir, System.currentTimeMillis() + ".mp4").getAbsolutePath();
        EditorPlayerVideoMetaInfo metaInfo = mAssetItem.innerAttribute().videoMetaInfo;
        // The source bitrate is passed only with the switch on and known metadata; otherwise 0.
        int bitrate = metaInfo != null && MultipleVideoEditorMCDConfig.isOpenSetVideoBitrate() ? metaInfo.bitrate : 0;
        // Pasters have to be set before generateVideo, which burns them into the output.
        mPlayerView.getPlayerCore().setPasterList(buildPasters(metaInfo));
        mGenerateProgressTv.setText("0%");
        mGenerateProgressTv.setVisibility(View.VISIBLE);
        // The output covers only the player's start to end time, i.e. the cut range.
        mPlayerView.getPlayerCore().generateVideo(mPlayerView.getPlayStartTime(), mPlayerView.getPlayEndTime(), VIDEO_RESULT_TYPE, bitrate, outputPath, new IVideoGenerateListener() {
            @Override
            public void onGenerateProgress(final float progress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Progress runs from 0 to 1: 0.456 shows "46%".
                        mGenerateProgressTv.setText(Math.round(progress * 100) + "%");
                    }
                });
            }

            @Override
            public void onGenerateComplete(final int retCode, final String descMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mGenerateProgressTv.setVisibility(View.GONE);
                        // Elapsed seconds: 2500 ms gives 2.5.
                        float time = (SystemClock.elapsedRealtime() - startTime) / 1000f;
                        // Success needs both return code 0 and the output file on disk.
                        if (retCode == 0 && new File(outputPath).exists()) {
                            finishWithResult(outputPath, time, true);
                        } else {
                            // On failure the user stays in the editor with the preview playing
                            // again and can retry.
                            MultipleVideoEditorLogUtil.generateVideoFaiLog(time, new File(outputPath).exists(), retCode, descMsg, outputPath, getBaseLogMap());
                            Toast.makeText(CTMultipleVideoEditorActivity.this, descMsg, Toast.LENGTH_SHORT).show();
                            mPlayerController.play();
                        }
                    }
                });
            }
        });
    }

    /**
     * The stickers on the sticker view as pasters of the generated video: each one's picture, its
     * time range, and its left, top and width as shares of the frame the video is shown in.
     */
    private List<Paster> buildPasters(EditorPlayerVideoMetaInfo metaInfo) {
        List<Paster> pasters = new ArrayList<>();
        int viewWidth = mVideoEditView.getWidth();
        int viewHeight = mVideoEditView.getHeight();
        // Before layout, or without metadata, the list is empty and the video is generated without
        // stickers.
        if (metaInfo == null || metaInfo.width <= 0 || metaInfo.height <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return pasters;
        }
        // Done before any sticker view is drawn into a bitmap below.
        mVideoEditView.setAllStickersV2Dismiss();
        // Fit-centre frame: a 1080x1920 view with a 1920x1080 video gives scale 0.5625, a
        // 1080x607.5 frame, left 0 and top 656.25.
        float scale = Math.min(viewWidth / (float) metaInfo.width, viewHeight / (float) metaInfo.height);
        float frameWidth = metaInfo.width * scale;
        float frameHeight = metaInfo.height * scale;
        float frameLeft = (viewWidth - frameWidth) / 2f;
        float frameTop = (viewHeight - frameHeight) / 2f;
        for (int i = 0; i < mVideoEditView.getChildCount(); i++) {
            View child = mVideoEditView.getChildAt(i);
            // Skips children that are not stickers and stickers not yet laid out.
            if (!(child instanceof CTImageEditEditStickerV2View) || child.getWidth() <= 0) {
                continue;
            }
            StickerItemPropertyModel propertyModel = ((CTImageEditEditStickerV2View) child).getPropertyModel();
            Paster paster = new Paster();
            paster.pasterBitmap = MultipleVideoEditorUtil.createBitmapFromView(child);
            paster.startTime = propertyModel.getStartTime();
            paster.endTime = propertyModel.getEndTime();
            // Translation counts because a sticker's offset includes it. A share outside 0..1
            // means the sticker sticks out of the frame; left 100 in a 1080-wide frame at 0 gives
            // about 0.093.
            paster.x = (child.getLeft() + child.getTranslationX() - frameLeft) / frameWidth;
            paster.y = (child.getTop() + child.getTranslationY() - frameTop) / frameHeight;
            // Only the width is given as a share; no height is set.
            paster.width = child.getWidth() / frameWidth;
            pasters.add(paster);
        }
        return pasters;
    }

    private void finishWithResult(String videoPath, float time, boolean isModifyEdit) {
        CTMultipleVideoEditorResultCallbackModel model = new CTMultipleVideoEditorResultCallbackModel();
        model.setVideoPath(videoPath);
        model.setMusic(mMusicSelectManager != null ? mMusicSelectManager.getMusicCallbackData() : null);
        model.setStickers(mStickerManager.getResultData());
        // The result file's metadata is read again here for the log.
        MultipleVideoEditorLogUtil.callback_infoLog(isModifyEdit, time, getBaseLogMap(), model, FetchVideoInfoUtil.getVideoMetaInfo(videoPath));
        setResult(RESULT_OK, new Intent().putExtra(KEY_RESULT, model));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back during generation only cancels it and resumes the preview; the activity stays open.
        if (mPlayerController != null && mPlayerController.isGenerateVideoing()) {
            mPlayerView.getPlayerCore().cancelGenerate();
            MultipleVideoEditorLogUtil.cancelGenerateLog(getBaseLogMap());
            mGenerateProgressTv.setVisibility(View.GONE);
            mPlayerController.play();
            return;
        }
        MultipleVideoEditorLogUtil.backLog(getBaseLogMap());
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null when onCreate finished early.
        if (mPlayerController != null) {
            mPlayerController.setMainViewForeground(true);
            mPlayerController.play();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPlayerController != null) {
            mPlayerController.setMainViewForeground(false);
            mPlayerController.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when MusicSelectManager.create returned null.
        if (mMusicSelectManager != null) {
            mMusicSelectManager.onDestroy();
        }
        if (mPlayerView != null) {
            mPlayerView.release();
        }
    }
}
