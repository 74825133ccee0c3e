/*
 * Supplies the user-facing texts of the media picker, image and video editor, camera, gallery and
 * player as MediaToolsLanguageModel objects, each pairing a lookup key with a built-in Chinese
 * fallback text. Every static getter follows the same two-step path: it first calls the Robust
 * PatchProxy with the shared changeQuickRedirect and a per-method integer constant, and if the
 * returned PatchProxyResult reports isSupported, its result is cast and returned in place of the
 * normal body. Otherwise a new model is built from string literals, so repeated calls return fresh
 * instances rather than a shared one. The only shared state is changeQuickRedirect, and the
 * getters need no particular call order. Several fallback texts contain %1$s or %2$s placeholders
 * that callers must fill before showing them.
 */
package ctrip.base.ui.mediatools.language;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Holder for static text getters only; it keeps no instance state, so every getter can be called
 * without creating an object.
 */
public class MediaToolsLanguageData {
    /**
     * Read by every getter on each call rather than cached, so a value assigned at runtime affects
     * all later calls; while it stays null, PatchProxy reports the call as unsupported and each
     * getter falls through to building its literal model.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Empty constructor; since instances carry no fields, creating one changes nothing about what
     * the static getters return.
     */
    public MediaToolsLanguageData() {
    }

    /**
     * Template for every getter below: the empty Object and Class arrays match the empty parameter
     * list, and the null receiver plus the true flag reflect that the method is static, so a patch
     * for this method receives no arguments and no instance.
     */
    public static MediaToolsLanguageModel getPicTitleData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33530, new Class[0]);
        // Patched result wins over the literal; the cast assumes a patch returns a
        // MediaToolsLanguageModel or null, and any other type would throw ClassCastException here.
        // The fallback text means "pictures", paired with the image-select title key.
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.text.image", "图片");
    }

    /**
     * Video counterpart of getPicTitleData, built the same way: the patch check first, then a new
     * model with the video title key and the fallback text meaning "video".
     */
    public static MediaToolsLanguageModel getVideoTitleData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33529, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.text.video", "视频");
    }

    /**
     * Title text for the all-photos album entry; the key's spelling must match the entry it is
     * looked up under, so it is kept exactly as written.
     */
    public static MediaToolsLanguageModel getAllPicData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33532, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.text.all.imags", "所有照片");
    }

    /**
     * Title text for the all-videos album entry, the video sibling of getAllPicData.
     */
    public static MediaToolsLanguageModel getAllVideoData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33531, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.text.all.videos", "所有视频");
    }

    /**
     * Text for the button that ends selection, with the fallback meaning "done".
     */
    public static MediaToolsLanguageModel getCompleteData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33534, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.text.done", "完成");
    }

    /**
     * Label for the filter tool in the image editor; it sits in the image.edit key group, unlike
     * the image.select keys above.
     */
    public static MediaToolsLanguageModel getFilterTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33533, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.edit.text.filter", "滤镜");
    }

    /**
     * Label for the crop tool in the image editor. getEditVideoCutData later uses the same
     * fallback text under a different, video.edit key, so the two can be translated separately.
     */
    public static MediaToolsLanguageModel getClipTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33574, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.edit.text.crop", "裁剪");
    }

    /**
     * Label for the text (word) tool in the image editor.
     */
    public static MediaToolsLanguageModel getTextTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33573, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.edit.text.word", "文字");
    }

    /**
     * Label for the doodle (graffiti) tool in the image editor.
     */
    public static MediaToolsLanguageModel getDoodleTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33572, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.edit.text.graffiti", "涂鸦");
    }

    /**
     * Label for the mosaic tool in the image editor.
     */
    public static MediaToolsLanguageModel getMosaicTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33571, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.edit.text.mosaic", "马赛克");
    }

    /**
     * Button text offered in the video-editing abandon alert for staying in the editor.
     * getContinueEditingData returns the same fallback under an image.edit key, so image and video
     * flows can be worded independently.
     */
    public static MediaToolsLanguageModel getVideoContinueEditingData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33578, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.video.edit.alert.text.editing", "继续编辑");
    }

    /**
     * Button text for abandoning in the video-editing alert, paired with
     * getVideoContinueEditingData and with getVideoEditGiveupAlertMessageData as the message.
     */
    public static MediaToolsLanguageModel getVideoGiveupData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33577, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.video.edit.alert.text.giveup", "放弃");
    }

    /**
     * Tip text for when only part of the photo library is accessible, suggesting the user allow
     * access to all photos in system settings; it is a full sentence, not a short label.
     */
    public static MediaToolsLanguageModel getMediaPermissionTip() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33575, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.text.all.promise", "您只授权了部分照片，建议前往系统设置允许访问所有照片");
    }

    /**
     * Action text paired with getMediaPermissionTip; its key extends that tip's key with ".next".
     */
    public static MediaToolsLanguageModel getOpenMediaPermissionTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33576, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.text.all.promise.next", "去开启");
    }

    /**
     * Text meaning "album", used as a title or entry label for the photo album.
     */
    public static MediaToolsLanguageModel getAlbumTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33579, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.text.album", "相册");
    }

    /**
     * Button title for preview in the picker.
     */
    public static MediaToolsLanguageModel getPreviewTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33558, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.button.title.preview", "预览");
    }

    /**
     * Generic back text; its key lies outside the platform.* namespace used by most getters here.
     */
    public static MediaToolsLanguageModel getBackTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33581, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.goback", "返回");
    }

    /**
     * Close text whose key belongs to the video player group.
     */
    public static MediaToolsLanguageModel getCloseTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33582, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.video.player.txt.close", "关闭");
    }

    /**
     * State text for a selected item; together with getUnSelectedTextData it gives a pair of
     * labels for the two selection states.
     */
    public static MediaToolsLanguageModel getSelectedTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33584, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.txt.selected", "已选中");
    }

    /**
     * State text for an unselected item, the counterpart of getSelectedTextData.
     */
    public static MediaToolsLanguageModel getUnSelectedTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33583, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.txt.unselected", "未选中");
    }

    /**
     * Text for the take-photo camera mode or button.
     */
    public static MediaToolsLanguageModel getTakePhotoTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33586, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.txt.take.pictures", "拍照");
    }

    /**
     * Text for the video-recording camera mode or button.
     */
    public static MediaToolsLanguageModel getTakeVideoTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33587, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.txt.video.recording", "拍摄");
    }

    /**
     * Text for the control that starts video recording; getStopTakeVideoTextData gives the
     * matching stop text.
     */
    public static MediaToolsLanguageModel getStartTakeVideoTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33588, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.txt.video.recording.start", "开始拍摄");
    }

    /**
     * Text for the control that stops video recording.
     */
    public static MediaToolsLanguageModel getStopTakeVideoTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33589, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.txt.video.recording.stop", "停止拍摄");
    }

    /**
     * Text for switching to the front camera; getSwitchToRearCameraTextData is its opposite.
     */
    public static MediaToolsLanguageModel getSwitchToFrontCameraTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33590, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.txt.frontcamera", "前置相机");
    }

    /**
     * Text for switching to the rear camera.
     */
    public static MediaToolsLanguageModel getSwitchToRearCameraTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33591, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.txt.rearcamera", "后置相机");
    }

    /**
     * Photo aspect-ratio label with one placeholder; the caller formats it with the ratio text,
     * for example "4:3" gives "拍照比例4:3".
     */
    public static MediaToolsLanguageModel getCameraRatioTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33592, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.txt.ratio", "拍照比例%1$s");
    }

    /**
     * Explanation model shown for the album selection permission; it follows the same
     * patch-then-literal path as all other getters.
     */
    public static MediaToolsLanguageModel getAlbumSelectExplainModel() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33593, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.toast.open.select.permission.explain", "");
    }

    /**
     * Explanation model shown for the camera permission, built the same way as
     * getAlbumSelectExplainModel.
     */
    public static MediaToolsLanguageModel getCameraPermissionExplainModel() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33594, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.toast.open.camera.permission.explain", "");
    }

    /**
     * Accessibility or label text for the player's volume-on state; getVolumeOffTextData is its
     * counterpart.
     */
    public static MediaToolsLanguageModel getVolumeOnTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33595, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.video.player.txt.volume.on", "音量开启");
    }

    /**
     * Text for the player's volume-off state.
     */
    public static MediaToolsLanguageModel getVolumeOffTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33596, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.video.player.txt.volume.off", "音量关闭");
    }

    /**
     * Confirm button title with the fallback meaning "OK".
     */
    public static MediaToolsLanguageModel getConfirmTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33597, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.button.title.confirm", "确定");
    }

    /**
     * Cancel button title for the select flow. getEditCancelData builds a model with the same key
     * and fallback text, and getSaveCancelTextData uses the same text under a gallery key.
     */
    public static MediaToolsLanguageModel getCancelTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33598, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.button.title.cancel", "取消");
    }

    /**
     * Text for choosing a video cover image from the album, part of the video.edit key group.
     */
    public static MediaToolsLanguageModel getAlbumCoverSelectTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33599, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.video.edit.album.cover.select", "从相册选择封面图");
    }

    /**
     * Title of the prompt that asks the user to allow photo access;
     * getAllowAccessTipsMessageTextData supplies its body.
     */
    public static MediaToolsLanguageModel getAllowAccessTipsTitleTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33600, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.allow.access.tips.title", "请允许访问照片");
    }

    /**
     * Body of the photo-access prompt; the placeholder comes first, so the caller must pass the
     * name to fill it, for example "App" gives a text that starts with "App使用…".
     */
    public static MediaToolsLanguageModel getAllowAccessTipsMessageTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33601, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.allow.access.tips.message", "%1$s使用您设备上相机胶卷中的照片库，因此您可以上传照片和视频等");
    }

    /**
     * Action text leading to taking a photo, part of the image.select key group.
     */
    public static MediaToolsLanguageModel getGoTakePicturesTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33602, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.go.take.pictures", "去拍照");
    }

    /**
     * Action text leading to recording video, the video counterpart of getGoTakePicturesTextData.
     */
    public static MediaToolsLanguageModel getGoTakeVideoTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33603, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.go.take.video", "去拍摄");
    }

    /**
     * Action text for setting permissions.
     */
    public static MediaToolsLanguageModel getSetPermissionsTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33604, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.set.permissions", "设置权限");
    }

    /**
     * Text for adding more photos to the limited selection.
     */
    public static MediaToolsLanguageModel getAlbumAddMorePicTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33605, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.add.more.photos", "添加更多照片");
    }

    /**
     * Text for adding more videos; the fallback text differs from getAlbumAddMorePicTextData,
     * meaning "add more videos".
     */
    public static MediaToolsLanguageModel getAlbumAddMoreVideoTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33606, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.add.more.photos", "添加更多视频");
    }

    /**
     * Title of the album-use prompt with one placeholder at the start, filled by the caller before
     * display, for example "App" gives "App想要使用相册服务".
     */
    public static MediaToolsLanguageModel getUseAlbumTipsTitleTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33607, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.use.album.tips.title", "%1$s想要使用相册服务");
    }

    /**
     * Message asking the user to enable the storage permission in settings so the album can be
     * used.
     */
    public static MediaToolsLanguageModel getUseAlbumStorageTipsTitleMessageData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33608, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.use.album.storage.tips.message", "该服务使用相册功能，请在设置中开启存储权限");
    }

    /**
     * Message asking the user to enable photo and video access in settings; it is the
     * image-and-video variant of getUseAlbumStorageTipsTitleMessageData.
     */
    public static MediaToolsLanguageModel getUseAlbumImagevideoTipsTitleMessageData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33609, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.use.album.imagevideo.tips.message", "该服务使用相册功能，请在设置中开启照片和视频访问权限");
    }

    /**
     * Uses the three-argument constructor, where the "key." identifier comes third and a
     * numeric-looking string comes first; code copying this pattern must keep that order, since
     * the two-argument form puts the key first.
     */
    public static MediaToolsLanguageModel getKnowTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33610, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("37999", "知道了", "key.common.alert.button.know.action");
    }

    /**
     * Same three-argument form and first argument as getKnowTextData, here with a key from the
     * scan group and the fallback meaning "go to settings".
     */
    public static MediaToolsLanguageModel getGoSettingTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33611, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("37999", "去设置", "key.mytrip.scan.rqcode.allow.authority");
    }

    /**
     * Text for recognizing a QR code in the image; built with the two-argument constructor but an
     * empty first argument.
     */
    public static MediaToolsLanguageModel getQRTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33612, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("", "识别图中二维码");
    }

    /**
     * Share action text, built like getQRTextData with an empty first argument.
     */
    public static MediaToolsLanguageModel getShareTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33613, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("", "分享");
    }

    /**
     * Cancel text for the save-image action sheet, under a gallery key separate from the
     * select-flow cancel keys.
     */
    public static MediaToolsLanguageModel getSaveCancelTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33614, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.gallery.save.image.cancel", "取消");
    }

    /**
     * Text for the action that saves the image.
     */
    public static MediaToolsLanguageModel getSavePhotoTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33615, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.gallery.save.image.confirm", "保存图片");
    }

    /**
     * Result text shown after saving fails; getSavePhotoSuccessTextData is the success
     * counterpart.
     */
    public static MediaToolsLanguageModel getSavePhotoFailTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33616, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.gallery.save.image.fail", "图片保存失败");
    }

    /**
     * Result text shown after saving succeeds.
     */
    public static MediaToolsLanguageModel getSavePhotoSuccessTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33617, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.gallery.save.image.success", "图片保存成功");
    }

    /**
     * Download action text, kept under the video player key group.
     */
    public static MediaToolsLanguageModel getImageDownloadTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33618, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.video.player.txt.image.download", "下载");
    }

    /**
     * Position text with two placeholders, current first and total second; for example arguments 3
     * and 10 give "当前在第3张，总共10张", so swapping the arguments would swap the numbers in the
     * sentence.
     */
    public static MediaToolsLanguageModel getGalleryIndexVoiceTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33619, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.video.player.txt.gallery.index.total", "当前在第%1$s张，总共%2$s张");
    }

    /**
     * Error text for the window video player, asking the user to check the network.
     */
    public static MediaToolsLanguageModel getWindowVideoErrorText() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33620, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.video.window.play.erro", "请检查您的网络");
    }

    /**
     * Label meaning "photo" in the floating start view; getFloatVideoData is its video
     * counterpart.
     */
    public static MediaToolsLanguageModel getFloatPhotoData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33621, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.startfloat.photo", "照片");
    }

    /**
     * Label meaning "video" in the floating start view.
     */
    public static MediaToolsLanguageModel getFloatVideoData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33622, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.startfloat.video", "视频");
    }

    /**
     * Text saying the chosen item at a given position has an unsupported format; the caller fills
     * the placeholder with that position, for example 2 gives "您选择的第2张素材格式不支持，请重新选择".
     */
    public static MediaToolsLanguageModel getFloatReturnTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33623, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.return.window", "您选择的第%1$s张素材格式不支持，请重新选择");
    }

    /**
     * Button text to reselect, offered with the unsupported-format message from
     * getFloatReturnTextData.
     */
    public static MediaToolsLanguageModel getFloatReselectTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33624, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.float.reselectbtn", "重新选择");
    }

    /**
     * Button text to give up in the same floating alert, paired with getFloatReselectTextData.
     */
    public static MediaToolsLanguageModel getFloatGiveupTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33625, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.float.giveupbtn", "放弃");
    }

    /**
     * Button title for select.
     */
    public static MediaToolsLanguageModel getSelectTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33556, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.button.title.select", "选择");
    }

    /**
     * Button title for the original-image option.
     */
    public static MediaToolsLanguageModel getOriginImageTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33555, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.button.title.origin", "原图");
    }

    /**
     * Count text with one placeholder for the number of pictures, for example 5 gives "5张图片".
     */
    public static MediaToolsLanguageModel getAllSelectedImageTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33585, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.txt.pictures", "%1$s张图片");
    }

    /**
     * Toast text for a failed video compression; its key is written with underscores rather than
     * dots, unlike most keys here.
     */
    public static MediaToolsLanguageModel getVideoCompressFailToast() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33580, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key_platform_video_edit_toast_compress_fail", "视频压缩失败");
    }

    /**
     * Toast text for when the video's information cannot be found.
     */
    public static MediaToolsLanguageModel getVideoNotFindData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33554, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.toast.cannot.found.video", "找不到该视频信息");
    }

    /**
     * Toast text with the maximum video length in seconds, for example 60 gives "视频最长为60秒哦".
     */
    public static MediaToolsLanguageModel getVideoEditMaxData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33553, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.video.edit.toast.edit.max.num", "视频最长为%1$s秒哦");
    }

    /**
     * Toast text with the minimum video length in seconds when editing, filled the same way as
     * getVideoEditMaxData.
     */
    public static MediaToolsLanguageModel getVideoEditMinData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33552, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.video.edit.toast.edit.min.num", "视频最短需%1$s秒哦");
    }

    /**
     * Toast text with the minimum recording length in seconds, for example 3 gives "视频最少拍3秒哦".
     */
    public static MediaToolsLanguageModel getVideoRecordMinData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33551, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.video.edit.toast.record.max.num", "视频最少拍%1$s秒哦");
    }

    /**
     * Toast text with the minimum length in seconds of a selectable video.
     */
    public static MediaToolsLanguageModel getSpportMinVideoTimeData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33550, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.toast.video.min.s", "视频不能少于%1$s秒哦");
    }

    /**
     * Toast text with the maximum length in seconds of a selected clip.
     */
    public static MediaToolsLanguageModel getSelectedVideoMaxData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33549, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.toast.video.max.time", "选择的短片不能超过%1$s秒哦");
    }

    /**
     * Toast text for failing to fetch a video; getFetchImageFailData is the image counterpart.
     */
    public static MediaToolsLanguageModel getFetchVideoFailData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33548, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.toast.fetch.video.fail", "获取视频失败");
    }

    /**
     * Toast text for failing to fetch an image.
     */
    public static MediaToolsLanguageModel getFetchImageFailData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33547, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.toast.fetch.fail", "获取图片失败");
    }

    /**
     * Toast text for an unsupported image format, asking for another image.
     */
    public static MediaToolsLanguageModel getUnspportImageData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33545, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.toast.unspport.image", "不支持该格式的图片，请选择其他图片");
    }

    /**
     * Toast text with the maximum number of pictures, for example 9 gives "最多只能选择9张图片".
     */
    public static MediaToolsLanguageModel getSpportMaxNumData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33546, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.toast.max.num", "最多只能选择%1$s张图片");
    }

    /**
     * Toast text for an unsupported video format, asking for another video.
     */
    public static MediaToolsLanguageModel getUnspportVideoData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33543, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.toast.unspport.video", "不支持该格式的视频，请选择其他视频");
    }

    /**
     * Toast text with the size limit in megabytes; the text already carries the "M", so the caller
     * passes only the number, for example 100 gives "视频文件超过100M最大限制，请压缩后重试".
     */
    public static MediaToolsLanguageModel getLimitVideoSizeToastData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33544, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.toast.max.size", "视频文件超过%1$sM最大限制，请压缩后重试");
    }

    /**
     * Toast text for when the camera fails to launch, asking the user to retry.
     */
    public static MediaToolsLanguageModel getCameraLaunchFailData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33542, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.toast.camera.launch.fail", "启动相机失败，请重试");
    }

    /**
     * Toast text for the flash-off state; with getFlashOpenData and getFlashAutoData it covers
     * three flash modes.
     */
    public static MediaToolsLanguageModel getFlashCloseData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33539, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.toast.camera.flash.close", "闪光灯关闭");
    }

    /**
     * Toast text for the flash-on state.
     */
    public static MediaToolsLanguageModel getFlashOpenData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33541, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.toast.camera.flash.open", "闪光灯打开");
    }

    /**
     * Toast text for the automatic flash state.
     */
    public static MediaToolsLanguageModel getFlashAutoData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33540, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.toast.camera.flash.auto", "闪光灯自动");
    }

    /**
     * Confirm button title after taking a picture; it uses the same key as getConfirmTextData but
     * a different fallback meaning "confirm".
     */
    public static MediaToolsLanguageModel getSelectImageConfirmData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33537, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.button.title.confirm", "确认");
    }

    /**
     * Button title to retake the picture, shown next to the confirm button from
     * getSelectImageConfirmData.
     */
    public static MediaToolsLanguageModel getSelectImageRetakeData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33538, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.button.title.retake", "重拍");
    }

    /**
     * Toast text asking the user to select an image.
     */
    public static MediaToolsLanguageModel getSelectImageToastData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33536, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.toast.please", "请选择图片");
    }

    /**
     * Button title for moving to the next step.
     */
    public static MediaToolsLanguageModel getNextStepData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33535, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.text.next", "下一步");
    }

    /**
     * Message of the video-editing abandon alert, asking whether to give up the current video
     * edit.
     */
    public static MediaToolsLanguageModel getVideoEditGiveupAlertMessageData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33570, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.video.edit.alert.message.is.giveup", "是否放弃对当前视频的编辑？");
    }

    /**
     * Button text for staying in the image editor in its abandon alert.
     */
    public static MediaToolsLanguageModel getContinueEditingData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33569, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.edit.alert.text.editing", "继续编辑");
    }

    /**
     * Button text for abandoning image edits, same fallback as getVideoGiveupData but under an
     * image.edit key.
     */
    public static MediaToolsLanguageModel getGiveupData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33568, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.edit.alert.text.giveup", "放弃");
    }

    /**
     * Message of the image-editing abandon alert, asking whether to give up the edited content.
     */
    public static MediaToolsLanguageModel getEditGiveupAlertMessageData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33567, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.edit.alert.message.is.giveup", "是否放弃已编辑的内容");
    }

    /**
     * Button title for resetting edits.
     */
    public static MediaToolsLanguageModel getEditResetData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33566, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.button.title.reset", "重置");
    }

    /**
     * Button title for going back one step, the counterpart of getNextStepData.
     */
    public static MediaToolsLanguageModel getEditLastStepData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33565, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.button.title.previous", "上一步");
    }

    /**
     * Placeholder text for the text input in the image editor, asking the user to enter content.
     */
    public static MediaToolsLanguageModel getEditInputTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33564, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.edit.text.input.please", "请输入内容");
    }

    /**
     * Text for adding a new text box in the image editor.
     */
    public static MediaToolsLanguageModel getEditNewwordsboxData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33563, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.edit.text.newwordsbox", "新增文本框");
    }

    /**
     * Cancel text for the editor; its key and fallback are the same as in getCancelTextData, yet
     * it is a separate getter with its own proxy constant, so a patch can change one without the
     * other.
     */
    public static MediaToolsLanguageModel getEditCancelData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33562, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.button.title.cancel", "取消");
    }

    /**
     * Label for the cut (trim) tool in the video editor, in the video.edit key group.
     */
    public static MediaToolsLanguageModel getEditVideoCutData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33561, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.video.edit.text.edit", "裁剪");
    }

    /**
     * Label for the cover tool in the video editor.
     */
    public static MediaToolsLanguageModel getEditCoverData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33560, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.video.edit.text.cover", "封面");
    }

    /**
     * Button title for entering edit mode.
     */
    public static MediaToolsLanguageModel getEditTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33557, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.image.select.button.title.edit", "编辑");
    }

    /**
     * Hint text telling the user to slide to choose a cover image in the video editor.
     */
    public static MediaToolsLanguageModel getVideoEditSliderTextData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 33559, new Class[0]);
        return proxyResult.isSupported ? (MediaToolsLanguageModel)proxyResult.result : new MediaToolsLanguageModel("key.platform.video.edit.tips.slider.selected", "滑动选择封面图");
    }
}
