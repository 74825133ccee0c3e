/*
 * Serves Flutter method-channel calls that take a photo or pick images, videos or both, and
 * answers each call through the channel's Result. Each public entry point first tries a unified
 * path (performTakePhotoV2 or selectAlbumsFlutterV2). That path runs only when
 * SelectAlbumPluginUtil.userCTUnified() is true, and it then returns true. Otherwise the entry
 * point falls back to TakePhotoTask or to the native album started through AlbumCore. The three
 * selection entry points differ only in the AlbumConfig.ViewMode they pass: IMG, MULTI or VIDEO.
 * Replies are sent from the callbacks handed to these helpers, not from any return value.
 */
package ctrip.business.plugin.flutter;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.flutter.callnative.CTBaseFlutterPlugin;
import ctrip.android.flutter.callnative.CTFlutterPluginMethod;
import ctrip.base.ui.videoeditor.model.VideoRecordOrEditInfo;
import ctrip.business.pic.album.AlbumCore;
import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.album.core.AlbumSelectedCallback;
import ctrip.business.pic.album.model.ImagePickerImageInfo;
import ctrip.business.pic.album.model.VideoInfo;
import ctrip.business.plugin.InvokFromPlatform;
import ctrip.business.plugin.crn.module.NativePhotoModule;
import ctrip.business.plugin.model.SelectAlbumParams;
import ctrip.business.plugin.task.TakePhotoTask;
import ctrip.business.plugin.util.SelectAlbumPluginUtil;
import ctrip.business.plugin.util.TakePhotoPluginUtil;
import ctrip.foundation.ProguardKeep;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;

import org.json.JSONObject;

@ProguardKeep
public class FlutterAlbumPlugin extends CTBaseFlutterPlugin {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Platform tag passed to the unified helpers; it holds FLUTTER, the same value the fallback
     * paths pass directly.
     */
    private final InvokFromPlatform mInvokFromPlatform = InvokFromPlatform.FLUTTER;

