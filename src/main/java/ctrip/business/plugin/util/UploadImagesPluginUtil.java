/*
 * Uploads the images described by a JSON parameter string and reports per-image progress and the
 * final results as JSON. uploadImages parses the input and starts a CtripFileUploader. Each
 * progress item goes to relayUploadProcess, which posts it on the event center under a fixed tag.
 * The finished list goes through toUploadResultJson to the caller's callback. Both paths share
 * translateImageResult to map an uploader result to the plugin's item model, while
 * isCTUnifiedUploadImages separately reads a mobile config switch.
 */
package ctrip.business.plugin.util;

import com.alibaba.fastjson.JSON;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.business.pic.picupload.CtripFileUploader;
import ctrip.business.plugin.InvokFromPlatform;
import ctrip.business.plugin.model.CallbackImageUploadResultItem;
import ctrip.business.plugin.model.UploadImageParams;
import ctrip.foundation.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadImagesPluginUtil {

    public interface UploadImagesCompleteCallback {
        void onUploadImagesComplete(final JSONObject jsObj);
    }

    /**
     * Returns true only when the "AlbumOrder" config exists, its content parses, and
     * CTUnifiedUploadImages is true; a missing config or key gives false, and so does any
     * exception.
     */
    public static boolean isCTUnifiedUploadImages() {
        try {
            CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager.getMobileConfigModelByCategory("AlbumOrder");
            if (configModel == null) {
                return false;
            }
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(configModel.configContent);
            return jsonObject.getBooleanValue("CTUnifiedUploadImages");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 统一大图片库上传接口
     *
     * @param inputParam 参数JSON 字符串
     * @param callerType 调用插件的业务平台类型
     * @param cb         接口回调Callback
     */
    public static void uploadImages(String inputParam, InvokFromPlatform callerType, final UploadImagesCompleteCallback cb) {
        CtripFileUploader.logUploadImagesInit(inputParam, callerType);
        UploadImageParams requestModel = DataParseUtil.parseObjectFromJsonString(inputParam, UploadImageParams.class);
        // On unparsable input the callback gets an empty object with no "images" key, so callers
        // must handle that key being absent.
        if (requestModel == null) {
            if (cb != null) {
                cb.onUploadImagesComplete(new JSONObject());
            }
            return;
        }
        CtripFileUploader mFileUploader = new CtripFileUploader();
        // The flag is static, so this value is shared by every uploader rather than tied to
        // mFileUploader.
        CtripFileUploader.isCallFromNativeFroLog = false;
        mFileUploader.uploadImageFileList(requestModel.parseOptions(), requestModel.parseExtraConfig(), new CtripFileUploader.UploadFileListCallBack() {
            @Override
            public void complete(ArrayList<CtripFileUploader.UploadResultInfo> resultList) {
                if (cb != null) {
                    cb.onUploadImagesComplete(toUploadResultJson(resultList));
                }
            }

            @Override
            public void process(CtripFileUploader.UploadResultInfo resultInfo) {
                relayUploadProcess(resultInfo);
            }
        });
    }

    /**
     * Event center tag for progress messages; listeners must subscribe with this same string.
     */
    private static final String UPLOAD_FILE_PROCESS_MSG_TAG = "upload_file_process_msg_tag";

    static void relayUploadProcess(CtripFileUploader.UploadResultInfo uploadResultInfo) {
        sendImageUploadProcessMessage(uploadResultInfo);
    }

    static JSONObject toUploadResultJson(ArrayList<CtripFileUploader.UploadResultInfo> resultList) {
        return uploaderResultTransToJsonObject(resultList);
    }

    /**
     * 发送图片上传的进度消息
     *
     * @param uploadResultInfo 上传返回结果
     */
    private static void sendImageUploadProcessMessage(CtripFileUploader.UploadResultInfo uploadResultInfo) {
        // A null progress item sends no message.
        if (null == uploadResultInfo) {
            return;
        }
        CallbackImageUploadResultItem uploadResultItem = translateImageResult(uploadResultInfo);
        // The payload has the form {"image": item}; if conversion throws, an empty object is still
        // sent under the tag.
        JSONObject buser = new JSONObject();
        try {
            buser.putOpt("image", new JSONObject(JsonUtils.toJson(uploadResultItem)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CtripEventCenter.getInstance().sendMessage(UPLOAD_FILE_PROCESS_MSG_TAG, buser);
    }

    /**
     * 将 {@link ctrip.business.pic.picupload.CtripFileUploader.UploadResultInfo }转换成 {@link CallbackImageUploadResultItem}
     *
     * @param uploadResultInfo 上传返回结果
     * @return 插件返回结果
     */
    private static CallbackImageUploadResultItem translateImageResult(CtripFileUploader.UploadResultInfo uploadResultInfo) {
        CallbackImageUploadResultItem result = new CallbackImageUploadResultItem();
        // A null input yields a default-valued item rather than null, so a null entry in the
        // result list still produces one element in "images".
        if (null == uploadResultInfo) {
            return result;
        }
        result.success = uploadResultInfo.uploadResult; // 是否上传成功
        result.remoteUrl = uploadResultInfo.remoteFilePath;// 图片存储路径
        result.localPath = uploadResultInfo.localFilePath;// 本地路径
        result.uploadedFileName = uploadResultInfo.remoteFileName; // 服务器端返回文件名
        result.isCompressed = uploadResultInfo.isCompressed;

        return result;
    }

    private static JSONObject uploaderResultTransToJsonObject(ArrayList<CtripFileUploader.UploadResultInfo> resultList) {
        List<CallbackImageUploadResultItem> imageUploadResultItems = new ArrayList<>();
        // A null result list gives {"images": []}; if the JSON conversion throws, an empty object
        // is returned instead.
        if (resultList != null) {
            for (CtripFileUploader.UploadResultInfo info : resultList) {
                CallbackImageUploadResultItem resultItem = translateImageResult(info);
                imageUploadResultItems.add(resultItem);
            }
        }

        JSONObject result = new JSONObject();
        try {
            result.putOpt("images", new JSONArray(JsonUtils.toJson(imageUploadResultItems)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

}
