/*
 * Exposes voice recording to React Native as the HotelVoiceRecord plugin, whose startRecord and
 * stopRecord methods drive the shared RecordManager.INSTANCE. startRecord reads recording settings
 * from the JavaScript map, configures the manager and starts capture on the calling activity. Each
 * audio chunk is Base64-encoded and broadcast as an AIChatOnAudioData event rather than returned
 * through the callback. RecordUtil drives the same manager and sends the same event with the same
 * fields, so listeners cannot tell which entry point started a session.
 */
package com.ctrip.minotro.aphone.business.voicerecord.plugin;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.ctrip.minotro.aphone.business.voicerecord.RecordManager;
import com.facebook.react.bridge.ReadableMap;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.reactnative.plugins.CRNPlugin;
import ctrip.android.reactnative.plugins.CRNPluginMethod;

import org.json.JSONException;
import org.json.JSONObject;

public class CRNHotelVoiceRecordPlugin implements CRNPlugin {

    private static final String TAG = "HotelVoiceRecord";

    /**
     * 获取插件的名字
     *
     * @return String
     */
    @Override
    public String getPluginName() {
        return TAG;
    }

    @CRNPluginMethod("startRecord")
    public void startRecord(Activity curActivity, String callerKey, ReadableMap readableMap, com.facebook.react.bridge.Callback extra) {
        AppMethodBeat.i(4656);
        try {
            String callId = readableMap.getString("callId"); //此处callId未使用
            // A missing sampleRate falls back to 16000 and a missing sendBufferSize falls back to
            // 0, but encodePCM has no such check. Any exception while reading these keys or
            // starting is caught below, so recording then silently does not start.
            int sampleRate = readableMap.hasKey("sampleRate") ? readableMap.getInt("sampleRate") : 16000;
            String encodePCM = readableMap.getString("encodePCM");
            int sendBufferSize = readableMap.hasKey("sendBufferSize") ? readableMap.getInt("sendBufferSize") : 0;

            RecordManager.INSTANCE.configure(sampleRate,encodePCM,sendBufferSize);
            RecordManager.INSTANCE.start(curActivity, new RecordManager.VoiceListener() {
                @Override
                public void onError(int errorCode, String msg) {

                }

                @Override
                public void onVolume(int volume) {

                }

                @Override
                public void onData(@NonNull byte[] msg, int index, int volume) {
                    AppMethodBeat.i(4648);
                    try {
                        JSONObject jsonObject = new JSONObject();
                        // The payload matches RecordUtil's: data holds the chunk as single-line
                        // Base64, and index and volume pass through unchanged.
                        jsonObject.put("data", android.util.Base64.encodeToString(msg, android.util.Base64.NO_WRAP));
                        jsonObject.put("index", index);
                        jsonObject.put("volume", volume);
                        CtripEventCenter.getInstance().sendMessage("AIChatOnAudioData", jsonObject);
                    } catch (JSONException e) {
                        RuntimeException runtimeException = new RuntimeException(e);
                        AppMethodBeat.o(4648);
                        throw runtimeException;
                    }
                    AppMethodBeat.o(4648);
                }
            });
        } catch (Exception ignored) {
        }
        AppMethodBeat.o(4656);
    }

    @CRNPluginMethod("stopRecord")
    public void stopRecord(Activity curActivity, String callerKey, ReadableMap readableMap, com.facebook.react.bridge.Callback extra) {
        AppMethodBeat.i(4664);
        try {
            // The request map and callback are ignored; stopping only tears down the shared
            // manager, whichever entry point started it.
            RecordManager.INSTANCE.destroy();
        } catch (Exception ignored) {
        }
        AppMethodBeat.o(4664);
    }

}