    /**
     * Returns true only when the unified switch is on, after handing the request to
     * TakePhotoPluginUtil; false tells performTakePhoto to run the older TakePhotoTask path. A
     * null jsonObject is sent as an empty string instead of being skipped.
     */
    private boolean performTakePhotoV2(Activity activity, JSONObject jsonObject, final MethodChannel.Result result) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, jsonObject, result}, this, changeQuickRedirect, false, 41393, new Class[]{Activity.class, JSONObject.class, MethodChannel.Result.class});
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (SelectAlbumPluginUtil.userCTUnified()) {
            TakePhotoPluginUtil.takePhoto(activity, jsonObject != null ? jsonObject.toString() : "", this.mInvokFromPlatform, new TakePhotoPluginUtil.OnTakePhotoTaskCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResultCallback(JSONObject resultJson) {
                    if (PatchProxy.proxy(new Object[]{resultJson}, this, changeQuickRedirect, false, 41397, new Class[]{JSONObject.class}).isSupported) {
                        return;
                    }
                    // The helper's JSON goes back to Flutter unchanged as the channel reply.
                    result.success(resultJson);
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Fallback album flow. It logs the raw request, parses it into SelectAlbumParams with
     * fastjson, converts that into a native AlbumConfig for the given view mode and starts the
     * picker on the activity. Nothing is started when jsonObject, activity or the converted config
     * is null.
     */
    private void selectAlbumsFlutter(Activity activity, FlutterEngine flutterEngine, JSONObject jsonObject, final MethodChannel.Result result, AlbumConfig.ViewMode viewMode) {
        if (PatchProxy.proxy(new Object[]{activity, flutterEngine, jsonObject, result, viewMode}, this, changeQuickRedirect, false, 41394, new Class[]{Activity.class, FlutterEngine.class, JSONObject.class, MethodChannel.Result.class, AlbumConfig.ViewMode.class}).isSupported) {
            return;
        }
        // The request is logged before the null check below, so logging happens even for requests
        // that go no further.
        NativePhotoModule.logAlbumInitParam(jsonObject, InvokFromPlatform.FLUTTER);
        if (jsonObject == null) {
            return;
        }
        SelectAlbumParams selectAlbumParams = null;
        // A parse failure is swallowed and leaves selectAlbumParams null. That null is still
        // passed to transToNativeAlbumConfig, and its result is checked for null before the picker
        // starts.
        try {
            selectAlbumParams = (SelectAlbumParams) JSON.parseObject(jsonObject.toString(), SelectAlbumParams.class);
        } catch (Exception ignored) {
        }
        AlbumConfig transToNativeAlbumConfig = NativePhotoModule.transToNativeAlbumConfig(selectAlbumParams, viewMode);
        if (activity != null && transToNativeAlbumConfig != null) {
            AlbumCore.create(transToNativeAlbumConfig).start(activity, new AlbumSelectedCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // This callback, both cancel callbacks and videoSelectedRecord do nothing. Only
                // imageSelected, videoSelected and videoRecordOrEditSelected send a reply.
                @Override
                public void imageFilterSelected(ImagePickerImageInfo imagePickerImageInfo, ImagePickerImageInfo imagePickerImageInfo2) {
                }

                @Override
                public void imageSelected(ArrayList<ImagePickerImageInfo> arrayList) {
                    if (PatchProxy.proxy(new Object[]{arrayList}, this, changeQuickRedirect, false, 41398, new Class[]{ArrayList.class}).isSupported) {
                        return;
                    }
                    // The picked images are wrapped into one JSON object by NativePhotoModule
                    // before the reply.
                    result.success(NativePhotoModule.getCallbackImagesJsonObject(arrayList));
                }

                @Override
                public void imageSelectedCancel() {
                }

                @Override
                public void videoRecordOrEditSelected(VideoRecordOrEditInfo videoRecordOrEditInfo) {
                    if (PatchProxy.proxy(new Object[]{videoRecordOrEditInfo}, this, changeQuickRedirect, false, 41400, new Class[]{VideoRecordOrEditInfo.class}).isSupported) {
                        return;
                    }
                    // Both video callbacks reply through
                    // NativePhotoModule.getCallbackVideosJsonObject, called here with a
                    // VideoRecordOrEditInfo and below with a VideoInfo.
                    result.success(NativePhotoModule.getCallbackVideosJsonObject(videoRecordOrEditInfo));
                }

                @Override
                public void videoSelected(VideoInfo videoInfo) {
                    if (PatchProxy.proxy(new Object[]{videoInfo}, this, changeQuickRedirect, false, 41399, new Class[]{VideoInfo.class}).isSupported) {
                        return;
                    }
                    result.success(NativePhotoModule.getCallbackVideosJsonObject(videoInfo));
                }

                @Override
                public void videoSelectedCancel() {
                }

                @Override
                public void videoSelectedRecord() {
                }
            });
        }
    }

    /**
     * Follows the same contract as performTakePhotoV2. True means SelectAlbumPluginUtil has taken
     * the request, together with the view mode, and will reply through the callback. False means
     * the caller must run selectAlbumsFlutter instead.
     */
    private boolean selectAlbumsFlutterV2(Activity activity, JSONObject jsonObject, AlbumConfig.ViewMode viewMode, final MethodChannel.Result result) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, jsonObject, viewMode, result}, this, changeQuickRedirect, false, 41392, new Class[]{Activity.class, JSONObject.class, AlbumConfig.ViewMode.class, MethodChannel.Result.class});
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (SelectAlbumPluginUtil.userCTUnified()) {
            SelectAlbumPluginUtil.selectAlbum(activity, jsonObject != null ? jsonObject.toString() : "", viewMode, this.mInvokFromPlatform, new SelectAlbumPluginUtil.OnSelectAlbumCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void selectAlbumCallback(JSONObject resultJson) {
                    if (PatchProxy.proxy(new Object[]{resultJson}, this, changeQuickRedirect, false, 41396, new Class[]{JSONObject.class}).isSupported) {
                        return;
                    }
                    result.success(resultJson);
                }
            });
            return true;
        }
        return false;
    }

    /**
     * flutterEngine is not read on either path. When the unified path declines, the older
     * TakePhotoTask runs only for a non-null jsonObject. With the switch off and a null request,
     * no task is started.
     */
    @CTFlutterPluginMethod
    public void performTakePhoto(Activity activity, FlutterEngine flutterEngine, JSONObject jsonObject, MethodChannel.Result result) {
        if (PatchProxy.proxy(new Object[]{activity, flutterEngine, jsonObject, result}, this, changeQuickRedirect, false, 41391, new Class[]{Activity.class, FlutterEngine.class, JSONObject.class, MethodChannel.Result.class}).isSupported) {
            return;
        }
        if (!performTakePhotoV2(activity, jsonObject, result) && jsonObject != null) {
            TakePhotoTask.takePhoto(activity, jsonObject.toString(), new TakePhotoTask.OnTakePhotoTaskCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResultCallback(JSONObject resultJson) {
                    if (PatchProxy.proxy(new Object[]{resultJson}, this, changeQuickRedirect, false, 41395, new Class[]{JSONObject.class}).isSupported) {
                        return;
                    }
                    result.success(resultJson);
                }
            });
        }
    }

    /**
     * Image-only selection (ViewMode.IMG): the unified path is tried first, then the native album
     * fallback.
     */
    @CTFlutterPluginMethod
    public void selectImage(Activity activity, FlutterEngine flutterEngine, JSONObject jsonObject, MethodChannel.Result result) {
        if (PatchProxy.proxy(new Object[]{activity, flutterEngine, jsonObject, result}, this, changeQuickRedirect, false, 41388, new Class[]{Activity.class, FlutterEngine.class, JSONObject.class, MethodChannel.Result.class}).isSupported) {
            return;
        }
        AlbumConfig.ViewMode viewMode = AlbumConfig.ViewMode.IMG;
        if (!selectAlbumsFlutterV2(activity, jsonObject, viewMode, result)) {
            selectAlbumsFlutter(activity, flutterEngine, jsonObject, result, viewMode);
        }
    }

    /**
     * Mixed image and video selection (ViewMode.MULTI), with the same unified-then-fallback order
     * as selectImage.
     */
    @CTFlutterPluginMethod
    public void selectImageAndVideo(Activity activity, FlutterEngine flutterEngine, JSONObject jsonObject, MethodChannel.Result result) {
        if (PatchProxy.proxy(new Object[]{activity, flutterEngine, jsonObject, result}, this, changeQuickRedirect, false, 41389, new Class[]{Activity.class, FlutterEngine.class, JSONObject.class, MethodChannel.Result.class}).isSupported) {
            return;
        }
        AlbumConfig.ViewMode viewMode = AlbumConfig.ViewMode.MULTI;
        if (!selectAlbumsFlutterV2(activity, jsonObject, viewMode, result)) {
            selectAlbumsFlutter(activity, flutterEngine, jsonObject, result, viewMode);
        }
    }

    /**
     * Video-only selection (ViewMode.VIDEO), with the same unified-then-fallback order.
     */
    @CTFlutterPluginMethod
    public void selectVideo(Activity activity, FlutterEngine flutterEngine, JSONObject jsonObject, MethodChannel.Result result) {
        if (PatchProxy.proxy(new Object[]{activity, flutterEngine, jsonObject, result}, this, changeQuickRedirect, false, 41390, new Class[]{Activity.class, FlutterEngine.class, JSONObject.class, MethodChannel.Result.class}).isSupported) {
            return;
        }
        AlbumConfig.ViewMode viewMode = AlbumConfig.ViewMode.VIDEO;
        if (!selectAlbumsFlutterV2(activity, jsonObject, viewMode, result)) {
            selectAlbumsFlutter(activity, flutterEngine, jsonObject, result, viewMode);
        }
    }

    /**
     * Returns a constant name; unlike the handlers above, it has no PatchProxy check.
     */
    public String getPluginName() {
        return "Photo";
    }
}
