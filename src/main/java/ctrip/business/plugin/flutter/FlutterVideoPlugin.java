/*
 * Bridges Flutter calls to the video player's global audio state and its full-screen player page.
 * audioSessionActive and saveGlobaMuteStatus each read one boolean from the request and apply it
 * through CTVideoPlayerAudioManager. fetchVideoMute reads the global mute flag back.
 * showVideoPlayer opens the player activity with parsed params. Of these four handlers, only
 * fetchVideoMute replies through the Result.
 */
package ctrip.business.plugin.flutter;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.flutter.callnative.CTBaseFlutterPlugin;
import ctrip.android.flutter.callnative.CTFlutterPluginMethod;
import ctrip.base.ui.videoplayer.page.CTVideoPlayerPagerManager;
import ctrip.base.ui.videoplayer.player.util.CTVideoPlayerAudioManager;
import ctrip.business.plugin.model.CTVideoPlayerPagerParams;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import org.json.JSONException;
import org.json.JSONObject;

public class FlutterVideoPlugin extends CTBaseFlutterPlugin {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reads "active": true requests audio focus and false cancels it. org.json's getBoolean also
     * accepts the strings "true" and "false" in any case. A missing or non-boolean value, or a
     * null jsonObject, throws; the error is only printed and neither focus call runs.
     */
    @CTFlutterPluginMethod
    public void audioSessionActive(Activity activity, FlutterEngine flutterEngine, JSONObject jsonObject, MethodChannel.Result result) {
        if (PatchProxy.proxy(new Object[]{activity, flutterEngine, jsonObject, result}, this, changeQuickRedirect, false, 41411, new Class[]{Activity.class, FlutterEngine.class, JSONObject.class, MethodChannel.Result.class}).isSupported) {
            return;
        }
        try {
            if (jsonObject.getBoolean("active")) {
                CTVideoPlayerAudioManager.requestAudioFocus();
            } else {
                CTVideoPlayerAudioManager.cancelAudioFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @CTFlutterPluginMethod
    public void fetchVideoMute(Activity activity, FlutterEngine flutterEngine, JSONObject jsonObject, MethodChannel.Result result) {
        if (PatchProxy.proxy(new Object[]{activity, flutterEngine, jsonObject, result}, this, changeQuickRedirect, false, 41409, new Class[]{Activity.class, FlutterEngine.class, JSONObject.class, MethodChannel.Result.class}).isSupported) {
            return;
        }
        // With a null result nothing is read. If the put fails, the reply is an empty JSONObject
        // without an isMute key.
        if (result != null) {
            JSONObject resultJson = new JSONObject();
            try {
                resultJson.put("isMute", CTVideoPlayerAudioManager.isGlobalMute());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            result.success(resultJson);
        }
    }

    /**
     * Passes "isMute" straight to saveGlobaMuteStatus. A missing or non-boolean value, or a null
     * jsonObject, is printed and the save is skipped; no reply is sent either way.
     */
    @CTFlutterPluginMethod
    public void saveGlobaMuteStatus(Activity activity, FlutterEngine flutterEngine, JSONObject jsonObject, MethodChannel.Result result) {
        if (PatchProxy.proxy(new Object[]{activity, flutterEngine, jsonObject, result}, this, changeQuickRedirect, false, 41410, new Class[]{Activity.class, FlutterEngine.class, JSONObject.class, MethodChannel.Result.class}).isSupported) {
            return;
        }
        try {
            CTVideoPlayerAudioManager.saveGlobaMuteStatus(jsonObject.getBoolean("isMute"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The player page opens only when parsing yields non-null params. Any parse error, including
     * one from a null jsonObject, is printed and nothing opens.
     */
    @CTFlutterPluginMethod
    public void showVideoPlayer(Activity activity, FlutterEngine flutterEngine, JSONObject jsonObject, MethodChannel.Result result) {
        if (PatchProxy.proxy(new Object[]{activity, flutterEngine, jsonObject, result}, this, changeQuickRedirect, false, 41408, new Class[]{Activity.class, FlutterEngine.class, JSONObject.class, MethodChannel.Result.class}).isSupported) {
            return;
        }
        CTVideoPlayerPagerParams pagerParams = null;
        try {
            pagerParams = (CTVideoPlayerPagerParams) JSON.parseObject(jsonObject.toString(), CTVideoPlayerPagerParams.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pagerParams != null) {
            CTVideoPlayerPagerManager.openCTVideoPlayerActivity(activity, pagerParams);
        }
    }

    /**
     * Returns a constant name, with no PatchProxy check.
     */
    public String getPluginName() {
        return "TripVideoPlayer";
    }
}
