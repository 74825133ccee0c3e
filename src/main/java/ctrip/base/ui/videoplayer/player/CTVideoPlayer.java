package ctrip.base.ui.videoplayer.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.HashMap;
import java.util.Map;

import ctrip.base.ui.gallery.GalleryUserInformation;
import ctrip.base.ui.gallery.view.GalleryPraiseView;
import ctrip.base.ui.videoplayer.player.event.CTVideoPlayerMuteClickEvent;
import ctrip.base.ui.videoplayer.player.event.CTVideoPlayerViewTouchEvent;
import ctrip.base.ui.videoplayer.player.event.OnVideoPlayerCoverLoadListener;
import ctrip.base.ui.videoplayer.player.event.OnVideoPlayerMuteChangeListener;
import ctrip.base.ui.videoplayer.player.model.PageNumInfo;
import ctrip.base.ui.videoplayer.widget.gallery.GalleryHeadUserInfoView;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.listener.ImageLoadListener;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.base.ui.videoplayer.player.event.OnVideoPlayerProgressChangedListener;
import ctrip.base.ui.videoplayer.player.event.OnVideoPlayerRenderedFirstFrameListener;
import ctrip.base.ui.videoplayer.player.model.EnterFullScreenParams;
import ctrip.base.ui.videoplayer.player.model.FirstFrameInfo;

/**
 * A view that plays the video URL of a {@link CTVideoPlayerModel} with ExoPlayer on a texture
 * view. A tap toggles play and pause; the player reports progress, state ("3" loading, "1" playing,
 * "2" paused, "4" ended, "-1" error, the codes its callers switch on) and window mode ("fullScreen",
 * "embed") to the model's {@link CTVideoPlayerEvent}.
 */
public class CTVideoPlayer extends FrameLayout {

    private static final long PROGRESS_INTERVAL_MS = 500;

    private final TextureView mTextureView;
    private final ProgressBar mProgressBar;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private ExoPlayer mPlayer;
    private CTVideoPlayerModel mModel;
    private boolean mIsCRN;
    private boolean mIsMute;
    private boolean mIgnoreListenInBackgroundAction;
    private float mSpeed = 1.0f;
    private long mPrepareTime;
    private boolean mShowProgressInEmbed;
    private boolean mHideLockMenuInEmbed;

    private boolean mIsFullScreen;
    private ViewGroup mEmbedParent;
    private int mEmbedIndex;
    private ViewGroup.LayoutParams mEmbedLayoutParams;
    private int mEmbedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    private CTVideoPlayerMuteClickEvent mMuteClickEvent;
    private OnVideoPlayerProgressChangedListener mProgressChangedListener;
    private OnVideoPlayerRenderedFirstFrameListener mRenderedFirstFrameListener;

