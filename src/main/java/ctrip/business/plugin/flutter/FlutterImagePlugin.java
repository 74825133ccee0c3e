/*
 * Serves Flutter calls that build a preview image URL and upload images or videos, replying
 * through the channel's Result. uploadImages chooses between the unified UploadImagesPluginUtil
 * path and the older UploadImagesPluginTask path using isCTUnifiedUploadImages. uploadVideos and
 * combinePreviewImageUrl each have a single path. Upload replies come from callbacks, while
 * combinePreviewImageUrl replies at once with its helper's return value.
 */
package ctrip.business.plugin.flutter;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.flutter.callnative.CTBaseFlutterPlugin;
import ctrip.android.flutter.callnative.CTFlutterPluginMethod;
import ctrip.business.plugin.InvokFromPlatform;
import ctrip.business.plugin.h5.H5BaseImagePlugin;
import ctrip.business.plugin.task.BaseImagePluginTask;
import ctrip.business.plugin.task.UploadImagesPluginTask;
import ctrip.business.plugin.task.UploadVideoPluginTask;
import ctrip.business.plugin.util.UploadImagesPluginUtil;
import ctrip.foundation.ProguardKeep;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import org.json.JSONObject;

@ProguardKeep
public class FlutterImagePlugin extends CTBaseFlutterPlugin {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Platform tag passed only to the unified image upload; the other branches pass
     * InvokFromPlatform.FLUTTER directly, which is the same value.
     */
    private final InvokFromPlatform mInvokFromPlatform = InvokFromPlatform.FLUTTER;

    /**
     * Passes the request to BaseImagePluginTask as a JSON string, or an empty string when
     * jsonObject is null, and replies synchronously with whatever it returns.
     */
    @CTFlutterPluginMethod
    public void combinePreviewImageUrl(Activity activity, FlutterEngine flutterEngine, JSONObject jsonObject, MethodChannel.Result result) {
        if (PatchProxy.proxy(new Object[]{activity, flutterEngine, jsonObject, result}, this, changeQuickRedirect, false, 41403, new Class[]{Activity.class, FlutterEngine.class, JSONObject.class, MethodChannel.Result.class}).isSupported) {
            return;
        }
        result.success(BaseImagePluginTask.combinePreviewImageUrl(jsonObject != null ? jsonObject.toString() : ""));
    }

    @CTFlutterPluginMethod
    public void uploadImages(Activity activity, FlutterEngine flutterEngine, JSONObject jsonObject, final MethodChannel.Result result) {
        if (PatchProxy.proxy(new Object[]{activity, flutterEngine, jsonObject, result}, this, changeQuickRedirect, false, 41401, new Class[]{Activity.class, FlutterEngine.class, JSONObject.class, MethodChannel.Result.class}).isSupported) {
            return;
        }
        // The unified switch is checked on every call, not cached in this plugin.
        if (UploadImagesPluginUtil.isCTUnifiedUploadImages()) {
            UploadImagesPluginUtil.uploadImages(jsonObject != null ? jsonObject.toString() : "", this.mInvokFromPlatform, new UploadImagesPluginUtil.UploadImagesCompleteCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onUploadImagesComplete(JSONObject resultJson) {
                    if (PatchProxy.proxy(new Object[]{resultJson}, this, changeQuickRedirect, false, 41404, new Class[]{JSONObject.class}).isSupported) {
                        return;
                    }
                    result.success(resultJson);
                }
            });
        } else {
            // Malformed JSON, or a null jsonObject throwing on toString inside the try, is printed
            // and leaves params null. That null is still handed to uploadImagesWork.
            H5BaseImagePlugin.Params params = null;
            try {
                params = (H5BaseImagePlugin.Params) JSON.parseObject(jsonObject.toString(), H5BaseImagePlugin.Params.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            UploadImagesPluginTask.uploadImagesWork(params, InvokFromPlatform.FLUTTER, new UploadImagesPluginTask.UploadImagesCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void uploadImagesResult(JSONObject resultJson) {
                    if (PatchProxy.proxy(new Object[]{resultJson}, this, changeQuickRedirect, false, 41405, new Class[]{JSONObject.class}).isSupported) {
                        return;
                    }
                    // The upload task's JSON is forwarded unchanged as the reply.
                    result.success(resultJson);
                }
            });
        }
    }

    /**
     * This method has no unified switch. Any parse error, including one from a null jsonObject, is
     * printed and leaves videoUploadParams null, and uploadVideoWork is called regardless.
     */
    @CTFlutterPluginMethod
    public void uploadVideos(Activity activity, FlutterEngine flutterEngine, JSONObject jsonObject, final MethodChannel.Result result) {
        if (PatchProxy.proxy(new Object[]{activity, flutterEngine, jsonObject, result}, this, changeQuickRedirect, false, 41402, new Class[]{Activity.class, FlutterEngine.class, JSONObject.class, MethodChannel.Result.class}).isSupported) {
            return;
        }
        UploadVideoPluginTask.VideoUploadParams videoUploadParams = null;
        try {
            videoUploadParams = (UploadVideoPluginTask.VideoUploadParams) JSON.parseObject(jsonObject.toString(), UploadVideoPluginTask.VideoUploadParams.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        UploadVideoPluginTask.uploadVideoWork(videoUploadParams, InvokFromPlatform.FLUTTER, new UploadVideoPluginTask.UploadVideoCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onUploadVideoResult(JSONObject resultJson) {
                if (PatchProxy.proxy(new Object[]{resultJson}, this, changeQuickRedirect, false, 41406, new Class[]{JSONObject.class}).isSupported) {
                    return;
                }
                // The task's JSON result becomes the channel reply as is.
                result.success(resultJson);
            }
        });
    }

    /**
     * Returns a constant name, with no PatchProxy check.
     */
    public String getPluginName() {
        return "Images";
    }
}
