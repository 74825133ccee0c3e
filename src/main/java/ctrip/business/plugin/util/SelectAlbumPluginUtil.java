/*
 * Bridges an album or camera request from a plugin caller to the native album module and turns
 * what the user picks into a JSON callback payload. selectAlbum parses the parameter JSON into
 * SelectAlbumParams and maps it onto an AlbumConfig through transToNativeAlbumConfig, which uses
 * the video record, video edit and ratio helpers. It then records the calling platform in the
 * static AlbumCore.invokFromPlatform and starts the album. Selection callbacks go through
 * buildImagesJson or buildVideosJson, which build one callback model per picked item and serialize
 * the whole payload with DataParseUtil. Every method first hands its arguments to PatchProxy.proxy
 * and returns the proxy's result when isSupported is set, running its own body only otherwise;
 * userCTUnified separately reads a remote config flag.
 */
package ctrip.business.plugin.util;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.base.ui.videoeditor.config.VideoEditConfig;
import ctrip.base.ui.videoeditor.config.VideoRecordConfig;
import ctrip.base.ui.videoeditor.model.VideoRecordOrEditInfo;
import ctrip.business.pic.album.AlbumCore;
import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.album.core.AlbumCutConfig;
import ctrip.business.pic.album.core.AlbumFilterConfig;
import ctrip.business.pic.album.core.AlbumSelectedCallback;
import ctrip.business.pic.album.core.ImageTakePreConfig;
import ctrip.business.pic.album.model.ImagePickerImageInfo;
import ctrip.business.pic.album.model.VideoInfo;
import ctrip.business.pic.album.utils.PicSelectLogUtil;
import ctrip.business.plugin.InvokFromPlatform;
import ctrip.business.plugin.model.CallbackImageInfo;
import ctrip.business.plugin.model.CallbackImageMetadata;
import ctrip.business.plugin.model.CallbackSelectAlbumImagesData;
import ctrip.business.plugin.model.CallbackSelectAlbumVideosData;
import ctrip.business.plugin.model.CallbackVideoInfo;
import ctrip.business.plugin.model.CallbackVideoMetadata;
import ctrip.business.plugin.model.SelectAlbumParams;
import ctrip.foundation.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class SelectAlbumPluginUtil {
    /**
     * Static hook handed to every PatchProxy.proxy call in this class, including the calls inside
     * the anonymous album callback, which reach this same outer field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives the serialized selection, once per image batch or per single video; the cancel,
     * filter and record-button events are ignored, so a caller gets nothing when the user backs
     * out.
     */
    public interface OnSelectAlbumCallback {
        void selectAlbumCallback(JSONObject callbackJson);
    }

    /**
     * Package-level entry used by the album callback; it only forwards to buildCallbackImageInfo,
     * so that method's list rules apply unchanged.
     */
    static JSONObject buildImagesJson(ArrayList<ImagePickerImageInfo> imageInfos, boolean callbackBase64, boolean canEditImage) {
        return buildCallbackImageInfo(imageInfos, callbackBase64, canEditImage);
    }

    /**
     * Accepts a raw Object list because items may be VideoInfo or VideoRecordOrEditInfo;
     * buildCallbackVideoInfoItem sorts them out.
     */
    static JSONObject buildVideosJson(List<Object> videoOrloadInfos) {
        return getCallbackVideosJsonObject(videoOrloadInfos);
    }

    /**
     * Walks the picked images in order and fills parallel path lists, optional Base64 lists and
     * one CallbackImageInfo per image, then wraps them in CallbackSelectAlbumImagesData. With two
     * images and both flags set, imagePathList and photoList hold the two pre-edit paths and their
     * Base64, while editedImagePathList and editedBase64List hold the two edited paths and their
     * Base64. imageToBase64 returns an empty string instead of null on failure, so each filled
     * list keeps exactly one entry per input image and the indexes line up.
     */
    private static JSONObject buildCallbackImageInfo(ArrayList<ImagePickerImageInfo> imageInfos, boolean needBase64, boolean canEditImage) {
        // booleans are passed to the patch proxy as bytes
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{imageInfos, new Byte(needBase64 ? (byte) 1 : (byte) 0), new Byte(canEditImage ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 41684, new Class[]{ArrayList.class, boolean.class, boolean.class});
        // When the patch proxy handles the call, its result is returned as is and none of the list
        // building below runs.
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        List<String> imagePathList = new ArrayList<>();
        List<String> photoList = new ArrayList<>();
        List<String> editedImagePathList = new ArrayList<>();
        List<String> editedBase64List = new ArrayList<>();
        List<CallbackImageInfo> imagesInfo = new ArrayList<>();
        for (int i = 0; i < imageInfos.size(); i++) {
            ImagePickerImageInfo imageInfo = imageInfos.get(i);
            String imagePath;
            if (canEditImage) {
                // With editing allowed, the main path list carries the file as it was before
                // editing, and imagePath carries the edited output, which goes to the separate
                // edited list.
                imagePath = imageInfo.beforeEditImagePath;
                String editedImagePath = imageInfo.imagePath;
                editedImagePathList.add(editedImagePath);
                if (needBase64) {
                    editedBase64List.add(imageToBase64(editedImagePath));
                }
            } else {
                imagePath = imageInfo.imagePath;
            }
            imagePathList.add(imagePath);
            // The per-image info item always uses imageInfo.imagePath, so with editing on it
            // describes the edited file even though imagePathList reports the pre-edit file.
            imagesInfo.add(buildCallbackImageInfoItem(imageInfo));
            if (needBase64) {
                photoList.add(imageToBase64(imagePath));
            }
        }

        // The images model is attached even when the input is empty, in which case it holds an
        // empty imagePathList and nothing else.
        CallbackSelectAlbumImagesData callbackSelectAlbumImagesData = new CallbackSelectAlbumImagesData();
        CallbackSelectAlbumImagesData.ImagesModel imagesModel = new CallbackSelectAlbumImagesData.ImagesModel();
        imagesModel.imagePathList = imagePathList;
        callbackSelectAlbumImagesData.images = imagesModel;

        callbackSelectAlbumImagesData.imagesInfo = imagesInfo;
        // Optional lists are assigned only when they received entries; otherwise those fields stay
        // unset on the model, which is how the caller can tell Base64 or editing was off.
        if (photoList.size() > 0) {
            imagesModel.photoList = photoList;
        }
        if (editedImagePathList.size() > 0) {
            imagesModel.editedImagePathList = editedImagePathList;
        }
        if (editedBase64List.size() > 0) {
            imagesModel.editedBase64List = editedBase64List;
        }

        return DataParseUtil.getJSONObjectFromObj(callbackSelectAlbumImagesData);
    }

    /**
     * Copies paths, dimensions, identifiers, dates, original file name and coordinate from the
     * picker model into a fresh callback item with its own metadata object.
     */
    private static CallbackImageInfo buildCallbackImageInfoItem(ImagePickerImageInfo pickerImageInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pickerImageInfo}, null, changeQuickRedirect, true, 41685, new Class[]{ImagePickerImageInfo.class});
        if (proxyResult.isSupported) {
            return (CallbackImageInfo) proxyResult.result;
        } else {
            CallbackImageInfo resultInfo = new CallbackImageInfo();
            resultInfo.imagePath = pickerImageInfo.imagePath;
            resultInfo.originalImagePath = pickerImageInfo.originImagePath;

            CallbackImageMetadata imageMetadata = new CallbackImageMetadata();
            // File.length returns 0 for a missing file, and new File(null) throws
            // NullPointerException, which is swallowed here. Because both sizes share one try, a
            // null imagePath also leaves originalFileSize at its default.
            try {
                imageMetadata.fileSize = new File(resultInfo.imagePath).length();
                imageMetadata.originalFileSize = new File(resultInfo.originalImagePath).length();
            } catch (Exception ignored) {

            }
            imageMetadata.width = pickerImageInfo.width;
            imageMetadata.originalWidth = pickerImageInfo.originalWidth;
            imageMetadata.height = pickerImageInfo.height;
            imageMetadata.originalHeight = pickerImageInfo.originalHeight;
            imageMetadata.localIdentifier = pickerImageInfo.localIdentifier;
            imageMetadata.creationDate = pickerImageInfo.creationDate;
            imageMetadata.modificationDate = pickerImageInfo.modificationDate;
            imageMetadata.originFileName = pickerImageInfo.originalFileName;
            resultInfo.coordinate = pickerImageInfo.coordinate;
            resultInfo.imageMetadata = imageMetadata;
            return resultInfo;
        }
    }

    /**
     * Builds one callback item from either supported video type. Both timestamps start at the
     * current time and the identifier at an empty string, so a VideoRecordOrEditInfo, which
     * supplies only its video and cover paths, reports the build time as its creation and
     * modification dates. Any other object yields an item with null paths and those defaults.
     */
    private static CallbackVideoInfo buildCallbackVideoInfoItem(Object localVideo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{localVideo}, null, changeQuickRedirect, true, 41687, new Class[]{Object.class});
        if (proxyResult.isSupported) {
            return (CallbackVideoInfo) proxyResult.result;
        } else {
            String path = null;
            String coverpath = null;
            long creation = System.currentTimeMillis();
            long modification = creation;
            String identify = "";

            if (localVideo instanceof VideoRecordOrEditInfo) {
                VideoRecordOrEditInfo info = (VideoRecordOrEditInfo) localVideo;
                path = info.getVideoPath();
                coverpath = info.getVideoCoverPath();
            } else if (localVideo instanceof VideoInfo) {
                VideoInfo videoInfo = (VideoInfo) localVideo;
                path = videoInfo.getVideoPath();
                coverpath = videoInfo.getVideoCoverPath();
                creation = videoInfo.creationDate;
                modification = videoInfo.modificationDate;
                identify = videoInfo.getLocalIdentifier();
            }

            CallbackVideoInfo resultInfo = new CallbackVideoInfo();
            resultInfo.videoPath = path;
            resultInfo.videoCoverPath = coverpath;

            CallbackVideoMetadata videoMetadata = new CallbackVideoMetadata();
            videoMetadata.localIdentifier = identify;
            videoMetadata.creationDate = creation;
            videoMetadata.modificationDate = modification;

            // A null videoPath makes the File constructor throw; the exception is swallowed and
            // fileSize keeps its default.
            try {
                videoMetadata.fileSize = new File(resultInfo.videoPath).length();
            } catch (Exception ignored) {

            }

            resultInfo.videoMetadata = videoMetadata;
            return resultInfo;
        }
    }

    /**
     * Returns an empty JSONObject, not null, when there is nothing to report. Otherwise one info
     * item is built per element in order, and the top-level videoPath is copied from the first
     * item; the callers here always pass a one-element list, so that is the only video.
     */
    private static JSONObject getCallbackVideosJsonObject(List<Object> videoOrloadInfos) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{videoOrloadInfos}, null, changeQuickRedirect, true, 41686, new Class[]{List.class});
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        } else {
            JSONObject jsonObject = new JSONObject();
            if (videoOrloadInfos == null || videoOrloadInfos.size() == 0) {
                return jsonObject;
            }

            List<CallbackVideoInfo> videoInfos = new ArrayList<>();
            for (Object video : videoOrloadInfos) {
                videoInfos.add(buildCallbackVideoInfoItem(video));
            }

            CallbackSelectAlbumVideosData videosData = new CallbackSelectAlbumVideosData();
            if (videoInfos.size() > 0) {
                videosData.videoPath = videoInfos.get(0).videoPath;
            }

            videosData.videosInfo = videoInfos;
            return DataParseUtil.getJSONObjectFromObj(videosData);
        }
    }

    /**
     * Maps the caller's video edit parameters onto VideoEditConfig, or returns null when none were
     * given. editType 1 selects EDIT and 2 selects COVER; any other value leaves the config's own
     * default type. videoQualityType 1 selects COMPRESS and every other value, including 0, falls
     * back to ORIGINAL.
     */
    private static VideoEditConfig getVideoEditConfig(SelectAlbumParams.VideoEditConfigParams configParams) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{configParams}, null, changeQuickRedirect, true, 41681, new Class[]{SelectAlbumParams.VideoEditConfigParams.class});
        if (proxyResult.isSupported) {
            return (VideoEditConfig) proxyResult.result;
        } else if (configParams == null) {
            return null;
        } else {
            VideoEditConfig editConfig = new VideoEditConfig();
            editConfig.setEdit(configParams.isEdit);

            int editType = configParams.editType;
            if (editType == 1) {
                editConfig.setEditType(VideoEditConfig.EditType.EDIT);
            } else if (editType == 2) {
                editConfig.setEditType(VideoEditConfig.EditType.COVER);
            }

            editConfig.setEditTimeMaxLenth(configParams.editTimeMaxLenth);
            editConfig.setEditTimeMinLenth(configParams.editTimeMinLenth);
            editConfig.setCoverSelectImage(configParams.isCoverSelectImage);
            int qualityType = configParams.videoQualityType;
            VideoEditConfig.VideoQualityType videoQualityType;
            if (qualityType == 1) {
                videoQualityType = VideoEditConfig.VideoQualityType.COMPRESS;
            } else {
                videoQualityType = VideoEditConfig.VideoQualityType.ORIGINAL;
            }
            editConfig.setVideoQualityType(videoQualityType);
            return editConfig;
        }
    }

    /**
     * Maps video record parameters onto VideoRecordConfig, or returns null when none were given.
     * The boxed fields are applied only when present, so absent duration limits or selection-limit
     * flags keep the config's own defaults, while the count-down and save-video flags are always
     * copied.
     */
    private static VideoRecordConfig getVideoRecordConfig(SelectAlbumParams.VideoRecordConfigParams configParams) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{configParams}, null, changeQuickRedirect, true, 41682, new Class[]{SelectAlbumParams.VideoRecordConfigParams.class});
        if (proxyResult.isSupported) {
            return (VideoRecordConfig) proxyResult.result;
        } else if (configParams == null) {
            return null;
        } else {
            VideoRecordConfig videoRecordConfig = new VideoRecordConfig();

            Integer videoMaxTime = configParams.videoTimeMaxLenth;
            if (videoMaxTime != null) {
                videoRecordConfig.setVideoTimeMaxLenth(videoMaxTime);
            }

            Integer videoMinTime = configParams.videoTimeMinLenth;
            if (videoMinTime != null) {
                videoRecordConfig.setVideoTimeMinLenth(videoMinTime);
            }

            videoRecordConfig.setCountDown(configParams.isCountDown);
            videoRecordConfig.setSaveVideo(configParams.isSaveVideo);

            Boolean openSelectedMaxLimit = configParams.openSelectedMaxLimit;
            if (openSelectedMaxLimit != null) {
                videoRecordConfig.setOpenSelectedMaxLimit(openSelectedMaxLimit.booleanValue());
            }

            return videoRecordConfig;
        }
    }

    /**
     * Reads the whole file and encodes it with NO_WRAP, giving a single-line string with no
     * embedded line breaks. An empty path, a null read result or any exception all end in an empty
     * string, so callers never receive null.
     */
    private static String imageToBase64(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 41688, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            byte[] data = null;
            String result = null;

            try {
                if (!TextUtils.isEmpty(url)) {
                    data = FileUtil.readBinaryFromFile(url);
                    if (data != null) {
                        result = Base64.encodeToString(data, Base64.NO_WRAP);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (result == null) {
                result = "";
            }

            return result;
        }
    }

    /**
     * Logs the raw request, parses it, builds the native config and starts the album with a
     * callback that serializes the selection. If parsing yields null or the activity is null, the
     * album is not started and the callback is never invoked.
     */
    public static void selectAlbum(Activity activity, String paramsJsonString, AlbumConfig.ViewMode mode, InvokFromPlatform from, final OnSelectAlbumCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, paramsJsonString, mode, from, callback}, null, changeQuickRedirect, true, 41679, new Class[]{Activity.class, String.class, AlbumConfig.ViewMode.class, InvokFromPlatform.class, OnSelectAlbumCallback.class}).isSupported) {
            return;
        } else {
            PicSelectLogUtil.logAlbumInitParam(activity, paramsJsonString, mode, from);
            SelectAlbumParams selectAlbumParams = DataParseUtil.parseObjectFromJsonString(paramsJsonString, SelectAlbumParams.class);
            if (selectAlbumParams != null && activity != null) {
                final boolean needCallbackBase64;
                boolean isCanEditImage;
                // Only hybrid callers control the extra payload: needBase64 defaults to true when
                // absent, and isCanEditImage comes from the params. Every other platform gets
                // neither Base64 nor edited lists, although transToNativeAlbumConfig still reads
                // isCanEditImage itself, so this flag only shapes the callback JSON.
                if (from == InvokFromPlatform.HYBRID) {
                    needCallbackBase64 = selectAlbumParams.needBase64 == null || selectAlbumParams.needBase64;
                    isCanEditImage = selectAlbumParams.isCanEditImage;
                } else {
                    needCallbackBase64 = false;
                    isCanEditImage = false;
                }

                // The platform is stored in a static field before starting, so the album module
                // sees whichever caller started most recently.
                AlbumCore.invokFromPlatform = from;
                // Final copies let the anonymous callback below capture the two flags chosen
                // above.
                final boolean finalNeedCallbackBase6 = needCallbackBase64;
                final boolean finalNeedCallbackEditImage = isCanEditImage;
                AlbumCore.create(transToNativeAlbumConfig(selectAlbumParams, mode))
                        .start(activity, new AlbumSelectedCallback() {
                            @Override
                            public void imageSelected(ArrayList<ImagePickerImageInfo> imagePickerImageInfos) {
                                // Inside the anonymous class the proxy call passes this and false,
                                // marking an instance method rather than the static calls used
                                // elsewhere.
                                if (PatchProxy.proxy(new Object[]{imagePickerImageInfos}, this, changeQuickRedirect, false, 41689, new Class[]{ArrayList.class}).isSupported) {
                                    return;
                                } else if (callback != null) {
                                    // A null callback is tolerated: the selection is simply
                                    // dropped without building any JSON.
                                    callback.selectAlbumCallback(buildImagesJson(imagePickerImageInfos, finalNeedCallbackBase6, finalNeedCallbackEditImage));
                                }
                            }

                            @Override
                            public void imageSelectedCancel() {
                            }

                            @Override
                            public void imageFilterSelected(ImagePickerImageInfo imagePickerImageInfo, ImagePickerImageInfo imagePickerImageInfo1) {
                            }

                            @Override
                            public void videoSelected(VideoInfo info) {
                                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 41690, new Class[]{VideoInfo.class}).isSupported) {
                                    return;
                                } else if (callback != null) {
                                    // The single picked video is wrapped in a one-element list, so
                                    // the payload's top-level videoPath is that video's path.
                                    callback.selectAlbumCallback(buildVideosJson(Collections.singletonList(info)));
                                }
                            }

                            @Override
                            public void videoSelectedCancel() {
                            }

                            @Override
                            public void videoSelectedRecord() {
                            }

                            @Override
                            public void videoRecordOrEditSelected(VideoRecordOrEditInfo videoInfo) {
                                if (PatchProxy.proxy(new Object[]{videoInfo}, this, changeQuickRedirect, false, 41691, new Class[]{VideoRecordOrEditInfo.class}).isSupported) {
                                    return;
                                } else if (callback != null) {
                                    // Recorded or edited videos reuse the same video payload path;
                                    // for this type the metadata dates are the time the payload is
                                    // built.
                                    callback.selectAlbumCallback(buildVideosJson(Collections.singletonList(videoInfo)));
                                }
                            }
                        });
            }
        }
    }

    /**
     * Translates the parsed request into an AlbumConfig for the given view mode, returning null
     * for null params. Integer switches treat only 1 as on, so 0, 2 or any other value leaves that
     * feature off. Boxed optional fields are applied only when non-null, letting AlbumConfig keep
     * its own defaults for anything the caller omitted.
     */
    static AlbumConfig transToNativeAlbumConfig(SelectAlbumParams albumParams, AlbumConfig.ViewMode mode) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{albumParams, mode}, null, changeQuickRedirect, true, 41680, new Class[]{SelectAlbumParams.class, AlbumConfig.ViewMode.class});
        if (proxyResult.isSupported) {
            return (AlbumConfig) proxyResult.result;
        } else if (albumParams == null) {
            return null;
        } else {
            int maxSelectableCount = albumParams.maxSelectableCount;
            int isCanEdit = albumParams.isCanEdit;
            int isForceUpload = albumParams.isForceUpload;
            int imagePreViewModel = albumParams.imagePreViewModel;
            int themeColorType = albumParams.themeColorType;
            String buChanel = albumParams.buChanel;
            String source = albumParams.source;
            String ext = albumParams.ext;
            String cameraMaskImageUrl = albumParams.cameraMaskImageUrl;
            String finishText = albumParams.finishText;

            AlbumConfig config = new AlbumConfig();
            config.setMaxCount(maxSelectableCount);
            config.setBUChannel(buChanel);
            config.setSource(source);
            config.setExt(ext);
            config.setMaskImageUrl(cameraMaskImageUrl);
            config.setFinishText(finishText);
            config.showViewMode(mode);

            if (1 == isCanEdit) {
                config.canEdit();
            }

            if (1 == isForceUpload) {
                config.forceUpload();
            }

            if (1 == imagePreViewModel) {
                config.canClickSelect();
            }

            // Theme 1 selects GREEN; every other value, including an absent 0, selects BLUE.
            if (1 == themeColorType) {
                config.setAlbumTheme(AlbumConfig.AlbumTheme.GREEN);
            } else {
                config.setAlbumTheme(AlbumConfig.AlbumTheme.BLUE);
            }

            SelectAlbumParams.AlbumFilterParams filterConfig = albumParams.imageFilterConfig;
            if (filterConfig != null) {
                String biztype = filterConfig.biztype;
                int showFilter = filterConfig.showFilter;
                int isOriginImage = filterConfig.isOriginImage;
                AlbumFilterConfig albumFilterConfig = new AlbumFilterConfig();
                albumFilterConfig.setBizType(biztype);
                if (1 == showFilter) {
                    albumFilterConfig.showFilter();
                }

                if (1 == isOriginImage) {
                    albumFilterConfig.setReturnOrigin();
                }

                // Reads the ratios through albumParams again, which is the same object held in
                // filterConfig. An empty translated list is not set, so a request containing only
                // unknown ratio codes keeps the filter's default ratios.
                List<Integer> ratios = albumParams.imageFilterConfig.ratios;
                if (ratios != null) {
                    ArrayList<AlbumFilterConfig.RATIO_STATE> ratioStates = transToRatioList(ratios);
                    if (ratioStates != null && ratioStates.size() > 0) {
                        albumFilterConfig.setRatioState(ratioStates);
                    }
                }

                albumFilterConfig.setCameraMaskImageUrl(albumParams.imageFilterConfig.cameraMaskImageUrl);
                config.setFilterConfig(albumFilterConfig);
            }

            if (albumParams.isCanEditImage) {
                config.canEditImage();
            }

            SelectAlbumParams.AlbumCutParams cutConfig = albumParams.imageCutConfigs;
            if (cutConfig != null) {
                String cutFinishText = cutConfig.finishText;
                int scale = cutConfig.scale;
                AlbumCutConfig cutConfig1 = new AlbumCutConfig();
                cutConfig1.setFinishText(cutFinishText);
                // Scale 1 selects the 4:3 crop type; a given aspectRatio is applied afterwards as
                // a separate setting, so both may be set on one cut config.
                if (1 == scale) {
                    cutConfig1.setScaleType(AlbumCutConfig.SCALE_TYPE.RATIO_4_3);
                }

                Double aspectRatio = albumParams.imageCutConfigs.aspectRatio;
                if (aspectRatio != null) {
                    cutConfig1.setAspectRatio(aspectRatio);
                }

                config.setCutConfig(cutConfig1);
            }

            // The take-photo pre-config object from the request is handed to AlbumConfig directly
            // rather than translated field by field.
            ImageTakePreConfig imageTakePreConfig = albumParams.imageTakePreConfigs;
            if (imageTakePreConfig != null) {
                config.setImageTakePreConfig(imageTakePreConfig);
            }

            Boolean isHideTakePhoto = albumParams.isHideTakePhoto;
            if (isHideTakePhoto != null) {
                config.hideTakePhoto(isHideTakePhoto);
            }

            Boolean isHideTakeVideo = albumParams.isHideTakeVideo;
            if (isHideTakeVideo != null) {
                config.hideTakeVideo(isHideTakeVideo);
            }

            Boolean isShowGif = albumParams.isShowGif;
            if (isShowGif != null) {
                config.setIsShowGif(isShowGif);
            }

            // These helpers return null when the request has no video record or edit section, and
            // that null is passed straight to the setters.
            config.setVideoRecordConfig(getVideoRecordConfig(albumParams.videoRecordConfigs));
            config.setVideoEditConfig(getVideoEditConfig(albumParams.videoEditConfigs));

            Integer lessTimeLimit = albumParams.lessTimeLimit;
            if (lessTimeLimit != null) {
                config.setSelectVideoLessTime(lessTimeLimit);
            }

            Integer longTimeLimit = albumParams.longTimeLimit;
            if (longTimeLimit != null) {
                config.setSelectVideoLongTime(longTimeLimit);
            }

            Double videoLimitSize = albumParams.videoLimitSize;
            if (videoLimitSize != null) {
                config.setVideoLimitSize(videoLimitSize);
            }

            Boolean isNeedVideoCoverImage = albumParams.isNeedVideoCoverImage;
            if (isNeedVideoCoverImage != null) {
                config.setNeedVideoCoverImage(isNeedVideoCoverImage);
            }

            Long maxReturnImageFileSize = albumParams.maxReturnImageFileSize;
            if (maxReturnImageFileSize != null) {
                config.setMaxReturnImageFileSize(maxReturnImageFileSize);
            }

            // Only a true useSystemPicker switches to the system picker; false leaves the picker
            // type at AlbumConfig's default.
            if (albumParams.useSystemPicker) {
                config.setAlbumPickerType(AlbumConfig.AlbumPickerType.SYSTEM);
            }

            Boolean openSelectedMaxLimit = albumParams.openSelectedMaxLimit;
            if (openSelectedMaxLimit != null) {
                config.setOpenSelectedMaxLimit(openSelectedMaxLimit.booleanValue());
            }

            return config;
        }
    }

    /**
     * Maps numeric ratio codes to filter ratio states in input order: 1 becomes 16:9, 2 becomes
     * 3:4, and null or any other code is dropped. For example, [1, 3, null, 2, 1] becomes
     * [RATIO_16_9, RATIO_3_4, RATIO_16_9], with duplicates kept. Null input returns null rather
     * than an empty list.
     */
    static ArrayList<AlbumFilterConfig.RATIO_STATE> transToRatioList(List<Integer> ratiosData) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ratiosData}, null, changeQuickRedirect, true, 41683, new Class[]{List.class});
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        } else if (ratiosData == null) {
            return null;
        } else {
            ArrayList<AlbumFilterConfig.RATIO_STATE> ratios = new ArrayList<>();
            for (Integer ratio : ratiosData) {
                if (ratio != null && ratio == 1) {
                    ratios.add(AlbumFilterConfig.RATIO_STATE.RATIO_16_9);
                } else if (ratio != null && ratio == 2) {
                    ratios.add(AlbumFilterConfig.RATIO_STATE.RATIO_3_4);
                }
            }

            return ratios;
        }
    }

    /**
     * Reports whether the unified album flow is in use, defaulting to true. It reads the mobile
     * config category "AlbumOrder", parses its content as a JSON object, and lets a CTUnified key
     * override the default. A missing category or key keeps true, and any exception during lookup
     * or parsing is printed and also leaves true.
     */
    public static boolean userCTUnified() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41678, new Class[0]);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            boolean userCTUnified = true;

            try {
                CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager.getMobileConfigModelByCategory("AlbumOrder");
                if (configModel != null) {
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(configModel.configContent);
                    if (jsonObject.containsKey("CTUnified")) {
                        userCTUnified = jsonObject.getBooleanValue("CTUnified");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return userCTUnified;
        }
    }
}