    // The gallery's use of the player: a still of the video (the cover, or the frame on show) that
    // the gallery animates while the page is dragged or closed, a background of the business, the
    // author and praise over the video, the page number and a custom button at the top right.
    private final FrameLayout mContainer;
    private final FrameLayout mCoverContainer;
    private final ImageView mCoverImageView;
    private final ImageView mAnimalImageView;
    private final GalleryHeadUserInfoView mHeadUserInfoView;
    private final GalleryPraiseView mPraiseView;
    private final TextView mPageNumView;
    private final ImageView mTopRightCustomView;
    private View mCustomBgView;
    private Bitmap mCoverBitmap;
    private Boolean mIsLandscape;
    private OnVideoPlayerCoverLoadListener mCoverLoadListener;
    private OnVideoPlayerMuteChangeListener mMuteChangeListener;
    private CTVideoPlayerViewTouchEvent mViewTouchEvent;
    public boolean isDownloadSuccess;

    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPlayer == null) {
                return;
            }
            long position = mPlayer.getCurrentPosition();
            long duration = Math.max(mPlayer.getDuration(), 0);
            mProgressBar.setMax((int) duration);
            mProgressBar.setProgress((int) position);
            CTVideoPlayerEvent event = getEvent();
            if (event != null) {
                event.onProgressChanged(position, duration);
            }
            if (mProgressChangedListener != null) {
                mProgressChangedListener.onProgressChanged(position, duration, mPlayer.getBufferedPosition());
            }
            if (mPlayer.isPlaying()) {
                mHandler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    private final Player.Listener mPlayerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            if (state == Player.STATE_BUFFERING) {
                notifyState("3");
            } else if (state == Player.STATE_ENDED) {
                notifyState("4");
            }
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            setKeepScreenOn(isPlaying);
            mHandler.removeCallbacks(mProgressRunnable);
            if (isPlaying) {
                notifyState("1");
                mHandler.post(mProgressRunnable);
            } else if (mPlayer != null && mPlayer.getPlaybackState() == Player.STATE_READY && !mPlayer.getPlayWhenReady()) {
                notifyState("2");
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            notifyState("-1");
        }

        @Override
        public void onRenderedFirstFrame() {
            mCoverContainer.setVisibility(GONE);
            if (mRenderedFirstFrameListener != null) {
                FirstFrameInfo info = new FirstFrameInfo();
                info.costTime = System.currentTimeMillis() - mPrepareTime;
                mRenderedFirstFrameListener.onRenderedFirstFrame(info);
            }
        }
    };

    public CTVideoPlayer(Context context) {
        this(context, null);
    }

    public CTVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mContainer = new FrameLayout(context);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTextureView = new TextureView(context);
        mContainer.addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mCoverContainer = new FrameLayout(context);
        mCoverImageView = new ImageView(context);
        mCoverImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mCoverContainer.addView(mCoverImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mContainer.addView(mCoverContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setVisibility(GONE);
        mProgressBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mViewTouchEvent != null) {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        mViewTouchEvent.onBottomActionViewTouchDown();
                    } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                        mViewTouchEvent.onBottomActiontViewTouchUp();
                    }
                }
                return false;
            }
        });
        mContainer.addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        LinearLayout topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        mHeadUserInfoView = new GalleryHeadUserInfoView(context);
        topBar.addView(mHeadUserInfoView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mPageNumView = new TextView(context);
        mPageNumView.setTextColor(Color.WHITE);
        mPageNumView.setVisibility(GONE);
        topBar.addView(mPageNumView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTopRightCustomView = new ImageView(context);
        mTopRightCustomView.setVisibility(GONE);
        mTopRightCustomView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CTVideoPlayerEvent event = getEvent();
                if (event != null) {
                    event.onTopRightCustomBtnClick();
                }
            }
        });
        topBar.addView(mTopRightCustomView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mContainer.addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mPraiseView = new GalleryPraiseView(context);
        mPraiseView.setVisibility(GONE);
        mContainer.addView(mPraiseView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        mAnimalImageView = new ImageView(context);
        mAnimalImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mAnimalImageView.setVisibility(GONE);
        addView(mAnimalImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean play = mPlayer == null || !mPlayer.getPlayWhenReady();
                if (play) {
                    play();
                } else {
                    pause();
                }
                CTVideoPlayerEvent event = getEvent();
                if (event != null) {
                    event.onVideoPlayerPlayOrPauseClick(play);
                }
            }
        });
    }

    public void setPlayerParams(CTVideoPlayerModel model) {
        setPlayerParams(false, model);
    }

    /**
     * Applies a new model: the previous source is released and the new one is prepared (not
     * started).
     */
    public void setPlayerParams(boolean isCRN, CTVideoPlayerModel model) {
        mIsCRN = isCRN;
        mModel = model;
        releasePlayer();
        if (model == null) {
            return;
        }
        mIsMute = model.isMute();
        if (model.getVideoBusinessInfo() != null) {
            mHeadUserInfoView.setData(model.getVideoBusinessInfo().userInformation);
        }
        loadCover();
        preparePlayer();
    }

    /**
     * Shows the model's cover until the first frame is drawn, and hands it to the cover listener.
     */
    private void loadCover() {
        mCoverBitmap = null;
        mCoverContainer.setVisibility(VISIBLE);
        String coverUrl = mModel.getCoverImageUr();
        if (TextUtils.isEmpty(coverUrl)) {
            if (mCoverLoadListener != null) {
                mCoverLoadListener.onLoadFailed();
            }
            return;
        }
        CtripImageLoader.getInstance().loadBitmap(coverUrl, new ImageLoadListener() {
            @Override
            public void onLoadingStarted(String url, ImageView imageView) {
            }

            @Override
            public void onLoadingFailed(String url, ImageView imageView, Throwable throwable) {
                if (mCoverLoadListener != null) {
                    mCoverLoadListener.onLoadFailed();
                }
            }

            @Override
            public void onLoadingComplete(String url, ImageView imageView, final Bitmap bitmap) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCoverBitmap = bitmap;
                        mCoverImageView.setImageBitmap(bitmap);
                        setAnimalImageViewBitmap();
                        if (mCoverLoadListener != null) {
                            mCoverLoadListener.onLoadSuccess(bitmap);
                        }
                    }
                });
            }
        });
    }

    private void preparePlayer() {
        if (mModel == null || TextUtils.isEmpty(mModel.getVideoUrl())) {
            return;
        }
        mPlayer = new SimpleExoPlayer.Builder(getContext()).build();
        mPlayer.addListener(mPlayerListener);
        mPlayer.setVideoTextureView(mTextureView);
        mPlayer.setRepeatMode(mModel.isNotLooping() ? Player.REPEAT_MODE_OFF : Player.REPEAT_MODE_ONE);
        mPlayer.setVolume(mIsMute ? 0f : 1f);
        mPlayer.setPlaybackSpeed(mSpeed);
        mPlayer.setMediaItem(MediaItem.fromUri(mModel.getVideoUrl().trim()));
        if (mModel.getSeekTime() > 0) {
            mPlayer.seekTo(mModel.getSeekTime());
        }
        mPrepareTime = System.currentTimeMillis();
        mPlayer.prepare();
    }

    private void releasePlayer() {
        mHandler.removeCallbacks(mProgressRunnable);
        if (mPlayer != null) {
            mPlayer.removeListener(mPlayerListener);
            mPlayer.release();
            mPlayer = null;
        }
        setKeepScreenOn(false);
    }

    public void play() {
        if (mPlayer == null) {
            preparePlayer();
        }
        if (mPlayer != null) {
            if (mPlayer.getPlaybackState() == Player.STATE_ENDED) {
                mPlayer.seekTo(0);
            }
            mPlayer.setPlayWhenReady(true);
        }
    }

    /** Plays without the mobile-network tip; this player shows no tip, so it is the plain play. */
    public void ignoreTipsPlay() {
        play();
    }

    public void replay() {
        if (mPlayer != null) {
            mPlayer.seekTo(0);
        }
        play();
    }

    public void pause() {
        if (mPlayer != null) {
            mPlayer.setPlayWhenReady(false);
        }
    }

    /** Stops and goes back to the start of the video; play() starts it again. */
    public void reset() {
        if (mPlayer != null) {
            mPlayer.setPlayWhenReady(false);
            mPlayer.seekTo(0);
        }
    }

    public void release() {
        releasePlayer();
    }

    public void seekToPosition(long positionMs) {
        if (mPlayer != null) {
            mPlayer.seekTo(Math.max(positionMs, 0));
        }
    }

    public void setVolumeMute(boolean isMute) {
        boolean changed = mIsMute != isMute;
        mIsMute = isMute;
        if (changed && mMuteChangeListener != null) {
            mMuteChangeListener.onMuteChange(isMute);
        }
        if (mPlayer != null) {
            mPlayer.setVolume(isMute ? 0f : 1f);
        }
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
        if (mPlayer != null) {
            mPlayer.setPlaybackSpeed(speed);
        }
    }

    /** Milliseconds played; 0 before the player is prepared. */
    public long getCurrentPosition() {
        return mPlayer == null ? 0 : mPlayer.getCurrentPosition();
    }

    /** Length in milliseconds; 0 while it is not known. */
    public long getDuration() {
        return mPlayer == null ? 0 : Math.max(mPlayer.getDuration(), 0);
    }

    public boolean getCurrentIsMute() {
        return mIsMute;
    }

    /**
     * A host that pauses and resumes the player itself on app background/foreground (the floating
     * window) sets this; this player keeps no background listener of its own.
     */
    public void ignoreListenInBackgroundAction(boolean ignore) {
        mIgnoreListenInBackgroundAction = ignore;
    }

    public void switchToForeground(String from) {
        play();
    }

    public void switchToBackgroundPause(String from) {
        pause();
    }

    /** Leaves full screen if the player is in it; returns whether the back press was used. */
    public boolean onBackPressed() {
        if (mIsFullScreen) {
            enterEmbedMode();
            return true;
        }
        return false;
    }

    /** Gives the texture view back to the player, whose surface may be gone after the page was in the background. */
    public void onPageForegroundUpdateTextureView() {
        if (mPlayer != null) {
            mPlayer.setVideoTextureView(mTextureView);
        }
    }

    public void enterFullScreen() {
        enterFullScreen(null);
    }

    /**
     * Moves the player over the whole page; with mode "landscape" the screen turns sideways
     * until enterEmbedMode.
     */
    public void enterFullScreen(EnterFullScreenParams params) {
        Activity activity = getActivity();
        if (mIsFullScreen || activity == null || !(getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        mEmbedParent = (ViewGroup) getParent();
        mEmbedIndex = mEmbedParent.indexOfChild(this);
        mEmbedLayoutParams = getLayoutParams();
        mEmbedParent.removeView(this);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mEmbedOrientation = activity.getRequestedOrientation();
        if (params != null && "landscape".equals(params.mode)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        mIsFullScreen = true;
        updateProgressVisibility();
        notifyWindowMode("fullScreen");
    }

    public void enterEmbedMode() {
        if (!mIsFullScreen) {
            return;
        }
        Activity activity = getActivity();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (mEmbedParent != null) {
            mEmbedParent.addView(this, Math.min(mEmbedIndex, mEmbedParent.getChildCount()), mEmbedLayoutParams);
        }
        if (activity != null) {
            activity.setRequestedOrientation(mEmbedOrientation);
        }
        mEmbedParent = null;
        mEmbedLayoutParams = null;
        mIsFullScreen = false;
        updateProgressVisibility();
        notifyWindowMode("embed");
    }

    /** The small player has no lock menu; the choice is kept for when the player is embedded. */
    public void hideLockMenuInEmbed(boolean hide) {
        mHideLockMenuInEmbed = hide;
    }

    public void showProgressInEmbed(boolean show) {
        mShowProgressInEmbed = show;
        updateProgressVisibility();
    }

    private void updateProgressVisibility() {
        mProgressBar.setVisibility(mIsFullScreen || mShowProgressInEmbed ? VISIBLE : GONE);
    }

    public void setCTVideoPlayerMuteClickEvent(CTVideoPlayerMuteClickEvent muteClickEvent) {
        mMuteClickEvent = muteClickEvent;
    }

    public void setVideoPlayerProgressChangedListener(OnVideoPlayerProgressChangedListener listener) {
        mProgressChangedListener = listener;
    }

    public void setOnVideoPlayerRenderedFirstFrameListener(OnVideoPlayerRenderedFirstFrameListener listener) {
        mRenderedFirstFrameListener = listener;
    }

    /** The fields every log of this player carries: business, URL, instance and the model's extra log fields. */
    public Map<String, Object> getLogBaseMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("isCRN", mIsCRN);
        if (mModel != null) {
            map.put("biztype", mModel.getBiztype());
            map.put("videoUrl", mModel.getVideoUrl());
            map.put("instanceId", mModel.getVideoPlayerInstanceId());
            if (mModel.getLogExtra() != null) {
                map.putAll(mModel.getLogExtra());
            }
        }
        return map;
    }

    private CTVideoPlayerEvent getEvent() {
        return mModel == null ? null : mModel.getCtVideoPlayerEvent();
    }

    private void notifyState(String stateName) {
        CTVideoPlayerEvent event = getEvent();
        if (event != null) {
            event.onPlayerStateChanged(stateName);
        }
    }

    private void notifyWindowMode(String modeName) {
        CTVideoPlayerEvent event = getEvent();
        if (event != null) {
            event.onWindowModeChanged(modeName);
        }
    }

    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setIsLandscapeOrientation(Boolean isLandscape) {
        mIsLandscape = isLandscape;
    }

    public boolean isLive() {
        return mModel != null && mModel.getIsLive();
    }

    /** Whether the video stands still now (paused, or not yet playing), read when a drag starts. */
    public boolean isPauseStateFroAnimal() {
        return mPlayer == null || !mPlayer.getPlayWhenReady();
    }

    /** The still that the gallery animates in place of the video. */
    public ImageView getAnimalImageView() {
        return mAnimalImageView;
    }

    /** Puts the cover back into the animated still. */
    public void setAnimalImageViewBitmap() {
        if (mCoverBitmap != null) {
            mAnimalImageView.setImageBitmap(mCoverBitmap);
        }
    }

    public ImageView getCoverImageView() {
        return mCoverImageView;
    }

    public View getCoverImageViewContainer() {
        return mCoverContainer;
    }

    /** The frame on show, or the cover before the first frame. */
    public Bitmap getCurrentBitmap() {
        Bitmap frame = mTextureView.isAvailable() ? mTextureView.getBitmap() : null;
        return frame != null ? frame : mCoverBitmap;
    }

    /** Shows or hides the video with its controls (the animated still stays as it is). */
    public void showContainer(boolean show) {
        mContainer.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    public void setBgTransparent() {
        setBackgroundColor(Color.TRANSPARENT);
    }

    /** A background of the business behind the video, in place of the one before. */
    public void setCustomBgView(View customBgView) {
        if (mCustomBgView != null) {
            removeView(mCustomBgView);
        }
        mCustomBgView = customBgView;
        if (customBgView != null) {
            addView(customBgView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public View getCustomBgView() {
        return mCustomBgView;
    }

    public void setCoverLoadListener(OnVideoPlayerCoverLoadListener listener) {
        mCoverLoadListener = listener;
    }

    public void setMuteChangeListener(OnVideoPlayerMuteChangeListener listener) {
        mMuteChangeListener = listener;
    }

    public void setViewTouchEvent(CTVideoPlayerViewTouchEvent viewTouchEvent) {
        mViewTouchEvent = viewTouchEvent;
    }

    public void setPageNumInfo(PageNumInfo pageNumInfo) {
        if (pageNumInfo == null || !pageNumInfo.isShow) {
            mPageNumView.setVisibility(GONE);
            return;
        }
        mPageNumView.setVisibility(VISIBLE);
        mPageNumView.setText(pageNumInfo.leftNum + "/" + pageNumInfo.rightNum);
    }

    public void setTopRightCustomImage(Bitmap bitmap) {
        mTopRightCustomView.setImageBitmap(bitmap);
        mTopRightCustomView.setVisibility(bitmap != null ? VISIBLE : GONE);
    }

    public void setBusinessOnClickHeadInfoListener(GalleryHeadUserInfoView.OnClickHeadUserInfoListener listener) {
        mHeadUserInfoView.setOnClickHeadUserInfoListener(listener);
    }

    public void setBusinessOnClickPraiseListener(GalleryPraiseView.OnClickPraiseListener listener) {
        mPraiseView.setOnClickPraiseListener(listener);
    }

    /** Shows the author and the praise of the video selected in the gallery. */
    public void updateGalleryHeadPraiseView(GalleryUserInformation information) {
        mHeadUserInfoView.setData(information);
        if (information == null) {
            mPraiseView.setVisibility(GONE);
        } else {
            mPraiseView.setVisibility(VISIBLE);
            mPraiseView.setPraiseData(information);
        }
    }

    /** A video selected again in the gallery starts from its beginning, with its cover. */
    public void onGalleryViewSelectedResetState() {
        reset();
        mAnimalImageView.setVisibility(GONE);
        showContainer(true);
    }

    /** The author and page number are left out of the landscape style. */
    public void showHorizontalScreenStyle() {
        mIsLandscape = true;
        mHeadUserInfoView.setVisibility(GONE);
        mPraiseView.setVisibility(GONE);
    }

    public void showVerticalScreenStyle() {
        mIsLandscape = false;
        if (mModel != null && mModel.getVideoBusinessInfo() != null) {
            updateGalleryHeadPraiseView(mModel.getVideoBusinessInfo().userInformation);
        }
    }

    /** Logs that the video is watched in landscape. */
    public void loglandscape() {
        UBTLogUtil.logAction("c_platform_video_landscape", getLogBaseMap());
    }
}
