package ctrip.base.ui.videoeditor.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The editor's still player: shows the video's frame at the position it is sought to (it does not play),
 * fitted in the view, and hands out the frame on screen as a bitmap. startPrepare opens the video again after
 * reset; release frees the player for good.
 */
public class VideoEditorPlayerView extends FrameLayout implements TextureView.SurfaceTextureListener {
    private final TextureView textureView;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private String videoUrl;
    private boolean prepared;
    /**
     * -1 means no position is kept; onPrepared seeks to a kept position above 0, otherwise to 0.
     */
    private int pendingSeek = -1;

    public VideoEditorPlayerView(@NonNull Context context) {
        this(context, null);
    }

    public VideoEditorPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoEditorPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /** Opens the video (once its surface exists) and shows its first frame. */
    public void startPrepare() {
        if (videoUrl == null) {
            return;
        }
        // Frees any earlier player first, so calling startPrepare again does not leave two players
        // open.
        reset();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(videoUrl);
            // Muted because the view only shows frames.
            mediaPlayer.setVolume(0, 0);
            // With no surface yet, onSurfaceTextureAvailable attaches it later.
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    fitVideo(width, height);
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    prepared = true;
                    // The player is never started, so this seek is what picks the frame shown.
                    mp.seekTo(pendingSeek > 0 ? pendingSeek : 0);
                    pendingSeek = -1;
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed open leaves no player and prepared false, so seekTo keeps the position and
            // getCurrentBitmap gives null.
            reset();
        }
    }

    /** Shows the frame at position (ms); before the video is ready, the position is kept for then. */
    public void seekTo(int position) {
        if (mediaPlayer != null && prepared) {
            try {
                mediaPlayer.seekTo(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Only the last position is kept; earlier calls are overwritten.
            pendingSeek = position;
        }
    }

    /** The frame on screen, or null when nothing is shown yet. */
    public Bitmap getCurrentBitmap() {
        // Before onPrepared, or without a texture, there is no video frame to copy.
        if (!prepared || !textureView.isAvailable()) {
            return null;
        }
        return textureView.getBitmap();
    }

    /** Stops and frees the player; the view stays usable through startPrepare. */
    public void reset() {
        // Cleared first, so later seeks are kept as pending instead of reaching a freed player.
        // pendingSeek itself is not cleared here.
        prepared = false;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaPlayer = null;
        }
    }

    /**
     * Also frees the surface; a new one is made only when the texture becomes available again.
     */
    public void release() {
        reset();
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    private void fitVideo(int videoWidth, int videoHeight) {
        int width = getWidth();
        int height = getHeight();
        // Before layout, or when the video size is unknown, the texture keeps its full-size
        // layout.
        if (videoWidth <= 0 || videoHeight <= 0 || width <= 0 || height <= 0) {
            return;
        }
        // Fits the whole video, centred by the gravity set in the constructor. Example: a
        // 1080x1920 view and a 1920x1080 video give scale min(0.5625, 1.78) = 0.5625, so the
        // texture is 1080x608.
        float scale = Math.min((float) width / videoWidth, (float) height / videoHeight);
        LayoutParams params = (LayoutParams) textureView.getLayoutParams();
        params.width = Math.round(videoWidth * scale);
        params.height = Math.round(videoHeight * scale);
        textureView.setLayoutParams(params);
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
        if (mediaPlayer != null) {
            // Detached before the surface is released, so the player never holds a freed surface.
            mediaPlayer.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {
    }
}
