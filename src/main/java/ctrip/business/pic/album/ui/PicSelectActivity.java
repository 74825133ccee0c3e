/*
 * Hosts the album picker screen. It shows an image or a video selection fragment, or both behind a
 * tab widget. It takes the results that the fragments, camera, cropper and editors hand back and
 * forwards them to an AlbumCallback looked up by the intent id the page was launched with. Launch
 * extras supply that id, an AlbumConfig and a call timestamp; the config decides which fragment
 * starts, whether tabs show, and whether a picked video is edited, given a cover frame or
 * delivered directly. Most result paths call the callback and then finish(); onDestroy drops the
 * callback registration and the event listener. Most methods first ask PatchProxy for a
 * replacement and return early when it reports one.
 */
package ctrip.business.pic.album.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ctrip.apm.uiwatch.UIWatchIgnore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.ctmediatools.R;
import ctrip.business.pic.edit.imagesedit.CTMultipleImagesEditManager;
import ctrip.business.pic.edit.imagesedit.model.CTImageFilterModel;
import ctrip.business.pic.edit.imagesedit.model.CTImageMetadata;
import ctrip.business.pic.edit.imagesedit.model.CTMultipleImagesEditConfig;
import ctrip.business.pic.edit.imagesedit.model.CTMultipleImagesEditImageModel;
import ctrip.business.pic.edit.imagesedit.model.CTMultipleImagesEditResult;
import ctrip.base.ui.imageeditor.multipleedit.model.Coordinate;
import ctrip.base.ui.mediatools.externalapi.CTMediaToolsExternalApiProvider;
import ctrip.base.ui.mediatools.styleimpl.editor.IImageEditor;
import ctrip.base.ui.mediatools.styleimpl.editor.ImageEditorManager;
import ctrip.base.ui.mediatools.styleimpl.resource.MediaToolsResourceManager;
import ctrip.base.ui.mediatools.util.CTMediaToolsFileStorageManagerUtil;
import ctrip.base.ui.videoeditor.CTVideoEditStartManager;
import ctrip.base.ui.videoeditor.config.VideoEditConfig;
import ctrip.base.ui.videoeditor.config.VideoRecordConfig;
import ctrip.base.ui.videoeditor.interfaces.VideoEditCallBack;
import ctrip.base.ui.videoeditor.interfaces.VideoRecordCallBack;
import ctrip.base.ui.videoeditor.model.VideoRecordOrEditInfo;
import ctrip.base.ui.videoeditor.utils.VideoEditUtil;
import ctrip.business.pic.album.AlbumCore;
import ctrip.business.pic.album.core.AlbumCallback;
import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.album.core.AlbumSelectedCallback;
import ctrip.business.pic.album.core.ImagePickerCallbackInfo;
import ctrip.business.pic.album.model.ImageInfo;
import ctrip.business.pic.album.model.ImagePickerImageInfo;
import ctrip.business.pic.album.model.TakePhotoResultInfo;
import ctrip.business.pic.album.model.VideoInfo;
import ctrip.business.pic.album.ui.base.AlbumBaseActivity;
import ctrip.business.pic.album.ui.creationtemplete.PicSelectCreationTemplateSelectedView;
import ctrip.business.pic.album.utils.AIbumImageUtils;
import ctrip.business.pic.album.utils.AIbumInfoUtil;
import ctrip.business.pic.album.utils.AlbumGalleryHelper;
import ctrip.business.pic.album.utils.PicSelectLogUtil;
import ctrip.business.pic.album.widget.PicSelectMulSelectTabWidget;
import com.android.common.photo.utils.ImagePickerUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

@UIWatchIgnore
public class PicSelectActivity extends AlbumBaseActivity {

    private static final String TAG = "PicSelectActivity";
    /**
     * Passed to each PatchProxy.proxy check in this class and its anonymous listeners; nothing in
     * this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Folder for generated thumbnails ("thumbnail_" + name) and compressed copies ("scaled_" +
     * name). The suffix is appended with no separator, so a temp path ending in "tmp/" yields
     * "tmp/pickertemp" and files land in "tmp/pickertemp/scaled_x.jpg".
     */
    public static final String PICSELECT_TEMPFOLDER_PATH = CTMediaToolsFileStorageManagerUtil.getTempMediaPath() + "pickertemp";//图片选择工具推荐使用的临时文件路径

