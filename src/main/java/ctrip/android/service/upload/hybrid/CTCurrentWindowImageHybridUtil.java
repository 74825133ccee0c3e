/*
 * Turns a JSON parameter string from a hybrid caller into an upload of the current window image,
 * and reports progress back through OnResultCallback. The string is parsed into
 * CTCurrentWindowImageHybridParams. bizeTag yields a file name through
 * CTCurrentWindowImageManager, and channel plus that name form the upload model. On valid input
 * the callback can fire twice: first with dataType fileName as soon as the name is known, then
 * with dataType uploadResult when the upload finishes. Each method first offers the call to
 * PatchProxy and skips its own body when the result reports isSupported.
 */
package ctrip.android.service.upload.hybrid;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.service.upload.CTCurrentWindowImageManager;
import ctrip.android.service.upload.CTUploadFileImageCallback;
import ctrip.android.service.upload.CTUploadFileImageModel;

import org.json.JSONException;
import org.json.JSONObject;

public class CTCurrentWindowImageHybridUtil {
    private static final String CALLBACK_DATA_TYPE_FILENAME = "fileName";
    private static final String CALLBACK_DATA_TYPE_UPLOADRESULT = "uploadResult";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A null callback is allowed; the upload still runs, but no result is delivered anywhere.
     */
    public static void appScreenshotUploadFroHybrid(Activity activity, String param, final OnResultCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, param, callback}, null, changeQuickRedirect, true, 27442, new Class[]{Activity.class, String.class, OnResultCallback.class}).isSupported) {
            return;
        }
        CTCurrentWindowImageHybridParams params = null;
        // A malformed string is only logged here; params stays null, and the check below answers
        // with an empty object.
        try {
            params = JSON.parseObject(param, CTCurrentWindowImageHybridParams.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Missing params, an empty bizeTag or an empty channel all end the call with a single
        // empty JSON object and no upload.
        if (params == null || TextUtils.isEmpty(params.bizeTag) || TextUtils.isEmpty(params.channel)) {
            if (callback != null) {
                callback.onResult(new JSONObject());
            }
            return;
        }
        String channel = params.channel;
        String fileName = CTCurrentWindowImageManager.createFileNameWithTag(params.bizeTag);
        // The file name is reported before the upload starts, so the caller has it even if the
        // upload later fails.
        if (callback != null) {
            JSONObject fileNameResult = new JSONObject();
            try {
                fileNameResult.put("dataType", CALLBACK_DATA_TYPE_FILENAME);
                fileNameResult.put(CALLBACK_DATA_TYPE_FILENAME, fileName);
            } catch (JSONException e) {
            }
            callback.onResult(fileNameResult);
        }
        CTCurrentWindowImageManager.uploadCurrentWindowImage(activity, createCTUploadFileImageModel(channel, fileName),
                new CTUploadFileImageCallback(){
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResult(CTUploadFileImageCallback.ResultStatus status, JSONObject data) {
                        if (PatchProxy.proxy(new Object[]{status, data}, this, changeQuickRedirect, false, 27444, new Class[]{CTUploadFileImageCallback.ResultStatus.class, JSONObject.class}).isSupported) {
                            return;
                        }
                        if (callback != null) {
                            JSONObject uploadResult = new JSONObject();
                            try {
                                uploadResult.put("dataType", CALLBACK_DATA_TYPE_UPLOADRESULT);
                                // Success is sent as the string "1" only for ResultStatus.SUCCESS;
                                // every other status gives "0".
                                uploadResult.put("success", status == CTUploadFileImageCallback.ResultStatus.SUCCESS ? "1" : "0");
                                // When data is null the result carries only dataType and success.
                                // optString fills an absent url or file_name with an empty string.
                                if (data != null) {
                                    uploadResult.put("url", data.optString("url"));
                                    uploadResult.put("file_name", data.optString("file_name"));
                                }
                            } catch (JSONException e) {
                            }
                            callback.onResult(uploadResult);
                        }
                    }
                });
    }

    private static CTUploadFileImageModel createCTUploadFileImageModel(String channel, String fileName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{channel, fileName}, null, changeQuickRedirect, true, 27443, new Class[]{String.class, String.class});
        if (proxyResult.isSupported) {
            return (CTUploadFileImageModel) proxyResult.result;
        }
        CTUploadFileImageModel model = new CTUploadFileImageModel();
        model.channel = channel;
        model.filename = fileName;
        return model;
    }

    public interface OnResultCallback {
        void onResult(JSONObject callbackObj);
    }
}
