/*
 * A bare video controller whose layout holds only a cover image; every menu, loading, gesture,
 * volume and brightness override is left empty. setViewData stores the URLs and the live flag,
 * then loads the cover. onPlayStateChanged forwards each state to mVideoPlayer and, only for the
 * focus player, shows or hides the cover and starts or cancels the inherited progress timer.
 * updateProgress sends progress out through progressChangedCallback, since setProgress draws
 * nothing. The isLive flag set by setViewData decides the default cover colour and whether the
 * cover comes back in state 7.
 */
package ctrip.base.ui.videoplayer.player;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.ctvideoplayer.R;
import ctrip.base.ui.videoplayer.player.render.VideoCoverScaleImageView;
import ctrip.base.ui.videoplayer.player.util.CTVideoPlayerMCDConfig;

public class CTVideoPlayerBareView extends CTVideoPlayerViewController {
    /**
     * Passed to each PatchProxy.proxy call in this class; when the returned result isSupported,
     * the method returns early, or returns result.result, instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String TAG = CTVideoPlayerBareView.class.getName();

    private Context mContext;
    private String mVideoUrl;
    private String mCoverImageUrl;
    private boolean isLive;

    public CTVideoPlayerBareView(Context context) {
        super(context);
        this.mContext = context;
        // init runs after mContext is assigned because the inflater is built from mContext.
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36329, new Class[0]).isSupported) {
            return;
        }
        // attachToRoot is true, so the layout becomes this view's child. mCoverImageIv is looked
        // up only afterwards, and onPlayStateChanged and reset use it without a null check.
        LayoutInflater.from(this.mContext).inflate(R.layout.common_videoplayer_bare_layout, this, true);
        this.mCoverImageIv = (VideoCoverScaleImageView) findViewById(R.id.videoplayer_cover_image);
    }

    @Override // ctrip.base.ui.videoplayer.player.CTVideoPlayerViewController
    public Drawable getCoverImageDefaultDrawable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36331, new Class[0]);
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        // When the transparent bare style is configured, no placeholder drawable is returned.
        if (CTVideoPlayerMCDConfig.isTransparentCoverStyleBare()) {
            return null;
        }
        // Live streams get an opaque black placeholder and everything else gets a light grey one.
        return this.isLive ? new ColorDrawable(Color.parseColor("#000000")) : new ColorDrawable(Color.parseColor("#E6E6E6"));
    }

    @Override // ctrip.base.ui.videoplayer.player.CTVideoPlayerViewController
    public void onPlayStateChanged(int playState) {
        if (PatchProxy.proxy(new Object[]{new Integer(playState)}, this, changeQuickRedirect, false, 36332, new Class[]{Integer.TYPE}).isSupported) {
            return;
        }
        // The one-argument form always delegates with isCallBack set to true.
        onPlayStateChanged(playState, true);
    }

    @Override // ctrip.base.ui.videoplayer.player.CTVideoPlayerViewController
    public void onPlayStateChanged(int playState, boolean isCallBack) {
        // Nothing happens until a player is attached, so state changes that arrive earlier are
        // dropped.
        if (PatchProxy.proxy(new Object[]{new Integer(playState), new Byte(isCallBack ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 36333, new Class[]{Integer.TYPE, Boolean.TYPE}).isSupported || this.mVideoPlayer == null) {
            return;
        }
        // The player callback fires for every state before the focus check, so players without
        // focus still notify listeners while their view stays untouched.
        this.mVideoPlayer.playerStateChangedCallback(playState);
        if (!this.mVideoPlayer.isFocusPlayer()) {
            return;
        }
        // Only states 0, 2, 3, 4 and 7 change the view; -1, 1, 5, 6 and any other value return
        // without effect.
        switch (playState) {
            case -1:
            default:
                return;
            case 0:
                this.mCoverImageIv.setVisibility(View.VISIBLE);
                return;
            case 1:
            case 5:
            case 6:
                return;
            case 2:
                startUpdateProgressTimer();
                return;
            // State 3 is the only state that hides the cover, so the cover stays over the video
            // until playback reaches it.
            case 3:
                startUpdateProgressTimer();
                this.mCoverImageIv.setVisibility(View.GONE);
                return;
            case 4:
                cancelUpdateProgressTimer();
                return;
            case 7:
                // In state 7 the cover reappears only for live streams; for other videos its
                // visibility is left as it was.
                if (this.isLive) {
                    this.mCoverImageIv.setVisibility(View.VISIBLE);
                }
                cancelUpdateProgressTimer();
                // A forced update sends one final progress value even though the player is no
                // longer playing, which updateProgress would otherwise skip.
                updateProgress(true);
                return;
        }
    }

    /**
     * Intentionally empty: progress reaches listeners only through progressChangedCallback in
     * updateProgress.
     */
    @Override // ctrip.base.ui.videoplayer.player.CTVideoPlayerViewController
    public void setProgress(long progress) {
    }

