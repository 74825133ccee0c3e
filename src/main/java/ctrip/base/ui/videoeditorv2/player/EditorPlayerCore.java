package ctrip.base.ui.videoeditorv2.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.Map;

/**
 * The editor player's core: plays one clip at a time with ExoPlayer and reports its states to the
 * view. Playback states are ExoPlayer's (1 idle, 2 buffering, 3 ready, 4 ended).
 */
public class EditorPlayerCore {

    public interface PlayerEventListener {
        void onPrepared();

        void onStateBuffering();

        void onBufferReady();

        void onRenderedFirstFrame();

        void onCompletion();

        void onError();

        void onVideoSizeChanged(int width, int height, int unAppliedRotationDegrees);
    }

    private final Context mAppContext;
    private SimpleExoPlayer mInternalPlayer;
    private PlayerEventListener mEventListener;
    private Surface mSurface;
    private boolean mIsPreparing;

    private final Player.Listener mListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            // With no listener, states are dropped and mIsPreparing stays set, so the first ready
            // state after a listener is set still reports onPrepared.
            if (mEventListener == null) {
                return;
            }
            // onPrepared fires once per prepareAsync, at the first ready state and before
            // onBufferReady. Later ready states, after a seek or buffering, give only
            // onBufferReady.
            if (mIsPreparing && state == Player.STATE_READY) {
                mIsPreparing = false;
                mEventListener.onPrepared();
            }
            if (state == Player.STATE_BUFFERING) {
                mEventListener.onStateBuffering();
            } else if (state == Player.STATE_READY) {
                mEventListener.onBufferReady();
            } else if (state == Player.STATE_ENDED) {
                mEventListener.onCompletion();
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            if (mEventListener != null) {
                mEventListener.onError();
            }
        }

        @Override
        public void onRenderedFirstFrame() {
            if (mEventListener != null) {
                mEventListener.onRenderedFirstFrame();
            }
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            if (mEventListener != null) {
                mEventListener.onVideoSizeChanged(videoSize.width, videoSize.height, videoSize.unappliedRotationDegrees);
            }
        }
    };

    public EditorPlayerCore(Context context) {
        // The application context, so the player holds no activity.
        mAppContext = context.getApplicationContext();
    }

    public void setPlayerEventListener(PlayerEventListener listener) {
        mEventListener = listener;
    }

    /**
     * Built once and reused across clips. A surface set before it existed is applied here.
     */
    private void initPlayer() {
        if (mInternalPlayer == null) {
            mInternalPlayer = new SimpleExoPlayer.Builder(mAppContext).build();
            mInternalPlayer.addListener(mListener);
            if (mSurface != null) {
                mInternalPlayer.setVideoSurface(mSurface);
            }
        }
    }

    /** The headers are not sent: the editor plays local files. */
    public void setDataSource(String path, Map<String, String> headers) {
        // The player must exist before the media item is set.
        initPlayer();
        mInternalPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(path)));
    }

    public void prepareAsync() {
        // Does nothing before setDataSource has built the player.
        if (mInternalPlayer == null) {
            return;
        }
        mIsPreparing = true;
        mInternalPlayer.prepare();
    }

    /** Stops and forgets the clip; the player stays for the next one. */
    public void reset() {
        if (mInternalPlayer != null) {
            // Cleared so that a clip stopped before it was ready never reports onPrepared.
            mIsPreparing = false;
            mInternalPlayer.stop();
            mInternalPlayer.clearMediaItems();
        }
    }

    public void setSurface(Surface surface) {
        // Kept so that a player built later gets it too.
        mSurface = surface;
        if (mInternalPlayer != null) {
            mInternalPlayer.setVideoSurface(surface);
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (mInternalPlayer != null) {
            mInternalPlayer.setPlayWhenReady(playWhenReady);
        }
    }

    public boolean getPlayWhenReady() {
        return mInternalPlayer != null && mInternalPlayer.getPlayWhenReady();
    }

    public int getPlaybackState() {
        // Idle with position 0 before the player is built and after release.
        return mInternalPlayer == null ? Player.STATE_IDLE : mInternalPlayer.getPlaybackState();
    }

    public long getCurrentPosition() {
        return mInternalPlayer == null ? 0 : mInternalPlayer.getCurrentPosition();
    }

    public void seekTo(long position) {
        if (mInternalPlayer != null) {
            // Negative positions seek to 0.
            mInternalPlayer.seekTo(Math.max(position, 0));
        }
    }

    public void release() {
        if (mInternalPlayer != null) {
            // The listener is removed before release so no state reaches the view afterwards.
            // Nulling the player lets the next setDataSource build a new one.
            mInternalPlayer.removeListener(mListener);
            mInternalPlayer.release();
            mInternalPlayer = null;
        }
    }
}
