/*
 * Sends the results of the album and camera flows (picked images, a taken photo, a picked or
 * recorded video) to an AlbumCallback, sometimes passing them through the image crop editor or the
 * video editor first, depending on AlbumConfig. For images, a cut config opens the crop editor on
 * the first image; its output path is written into that image by updateImageInfo, which reads the
 * new dimensions on a background thread and then hands the whole list to the callback. For videos,
 * a video edit config sends the file to the video editor, whose result returns as
 * VideoRecordOrEditInfo; otherwise a first-frame cover may be fetched asynchronously before
 * delivery. Every final delivery is posted through ThreadUtils.runOnUiThread by one of the three
 * do*Callback methods. The entry methods return without calling the callback when a required
 * argument is missing.
 */
package ctrip.business.pic.album.systemphotopicker;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import ctrip.base.ui.mediatools.styleimpl.editor.IImageEditor;
import ctrip.base.ui.mediatools.styleimpl.editor.ImageEditorManager;
import ctrip.base.ui.videoeditor.CTVideoEditStartManager;
import ctrip.base.ui.videoeditor.config.VideoEditConfig;
import ctrip.base.ui.videoeditor.interfaces.VideoEditCallBack;
import ctrip.base.ui.videoeditor.model.VideoRecordOrEditInfo;
import ctrip.base.ui.videoeditor.utils.VideoEditUtil;
import ctrip.business.pic.album.core.AlbumCallback;
import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.album.core.AlbumSelectedCallback;
import ctrip.business.pic.album.model.ImagePickerImageInfo;
import ctrip.business.pic.album.model.TakePhotoResultInfo;
import ctrip.business.pic.album.model.VideoInfo;
import ctrip.business.pic.album.utils.ImageGetMetadataUtil;
import ctrip.business.pic.album.utils.PicSelectLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * 处理图片选择之后的再跳转操作类
 */
public class PhotoPickerSelectCompleteGoto {

    /**
     * Package-private and never needed, since every member is static.
     */
    PhotoPickerSelectCompleteGoto() {
    }

    static void callImageSelected(ArrayList<ImagePickerImageInfo> imageInfos, Map<String, Object> baseLog,
                                  AlbumCallback callback) {
        doImageCallback(imageInfos, baseLog, callback);
    }

    static void callVideoSelected(VideoInfo videoInfo, Map<String, Object> baseLog, AlbumCallback callback) {
        doVideoInfoCallback(videoInfo, baseLog, callback);
    }

    static void callVideoRecordOrEditSelected(VideoRecordOrEditInfo recordInfo, AlbumCallback callback) {
        doVideoRecordOrEditSelectedCallback(recordInfo, callback);
    }

