/*
 * Runs a media-picking flow driven by an AlbumConfig. start moves to the UI thread, resets the
 * shared log map and builds the options the config allows, then either runs the only option at
 * once or lets the user choose one in PhotoPickerDialog. executeAction dispatches on the chosen
 * action: photo or video picking through PhotoPickerHelper, taking a photo through starCamera, or
 * recording video through onClickCameraBtn. Results go to PhotoPickerSelectCompleteGoto together
 * with the AlbumCallback, and cancellations go straight to the callback. mBaseLogMap is shared by
 * every step, so start must fill it before any action path reads it.
 */
package ctrip.business.pic.album.systemphotopicker;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.permission.CTPermissionHelper;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageData;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageManager;
import ctrip.base.ui.mediatools.util.CTMediaToolsPermissionsUtilV2;
import ctrip.base.ui.videoeditor.CTVideoEditStartManager;
import ctrip.base.ui.videoeditor.interfaces.VideoRecordCallBack;
import ctrip.base.ui.videoeditor.model.VideoRecordOrEditInfo;
import ctrip.business.pic.album.CameraStartManager;
import ctrip.business.pic.album.core.AlbumCallback;
import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.album.core.AlbumFilterConfig;
import ctrip.business.pic.album.core.CameraFilterCallback;
import ctrip.business.pic.album.model.ImagePickerImageInfo;
import ctrip.business.pic.album.model.TakePhotoResultInfo;
import ctrip.business.pic.album.model.VideoInfo;
import ctrip.business.pic.album.systemphotopicker.ui.PhotoPickerDialog;
import ctrip.business.pic.album.systemphotopicker.ui.PhotoPickerItem;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemPhotoPickerCore {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Log fields for the current session. start clears and refills it, buildItemsFromConfig adds
     * "mode", and the picker, completion and logging calls all receive this same map object.
     */
    private final Map<String, Object> mBaseLogMap = new HashMap();

    private void executeAction(final FragmentActivity activity, final AlbumConfig config, final PhotoPickerActionType action, final AlbumCallback callback) {
        // When PatchProxy reports that an installed patch handled the call, the original body is
        // skipped. Every method and callback in this class opens with this guard.
        if (PatchProxy.proxy(new Object[]{activity, config, action, callback}, this, changeQuickRedirect, false, 40132, new Class[]{FragmentActivity.class, AlbumConfig.class, PhotoPickerActionType.class, AlbumCallback.class}).isSupported) {
            return;
        }
        // Picking photos and picking videos share one picker entry; the action tells the helper
        // which media type to offer.
        if (action == PhotoPickerActionType.ACTION_PHOTO || action == PhotoPickerActionType.ACTION_VIDEO) {
            PhotoPickerHelper.startPhotoPicker(activity, config, action, this.mBaseLogMap, new PhotoPickerHelper.OnPhotoPickerInfoCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onImageSelectCallback(ArrayList<ImagePickerImageInfo> arrayList) {
                    if (PatchProxy.proxy(new Object[]{arrayList}, this, changeQuickRedirect, false, 40139, new Class[]{ArrayList.class}).isSupported) {
                        return;
                    }
                    // The selected images are passed on with the shared log map so the completion
                    // step can log with the same session fields.
                    PhotoPickerSelectCompleteGoto.onImageSelectCompleteGoto(activity, config, arrayList, SystemPhotoPickerCore.this.mBaseLogMap, callback);
                }

                @Override
                public void onVideoSelectCallback(VideoInfo videoInfo) {
                    if (PatchProxy.proxy(new Object[]{videoInfo}, this, changeQuickRedirect, false, 40140, new Class[]{VideoInfo.class}).isSupported) {
                        return;
                    }
                    PhotoPickerSelectCompleteGoto.onVideoSelectCompleteGoto(activity, config, videoInfo, SystemPhotoPickerCore.this.mBaseLogMap, callback);
                }

                @Override
                public void onCancel() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40141, new Class[0]).isSupported) {
                        return;
                    }
                    // The cancel reported matches the action. Cancelling ACTION_VIDEO reports
                    // videoSelectedCancel, and cancelling ACTION_PHOTO reports
                    // imageSelectedCancel.
                    if (callback != null) {
                        if (action == PhotoPickerActionType.ACTION_VIDEO) {
                            callback.videoSelectedCancel();
                        } else {
                            callback.imageSelectedCancel();
                        }
                    }
                }
            });
        } else if (action == PhotoPickerActionType.ACTION_TAKE_PHOTO) {
            // The config's own filter config is reused when present. An image-take pre-config is
            // copied in only if it has none, so an existing one is kept.
            AlbumFilterConfig cameraFilterConfig = config.getFilterConfig();
            if (cameraFilterConfig != null) {
                if (cameraFilterConfig.getImageTakePreConfig() == null) {
                    cameraFilterConfig.setImageTakePreConfig(config.getImageTakePreConfig());
                }
            } else {
                // Without a filter config, a new one is built for the system camera. It carries
                // the config's bu channel as biz type, plus its ext and source.
                cameraFilterConfig = new AlbumFilterConfig();
                cameraFilterConfig.setSystemCamera(true);
                cameraFilterConfig.setBizType(config.getBuChannel());
                cameraFilterConfig.setExt(config.getExt());
                cameraFilterConfig.setSource(config.getSource());
            }
            starCamera(activity, cameraFilterConfig, config, callback);
        } else if (action == PhotoPickerActionType.ACTION_TAKE_VIDEO) {
            // ACTION_TAKE_VIDEO goes to onClickCameraBtn; an action matching none of the four
            // branches does nothing.
            onClickCameraBtn(activity, config, callback);
        }
    }

    /**
     * When a video record config exists, the recorder is launched and its result is routed to the
     * completion step. Otherwise this only requests permissions and calls videoSelectedRecord on
     * grant, leaving the recording to the caller. Which permission set is requested depends on
     * isClosePermissionMicrophone.
     */
    private void onClickCameraBtn(final FragmentActivity activity, final AlbumConfig config, final AlbumCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, config, callback}, this, changeQuickRedirect, false, 40133, new Class[]{FragmentActivity.class, AlbumConfig.class, AlbumCallback.class}).isSupported) {
            return;
        }
        if (config.getVideoRecordConfig() != null) {
            CTVideoEditStartManager.startVideoRecord(activity, config.getVideoRecordConfig(), new VideoRecordCallBack() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onVideoRecordComplete(VideoRecordOrEditInfo videoRecordOrEditInfo) {
                    if (PatchProxy.proxy(new Object[]{videoRecordOrEditInfo}, this, changeQuickRedirect, false, 40142, new Class[]{VideoRecordOrEditInfo.class}).isSupported) {
                        return;
                    }
                    // The base callback behaviour runs first, then the recorded video is handed to
                    // the completion step with the callback.
                    super.onVideoRecordComplete(videoRecordOrEditInfo);
                    PhotoPickerSelectCompleteGoto.onRecordVideoCompleteGoto(activity, config, videoRecordOrEditInfo, callback);
                }
            });
            // Returning here keeps the permission paths below from also running after the recorder
            // was launched.
            return;
        }
        if (config.isClosePermissionMicrophone()) {
            // With the microphone permission switched off, only the camera-open permission set is
            // requested, not the full video-record set.
            final String[] openCameraPermissions = CTMediaToolsPermissionsUtilV2.getOpenCameraPermissions();
            CTPermissionHelper.requestPermissions(activity, openCameraPermissions, new CTPermissionHelper.CTPermissionCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPermissionCallback(String[] permissions, CTPermissionHelper.PermissionResult[] permissionResults) {
                    if (PatchProxy.proxy(new Object[]{permissions, permissionResults}, this, changeQuickRedirect, false, 40143, new Class[]{String[].class, CTPermissionHelper.PermissionResult[].class}).isSupported) {
                        return;
                    }
                    // The grant state is checked again against the same permission array instead
                    // of reading permissionResults. The callback fires only when all of those
                    // permissions are held; otherwise nothing is reported.
                    if (CTMediaToolsPermissionsUtilV2.checkHasPermissions(openCameraPermissions)) {
                        callback.videoSelectedRecord();
                    }
                }

                @Override
                public void onPermissionsError(String error, String[] permissions, CTPermissionHelper.PermissionResult[] permissionResults) {
                }
            });
            return;
        }
        // By default the video-record permission set is requested.
        final String[] openVideoRecordPermissions = CTMediaToolsPermissionsUtilV2.getOpenVideoRecordPermissions();
        CTPermissionHelper.requestPermissions(activity, openVideoRecordPermissions, new CTPermissionHelper.CTPermissionCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPermissionCallback(String[] permissions, CTPermissionHelper.PermissionResult[] permissionResults) {
                if (PatchProxy.proxy(new Object[]{permissions, permissionResults}, this, changeQuickRedirect, false, 40144, new Class[]{String[].class, CTPermissionHelper.PermissionResult[].class}).isSupported) {
                    return;
                }
                // As in the microphone-off branch, videoSelectedRecord fires only after a fresh
                // check that every requested permission is held.
                if (CTMediaToolsPermissionsUtilV2.checkHasPermissions(openVideoRecordPermissions)) {
                    callback.videoSelectedRecord();
                }
            }

            @Override
            public void onPermissionsError(String error, String[] permissions, CTPermissionHelper.PermissionResult[] permissionResults) {
            }
        });
    }

    /**
     * Opens the camera with the given filter config. On a result, the completion step receives a
     * listener whose onReCamera calls this method again with the same four arguments. A retake
     * therefore reopens the camera with identical settings, as many times as it is asked for.
     */
    private void starCamera(final FragmentActivity activity, final AlbumFilterConfig cameraConfig, final AlbumConfig config, final AlbumCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, cameraConfig, config, callback}, this, changeQuickRedirect, false, 40134, new Class[]{FragmentActivity.class, AlbumFilterConfig.class, AlbumConfig.class, AlbumCallback.class}).isSupported) {
            return;
        }
        CameraStartManager.start(activity, cameraConfig, new CameraFilterCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(TakePhotoResultInfo takePhotoResultInfo) {
                if (PatchProxy.proxy(new Object[]{takePhotoResultInfo}, this, changeQuickRedirect, false, 40145, new Class[]{TakePhotoResultInfo.class}).isSupported) {
                    return;
                }
                PhotoPickerSelectCompleteGoto.onTakePhotoCompleteGoto(activity, config, takePhotoResultInfo, SystemPhotoPickerCore.this.mBaseLogMap, new ICameraEventListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onReCamera() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40147, new Class[0]).isSupported) {
                            return;
                        }
                        // This recursive call reuses the same callback, so the final photo or
                        // cancel still reaches the original caller.
                        SystemPhotoPickerCore.this.starCamera(activity, cameraConfig, config, callback);
                    }
                }, callback);
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40146, new Class[0]).isSupported) {
                    return;
                }
                if (callback != null) {
                    // A camera cancel is reported as an image cancel, because this path only takes
                    // photos.
                    callback.imageSelectedCancel();
                }
            }
        });
    }

    /**
     * Returns silently, with no callback, when the activity is not a FragmentActivity or when
     * config or callback is null. The checks after the patch guard rely on || short-circuiting:
     * the cast inside run is reached only after the instanceof check has passed.
     */
    public void start(final Activity activity, final AlbumConfig config, final AlbumCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, config, callback}, this, changeQuickRedirect, false, 40130, new Class[]{Activity.class, AlbumConfig.class, AlbumCallback.class}).isSupported || !(activity instanceof FragmentActivity) || config == null || callback == null) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40136, new Class[0]).isSupported) {
                    return;
                }
                // Clearing before the refill stops keys from an earlier session, such as a
                // previous "mode", from leaking into this session's logs.
                SystemPhotoPickerCore.this.mBaseLogMap.clear();
                SystemPhotoPickerCore.this.mBaseLogMap.putAll(SystemPhotoPickerCore.createLogMap(config));
                // The items are built after the map is refilled, because buildItemsFromConfig
                // writes "mode" into the same map and would otherwise be wiped.
                final List buildItemsFromConfig = SystemPhotoPickerCore.this.buildItemsFromConfig(config);
                if (buildItemsFromConfig == null || buildItemsFromConfig.isEmpty()) {
                    // A config that allows no option is reported to the caller as an image
                    // cancellation.
                    callback.imageSelectedCancel();
                    return;
                }
                PhotoPickerLogUtil.logSystemAlbumStartfloat(SystemPhotoPickerCore.this.mBaseLogMap);
                final FragmentActivity fragmentActivity = (FragmentActivity) activity;
                // A single option runs directly; several options are offered in a dialog
                if (buildItemsFromConfig.size() == 1) {
                    SystemPhotoPickerCore.this.executeAction(fragmentActivity, config, ((PhotoPickerItem) buildItemsFromConfig.get(0)).getActionType(), callback);
                } else {
                    PhotoPickerDialog.showDialog(fragmentActivity, buildItemsFromConfig, new PhotoPickerDialog.OnItemSelectListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onCancel() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40138, new Class[0]).isSupported) {
                                return;
                            }
                            // Closing the dialog without a choice is always reported as an image
                            // cancel, even when the offered options include video.
                            callback.imageSelectedCancel();
                            PhotoPickerLogUtil.logSystemAlbumStartfloatClose(SystemPhotoPickerCore.this.mBaseLogMap);
                        }

                        @Override
                        public void onItemSelected(int position, PhotoPickerItem photoPickerItem) {
                            if (PatchProxy.proxy(new Object[]{new Integer(position), photoPickerItem}, this, changeQuickRedirect, false, 40137, new Class[]{Integer.TYPE, PhotoPickerItem.class}).isSupported) {
                                return;
                            }
                            // The action runs first and the choice is logged afterwards. The
                            // action id is logged as a string, so an id of 2 logs "2", and a
                            // missing action type logs an empty string.
                            SystemPhotoPickerCore.this.executeAction(fragmentActivity, config, photoPickerItem.getActionType(), callback);
                            PhotoPickerLogUtil.logSystemAlbumStartfloatSelectItemClose(String.valueOf(photoPickerItem.getActionType() != null ? (Object) Integer.valueOf(photoPickerItem.getActionType().id) : ""), photoPickerItem.getTitle(), SystemPhotoPickerCore.this.mBaseLogMap);
                        }
                    });
                }
            }
        });
    }

    /**
     * Items are added in a fixed order: pick photo, pick video, take photo, take video. For
     * example, MULTI with take-video hidden gives three items (the dialog) and mode "all". IMG
     * with take-photo hidden gives one item (run directly) and mode "picture". Any view mode other
     * than IMG, VIDEO or MULTI yields an empty list and no mode.
     */
    private List<PhotoPickerItem> buildItemsFromConfig(AlbumConfig albumConfig) {
        String mode;
        boolean showTakePhoto;
        boolean showTakeVideo;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{albumConfig}, this, changeQuickRedirect, false, 40131, new Class[]{AlbumConfig.class});
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        ArrayList items = new ArrayList();
        if (albumConfig == null) {
            // A null config yields an empty list, which start treats as a cancel.
            return items;
        }
        AlbumConfig.ViewMode viewMode = albumConfig.getViewMode();
        // MULTI enables both photo and video; the take options also need their media type enabled
        // and must not be hidden.
        boolean showPhoto = viewMode == AlbumConfig.ViewMode.IMG || viewMode == AlbumConfig.ViewMode.MULTI;
        boolean showVideo = viewMode == AlbumConfig.ViewMode.VIDEO || viewMode == AlbumConfig.ViewMode.MULTI;
        if (showPhoto && !albumConfig.isHideTakePhoto()) {
            showTakePhoto = true;
        } else {
            showTakePhoto = false;
        }
        if (!showVideo || albumConfig.isHideTakeVideo()) {
            showTakeVideo = false;
        } else {
            showTakeVideo = true;
        }
        if (showPhoto) {
            items.add(new PhotoPickerItem(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getFloatPhotoData()), PhotoPickerActionType.ACTION_PHOTO));
        }
        if (showVideo) {
            items.add(new PhotoPickerItem(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getFloatVideoData()), PhotoPickerActionType.ACTION_VIDEO));
        }
        if (showTakePhoto) {
            items.add(new PhotoPickerItem(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getTakePhotoTextData()), PhotoPickerActionType.ACTION_TAKE_PHOTO));
        }
        if (showTakeVideo) {
            items.add(new PhotoPickerItem(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getTakeVideoTextData()), PhotoPickerActionType.ACTION_TAKE_VIDEO));
        }
        if (showPhoto && showVideo) {
            mode = "all";
        } else if (showPhoto) {
            mode = "picture";
        } else if (showVideo) {
            mode = "video";
        } else {
            mode = null;
        }
        // When no media type is enabled, "mode" is not written. Because start cleared the map
        // first, no stale mode remains either.
        if (!TextUtils.isEmpty(mode)) {
            this.mBaseLogMap.put("mode", mode);
        }
        return items;
    }

    /**
     * Builds the base log fields. CTUnified and method are fixed values, while biztype, source and
     * ext come from the config. A HashMap is used, so a null getter result is stored as a null
     * value rather than skipped.
     */
    private static Map<String, Object> createLogMap(AlbumConfig albumConfig) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{albumConfig}, null, changeQuickRedirect, true, 40135, new Class[]{AlbumConfig.class});
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        HashMap logMap = new HashMap();
        logMap.put("CTUnified", Boolean.TRUE);
        logMap.put("method", "system");
        if (albumConfig != null) {
            logMap.put("biztype", albumConfig.getBuChannel());
            logMap.put("source", albumConfig.getSource());
            logMap.put("ext", albumConfig.getExt());
        }
        return logMap;
    }
}
