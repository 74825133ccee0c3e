/*
 * Lets chat users pick images and videos from the album, the camera or the video recorder, and
 * passes each result to the caller's CTIMImagePickCallback as CTIMImageInfo or CTIMVideoInfo
 * lists. Each pick method builds a config, starts the screen and returns at once; results arrive
 * later in anonymous callbacks that hold the caller's callback. Album videos and
 * recorded-then-edited videos both end in onVideoSelected, which reads duration and size from the
 * file through getVideoInfo before calling onChooseVideo. showImages turns chat infos into gallery
 * items through initImagesData, and the two upload methods hand their arguments to the
 * ChatFileUploader singleton. Most methods first pass the call to PatchProxy and return early when
 * it reports the call as handled.
 */
package ctrip.android.chat.helper.image;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.chat.helper.fileuploader.ChatFileUploader;
import ctrip.android.imbridge.callback.CTIMFileUploadCallback;
import ctrip.android.imbridge.callback.CTIMImagePickCallback;
import ctrip.android.imbridge.helper.CTIMImagePickHelper;
import ctrip.android.imbridge.model.image.CTIMImageInfo;
import ctrip.android.imbridge.model.image.CTIMVideoInfo;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imkit.utils.Utils;
import ctrip.android.imlib.sdk.callback.IMSendMessageCallBack;
import ctrip.android.imlib.sdk.implus.ai.RobotMessageAPI;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.msg.MediaMessageManager;
import ctrip.android.imlib.sdk.utils.StringUtil;
import ctrip.base.ui.gallery.Gallery;
import ctrip.base.ui.gallery.ImageItem;
import ctrip.base.ui.gallery.PhotoViewDetailOption;
import ctrip.base.ui.videoeditor.CTVideoEditStartManager;
import ctrip.base.ui.videoeditor.config.VideoEditConfig;
import ctrip.base.ui.videoeditor.config.VideoRecordConfig;
import ctrip.base.ui.videoeditor.interfaces.VideoEditCallBack;
import ctrip.base.ui.videoeditor.interfaces.VideoRecordCallBack;
import ctrip.base.ui.videoeditor.model.VideoRecordOrEditInfo;
import ctrip.business.pic.album.AlbumCore;
import ctrip.business.pic.album.CameraStartManager;
import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.album.core.AlbumFilterConfig;
import ctrip.business.pic.album.core.AlbumSelectedCallback;
import ctrip.business.pic.album.core.CameraFilterCallback;
import ctrip.business.pic.album.core.ImageTakePreConfig;
import ctrip.business.pic.album.model.ImagePickerImageInfo;
import ctrip.business.pic.album.model.TakePhotoResultInfo;
import ctrip.business.pic.album.model.VideoInfo;
import ctrip.business.plugin.InvokFromPlatform;
import ctrip.business.plugin.model.CTVideoPlayerPagerParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Every field is static, so the instance holds no per-call state; each pick flow keeps its own
 * callback inside its anonymous callbacks.
 */
public class ChatImagePicker extends CTIMImagePickHelper {
    private static final String pickChannel = "im";
    /**
     * These length bounds go to the album selection, the recorder and the editor, so all three get
     * the same range.
     */
    private static final int limitMinVideoLength = 5;
    private static final int limitMaxVideoLength = 300;
    private static final int limitMaxVideoSize = 500;
    /**
     * Handed to each PatchProxy.proxy call in this class; each anonymous callback declares its own
     * field of the same name and uses that one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Always true, with no config or permission check here.
     */
    public boolean supportSendImage() {

        return true;
    }

    public int getNoOrderImg() {

        return 0;
    }

