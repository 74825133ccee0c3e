package com.ctrip.ebooking.aphone.ui.video;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.webkit.MimeTypeMap;

import com.Hotel.MinoTro.sender.model.entity.upload.UploadFileResponse;
import com.ctrip.ebooking.aphone.ui.video.model.EBKUploadResult;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.ctrip.minotro.aphone.ui.login.LoginCheckUtil;
import com.ctrip.minotro.crn.plugin.utils.EbkFileUtils;
import com.ctrip.minotro.crn.plugin.utils.EbkUploadHelper;

import ctrip.business.videoupload.bean.VideoFileUploadStatus;
import ctrip.foundation.FoundationContextHolder;
import ctrip.business.videoupload.bean.VideoUploadTaskInfo;
import ctrip.business.videoupload.manager.VideoUploadManager;
import ctrip.business.videoupload.manager.VideoUploadTaskManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Uploads picked or shared media to the file store and hands back the URLs.
 */
public class MediaUploader {
    /** The store channel the gallery's images go to. */
    private static final String GALLERY_CHANNEL = "gallery";
    /** Gallery files are public: their URLs are shown in pages. */
    private static final String GALLERY_PUBLIC = "1";
    /** The business type and channel the staff's videos are uploaded under (in blocks). */
    private static final String VIDEO_CHANNEL = "ebk_video";

    /**
     * The screenshot the feedback bus hands over ("feedbackInfo/turnNewFeedBackPage") goes to the
     * TripShot upload page as a shared image does (SchemeFilterActivity): uploaded to the gallery
     * first, then the page opens with the image URLs; without a login the login page opens.
     */
    public static void shareImageFile(String path) {
        // A missing or blank path returns quietly, so the upload page never opens with nothing to
        // show.
        if (path == null || path.trim().isEmpty() || !new File(path).exists()) {
            return;
        }
        // Without a login only the login page opens and the file is not sent; the login is checked
        // here, before the upload starts.
        if (!LoginCheckUtil.isUserLoggedIn()) {
            ARouter.getInstance().build("/login/login").navigation();
            return;
        }
        List<String> paths = new ArrayList<>();
        paths.add(path);
        uploadImagesAfterLoginCheck(paths, new EBKFileUploadCallback() {
            @Override
            public void complete(List<EBKUploadResult> resultList) {
                // complete runs on the upload worker thread. The page opens on whatever activity
                // is in front when the last upload ends; with none in front, nothing opens.
                Activity activity = FoundationContextHolder.getCurrentActivity();
                if (activity != null) {
                    // The JSON text is appended as it stands. For example, one success gives
                    // uploadResource={"images":["<url>"]}.
                    SchemeFilter.navScheme(activity, "/rn/rn_ebkTripShot/ebk_TripShot/UploadPage?uploadResource=" + toImagesJson(resultList));
                }
            }

            @Override
            public void process(EBKUploadResult result) {
            }
        });
    }

    /**
     * Uploads one file (blocking) and returns its URL, or null when the upload failed.
     */
    public static String uploadFileToGallery(String path, String mimeType) {
        // A failed upload gives a null response. That becomes a null URL rather than an exception,
        // so callers test the URL.
        UploadFileResponse response = EbkUploadHelper.uploadFile(GALLERY_CHANNEL, path, fileFormat(path, mimeType), GALLERY_PUBLIC);
        return response == null ? null : response.getUrl();
    }

