/*
 * Starts and stops voice capture through the shared RecordManager.INSTANCE and republishes each
 * captured audio chunk on the event center as an AIChatOnAudioData message. A caller takes the
 * single instance from getInstance, calls startRecognize to begin and stopRecognize to tear down.
 * Recording binds to the activity on top of ActivityStack at start time. Setup and teardown
 * failures are swallowed, so callers get no signal when recording did not begin.
 */
package com.ctrip.minotro.aphone.business.voicerecord;

import androidx.annotation.NonNull;

import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.foundation.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordUtil {

    /**
     * The holder class is only loaded on this first call, so the instance is created lazily, and
     * JVM class initialisation makes creation happen once even across threads.
     */
    public static RecordUtil getInstance() {
        AppMethodBeat.i(4629);
        RecordUtil recordUtil = RecordUtilHolder.instance;
        AppMethodBeat.o(4629);
        return recordUtil;
    }

    public static class RecordUtilHolder {
        static private final RecordUtil instance = new RecordUtil();

        private RecordUtilHolder() {
        }
    }

    public void startRecognize() {
        AppMethodBeat.i(4641);
        try {
            RecordManager.INSTANCE.configure(0, "", 0);
            RecordManager.INSTANCE.start(ActivityStack.Instance().curr(), new RecordManager.VoiceListener() {
                @Override
                public void onError(int errorCode, String msg) {

                }

                @Override
                public void onVolume(int volume) {

                }

                @Override
                public void onData(@NonNull byte[] msg, int index, int volume) {
                    AppMethodBeat.i(4620);
                    LogUtil.d("startVoiceRecognize onResult index:" + index + ",volume:" + volume);
                    LogUtil.d("startVoiceRecognize onResult msg:" + msg.length);
                    try {
                        JSONObject jsonObject = new JSONObject();
                        // NO_WRAP keeps the Base64 text on one line; every 3 bytes become 4
                        // characters, so a 640-byte chunk becomes an 856-character string.
                        jsonObject.put("data", android.util.Base64.encodeToString(msg, android.util.Base64.NO_WRAP));
                        jsonObject.put("index", index);
                        jsonObject.put("volume", volume);
                        CtripEventCenter.getInstance().sendMessage("AIChatOnAudioData", jsonObject);
                    } catch (JSONException e) {
                        // AppMethodBeat.o runs before the throw so every traced entry still gets
                        // its matching exit.
                        RuntimeException runtimeException = new RuntimeException(e);
                        AppMethodBeat.o(4620);
                        throw runtimeException;
                    }
                    AppMethodBeat.o(4620);
                }
            });
        } catch (Exception ignored) {

        }
        AppMethodBeat.o(4641);
    }

    public void stopRecognize() {
        AppMethodBeat.i(4649);
        try {
            RecordManager.INSTANCE.destroy();
        } catch (Exception ignored) {
        }
        AppMethodBeat.o(4649);
    }
}
