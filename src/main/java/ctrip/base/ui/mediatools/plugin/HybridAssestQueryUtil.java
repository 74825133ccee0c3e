/*
 * Answers a hybrid request for the latest image or video. The public latestAssest parses the JSON
 * parameter string into CTMediaQueryLatestAssestParams and hands it to
 * CTMediaQueryManager.queryLatestAssest. When that query reports back, its result is turned into a
 * JSON object and passed to the caller's callback. The conversion keeps only the first media item
 * and describes it as one image entry with path, width, height and file size. Each method first
 * offers the call to the Robust PatchProxy, which may supply the result instead.
 */
package ctrip.base.ui.mediatools.plugin;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.ui.mediatools.plugin.model.HybridLatestAssestCallbackData;
import ctrip.base.ui.mediatools.plugin.model.ImageInfoModel;
import ctrip.base.ui.mediatools.selector.model.CTMediaCollectionsResult;
import ctrip.base.ui.mediatools.selector.model.CTMediaQueryLatestAssestParams;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorMediaInfo;
import ctrip.base.ui.mediatools.selector.query.CTMediaQueryManager;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class HybridAssestQueryUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取最新图片视频结果回调
     */
    public interface OnLatestAssestResultCallback {
        /**
         * The JSON passed here is null when the query result was null or serialization failed.
         */
        void onResultCallback(JSONObject json);
    }

    /**
     * Delegates to the private converter, which the anonymous query callback below reaches through
     * this method.
     */
    static JSONObject toLatestAssestResult(CTMediaCollectionsResult result) {
        return generateLatestAssestResult(result);
    }

    private static JSONObject generateLatestAssestResult(CTMediaCollectionsResult result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 33629,
                new Class[]{CTMediaCollectionsResult.class});
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        // A null result makes the callback receive null rather than an empty object.
        if (result == null) {
            return null;
        }
        HybridLatestAssestCallbackData data = new HybridLatestAssestCallbackData();
        List<CTMediaSelectorMediaInfo> mediaInfoList = result.getMediaInfoList();
        // With a null or empty list, an object is still built with assestsInfo left unset.
        // Otherwise only the first item is used, so three results give a single entry.
        if (mediaInfoList != null && mediaInfoList.size() > 0) {
            ImageInfoModel imageInfoModel = new ImageInfoModel();
            // Both path fields get the same original file path.
            imageInfoModel.imagePath = mediaInfoList.get(0).getOriginalFilePath();
            imageInfoModel.originalImagePath = mediaInfoList.get(0).getOriginalFilePath();
            ImageInfoModel.ImageMetadata metaData = new ImageInfoModel.ImageMetadata();
            metaData.width = mediaInfoList.get(0).getWidth();
            metaData.height = mediaInfoList.get(0).getHeight();
            // File.length returns 0 for a missing file. A null path makes the File constructor
            // throw, which is caught, so fileSize keeps its default.
            try {
                File imageFile = new File(imageInfoModel.imagePath);
                metaData.fileSize = imageFile.length();
            } catch (Exception e) {
                // ignore
            }
            imageInfoModel.imageMetadata = metaData;
            data.assestsInfo = Collections.singletonList(imageInfoModel);
        }

        // Serialized through fastjson and reparsed by org.json; gives null if that fails.
        return HybridParseUtil.getJSONObjectFromObj(data);
    }

    /**
     * H5最新图片视频接口
     * @param paramStr 参数
     * @param callback 回调
     */
    public static void latestAssest(String paramStr, OnLatestAssestResultCallback callback) {
        if (PatchProxy.proxy(new Object[]{paramStr, callback}, null, changeQuickRedirect, true, 33627,
                new Class[]{String.class, OnLatestAssestResultCallback.class}).isSupported) {
            return;
        }
        // If parsing fails, null params are passed on unchanged to the query.
        CTMediaQueryLatestAssestParams params = HybridParseUtil.parseObjectFromJsonString(paramStr, CTMediaQueryLatestAssestParams.class);
        latestAssest(params, callback);
    }

    /**
     * 查询最新图片视频
     * @param assestParams 查询参数
     * @param resultCallback 回调
     */
    private static void latestAssest(CTMediaQueryLatestAssestParams assestParams, final OnLatestAssestResultCallback resultCallback) {
        if (PatchProxy.proxy(new Object[]{assestParams, resultCallback}, null, changeQuickRedirect, true, 33628,
                new Class[]{CTMediaQueryLatestAssestParams.class, OnLatestAssestResultCallback.class}).isSupported) {
            return;
        }
        // The result arrives through this callback, not as a return value. Each onResult converts
        // the result and calls resultCallback once.
        CTMediaQueryManager.queryLatestAssest(assestParams, new CTMediaQueryManager.QueryMediaCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(CTMediaCollectionsResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 33630,
                        new Class[]{CTMediaCollectionsResult.class}).isSupported) {
                    return;
                }
                JSONObject jsonObject = toLatestAssestResult(result);
                resultCallback.onResultCallback(jsonObject);
            }
        });
    }
}
