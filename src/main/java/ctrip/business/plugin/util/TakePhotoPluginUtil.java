/*
 * Parses a JSON parameter string into camera settings, opens the camera on the UI thread and turns
 * the captured photo into a JSON result for the caller. takePhoto logs the call and parses the
 * input, then hands off to takePhotoImpl, which builds an AlbumFilterConfig and starts
 * CameraStartManager. The camera callback's result goes through toCallbackJson to the caller's
 * OnTakePhotoTaskCallback. If the activity is null or parsing fails, the camera is not started and
 * the callback is never invoked.
 */
package ctrip.business.plugin.util;

import android.app.Activity;
import android.text.TextUtils;

import ctrip.base.ui.mediatools.externalapi.CTMediaToolsLogApiProvider;
import ctrip.business.pic.album.CameraStartManager;
import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.album.core.AlbumFilterConfig;
import ctrip.business.pic.album.core.CameraFilterCallback;
import ctrip.business.pic.album.model.TakePhotoResultInfo;
import ctrip.business.plugin.InvokFromPlatform;
import ctrip.business.plugin.model.CallbackImageInfo;
import ctrip.business.plugin.model.CallbackTakePhotoInfo;
import ctrip.business.plugin.model.SelectAlbumParams;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TakePhotoPluginUtil {

    /**
     * Receives the JSON built by toCallbackJson once the camera reports a result.
     */
    public interface OnTakePhotoTaskCallback {
        void onResultCallback(final JSONObject result);
    }

    /**
     * takePhoto接口
     *
     * @param inputPram 入参
     * @param callerType 调用插件的业务平台类型
     * @param cb 接口回调Callback
     */
    public static void takePhoto(final Activity activity, String inputPram, InvokFromPlatform callerType, OnTakePhotoTaskCallback cb) {
        logTakePhotoInitParam(activity, inputPram, callerType);
        SelectAlbumParams.AlbumFilterParams rm;
        // A parse exception becomes a null model, so takePhotoImpl returns early and cb is never
        // called.
        try {
            rm = DataParseUtil.parseObjectFromJsonString(inputPram, SelectAlbumParams.AlbumFilterParams.class);
        } catch (Exception e) {
            rm = null;
            e.printStackTrace();
        }
        takePhotoImpl(activity, rm, cb);
    }

    private static void logTakePhotoInitParam(Activity activity, String inputPram, InvokFromPlatform callerType) {
        Map<String, Object> logData = new HashMap<>();
        // Falls back to placeholder text for a null activity, so the trace is still written even
        // though takePhotoImpl will then drop the call.
        logData.put("context_msg", activity == null ? "context is null" : activity.getClass().getName());
        logData.put("params", inputPram);
        logData.put("callFromPlatform", callerType != null ? callerType.getName() : "");
        logData.put("CTUnified", true);
        CTMediaToolsLogApiProvider.logDevTrace("o_bbz_take_photo_init_param", logData);
    }

    private static void takePhotoImpl(final Activity activity, SelectAlbumParams.AlbumFilterParams rm, final OnTakePhotoTaskCallback cb) {
        // This early return leaves cb uncalled, so a caller waiting on the callback gets no reply.
        if (activity == null || rm == null) {
            return;
        }
        final AlbumFilterConfig filterConfig = new AlbumFilterConfig();
        filterConfig.setBizType(rm.biztype);
        ArrayList<AlbumFilterConfig.RATIO_STATE> ratioStates = SelectAlbumPluginUtil.transToRatioList(rm.ratios);

        boolean isNativeUseRate = false;
        // The rate flag is set only when at least one ratio converts; a null or empty list keeps
        // the config's default ratio state.
        if (ratioStates != null && ratioStates.size() > 0) {
            filterConfig.setRatioState(ratioStates);
            isNativeUseRate = true;
        }

        boolean isNativeUseMask = false;
        if (!TextUtils.isEmpty(rm.cameraMaskImageUrl)) {
            filterConfig.setCameraMaskImageUrl(rm.cameraMaskImageUrl);
            isNativeUseMask = true;
        }

        // The in-app camera is chosen when a CRN mask URL is given, or otherwise when a mask image
        // or any ratio is set. For example, with only ratios given, isNativeOpened becomes true
        // and setSystemCamera(false) follows; with none of the three, setSystemCamera(true).
        boolean isNativeOpened = false;
        if (!TextUtils.isEmpty(rm.cameraMaskCRNUrl)) {
            filterConfig.setCameraMaskCRNUrl(rm.cameraMaskCRNUrl);
            isNativeOpened = true;
        }
        else {
            isNativeOpened = isNativeUseMask || isNativeUseRate ? true : false;
        }
        filterConfig.setImageTakePreConfig(rm.imageTakePreConfigs);
        // Selected-image settings are converted in IMG view mode only when present; otherwise
        // filterConfig keeps its default.
        if (rm.imageSelectedConfigs != null) {
            AlbumConfig albumConfig = SelectAlbumPluginUtil.transToNativeAlbumConfig(rm.imageSelectedConfigs, AlbumConfig.ViewMode.IMG);
            filterConfig.setImageSelectedConfigs(albumConfig);
        }
        filterConfig.setSystemCamera(!isNativeOpened);

        // Posting to the UI thread means the camera start runs there whatever thread takePhoto was
        // called from.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CameraStartManager.start(activity, filterConfig, new CameraFilterCallback() {
                    @Override
                    public void onResult(TakePhotoResultInfo resultInfo) {
                        super.onResult(resultInfo);
                        if (cb != null) {
                            cb.onResultCallback(toCallbackJson(resultInfo));
                        }
                    }
                });
            }
        });


    }

    static JSONObject toCallbackJson(TakePhotoResultInfo takePhotoResultInfo) {
        return buildCallbackJSONObject(takePhotoResultInfo);
    }

    /**
     * originImage and filterImage both take the camera image path, so images holds the same path
     * twice, and imagesInfo wraps exactly one entry.
     */
    private static JSONObject buildCallbackJSONObject(TakePhotoResultInfo takePhotoResultInfo) {
        CallbackTakePhotoInfo callbackTakePhotoInfo = new CallbackTakePhotoInfo();

        CallbackTakePhotoInfo.ImagePathModel originImage = new CallbackTakePhotoInfo.ImagePathModel();
        originImage.imagePath = takePhotoResultInfo.getCameraImagePath();

        CallbackTakePhotoInfo.ImagePathModel filterImage = new CallbackTakePhotoInfo.ImagePathModel();
        filterImage.imagePath = takePhotoResultInfo.getCameraImagePath();

        CallbackTakePhotoInfo.ImagesModel imageModelItem = new CallbackTakePhotoInfo.ImagesModel();
        imageModelItem.originImage = originImage;
        imageModelItem.filterImage = filterImage;

        callbackTakePhotoInfo.images = imageModelItem;

        callbackTakePhotoInfo.imagesInfo = Collections.singletonList(buildCallbackImageInfoItem(takePhotoResultInfo));

        return DataParseUtil.getJSONObjectFromObj(callbackTakePhotoInfo);
    }

    private static CallbackImageInfo buildCallbackImageInfoItem(TakePhotoResultInfo takePhotoResultInfo) {
        CallbackImageInfo imageInfo = new CallbackImageInfo();
        imageInfo.imagePath = takePhotoResultInfo.getCameraImagePath();
        // The original path falls back to the camera path when it is null or empty, so the field
        // is filled whenever a camera path exists.
        imageInfo.originalImagePath = !TextUtils.isEmpty(takePhotoResultInfo.getOriginalImagePath()) ? takePhotoResultInfo.getOriginalImagePath() : takePhotoResultInfo.getCameraImagePath();
        return imageInfo;
    }

}
