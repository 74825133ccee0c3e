/*
 * Plays short notification sounds for incoming orders through a lazily created singleton. Eleven
 * known sound keys map to MediaPlayer instances built once from raw resources and restarted on
 * each request; any other key plays a common sound through a player rebuilt per call. A static
 * timestamp throttles all playback to at most one sound every five seconds, and each accepted
 * request and each playback error is logged as a trace event.
 */
package com.ctrip.ebooking.common;

import android.media.MediaPlayer;

import com.Hotel.MinoTro.R;
import com.android.common.ubtsdk.EbkUBTAgent;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;

public class EbkMediaPlayerHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Milliseconds that must pass after the last accepted sound before another one plays.
     */
    private static final long MIN_SOUND_INTERVAL = 5000;

    private static EbkMediaPlayerHelper instance;

    /**
     * Each player is created and prepared once here; playSound only calls start on them, so the
     * same players are reused for every notification.
     */
    private EbkMediaPlayerHelper() {
        AppMethodBeat.i(5153);
        orderPushPlayer = MediaPlayer.create(EbkAppGlobal.getApplicationContext(), R.raw.order_push);
        qOrderPushPlayer = MediaPlayer.create(EbkAppGlobal.getApplicationContext(), R.raw.qunar_order_push);
        tcOrderPushPlayer = MediaPlayer.create(EbkAppGlobal.getApplicationContext(), R.raw.tc_order_push);
        orderPushAtoPlayer = MediaPlayer.create(EbkAppGlobal.getApplicationContext(), R.raw.order_push_ato);
        qnPlayer = MediaPlayer.create(EbkAppGlobal.getApplicationContext(), R.raw.q_n);
        ccPlayer = MediaPlayer.create(EbkAppGlobal.getApplicationContext(), R.raw.c_c);
        cmPlayer = MediaPlayer.create(EbkAppGlobal.getApplicationContext(), R.raw.c_m);
        cnPlayer = MediaPlayer.create(EbkAppGlobal.getApplicationContext(), R.raw.c_n);
        cnAPlayer = MediaPlayer.create(EbkAppGlobal.getApplicationContext(), R.raw.c_n_a);
        cnUPlayer = MediaPlayer.create(EbkAppGlobal.getApplicationContext(), R.raw.c_n_u);
        enPlayer = MediaPlayer.create(EbkAppGlobal.getApplicationContext(), R.raw.e_n);
        AppMethodBeat.o(5153);
    }

    /**
     * Creates the singleton on the first call, which also builds all eleven players.
     */
    public static EbkMediaPlayerHelper getInstance() {
        EbkMediaPlayerHelper ebkMediaPlayerHelper;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10506, new Class[0]);
        if (result.isSupported) {
            return (EbkMediaPlayerHelper) result.result;
        }
        AppMethodBeat.i(5144);
        if (instance == null) {
            instance = new EbkMediaPlayerHelper();
        }
        ebkMediaPlayerHelper = instance;
        AppMethodBeat.o(5144);
        return ebkMediaPlayerHelper;
    }

    private MediaPlayer orderPushPlayer;
    private MediaPlayer qOrderPushPlayer;
    private MediaPlayer tcOrderPushPlayer;
    private MediaPlayer orderPushAtoPlayer;
    private MediaPlayer qnPlayer;
    private MediaPlayer ccPlayer;
    private MediaPlayer cmPlayer;
    private MediaPlayer cnPlayer;
    private MediaPlayer cnAPlayer;
    private MediaPlayer cnUPlayer;
    private MediaPlayer enPlayer;

    /**
     * Built in each default-case call and released on the next one.
     */
    private MediaPlayer commonPushPlayer;

    /**
     * Static and shared by every key, so one sound of any kind suppresses all other sounds for the
     * interval.
     */
    private static long lastSoundTime = 0;


    /**
     * Records the failing player, its error codes and the sound key as a trace event. Returning
     * false tells MediaPlayer the error was not handled, so the player's completion listener is
     * called afterwards.
     */
    private static boolean onSoundError(String soundUrl, MediaPlayer mediaPlayer, int what, int errorExtra) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{soundUrl, mediaPlayer, new Integer(what), new Integer(errorExtra)}, null, changeQuickRedirect, true, 10508, new Class[]{String.class, MediaPlayer.class, Integer.TYPE, Integer.TYPE});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("MediaPlayer", mediaPlayer);
        extra.put("code", what);
        extra.put("extra", errorExtra);
        extra.put("soundUrl", soundUrl);
        EbkUBTAgent.logTrace("order_notify_sound_error", extra);
        return false;
    }


    /**
     * Throttle example: a sound accepted at t=0 ms blocks a call at t=3000 (3000 < 5000) without
     * moving lastSoundTime, so a call at t=5000 plays and becomes the new reference point.
     */
    public void playSound(String soundUrl) {
        if (PatchProxy.proxy(new Object[]{soundUrl}, this, changeQuickRedirect, false, 10507, new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5164);
        long nowTime = System.currentTimeMillis();
        long intervalTime = nowTime - lastSoundTime;
        if (intervalTime < MIN_SOUND_INTERVAL) {
            AppMethodBeat.o(5164);
            return;
        }
        // The timestamp is updated before the key is matched, so unknown keys also count toward
        // the throttle.
        lastSoundTime = nowTime;
        EbkUBTAgent.logTrace("order_notify_sound", soundUrl);
        // Switching on a null string throws NullPointerException, so soundUrl must be non-null.
        switch (soundUrl) {
            case "raw/qunar_order_push":
                qOrderPushPlayer.start();
                break;
            case "raw/order_push":
                orderPushPlayer.start();
                break;
            case "raw/order_push_ato":
                orderPushAtoPlayer.start();
                break;
            case "raw/tc_order_push":
                tcOrderPushPlayer.start();
                break;
            case "raw/q_n":
                qnPlayer.start();
                break;
            case "raw/c_c":
                ccPlayer.start();
                break;
            case "raw/c_m":
                cmPlayer.start();
                break;
            case "raw/c_n":
                cnPlayer.start();
                break;
            case "raw/e_n":
                enPlayer.start();
                break;
            case "raw/c_n_a":
                cnAPlayer.start();
                break;
            case "raw/c_n_u":
                cnUPlayer.start();
                break;
            // Unmatched keys play R.raw.common_push. Under the class lock, the previous common
            // player is stopped if it is still playing and then released before a fresh one is
            // created, so the field never holds two live players.
            default:
                synchronized (EbkMediaPlayerHelper.class) {
                    try {
                        if (commonPushPlayer != null) {
                            if (commonPushPlayer.isPlaying()) {
                                commonPushPlayer.stop();
                            }
                            commonPushPlayer.release();
                        }
                        commonPushPlayer = MediaPlayer.create(EbkAppGlobal.getApplicationContext(), R.raw.common_push);
                        commonPushPlayer.start();

                        // The error listener is set after start and reports the key that triggered
                        // this playback.
                        commonPushPlayer.setOnErrorListener((mp, what, extra) -> onSoundError(soundUrl, mp, what, extra));
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        EbkUBTAgent.logTrace("order_notify_sound_state_error", e);
                    }

                }
        }
        AppMethodBeat.o(5164);
    }
}