    /**
     * Set whenever an image fragment is created and never cleared, so after a tab switch both
     * fragment fields can be non-null and both get logged on pause or destroy.
     */
    private SelectImageFragment imageFragment;
    private SelectVideoFragment videoFragment;
    /**
     * True while the image list is the visible one; decides which cancel callback the back button
     * fires. It is set false only in VIDEO mode or after a switch to the right tab.
     */
    private boolean isImageFragment = true;
    /**
     * Key into the AlbumCore callback registry, read from the "intent_id_key" extra; null if the
     * extra is missing.
     */
    private String intentId;
    private PicSelectMulSelectTabWidget mTabWidget;
    private PicSelectCreationTemplateSelectedView mCreationTemplateSelectedView;
    /**
     * Guards the call-time metric so that it is sent on the first onResume only, not on every
     * return to the page.
     */
    private boolean hasOnResume;
    /**
     * Read only through getAlbumConfig, which replaces a null with a new AlbumConfig, so callers
     * never see null.
     */
    private AlbumConfig mAlbumConfig;
    /**
     * Caller's launch time in milliseconds; 0 when the extra is absent, which disables the
     * call-time metric.
     */
    private long callTime;
    /**
     * Unique per instance ("<millis>_<uuid>"). It keys the event-center registration and is
     * attached to image results, so whoever receives it can post a "close" event aimed at this
     * page only.
     */
    private String mPageIdentity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Patch hook: when PatchProxy reports a replacement is installed, that replacement handles
        // the call and the body below is skipped; the same check opens the other methods.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 40359, new Class[]{Bundle.class}).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_pic_select_layout);
        PicSelectStatusBarManager.setStatusBarTextColorMode(this, !CTMediaToolsExternalApiProvider.isDarkMode());
        intentId = getIntent().getStringExtra("intent_id_key");
        // A missing extra leaves null here; getAlbumConfig then supplies a default config, whose
        // view mode picks the first fragment.
        mAlbumConfig = (AlbumConfig) getIntent().getSerializableExtra("AlbumConfig");
        callTime = getIntent().getLongExtra("CallTimeMillis", 0L);
        // Order matters: initViews needs the config read above to choose a fragment, and
        // initEvents attaches to mTabWidget, which initViews looks up.
        initViews();
        initEvents();
        initRegisterCtripEvent();
        CTFilterResourcesLoader.preload();
        //设置腾讯SDK Licence
        CTMediaToolsExternalApiProvider.setTXSDKLicence();
        //页面重建时若回调已不存在，则直接关闭
        if (savedInstanceState != null && getAlbumCallback() == null) {
            // The fragments have already been attached by initViews at this point; finish() just
            // ends the page and sends no cancel callback.
            finish();
        }
    }

    private void initRegisterCtripEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40361, new Class[0]).isSupported) {
            return;
        }

        mPageIdentity = System.currentTimeMillis() + "_" + UUID.randomUUID().toString();
        // Registered under mPageIdentity so that onDestroy can unregister exactly this listener.
        CtripEventCenter.getInstance().register(this, mPageIdentity, new CtripEventCenter.OnInvokeResponseCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void invokeResponseCallback(String pageIdentify, JSONObject params) {
                if (PatchProxy.proxy(new Object[]{pageIdentify, params}, this, changeQuickRedirect, false, 40392,
                        new Class[]{String.class, JSONObject.class}).isSupported) {
                    return;
                }
                // Closes only when the event names this page's identity and its "event" field is
                // "close"; events for other pages or with other actions are ignored.
                if (pageIdentify != null && pageIdentify.equals(mPageIdentity) && "close".equals(params.optString("event"))) {
                    finish();
                }
            }
        });
    }

    private void initEvents() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40367, new Class[0]).isSupported) {
            return;
        }

        mTabWidget.setOnTabEventListener(new PicSelectMulSelectTabWidget.OnTabEventListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onBackClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40394, new Class[0]).isSupported) {
                    return;
                }

                // Sends the cancel that matches the visible list, tags the back log with "picture"
                // or "video", then closes. Only one of the two cancel callbacks fires.
                Map<String, Object> logBaseMap = getLogBaseMap();
                if (isImageFragment) {
                    logBaseMap.put("mode", "picture");
                    imageSelectedCancel();
                } else {
                    logBaseMap.put("mode", "video");
                    videoSelectedCancel();
                }
                UBTLogUtil.logAction("c_album_back", logBaseMap);
                finish();
            }

            @Override
            public void onOnTabChanged(boolean isRight) {
                if (PatchProxy.proxy(new Object[]{new Byte(isRight ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                        40393, new Class[]{boolean.class}).isSupported) {
                    return;
                }

                // Each switch builds a new fragment and replaces whatever is in the container. The
                // field for the other type keeps pointing at its previous instance.
                if (isRight) {
                    isImageFragment = false;
                    videoFragment = new SelectVideoFragment();
                    CtripFragmentExchangeController.replaceFragment(PicSelectActivity.this.getSupportFragmentManager(), videoFragment, "VIDEO_PICKER_FRAGMENT", R.id.pic_select_list_fragment_container);
                } else {
                    isImageFragment = true;
                    imageFragment = new SelectImageFragment();
                    CtripFragmentExchangeController.replaceFragment(PicSelectActivity.this.getSupportFragmentManager(), imageFragment, "IMAGE_PICKER_FRAGMENT", R.id.pic_select_list_fragment_container);
                }
            }
        });
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40366, new Class[0]).isSupported) {
            return;
        }

        mTabWidget = findViewById(R.id.pic_select_mul_select_tab_widget);
        findViewById(R.id.pic_select_root_layout).setBackgroundColor(getBGColor());
        // VIDEO mode starts on the video list; IMG, MULTI and any other mode start on the image
        // list.
        if (getAlbumConfig().getViewMode() == AlbumConfig.ViewMode.VIDEO) {
            isImageFragment = false;
            videoFragment = new SelectVideoFragment();
            CtripFragmentExchangeController.initFragment(getSupportFragmentManager(), videoFragment, "VIDEO_PICKER_FRAGMENT", R.id.pic_select_list_fragment_container);
        } else {
            imageFragment = new SelectImageFragment();
            CtripFragmentExchangeController.initFragment(getSupportFragmentManager(), imageFragment, "IMAGE_PICKER_FRAGMENT", R.id.pic_select_list_fragment_container);
        }
        // Tabs appear only in MULTI mode, and startUp receives the album theme before the widget
        // becomes visible.
        if (getAlbumConfig().getViewMode() == AlbumConfig.ViewMode.MULTI) {
            mTabWidget.startUp(getAlbumConfig().getAlbumTheme());
            mTabWidget.setVisibility(View.VISIBLE);
        } else {
            mTabWidget.setVisibility(View.GONE);
        }
        mCreationTemplateSelectedView = findViewById(R.id.pic_select_creation_selected_view);
        // Starts hidden; fragments reach it through getCreationTemplateSelectedView.
        mCreationTemplateSelectedView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40370, new Class[0]).isSupported) {
            return;
        }

        // Logs counts and permission state for each fragment ever created. After that the page's
        // callback is removed from AlbumCore and its event listener unregistered, so neither
        // outlives the activity.
        privateLogResultPermissionDataInfo();
        super.onDestroy();
        AlbumCore.removeAlbumCallbackByIntentId(intentId);
        CtripEventCenter.getInstance().unregister(this, mPageIdentity);
    }

    private AlbumCallback getAlbumCallback() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40346, new Class[0]);
        if (result.isSupported) {
            return (AlbumCallback) result.result;
        }

        // Looked up on every call instead of cached, so it returns null once onDestroy has removed
        // the entry or when the registry has nothing for intentId.
        return AlbumCore.getAlbumCallbackByIntentId(intentId);
    }

    private void imageSelectedCallback(final ArrayList<ImagePickerImageInfo> result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 40348, new Class[]{ArrayList.class}).isSupported) {
            return;
        }

        // Uses the list overload, which logs the whole selection as one JSON string.
        itemCallBackLog(result);
        final AlbumCallback callback = getAlbumCallback();
        // Any non-null callback gets the plain list. An AlbumSelectedCallback is then called a
        // second time with the list wrapped together with the page identity, so it receives both
        // calls.
        if (callback != null) {
            callback.imageSelected(result);
        }
        if (callback instanceof AlbumSelectedCallback) {
            ImagePickerCallbackInfo callbackInfo = new ImagePickerCallbackInfo();
            callbackInfo.setImageList(result);
            callbackInfo.setPageIdentity(mPageIdentity);
            ((AlbumSelectedCallback) callback).imageSelected(callbackInfo);
        }
    }

    public void imageSelectedCallbackAndClose(final ArrayList<ImagePickerImageInfo> result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 40347, new Class[]{ArrayList.class}).isSupported) {
            return;
        }

        imageSelectedCallback(result);
        // Closes after delivery unless the config asks to keep the page open, in which case the
        // user can keep picking.
        if (!getAlbumConfig().isKeepNotClose()) {
            finish();
        }
    }

    public void imageFilterSelected(ImagePickerImageInfo originalImage, ImagePickerImageInfo filterImage) {
        if (PatchProxy.proxy(new Object[]{originalImage, filterImage}, this, changeQuickRedirect, false, 40349,
                new Class[]{ImagePickerImageInfo.class, ImagePickerImageInfo.class}).isSupported) {
            return;
        }

        // Forwards the pair as given; no logging and no close here, so the caller decides what
        // happens next.
        final AlbumCallback callback = getAlbumCallback();
        if (callback != null) {
            callback.imageFilterSelected(originalImage, filterImage);
        }
    }

    public void imageSelectedCancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40350, new Class[0]).isSupported) {
            return;
        }

        final AlbumCallback callback = getAlbumCallback();
        if (callback != null) {
            callback.imageSelectedCancel();
        }
    }

    /**
     * Logs the whole selection first, then takes one of three routes. With an edit config the
     * video opens in the editor and the result returns through videoRecordOrEditSelectedCallback.
     * If a cover is required, a first-frame file is fetched before delivery. Otherwise the video
     * is delivered at once.
     */
    public void videoSelected(VideoInfo videoInfo) {
        if (PatchProxy.proxy(new Object[]{videoInfo}, this, changeQuickRedirect, false, 40352, new Class[]{VideoInfo.class}).isSupported) {
            return;
        }

        logAllSelected(videoInfo);
        VideoEditConfig videoEditConfig = getAlbumConfig().getVideoEditConfig();
        if (videoEditConfig != null) {
            toEditVideoPager(videoEditConfig, videoInfo.getVideoPath(), false);
        } else {
            if (getAlbumConfig().isNeedVideoCoverImage()) {
                try {
                    // A progress view covers the wait for frame extraction. Any failure to show it
                    // is swallowed so that extraction still starts; finish() ends the page
                    // afterwards.
                    showProcessView(false, "", false, false, false, "", null);
                } catch (Exception e) {
                }
                VideoEditUtil.asynFetchVideoFirstFrameFilePath(videoInfo.getVideoPath(), new VideoEditUtil.OnFetchVideoFirstFrameFileCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onComplected(String coverPath) {
                        if (PatchProxy.proxy(new Object[]{coverPath}, this, changeQuickRedirect, false, 40389,
                                new Class[]{String.class}).isSupported) {
                            return;
                        }

                        // The cover path is written into the same VideoInfo the fragment passed
                        // in, then that object is delivered.
                        videoInfo.setVideoCoverPath(coverPath);
                        callbackSelectVideoInfo(videoInfo);
                    }
                });
            } else {
                callbackSelectVideoInfo(videoInfo);
            }
        }
    }

    private void callbackSelectVideoInfo(VideoInfo videoInfo) {
        if (PatchProxy.proxy(new Object[]{videoInfo}, this, changeQuickRedirect, false, 40353, new Class[]{VideoInfo.class}).isSupported) {
            return;
        }

        final AlbumCallback callback = getAlbumCallback();
        if (callback != null) {
            callback.videoSelected(videoInfo);
            // The log is written only when a callback exists; the page closes either way.
            itemCallBackLog(false, videoInfo.getVideoPath(), "");
        }
        finish();
    }

    public void videoSelectedCancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40354, new Class[0]).isSupported) {
            return;
        }

        AlbumCallback callback = getAlbumCallback();
        if (callback != null) {
            callback.videoSelectedCancel();
        }
    }

    /**
     * With a record config, recording starts here and the result continues in
     * onVideoRecordComplete. Without one, the caller's videoSelectedRecord is expected to handle
     * recording, and this page closes at once.
     */
    public void videoSelectedRecord() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40351, new Class[0]).isSupported) {
            return;
        }

        VideoRecordConfig videoRecordConfig = getAlbumConfig().getVideoRecordConfig();
        VideoEditConfig videoEditConfig = getAlbumConfig().getVideoEditConfig();
        if (videoRecordConfig != null) {
            // Blank biztype and source are filled from the album config, changing the object that
            // getVideoRecordConfig returned.
            if (TextUtils.isEmpty(videoRecordConfig.getBiztype())) {
                videoRecordConfig.setBiztype(getAlbumConfig().getBuChannel());
            }
            if (TextUtils.isEmpty(videoRecordConfig.getSource())) {
                videoRecordConfig.setSource(getAlbumConfig().getSource());
            }
            CTVideoEditStartManager.startVideoRecord(this, videoRecordConfig, new VideoRecordCallBack() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onVideoRecordComplete(VideoRecordOrEditInfo recordInfo) {
                    if (PatchProxy.proxy(new Object[]{recordInfo}, this, changeQuickRedirect, false, 40388,
                            new Class[]{VideoRecordOrEditInfo.class}).isSupported) {
                        return;
                    }

                    PicSelectActivity.this.onVideoRecordComplete(recordInfo);
                }
            });
        } else {
            final AlbumCallback callback = getAlbumCallback();
            if (callback != null) {
                callback.videoSelectedRecord();
            }
            finish();
        }
    }

    /**
     * Mirrors videoSelected for a freshly recorded clip. It passes isRecord true to the editor and
     * delivers a VideoRecordOrEditInfo through videoRecordOrEditSelectedCallback instead of
     * calling videoSelected.
     */
    private void onVideoRecordComplete(final VideoRecordOrEditInfo recordInfo) {
        if (PatchProxy.proxy(new Object[]{recordInfo}, this, changeQuickRedirect, false, 40355,
                new Class[]{VideoRecordOrEditInfo.class}).isSupported) {
            return;
        }

        VideoEditConfig videoEditConfig = getAlbumConfig().getVideoEditConfig();
        if (videoEditConfig != null) {
            toEditVideoPager(videoEditConfig, recordInfo.getVideoPath(), true);
        } else {
            if (getAlbumConfig().isNeedVideoCoverImage()) {
                try {
                    showProcessView(false, "", false, false, false, "", null);
                } catch (Exception e) {
                }
                VideoEditUtil.asynFetchVideoFirstFrameFilePath(recordInfo.getVideoPath(), new VideoEditUtil.OnFetchVideoFirstFrameFileCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onComplected(String coverPath) {
                        if (PatchProxy.proxy(new Object[]{coverPath}, this, changeQuickRedirect, false, 40390,
                                new Class[]{String.class}).isSupported) {
                            return;
                        }

                        recordInfo.setVideoCoverPath(coverPath);
                        videoRecordOrEditSelectedCallback(recordInfo);
                    }
                });
            } else {
                videoRecordOrEditSelectedCallback(recordInfo);
            }
        }
    }

    private void videoRecordOrEditSelectedCallback(VideoRecordOrEditInfo recordInfo) {
        if (PatchProxy.proxy(new Object[]{recordInfo}, this, changeQuickRedirect, false, 40357,
                new Class[]{VideoRecordOrEditInfo.class}).isSupported) {
            return;
        }

        final AlbumCallback callback = getAlbumCallback();
        // Only an AlbumSelectedCallback receives recorded or edited videos; with a plain
        // AlbumCallback nothing is delivered, yet the page still closes.
        if (callback != null && callback instanceof AlbumSelectedCallback) {
            ((AlbumSelectedCallback) callback).videoRecordOrEditSelected(recordInfo);
        }
        // The log is skipped for a null info; the callback above has already received it
        // unchanged.
        if (recordInfo != null) {
            itemCallBackLog(false, recordInfo.getVideoPath(), "");
        }
        finish();
    }

    /**
     * Adds load time and item count to the base map and sends them as the "o_img_call" trace, with
     * the mode taken from the view mode.
     */
    public void logCall(double loadingTime, int actualCount) {
        if (PatchProxy.proxy(new Object[]{new Double(loadingTime), new Integer(actualCount)}, this, changeQuickRedirect, false, 40381,
                new Class[]{double.class, int.class}).isSupported) {
            return;
        }

        Map<String, Object> logBaseMap = getLogBaseMap();
        logBaseMap.put("mode", getMode());
        logBaseMap.put("loadingtime", loadingTime);
        logBaseMap.put("picCount", actualCount);
        UBTLogUtil.logTrace("o_img_call", logBaseMap);
    }

    public Map<String, Object> getLogBaseMap() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40364, new Class[0]);
        if (result.isSupported) {
            return (Map<String, Object>) result.result;
        }

        // Builds a new map on each call, so callers can add their own keys without affecting one
        // another; CTUnified is always true.
        Map<String, Object> map = new HashMap<>();
        map.put("biztype", getAlbumConfig().getBuChannel());
        map.put("source", getAlbumConfig().getSource());
        map.put("ext", getAlbumConfig().getExt());
        map.put("CTUnified", true);
        return map;
    }

    private String getMode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40382, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }

        // MULTI gives "all", IMG gives "picture", VIDEO gives "video"; any other view mode gives
        // null.
        if (getAlbumConfig().getViewMode() == AlbumConfig.ViewMode.MULTI) {
            return "all";
        } else if (getAlbumConfig().getViewMode() == AlbumConfig.ViewMode.IMG) {
            return "picture";
        } else if (getAlbumConfig().getViewMode() == AlbumConfig.ViewMode.VIDEO) {
            return "video";
        }
        return null;
    }

    public void logAllSelected(Object o) {
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 40380, new Class[]{Object.class}).isSupported) {
            return;
        }

        // Logging failures are printed and swallowed so that a payload that cannot be logged never
        // interrupts the selection flow.
        try {
            PicSelectLogUtil.allSelectedCallBackLog(o, getLogBaseMap());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void itemCallBackLog(boolean isImage, String path, String filterName) {
        if (PatchProxy.proxy(new Object[]{new Byte(isImage ? (byte) 1 : (byte) 0), path, filterName}, this, changeQuickRedirect, false,
                40378, new Class[]{boolean.class, String.class, String.class}).isSupported) {
            return;
        }

        Map<String, Object> logBaseMap = getLogBaseMap();
        // mediaType is the path's file suffix, for example "mp4" for "a/b.mp4" if getFileSuffix
        // strips the dot. The mode reflects the page's view mode, not the item's type.
        logBaseMap.put("mediaType", AIbumInfoUtil.getFileSuffix(path));
        logBaseMap.put("mode", getMode());
        logBaseMap.put("filtername", filterName);
        UBTLogUtil.logTrace("o_img_callback", logBaseMap);
    }

    private void imageListCallBackLog(ArrayList<ImagePickerImageInfo> imageInfoList) {
        if (PatchProxy.proxy(new Object[]{imageInfoList}, this, changeQuickRedirect, false, 40377, new Class[]{ArrayList.class}).isSupported) {
            return;
        }

        if (imageInfoList != null) {
            for (ImagePickerImageInfo imageInfo : imageInfoList) {
                if (imageInfo != null) {
                    itemCallBackLog(true, imageInfo.imagePath, imageInfo.filterName);
                }
            }
        }
    }

    private void itemCallBackLog(ArrayList<ImagePickerImageInfo> imageInfositem) {
        if (PatchProxy.proxy(new Object[]{imageInfositem}, this, changeQuickRedirect, false, 40379, new Class[]{ArrayList.class}).isSupported) {
            return;
        }

        Map<String, Object> logBaseMap = getLogBaseMap();
        try {
            // If JSON.toJSONString throws, the trace is still sent, just without the imagesInfo
            // key.
            logBaseMap.put("imagesInfo", JSON.toJSONString(imageInfositem));
        } catch (Exception e) {
        }
        UBTLogUtil.logTrace("o_img_callback", logBaseMap);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40375, new Class[0]).isSupported) {
            return;
        }

        super.onResume();
        // Flipped before logging, so later resumes (for example after returning from the cropper)
        // send nothing.
        if (!hasOnResume) {
            hasOnResume = true;
            logCallTime();
        }
    }

    public AlbumConfig getAlbumConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40374, new Class[0]);
        if (result.isSupported) {
            return (AlbumConfig) result.result;
        }

        // Stores the default too, so every later call shares the same config instance and any
        // edits made to it.
        if (mAlbumConfig == null) {
            mAlbumConfig = new AlbumConfig();
        }
        return mAlbumConfig;
    }

    private void logCallTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40376, new Class[0]).isSupported) {
            return;
        }

        //从调用处出发到onResume需要的时间
        if (callTime > 0) {
            Map<String, Object> logBaseMap = getLogBaseMap();
            UBTLogUtil.logMetric("o_bbz_imageselected_call_time", (System.currentTimeMillis() - callTime) / 1000.0D, logBaseMap);
        }
    }

    @Override
    public String getPageCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40362, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Same mode mapping as getMode but with page-code strings; other view modes give null.
        if (getAlbumConfig().getViewMode() == AlbumConfig.ViewMode.MULTI) {
            return "widget_all_select";
        } else if (getAlbumConfig().getViewMode() == AlbumConfig.ViewMode.IMG) {
            return "widget_img_select";
        } else if (getAlbumConfig().getViewMode() == AlbumConfig.ViewMode.VIDEO) {
            return "widget_video_select";
        }
        return null;
    }

    @Override
    public Map<String, Object> getPageCodeData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40363, new Class[0]);
        if (result.isSupported) {
            return (Map<String, Object>) result.result;
        }

        // The page's log data is the shared base map: biztype, source, ext and CTUnified.
        return getLogBaseMap();
    }

    @Override
    public Integer getBarColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40360, new Class[0]);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // Title bar color comes from the media-tools resource manager, so theme changes are made
        // there and not here.
        return MediaToolsResourceManager.getInstance().getPicSelectTitleBarColor(PicSelectActivity.this);
    }

    private int getBGColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40365, new Class[0]);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        return MediaToolsResourceManager.getInstance().getPicSelectBgColor(this);
    }

    private void privateLogResultPermissionDataInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40369, new Class[0]).isSupported) {
            return;
        }

        // One entry per fragment instance held. In MULTI mode, once both tabs have been opened,
        // both are logged.
        if (videoFragment != null) {
            PicSelectLogUtil.logResultPermissionDataInfo(getLogBaseMap(), videoFragment.getVideoCount(), videoFragment.getPickerPermission());
        }
        if (imageFragment != null) {
            PicSelectLogUtil.logResultPermissionDataInfo(getLogBaseMap(), imageFragment.getImageCount(), imageFragment.getPickerPermission());
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40368, new Class[0]).isSupported) {
            return;
        }

        super.onPause();
        // Skipped while finishing, because onDestroy logs the same data and would otherwise record
        // it twice.
        if (!isFinishing()) {
            privateLogResultPermissionDataInfo();
        }
    }

    private void toEditVideoPager(VideoEditConfig videoEditConfig, String videoPath, final boolean isRecord) {
        if (PatchProxy.proxy(new Object[]{videoEditConfig, videoPath, new Byte(isRecord ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 40356, new Class[]{VideoEditConfig.class, String.class, boolean.class}).isSupported) {
            return;
        }

        // Blank biztype, source and ext are filled from the album config before the path is set.
        // This changes the object the album config returned, so a later edit reuses these values.
        if (TextUtils.isEmpty(videoEditConfig.getBiztype())) {
            videoEditConfig.setBiztype(getAlbumConfig().getBuChannel());
        }
        if (TextUtils.isEmpty(videoEditConfig.getSource())) {
            videoEditConfig.setSource(getAlbumConfig().getSource());
        }
        if (TextUtils.isEmpty(videoEditConfig.getExt())) {
            videoEditConfig.setExt(getAlbumConfig().getExt());
        }
        videoEditConfig.setVideoPath(videoPath);
        // The editor's result, whether the clip was picked or recorded, goes through
        // videoRecordOrEditSelectedCallback and closes the page.
        CTVideoEditStartManager.startVideoEdit(this, videoEditConfig, new VideoEditCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onVideoEditComplete(VideoRecordOrEditInfo editInfo) {
                if (PatchProxy.proxy(new Object[]{editInfo}, this, changeQuickRedirect, false, 40391,
                        new Class[]{VideoRecordOrEditInfo.class}).isSupported) {
                    return;
                }

                videoRecordOrEditSelectedCallback(editInfo);
            }
        });
    }

    void cropImageFromAlbum(Object featureEntity) {
        if (PatchProxy.proxy(new Object[]{featureEntity}, this, changeQuickRedirect, false, 40387, new Class[]{Object.class}).isSupported) {
            return;
        }

        // Accepts an ImageInfo or an ImagePickerImageInfo. Any other non-null type leaves
        // photoPath empty and returns below without opening the cropper.
        if (null == featureEntity) {
            return;
        }
        String photoPath = "";
        ImagePickerImageInfo imagePickerImageInfo = new ImagePickerImageInfo();
        if (featureEntity instanceof ImageInfo) {
            ImageInfo imageInfo = (ImageInfo) featureEntity;
            // Prefers the edited copy and falls back to allPath. The EXIF coordinate is always
            // read from the unedited allPath.
            photoPath = StringUtil.emptyOrNull(imageInfo.editPath) ? imageInfo.allPath : imageInfo.editPath;
            imagePickerImageInfo.originalFileName = imageInfo.displayName;
            imagePickerImageInfo.localIdentifier = imageInfo.getLocalIdentifier();
            imagePickerImageInfo.coordinate = AIbumImageUtils.getCoordinateFromExif(imageInfo.allPath);
        }
        if (featureEntity instanceof ImagePickerImageInfo) {
            // This replaces the new object with the passed-in one, so the crop result is written
            // into the caller's own instance.
            imagePickerImageInfo = (ImagePickerImageInfo) featureEntity;
            photoPath = StringUtil.emptyOrNull(imagePickerImageInfo.imagePath) ? imagePickerImageInfo.originImagePath : imagePickerImageInfo.imagePath;
        }
        if (TextUtils.isEmpty(photoPath)) {
            return;
        }

        final ImagePickerImageInfo finalResultPickerImageInfo = imagePickerImageInfo;
        ImageEditorManager.getInstance().openCropImage(this, photoPath, false, getAlbumConfig(), new IImageEditor.OpenCropImageCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Cancelling from the cropper does nothing here: no callback is sent and the page
            // stays open.
            @Override
            public void onCancel() {
            }

            @Override
            public void onImageEditorCallback(String path) {
                if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 40397,
                        new Class[]{String.class}).isSupported) {
                    return;
                }

                //取消关闭
                if (TextUtils.isEmpty(path)) {
                    // An empty path is treated as a cancel; in both branches the page closes
                    // afterwards.
                    imageSelectedCancel();
                } else {
                    //裁剪信息拼接
                    finalResultPickerImageInfo.originImagePath = path;
                    finalResultPickerImageInfo.imagePath = path;
                    onImagePickerSelected(finalResultPickerImageInfo);
                }
                finish();
            }
        });
    }

    /**
     * 相机拍摄回调信息过滤多图编辑
     *
     * @param photoInfo 相机拍摄回调信息
     */
    boolean filterCameraForImagesEdit(TakePhotoResultInfo photoInfo) {
        // Returns false only when there is no multi-edit config, leaving the caller to handle the
        // photo another way. With a config it returns true even for a null photoInfo, and then
        // nothing opens.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{photoInfo}, this, changeQuickRedirect, false, 40383,
                new Class[]{TakePhotoResultInfo.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        CTMultipleImagesEditConfig multipleImagesEditConfig = getAlbumConfig().getMultipleImagesEditConfig();
        if (multipleImagesEditConfig == null) {
            return false;
        }
        if (photoInfo != null) {
            ArrayList<CTMultipleImagesEditImageModel> pickerImageInfoArray = new ArrayList<>();
            CTMultipleImagesEditImageModel tempEditModel = new CTMultipleImagesEditImageModel();
            // The original capture becomes the image path and the camera output the edit path, so
            // the editor starts from the camera's version.
            tempEditModel.setImagePath(photoInfo.getOriginalImagePath());
            tempEditModel.setEditPath(photoInfo.getCameraImagePath());
            //设置、组装拍摄时间
            CTImageMetadata metadata = new CTImageMetadata();
            metadata.creationDate = photoInfo.getCreationDate();
            metadata.modificationDate = photoInfo.getModificationDate();
            tempEditModel.setImageMetadata(metadata);
            //设置原始文件名
            tempEditModel.setOriginalFileName(photoInfo.getOriginalFileName());
            //设置地理编码信息
            if (photoInfo.getCoordinate() != null) {
                // Coordinate is built longitude first, then latitude.
                Coordinate coordinate = new Coordinate(photoInfo.getCoordinate().getLongitude(), photoInfo.getCoordinate().getLatitude());
                tempEditModel.setCoordinate(coordinate);
            }
            if (!TextUtils.isEmpty(photoInfo.getFilterName())) {
                //滤镜处理
                CTImageFilterModel filterModel = new CTImageFilterModel();
                filterModel.setFilterName(photoInfo.getFilterName());
                // Strength arrives as an integer percent and is scaled to 0..1, so 80 becomes 0.8.
                // Zero or a negative value leaves the strength unset.
                if (photoInfo.getFilterStrength() > 0) {
                    filterModel.setStrength(photoInfo.getFilterStrength() / 100.0F);
                }
                tempEditModel.setFilter(filterModel);
            }
            pickerImageInfoArray.add(tempEditModel);
            // Sent as a one-item list through the same entry point the album path uses.
            openMultipleImagesEditPage(pickerImageInfoArray);
        }
        return true;
    }

    /**
     * 相册图片多图编辑
     */
    void openMultipleImagesEditPage(ArrayList<CTMultipleImagesEditImageModel> pickerImageInfoArray) {
        if (PatchProxy.proxy(new Object[]{pickerImageInfoArray}, this, changeQuickRedirect, false, 40384, new Class[]{ArrayList.class}).isSupported) {
            return;
        }

        CTMultipleImagesEditConfig multipleImagesEditConfig = getAlbumConfig().getMultipleImagesEditConfig();
        if (multipleImagesEditConfig != null) {
            // With no config or an empty list nothing opens, no callback fires and the page stays
            // open.
            if (pickerImageInfoArray != null && pickerImageInfoArray.size() > 0) {
                //设置过来的图片信息
                multipleImagesEditConfig.setImages(pickerImageInfoArray);
                CTMultipleImagesEditManager.setupImagesMultiEdit(this, multipleImagesEditConfig, new CTMultipleImagesEditManager.CTMultipleImagesEditCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResultCallback(CTMultipleImagesEditResult resultInfo) {
                        if (PatchProxy.proxy(new Object[]{resultInfo}, this, changeQuickRedirect, false, 40396,
                                new Class[]{CTMultipleImagesEditResult.class}).isSupported) {
                            return;
                        }
                        super.onResultCallback(resultInfo);
                        // Delivery and close happen after the base handling of the result.
                        onImagesMultiEditCallback(resultInfo);
                    }
                });
            }
        }
    }

    /**
     * 多图编辑回调通知
     *
     * @param resultMultiEdit 多图编辑回调信息
     */
    void onImagesMultiEditCallback(CTMultipleImagesEditResult resultMultiEdit) {
        if (PatchProxy.proxy(new Object[]{resultMultiEdit}, this, changeQuickRedirect, false, 40386,
                new Class[]{CTMultipleImagesEditResult.class}).isSupported) {
            return;
        }

        final AlbumCallback callback = getAlbumCallback();
        // Only an AlbumSelectedCallback receives the edit result; the page closes in every case.
        if (callback != null && callback instanceof AlbumSelectedCallback) {
            ((AlbumSelectedCallback) callback).imagesMultiEditCallback(resultMultiEdit);
        }
        finish();
    }

    /**
     * 相册图片跳转自定义相机
     */
    public void imageSelectCustomeCamera() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40358, new Class[0]).isSupported) {
            return;
        }

        final AlbumCallback callback = getAlbumCallback();
        // Hands camera control to the caller when it implements AlbumSelectedCallback, then closes
        // whether or not it does.
        if (callback != null && callback instanceof AlbumSelectedCallback) {
            ((AlbumSelectedCallback) callback).imageSelectedCustomerCamera();
        }
        finish();
    }

    /**
     * 采集的filter照片信息转化到imagePickerImageInfo信息返回
     */
    void onImageFilterSelected(TakePhotoResultInfo photoInfo) {
        if (PatchProxy.proxy(new Object[]{photoInfo}, this, changeQuickRedirect, false, 40373,
                new Class[]{TakePhotoResultInfo.class}).isSupported) {
            return;
        }

        // Builds two results from one capture. originalImage comes from getCameraImagePath with
        // its own thumbnail and compressed copy. filterImage keeps getOriginalImagePath as its
        // origin, but its thumbnail and scaled image are produced from originalImage's source.
        ImagePickerImageInfo originalImage = new ImagePickerImageInfo();
        ImagePickerImageInfo filterImage = new ImagePickerImageInfo();
        String tempPath = PICSELECT_TEMPFOLDER_PATH;
        try {
            String originalImageName = photoInfo.getCameraImagePath();//拍摄的照片路径(相机滤镜)
            String cameraFilterImagePath = photoInfo.getOriginalImagePath();//拍摄的照片原始路径(相机成片)
            String filterType = photoInfo.getFilterName();//滤镜信息
            String filterCategory = photoInfo.getFilterCategory();//滤镜类别信息
            String filterModelName = photoInfo.getFilterModelName();//滤镜model
            int filterRate = photoInfo.getFilterStrength();//滤镜强度
            //拍摄图片path处理
            originalImage.originImagePath = originalImageName;//图片原始路径
            String originName = AlbumGalleryHelper.getFileName(originalImage.originImagePath);//根据原始路径获取图片名称
            // If getFileName yields "IMG_1.jpg", the thumbnail goes to
            // "<temp>/thumbnail_IMG_1.jpg" and the compressed copy to "<temp>/scaled_IMG_1.jpg".
            String originImagePathThumb = tempPath + "/" + "thumbnail_" + originName;//原始图片缩略图路径
            originalImage.thumbnailPath = ImagePickerUtil.createThumbnail(originalImage.originImagePath, originImagePathThumb, 100);//获取图片缩略图
            //大图处理
            String originImagePathNew = tempPath + "/" + "scaled_" + originName;//原始图片压缩路径
            //获取大图压缩图、如果压缩失败则使用原图
            originalImage.imagePath = AIbumImageUtils.compressImageIfFailReturnOriginImage(originalImage.originImagePath, originImagePathNew, getAlbumConfig().getMaxReturnImageFileSize());
            originalImage.filterName = filterType;
            originalImage.filterCategory = filterCategory;
            originalImage.filterModelName = filterModelName;
            // Stored as text, so a strength of 80 becomes "80".
            originalImage.filterStrength = String.valueOf(filterRate);
            originalImage.isFromCamera = true;
            originalImage.creationDate = photoInfo.getCreationDate();
            originalImage.modificationDate = photoInfo.getModificationDate();
            originalImage.originalFileName = photoInfo.getOriginalFileName();
            originalImage.coordinate = photoInfo.getCoordinate();
            //成片信息
            filterImage.originImagePath = cameraFilterImagePath;//成片
            String fileName = AlbumGalleryHelper.getFileName(filterImage.originImagePath);//根据成片路径获取图片名称
            String outImagePath = tempPath + "/" + "scaled_" + fileName;//成片压缩路径
            String outImagePathTmp = tempPath + "/" + "thumbnail_" + fileName;//成片缩略图路径
            filterImage.thumbnailPath = ImagePickerUtil.createThumbnail(originalImage.originImagePath, outImagePathTmp, 100);//相机首次返回使用原图即可
            //大图处理
            filterImage.imagePath = AIbumImageUtils.compressImageIfFailReturnOriginImage(originalImage.originImagePath, outImagePath, getAlbumConfig().getMaxReturnImageFileSize());//相机首次返回使用原图即可
            filterImage.isFromCamera = true;
            filterImage.creationDate = photoInfo.getCreationDate();
            filterImage.modificationDate = photoInfo.getModificationDate();
            filterImage.originalFileName = photoInfo.getOriginalFileName();
            filterImage.coordinate = photoInfo.getCoordinate();
            itemCallBackLog(true, originalImageName, filterType);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Forwarded through imageFilterSelected; there is no close here, so the page stays open
        // for the caller's next step.
        imageFilterSelected(filterImage, originalImage);
    }

    /**
     * 相机拍照照片无需进行编辑，直接转化返回
     */
    void onNoFilterCameraCallbackAndClose(TakePhotoResultInfo photoInfo) {
        if (PatchProxy.proxy(new Object[]{photoInfo}, this, changeQuickRedirect, false, 40372,
                new Class[]{TakePhotoResultInfo.class}).isSupported) {
            return;
        }

        // The whole photo info is logged before PicSelectTrans completes it. Delivery and close
        // happen only in the completion callback.
        logAllSelected(photoInfo);
        PicSelectTrans.getPhotoMoreInfo(photoInfo, new PicSelectTrans.OnInfoCompleteCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onInfoComplete(ImagePickerImageInfo imageInfo) {
                if (PatchProxy.proxy(new Object[]{imageInfo}, this, changeQuickRedirect, false, 40395,
                        new Class[]{ImagePickerImageInfo.class}).isSupported) {
                    return;
                }

                onImagePickerSelected(imageInfo);
                finish();
            }
        });
    }

    void onImagePickerSelected(ImagePickerImageInfo imageInfo) {
        if (PatchProxy.proxy(new Object[]{imageInfo}, this, changeQuickRedirect, false, 40371,
                new Class[]{ImagePickerImageInfo.class}).isSupported) {
            return;
        }

        // Falls back to imagePath when there is no origin path, so compression and file naming
        // below always start from some path.
        if (TextUtils.isEmpty(imageInfo.originImagePath)) {
            imageInfo.originImagePath = imageInfo.imagePath;
        }
        ArrayList<ImagePickerImageInfo> selectImageInfoArray = new ArrayList<>();
        String cameraFileName = AlbumGalleryHelper.getFileName(imageInfo.originImagePath);
        String tempPath = PICSELECT_TEMPFOLDER_PATH;
        //原始图片缩略图
        String userImagePathNew = tempPath + "/" + "thumbnail_" + cameraFileName;
        String tempFilePath = tempPath + "/" + "scaled_" + cameraFileName;
        try {
            String newPath = AIbumImageUtils.compressImageIfFailReturnOriginImage(imageInfo.originImagePath, tempFilePath, getAlbumConfig().getMaxReturnImageFileSize());
            imageInfo.imagePath = newPath;
            // The thumbnail is made from the compressed result, not from the original.
            imageInfo.thumbnailPath = ImagePickerUtil.createThumbnail(newPath, userImagePathNew, 100);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        selectImageInfoArray.add(imageInfo);
        // Delivers a one-item list without closing; the crop and camera paths that call this
        // method finish() themselves.
        imageSelectedCallback(selectImageInfoArray);
    }

    /**
     * 相册图片多图编辑，直接相应多图编辑
     *
     * @param mediaList 相册信息
     */
    void openMultipleImagesEditPage(List<ImageInfo> mediaList) {
        if (PatchProxy.proxy(new Object[]{mediaList}, this, changeQuickRedirect, false, 40385, new Class[]{List.class}).isSupported) {
            return;
        }

        CTMultipleImagesEditConfig multipleImagesEditConfig = getAlbumConfig().getMultipleImagesEditConfig();
        if (multipleImagesEditConfig != null) {
            if (mediaList != null && mediaList.size() > 0) {
                //1.图片相关信息的转换
                ArrayList<CTMultipleImagesEditImageModel> imageModelArray = new ArrayList<>();
                for (ImageInfo imageInfo : mediaList) {
                    CTMultipleImagesEditImageModel tempEditModel = new CTMultipleImagesEditImageModel();
                    CTImageMetadata metadata = new CTImageMetadata();
                    metadata.creationDate = imageInfo.createTime;
                    metadata.modificationDate = imageInfo.modifiedTime;
                    tempEditModel.setImageMetadata(metadata);
                    tempEditModel.setImageID(String.valueOf(imageInfo.id));
                    String imagePath = StringUtil.emptyOrNull(imageInfo.editPath) ? imageInfo.allPath : imageInfo.editPath;
                    tempEditModel.setImagePath(imagePath);
                    tempEditModel.setOriginalFileName(imageInfo.displayName);
                    imageModelArray.add(tempEditModel);
                }
                //2.打开多图编辑
                openMultipleImagesEditPage(imageModelArray);
            }
        }
    }

    PicSelectCreationTemplateSelectedView getCreationTemplateSelectedView() {
        return mCreationTemplateSelectedView;
    }

}
