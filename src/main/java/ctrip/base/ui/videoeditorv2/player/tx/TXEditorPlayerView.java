package ctrip.base.ui.videoeditorv2.player.tx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ctrip.base.ui.videoeditorv2.model.CTMultipleVideoEditorAssetItem;
import ctrip.base.ui.videoeditorv2.model.CTMultipleVideoEditorClipDataModel;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's preview: the video of one asset played through the TX player core in a render
 * view, within the asset's cut range, over and over. Its state changes go to the registered
 * callbacks on the main thread.
 */
public class TXEditorPlayerView extends FrameLayout implements IPlayerEventListener {

    public interface OnPlayerStateCallback {
        void onPlayerStateChange(PlayerState state);
    }

    private final TXEditorPlayerRenderView mRenderView;
    private final IEditorPlayerCore mPlayerCore;
    private final List<OnPlayerStateCallback> mStateCallbacks = new ArrayList<>();
    private CTMultipleVideoEditorAssetItem mAssetItem;
    private PlayerState mState = PlayerState.IDLE;

    public TXEditorPlayerView(@NonNull Context context) {
        this(context, null);
    }

    public TXEditorPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mRenderView = new TXEditorPlayerRenderView(context);
        addView(mRenderView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mPlayerCore = new TXEditorPlayerCore(context);
        mPlayerCore.setPlayerEventListener(this);
    }

    /**
     * Loads the asset's video; play() then plays its cut range (the whole video when uncut).
     */
    public void setAssetItem(CTMultipleVideoEditorAssetItem assetItem) {
        mAssetItem = assetItem;
        if (assetItem == null) {
            return;
        }
        mPlayerCore.setDataSource(assetItem.getAssetPath(), assetItem.innerAttribute().videoLength, mRenderView);
        setState(PlayerState.IDLE);
    }

    public IEditorPlayerCore getPlayerCore() {
        return mPlayerCore;
    }

    /**
     * Start of the cut range in ms (0 when the video is not cut).
     */
    public long getPlayStartTime() {
        CTMultipleVideoEditorClipDataModel clipData = mAssetItem != null ? mAssetItem.getClipData() : null;
        return clipData != null && clipData.hasCutTime() ? clipData.getStartTime() : 0;
    }

    /**
     * End of the cut range in ms (the video's length when the video is not cut).
     */
    public long getPlayEndTime() {
        if (mAssetItem == null) {
            return 0;
        }
        CTMultipleVideoEditorClipDataModel clipData = mAssetItem.getClipData();
        return clipData != null && clipData.hasCutTime() ? clipData.getEndTime() : mAssetItem.innerAttribute().videoLength;
    }

    public void play() {
        if (mAssetItem == null || mPlayerCore.isGenerateVideoing()) {
            return;
        }
        if (mState == PlayerState.PAUSED && mPlayerCore.hasCallStartPlay()) {
            mPlayerCore.resumePlay();
        } else {
            mPlayerCore.startPlayFromTime(getPlayStartTime(), getPlayEndTime());
        }
        setState(PlayerState.PLAYING);
    }

    /**
     * Plays the cut range again from its start (after a change of music or of the range).
     */
    public void replay() {
        if (mAssetItem == null || mPlayerCore.isGenerateVideoing()) {
            return;
        }
        mPlayerCore.stop();
        mPlayerCore.startPlayFromTime(getPlayStartTime(), getPlayEndTime());
        setState(PlayerState.PLAYING);
    }

    public void pause() {
        if (mState != PlayerState.PLAYING) {
            return;
        }
        mPlayerCore.pause();
        setState(PlayerState.PAUSED);
    }

    public void release() {
        mStateCallbacks.clear();
        mPlayerCore.release();
    }

    public void addOnPlayerStateCallback(OnPlayerStateCallback callback) {
        if (callback != null && !mStateCallbacks.contains(callback)) {
            mStateCallbacks.add(callback);
        }
    }

    private void setState(PlayerState state) {
        mState = state;
        for (OnPlayerStateCallback callback : new ArrayList<>(mStateCallbacks)) {
            callback.onPlayerStateChange(state);
        }
    }

    @Override
    public void onPreviewError(int errorCode, String errorMsg) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setState(PlayerState.ERROR);
            }
        });
    }

    @Override
    public void onPreviewProgress(long currentPosition) {
    }

    /**
     * The preview plays in a loop: at the end of the range it starts again from the range's start.
     */
    @Override
    public void onCompletion() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setState(PlayerState.COMPLETED);
                if (mAssetItem != null && !mPlayerCore.isGenerateVideoing()) {
                    mPlayerCore.startPlayFromTime(getPlayStartTime(), getPlayEndTime());
                    setState(PlayerState.PLAYING);
                }
            }
        });
    }
}
