/*
 * Reports a recorded video, whose path is kept in the shared static
 * EbkCRNEventPlugin.cacheVideoFilePath, back to the RN side through the callback and function held
 * by RNPluginCallbackStorage. The video is sent either as local details (size, duration, cover
 * path, MD5) or after an upload. uploadVideo chooses between a callback-driven upload through
 * MediaUploader.uploadVideo and a blocking chunked upload on an IO thread, using the stored
 * Storage.isTakeVideoUploadV2 flag. Both upload paths show a non-cancelable progress dialog and
 * dismiss it on the UI thread; on success they delete the cached file and clear the shared path.
 * Separately, cropDownloadedImage decodes the file at MediaDownloader's download path, uploads it
 * on an IO thread, and posts the resulting URL as a CROP_IMAGE_CALLBACK event.
 */
package com.ctrip.minotro.aphone.ui.video;


import com.ctrip.ebooking.aphone.ui.video.EBKVideoUploadCallback;
import com.ctrip.ebooking.aphone.ui.video.MediaDownloader;
import com.ctrip.ebooking.aphone.ui.video.MediaUploader;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import com.android.app.trace.DebugTrace;
import com.android.app.trace.DevTraceManager;
import com.android.common.utils.JSONUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.toast.ToastUtils;
import com.chat.widget.EbkChatLoadingProgressDialog;
import com.ctrip.minotro.aphone.location.LocationManager;
import com.ctrip.minotro.common.OSInfo;
import com.ctrip.minotro.common.storage.Storage;
import com.ctrip.ebooking.crn.plugin.EbkCRNEventPlugin;
import com.ctrip.minotro.crn.plugin.RNPluginCallbackStorage;
import com.ctrip.minotro.crn.plugin.utils.EbkFileUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.business.videoupload.bean.VideoUploadTaskInfo;
import ctrip.business.videoupload.http.response.VideoUploadCompleteResponse;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.util.LogUtil;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaHelper {
    /**
     * Static hook handed to every PatchProxy.proxy call in this class. When the proxy reports a
     * call as supported, the method returns at once, with the proxy's result for methods that
     * return a value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 将拍摄的本地视频信息回传给 RN（不上传）
     *
     * @param hasVideoFile 是否完成拍摄
     */
    public static void sendTakeVideoResult(boolean hasVideoFile) {
        // The boolean argument is boxed as a Byte, 1 for true and 0 for false, before it is passed
        // to the proxy.
        if (PatchProxy.proxy(new Object[]{new Byte(hasVideoFile ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 9682, new Class[]{Boolean.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(4214);
        JSONObject jsonObject = new JSONObject();
        JSONObject callbackData = new JSONObject();
        try {
            // Reads the shared path without clearing it, so a later uploadVideo call can still use
            // the same file.
            String videoPath = EbkCRNEventPlugin.cacheVideoFilePath;
            String result = "finish";
            // On cancel, localVideoInfo holds only "result": "cancel", but the location lists are
            // still attached below.
            if (!hasVideoFile) {
                result = "cancel";
            } else {
                jsonObject.put("videoPath", videoPath);
                File videoFile = new File(videoPath);
                // If the file is gone, only videoPath and result are reported, with no size, time,
                // cover or MD5.
                if (videoFile.exists()) {
                    jsonObject.put("size", videoFile.length());
                    {
                        MediaMetadataRetriever media = new MediaMetadataRetriever();

                        // METADATA_KEY_DURATION is in milliseconds, so a value of "12345" becomes
                        // time 12345. A non-numeric or blank value gives 0, while any exception
                        // from setDataSource skips the "time" key altogether.
                        long time = 0;
                        try {
                            media.setDataSource(videoPath);
                            String timeStringLong = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            if (StringUtils.isNotNullOrWhiteSpace(timeStringLong)) {
                                try {
                                    time = Long.parseLong(timeStringLong);
                                } catch (NumberFormatException e) {
                                    time = 0;
                                }
                            }
                            jsonObject.put("time", time);
                        } catch (Exception e) {
                        } finally {
                            // Release sits in finally, so the retriever is freed even when
                            // setDataSource or extractMetadata throws.
                            try {
                                media.release();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Writes a new cover jpg on every call. When extraction fails this returns
                    // null, and Android's JSONObject.put with a null value removes the key, so
                    // "coverImageUrl" is then absent.
                    String coverPath = extractCoverPath(videoPath);
                    LogUtil.d("coverPath:" + coverPath);
                    jsonObject.put("coverImageUrl", coverPath);
                    try {
                        jsonObject.put("videoMD5", EbkFileUtils.calculateMD5(videoFile));
                    } catch (IOException e) {
                        // An MD5 failure leaves the "videoMD5" key out, and RN still gets the
                        // callback below.
                        e.printStackTrace();
                    }
                }
            }
            jsonObject.put("result", result);
            callbackData.put("localVideoInfo", jsonObject);
            // Location lists come from LocationManager whether or not a video was taken.
            callbackData.put("locationList", LocationManager.getLocations());
            callbackData.put("errorLocationList", LocationManager.getErrors());
            DebugTrace.debugLog("takeVideoLocationNoUpload", JSONUtils.toJson(callbackData));
        } catch (JSONException e) {
        }
        // The callback fires even when a JSONException was swallowed above. Then callbackData may
        // be missing fields or be empty, so RN always gets an answer.
        CRNPluginManager.gotoCallback(RNPluginCallbackStorage.getInstance().getCallback(),
                CRNPluginManager.buildSuccessMap(RNPluginCallbackStorage.getInstance().getFunction()), ReactNativeJson.convertJsonToMap(callbackData));

        AppMethodBeat.o(4214);
    }


    /**
     * 提取视频的一帧作为封面图，保存到图片缓存目录
     *
     * @param videoPath 视频文件的路径
     * @return 封面图路径，失败时为 null
     */
    public static String extractCoverPath(String videoPath) {
        // Frame extraction and saving share one try block: any failure is printed and the method
        // returns null instead of throwing.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{videoPath}, null, changeQuickRedirect, true, 9683, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(4224);
        Bitmap frame;
        String coverPath = null;
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(videoPath);
            // A null frame skips the save step, leaving coverPath null.
            frame = media.getFrameAtTime();
            if (frame != null) {
                // The file name comes from System.currentTimeMillis(), so two covers made in the
                // same millisecond share one name. The path returned by saveBitmapToFile is what
                // the caller receives.
                coverPath = EbkFileUtils.saveBitmapToFile(frame, EbkFileUtils.getImageCachePath() + File.separator + "cover_" + System.currentTimeMillis() + ".jpg");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                media.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(4224);
        return coverPath;
    }

    /**
     * 读取已下载的图片，并在 IO 线程上传
     */
    public static void cropDownloadedImage() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9678, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4150);
        // Decoding runs on the calling thread and the upload on the IO thread. decodeFile yields
        // null for a missing or undecodable file, and that null is still handed to
        // uploadCroppedImage.
        final Bitmap downloadedBitmap = BitmapFactory.decodeFile(MediaDownloader.getDownloadPath());
        ctrip.foundation.util.threadUtils.ThreadUtils.runOnIOThread(() -> uploadCroppedImage(downloadedBitmap));
        AppMethodBeat.o(4150);
    }

    public static void uploadVideo(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 9680, new Class[]{Activity.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4165);
        // The flag is read on every call, so a change to the stored setting applies to the next
        // upload.
        boolean newVideoUpload = useNewVideoUpload();
        LogUtil.d("uploadVideo useNewVideo:" + newVideoUpload);
        if (newVideoUpload) {
            uploadVideoWithCallback(activity);
            AppMethodBeat.o(4165);
            return;
        }
        // A blank path is rejected before any dialog is created, so this early return has nothing
        // to dismiss.
        if (StringUtils.isNullOrWhiteSpace(EbkCRNEventPlugin.cacheVideoFilePath)) {
            DevTraceManager.traceImageUploadStart(StringUtils.changeNullOrWhiteSpace(EbkCRNEventPlugin.cacheVideoFilePath), "视频文件不存在");
            ToastUtils.show("上传失败，请重试。");
            AppMethodBeat.o(4165);
            return;
        }
        // The dialog can't be dismissed by the user, so it only closes through the dismiss calls
        // in this class.
        final EbkChatLoadingProgressDialog dialog = new EbkChatLoadingProgressDialog(activity);
        dialog.setMessage("视频上传中...");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The dialog is shown before the file-existence check. If the file is missing, the dialog
        // is dismissed before the method returns.
        dialog.show();

        final File videoFile = new File(EbkCRNEventPlugin.cacheVideoFilePath);
        if (!videoFile.exists()) {
            dialog.dismiss();
            ToastUtils.show("上传失败，请重试。");
            AppMethodBeat.o(4165);
            return;
        }

        // The dialog is passed to the worker, which dismisses it in its finally block on every
        // exit.
        ThreadUtils.runOnIO(() -> uploadVideoAndCallback(videoFile, dialog));
        AppMethodBeat.o(4165);
    }

    private static void uploadVideoWithCallback(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 9681, new Class[]{Activity.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4179);
        if (StringUtils.isNullOrWhiteSpace(EbkCRNEventPlugin.cacheVideoFilePath)) {
            DevTraceManager.traceImageUploadStart(StringUtils.changeNullOrWhiteSpace(EbkCRNEventPlugin.cacheVideoFilePath), "视频文件不存在");
            ToastUtils.show("上传失败，请重试。");
            AppMethodBeat.o(4179);
            return;
        }
        final EbkChatLoadingProgressDialog dialog = new EbkChatLoadingProgressDialog(activity);
        dialog.setMessage("视频上传中...");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // As on the other path, the dialog is already showing when the missing-file check returns
        // early, so it is dismissed there.
        dialog.show();

        final File videoFile = new File(EbkCRNEventPlugin.cacheVideoFilePath);
        LogUtil.d("EbkCRNEventPlugin.cacheVideoFilePath:" + EbkCRNEventPlugin.cacheVideoFilePath);
        if (!videoFile.exists()) {
            dialog.dismiss();
            ToastUtils.show("上传失败，请重试。");
            AppMethodBeat.o(4179);
            return;
        }
        // The file length is sent as a string for the start trace.
        DevTraceManager.traceVideoUploadStartV2(videoFile.getAbsolutePath(), videoFile.length() + "");
        MediaUploader.uploadVideo(videoFile.getAbsolutePath(), new EBKVideoUploadCallback() {
            @Override
            public void onUploadSuccess(VideoUploadTaskInfo videoUploadTaskInfo, String videoUrl) {
                if (PatchProxy.proxy(new Object[]{videoUploadTaskInfo, videoUrl}, this, changeQuickRedirect, false, 9688, new Class[]{VideoUploadTaskInfo.class, String.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(4139);
                ThreadUtils.runOnIO(() -> {
                    try {
                        String url = videoUrl;
                        String coverUrl = null;
                        if (StringUtils.isNotNullOrWhiteSpace(videoUrl)) {
                            coverUrl = MediaUploader.uploadVideoThumbnail(videoFile.getAbsolutePath());
                        }
                        // Deleting the file and clearing the shared path come before the callback,
                        // so a later exception leaves no file to retry from.
                        MediaUploader.deleteFile(EbkCRNEventPlugin.cacheVideoFilePath);
                        EbkCRNEventPlugin.cacheVideoFilePath = "";
                        LogUtil.d("url:" + url);
                        LogUtil.d("coverUrl:" + coverUrl);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("url", url);
                        jsonObject.put("coverUrl", coverUrl);
                        // getLocation() is read twice: index 0 is sent as longitude and index 1 as
                        // latitude.
                        jsonObject.put("longitude", OSInfo.getLocation()[0]);
                        jsonObject.put("latitude", OSInfo.getLocation()[1]);
                        CRNPluginManager.gotoCallback(RNPluginCallbackStorage.getInstance().getCallback(),
                                CRNPluginManager.buildSuccessMap(RNPluginCallbackStorage.getInstance().getFunction()), ReactNativeJson.convertJsonToMap(jsonObject));
                    } catch (Exception e) {
                    } finally {
                        // The dialog is dismissed in finally, so an exception swallowed while
                        // building the callback still closes it.
                        ThreadUtils.runOnUiThread(() -> dialog.dismiss());
                    }
                    // The result trace has its own try, so a missing complete info can't stop the
                    // RN callback or the dismissal above.
                    try {
                        VideoUploadCompleteResponse videoUploadCompleteInfo = videoUploadTaskInfo.getVideoUploadCompleteInfo();
                        DevTraceManager.traceVideoUploadResultV2(videoUploadCompleteInfo.file_name, videoUploadCompleteInfo.url, "success", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                AppMethodBeat.o(4139);
            }

            @Override
            public void onFail(String errorMsg) {
                if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 9687, new Class[]{String.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(4132);
                // On failure the cached file and shared path are kept for a retry. RN gets no
                // callback here, only the toast.
                ThreadUtils.runOnUiThread(() -> dialog.dismiss());
                DevTraceManager.traceVideoUploadResultV2("", "", StringUtils.changeNullOrWhiteSpace(errorMsg), false);
                ToastUtils.show("上传失败，请重试。");
                AppMethodBeat.o(4132);
            }
        });
        AppMethodBeat.o(4179);
    }

    /**
     * 是否使用新版视频上传
     */
    private static boolean useNewVideoUpload() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9679, new Class[0]);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(4153);
        // Reads the stored switch that routes uploadVideo to uploadVideoWithCallback when true.
        boolean videoUploadV2 = Storage.isTakeVideoUploadV2();
        AppMethodBeat.o(4153);
        return videoUploadV2;
    }

    /**
     * Blocking upload that runs on the IO thread started by uploadVideo. It owns the dialog from
     * there on and always dismisses it through the finally block below.
     */
    private static void uploadVideoAndCallback(File videoFile, EbkChatLoadingProgressDialog dialog) {
        if (PatchProxy.proxy(new Object[]{videoFile, dialog}, null, changeQuickRedirect, true, 9684, new Class[]{File.class, EbkChatLoadingProgressDialog.class}).isSupported) {
            return;
        }
        try {
            String url = MediaUploader.uploadVideoChunked(videoFile.getAbsolutePath());
            // A blank URL means the chunked upload failed: the method shows a toast and returns
            // without calling RN, and the cached file is kept.
            if (StringUtils.isNullOrWhiteSpace(url)) {
                ToastUtils.show("上传失败，请重试。");
                return;
            }
            String coverUrl = MediaUploader.uploadVideoThumbnail(videoFile.getAbsolutePath());
            // The cached file is deleted only after the upload returned a URL, so a failed upload
            // can be retried from the same file.
            MediaUploader.deleteFile(EbkCRNEventPlugin.cacheVideoFilePath);
            EbkCRNEventPlugin.cacheVideoFilePath = "";
            LogUtil.d("url:" + url);
            LogUtil.d("coverUrl:" + coverUrl);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", url);
            jsonObject.put("coverUrl", coverUrl);
            jsonObject.put("longitude", OSInfo.getLocation()[0]);
            jsonObject.put("latitude", OSInfo.getLocation()[1]);
            // Unlike the callback-driven path, this path also sends locationList and
            // errorLocationList.
            jsonObject.put("locationList", LocationManager.getLocations());
            jsonObject.put("errorLocationList", LocationManager.getErrors());
            CRNPluginManager.gotoCallback(RNPluginCallbackStorage.getInstance().getCallback(),
                    CRNPluginManager.buildSuccessMap(RNPluginCallbackStorage.getInstance().getFunction()), ReactNativeJson.convertJsonToMap(jsonObject));
            // The debug log runs after the RN callback, so an exception while logging doesn't stop
            // the callback.
            DebugTrace.debugLog("takeVideoLocationWithUpload", JSONUtils.toJson(jsonObject));
        } catch (Exception e) {
        } finally {
            // Runs on every exit, including the blank-URL return and swallowed exceptions, so the
            // dialog never stays open.
            ThreadUtils.runOnUiThread(() -> dismissDialog(dialog));
        }
    }

    /**
     * Wrapper that lets the UI-thread lambda dismiss the dialog through a method guarded by the
     * proxy.
     */
    private static void dismissDialog(EbkChatLoadingProgressDialog dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, null, changeQuickRedirect, true, 9685, new Class[]{EbkChatLoadingProgressDialog.class}).isSupported) {
            return;
        }
        dialog.dismiss();
    }

    /**
     * Uploads the bitmap along with its download path. Exceptions are printed and no event is
     * sent, so listeners hear nothing on failure.
     */
    private static void uploadCroppedImage(Bitmap downloadedBitmap) {
        if (PatchProxy.proxy(new Object[]{downloadedBitmap}, null, changeQuickRedirect, true, 9686, new Class[]{Bitmap.class}).isSupported) {
            return;
        }
        try {
            String url = MediaUploader.uploadImageChunked(downloadedBitmap, MediaDownloader.getDownloadPath());
            JSONObject jsonObject = new JSONObject();
            // A null url removes the "imageUrl" key, so the event then carries an empty object.
            jsonObject.put("imageUrl", url);
            // Subscribers must listen for exactly "CROP_IMAGE_CALLBACK" to receive the uploaded
            // image URL.
            CtripEventCenter.getInstance().sendMessage("CROP_IMAGE_CALLBACK", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
