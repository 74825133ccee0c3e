/*
 * Bridges a hybrid asset-picker request to the native media selector.
 * convertToCTMediaSelectorParams maps HybridAssetSelectParams onto a CTMediaSelectorConfig and
 * wraps it in CTMediaSelectorParams together with an event listener. That listener converts item
 * clicks into a JSON image description, passes them to HybridAssetSelectCallback and logs them. It
 * serializes scroll-direction changes to JSON for HybridAssetSelectScrollDirectionCallback.
 * Selection-change and page-change events are ignored. Both callbacks are captured by the
 * listener, so they stay in use for as long as the selector holds it.
 */
package ctrip.base.ui.mediatools.plugin;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.ui.mediatools.plugin.model.HybridAssetSelectParams;
import ctrip.base.ui.mediatools.plugin.model.HybridMediaInfoCallbackData;
import ctrip.base.ui.mediatools.plugin.model.ImageInfoModel;
import ctrip.base.ui.mediatools.selector.listener.OnMediaSelectorEventListener;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorConfig;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorGroupType;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorImageInfo;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorListItemClickModel;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorMediaInfo;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorParams;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorScrollDirection;
import ctrip.base.ui.mediatools.selector.util.CTMediaSelectorLogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class HybridAssetSelectUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The JSON passed here is null when the clicked item is not an image or conversion failed.
     */
    public interface HybridAssetSelectCallback {
        /**
         * 点击图片回调
         * @param imageInfo 回调内容
         */
        void onMediaListItemClick(JSONObject imageInfo);
    }

    public interface HybridAssetSelectScrollDirectionCallback {
        /**
         * 滚动回调
         * @param scrollInfo 回调内容
         */
        void onScrollDirectionCallback(JSONObject scrollInfo);
    }

    /**
     * Delegates to the private converter; the anonymous listener below reaches it through this
     * method.
     */
    static JSONObject toListItemClickResult(CTMediaSelectorListItemClickModel mediaInfo) {
        return toMediaListItemClickResult(mediaInfo);
    }

    public static CTMediaSelectorParams convertToCTMediaSelectorParams(HybridAssetSelectParams hybridModel,
            final HybridAssetSelectCallback callback, final HybridAssetSelectScrollDirectionCallback directionCallback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{hybridModel, callback, directionCallback}, null,
                changeQuickRedirect, true, 33631,
                new Class[]{HybridAssetSelectParams.class, HybridAssetSelectCallback.class,
                HybridAssetSelectScrollDirectionCallback.class});
        if (result.isSupported) {
            return (CTMediaSelectorParams) result.result;
        }
        // Without a model or its tabs list nothing is configured and null is returned, so callers
        // must handle a missing params object.
        if (hybridModel == null || hybridModel.tabs == null) {
            return null;
        }
        List<CTMediaSelectorGroupType> groupTypeList = new ArrayList<>();
        // Each known tab key maps to one group type. Unknown keys are skipped and repeats are
        // dropped, keeping first-seen order: [Video, All, Video, X] gives [VIDEO, ALL]. An empty
        // tabs array yields an empty group list.
        for (String tab : hybridModel.tabs) {
            CTMediaSelectorGroupType type = null;
            if ("CTAssetCollectionTypeKeyAll".equals(tab)) {
                type = CTMediaSelectorGroupType.ALL;
            } else if ("CTAssetCollectionTypeKeyImage".equals(tab)) {
                type = CTMediaSelectorGroupType.IMAGE;
            } else if ("CTAssetCollectionTypeKeyVideo".equals(tab)) {
                type = CTMediaSelectorGroupType.VIDEO;
            }
            if (type != null && !groupTypeList.contains(type)) {
                groupTypeList.add(type);
            }
        }
        CTMediaSelectorConfig config = new CTMediaSelectorConfig();
        config.setBuChanel(hybridModel.buChanel);
        config.setSource(hybridModel.source);
        config.setHideCheckBox(hybridModel.hideCheckBox);
        // maxSelectedNumbers
        int maxSelectedNumber = hybridModel.maxSelectedNumbers;
        if (maxSelectedNumber > 0) {
            config.setMaxSelectCount(maxSelectedNumber);
        }
        float lessTimeLimit = hybridModel.lessTimeLimit;
        if (lessTimeLimit > 0) {
            config.setLessTimeLimit(lessTimeLimit);
        }
        float longTimeLimit = hybridModel.longTimeLimit;
        if (longTimeLimit > 0) {
            config.setLongTimeLimit(longTimeLimit);
        }
        float videoLimitSize = hybridModel.videoLimitSize;
        if (videoLimitSize > 0) {
            config.setVideoLimitSize(videoLimitSize);
        }
        config.setGroupTypeList(groupTypeList);
        config.setBgColorType(hybridModel.bgColorType);
        // The built params carry the config and the listener. All events from the selector flow
        // through this listener to the two hybrid callbacks.
        return new CTMediaSelectorParams.Builder().setConfig(config)
                .setEventListener(new OnMediaSelectorEventListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onMediaListItemClick(CTMediaSelectorListItemClickModel mediaInfo) {
                        if (PatchProxy.proxy(new Object[]{mediaInfo}, this, changeQuickRedirect, false, 33633,
                                new Class[]{CTMediaSelectorListItemClickModel.class}).isSupported) {
                            return;
                        }
                        // The click result is passed on even when null. The log then records an
                        // empty string in place of the JSON.
                        JSONObject jsonObject = toListItemClickResult(mediaInfo);
                        callback.onMediaListItemClick(jsonObject);
                        CTMediaSelectorLogUtil.mediaSelectedCallBackLog("assetSelect", jsonObject != null ? jsonObject.toString() : "");
                    }

                    // Selection changes are not reported to the hybrid side.
                    @Override
                    public void onMediasSelectedDataChanged(List<CTMediaSelectorMediaInfo> mediaInfoList) {

                    }

                    @Override
                    public void onScrollDirectionChanged(CTMediaSelectorScrollDirection direction) {
                        if (PatchProxy.proxy(new Object[]{direction}, this, changeQuickRedirect, false, 33634,
                                new Class[]{CTMediaSelectorScrollDirection.class}).isSupported) {
                            return;
                        }
                        // The direction is written by fastjson and reparsed by org.json. Any
                        // exception, including one thrown by the callback, is swallowed here, so
                        // it never reaches the selector.
                        try {
                            JSONObject jsonObject = new JSONObject(JSON.toJSONString(direction));
                            directionCallback.onScrollDirectionCallback(jsonObject);
                        } catch (Exception e) {
                        }
                    }

                    // Page switches are not reported to the hybrid side.
                    @Override
                    public void onPageSelected(CTMediaSelectorGroupType type) {

                    }
                }).build();
    }

    private static JSONObject toMediaListItemClickResult(CTMediaSelectorListItemClickModel mediaInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mediaInfo}, null, changeQuickRedirect, true, 33632,
                new Class[]{CTMediaSelectorListItemClickModel.class});
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        try {
            // Only image items produce a result; any other media type falls through to null. A
            // null mediaInfo throws here, is caught, and also gives null.
            CTMediaSelectorMediaInfo model = mediaInfo.getCurrentMediaInfo();
            if (model instanceof CTMediaSelectorImageInfo) {
                HybridMediaInfoCallbackData data = new HybridMediaInfoCallbackData();
                ImageInfoModel imageInfoModel = new ImageInfoModel();
                // Both path fields get the same original file path.
                imageInfoModel.imagePath = model.getOriginalFilePath();
                imageInfoModel.originalImagePath = model.getOriginalFilePath();
                ImageInfoModel.ImageMetadata metaData = new ImageInfoModel.ImageMetadata();
                metaData.width = model.getWidth();
                metaData.height = model.getHeight();
                // A missing file gives a size of 0. A null path throws, is caught, and leaves
                // fileSize at its default.
                try {
                    File imageFile = new File(imageInfoModel.imagePath);
                    metaData.fileSize = imageFile.length();
                } catch (Exception e) {
                    // ignore
                }
                imageInfoModel.imageMetadata = metaData;
                data.imagesInfo = Collections.singletonList(imageInfoModel);
                // Produces an imagesInfo list holding exactly one entry.
                return new JSONObject(JSON.toJSONString(data));
            }
        } catch (Exception e) {
        }

        return null;
    }
}
