package ctrip.base.ui.videoeditorv2.acitons.music;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ctrip.base.ui.videoeditorv2.player.EditorPlayerController;
import ctrip.foundation.util.DeviceUtil;

/**
 * The music entry on the editor's top bar: shows the chosen music's name (scrolling) and puts the
 * music, its range and the volumes on the preview player.
 */
public class MusicPlayerWidget extends LinearLayout implements IMusicPlayerWidget {
    private static final float DEFAULT_VOLUME = 1.0f;
    private final TextView mNameTv;
    private EditorPlayerController mPlayerController;
    private MusicItemModel mCurrentMusicItemModel;
    private float mConfirmVideoVolume = DEFAULT_VOLUME;
    private float mConfirmMusicVolume = DEFAULT_VOLUME;
    private long mMusicStartTime;
    private long mMusicEndTime;

    public MusicPlayerWidget(Context context) {
        this(context, null);
    }

    public MusicPlayerWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DeviceUtil.getPixelFromDip(8.0f);
        setPadding(padding, padding, padding, padding);
        TextView iconTv = new TextView(context);
        iconTv.setText("\u266B");
        iconTv.setTextColor(Color.WHITE);
        iconTv.setTextSize(16);
        addView(iconTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mNameTv = new TextView(context);
        mNameTv.setTextColor(Color.WHITE);
        mNameTv.setTextSize(14);
        mNameTv.setSingleLine(true);
        mNameTv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        mNameTv.setMarqueeRepeatLimit(-1);
        mNameTv.setMaxWidth(DeviceUtil.getPixelFromDip(120.0f));
        mNameTv.setPadding(padding / 2, 0, 0, 0);
        addView(mNameTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void bindVideoPlayerController(EditorPlayerController playerController) {
        mPlayerController = playerController;
    }

    /**
     * True when no music is chosen, or the "no music" entry is.
     */
    public boolean isNoMusic() {
        return mCurrentMusicItemModel == null || mCurrentMusicItemModel.isInnerIsNoMusic();
    }

    @Override
    public MusicItemModel getCurrentMusicItemModel() {
        return mCurrentMusicItemModel;
    }

    /**
     * Chooses the music whose file is at musicPath (the "no music" entry removes the music). A new
     * music plays from its start to its end, and the preview starts again with it.
     */
    @Override
    public void setMusicItemModel(MusicItemModel musicItemModel, String musicPath) {
        mCurrentMusicItemModel = musicItemModel;
        if (musicItemModel == null || musicItemModel.isInnerIsNoMusic() || TextUtils.isEmpty(musicPath)) {
            mNameTv.setText(null);
            mMusicStartTime = 0;
            mMusicEndTime = 0;
            if (mPlayerController != null) {
                mPlayerController.setBGM(null, 0, 0);
            }
            return;
        }
        musicItemModel.setInnerMusicPath(musicPath);
        mNameTv.setText(musicItemModel.getName());
        mMusicStartTime = 0;
        mMusicEndTime = getMusicDuration(musicPath);
        if (mPlayerController != null) {
            mPlayerController.setBGM(musicPath, mMusicStartTime, mMusicEndTime);
            mPlayerController.setVideoVolume(mConfirmVideoVolume);
            mPlayerController.setBGMVolume(mConfirmMusicVolume);
            mPlayerController.replay();
        }
        setMarqueeFocused();
    }

    /**
     * Length of the music file in ms, 0 when it can't be read.
     */
    static long getMusicDuration(String musicPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(musicPath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration != null ? Long.parseLong(duration) : 0;
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public boolean isMainViewForeground() {
        return mPlayerController != null && mPlayerController.isMainViewForeground();
    }

    @Override
    public boolean isGenerateVideoing() {
        return mPlayerController != null && mPlayerController.isGenerateVideoing();
    }

    /**
     * Gives the name its focus back so that it scrolls again.
     */
    @Override
    public void setMarqueeFocused() {
        mNameTv.setSelected(true);
    }

    @Override
    public void setPlayVideoVolume(float volume) {
        if (mPlayerController != null) {
            mPlayerController.setVideoVolume(volume);
        }
    }

    @Override
    public void setPlayMusicVolume(float volume) {
        if (mPlayerController != null) {
            mPlayerController.setBGMVolume(volume);
        }
    }

    @Override
    public float getConfirmVideoVolume() {
        return mConfirmVideoVolume;
    }

    @Override
    public float getConfirmMusicVolume() {
        return mConfirmMusicVolume;
    }

    @Override
    public void setConfirmVolume(float videoVolume, float musicVolume) {
        mConfirmVideoVolume = videoVolume;
        mConfirmMusicVolume = musicVolume;
        setPlayVideoVolume(videoVolume);
        setPlayMusicVolume(musicVolume);
    }

    public long getMusicStartTime() {
        return mMusicStartTime;
    }

    public long getMusicEndTime() {
        return mMusicEndTime;
    }

    @Override
    public void setMusicStartEndTime(long startTime, long endTime, boolean isInit) {
        mMusicStartTime = startTime;
        mMusicEndTime = endTime;
        if (mPlayerController != null && !isNoMusic()) {
            mPlayerController.setBGM(mCurrentMusicItemModel.getInnerMusicPath(), startTime, endTime);
            if (!isInit) {
                mPlayerController.replay();
            }
        }
    }
}
