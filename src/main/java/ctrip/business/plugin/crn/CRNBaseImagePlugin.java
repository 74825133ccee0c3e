/*
 * Bridges React Native calls to image and video helpers. Each annotated method turns the incoming
 * params map into a file path, a JSON string or a POJO. It passes that to a task class or to
 * CtripFileUploader, then answers through the JS callback with a success map and a converted JSON
 * payload. Uploads are asynchronous, so their callback fires from a listener rather than before
 * the method returns. The class holds no fields, so calls share no state.
 */
package ctrip.business.plugin.crn;

import android.app.Activity;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;

import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.reactnative.plugins.CRNPlugin;
import ctrip.android.reactnative.plugins.CRNPluginMethod;
import ctrip.business.pic.picupload.CtripFileUploader;
import ctrip.business.plugin.InvokFromPlatform;
import ctrip.business.plugin.h5.H5BaseImagePlugin;
import ctrip.business.plugin.task.BaseImagePluginTask;
import ctrip.business.plugin.task.UploadVideoPluginTask;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.util.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public class CRNBaseImagePlugin implements CRNPlugin, Serializable {

    @CRNPluginMethod("imageToBase64")
    public void imageToBase64(final Activity activity, final String function, final ReadableMap params, final Callback callback) {
        // A null params map leaves filePath null, and that null is still passed to the task and
        // reported as a success.
        String filePath = null;
        if (params != null) {
            filePath = params.getString("filePath");
        }
        JSONObject resultJsonObject = BaseImagePluginTask.getImageToBase64JSONObject(filePath);
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(function), ReactNativeJson.convertJsonToMap(resultJsonObject));
    }

    @CRNPluginMethod("combinePreviewImageUrl")
    public void combinePreviewImageUrl(final Activity activity, final String function, final ReadableMap params, final Callback callback) {
        String previewJSONString = null;
        // If params is null, toString throws; the catch leaves previewJSONString null and
        // processing continues with it.
        try {
            // The map's string form is its own JSON
            previewJSONString = params.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONArray resultJSONArray = BaseImagePluginTask.combinePreviewImageUrl(previewJSONString);
        // The success map is built from the fixed name "combinePreviewImageUrl", not from the
        // function argument as the other methods do.
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap("combinePreviewImageUrl"), ReactNativeJson.convertJsonToArray(resultJSONArray));
    }

    @CRNPluginMethod("uploadImages")
    public void uploadImages(final Activity activity, final String function, final ReadableMap params, final Callback callback) {
        H5BaseImagePlugin.Params pluginParams = ReactNativeJson.convertToPOJO(params, H5BaseImagePlugin.Params.class);
        // JS uploads always run with both flags false, so results carry no base64 data.
        uploadImagesNative(activity, function, pluginParams, callback, false, false);
    }

    /**
     * Starts the upload and returns at once; the callback is invoked only from complete, never
     * from process.
     */
    public void uploadImagesNative(final Activity activity, final String function, H5BaseImagePlugin.Params params,
                                   final Callback callback, boolean isSyncUpload, final boolean needImageBase64) {
        CtripFileUploader uploader = new CtripFileUploader();
        uploader.uploadImageFileList(params.parseOptions(), params.parseExtraConfig(), new CtripFileUploader.UploadFileListCallBack() {
            @Override
            public void process(CtripFileUploader.UploadResultInfo item) {
                // Each per-file progress item is forwarded as a message; the JS callback is not
                // touched here.
                H5BaseImagePlugin.sendImageUploadProcessMessage(item);
            }

            @Override
            public void complete(ArrayList<CtripFileUploader.UploadResultInfo> list) {
                List<H5BaseImagePlugin.ImageResult> resultList = new ArrayList<>();
                // A null list still produces a reply, with an empty "images" array.
                if (list != null) {
                    for (CtripFileUploader.UploadResultInfo item : list) {
                        H5BaseImagePlugin.ImageResult imageResult = H5BaseImagePlugin.translateImageResult(item);
                        if (needImageBase64) {
                            // Base64 is read from the local file, so it needs localFilePath to
                            // still exist when the upload completes.
                            imageResult.imageBase64 = H5BaseImagePlugin.imageToBase64Str(item.localFilePath);
                        }
                        resultList.add(imageResult);
                    }
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    // The results are serialised to a JSON string and reparsed so they can sit in
                    // a JSONObject, giving {"images":[...]}. If parsing fails, the callback still
                    // runs with an object lacking "images".
                    jsonObject.putOpt("images", new JSONArray(JsonUtils.toJson(resultList)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(function), ReactNativeJson.convertJsonToMap(jsonObject));
            }
        });
    }

    @CRNPluginMethod("uploadVideos")
    public void uploadVideos(Activity activity, String function, ReadableMap params, Callback callback) {
        UploadVideoPluginTask.VideoUploadParams videoUploadParams = ReactNativeJson.convertToPOJO(params, UploadVideoPluginTask.VideoUploadParams.class);
        // The video task's result JSON is forwarded unchanged as a success reply.
        UploadVideoPluginTask.UploadVideoCallback uploadVideoCallback = new UploadVideoPluginTask.UploadVideoCallback() {
            @Override
            public void onUploadVideoResult(JSONObject resultJsonObject) {
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(function), ReactNativeJson.convertJsonToMap(resultJsonObject));
            }
        };
        // Tags the work with the CRN platform so the shared task knows which bridge started it.
        UploadVideoPluginTask.uploadVideoWork(videoUploadParams, InvokFromPlatform.CRN, uploadVideoCallback);
    }

    @Override
    public String getPluginName() {
        // Plugin name required by the CRNPlugin interface.
        return "Image";
    }
}
