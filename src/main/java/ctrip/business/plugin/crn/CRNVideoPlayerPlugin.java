/*
 * Exposes the video player to React Native. One call opens a full-screen player from params
 * converted to CTVideoPlayerPagerParams. The other reports the global mute flag from
 * CTVideoPlayerAudioManager through the callback.
 */
package ctrip.business.plugin.crn;

import android.app.Activity;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;

import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.reactnative.plugins.CRNPlugin;
import ctrip.android.reactnative.plugins.CRNPluginMethod;
import ctrip.base.ui.videoplayer.page.CTVideoPlayerPagerManager;
import ctrip.base.ui.videoplayer.player.util.CTVideoPlayerAudioManager;
import ctrip.business.plugin.model.CTVideoPlayerPagerParams;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.ProguardKeep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public class CRNVideoPlayerPlugin implements CRNPlugin, Serializable {

    public CRNVideoPlayerPlugin() {
    }

    @CRNPluginMethod("showVideoPlayer")
    public void showVideoPlayer(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        CTVideoPlayerPagerParams params = ReactNativeJson.convertToPOJO(readableMap, CTVideoPlayerPagerParams.class);
        // If the map cannot be converted, no player opens and the callback is never called. It is
        // not called on success either.
        if (params != null) {
            CTVideoPlayerPagerManager.openCTVideoPlayerActivity(activity, params);
        }
    }

    @CRNPluginMethod("fetchVideoMute")
    public void fetchVideoMute(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        // With no callback there is nobody to answer, so the mute state is not read.
        if (callback != null) {
            JSONObject param = new JSONObject();
            try {
                // The reply is {"isMute": true|false}, taken from the player's shared global mute
                // setting.
                param.put("isMute", CTVideoPlayerAudioManager.isGlobalMute());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(functionName), ReactNativeJson.convertJsonToMap(param));
        }
    }

    @Override
    public String getPluginName() {
        // Plugin name required by the CRNPlugin interface.
        return "VideoPlayer";
    }

}
