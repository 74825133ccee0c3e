package ctrip.business.videoupload.http.model;

import java.io.File;

import ctrip.business.videoupload.bean.VideoUploadRequestResult;
import ctrip.business.videoupload.manager.VideoUploadStatusManager;

/**
 * The requests of a multipart video upload: create an upload id, ask which blocks the server
 * already has, send one block, and complete the upload.
 */
public interface IVideoUploadHttpModel {

    /**
     * blockSize should equal VideoUploadFileUtil.BLOCK_SIZE, the size the file is cut into.
     */
    void createUploadId(String traceId, long videoSize, long blockSize, IVideoUploadHttpResultListener resultListener);

    void getBlockUploadStatus(String uploadId, IVideoUploadHttpResultListener resultListener);

    /**
     * Reports through the block-status listener, not through IVideoUploadHttpResultListener.
     */
    void uploadVideoBlock(String uploadId, File videoFile, int blockIndex, VideoUploadStatusManager.IVideoBlockUploadStatusChangeListener resultListener);

    void uploadComplete(String uploadId, boolean needForceComplete, String base64CheckSum, IVideoUploadHttpResultListener resultListener);

    /**
     * Outcome of a request, with its data: the parsed result on success, the error or the
     * response otherwise (may be null).
     */
    interface IVideoUploadHttpResultListener {
        <T> void onResult(VideoUploadRequestResult videoUploadRequestResult, T data);
    }
}
