package ctrip.base.ui.videoeditorv2.player.tx;

import android.graphics.Bitmap;
import android.widget.FrameLayout;

import com.tencent.ugc.TXVideoEditer;

import java.util.List;

/**
 * The multiple video editor's player core: previews one video with filter, music and stickers in
 * a view, and generates the edited video. Times are milliseconds.
 */
public interface IEditorPlayerCore {
    void setDataSource(String path, long duration, FrameLayout videoView);

    void startPlayFromTime(long start, long end);

    void seekTo(long position);

    void pause();

    void resumePlay();

    void stop();

    void refreshCurrentFrame();

    void release();

    void setFilter(Bitmap bitmap);

    void setFilterStrength(float value);

    void setBGM(String bgmPath);

    void setBGMVolume(float volume);

    void setBGMLoop(boolean loop);

    void setBGMAtVideoTime(long videoTime);

    void setBGMStartEndTime(long startTime, long endTime);

    void setPasterList(List<Paster> pasterList);

    void setVolume(float volume);

    long getCurrentPosition();

    TXVideoEditer getTXVideoEditer();

    boolean hasCallStartPlay();

    boolean isGenerateVideoing();

    void setPlayerEventListener(IPlayerEventListener listener);

    /** Starts generating the range [startTime, endTime] to outputPath; false when it did not start. */
    boolean generateVideo(long startTime, long endTime, int resultType, int bitrate, String outputPath, IVideoGenerateListener listener);

    void cancelGenerate();
}