    /**
     * 回调处理都切换到主线程
     */
    private static void doImageCallback(ArrayList<ImagePickerImageInfo> imageInfos , Map<String, Object> baseLog,
                                        AlbumCallback callback) {

        // imageInfos and callback are checked when the posted runnable runs, not when it is
        // scheduled; if either is null, nothing is delivered and nothing is logged. The log call
        // runs only after the callback returns.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (imageInfos != null && callback != null) {
                    callback.imageSelected(imageInfos);
                    PicSelectLogUtil.allSelectedCallBackLog(imageInfos, baseLog);
                }
            }
        });
    }

    private static void doVideoInfoCallback(VideoInfo videoInfo, Map<String, Object> baseLog,AlbumCallback callback) {
        // Unlike the image path, the callback is checked before posting, while videoInfo is
        // checked later on the UI thread.
        if (callback == null) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (videoInfo != null) {
                    callback.videoSelected(videoInfo);
                    PicSelectLogUtil.allSelectedCallBackLog(videoInfo, baseLog);
                }
            }
        });
    }

    private static void doVideoRecordOrEditSelectedCallback(VideoRecordOrEditInfo recordInfo,AlbumCallback callback) {
        if (callback == null) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An AlbumSelectedCallback receives the full record or edit info as given, even
                // null. A plain AlbumCallback only gets a VideoInfo with path and cover, and
                // nothing at all when toVideoInfo returns null for a null or empty path.
                if (callback instanceof AlbumSelectedCallback) {
                    ((AlbumSelectedCallback) callback).videoRecordOrEditSelected(recordInfo);
                } else {
                    VideoInfo videoInfo = toVideoInfo(recordInfo);
                    if (videoInfo != null) {
                        callback.videoSelected(videoInfo);
                    }
                }
            }
        });
    }

    /**
     * Sets both image paths to the output path, then runs the runnable on a background thread once
     * metadata has been read.
     */
    static void updateImagePath(String outputImagePath, ImagePickerImageInfo imageInfo, Runnable runnable) {
        updateImageInfo(outputImagePath,imageInfo, runnable);
    }

    /**
     * 选择图片完成流转
     */
    static void onImageSelectCompleteGoto(final FragmentActivity activity, final AlbumConfig albumConfig,
                                          final ArrayList<ImagePickerImageInfo> imageInfos,
                                          final Map<String, Object> baseLog,final AlbumCallback callback) {

        // Any failed guard ends the flow silently, so the caller never receives a callback for
        // that selection.
        if (imageInfos == null || imageInfos.isEmpty()) {
            return;
        }
        if (albumConfig == null) {
            return;
        }

        if (callback == null) {
            return;
        }
        // Only the first image is cropped; with three images selected, imageInfos.get(0) is
        // replaced by the crop output but all three are delivered together.
        if (albumConfig.getCutConfig() != null) {
            if (activity == null) {
                return;
            }
            // A finishing activity cannot host the editor, so the selection is dropped rather than
            // delivered uncropped.
            if (activity.isFinishing()) {
                return;
            }
            final ImagePickerImageInfo imageInfo = imageInfos.get(0);
            ImageEditorManager.getInstance()
                    .openCropImage(activity, imageInfo.imagePath, false, albumConfig,
                            new IImageEditor.OpenCropImageCallback() {
                                @Override
                                public void onImageEditorCallback(final String outputImagePath) {
                                    updateImageInfo(outputImagePath, imageInfo, new Runnable() {
                                        @Override
                                        public void run() {
                                            callImageSelected(imageInfos, baseLog, callback);
                                        }
                                    });
                                }

                                // Cancelling the crop delivers nothing; the callback is never
                                // invoked for this selection.
                                @Override
                                public void onCancel() {
                                }
                            });
        } else {
            // Without a cut config the list is delivered unchanged on the UI thread.
            doImageCallback(imageInfos, baseLog, callback);
        }
    }

    /**
     * 录制视频完成流转
     */
    static void onRecordVideoCompleteGoto(FragmentActivity activity, final AlbumConfig albumConfig,
                                          final VideoRecordOrEditInfo recordInfo, AlbumCallback callback) {
        if (recordInfo == null) {
            return;
        }
        // An empty video path stops the flow before any editor or cover lookup is attempted.
        if (TextUtils.isEmpty(recordInfo.getVideoPath())) {
            return;
        }
        if (albumConfig == null) {
            return;
        }

        if (callback == null) {
            return;
        }
        // A video edit config takes precedence; in that case no cover image is fetched here even
        // if isNeedVideoCoverImage is true.
        final VideoEditConfig videoEditConfig = albumConfig.getVideoEditConfig();
        if (videoEditConfig != null) {
            toEditVideoPager(activity, albumConfig, videoEditConfig, recordInfo.getVideoPath(), callback);
        } else if (albumConfig.isNeedVideoCoverImage()) {
            final AlbumCallback finalCallback = callback;
            VideoEditUtil.asynFetchVideoFirstFrameFilePath(recordInfo.getVideoPath(),
                    new VideoEditUtil.OnFetchVideoFirstFrameFileCallback() {
                @Override
                public void onComplected(String filePath) {
                    // The cover path is written into recordInfo itself, so the delivered object
                    // carries it; the delivery is still posted to the UI thread.
                    recordInfo.setVideoCoverPath(filePath);
                    callVideoRecordOrEditSelected(recordInfo, finalCallback);
                }
            });
        } else {
            // No editor and no cover needed: the record info is delivered as it came from the
            // recorder.
            doVideoRecordOrEditSelectedCallback(recordInfo, callback);
        }
    }

    static void onTakePhotoCompleteGoto(final FragmentActivity activity, final AlbumConfig albumConfig,
                                        TakePhotoResultInfo resultInfo,
                                        final Map<String, Object> baseLog,
                                        final ICameraEventListener cameraEventListener,
                                        final AlbumCallback callback) {

        if (resultInfo == null) {
            return;
        }
        if (albumConfig == null) {
            return;
        }

        if (callback == null) {
            return;
        }
        // The photo result becomes a one-element list so it can share the image delivery and crop
        // code with album selection.
        final ImagePickerImageInfo imageInfo = takePhotoResultToImageInfo(resultInfo);
        final ArrayList<ImagePickerImageInfo> imageInfos = new ArrayList<>();
        imageInfos.add(imageInfo);
        if (albumConfig.getCutConfig() != null) {
            ImageEditorManager.getInstance()
                    .openCropImage(activity, imageInfo.imagePath, true, albumConfig,
                            new IImageEditor.OpenCropImageCallback() {
                                @Override
                                public void onImageEditorCallback(final String outputImagePath) {
                                    updateImageInfo(outputImagePath, imageInfo, new Runnable() {
                                        @Override
                                        public void run() {
                                            callImageSelected(imageInfos, baseLog, callback);
                                        }
                                    });
                                }

                                @Override
                                public void onReCamera() {
                                    if (cameraEventListener != null) {
                                        cameraEventListener.onReCamera();
                                    }
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
        } else {
            doImageCallback(imageInfos, baseLog, callback);
        }
    }

    static void onVideoSelectCompleteGoto(FragmentActivity activity, final AlbumConfig albumConfig,
                                          final VideoInfo videoInfo,
                                          final Map<String, Object> baseLog,
                                          final AlbumCallback callback) {

        if (videoInfo == null) {
            return;
        }
        if (albumConfig == null) {
            return;
        }

        if (callback == null) {
            return;
        }
        final VideoEditConfig videoEditConfig = albumConfig.getVideoEditConfig();
        if (videoEditConfig != null) {
            // The editor result arrives as VideoRecordOrEditInfo, so it goes through
            // callVideoRecordOrEditSelected, which takes no baseLog and writes no selection log.
            toEditVideoPager(activity, albumConfig, videoEditConfig, videoInfo.getVideoPath(), callback);
        } else if (albumConfig.isNeedVideoCoverImage()) {

            VideoEditUtil.asynFetchVideoFirstFrameFilePath(videoInfo.getVideoPath(),
                coverPath -> {
                    // The fetched cover path is stored on videoInfo before callVideoSelected posts
                    // it to the UI thread.
                    videoInfo.setVideoCoverPath(coverPath);
                    callVideoSelected(videoInfo, baseLog, callback);
            });
        } else {
            doVideoInfoCallback(videoInfo, baseLog, callback);
        }
    }

    static VideoInfo toVideoInfo(VideoRecordOrEditInfo recordInfo) {
        return recordOrEditInfoToVideoInfo(recordInfo);
    }

    private static VideoInfo recordOrEditInfoToVideoInfo(VideoRecordOrEditInfo recordInfo) {
        // Returns null for a null record or an empty path, which
        // doVideoRecordOrEditSelectedCallback treats as nothing to deliver.
        if (recordInfo == null || TextUtils.isEmpty(recordInfo.getVideoPath())) {
            return null;
        }
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.setVideoPath(recordInfo.getVideoPath());
        // A null cover path is not copied, so the new VideoInfo keeps whatever cover value it
        // starts with.
        if (recordInfo.getVideoCoverPath() != null) {
            videoInfo.setVideoCoverPath(recordInfo.getVideoCoverPath());
        }
        return videoInfo;
    }

    private static ImagePickerImageInfo takePhotoResultToImageInfo(TakePhotoResultInfo resultInfo) {
        ImagePickerImageInfo imageInfo = new ImagePickerImageInfo();
        // Marks the image as coming from the camera rather than the gallery.
        imageInfo.isFromCamera = true;
        //若原图地址为空，则原图与相机图使用相同的地址
        imageInfo.originImagePath = TextUtils.isEmpty(resultInfo.getOriginalImagePath())
                    ? resultInfo.getCameraImagePath() : resultInfo.getOriginalImagePath();
        // imagePath is always the camera path; with an empty original path and camera path a.jpg,
        // both fields end up as a.jpg.
        imageInfo.imagePath = resultInfo.getCameraImagePath();
        imageInfo.originalFileName = resultInfo.getOriginalFileName();
        imageInfo.coordinate = resultInfo.getCoordinate();
        imageInfo.creationDate = resultInfo.getCreationDate();
        imageInfo.modificationDate = resultInfo.getModificationDate();
        return imageInfo;
    }

    private static void toEditVideoPager(FragmentActivity activity, AlbumConfig albumConfig,
                                         VideoEditConfig videoEditConfig, String videoPath,
                                         final AlbumCallback callback) {
        // Each guard returns without calling the callback, so a finishing activity drops the
        // video.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (videoEditConfig == null) {
            return;
        }
        if (callback == null) {
            return;
        }
        // 业务线
        if (TextUtils.isEmpty(videoEditConfig.getBiztype()) && albumConfig != null) {
            // Fills only blank fields from albumConfig; a biztype already set on videoEditConfig
            // is kept. The passed-in config object is changed in place, so filled values stay on
            // it for later calls.
            videoEditConfig.setBiztype(albumConfig.getBuChannel());
        }
        // 视频编辑来源
        if (TextUtils.isEmpty(videoEditConfig.getSource()) && albumConfig != null) {
            videoEditConfig.setSource(albumConfig.getSource());
        }
        // 附加参数
        if (TextUtils.isEmpty(videoEditConfig.getExt()) && albumConfig != null) {
            videoEditConfig.setExt(albumConfig.getExt());
        }
        // The video path is overwritten on each call, so one VideoEditConfig can be reused for
        // different videos.
        videoEditConfig.setVideoPath(videoPath);
        CTVideoEditStartManager.startVideoEdit(activity, videoEditConfig, new VideoEditCallBack() {
                    @Override
                    public void onVideoEditComplete(VideoRecordOrEditInfo info) {
                        // Whatever info the editor returns is sent on, and delivery is again
                        // posted to the UI thread.
                        callVideoRecordOrEditSelected(info, callback);
                    }
                });
    }

    private static void updateImageInfo(String outputImagePath, final ImagePickerImageInfo imageInfo,
                                        final Runnable runnable) {
        // Both paths point to the edited file afterwards, so the pre-crop path is no longer kept
        // on imageInfo.
        imageInfo.originImagePath = outputImagePath;
        //若是编辑过后，则设置为编辑后的地址
        imageInfo.imagePath = outputImagePath;

        // Metadata is read off the UI thread; the runnable therefore also runs on this background
        // thread, and the callImageSelected it wraps re-posts delivery to the UI thread.
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                ImageGetMetadataUtil.ImageData imageData = ImageGetMetadataUtil
                        .getImageMetadata(imageInfo.imagePath);
                // If metadata cannot be read, width and height keep their earlier values, and the
                // runnable still runs so the selection is delivered anyway.
                if (imageData != null) {
                    imageInfo.width = imageData.width;
                    imageInfo.height = imageData.height;
                    // The original dimensions are set to the edited file's dimensions, since the
                    // edited file is now also the origin image.
                    imageInfo.originalWidth = imageData.width;
                    imageInfo.originalHeight = imageData.height;
                }
                runnable.run();
            }
        });
    }
}
