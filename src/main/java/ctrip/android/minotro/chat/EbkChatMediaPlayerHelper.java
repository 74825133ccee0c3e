/*
 * Keeps one MediaPlayer loaded with the im_push raw sound, created on the first getInstance call,
 * and starts it each time playSound is called.
 */
package ctrip.android.minotro.chat;

import android.media.MediaPlayer;

import com.android.common.app.FEbkBaseApplicationImpl;

public class EbkChatMediaPlayerHelper {

    private static EbkChatMediaPlayerHelper instance;
    private MediaPlayer mMediaPlayer;

    /**
     * Created lazily, so the sound is prepared only once for the lifetime of the process.
     */
    public static EbkChatMediaPlayerHelper getInstance() {
        if (instance == null) {
            instance = new EbkChatMediaPlayerHelper();
        }
        return instance;
    }

    private EbkChatMediaPlayerHelper() {
        // MediaPlayer.create returns null if the sound cannot be prepared, and playSound then
        // plays nothing.
        mMediaPlayer = MediaPlayer.create(FEbkBaseApplicationImpl.mContext, R.raw.im_push);
    }

    public void playSound() {
        if (mMediaPlayer == null) {
            return;
        }
        mMediaPlayer.start();
    }
}