    @Override // ctrip.base.ui.videoplayer.player.CTVideoPlayerViewController
    public void reset(boolean isKeepCoverImage, boolean isKeepCoverImageGone) {
        if (PatchProxy.proxy(new Object[]{new Byte(isKeepCoverImage ? (byte) 1 : 0), new Byte(isKeepCoverImageGone ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 36334, new Class[]{Boolean.TYPE, Boolean.TYPE}).isSupported) {
            return;
        }
        // The timer is always cancelled; the cover is shown again unless isKeepCoverImage is true.
        // isKeepCoverImageGone is not read here.
        cancelUpdateProgressTimer();
        if (isKeepCoverImage) {
            return;
        }
        this.mCoverImageIv.setVisibility(View.VISIBLE);
    }

    @Override // ctrip.base.ui.videoplayer.player.CTVideoPlayerViewController
    public void updateProgress(boolean isForceUpdate) {
        // Returns while no player is attached or getDurationRealTime is zero or negative, so
        // listeners never see progress before a duration is known.
        if (PatchProxy.proxy(new Object[]{new Byte(isForceUpdate ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 36335, new Class[]{Boolean.TYPE}).isSupported || this.mVideoPlayer == null || this.mVideoPlayer.getDurationRealTime() <= 0) {
            return;
        }
        long duration = this.mVideoPlayer.getDuration();
        long bufferPosition = this.mVideoPlayer.getBufferedPosition();
        long currentProgress = 0;
        // A completed player reports the full duration. For example, with duration 60000 it
        // reports 60000 even if getCurrentPosition lags behind.
        if (this.mVideoPlayer.isCompleted()) {
            currentProgress = duration;
        } else if (!this.mVideoPlayer.isMediaPlayerPlaying() && !isForceUpdate) {
            return;
        } else {
            currentProgress = this.mVideoPlayer.getCurrentPosition();
        }
        setProgress(currentProgress);
        // The buffered position travels with current progress and duration so listeners can show
        // both.
        progressChangedCallback(currentProgress, duration, bufferPosition);
    }

    @Override // ctrip.base.ui.videoplayer.player.CTVideoPlayerViewController
    void startDismissTopBottomTimer() {
    }

    @Override // ctrip.base.ui.videoplayer.player.CTVideoPlayerViewController
    void cancelDismissTopBottomTimer() {
    }

    @Override // ctrip.base.ui.videoplayer.player.CTVideoPlayerViewController
    public void showProgressInEmbed(boolean isEnterFullScreen) {
    }

    @Override // ctrip.base.ui.videoplayer.player.CTVideoPlayerViewController
    public void hideLockMenuInEmbed(boolean isEnterFloatWindow) {
    }

    @Override // ctrip.base.ui.videoplayer.player.CTVideoPlayerViewController
    public void setViewData(CTVideoPlayerModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 36330, new Class[]{CTVideoPlayerModel.class}).isSupported) {
            return;
        }
        // The model's values are stored before the cover is set; isLive read later by
        // getCoverImageDefaultDrawable and state 7 follows the last model passed in. A null model
        // throws here.
        this.mVideoUrl = model.getVideoUrl();
        this.mCoverImageUrl = model.getCoverImageUr();
        this.isLive = model.getIsLive();
        setCoverImageView(this.mCoverImageUrl, this.mVideoUrl);
    }

    @Override // ctrip.base.ui.videoplayer.player.CTVideoPlayerViewController
    public boolean showCenterNetworkToast() {
        return false;
    }

    @Override // ctrip.base.ui.videoplayer.player.CTVideoPlayerViewController
    public void showTopBottomMenuIfNeed(boolean isClickEvent) {
    }

    @Override // ctrip.base.ui.videoplayer.player.CTVideoPlayerViewController
    public void showTopBottomMenuForce(boolean isEnterFullScreen) {
    }

    @Override // ctrip.base.ui.videoplayer.player.CTVideoPlayerViewController
    public int getTimerDelay() {
        return 500;
    }

    @Override // ctrip.base.ui.videoplayer.player.CTVideoPlayerViewController
    public void showLoading() {
    }

    @Override // ctrip.base.ui.videoplayer.player.CTVideoPlayerViewController
    public void hideLoading() {
    }

    @Override // ctrip.base.ui.videoplayer.player.CTVideoPlayerViewController
    public void setPlayIcon() {
    }

    @Override // ctrip.base.ui.videoplayer.player.CTVideoPlayerViewController
    public void setPauseIcon() {
    }

    @Override // ctrip.base.ui.videoplayer.player.CTVideoPlayerViewController
    public void onVolumeChange(boolean isMaxChange, boolean isMyChange) {
    }

    @Override // ctrip.base.ui.videoplayer.player.CTVideoPlayerViewController
    public void setVolumeTips() {
    }

    @Override // ctrip.base.ui.videoplayer.player.CTVideoPlayerViewController
    public void showChangePosition(long duration, int newPositionProgress) {
    }

    @Override // ctrip.base.ui.videoplayer.player.CTVideoPlayerViewController
    public void hideChangePosition() {
    }

    @Override // ctrip.base.ui.videoplayer.player.CTVideoPlayerViewController
    public void showChangeVolume(int newVolumeProgress) {
    }

    @Override // ctrip.base.ui.videoplayer.player.CTVideoPlayerViewController
    public void hideChangeVolume() {
    }

    @Override // ctrip.base.ui.videoplayer.player.CTVideoPlayerViewController
    public void showChangeBrightness(int newBrightnessProgress) {
    }

    @Override // ctrip.base.ui.videoplayer.player.CTVideoPlayerViewController
    public void hideChangeBrightness() {
    }

    @Override // ctrip.base.ui.videoplayer.player.CTVideoPlayerViewController
    public void onPlayWindowModeChanged(int windowMode, boolean isUserClick) {
    }

    @Override // ctrip.base.ui.videoplayer.player.CTVideoPlayerViewController
    public View getCoverImageViewContainer() {
        // There is no separate cover container, so callers get null and must handle it.
        return null;
    }

    @Override // ctrip.base.ui.videoplayer.player.CTVideoPlayerViewController
    public ImageView getCoverImageView() {
        // Returns the view inflated in init, which is null only if the layout lacks that id.
        return this.mCoverImageIv;
    }

    @Override // ctrip.base.ui.videoplayer.player.CTVideoPlayerViewController
    public void hideCoverImageIv() {
    }

    @Override // ctrip.base.ui.videoplayer.player.CTVideoPlayerViewController
    public void enterFullScreen() {
    }

    @Override // ctrip.base.ui.videoplayer.player.CTVideoPlayerViewController
    public boolean onBackPressed() {
        // Returning false leaves back presses to the caller.
        return false;
    }
}
