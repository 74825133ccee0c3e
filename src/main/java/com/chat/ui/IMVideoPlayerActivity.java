/*
 * Plays one video full-screen from values passed in the launching Intent. onCreate inflates the
 * player layout and reads the video URL, cover URL and title extras. It builds a player model from
 * them, hands it to the player and starts playback at once, and the player's embedded back button
 * closes the activity.
 */
package com.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.base.ui.videoplayer.player.CTVideoPlayer;
import ctrip.base.ui.videoplayer.player.CTVideoPlayerEvent;
import ctrip.base.ui.videoplayer.player.CTVideoPlayerModel;

/**
 * @Description: IM视频播放页面
 */
public class IMVideoPlayerActivity extends Activity {
    /**
     * extra param
     */
    public static String EXTRA_VIDEO_URL = "extra_video_url";
    /**
     * Together with EXTRA_VIDEO_URL these are the Intent extra keys onCreate reads; a caller must
     * put the strings under these exact keys, and a missing one arrives as null from
     * getStringExtra.
     */
    public static String EXTRA_VIDEO_COVER = "extra_video_cover";
    public static String EXTRA_VIDEO_TITLE = "extra_video_title";

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // When a patch handles the call, isSupported is true and the whole body, including
        // super.onCreate, is skipped.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6583, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7092);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activty_video);
        CTVideoPlayer videoPlayer = findViewById(R.id.ebk_chat_video_player);
        Intent intent = getIntent();
        // Without an Intent the player view is inflated but is never given parameters or started.
        if (null != intent) {
            String videoUrl = intent.getStringExtra(EXTRA_VIDEO_URL);
            String coverUrl = intent.getStringExtra(EXTRA_VIDEO_COVER);
            String title = intent.getStringExtra(EXTRA_VIDEO_TITLE);
            // Only the URL, cover and title come from the extras; every other builder option is
            // fixed, so all videos opened through this page get the same player setup.
            CTVideoPlayerModel videoPlayerModel = new CTVideoPlayerModel.Builder().setVideoUrl(videoUrl)
                    .setCoverImageUrl(coverUrl)
                    .setIsShowWifiTipsEveryTime(true)
                    .setIsNotLooping(false)
                    .setIsShowOperationMenuFirstIn(false)
                    .setIsFullScreenEmbed(true)
                    .setDescribeText(title)
                    .setIsHideSwitchScreenBtn(true)
                    .setCtVideoPlayerEvent(new CTVideoPlayerEvent() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onEmbedWindowBackBtnClick() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6584, new Class[0]).isSupported) {
                                return;
                            }
                            AppMethodBeat.i(7084);
                            // The default handling runs first, then finish() closes the activity,
                            // so the back button in the player's embedded window leaves this page.
                            super.onEmbedWindowBackBtnClick();
                            finish();
                            AppMethodBeat.o(7084);
                        }
                    })
                    .build();
            videoPlayer.setPlayerParams(videoPlayerModel);
            // Called straight after the parameters are set, so playback starts as soon as the page
            // is created, without waiting for a tap.
            videoPlayer.play();
        }
        AppMethodBeat.o(7092);
    }
}