    /**
     * Opens the album in multi-select mode with selection capped at maxCount. Picked images reach
     * callback.onChoose. A video that is recorded or edited from inside the album goes to
     * onVideoSelected and then to onChooseVideo.
     */
    public void pickFromAlbum(Activity activity, int num, int maxCount, final CTIMImagePickCallback callback) {
        // The arguments are boxed for PatchProxy, and if it reports the call as handled the album
        // is never opened.
        Object[] objArr = {activity, new Integer(num), new Integer(maxCount), callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[4];
        clsArr[0] = Activity.class;
        Class cls = Integer.TYPE;
        clsArr[1] = cls;
        clsArr[2] = cls;
        clsArr[3] = CTIMImagePickCallback.class;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 15979, clsArr).isSupported) {
            return;
        }
        // AppMethodBeat.i and AppMethodBeat.o with the same id wrap the method body. Every exit
        // path after this point has to call o so the pairs stay matched.
        AppMethodBeat.i(7311);
        AlbumConfig albumConfig = new AlbumConfig();
        // Sets multi-select view, blue theme, the maxCount cap, the finish-button text, an empty
        // filter config, the "im" channel, and tap selection with editing.
        albumConfig.showViewMode(AlbumConfig.ViewMode.MULTI).setAlbumTheme(AlbumConfig.AlbumTheme.BLUE).setMaxCount(maxCount).setNextText("发送").setFilterConfig(new AlbumFilterConfig()).setBUChannel("im").canClickSelect().canEdit().canEditImage();
        // Album video limits are 5 to 300 seconds and 500 size units. The 500.0 repeats
        // limitMaxVideoSize as a literal, so changing that constant
        // alone leaves the album out of step.
        albumConfig.setSelectVideoLessTime(limitMinVideoLength).setSelectVideoLongTime(limitMaxVideoLength).setVideoLimitSize(500.0d);
        // Video editing from the album starts with editing and cover-image selection on. The
        // record config keeps its defaults.
        VideoEditConfig videoEditConfig = new VideoEditConfig();
        videoEditConfig.setEdit(true);
        videoEditConfig.setCoverSelectImage(true);
        albumConfig.setVideoEditConfig(videoEditConfig);
        albumConfig.setVideoRecordConfig(new VideoRecordConfig());
        // The photo-taking preview uses the same finish text as the album's next button.
        ImageTakePreConfig imageTakePreConfig = new ImageTakePreConfig();
        imageTakePreConfig.setFinishText("发送");
        albumConfig.setImageTakePreConfig(imageTakePreConfig);
        AlbumCore.create(albumConfig).start(activity, new AlbumSelectedCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void imageFilterSelected(ImagePickerImageInfo imagePickerImageInfo, ImagePickerImageInfo imagePickerImageInfo2) {
            }

            public void imageSelected(ArrayList<ImagePickerImageInfo> arrayList) {
                if (PatchProxy.proxy(new Object[]{arrayList}, this, changeQuickRedirect, false, 15989, new Class[]{ArrayList.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(7283);
                // A null callback or an empty selection ends quietly. Otherwise each selected
                // entry becomes one CTIMImageInfo, kept in selection order.
                if (callback != null && !Utils.emptyList(arrayList)) {
                    ArrayList imageInfos = new ArrayList();
                    Iterator<ImagePickerImageInfo> it = arrayList.iterator();
                    while (it.hasNext()) {
                        ImagePickerImageInfo next = it.next();
                        CTIMImageInfo cTIMImageInfo = new CTIMImageInfo();
                        // Only the local path fields are filled. The URL fields that
                        // initImagesData reads for the gallery stay unset here.
                        cTIMImageInfo.largeImgPath = next.imagePath;
                        cTIMImageInfo.thumbImgPath = next.thumbnailPath;
                        cTIMImageInfo.originImgPath = next.originImagePath;
                        cTIMImageInfo.isFromCamera = next.isFromCamera;
                        imageInfos.add(cTIMImageInfo);
                    }
                    callback.onChoose(imageInfos);
                }
                AppMethodBeat.o(7283);
            }

            // Cancelling the album does not call callback, so the caller gets no notice.
            public void imageSelectedCancel() {
            }

            // A plain video selection is ignored; only videoRecordOrEditSelected passes a video on
            // to the caller.
            public void videoSelected(VideoInfo videoInfo) {
            }

            public void videoSelectedCancel() {
            }

            public void videoRecordOrEditSelected(VideoRecordOrEditInfo videoRecordOrEditInfo) {
                if (PatchProxy.proxy(new Object[]{videoRecordOrEditInfo}, this, changeQuickRedirect, false, 15990, new Class[]{VideoRecordOrEditInfo.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(7320);
                // The base handler runs first. Then the outer picker's onVideoSelected gets the
                // captured callback.
                super.videoRecordOrEditSelected(videoRecordOrEditInfo);
                ChatImagePicker.this.onVideoSelected(videoRecordOrEditInfo, callback);
                AppMethodBeat.o(7320);
            }

            public void videoSelectedRecord() {
            }
        });
        AppMethodBeat.o(7311);
    }

    /**
     * Takes one photo and reports it as a one-element list. The same captured file path fills the
     * large, thumbnail and origin fields, and isFromCamera is always true.
     */
    public void pickFromCamera(Activity activity, final CTIMImagePickCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, 15978, new Class[]{Activity.class, CTIMImagePickCallback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7299);
        AlbumFilterConfig albumFilterConfig = new AlbumFilterConfig();
        albumFilterConfig.setBizType("im");
        ImageTakePreConfig imageTakePreConfig = new ImageTakePreConfig();
        imageTakePreConfig.setFinishText("发送");
        albumFilterConfig.setImageTakePreConfig(imageTakePreConfig);
        CameraStartManager.start(activity, albumFilterConfig, new CameraFilterCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResult(TakePhotoResultInfo takePhotoResultInfo) {
                if (PatchProxy.proxy(new Object[]{takePhotoResultInfo}, this, changeQuickRedirect, false, 15988, new Class[]{TakePhotoResultInfo.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(7278);
                // A null callback or null result reports nothing. This branch still closes its
                // trace pair because there is no shared exit after the if.
                if (callback == null || takePhotoResultInfo == null) {
                    AppMethodBeat.o(7278);
                } else {
                    ArrayList arrayList = new ArrayList();
                    CTIMImageInfo cTIMImageInfo = new CTIMImageInfo();
                    cTIMImageInfo.largeImgPath = takePhotoResultInfo.getCameraImagePath();
                    cTIMImageInfo.thumbImgPath = takePhotoResultInfo.getCameraImagePath();
                    cTIMImageInfo.originImgPath = takePhotoResultInfo.getCameraImagePath();
                    cTIMImageInfo.isFromCamera = true;
                    arrayList.add(cTIMImageInfo);
                    callback.onChoose(arrayList);
                    AppMethodBeat.o(7278);
                }
            }
        });
        AppMethodBeat.o(7299);
    }

    /**
     * Opens the full-screen viewer at the given position. The index refers to the list after null entries are
     * dropped by initImagesData, so nulls ahead of position shift which item shows. The map is passed
     * through as log data only.
     */
    public void showImages(Activity activity, List<CTIMImageInfo> list, int position, Map map) {
        // If PatchProxy reports the call as handled, the gallery is not opened.
        Object[] objArr = {activity, list, new Integer(position), map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[4];
        clsArr[0] = Activity.class;
        clsArr[1] = List.class;
        clsArr[2] = Integer.TYPE;
        clsArr[3] = Map.class;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 15981, clsArr).isSupported) {
            return;
        }
        AppMethodBeat.i(7323);
        PhotoViewDetailOption photoViewDetailOption = new PhotoViewDetailOption();
        // position is passed unchanged, with no range check against the converted item list.
        photoViewDetailOption.position = position;
        photoViewDetailOption.businessCode = "im";
        // initImagesData returns null for a null or empty list, so the gallery then receives null
        // images.
        photoViewDetailOption.images = initImagesData(list);
        photoViewDetailOption.needHideShareBtn = true;
        photoViewDetailOption.hideIndexIndicator = true;
        photoViewDetailOption.platform = InvokFromPlatform.NATIVE;
        photoViewDetailOption.logExtra = map;
        Gallery.openPhotoViewDetailPage(activity, photoViewDetailOption, null);
        AppMethodBeat.o(7323);
    }

    /**
     * Records a video, then opens the editor on the recorded file. Only the edited result reaches
     * callback, through onVideoSelected. The recorder and the editor both get limitMinVideoLength
     * and limitMaxVideoLength as their bounds.
     */
    public void takeVideo(Activity activity, final CTIMImagePickCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, 15980, new Class[]{Activity.class, CTIMImagePickCallback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7317);
        VideoRecordConfig videoRecordConfig = new VideoRecordConfig();
        videoRecordConfig.setBiztype("im");
        // Recording starts without a countdown.
        videoRecordConfig.setCountDown(false);
        videoRecordConfig.setVideoTimeMaxLenth(limitMaxVideoLength);
        videoRecordConfig.setVideoTimeMinLenth(limitMinVideoLength);
        CTVideoEditStartManager.startVideoRecord(activity, videoRecordConfig, new VideoRecordCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onVideoRecordComplete(VideoRecordOrEditInfo videoRecordOrEditInfo) {
                if (PatchProxy.proxy(new Object[]{videoRecordOrEditInfo}, this, changeQuickRedirect, false, 15991, new Class[]{VideoRecordOrEditInfo.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(7292);
                // A null record result stops the chain: the editor is not opened and callback gets
                // nothing.
                if (videoRecordOrEditInfo == null) {
                    AppMethodBeat.o(7292);
                    return;
                }
                // The editor config copies the recorder's bounds and takes the video path from the
                // record result. It allows all edit types and cover selection.
                super.onVideoRecordComplete(videoRecordOrEditInfo);
                VideoEditConfig videoEditConfig = new VideoEditConfig();
                videoEditConfig.setBiztype("im");
                videoEditConfig.setEdit(true);
                videoEditConfig.setCoverSelectImage(true);
                videoEditConfig.setEditType(VideoEditConfig.EditType.ALL);
                videoEditConfig.setEditTimeMaxLenth(ChatImagePicker.limitMaxVideoLength);
                videoEditConfig.setEditTimeMinLenth(ChatImagePicker.limitMinVideoLength);
                videoEditConfig.setVideoPath(videoRecordOrEditInfo.getVideoPath());
                // The editor is started from inside the record callback, so the two screens run
                // one after the other. Both use the outer activity.
                CTVideoEditStartManager.startVideoEdit(activity, videoEditConfig, new VideoEditCallBack() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onVideoEditComplete(VideoRecordOrEditInfo videoRecordOrEditInfo) {
                        if (PatchProxy.proxy(new Object[]{videoRecordOrEditInfo}, this, changeQuickRedirect, false, 15992, new Class[]{VideoRecordOrEditInfo.class}).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(7288);
                        super.onVideoEditComplete(videoRecordOrEditInfo);
                        // An edited video follows the same onVideoSelected path as album videos.
                        ChatImagePicker.this.onVideoSelected(videoRecordOrEditInfo, callback);
                        AppMethodBeat.o(7288);
                    }
                });
                AppMethodBeat.o(7292);
            }
        });
        AppMethodBeat.o(7317);
    }

    /**
     * Passes list, channel and callback unchanged to the ChatFileUploader singleton, with no
     * checks here.
     */
    public void uploadImage(List<String> list, String channel, CTIMFileUploadCallback cTIMFileUploadCallback) {
        if (PatchProxy.proxy(new Object[]{list, channel, cTIMFileUploadCallback}, this, changeQuickRedirect, false, 15983, new Class[]{List.class, String.class, CTIMFileUploadCallback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7331);
        ChatFileUploader.getInstance().uploadImage(list, channel, cTIMFileUploadCallback);
        AppMethodBeat.o(7331);
    }

    /**
     * Passes all four arguments unchanged to ChatFileUploader's uploadVideo.
     */
    public void uploadVideo(IMMessage iMMessage, MediaMessageManager.MediaModel mediaModel, RobotMessageAPI.RobotMessageRequest robotMessageRequest, IMSendMessageCallBack iMSendMessageCallBack) {
        if (PatchProxy.proxy(new Object[]{iMMessage, mediaModel, robotMessageRequest, iMSendMessageCallBack}, this, changeQuickRedirect, false, 15982, new Class[]{IMMessage.class, MediaMessageManager.MediaModel.class, RobotMessageAPI.RobotMessageRequest.class, IMSendMessageCallBack.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7328);
        ChatFileUploader.getInstance().uploadVideo(iMMessage, mediaModel, robotMessageRequest, iMSendMessageCallBack);
        AppMethodBeat.o(7328);
    }

    /**
     * Reads duration, width and height from a local video file. It returns null for an empty path
     * or when any metadata step throws. Cover and video paths are not set here; onVideoSelected
     * fills them after this returns.
     */
    private CTIMVideoInfo getVideoInfo(String videoPath, String coverPath) {
        CTIMVideoInfo cTIMVideoInfo;
        Object[] objArr = {videoPath, coverPath};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[2];
        Class cls = String.class;
        clsArr[0] = cls;
        clsArr[1] = cls;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 15985, clsArr);
        if (proxyResult.isSupported) {
            return (CTIMVideoInfo) proxyResult.result;
        }
        AppMethodBeat.i(7351);
        // An empty or null path returns null before MediaMetadataRetriever is created, so
        // onVideoSelected drops the video.
        if (TextUtils.isEmpty(videoPath)) {
            AppMethodBeat.o(7351);
            return null;
        }
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            // setDataSource throws on a path it cannot open. The catch below turns that into a
            // null result.
            mediaMetadataRetriever.setDataSource(videoPath);
            CTIMVideoInfo videoInfo = new CTIMVideoInfo();
            // The duration is in milliseconds. StringUtil.toLong turns the metadata string
            // into the duration field.
            videoInfo.duration = StringUtil.toLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            // The rotation is in degrees, as a string such as "0", "90", "180" or "270". It
            // may be null for files that carry no rotation tag.
            String rotation = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // The encoded height and width both default to 0 when
            // missing or unparsable, so a file without them yields a 0 x 0 video rather than
            // failing.
            int height = StringUtil.toInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT), 0);
            int width = StringUtil.toInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH), 0);
            // Width and height are swapped for videos rotated by 90 or 270 degrees
            if (TextUtils.isEmpty(rotation) || !Arrays.asList(new String[]{"90", "270"}).contains(rotation)) {
                videoInfo.width = width;
                videoInfo.height = height;
            } else {
                // Example: a file encoded 1920 wide and 1080 high with rotation "90" reports width
                // 1080 and height 1920. With rotation "0" or no tag it stays 1920 by 1080.
                videoInfo.width = height;
                videoInfo.height = width;
            }
            cTIMVideoInfo = videoInfo;
        } catch (Exception e) {
            e.printStackTrace();
            cTIMVideoInfo = null;
        }
        AppMethodBeat.o(7351);
        return cTIMVideoInfo;
    }

    /**
     * Turns chat infos into gallery items and skips null entries. It returns null when
     * Utils.emptyList reports the list empty, and an empty list when every entry is null.
     */
    private ArrayList<ImageItem> initImagesData(List<CTIMImageInfo> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 15986, new Class[]{List.class});
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        AppMethodBeat.i(7360);
        if (Utils.emptyList(list)) {
            AppMethodBeat.o(7360);
            return null;
        }
        ArrayList<ImageItem> arrayList = new ArrayList<>();
        for (CTIMImageInfo cTIMImageInfo : list) {
            if (cTIMImageInfo != null) {
                ImageItem imageItem = new ImageItem();
                // An entry with videoInfo becomes a video page and its image URLs are ignored.
                // Otherwise only the remote large and thumbnail URLs are used, not the local
                // paths.
                if (cTIMImageInfo.videoInfo != null) {
                    CTVideoPlayerPagerParams cTVideoPlayerPagerParams = new CTVideoPlayerPagerParams();
                    cTVideoPlayerPagerParams.bizType = "im";
                    cTVideoPlayerPagerParams.coverImageUrl = cTIMImageInfo.videoInfo.coverUrl;
                    String videoUrl = cTIMImageInfo.videoInfo.videoUrl;
                    // The remote video URL is used when present. When it is empty the local
                    // videoPath becomes the source, so a video known only by its file still gets a
                    // URL.
                    if (TextUtils.isEmpty(videoUrl)) {
                        videoUrl = cTIMImageInfo.videoInfo.videoPath;
                    }
                    cTVideoPlayerPagerParams.videoUrl = videoUrl;
                    // Playback is set to not loop.
                    cTVideoPlayerPagerParams.isNotLooping = Boolean.TRUE;
                    imageItem.videoPlayerModelParams = cTVideoPlayerPagerParams;
                } else {
                    imageItem.largeUrl = cTIMImageInfo.largeImgUrl;
                    imageItem.smallUrl = cTIMImageInfo.thumbImgUrl;
                }
                arrayList.add(imageItem);
            }
        }
        AppMethodBeat.o(7360);
        return arrayList;
    }

    /**
     * Common end point for album videos and edited recordings. It builds one CTIMVideoInfo and
     * calls onChooseVideo with a one-element list. A null callback, a null record info or
     * unreadable metadata each return without any callback, so the caller gets no error call.
     */
    private void onVideoSelected(VideoRecordOrEditInfo videoRecordOrEditInfo, CTIMImagePickCallback cTIMImagePickCallback) {
        if (PatchProxy.proxy(new Object[]{videoRecordOrEditInfo, cTIMImagePickCallback}, this, changeQuickRedirect, false, 15984, new Class[]{VideoRecordOrEditInfo.class, CTIMImagePickCallback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7342);
        LogUtil.d("ChatImagePicker", "videoSelected");
        if (cTIMImagePickCallback == null || videoRecordOrEditInfo == null) {
            AppMethodBeat.o(7342);
            return;
        }
        ArrayList arrayList = new ArrayList();
        CTIMVideoInfo videoInfo = getVideoInfo(videoRecordOrEditInfo.getVideoPath(), videoRecordOrEditInfo.getVideoCoverPath());
        if (videoInfo == null) {
            AppMethodBeat.o(7342);
            return;
        }
        // The paths are set after getVideoInfo because that method fills only duration, width and
        // height.
        videoInfo.coverPath = videoRecordOrEditInfo.getVideoCoverPath();
        videoInfo.videoPath = videoRecordOrEditInfo.getVideoPath();
        arrayList.add(videoInfo);
        cTIMImagePickCallback.onChooseVideo(arrayList);
        AppMethodBeat.o(7342);
    }
}