    /**
     * Uploads the files one after another on a worker thread (callers have checked the login),
     * reporting each result to process and all of them, in order, to complete.
     */
    public static void uploadImagesAfterLoginCheck(final List<String> paths, final EBKFileUploadCallback callback) {
        // The uploads block, so they run on a new thread. Both process and complete are called on
        // that worker thread, not on the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<EBKUploadResult> results = new ArrayList<>();
                // Files go one at a time, so the results keep the order of paths. A failed upload
                // still adds a result with a null url, and the loop goes on.
                for (String path : paths) {
                    EBKUploadResult result = new EBKUploadResult(path, uploadFileToGallery(path, null));
                    results.add(result);
                    // With a null callback the files are still uploaded; only the results are
                    // dropped.
                    if (callback != null) {
                        callback.process(result);
                    }
                }
                if (callback != null) {
                    callback.complete(results);
                }
            }
        }).start();
    }

    /**
     * {"images": [url, ...]} of the uploads that succeeded, the form the pages read.
     */
    public static JSONObject toImagesJson(List<EBKUploadResult> results) {
        JSONObject json = new JSONObject();
        JSONArray images = new JSONArray();
        // A null list, null entries and failed uploads are skipped, so a batch where every upload
        // failed gives {"images":[]}.
        if (results != null) {
            for (EBKUploadResult result : results) {
                if (result != null && result.url != null) {
                    images.put(result.url);
                }
            }
        }
        try {
            json.put("images", images);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Uploads a bitmap (saved as a JPEG in the image cache first) and returns its URL, or null.
     */
    public static String uploadBitmapToGallery(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The file is saved in the image cache as upload_<currentTimeMillis>.jpg and is left there
        // after the upload.
        String path = EbkFileUtils.saveBitmapToFile(bitmap, EbkFileUtils.getImageCachePath() + File.separator + "upload_" + System.currentTimeMillis() + ".jpg");
        // A null path means the save failed, and no upload is tried. The MIME type is passed, so
        // the format comes from it and not from the name.
        return path == null ? null : uploadFileToGallery(path, "image/jpeg");
    }

    /**
     * Uploads an image (blocking); the bitmap's file is path, used when it is there, else the bitmap is saved first.
     */
    public static String uploadImageChunked(Bitmap bitmap, String path) {
        // An existing file is sent as it is, so the bitmap is not re-encoded; the format is taken
        // from the path.
        if (path != null && new File(path).exists()) {
            return uploadFileToGallery(path, null);
        }
        return uploadBitmapToGallery(bitmap);
    }

    /**
     * Uploads a frame of the video as its cover (blocking) and returns the cover's URL, or null.
     */
    public static String uploadVideoThumbnail(String videoPath) {
        // A null frame (none could be read) ends as null through the check in
        // uploadBitmapToGallery.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Any failure while reading the video, such as an unreadable path, gives null instead
            // of an exception.
            retriever.setDataSource(videoPath);
            return uploadBitmapToGallery(retriever.getFrameAtTime());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Errors from release are caught as well, so they cannot replace the result already
            // chosen.
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uploads the video through the block upload queue; the callback gets the task and the video's URL,
     * or the failure's message.
     */
    public static void uploadVideo(String videoPath, final EBKVideoUploadCallback callback) {
        // VIDEO_CHANNEL serves as both the business type and the channel. Only the end statuses
        // reach the callback; the progress methods below are ignored.
        VideoUploadTaskManager.getInstance().addVideoUploadTask(VIDEO_CHANNEL, VIDEO_CHANNEL, videoPath, new VideoUploadManager.IVideoUploadListener() {
            @Override
            public <T> void onUploadStatusChange(VideoFileUploadStatus status, T data) {
                if (callback == null) {
                    return;
                }
                // The listener does not fix the type of data. Anything but a task info counts as
                // no info, and the URL or the message becomes null.
                VideoUploadTaskInfo info = data instanceof VideoUploadTaskInfo ? (VideoUploadTaskInfo) data : null;
                if (status == VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_SUCCESS) {
                    String url = info == null || info.getVideoUploadCompleteInfo() == null ? null : info.getVideoUploadCompleteInfo().url;
                    callback.onUploadSuccess(info, url);
                } else if (status == VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED || status == VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_CANCEL) {
                    callback.onFail(info == null ? null : info.getErrorMessage());
                }
            }

            @Override
            public void onUploadProgressChange(long uploadedLength, long totalLength, boolean hasCached) {
            }

            @Override
            public void onSingleBlockUploadProgressChange(int blockIndex, long uploadedLength, long totalLength, boolean needInit) {
            }

            @Override
            public void onVideoEditorProgressChange(float progress, boolean isComplete) {
            }
        });
    }

    /**
     * Uploads the video in blocks and waits for the end (call it off the main thread): the video's URL, or null.
     */
    public static String uploadVideoChunked(String videoPath) {
        // A one-element array lets the anonymous callback hand the URL back to this method.
        final String[] url = new String[1];
        // Counted down once, on success or through onFail, which also covers a cancel.
        final CountDownLatch done = new CountDownLatch(1);
        uploadVideo(videoPath, new EBKVideoUploadCallback() {
            @Override
            public void onUploadSuccess(VideoUploadTaskInfo videoUploadTaskInfo, String remoteVideoId) {
                url[0] = remoteVideoId;
                done.countDown();
            }

            @Override
            public void onFail(String error) {
                done.countDown();
            }
        });
        try {
            // Waits with no time limit until success, failure or cancel is reported.
            done.await();
        } catch (InterruptedException e) {
            // The interrupt flag is set again and url[0] is returned as it stands.
            Thread.currentThread().interrupt();
        }
        return url[0];
    }

    /**
     * Deletes the local file (a video that has been uploaded); a blank path does nothing.
     */
    public static boolean deleteFile(String path) {
        // A blank path returns false without touching the file system.
        if (path == null || path.trim().isEmpty()) {
            return false;
        }
        File file = new File(path);
        // Returns false both when the file is missing and when the delete fails.
        return file.exists() && file.delete();
    }

    /**
     * [url, ...] of the uploads that succeeded.
     */
    public static JSONArray toJsonArray(List<EBKUploadResult> results) {
        // Same filter as toImagesJson, but without the wrapping object.
        JSONArray images = new JSONArray();
        if (results != null) {
            for (EBKUploadResult result : results) {
                if (result != null && result.url != null) {
                    images.put(result.url);
                }
            }
        }
        return images;
    }

    private static String fileFormat(String path, String mimeType) {
        // The MIME type wins; the path is used only when the type gives no extension.
        String format = mimeType == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        if (format == null && path != null) {
            // getFileExtensionFromUrl gives an empty string when it finds no extension it accepts,
            // so the last dot is tried next.
            format = MimeTypeMap.getFileExtensionFromUrl(path);
            if (format.isEmpty()) {
                int dot = path.lastIndexOf('.');
                // For example, "/a/clip.mp4" gives "mp4", and a path with no dot falls back to
                // "jpg". With a null path and a null type, the format stays null.
                format = dot >= 0 ? path.substring(dot + 1) : "jpg";
            }
        }
        return format;
    }
}
