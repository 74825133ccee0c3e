/*
 * Static helpers switch the phone's speakerphone on or off through the system AudioManager taken
 * from the shared application context. openSpeaker and closeSpeaker also force in-call audio mode.
 * toggleSpeaker flips the current state; when it turns the speaker on it raises the voice-call
 * stream to its maximum, and when it turns it off it puts back the level it saved. That saved
 * level lives in one static field shared by every caller.
 */
package ctrip.foundation.util;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import ctrip.foundation.FoundationContextHolder;

public class VoiceUtils {
    /**
     * Holds the voice-call volume saved when toggleSpeaker turns the speaker on and restored when
     * it turns it off. It starts at 0, so turning the speaker off before any turn-on restores
     * volume 0.
     */
    private static int currVolume;

    /**
     * Any exception is caught and printed, never passed to the caller.
     */
    public static void closeSpeaker() {
        try {
            AudioManager localAudioManager = (AudioManager) FoundationContextHolder.context.getSystemService(
                    Context.AUDIO_SERVICE);
            if (localAudioManager != null) {
                localAudioManager.setMode(AudioManager.MODE_IN_CALL);
                localAudioManager.setSpeakerphoneOn(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other methods this has no catch, so exceptions reach the caller. It returns false
     * when no AudioManager is available.
     */
    public static boolean isSpeakerOn() {
        boolean ret = false;
        AudioManager localAudioManager = (AudioManager) FoundationContextHolder.context.getSystemService(
                Context.AUDIO_SERVICE);
        if (localAudioManager != null) {
            ret = localAudioManager.isSpeakerphoneOn();
        }
        return ret;
    }

    public static void openSpeaker() {
        try {
            AudioManager localAudioManager = (AudioManager) FoundationContextHolder.context.getSystemService(
                    Context.AUDIO_SERVICE);
            if (localAudioManager != null) {
                localAudioManager.setMode(AudioManager.MODE_IN_CALL);
                localAudioManager.setSpeakerphoneOn(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void toggleSpeaker() {
        try {
            // 获取手机当前的声音设置，切换扬声器的开关状态
            AudioManager localAudioManager = (AudioManager) FoundationContextHolder.context.getSystemService(
                    Context.AUDIO_SERVICE);
            if (localAudioManager != null) {
                boolean isSpeakerphoneOn = false;

                // Build.VERSION.SDK is the API level as a string. For example, "4" takes the
                // mode-based branch below, while 5 or more flips the speakerphone flag directly.
                if (Integer.parseInt(Build.VERSION.SDK) >= 5) {
                    if (!localAudioManager.isSpeakerphoneOn()) {
                        localAudioManager.setSpeakerphoneOn(true);
                        isSpeakerphoneOn = true;
                    } else {
                        localAudioManager.setSpeakerphoneOn(false);
                        isSpeakerphoneOn = false;
                    }
                } else {
                    // On older levels, normal mode counts as speaker off, so the speaker is turned
                    // on by switching to in-call mode; any other mode switches back to normal.
                    isSpeakerphoneOn = localAudioManager.getMode() == AudioManager.MODE_NORMAL;
                    localAudioManager.setMode(
                            isSpeakerphoneOn ? AudioManager.MODE_IN_CALL : AudioManager.MODE_NORMAL);
                }
                // 如果是扬声器打开，设置音量最大
                if (isSpeakerphoneOn) {
                    // The volume is saved before it is raised so the turn-off path can put it
                    // back.
                    currVolume = localAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
                    // The speaker and the maximum volume are set only if the speakerphone still
                    // reports off after the switch above.
                    if (!localAudioManager.isSpeakerphoneOn()) {
                        localAudioManager.setSpeakerphoneOn(true);
                        // Flags 0 requests no volume UI or sound with the change.
                        localAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                                localAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),
                                0);
                    }
                } // 如果是扬声器关闭，则设置回原来的音量
                else {
                    // The volume is restored only when the speakerphone reports on at this point.
                    if (localAudioManager.isSpeakerphoneOn()) {
                        localAudioManager.setSpeakerphoneOn(false);
                        localAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                                currVolume,
                                0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
