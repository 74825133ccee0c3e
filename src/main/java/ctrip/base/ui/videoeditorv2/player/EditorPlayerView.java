/*
 * Plays a list of video clips as one continuous timeline, with a seek bar, time labels and a
 * play/pause icon drawn over the video. setVideoPlayerParams builds the clip list and total length
 * and loads clip 0. When the seek bar is shown, it also starts a main-looper tick that reads the
 * global position, enforces the play range and refreshes the controls and callbacks. seek turns a
 * global position into a clip index plus a local offset, and switches the core's data source when
 * the clip changes; onCompletion moves to the next clip, loops or reports completion. Every state
 * change goes through whenPlayerStatChanged, which keeps the icon and the state listener in step.
 */
package ctrip.base.ui.videoeditorv2.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import ctrip.android.basebusiness.iconfont.IconFontView;
import ctrip.android.commoncomponent.R;
import ctrip.base.ui.videoeditorv2.model.CTMultipleVideoEditorAssetItem;
import ctrip.base.ui.videoeditorv2.model.CTMultipleVideoEditorClipDataModel;
import ctrip.base.ui.videoeditorv2.util.MultipleVideoEditorUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 视频编辑播放器，目前支持多片段播放，若播放rangefrom以后的内容，则切到相应片段
 */
public class EditorPlayerView extends FrameLayout implements
        EditorPlayerCore.PlayerEventListener, SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    /**
     * Bottom controls found in the inflated layout; they are null until initView has run.
     */
    private TextView mCurrentTimeTv;
    private TextView mTotalTimeTv;
    private IconFontView mStartOrPauseIF;
    private AppCompatSeekBar mSeekBar;
    private ViewGroup mBottomActionLayout;

    /**
     * Replaced by each addRenderView call, but only the instance present when initPlayer first
     * runs is attached to the core.
     */
    private IEditorPlayerRender mTextureView;//渲染播放View
    /**
     * Created lazily on the first data-source load and set back to null by release; most public
     * methods do nothing while it is null.
     */
    private EditorPlayerCore mPlayerCore;//内核player
    protected FrameLayout mPlayerContainer;

    /**
     * COMPLETED and ERROR make the next play() reload from clip 0 before starting.
     */
    public enum State {
        IDLE,
        PLAYING,
        PAUSED,
        COMPLETED,
        ERROR
    }

    // 播放器状态变化
    public interface OnPlayerStateCallback {
        void onPlayerStateChange(State state);
    }

    private OnPlayerStateCallback mOnPlayerStateCallback;

    /**
     * Bounds of the play range on the global timeline; the tick handler jumps back to mStartTime
     * and stops or loops at mEndTime.
     */
    private long mStartTime;
    private long mEndTime;
    private boolean mIsLooping;

    /**
     * Each entry receives total, current and start time on every progress refresh.
     */
    private List<EditorPlayerCallback> mCallbacks = new ArrayList<>();

    /**
     * 当前播放状态
     */
    private State mCurrentState = State.IDLE;

    /**
     * 总时长
     */
    private long mTotalTime = 0;

    /**
     * 当前播放片段 Index
     */
    private int mCurrVideoIndex;


    /**
     * Taken from the last item that has meta info and passed to the render view as the video size.
     */
    private int mVideoWidth;
    private int mVideoHeight;

    /**
     * Only items whose meta info is non-null are added here, while mTotalTime adds every item's
     * length; clip indexes and global positions are computed from this list.
     */
    private List<EditorPlayerVideoMetaInfo> mVideoMetaInfos;

    public EditorPlayerView(@NonNull Context context) {
        this(context, null);
    }

    public EditorPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditorPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Builds all child views before any player core exists.
        initView();
    }

    /**
     * 是否显示seekbar
     */
    public void setSeekBarVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the controls' space in the layout.
        if (visible) {
            mBottomActionLayout.setVisibility(VISIBLE);
        } else {
            mBottomActionLayout.setVisibility(INVISIBLE);
        }
    }

    /**
     * 截图
     */
    public Bitmap getBitmap() {
        // Returns null until a render view exists.
        if (mTextureView != null) {
            return mTextureView.doScreenShot();
        }
        return null;
    }

    /**
     * 渲染View
     */
    private void addRenderView() {
        // The old render view is detached and released before the new one replaces it; index 0
        // keeps it beneath other children of the container.
        if (mTextureView != null) {
            mPlayerContainer.removeView((View) mTextureView);
            mTextureView.release();
        }

        mTextureView = new EditorPlayerTextureView(getContext());

        LayoutParams layoutParams =
                new LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT,
                        Gravity.CENTER);

        mPlayerContainer.addView((View) mTextureView, 0, layoutParams);
    }

    public long getTotalTime() {
        return mTotalTime;
    }

    /**
     * 初始化内核
     */
    private void initPlayer() {
        // The guard means the core is created, given this listener and attached to the render view
        // only once.
        if (mPlayerCore == null) {
            mPlayerCore = new EditorPlayerCore(getContext());
            mPlayerCore.setPlayerEventListener(this);
            mTextureView.attachToPlayer(mPlayerCore);
        }

    }

    private void updateDataSource(String path) {
        initPlayer();
        // The core is reset before the new source is set; prepareAsync returns at once, and
        // onPrepared follows later.
        mPlayerCore.reset();

        mPlayerCore.setDataSource(path, new HashMap<>());
        mPlayerCore.prepareAsync();
    }

    private boolean updateDataSourceByIndex(int index) {
        // An index past the end returns false and leaves mCurrVideoIndex unchanged; onCompletion
        // uses that false to detect the last clip.
        if (mVideoMetaInfos != null && mVideoMetaInfos.size() > index) {
            mCurrVideoIndex = index;
            updateDataSource(mVideoMetaInfos.get(index).videoPath);
            return true;
        }
        return false;
    }

    private void reset() {
        // Rewinds to clip 0; play calls it after COMPLETED or ERROR, and it needs a non-null core.
        mPlayerCore.reset();
        updateDataSourceByIndex(0);
    }

    public State getCurrentState() {
        return mCurrentState;
    }

    public void initView() {
        // Layering from bottom to top: black placeholder image, player container, then the
        // inflated controls.
        ImageView videoPlaceHolder = new ImageView(getContext());
        videoPlaceHolder.setId(R.id.video_player_container_bgview_custid);
        videoPlaceHolder.setImageResource(R.drawable.common_video_player_black_bg);
        videoPlaceHolder.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams placeHolderParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(videoPlaceHolder, 0, placeHolderParams);

        mPlayerContainer = new FrameLayout(getContext());
        this.addView(mPlayerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // Inflated without a root, so the layout params come from addView.
        this.addView(LayoutInflater.from(getContext()).inflate(R.layout.common_multiple_video_editor_player_view, null), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mCurrentTimeTv = (TextView) findViewById(R.id.video_editor_content_player_curr_time_tv);
        mTotalTimeTv = (TextView) findViewById(R.id.video_editor_content_player_total_time_tv);
        mSeekBar = (AppCompatSeekBar) findViewById(R.id.video_editor_content_player_seekBar);
        mBottomActionLayout = (ViewGroup) findViewById(R.id.video_editor_content_player_bot_action_view);
        mStartOrPauseIF = (IconFontView) findViewById(R.id.video_editor_content_player_bottom_start_or_pause_if);

        mSeekBar.setOnSeekBarChangeListener(this);
        mStartOrPauseIF.setOnClickListener(this);

        // The render view must exist before initPlayer can attach it; setPauseIcon sets the
        // initial null tag that onClick reads as paused.
        addRenderView();
        setPauseIcon();
    }

    /**
     * Ticks about every 15 ms on the main thread and reposts itself unconditionally, so only
     * stopTimeTask ends the chain.
     */
    Handler timeHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (mPlayerCore != null) {
                long currentTime = getCurrentTime();
                // Jumps to the range start when playback is more than 300 behind it; with start
                // 2000, position 1500 gives 1800 < 2000 and seeks, while position 1800 gives 2100
                // and does not.
                if (mStartTime > 0 && currentTime + 300 < mStartTime && mStartTime < mTotalTime) {
                    seek(mStartTime);
                }
                // Only applies when the range end lies after its start; without looping, the state
                // check makes pause and COMPLETED happen once rather than on every tick.
                if (mEndTime > 0 && mEndTime > mStartTime && currentTime >= mEndTime) {
                    if (mIsLooping) {
                        seek(mStartTime);
                    } else if (mCurrentState != State.COMPLETED) {
                        pause();
                        whenPlayerStatChanged(State.COMPLETED);
                    }
                }
                updateSeekBarProgressText(currentTime);
            }
            // Rescheduled even while the core is null, so ticks continue across release until
            // stopTimeTask.
            startTimeTask();
        }
    };

    private void startTimeTask() {
        // The message carries no payload; the handler treats any message as a tick.
        Message msg = Message.obtain();
        timeHandler.sendMessageDelayed(msg, 15);
    }

    private void stopTimeTask() {
        // A null token removes every pending message, ending the tick chain.
        timeHandler.removeCallbacksAndMessages(null);
    }

    public long getCurrentTime() {
        if (mPlayerCore == null) {
            return 0;
        }
        // Global position is the core's local position plus the durations of all earlier clips;
        // with durations 5000 and 3000, clip 1 at local 1000 gives 6000.
        long currentTime = mPlayerCore.getCurrentPosition();
        for (int i = 0; i < mVideoMetaInfos.size(); i++) {
            if (mCurrVideoIndex > i) {
                currentTime += mVideoMetaInfos.get(i).videoDuration;
            }
        }
        return currentTime;
    }

    private void updateSeekBarProgressText(long progress) {
        // The seek bar uses the raw global position because its max is mTotalTime, while the
        // labels are range-relative: start 2000, end 8000 and progress 5000 show 3000 of 6000.
        for (EditorPlayerCallback item : this.mCallbacks) {
            item.onPlayProgressChanged(this.mTotalTime, progress, this.mStartTime);
        }
        mSeekBar.setProgress((int) (progress));
        mCurrentTimeTv.setText(MultipleVideoEditorUtil.formatTime(progress - mStartTime));
        mTotalTimeTv.setText(MultipleVideoEditorUtil.formatTime(mEndTime - mStartTime));
    }

    public void seek(long position) {
        // The position is clamped to 0..mTotalTime before the clip search.
        if (position <= 0){
            position = 0;
        }
        LogUtil.d("EditorPlayerViewseek"+position);
        if (mPlayerCore == null) return;

        // Captured first so a clip switch keeps the playing or paused intent, since switching
        // resets the core.
        boolean isPlaying = mPlayerCore.getPlayWhenReady();

        long totalTime = mTotalTime; //自定义时长
        if (position >= totalTime) {
            position = totalTime;
        }

        long playedTime = 0;
        // Finds the clip holding the position; the strict < keeps a position equal to a clip's end
        // inside that clip. With durations 5000 and 3000, position 5000 gives clip 0 at offset
        // 5000, and 6500 gives clip 1 at offset 1500. If the durations add up to less than the
        // position, no seek happens.
        for (int i = 0; i < mVideoMetaInfos.size(); i++) {
            long videoTime = mVideoMetaInfos.get(i).videoDuration;

            if ((playedTime + videoTime) < position) {//不在当前视频段落里
                playedTime += videoTime;
            } else {
                if (i != mCurrVideoIndex) {
                    updateDataSourceByIndex(i);
                    mPlayerCore.setPlayWhenReady(isPlaying);
                }
                mPlayerCore.seekTo((long) (position - playedTime));
                break;
            }
        }
    }

    @Override
    public void onCompletion() {
        // Advances to the next clip; after the last one it shows full progress, then loops to clip
        // 0 or reports COMPLETED on the UI thread.
        if (updateDataSourceByIndex(mCurrVideoIndex + 1)) {
            play();
        } else {
            updateSeekBarProgressText(mTotalTime);
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mIsLooping) {
                        //重置为0
                        updateDataSourceByIndex(0);
                        play();
                    } else {
                        whenPlayerStatChanged(State.COMPLETED);
                    }
                }
            },0);
        }
    }

    // state 变化
    private void whenPlayerStatChanged(State state) {
        // Every state except PLAYING shows the pause icon, and the listener is called even when
        // the state repeats.
        mCurrentState = state;
        if (state == State.PLAYING) {
            setPlayIcon();
        } else {
            setPauseIcon();
        }
        // 回调
        if (mOnPlayerStateCallback != null) {
            mOnPlayerStateCallback.onPlayerStateChange(mCurrentState);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress from the tick also lands here with fromUser false, so only
        // drags seek.
        if (fromUser) {
            seek(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // A drag pauses playback, and releasing the thumb always resumes it, whatever the state
        // before.
        pause();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        play();
    }

    @Override
    public void onClick(View v) {
        if (v == mStartOrPauseIF) {
            // The icon's tag decides the toggle; setPlayIcon and setPauseIcon keep the tag and
            // glyph in step.
            if ("playing".equals(mStartOrPauseIF.getTag())) {
                pause();
                setPauseIcon();
            } else {
                play();
                setPlayIcon();
            }
        }
    }

    private void setPauseIcon() {
        mStartOrPauseIF.setCode("\uef63");
        // A null tag marks the not-playing state for onClick.
        mStartOrPauseIF.setTag(null);
    }

    public void setPlayIcon() {
        mStartOrPauseIF.setCode("\uef68");
        mStartOrPauseIF.setTag("playing");
    }

    public void onResume() {
        // Refreshes the texture layer, then seeks to the current global position to redraw the
        // frame.
        if (mTextureView != null) {
            mTextureView.updateTextureViewLayer();
        }
        seek(getCurrentTime());
    }

    /**
     * 播放
     */
    public void play() {
        // A finished or failed session is rewound to clip 0 before it plays again.
        if (this.mCurrentState == State.COMPLETED || this.mCurrentState == State.ERROR) {
            this.reset();
        }

        if (mPlayerCore != null) {
            mPlayerCore.setPlayWhenReady(true);
        }

        // PLAYING is reported at once, even before the core is prepared; onBufferReady reports it
        // again when ready.
        whenPlayerStatChanged(State.PLAYING);
    }

    /**
     * 暂停
     */
    public void pause() {
        if (mPlayerCore != null) {
            mPlayerCore.setPlayWhenReady(false);
        }

        whenPlayerStatChanged(State.PAUSED);
    }

    /**
     * The render view is released but stays in the container; the clip list is kept, but the core
     * is dropped, so seek, lazySeek and getCurrentTime then return early.
     */
    public void release() {
        if (mTextureView != null) {
            mTextureView.release();
        }

        if (mPlayerCore != null) {
            mPlayerCore.release();
        }

        stopTimeTask();

        mPlayerCore = null;
        mTotalTime = 0;
        mCurrVideoIndex = 0;
    }

    /**
     * 是否循环
     */
    public void setLooping(boolean looping) {
        // If looping is turned on after the core has ended, it moves to the next clip, or rewinds
        // to clip 0 paused when none remains.
        mIsLooping = looping;
        // 如果此时已经是播放结束状态（4），直接 reset 状态
        if (looping && mPlayerCore != null && mPlayerCore.getPlaybackState() == 4) {
            if (!updateDataSourceByIndex(mCurrVideoIndex + 1)) {
                updateDataSourceByIndex(0);
                pause();
            }
        }
    }

    /**
     * 播放的范围
     * 必须在setVideoPayerParams后调用才有效
     */
    public void setPlayRange(long startTime, long endTime) {
        // Stored as given; setVideoPlayerParams overwrites both, which is why this call must come
        // after it.
        mStartTime = startTime;
        mEndTime = endTime;
    }

    /**
     * A value of 0 means no pending seek, so a lazy seek to 0 is never deferred.
     */
    private long mCurrentLazyPosition;

    /**
     * 将seek请求缓存起来，播放器准备OK后再seek
     */
    public void lazySeek(long position) {
        if (mPlayerCore == null) {
            return;
        }
        // When the core is ready and the position differs, the seek runs now and is cleared;
        // otherwise it waits for onBufferReady.
        mCurrentLazyPosition = position;
        // 3：播放器已就绪
        if (mPlayerCore.getPlaybackState() == 3 && getCurrentTime() != mCurrentLazyPosition) {
            seek(position);
            mCurrentLazyPosition = 0;
        }
    }


    /**
     * 设置播放参数，播放视频
     *
     * @param editorAssetItems editorAssetItems
     * @param showSeekBar      showSeekBar
     */
    public void setVideoPlayerParams(List<CTMultipleVideoEditorAssetItem> editorAssetItems, boolean showSeekBar) {
        // mStartTime comes from the first item's clip start only when that item has clip data, and
        // the range end defaults to the whole length.
        mTotalTime = 0;
        mStartTime = 0;
        mVideoMetaInfos = new ArrayList<>();
        if (editorAssetItems != null && editorAssetItems.size() > 0) {
            for (int i = 0; i < editorAssetItems.size(); i++) {
                CTMultipleVideoEditorAssetItem item = editorAssetItems.get(i);
                CTMultipleVideoEditorClipDataModel clipData = item.getClipData();
                if (i == 0 && clipData != null) {
                    mStartTime = clipData.getStartTime();
                }
                mTotalTime += item.innerAttribute().videoLength;
                if (item.innerAttribute().videoMetaInfo != null) {
                    mVideoMetaInfos.add(item.innerAttribute().videoMetaInfo);
                    mVideoWidth = item.innerAttribute().videoMetaInfo.width;
                    mVideoHeight = item.innerAttribute().videoMetaInfo.height;
                }
            }
        }
        mEndTime = mTotalTime;
        // Loads clip 0; does nothing when no item has meta info.
        updateDataSourceByIndex(0);

        if (showSeekBar) {
            setSeekBarVisible(true);
            // The max equals the total length, so a progress value is a global position cast to
            // int.
            mSeekBar.setMax((int) mTotalTime);
            mTotalTimeTv.setText(MultipleVideoEditorUtil.formatTime(mTotalTime));
            mSeekBar.setProgress(0);
            updateSeekBarProgressText(0);
            // The tick starts only with the seek bar shown, so otherwise range enforcement and
            // progress callbacks do not run.
            startTimeTask();
        } else {
            setSeekBarVisible(false);
        }
        if (mTextureView != null) {
            // Uses the last meta size with rotation 0 until the core reports the real size.
            mTextureView.setVideoSize(mVideoWidth, mVideoHeight, 0);
        }
    }

    @Override
    public void onStateBuffering() {

    }

    @Override
    public void onBufferReady() {
        // Applies a deferred lazySeek once buffering is ready, then clears it.
        if (mCurrentLazyPosition > 0) {
            if (getCurrentTime() != mCurrentLazyPosition) {
                seek(mCurrentLazyPosition);
            }
            mCurrentLazyPosition = 0;
        }
        // 带有 playWhenReady 标记的准备完成，记录为 playing 状态
        if (mPlayerCore != null && mPlayerCore.getPlayWhenReady()) {
            whenPlayerStatChanged(State.PLAYING);
        }
    }

    @Override
    public void onRenderedFirstFrame() {

    }

    @Override
    public void onError() {
        // ERROR makes the next play() rewind to clip 0.
        whenPlayerStatChanged(State.ERROR);
    }

    /**
     * Runs whenever the core finishes preparing a source, seeking to the range start as a global
     * position.
     */
    @Override
    public void onPrepared() {
        // 播放器初始化完毕后
        seek(mStartTime);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unAppliedRotationDegrees) {
        // Forwards the decoded size and rotation from the core to the render view.
        mTextureView.setVideoSize(width, height, unAppliedRotationDegrees);
    }
}
