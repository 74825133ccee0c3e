package ctrip.business.videoupload.util;

import ctrip.business.videoupload.bean.VideoFileUploadStatus;
import ctrip.business.videoupload.bean.VideoUploadTaskInfo;
import ctrip.business.videoupload.http.response.VideoUploadCompleteResponse;
import ctrip.business.videoupload.manager.VideoUploadManager;

/**
 * Tells an upload's listener of a status change, and builds the VideoUploadTaskInfo sent with it.
 */
public class VideoUploadStatusChangeUtil {

    /**
     * A null listener is skipped.
     */
    public static <T> void onUploadStatusChange(VideoUploadManager.IVideoUploadListener uploadListener, VideoFileUploadStatus status, T data) {
        if (uploadListener == null) {
            return;
        }
        // The listener is called on the caller's thread; there is no thread switch here.
        uploadListener.onUploadStatusChange(status, data);
    }

    public static VideoUploadTaskInfo combineVideoUploadTaskInfo(String errorMessage, String toastMessage) {
        // Channel and file stay null in this form.
        return combineVideoUploadTaskInfo(null, null, errorMessage, toastMessage);
    }

    public static VideoUploadTaskInfo combineVideoUploadTaskInfo(String channel, String filePath, String errorMessage, String toastMessage) {
        VideoUploadTaskInfo info = new VideoUploadTaskInfo();
        info.setChannel(channel);
        info.setFilePath(filePath);
        info.setErrorMessage(errorMessage);
        info.setToastMessage(toastMessage);
        return info;
    }

    public static VideoUploadTaskInfo combineSuccessVideoUploadTaskInfo(String channel, String filePath, String trulyUploadFilePath, String errorMessage,
                                                                        String toastMessage, long uploadDuration, boolean compressed,
                                                                        VideoUploadCompleteResponse completeResponse) {
        // Starts from the plain form, so both forms carry channel, file and messages the same way;
        // only a success adds the rest.
        VideoUploadTaskInfo info = combineVideoUploadTaskInfo(channel, filePath, errorMessage, toastMessage);
        info.setTrulyUploadFilePath(trulyUploadFilePath);
        info.setUploadDuration(uploadDuration);
        info.setCompressed(compressed);
        info.setVideoUploadCompleteInfo(completeResponse);
        return info;
    }
}
