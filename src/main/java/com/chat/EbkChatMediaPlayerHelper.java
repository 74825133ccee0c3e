/*
 * Plays a raw sound resource through one MediaPlayer that is replaced on each call, and reports
 * the outcome to tracing. Each call stops and releases the previous player, creates a new one from
 * the application context and starts it. When an embedding map is given, success or failure is
 * logged as a push-notification event built from a copy of that map plus error fields. Playback
 * errors reach the trace through an error listener set on the new player, and exceptions are
 * caught and traced, so playSound never throws to the caller.
 */
package com.chat;

import android.media.MediaPlayer;

import com.android.common.app.FEbkBaseApplicationImpl;
import com.android.common.ubtsdk.EbkUBTAgent;
import com.ctrip.minotro.aphone.manager.EbkTraceHelper;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class EbkChatMediaPlayerHelper {
    private static EbkChatMediaPlayerHelper instance;
    /**
     * Holds at most one player; it is released and replaced on each playSound call.
     */
    private MediaPlayer mMediaPlayer;

    public static EbkChatMediaPlayerHelper getInstance() {
        if (instance == null) {
            instance = new EbkChatMediaPlayerHelper();
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private EbkChatMediaPlayerHelper() {
    }

    public void playSound(int id) {
        // Without an embedding map, no push-notification success or failure events are logged,
        // only the generic traces.
        playSound(id, null);
    }

    public void playSound(int id, Map<String, Object> embedding) {
        // Locks on the class object so that stop, release and create on mMediaPlayer do not
        // interleave between threads; the error listener runs later, outside this lock.
        synchronized (EbkChatMediaPlayerHelper.class) {
            try {
                // A new sound cuts off one that is still playing, because the old player is
                // stopped and released first.
                if (mMediaPlayer != null) {
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.stop();
                    }
                    mMediaPlayer.release();
                }
                // MediaPlayer.create returns null when the resource cannot be prepared, which is
                // handled just below.
                mMediaPlayer = MediaPlayer.create(FEbkBaseApplicationImpl.mContext, id);

                if (mMediaPlayer == null) {
                    // Report failure when MediaPlayer creation fails
                    if (embedding != null) {
                        try {
                            // The map is copied so that adding errorMessage does not change the
                            // caller's embedding map.
                            Map<String, Object> safeMap = new HashMap<>(embedding);
                            safeMap.put("errorMessage", "MediaPlayer creation failed");
                            EBKIMTraceUtil.logPushNotification("online_push_sound_failed", safeMap);
                        } catch (Exception logEx) {
                            Logger.e(logEx, "Failed to report online_push_sound_failed embedding");
                        }
                    }
                    return;
                }

                mMediaPlayer.start();

                // Report success after start
                if (embedding != null) {
                    try {
                        Map<String, Object> safeMap = new HashMap<>(embedding);
                        EBKIMTraceUtil.logPushNotification("online_push_sound_success", safeMap);
                    } catch (Exception logEx) {
                        Logger.e(logEx, "Failed to report online_push_sound_success embedding");
                    }
                }

                // The listener captures embedding, so a later playback error reports the same
                // fields; returning false leaves the error unhandled, and MediaPlayer then calls
                // any completion listener.
                mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                    Map<String, Object> mediaPlayerState = new HashMap<>();
                    mediaPlayerState.put("MediaPlayer", mp);
                    mediaPlayerState.put("code", what);
                    mediaPlayerState.put("extra", extra);

                    EbkUBTAgent.logTrace("im_notify_sound_error", mediaPlayerState);
                    // Code 1 marks a playback error from this listener; code 2 below marks an
                    // exception thrown while setting up playback.
                    EbkTraceHelper.logPlaySoundError(1, "what:" + what);

                    // Report failure with error code and message
                    if (embedding != null) {
                        try {
                            Map<String, Object> safeMap = new HashMap<>(embedding);
                            safeMap.put("errorCode", String.valueOf(what));
                            // For example, what=1 and extra=0 give "MediaPlayer error: what=1,
                            // extra=0", with errorCode "1".
                            safeMap.put("errorMessage", "MediaPlayer error: what=" + what + ", extra=" + extra);
                            EBKIMTraceUtil.logPushNotification("online_push_sound_failed", safeMap);
                        } catch (Exception logEx) {
                            Logger.e(logEx, "Failed to report online_push_sound_failed embedding");
                        }
                    }
                    return false;
                });
            } catch (Exception e) {
                e.printStackTrace();
                EbkUBTAgent.logTrace("im_notify_sound_state_error", e);
                // Wrapped so that a failure in the trace helper does not stop the embedding report
                // that follows.
                try {
                    EbkTraceHelper.logPlaySoundError(2, e.getMessage());
                } catch (Exception exception) {
                    //ignore
                }

                // Catch-all failure reporting
                if (embedding != null) {
                    try {
                        Map<String, Object> safeMap = new HashMap<>(embedding);
                        // getMessage can be null, so a fixed message is used instead.
                        safeMap.put("errorMessage", e.getMessage() != null ? e.getMessage() : "Exception during sound play");
                        EBKIMTraceUtil.logPushNotification("online_push_sound_failed", safeMap);
                    } catch (Exception logEx) {
                        Logger.e(logEx, "Failed to report online_push_sound_failed embedding");
                    }
                }
            }
        }
    }
}
