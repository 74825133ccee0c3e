/*
 * Opens a media picker for an activity: the system photo picker on API 33 and later when enabled,
 * otherwise the in-app PicSelectActivity, and then records an init log entry. On the in-app path
 * the callback waits in a static map under a timestamp ID sent in the intent, so the picker screen
 * can fetch it with getAlbumCallbackByIntentId and drop it with removeAlbumCallbackByIntentId.
 */
package ctrip.business.pic.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;

import ctrip.base.ui.mediatools.externalapi.CTMediaToolsExternalApiProvider;
import ctrip.base.ui.mediatools.selector.util.CTMediaSelectorMCDConfigUtil;
import ctrip.business.pic.album.core.AlbumCallback;
import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.album.systemphotopicker.SystemPhotoPickerCore;
import ctrip.business.pic.album.ui.PicSelectActivity;
import ctrip.business.pic.album.utils.PicSelectLogUtil;
import ctrip.business.plugin.InvokFromPlatform;
import ctrip.business.plugin.model.SelectAlbumParams;

import java.util.HashMap;

//调用相册的内核
public class AlbumCore {
    private final AlbumConfig albumConfig;

    private AlbumCore(AlbumConfig albumConfig) {
        this.albumConfig = albumConfig;
    }

    private static AlbumCore build(AlbumConfig albumConfig) {
        return new AlbumCore(albumConfig);
    }

    public static AlbumCore create(AlbumConfig albumConfig) {
        return build(albumConfig);
    }

    /**
     * Set from outside before start to mark the call as coming from another platform;
     * logNativeInitCall skips its log while it is set.
     */
    public static InvokFromPlatform invokFromPlatform;

    /**
     * Shared by all instances; entries added in startAction stay until
     * removeAlbumCallbackByIntentId is called.
     */
    private static final HashMap<String, AlbumCallback> albumCallbacksMap = new HashMap<>();

    public void start(@NonNull Activity activity, AlbumCallback callback) {
        if (useSystemAlbum()) {
            SystemPhotoPickerCore systemPhotoPickerCore = new SystemPhotoPickerCore();
            systemPhotoPickerCore.start(activity, albumConfig, callback);
        } else {
            startAction(activity, callback);
        }
        logNativeInitCall(activity);
    }

    //呼起埋点
    private void logNativeInitCall(Activity activity) {
        if (invokFromPlatform == null) {
            try {
                // A missing view mode is logged as IMG.
                AlbumConfig.ViewMode viewMode = albumConfig.getViewMode();
                if (viewMode == null) {
                    viewMode = AlbumConfig.ViewMode.IMG;
                }
                SelectAlbumParams albumParams = new SelectAlbumParams();
                albumParams.buChanel = albumConfig.getBuChannel();
                albumParams.useSystemPicker = albumConfig.getAlbumPickerType() == AlbumConfig.AlbumPickerType.SYSTEM;
                albumParams.maxSelectableCount = albumConfig.getMaxCount();
                albumParams.isForceUpload = albumConfig.isForceUpload();
                albumParams.source = albumConfig.getSource();
                albumParams.ext = albumConfig.getExt();
                albumParams.isHideTakePhoto = albumConfig.isHideTakePhoto();
                albumParams.isHideTakeVideo = albumConfig.isHideTakeVideo();
                albumParams.isCanEditImage = albumConfig.isCanEditImage();
                // Only the presence of a cut config is logged: an empty AlbumCutParams is attached
                // and none of its values are copied.
                if (albumConfig.getCutConfig() != null) {
                    albumParams.imageCutConfigs = new SelectAlbumParams.AlbumCutParams();
                }
                PicSelectLogUtil.logAlbumInitParam(activity, JSON.toJSONString(albumParams), viewMode, InvokFromPlatform.NATIVE);
            } catch (Exception e) {
            }
        }
        // Cleared whether or not the log ran, so a platform flag affects only the one start call
        // that follows it.
        invokFromPlatform = null;
    }

    public static void removeAlbumCallbackByIntentId(String intentId) {
        albumCallbacksMap.remove(intentId);
    }

    public static AlbumCallback getAlbumCallbackByIntentId(String intentId) {
        if (intentId != null) {
            return albumCallbacksMap.get(intentId);
        }
        return null;
    }

    private void startAction(@NonNull Activity activity, AlbumCallback callback) {
        // The current time in milliseconds, as text, is the key that ties the stored callback to
        // this intent.
        String id = System.currentTimeMillis() + "";
        albumCallbacksMap.put(id, callback);
        Intent intent = new Intent();
        intent.putExtra("intent_id_key", id);
        intent.putExtra("AlbumConfig", albumConfig);
        intent.putExtra("CallTimeMillis",System.currentTimeMillis());
        intent.setClass(activity, PicSelectActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Order of checks: below API 33 always false; the debug simulation switch then forces true;
     * otherwise the config must ask for the SYSTEM picker type or the external provider must
     * request it, and the remote switch must also be open.
     */
    private boolean useSystemAlbum() {
        //系统相册选择器仅在 API 33 及以上使用
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return false;
        }

        //debug模式下手动设置true
        if (CTMediaSelectorMCDConfigUtil.simulationParamSystemAlbumFroDebug()) {
            return true;
        }

        return ((albumConfig != null && albumConfig.getAlbumPickerType() == AlbumConfig.AlbumPickerType.SYSTEM) ||
                CTMediaToolsExternalApiProvider.useSystemPicker()) &&
                CTMediaSelectorMCDConfigUtil.isOpenSystemAlbumPicker();
    }
}
