/*
 * Runs a resumable, block-based video upload from a single shared instance.
 * uploadVideoFileWithPermissionCheck resolves authorization and storage permission, then hands off
 * to uploadVideoFile, which may compress the video before uploadVideoFileInner takes over.
 * uploadVideoFileInner either requests a new upload id or asks the server which blocks of a stored
 * id are already done. Pending blocks run as SingleBlockUploadTask jobs on a shared executor, and
 * their onTotalBlockUploadSuccess callback leads to uploadComplete, which asks the server to merge
 * the file. Upload id, block list, current listener and progress live in the static
 * VideoUploadStatusManager, while this instance holds the HTTP model and three retry managers,
 * which each upload replaces. Failures are traced through VideoUploadTraceUtil and reported to the
 * listener as VIDEO_FILE_UPLOAD_STATUS_FAILED; cancelVideoUpload stops either the compression or
 * the running block tasks.
 */
package ctrip.business.videoupload.manager;

import static ctrip.business.videoupload.manager.VideoUploadStatusManager.getCurrentUploadId;
import static ctrip.business.videoupload.util.VideoUploadCommonUtil.isTxSDKSupport;
import static ctrip.business.videoupload.util.VideoUploadSharkUtil.getVideoUploadResultToastMessage;
import static ctrip.business.videoupload.util.VideoUploadStatusChangeUtil.combineSuccessVideoUploadTaskInfo;
import static ctrip.business.videoupload.util.VideoUploadStatusChangeUtil.combineVideoUploadTaskInfo;
import static ctrip.business.videoupload.util.VideoUploadStatusChangeUtil.onUploadStatusChange;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.PermissionChecker;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.permission.CTPermissionHelper;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.business.videoupload.bean.CreateUploadIdResult;
import ctrip.business.videoupload.bean.GetBlockUploadStatusResult;
import ctrip.business.videoupload.bean.VideoBlockUploadStatus;
import ctrip.business.videoupload.bean.VideoEditorCancelResult;
import ctrip.business.videoupload.bean.VideoEditorResult;
import ctrip.business.videoupload.bean.VideoFileUploadData;
import ctrip.business.videoupload.bean.VideoFileUploadErrorMessage;
import ctrip.business.videoupload.bean.VideoFileUploadStatus;
import ctrip.business.videoupload.bean.VideoResolution;
import ctrip.business.videoupload.bean.VideoUploadCancelResult;
import ctrip.business.videoupload.bean.VideoUploadRequestResult;
import ctrip.business.videoupload.bean.VideoUploadTask;
import ctrip.business.videoupload.http.model.IVideoUploadHttpModel;
import ctrip.business.videoupload.http.model.VideoUploadHttpModelV3;
import ctrip.business.videoupload.http.response.VideoUploadCompleteResponse;
import ctrip.business.videoupload.task.SingleBlockUploadTask;
import ctrip.business.videoupload.util.VideoUploadCommonUtil;
import ctrip.business.videoupload.util.VideoUploadFileUtil;
import ctrip.business.videoupload.util.VideoUploadLogUtil;
import ctrip.business.videoupload.util.VideoUploadTraceUtil;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.filestorage.CTFileStorageManager;

import java.io.File;
import java.util.List;

/**
 * Summary
 * 1）提供了上传视频资源的接口
 * 2）提供取消视频资源上传的接口
 */
@ProguardKeep
public class VideoUploadManager {

    /**
     * PatchProxy.proxy is called with this field at the top of each named method of this class,
     * except the constructor and uploadAuthCheckFailed. When the returned result reports
     * isSupported, the method returns that result (or simply returns, for void methods) and skips
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 静态锁
     */
    private static final Object lock = new Object();

    /**
     * The instance is published through a volatile field, so the double-checked locking in
     * getInstance never hands out a half-built object. The annotation only silences Android lint's
     * static-field-leak warning for this field.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile VideoUploadManager instance;

    /**
     * Rebuilt from the task's auth on every call to uploadVideoFileWithPermissionCheck that gets
     * past the auth checks. Every later request uses it: create upload id, block status, merge,
     * and each SingleBlockUploadTask. Because the manager is a single shared instance, a later
     * upload call replaces the model that callbacks of an earlier upload read from then on.
     */
    private IVideoUploadHttpModel videoUploadHttpModel;

    /**
     * This field and the two below are created fresh in uploadVideoFileInner for each upload, so
     * retry counting starts over for every file. Retry callbacks read the field again instead of
     * capturing it. This one governs retries of the block-status query in
     * getBlockUploadStatusList.
     */
    private VideoUploadRequestRetryManager getBlockUploadStatusRetryManager;

    /**
     * Governs retries of the upload-id request in createUploadId; its onRetry re-enters
     * createUploadId with the same sizes and listener.
     */
    private VideoUploadRequestRetryManager createUploadIdRetryManager;

    /**
     * Governs retries of the merge request in uploadComplete; its onRetry re-enters uploadComplete
     * with the same upload id.
     */
    private VideoUploadRequestRetryManager uploadCompleteRetryManager;

    /**
     * The caller's view of one upload. Most status callbacks arrive through
     * VideoUploadStatusChangeUtil.onUploadStatusChange with a combined task-info object as data.
     * The null-task guards instead call onUploadStatusChange directly, passing only the raw
     * errorDetail string. Compression progress is forwarded from the editor listener in
     * uploadVideoFile.
     */
    public interface IVideoUploadListener {
        /**
         * 上传状态变化的回调
         *
         * @param status
         * @param data   可能为空，一般用于视频上传失败时，toast上显示的错误文案
         * @param <T>
         */
        <T> void onUploadStatusChange(VideoFileUploadStatus status, T data);

        /**
         * 上传进度变化的回调
         *
         * @param uploadedLength 已上传的视频长度 单位：Byte
         * @param totalLength    视频总长度 单位：Byte
         */
        void onUploadProgressChange(long uploadedLength, long totalLength, boolean hasCached);

        /**
         * 上传进度变化的回调
         *
         * @param blockIndex     第几分块
         * @param uploadedLength 已上传的视频长度 单位：Byte
         * @param totalLength    视频总长度 单位：Byte
         */
        void onSingleBlockUploadProgressChange(int blockIndex, long uploadedLength, long totalLength, boolean needInit);

        /**
         * 视频压缩进度变化的回调
         *
         * @param progress 压缩进度
         * @param complete 是否完成
         */
        void onVideoEditorProgressChange(float progress, boolean complete);
    }

    /**
     * Called once per cancelVideoUpload call that returns a result. Success carries the SUCCESS
     * errorDetail. Failure carries PARAM_ERROR, TASK_NOT_FOUND, or the detail string the editor
     * gave when stopping compression failed.
     */
    public interface IVideoUploadCancelListener {
        void onCancelResult(VideoUploadCancelResult result, String errorDetail);
    }

    /**
     * 分块上传结果的回调
     */
    public interface IVideoBlockUploadResultListener {
        /**
         * In addSingleBlockUploadTaskToExecutor this handler releases an executor slot and starts
         * the merge request with the path and id the block task reports back.
         */
        void onTotalBlockUploadSuccess(String callbackChannel, String callbackFilePath, String callbackTrulyUploadFilePath, String callbackUploadId);

        /**
         * Handled as a block failure with the NETWORK_ERROR message and the network flag set,
         * which cancels every block task of the upload.
         */
        void onNetWorkError(String callbackChannel, String callbackFilePath, String callbackTrulyUploadFilePath, String callbackUploadId);

        /**
         * Handled like a network error but with the EXCEEDS_FAIL_LIMIT_COUNT message and the
         * network flag cleared.
         */
        void onBlockExceedsFailedCountLimit(String callbackChannel, String callbackFilePath, String callbackTrulyUploadFilePath, String callbackUploadId);

        /**
         * The handler in addSingleBlockUploadTaskToExecutor has an empty body, so no status is
         * reported from this class for that event.
         */
        void onUploadInterrupt(String callbackChannel, String callbackFilePath, String callbackTrulyUploadFilePath, String callbackUploadId);
    }

    /**
     * Private, so getInstance is the only way to obtain the manager and all uploads share its
     * fields.
     */
    private VideoUploadManager() {

    }

    public static VideoUploadManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 42262, new Class[0]);
        if (result.isSupported) {
            return (VideoUploadManager) result.result;
        }

        // Double-checked locking: the first null test skips the lock once the instance exists. The
        // second test, under the static lock, stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new VideoUploadManager();
                }
            }
        }
        return instance;
    }

    /**
     * 上传视频文件
     *
     * @param videoUploadTask
     * @param uploadListener
     */
    public synchronized void uploadVideoFileWithPermissionCheck(@NonNull final VideoUploadTask videoUploadTask, final IVideoUploadListener uploadListener) {
        // Public entry point. It prepares the task in place (trace metrics, default resolution,
        // auth), validates authorization, and then either uploads at once or first asks for
        // storage permission. With the permission path, the upload starts later from the
        // permission callback, after this synchronized method has returned and released the lock.
        if (PatchProxy.proxy(new Object[]{videoUploadTask, uploadListener}, this, changeQuickRedirect, false, 42263, new Class[]{VideoUploadTask.class, IVideoUploadListener.class}).isSupported) {
            return;
        }

        // A null task returns silently; unlike the inner methods, no listener callback is made
        // here.
        if (videoUploadTask == null) {
            return;
        }
        // The original file's metrics are stored in VideoUploadTraceUtil's static state before any
        // check can return. Trace events recorded later in this upload can then read them.
        VideoUploadTraceUtil.setFileVideoDuration(videoUploadTask.getFileLength());
        VideoUploadTraceUtil.setOriginVideoWidth(videoUploadTask.getOriginalWidth());
        VideoUploadTraceUtil.setOriginVideoHeight(videoUploadTask.getOriginalHeight());
        VideoUploadTraceUtil.setOriginVideoBitrate(videoUploadTask.getOriginalBitrate());
        VideoUploadTraceUtil.setOriginVideoFrameRate(videoUploadTask.getOriginVideoFrameRate());
        // A task without a resolution is set to 1080P here. That value is what compressVideo later
        // receives.
        if (videoUploadTask.getVideoResolution() == null) {
            videoUploadTask.setVideoResolution(VideoResolution.RESOLUTION_1080P);
        }
        // 如果 application 未禁用鉴权，则开始鉴权相关操作
        if (!videoUploadTask.withOutAuthCheck) {
            // With no auth on the task, a credential is looked up by channel. A supplied auth is
            // rewritten through formatAuthToken together with the channel. The trace records which
            // of the two was used. Either way the result can still be empty, which is caught
            // below.
            if (TextUtils.isEmpty(videoUploadTask.getAuth())) {
                VideoUploadTraceUtil.setVerificationType("credential");
                videoUploadTask.setAuth(VideoUploadCommonUtil.getCtripVideoAuth(videoUploadTask.getChannel()));
            } else {
                videoUploadTask.setAuth(VideoUploadCommonUtil.formatAuthToken(videoUploadTask.channel, videoUploadTask.auth));
                VideoUploadTraceUtil.setVerificationType("token");
            }
        }
        // 检查本次视频上传任务，是否禁用鉴权
        if (videoUploadTask.withOutAuthCheck) {
            // A task that sets withOutAuthCheck never uploads. It is reported failed with the
            // UN_SUPPORT message, before any HTTP model is created.
            VideoFileUploadStatus videoFileUploadStatus = VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED;
            VideoFileUploadErrorMessage videoFileUploadErrorMessage = VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_UN_SUPPORT;
            onUploadStatusChange(uploadListener, videoFileUploadStatus,
                    combineVideoUploadTaskInfo(videoUploadTask.channel, videoUploadTask.filePath, videoFileUploadErrorMessage.errorDetail, getVideoUploadResultToastMessage(videoFileUploadErrorMessage)));
            return;
        }
        // 如果鉴权失败（凭证不存在或无权限），则直接上层业务回调，在 application 未禁用鉴权时才会执行
        if (TextUtils.isEmpty(videoUploadTask.getAuth())) {
            // The failure trace records the original file's size, or 0 when the path is empty or
            // the file is missing; the same guarded expression recurs throughout this class.
            VideoFileUploadErrorMessage videoFileUploadErrorMessage = VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_GET_AUTH_FAIL;
            VideoUploadTraceUtil.traceVideoFileUploadConditionCheckFailed(videoUploadTask.bizType, videoFileUploadErrorMessage.errorDetail, videoUploadTask.channel,
                    videoUploadTask.filePath, (!TextUtils.isEmpty(videoUploadTask.filePath) && new File(videoUploadTask.filePath).exists()) ? new File(videoUploadTask.filePath).length() : 0);
            onUploadStatusChange(uploadListener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED,
                    combineVideoUploadTaskInfo(videoUploadTask.channel, videoUploadTask.filePath, videoFileUploadErrorMessage.errorDetail, getVideoUploadResultToastMessage(videoFileUploadErrorMessage)));
            return;
        }
        VideoUploadTraceUtil.setIsNewApi(true);
        // The model is built only after auth is known to be non-empty, and every request in this
        // upload is sent through it.
        videoUploadHttpModel = new VideoUploadHttpModelV3(videoUploadTask.getAuth());

        // When the storage manager reports the path as app-private, no storage permission is
        // requested and the upload starts directly.
        boolean useCps = CTFileStorageManager.getInstance().appPrivatePath(videoUploadTask.filePath);
        if (useCps) {
            uploadVideoFile(videoUploadTask, uploadListener);
            return;
        }

        // 适配 android 13 的权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && FoundationContextHolder.context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            // On Android 13 and later, with the app also targeting Android 13 or later,
            // READ_EXTERNAL_STORAGE is no longer granted for media. The request is skipped and the
            // upload goes ahead.
            uploadVideoFile(videoUploadTask, uploadListener);
            return;
        }

        // Only read access is requested. Any denial or error ends the upload with
        // PERMISSION_CHECK_FAIL, and nothing is retried.
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        // The request is tied to the current foreground activity, and its outcome arrives through
        // the callback below.
        CTPermissionHelper.requestPermissions(FoundationContextHolder.getCurrentActivity(),
                permissions,
                true, new CTPermissionHelper.CTPermissionCallback() {

            @Override
            public void onPermissionCallback(String[] permissions, CTPermissionHelper.PermissionResult[] results) {
                // The helper's results array is not read for the decision. Beyond requiring
                // non-empty arrays, the permission is checked again with checkHasPermissions, so
                // the upload starts only if the system now reports it as granted.
                if (permissions != null && permissions.length > 0 && results != null && results.length > 0 && checkHasPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    uploadVideoFile(videoUploadTask, uploadListener);
                } else {
                    VideoFileUploadErrorMessage videoFileUploadErrorMessage = VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PERMISSION_CHECK_FAIL;
                    VideoUploadTraceUtil.traceVideoFileUploadConditionCheckFailed(videoUploadTask.bizType, videoFileUploadErrorMessage.errorDetail, videoUploadTask.channel,
                            videoUploadTask.filePath, (!TextUtils.isEmpty(videoUploadTask.filePath) && new File(videoUploadTask.filePath).exists()) ? new File(videoUploadTask.filePath).length() : 0);
                    onUploadStatusChange(uploadListener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED,
                            combineVideoUploadTaskInfo(videoUploadTask.channel, videoUploadTask.filePath, videoFileUploadErrorMessage.errorDetail, getVideoUploadResultToastMessage(videoFileUploadErrorMessage)));
                }
            }

            @Override
            public void onPermissionsError(String errorDesc, String[] requestPermissions, CTPermissionHelper.PermissionResult[] results) {
                // A helper error is treated exactly like a denial: the failure is traced and
                // reported with PERMISSION_CHECK_FAIL.
                VideoFileUploadErrorMessage videoFileUploadErrorMessage = VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PERMISSION_CHECK_FAIL;
                VideoUploadTraceUtil.traceVideoFileUploadConditionCheckFailed(videoUploadTask.bizType, videoFileUploadErrorMessage.errorDetail, videoUploadTask.channel,
                        videoUploadTask.filePath, (!TextUtils.isEmpty(videoUploadTask.filePath) && new File(videoUploadTask.filePath).exists()) ? new File(videoUploadTask.filePath).length() : 0);
                onUploadStatusChange(uploadListener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED,
                        combineVideoUploadTaskInfo(videoUploadTask.channel, videoUploadTask.filePath, videoFileUploadErrorMessage.errorDetail, getVideoUploadResultToastMessage(videoFileUploadErrorMessage)));
            }
        });
    }

    private boolean checkHasPermissions(String permissions) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{permissions}, this, changeQuickRedirect, false, 42279, new Class[]{String.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // Checks the single permission string passed in against the current activity. True only
        // for PackageManager.PERMISSION_GRANTED; any denied result returns false.
        return PermissionChecker.checkSelfPermission(FoundationContextHolder.getCurrentActivity(), permissions) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 上传视频文件，内部方法，必须在权限校验后执行
     *
     * @param videoUploadTask
     * @param uploadListener
     */
    private synchronized void uploadVideoFile(@NonNull final VideoUploadTask videoUploadTask, final IVideoUploadListener uploadListener) {
        // Picks the file to send. The compressed output is used when compression applies and
        // already exists; when it is missing, compression runs first. Otherwise the caller's file
        // is used. It must run only after authorization and permission are settled, because it
        // goes straight on to file access and network requests.
        if (PatchProxy.proxy(new Object[]{videoUploadTask, uploadListener}, this, changeQuickRedirect, false, 42264, new Class[]{VideoUploadTask.class, IVideoUploadListener.class}).isSupported) {
            return;
        }

        // A null task is reported with the bare PARAM_ERROR detail string instead of the combined
        // task info used elsewhere.
        if (videoUploadTask == null) {
            if (uploadListener != null) {
                uploadListener.onUploadStatusChange(VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED,
                        VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail);
            }
            return;
        }
        // A missing channel or a file that does not exist fails here, before any upload state is
        // initialised.
        if (TextUtils.isEmpty(videoUploadTask.channel) || TextUtils.isEmpty(videoUploadTask.filePath) || !new File(videoUploadTask.filePath).exists()) {
            VideoFileUploadErrorMessage videoFileUploadErrorMessage = VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR;
            VideoUploadTraceUtil.traceVideoFileUploadConditionCheckFailed(videoUploadTask.bizType, videoFileUploadErrorMessage.errorDetail, videoUploadTask.channel,
                    videoUploadTask.filePath, ((!TextUtils.isEmpty(videoUploadTask.filePath) && new File(videoUploadTask.filePath).exists()) ? new File(videoUploadTask.filePath).length() : 0));
            onUploadStatusChange(uploadListener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED,
                    combineVideoUploadTaskInfo(videoUploadTask.channel, videoUploadTask.filePath, videoFileUploadErrorMessage.errorDetail, getVideoUploadResultToastMessage(videoFileUploadErrorMessage)));
            return;
        }
        VideoUploadTraceUtil.traceVideoFileUploadTaskStatus(videoUploadTask.channel, videoUploadTask.filePath, "initStatus");
        VideoUploadTraceUtil.setBizType(videoUploadTask.bizType);
        // The status manager is seeded with this channel, file and listener. Later steps such as
        // uploadVideoFileWhenUploadIdEmpty and getBlockUploadStatusList read the listener back
        // from it instead of taking a parameter.
        VideoUploadStatusManager.initVideoUploadStatus(videoUploadTask.channel, videoUploadTask.filePath, uploadListener);
        // May return a path recorded earlier for this channel and file. When compression applies
        // and that file still exists, it is uploaded without compressing again.
        String trulyUploadFilePath = VideoUploadStatusManager.getTrulyUploadPath(videoUploadTask.channel, videoUploadTask.filePath);
        // Compression runs only when all four hold: the task allows it, mobile config allows it,
        // isTxSDKSupport() is true, and the file is not below the configured size. Because of
        // short-circuit evaluation, the file size is read only when the first three pass.
        if (!videoUploadTask.withoutCompress && !VideoUploadMobileConfigManager.isWithoutCompress() && isTxSDKSupport() && !withoutCompressSizeCheck(videoUploadTask.filePath, videoUploadTask.bizType)) {
            // 开启压缩开关，TX 压缩库 SDK 符合条件，才会执行视频压缩逻辑
            if (TextUtils.isEmpty(trulyUploadFilePath) || !new File(trulyUploadFilePath).exists()) {
                // 没有压缩产物，则开始执行压缩任务
                VideoFileUploadStatus videoFileUploadStatus = VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_COMPRESSING;
                // COMPRESSING is reported with the status message as both detail and toast text
                // before the editor starts.
                onUploadStatusChange(uploadListener, videoFileUploadStatus,
                        combineVideoUploadTaskInfo(videoUploadTask.channel, videoUploadTask.filePath, videoFileUploadStatus.message, videoFileUploadStatus.message));
                // 执行压缩动作
                VideoUploadEditorManager.getInstance().compressVideo(videoUploadTask, videoUploadTask.bizType, videoUploadTask.channel, videoUploadTask.filePath,
                        videoUploadTask.videoResolution, new VideoUploadEditorManager.IVideoEditorListener() {

                            @Override
                            public void onEditorStart() {
                            }

                            @Override
                            public void onEditorProgress(float progress, boolean isComplete) {
                                if (uploadListener != null) {
                                    // Editor progress is passed through unchanged; the complete
                                    // flag is the editor's own.
                                    uploadListener.onVideoEditorProgressChange(progress, isComplete);
                                }
                            }

                            @Override
                            public <T> void onEditorResult(VideoEditorResult videoEditorResult, T data) {
                                // A task the user cancelled sends nothing, whatever the editor
                                // reports. Otherwise only a successful result that carries a
                                // String path switches the upload to the compressed file; every
                                // other result, such as a failed compression, falls back to
                                // sending the original file.
                                if (videoUploadTask.getUploadStatus() == VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_CANCEL) {
                                    return;
                                }
                                if (videoEditorResult == VideoEditorResult.VIDEO_EDITOR_RESULT_SUCCESS && data instanceof String) {
                                    // The compressed file's path comes from the editor as data.
                                    // The size limit in uploadVideoFileInner is then checked
                                    // against that file, not the original.
                                    uploadVideoFileInner(videoUploadTask, (String) data, uploadListener);
                                } else {
                                    // 视频压缩失败，则使用原始文件上传
                                    uploadVideoFileInner(videoUploadTask, videoUploadTask.filePath, uploadListener);
                                }
                            }
                        });
            } else {
                // 如果已经压缩过，直接使用压缩过后的文件进行上传
                uploadVideoFileInner(videoUploadTask, trulyUploadFilePath, uploadListener);
            }
        } else {
            // 不满足压缩条件，或者调用方不需要压缩，直接使用调用方传入的文件进行上传
            uploadVideoFileInner(videoUploadTask, videoUploadTask.filePath, uploadListener);
        }
    }

    /**
     * 上传视频文件，内部方法
     *
     * @param videoUploadTask
     * @param trulyUploadFilePath
     * @param uploadListener
     */
    private synchronized void uploadVideoFileInner(@NonNull final VideoUploadTask videoUploadTask, final String trulyUploadFilePath, final IVideoUploadListener uploadListener) {
        // Runs the upload of whichever file was chosen. It checks the size limit, records file
        // info, starts fresh retry managers, and then either creates a new upload id or resumes
        // one stored in the meta file.
        if (PatchProxy.proxy(new Object[]{videoUploadTask, trulyUploadFilePath, uploadListener}, this, changeQuickRedirect, false, 42266, new Class[]{VideoUploadTask.class, String.class, IVideoUploadListener.class}).isSupported) {
            return;
        }

        // Same null guard as the other inner steps: the bare PARAM_ERROR detail is sent straight
        // to the listener.
        if (videoUploadTask == null) {
            if (uploadListener != null) {
                uploadListener.onUploadStatusChange(VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED,
                        VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail);
            }
            return;
        }
        // 无论是否压缩，都需要首先校验文件大小是否超限（未设置上限时默认 1G）
        if (new File(trulyUploadFilePath).length() > (videoUploadTask.maxUploadSize <= 0 ? 1073741824L : videoUploadTask.maxUploadSize)) {
            VideoFileUploadErrorMessage videoFileUploadErrorMessage = VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_EXCEEDS_SIZE_LIMIT;
            VideoUploadTraceUtil.traceVideoFileUploadConditionCheckFailed(videoUploadTask.bizType, videoFileUploadErrorMessage.errorDetail, videoUploadTask.channel,
                    videoUploadTask.filePath, (!TextUtils.isEmpty(videoUploadTask.filePath) && new File(videoUploadTask.filePath).exists()) ? new File(videoUploadTask.filePath).length() : 0);
            onUploadStatusChange(uploadListener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED,
                    combineVideoUploadTaskInfo(videoUploadTask.channel, videoUploadTask.filePath, videoFileUploadErrorMessage.errorDetail, getVideoUploadResultToastMessage(videoFileUploadErrorMessage)));
            return;
        }
        // 更新原始文件基础信息
        VideoUploadFileUtil.updateFileBaseInfo(videoUploadTask.filePath);
        // 1、更新上传文件基础信息
        VideoUploadFileUtil.updateTrulyUploadFileBaseInfo(trulyUploadFilePath);
        VideoUploadTraceUtil.traceVideoFileUploadStart(videoUploadTask.channel, videoUploadTask.filePath, videoUploadTask.originalFilename,
                (!TextUtils.isEmpty(videoUploadTask.filePath) && new File(videoUploadTask.filePath).exists()) ? new File(videoUploadTask.filePath).length() : 0,
                trulyUploadFilePath, (!TextUtils.isEmpty(trulyUploadFilePath) && new File(trulyUploadFilePath).exists()) ? new File(trulyUploadFilePath).length() : 0);
        // 2、初始化上传信息
        VideoUploadStatusManager.initTrulyUploadFileInfo(trulyUploadFilePath);
        // 3、检查 meta 信息文件中，是否存在上传 id，如果存在则直接使用，否则重新上传
        String uploadId = getCurrentUploadId(videoUploadTask.channel, videoUploadTask.filePath, trulyUploadFilePath);
        // Compressed means the file sent differs from the original path, compared
        // case-insensitively. A compression failure that fell back to the original therefore
        // counts as not compressed.
        videoUploadTask.setCompressed(!trulyUploadFilePath.equalsIgnoreCase(videoUploadTask.filePath));
        // New retry managers are made before either branch sends a request, so the first request
        // of this upload already has fresh counters.
        createUploadIdRetryManager = new VideoUploadRequestRetryManager();
        getBlockUploadStatusRetryManager = new VideoUploadRequestRetryManager();
        uploadCompleteRetryManager = new VideoUploadRequestRetryManager();
        if (TextUtils.isEmpty(uploadId)) {
            // 视频 id 为空，重新申请，两种情况
            // case 1：第一次上传
            // case 2：meta 信息文件可能被删除
            uploadVideoFileWhenUploadIdEmpty(videoUploadTask, trulyUploadFilePath);
        } else {
            // A stored id means an earlier attempt exists, so the server is asked which blocks it
            // already holds instead of starting over.
            getBlockUploadStatusList(videoUploadTask, trulyUploadFilePath, uploadId);
        }
    }

    /**
     * 视频 id 为空的情况下上传
     *
     * @param videoUploadTask
     * @param trulyUploadFilePath
     */
    private synchronized void uploadVideoFileWhenUploadIdEmpty(@NonNull VideoUploadTask videoUploadTask, String trulyUploadFilePath) {
        // Starts a brand-new upload: it checks both files, marks the upload started in the status
        // manager, and requests an upload id for the file's full length.
        if (PatchProxy.proxy(new Object[]{videoUploadTask, trulyUploadFilePath}, this, changeQuickRedirect, false, 42268, new Class[]{VideoUploadTask.class, String.class}).isSupported) {
            return;
        }

        // Returns without any callback when the task is null.
        if (videoUploadTask == null) {
            return;
        }
        // Both the original and the file actually sent must exist. This is the first check here
        // that covers a compressed output deleted since it was chosen.
        if (TextUtils.isEmpty(videoUploadTask.channel) || TextUtils.isEmpty(videoUploadTask.filePath) || !new File(videoUploadTask.filePath).exists() ||
                TextUtils.isEmpty(trulyUploadFilePath) || !new File(trulyUploadFilePath).exists()) {
            VideoFileUploadErrorMessage videoFileUploadErrorMessage = VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR;
            VideoUploadTraceUtil.traceVideoFileUploadFailed(videoFileUploadErrorMessage.errorDetail, videoUploadTask.channel, videoUploadTask.filePath,
                    videoUploadTask.originalFilename, trulyUploadFilePath);
            VideoUploadTraceUtil.clearBizType();
            // The failure goes to the listener stored in the status manager, and the business type
            // is cleared from the trace state first.
            onUploadStatusChange(VideoUploadStatusManager.getUploadListener(), VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED,
                    combineVideoUploadTaskInfo(videoUploadTask.channel, videoUploadTask.filePath, videoFileUploadErrorMessage.errorDetail, getVideoUploadResultToastMessage(videoFileUploadErrorMessage)));
            return;
        }
        // The upload is marked started before the id request, so later failure and success calls
        // on the status manager apply to this upload.
        VideoUploadStatusManager.startFileUpload();
        long length = new File(trulyUploadFilePath).length();
        // 分块大小 5M
        createUploadId(videoUploadTask, trulyUploadFilePath, length, 5242880L, VideoUploadStatusManager.getUploadListener());
    }

    /**
     * 申请视频 id 的操作
     *
     * @param videoUploadTask
     * @param trulyUploadFilePath
     * @param totalSize
     * @param shardSize
     * @param uploadListener
     */
    private void createUploadId(@NonNull final VideoUploadTask videoUploadTask, final String trulyUploadFilePath, final long totalSize, final long shardSize, final IVideoUploadListener uploadListener) {
        // Requests an upload id for the given sizes. On success it records the id and schedules
        // the blocks; on failure it retries through createUploadIdRetryManager or ends the upload.
        if (PatchProxy.proxy(new Object[]{videoUploadTask, trulyUploadFilePath, totalSize, shardSize, uploadListener}, this, changeQuickRedirect, false, 42269, new Class[]{VideoUploadTask.class, String.class, long.class, long.class, IVideoUploadListener.class}).isSupported) {
            return;
        }

        if (videoUploadTask == null) {
            if (uploadListener != null) {
                uploadListener.onUploadStatusChange(VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED,
                        VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail);
            }
            return;
        }
        // Besides the file checks, a zero total size fails here, so an empty file never reaches
        // the server. So does a zero shard size.
        if (TextUtils.isEmpty(videoUploadTask.channel) || TextUtils.isEmpty(videoUploadTask.filePath) || !new File(videoUploadTask.filePath).exists()
                || TextUtils.isEmpty(trulyUploadFilePath) || !new File(trulyUploadFilePath).exists() || totalSize <= 0 || shardSize <= 0) {
            VideoFileUploadErrorMessage videoFileUploadErrorMessage = VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR;
            VideoUploadTraceUtil.traceVideoFileUploadFailed(videoFileUploadErrorMessage.errorDetail, videoUploadTask.channel, videoUploadTask.filePath,
                    videoUploadTask.originalFilename, trulyUploadFilePath, null, VideoUploadStatusManager.getCurrentFileBlockCount(),
                    ((!TextUtils.isEmpty(videoUploadTask.filePath) && new File(videoUploadTask.filePath).exists()) ? new File(videoUploadTask.filePath).length() : 0),
                    totalSize);
            // The status manager is marked failed before the listener hears of it, so a listener
            // reading the status sees the final state.
            VideoUploadStatusManager.fileUploadFailed();
            onUploadStatusChange(uploadListener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED,
                    combineVideoUploadTaskInfo(videoUploadTask.channel, videoUploadTask.filePath, videoFileUploadErrorMessage.errorDetail, getVideoUploadResultToastMessage(videoFileUploadErrorMessage)));
            return;
        }
        videoUploadHttpModel.createUploadId(videoUploadTask.channel, totalSize, shardSize, new IVideoUploadHttpModel.IVideoUploadHttpResultListener() {
            @Override
            public <T> void onResult(VideoUploadRequestResult videoUploadRequestResult, T data) {
                // 从成功依然有可能出现错误，需要对错误码进行判断
                if (videoUploadRequestResult == VideoUploadRequestResult.DATA_REQUEST_RESULT_SUCCESS && data instanceof CreateUploadIdResult) {
                    // The response supplies both the id and the host; the host is kept in the
                    // status manager alongside the id.
                    String uploadId = ((CreateUploadIdResult) data).uploadId;
                    String uploadHost = ((CreateUploadIdResult) data).uploadHost;
                    VideoUploadTraceUtil.traceVideoFileCreateUploadIdResult(VideoUploadRequestResult.DATA_REQUEST_RESULT_SUCCESS.resultValue,
                            VideoUploadRequestResult.DATA_REQUEST_RESULT_SUCCESS.resultValue, videoUploadTask.channel, videoUploadTask.filePath,
                            trulyUploadFilePath, totalSize, shardSize, uploadId);
                    // The block count is computed locally from the file, not taken from the
                    // response. A count of 0 or less ends the upload with
                    // CALCULATE_BLOCK_COUNT_FAIL even though an id was granted.
                    int currentFileBlockCount = VideoUploadFileUtil.getBlockCount(new File(trulyUploadFilePath));
                    if (currentFileBlockCount <= 0) {
                        VideoFileUploadErrorMessage videoFileUploadErrorMessage = VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_CALCULATE_BLOCK_COUNT_FAIL;
                        VideoUploadTraceUtil.traceVideoFileUploadFailed(videoFileUploadErrorMessage.errorDetail, videoUploadTask.channel, videoUploadTask.filePath,
                                videoUploadTask.originalFilename, trulyUploadFilePath, uploadId, VideoUploadStatusManager.getCurrentFileBlockCount(),
                                new File(videoUploadTask.filePath).length(), totalSize);
                        VideoUploadStatusManager.fileUploadFailed();
                        onUploadStatusChange(uploadListener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED,
                                combineVideoUploadTaskInfo(videoUploadTask.channel, videoUploadTask.filePath, videoFileUploadErrorMessage.errorDetail, getVideoUploadResultToastMessage(videoFileUploadErrorMessage)));
                        return;
                    }
                    // Id, block count and host are stored before scheduling, because
                    // addFileUploadTaskToExecutor takes its block list from the status manager.
                    VideoUploadStatusManager.setCurrentUploadId(uploadId, currentFileBlockCount, uploadHost);
                    addFileUploadTaskToExecutor(videoUploadTask, trulyUploadFilePath, uploadId, uploadListener);
                } else {
                    if (createUploadIdRetryManager == null) {
                        VideoFileUploadErrorMessage videoFileUploadErrorMessage = VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_CREATE_UPLOADID_FAIL;
                        VideoUploadTraceUtil.traceVideoFileUploadFailed(videoFileUploadErrorMessage.errorDetail, videoUploadTask.channel, videoUploadTask.filePath,
                                videoUploadTask.originalFilename, trulyUploadFilePath, null, VideoUploadStatusManager.getCurrentFileBlockCount(),
                                new File(videoUploadTask.filePath).length(), totalSize);
                        onCreateUploadIdFailed(videoUploadRequestResult, data, videoUploadTask.channel, videoUploadTask.filePath,
                                trulyUploadFilePath, totalSize, shardSize, uploadListener);
                    } else {
                        // The retry manager picks exactly one of the callbacks below from the
                        // request result. onRetry re-enters createUploadId with the same
                        // arguments, so the input checks run again on each attempt.
                        createUploadIdRetryManager.retryWhenRequestError(videoUploadRequestResult, new VideoUploadRequestRetryManager.IRetryExecute() {
                            @Override
                            public void onRetry() {
                                createUploadId(videoUploadTask, trulyUploadFilePath, totalSize, shardSize, uploadListener);
                            }

                            @Override
                            public void onHttpRequestFailedBeyondMaxRetryCount() {
                                // Retries exhausted on an HTTP failure: the failure is traced and
                                // reported through onCreateUploadIdFailed with the last result and
                                // data.
                                VideoFileUploadErrorMessage videoFileUploadErrorMessage = VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_CREATE_UPLOADID_FAIL;
                                VideoUploadTraceUtil.traceVideoFileUploadFailed(videoFileUploadErrorMessage.errorDetail, videoUploadTask.channel, videoUploadTask.filePath,
                                        videoUploadTask.originalFilename, trulyUploadFilePath, null, VideoUploadStatusManager.getCurrentFileBlockCount(),
                                        new File(videoUploadTask.filePath).length(), totalSize);
                                onCreateUploadIdFailed(videoUploadRequestResult, data, videoUploadTask.channel, videoUploadTask.filePath,
                                        trulyUploadFilePath, totalSize, shardSize, uploadListener);
                            }

                            @Override
                            public void onNetworkBeyondMaxRetryCount() {
                                VideoFileUploadErrorMessage videoFileUploadErrorMessage = VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_CREATE_UPLOADID_FAIL;
                                // The trailing true is the same flag that singleBlockUploadFailed
                                // passes as isNetworkError, so this trace marks the failure as a
                                // network one.
                                VideoUploadTraceUtil.traceVideoFileUploadFailed(videoFileUploadErrorMessage.errorDetail, videoUploadTask.channel, videoUploadTask.filePath,
                                        videoUploadTask.originalFilename, trulyUploadFilePath, null, VideoUploadStatusManager.getCurrentFileBlockCount(),
                                        new File(videoUploadTask.filePath).length(), totalSize, true);
                                onCreateUploadIdFailed(videoUploadRequestResult, data, videoUploadTask.channel, videoUploadTask.filePath,
                                        trulyUploadFilePath, totalSize, shardSize, uploadListener);
                            }

                            @Override
                            public void onAuthCheckFailed() {
                                // An authorization failure is not retried. It is traced with
                                // AUTH_CHECK_FAIL and reported with that message directly, so it
                                // calls fileUploadFailed itself instead of going through
                                // onCreateUploadIdFailed.
                                VideoFileUploadErrorMessage videoFileUploadErrorMessage = VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_AUTH_CHECK_FAIL;
                                VideoUploadTraceUtil.traceVideoFileUploadFailed(videoFileUploadErrorMessage.errorDetail, videoUploadTask.channel, videoUploadTask.filePath,
                                        videoUploadTask.originalFilename, trulyUploadFilePath, null, VideoUploadStatusManager.getCurrentFileBlockCount(),
                                        new File(videoUploadTask.filePath).length(), totalSize);
                                VideoUploadTraceUtil.traceVideoFileCreateUploadIdResult(VideoUploadRequestResult.DATA_REQUEST_RESULT_AUTH_CHECK_FAIL.resultValue, VideoUploadRequestResult.DATA_REQUEST_RESULT_AUTH_CHECK_FAIL.resultValue,
                                        videoUploadTask.channel, videoUploadTask.filePath, trulyUploadFilePath, totalSize, shardSize, JSON.toJSONString(data), videoFileUploadErrorMessage.errorDetail);
                                VideoUploadStatusManager.fileUploadFailed();
                                onUploadStatusChange(uploadListener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED,
                                        combineVideoUploadTaskInfo(videoUploadTask.channel, videoUploadTask.filePath, videoFileUploadErrorMessage.errorDetail, getVideoUploadResultToastMessage(videoFileUploadErrorMessage)));
                            }

                            @Override
                            public void onRequestInterrupt() {
                                // An interrupted request goes straight to the failure report, with
                                // no extra failure trace.
                                onCreateUploadIdFailed(videoUploadRequestResult, data, videoUploadTask.channel, videoUploadTask.filePath,
                                        trulyUploadFilePath, totalSize, shardSize, uploadListener);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 视频上传申请视频 ID 失败
     *
     * @param videoUploadRequestResult
     * @param data
     * @param callbackChannel
     * @param callbackFilePath
     * @param callbackTrulyUploadFilePath
     * @param totalSize
     * @param shardSize
     * @param <T>
     */
    private <T> void onCreateUploadIdFailed(VideoUploadRequestResult videoUploadRequestResult, T data, String callbackChannel, String callbackFilePath,
                                            String callbackTrulyUploadFilePath, long totalSize, long shardSize, IVideoUploadListener uploadListener) {
        // Final failure for the id request. It traces overall FAILED together with the specific
        // result, using FAILED when the result is null, plus the JSON of data and any raw response
        // body. It then marks the upload failed and reports CREATE_UPLOADID_FAIL.
        if (PatchProxy.proxy(new Object[]{videoUploadRequestResult, data, callbackChannel, callbackFilePath,
                callbackTrulyUploadFilePath, totalSize, shardSize, uploadListener}, this, changeQuickRedirect, false, 42270, new Class[]{VideoUploadRequestResult.class, Object.class, String.class, String.class, String.class, long.class, long.class, IVideoUploadListener.class}).isSupported) {
            return;
        }

        // The raw body is read only when data is a CTHTTPError; other data leaves errorString
        // null.
        String errorString = null;
        if (data instanceof CTHTTPError) {
            errorString = getRawErrorString((CTHTTPError) data);
        }
        VideoUploadTraceUtil.traceVideoFileCreateUploadIdResult(VideoUploadRequestResult.DATA_REQUEST_RESULT_FAILED.resultValue,
                videoUploadRequestResult == null ? VideoUploadRequestResult.DATA_REQUEST_RESULT_FAILED.resultValue : videoUploadRequestResult.resultValue,
                callbackChannel, callbackFilePath, callbackTrulyUploadFilePath, totalSize, shardSize, JSON.toJSONString(data), errorString);
        VideoUploadStatusManager.fileUploadFailed();
        onUploadStatusChange(uploadListener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED,
                combineVideoUploadTaskInfo(callbackChannel, callbackFilePath, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_CREATE_UPLOADID_FAIL.errorDetail,
                        getVideoUploadResultToastMessage(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_CREATE_UPLOADID_FAIL)));
    }

    private String getRawErrorString(CTHTTPError error) {
        // Returns the server's raw response body as text, or null when there is no exception, no
        // body, or reading it throws.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 42280, new Class[]{CTHTTPError.class});
        if (result.isSupported) {
            return (String) result.result;
        }

        String errorMsg = null;
        try {
            if (error.exception != null && error.exception.getResponseRawBodyData() != null) {
                // The byte array is decoded with the platform default charset.
                errorMsg = new String(error.exception.getResponseRawBodyData());
            }
        } catch (Exception e) {

        }
        return errorMsg;
    }

    private void addFileUploadTaskToExecutor(@NonNull final VideoUploadTask videoUploadTask, final String trulyUploadFilePath, final String uploadId, final IVideoUploadListener uploadListener) {
        // Schedules the work left for an upload id. It merges at once when every block is already
        // done; otherwise it queues one SingleBlockUploadTask for each block not yet marked
        // successful.
        if (PatchProxy.proxy(new Object[]{videoUploadTask, trulyUploadFilePath, uploadId, uploadListener}, this, changeQuickRedirect, false, 42273, new Class[]{VideoUploadTask.class, String.class, String.class, IVideoUploadListener.class}).isSupported) {
            return;
        }

        if (videoUploadTask == null) {
            if (uploadListener != null) {
                uploadListener.onUploadStatusChange(VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED,
                        VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail);
            }
            return;
        }
        // Unlike createUploadId, the channel is not checked here; only the id and the two files
        // are.
        if (TextUtils.isEmpty(uploadId) || TextUtils.isEmpty(videoUploadTask.filePath) || !new File(videoUploadTask.filePath).exists()
                || TextUtils.isEmpty(trulyUploadFilePath) || !new File(trulyUploadFilePath).exists()) {
            VideoFileUploadErrorMessage videoFileUploadErrorMessage = VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR;
            VideoUploadTraceUtil.traceVideoFileUploadFailed(videoFileUploadErrorMessage.errorDetail, videoUploadTask.channel, videoUploadTask.filePath,
                    videoUploadTask.originalFilename, trulyUploadFilePath, uploadId, VideoUploadStatusManager.getCurrentFileBlockCount(),
                    ((!TextUtils.isEmpty(videoUploadTask.filePath) && new File(videoUploadTask.filePath).exists()) ? new File(videoUploadTask.filePath).length() : 0),
                    (!TextUtils.isEmpty(trulyUploadFilePath) && new File(trulyUploadFilePath).exists()) ? new File(trulyUploadFilePath).length() : 0);
            VideoUploadStatusManager.fileUploadFailed();
            onUploadStatusChange(uploadListener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED,
                    combineVideoUploadTaskInfo(videoUploadTask.channel, videoUploadTask.filePath, videoFileUploadErrorMessage.errorDetail, getVideoUploadResultToastMessage(videoFileUploadErrorMessage)));
            return;
        }
        // The block list comes from the status manager, filled either by setCurrentUploadId or by
        // initRestartVideoUploadStatus. An empty or null list fails with PARAM_ERROR.
        List<VideoFileUploadData> blockStatusList = VideoUploadStatusManager.getUploadDataList();
        if (blockStatusList == null || blockStatusList.isEmpty()) {
            VideoFileUploadErrorMessage videoFileUploadErrorMessage = VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR;
            VideoUploadTraceUtil.traceVideoFileUploadFailed(videoFileUploadErrorMessage.errorDetail, videoUploadTask.channel, videoUploadTask.filePath,
                    videoUploadTask.originalFilename, trulyUploadFilePath, uploadId, VideoUploadStatusManager.getCurrentFileBlockCount(),
                    new File(videoUploadTask.filePath).length(), new File(trulyUploadFilePath).length());
            VideoUploadStatusManager.fileUploadFailed();
            onUploadStatusChange(uploadListener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED,
                    combineVideoUploadTaskInfo(videoUploadTask.channel, videoUploadTask.filePath, videoFileUploadErrorMessage.errorDetail, getVideoUploadResultToastMessage(videoFileUploadErrorMessage)));
            return;
        }
        // 如果分块任务已经全部上传完成，直接进行合并
        if (VideoUploadStatusManager.isAllTaskSuccess(uploadId)) {
            uploadComplete(videoUploadTask, trulyUploadFilePath, uploadId, uploadListener);
        } else {
            // The list position is used as the block index. For example, with four blocks where 0
            // and 2 are marked successful, tasks are queued for indexes 1 and 3 only.
            for (int index = 0; index < blockStatusList.size(); index++) {
                if (blockStatusList.get(index).getUploadStatus() == VideoBlockUploadStatus.VIDEO_BLOCK_UPLOAD_STATUS_SUCCESS) {
                    continue;
                }
                addSingleBlockUploadTaskToExecutor(videoUploadTask, trulyUploadFilePath, uploadId, index, uploadListener);
            }
        }
    }

    private void getBlockUploadStatusList(@NonNull final VideoUploadTask videoUploadTask, final String trulyUploadFilePath, final String uploadId) {
        // Resumes an upload with a stored id. It asks the server for the block status; a completed
        // upload is reported as success at once, otherwise the local block list is rebuilt from
        // the response and the remaining blocks are scheduled.
        if (PatchProxy.proxy(new Object[]{videoUploadTask, trulyUploadFilePath, uploadId}, this, changeQuickRedirect, false, 42271, new Class[]{VideoUploadTask.class, String.class, String.class}).isSupported) {
            return;
        }

        if (videoUploadTask == null) {
            return;
        }
        // Requires channel, id and both files. Failures are reported to the listener held by the
        // status manager, since none is passed in.
        if (TextUtils.isEmpty(videoUploadTask.channel) || TextUtils.isEmpty(uploadId) || TextUtils.isEmpty(videoUploadTask.filePath) || !new File(videoUploadTask.filePath).exists()
                || TextUtils.isEmpty(trulyUploadFilePath) || !new File(trulyUploadFilePath).exists()) {
            VideoFileUploadErrorMessage videoFileUploadErrorMessage = VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR;
            VideoUploadTraceUtil.traceVideoFileUploadFailed(videoFileUploadErrorMessage.errorDetail, videoUploadTask.channel, videoUploadTask.filePath,
                    videoUploadTask.originalFilename, trulyUploadFilePath, uploadId, VideoUploadStatusManager.getCurrentFileBlockCount(),
                    ((!TextUtils.isEmpty(videoUploadTask.filePath) && new File(videoUploadTask.filePath).exists()) ? new File(videoUploadTask.filePath).length() : 0),
                    (!TextUtils.isEmpty(trulyUploadFilePath) && new File(trulyUploadFilePath).exists()) ? new File(trulyUploadFilePath).length() : 0);
            VideoUploadTraceUtil.clearBizType();
            onUploadStatusChange(VideoUploadStatusManager.getUploadListener(), VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED,
                    combineVideoUploadTaskInfo(videoUploadTask.channel, videoUploadTask.filePath, videoFileUploadErrorMessage.errorDetail, getVideoUploadResultToastMessage(videoFileUploadErrorMessage)));
            return;
        }
        // The upload is marked started before the status query, mirroring
        // uploadVideoFileWhenUploadIdEmpty.
        VideoUploadStatusManager.startFileUpload();
        videoUploadHttpModel.getBlockUploadStatus(uploadId, new IVideoUploadHttpModel.IVideoUploadHttpResultListener() {
            @Override
            public <T> void onResult(VideoUploadRequestResult videoUploadRequestResult, T data) {
                if (videoUploadRequestResult == VideoUploadRequestResult.DATA_REQUEST_RESULT_SUCCESS && data instanceof GetBlockUploadStatusResult) {
                    GetBlockUploadStatusResult result = (GetBlockUploadStatusResult) data;
                    // 校验视频的宽高是否合法（都大于 0）
                    if (result.complete) {
                        // The server already holds the whole file, so no block is sent. Width or
                        // height at or below 0 in the returned info is filled from the status
                        // manager before the success callback carries that info.
                        videoWidthHeightCheck(videoUploadTask.channel, videoUploadTask.filePath, result.info);
                        // 文件已经上传成功，不需要再上传了
                        VideoUploadTraceUtil.traceVideoFileUploadSuccess(videoUploadTask.channel, videoUploadTask.filePath, videoUploadTask.originalFilename, trulyUploadFilePath, uploadId, VideoUploadStatusManager.getCurrentFileBlockCount(),
                                new File(videoUploadTask.filePath).length(), new File(trulyUploadFilePath).length(), result.info == null ? null : result.info.url, videoUploadTask.isCompressed());
                        VideoUploadStatusManager.fileUploadSuccess();
                        // Elapsed time is measured from the trace start time recorded by
                        // VideoUploadTraceUtil, not from this request.
                        onUploadStatusChange(VideoUploadStatusManager.getUploadListener(), VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_SUCCESS,
                                combineSuccessVideoUploadTaskInfo(videoUploadTask.channel, videoUploadTask.filePath, trulyUploadFilePath,
                                        VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_SUCCESS.errorDetail,
                                        getVideoUploadResultToastMessage(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_SUCCESS),
                                        (System.currentTimeMillis() - VideoUploadTraceUtil.getFileUploadStartMillis()), videoUploadTask.isCompressed(), result.info));
                    } else {
                        // The local block list is rebuilt from the server's answer before
                        // scheduling, so blocks the server already holds are skipped.
                        VideoUploadStatusManager.initRestartVideoUploadStatus(videoUploadTask.filePath, trulyUploadFilePath,
                                uploadId, result, VideoUploadStatusManager.getUploadListener());
                        addFileUploadTaskToExecutor(videoUploadTask, trulyUploadFilePath, uploadId, VideoUploadStatusManager.getUploadListener());
                        // The success trace is recorded after the blocks are handed to the
                        // executor.
                        VideoUploadTraceUtil.traceVideoFileGetBlockStatusResult(VideoUploadRequestResult.DATA_REQUEST_RESULT_SUCCESS.resultValue,
                                VideoUploadRequestResult.DATA_REQUEST_RESULT_SUCCESS.resultValue, videoUploadTask.channel, videoUploadTask.filePath, trulyUploadFilePath, uploadId, JSON.toJSONString(data));
                    }
                } else {
                    if (getBlockUploadStatusRetryManager == null) {
                        VideoFileUploadErrorMessage videoFileUploadErrorMessage = VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_GET_BLOCK_UPLOAD_STATUS_FAILED;
                        VideoUploadTraceUtil.traceVideoFileUploadFailed(videoFileUploadErrorMessage.errorDetail, videoUploadTask.channel, videoUploadTask.filePath,
                                videoUploadTask.originalFilename, trulyUploadFilePath, uploadId, VideoUploadStatusManager.getCurrentFileBlockCount(),
                                new File(videoUploadTask.filePath).length(), new File(trulyUploadFilePath).length());
                        onGetBlockUploadStatusError(videoUploadRequestResult, data, videoUploadTask.channel, videoUploadTask.filePath, trulyUploadFilePath, uploadId);
                    } else {
                        // onRetry repeats the whole method, including startFileUpload and the
                        // input checks.
                        getBlockUploadStatusRetryManager.retryWhenRequestError(videoUploadRequestResult, new VideoUploadRequestRetryManager.IRetryExecute() {
                            @Override
                            public void onRetry() {
                                getBlockUploadStatusList(videoUploadTask, trulyUploadFilePath, uploadId);
                            }

                            @Override
                            public void onHttpRequestFailedBeyondMaxRetryCount() {
                                VideoFileUploadErrorMessage videoFileUploadErrorMessage = VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_GET_BLOCK_UPLOAD_STATUS_FAILED;
                                VideoUploadTraceUtil.traceVideoFileUploadFailed(videoFileUploadErrorMessage.errorDetail, videoUploadTask.channel, videoUploadTask.filePath,
                                        videoUploadTask.originalFilename, trulyUploadFilePath, uploadId, VideoUploadStatusManager.getCurrentFileBlockCount(),
                                        new File(videoUploadTask.filePath).length(), new File(trulyUploadFilePath).length());
                                // Retries exhausted on an HTTP failure: the failure is traced,
                                // then reported as GET_BLOCK_UPLOAD_STATUS_FAILED.
                                onGetBlockUploadStatusError(videoUploadRequestResult, data, videoUploadTask.channel, videoUploadTask.filePath, trulyUploadFilePath, uploadId);
                            }

                            @Override
                            public void onNetworkBeyondMaxRetryCount() {
                                VideoFileUploadErrorMessage videoFileUploadErrorMessage = VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_GET_BLOCK_UPLOAD_STATUS_FAILED;
                                // The trailing true marks this trace as a network failure, as in
                                // createUploadId.
                                VideoUploadTraceUtil.traceVideoFileUploadFailed(videoFileUploadErrorMessage.errorDetail, videoUploadTask.channel, videoUploadTask.filePath,
                                        videoUploadTask.originalFilename, trulyUploadFilePath, uploadId, VideoUploadStatusManager.getCurrentFileBlockCount(),
                                        new File(videoUploadTask.filePath).length(), new File(trulyUploadFilePath).length(), true);
                                onGetBlockUploadStatusError(videoUploadRequestResult, data, videoUploadTask.channel, videoUploadTask.filePath, trulyUploadFilePath, uploadId);
                            }

                            // An authorization failure is reported with its own message and is
                            // never retried.
                            @Override
                            public void onAuthCheckFailed() {
                                uploadAuthCheckFailed(videoUploadTask, trulyUploadFilePath, uploadId, VideoUploadStatusManager.getUploadListener());
                            }

                            @Override
                            public void onRequestInterrupt() {
                                // An interrupted status query ends the upload with no separate
                                // failure trace.
                                onGetBlockUploadStatusError(videoUploadRequestResult, data, videoUploadTask.channel, videoUploadTask.filePath, trulyUploadFilePath, uploadId);
                            }
                        });
                    }
                }
            }
        });
    }

    private <T> void onGetBlockUploadStatusError(VideoUploadRequestResult videoUploadRequestResult, T data, String callbackChannel, String callbackFilePath,
                                                 String callbackTrulyUploadFilePath, String callbackUploadId) {

        // Final failure for the block-status query. It traces FAILED with the specific result
        // (FAILED when null), the JSON of data and any raw body, marks the upload failed, and
        // notifies the status manager's listener.
        if (PatchProxy.proxy(new Object[]{videoUploadRequestResult, data, callbackChannel, callbackFilePath,
                callbackTrulyUploadFilePath, callbackUploadId}, this, changeQuickRedirect, false, 42272, new Class[]{VideoUploadRequestResult.class, Object.class, String.class, String.class, String.class, String.class}).isSupported) {
            return;
        }

        String errorString = null;
        if (data instanceof CTHTTPError) {
            errorString = getRawErrorString((CTHTTPError) data);
        }
        VideoUploadTraceUtil.traceVideoFileGetBlockStatusResult(VideoUploadRequestResult.DATA_REQUEST_RESULT_FAILED.resultValue,
                videoUploadRequestResult == null ? VideoUploadRequestResult.DATA_REQUEST_RESULT_FAILED.resultValue : videoUploadRequestResult.resultValue,
                callbackChannel, callbackFilePath, callbackTrulyUploadFilePath, callbackUploadId, JSON.toJSONString(data), errorString);
        VideoUploadStatusManager.fileUploadFailed();
        onUploadStatusChange(VideoUploadStatusManager.getUploadListener(), VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED,
                combineVideoUploadTaskInfo(callbackChannel, callbackFilePath, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_GET_BLOCK_UPLOAD_STATUS_FAILED.errorDetail,
                        getVideoUploadResultToastMessage(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_GET_BLOCK_UPLOAD_STATUS_FAILED)));
    }

    private void addSingleBlockUploadTaskToExecutor(@NonNull final VideoUploadTask videoUploadTask, final String trulyUploadFilePath, final String uploadId,
                                                    final int blockIndex, final IVideoUploadListener uploadListener) {
        // Builds one block task with its own result listener and hands it to the shared executor;
        // nothing waits for it here.
        if (PatchProxy.proxy(new Object[]{videoUploadTask, trulyUploadFilePath, uploadId, new Integer(blockIndex), uploadListener}, this, changeQuickRedirect, false, 42274, new Class[]{VideoUploadTask.class, String.class, String.class, int.class, IVideoUploadListener.class}).isSupported) {
            return;
        }

        if (videoUploadTask == null) {
            if (uploadListener != null) {
                uploadListener.onUploadStatusChange(VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED,
                        VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail);
            }
            return;
        }
        // A negative block index fails with the same PARAM_ERROR path as missing files.
        if (TextUtils.isEmpty(uploadId) || TextUtils.isEmpty(videoUploadTask.filePath) || !new File(videoUploadTask.filePath).exists()
                || TextUtils.isEmpty(trulyUploadFilePath) || !new File(trulyUploadFilePath).exists() || blockIndex < 0) {
            VideoFileUploadErrorMessage videoFileUploadErrorMessage = VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR;
            VideoUploadTraceUtil.traceVideoFileUploadFailed(videoFileUploadErrorMessage.errorDetail, videoUploadTask.channel, videoUploadTask.filePath,
                    videoUploadTask.originalFilename, trulyUploadFilePath, uploadId, VideoUploadStatusManager.getCurrentFileBlockCount(),
                    ((!TextUtils.isEmpty(videoUploadTask.filePath) && new File(videoUploadTask.filePath).exists()) ? new File(videoUploadTask.filePath).length() : 0),
                    (!TextUtils.isEmpty(trulyUploadFilePath) && new File(trulyUploadFilePath).exists()) ? new File(trulyUploadFilePath).length() : 0);
            VideoUploadStatusManager.fileUploadFailed();
            onUploadStatusChange(uploadListener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED,
                    combineVideoUploadTaskInfo(videoUploadTask.channel, videoUploadTask.filePath, videoFileUploadErrorMessage.errorDetail, getVideoUploadResultToastMessage(videoFileUploadErrorMessage)));
            return;
        }
        // 提交分块上传任务
        SingleBlockUploadTask singleBlockUploadTask = new SingleBlockUploadTask(blockIndex, videoUploadTask.channel, uploadId, videoUploadTask.filePath,
                videoUploadTask.originalFilename, trulyUploadFilePath, videoUploadHttpModel, new IVideoBlockUploadResultListener() {
            @Override
            public void onTotalBlockUploadSuccess(String callbackChannel, String callbackFilePath, String callbackTrulyUploadFilePath, String callbackUploadId) {
                // 执行任务完成，占用数量减1
                VideoUploadExecutorManager.taskComplete();
                uploadComplete(videoUploadTask, callbackTrulyUploadFilePath, callbackUploadId, uploadListener);
            }

            @Override
            public void onNetWorkError(String callbackChannel, String callbackFilePath, String callbackTrulyUploadFilePath, String callbackUploadId) {
                // Network failures pass isNetworkError true, so the failure trace is flagged as
                // network-caused.
                singleBlockUploadFailed(callbackChannel, callbackFilePath, videoUploadTask.originalFilename, callbackTrulyUploadFilePath, callbackUploadId,
                        VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_NETWORK_ERROR, true, uploadListener);
            }

            @Override
            public void onBlockExceedsFailedCountLimit(String callbackChannel, String callbackFilePath, String callbackTrulyUploadFilePath, String callbackUploadId) {
                singleBlockUploadFailed(callbackChannel, callbackFilePath, videoUploadTask.originalFilename, callbackTrulyUploadFilePath, callbackUploadId,
                        VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_EXCEEDS_FAIL_LIMIT_COUNT, false, uploadListener);
            }

            @Override
            public void onUploadInterrupt(String callbackChannel, String callbackFilePath, String callbackTrulyUploadFilePath, String callbackUploadId) {

            }
        });
        // Blocks run on the shared executor from VideoUploadExecutorManager, which cancelAllTask
        // later stops on failure or cancel.
        VideoUploadExecutorManager.getVideoUploadExecutor().execute(singleBlockUploadTask);
    }

    private void uploadComplete(@NonNull final VideoUploadTask videoUploadTask, final String trulyUploadFilePath, final String uploadId, final IVideoUploadListener uploadListener) {
        // Asks the server to merge the uploaded blocks for an id, passing the task's
        // syncStandardize flag and original filename. A success response becomes the listener's
        // success data; a failure retries through uploadCompleteRetryManager or ends the upload.
        if (PatchProxy.proxy(new Object[]{videoUploadTask, trulyUploadFilePath, uploadId, uploadListener}, this, changeQuickRedirect, false, 42276, new Class[]{VideoUploadTask.class, String.class, String.class, IVideoUploadListener.class}).isSupported) {
            return;
        }

        if (videoUploadTask == null) {
            if (uploadListener != null) {
                uploadListener.onUploadStatusChange(VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED,
                        VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail);
            }
            return;
        }
        // Checks the id and both files. On failure the combined info is built from the detail and
        // toast only, without channel and path.
        if (TextUtils.isEmpty(uploadId) || TextUtils.isEmpty(videoUploadTask.filePath) || !new File(videoUploadTask.filePath).exists()
                || TextUtils.isEmpty(trulyUploadFilePath) || !new File(trulyUploadFilePath).exists()) {
            VideoFileUploadErrorMessage videoFileUploadErrorMessage = VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR;
            VideoUploadTraceUtil.traceVideoFileUploadFailed(videoFileUploadErrorMessage.errorDetail, videoUploadTask.channel, videoUploadTask.filePath,
                    videoUploadTask.originalFilename, trulyUploadFilePath, uploadId, VideoUploadStatusManager.getCurrentFileBlockCount(),
                    ((!TextUtils.isEmpty(videoUploadTask.filePath) && new File(videoUploadTask.filePath).exists()) ? new File(videoUploadTask.filePath).length() : 0),
                    (!TextUtils.isEmpty(trulyUploadFilePath) && new File(trulyUploadFilePath).exists()) ? new File(trulyUploadFilePath).length() : 0);
            VideoUploadStatusManager.fileUploadFailed();
            onUploadStatusChange(uploadListener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED,
                    combineVideoUploadTaskInfo(videoFileUploadErrorMessage.errorDetail, getVideoUploadResultToastMessage(videoFileUploadErrorMessage)));

            return;
        }
        videoUploadHttpModel.uploadComplete(uploadId, videoUploadTask.syncStandardize, videoUploadTask.originalFilename,
                new IVideoUploadHttpModel.IVideoUploadHttpResultListener() {
                    @Override
                    public <T> void onResult(VideoUploadRequestResult videoUploadRequestResult, T data) {
                        // 从成功依然有可能出现错误，需要对错误码进行判断
                        if (videoUploadRequestResult == VideoUploadRequestResult.DATA_REQUEST_RESULT_SUCCESS && data instanceof VideoUploadCompleteResponse) {
                            // Zero or negative dimensions in the response are filled in place
                            // before the trace and the success callback, so both see the corrected
                            // values.
                            videoWidthHeightCheck(videoUploadTask.channel, videoUploadTask.filePath, (VideoUploadCompleteResponse) data);
                            VideoUploadTraceUtil.traceVideoFileUploadCompleteResult(VideoUploadRequestResult.DATA_REQUEST_RESULT_SUCCESS.resultValue,
                                    VideoUploadRequestResult.DATA_REQUEST_RESULT_SUCCESS.resultValue, videoUploadTask.channel, videoUploadTask.filePath,
                                    trulyUploadFilePath, uploadId, JSON.toJSONString(data));
                            VideoUploadTraceUtil.traceVideoFileUploadSuccess(videoUploadTask.channel, videoUploadTask.filePath, videoUploadTask.originalFilename,
                                    trulyUploadFilePath, uploadId, VideoUploadStatusManager.getCurrentFileBlockCount(),
                                    new File(videoUploadTask.filePath).length(), new File(trulyUploadFilePath).length(), ((VideoUploadCompleteResponse) data).url,
                                    videoUploadTask.isCompressed());
                            VideoUploadStatusManager.fileUploadSuccess();
                            // The elapsed time in the success info runs from the trace start time
                            // to now. For example, a start 90,000 ms ago gives 90000.
                            onUploadStatusChange(uploadListener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_SUCCESS,
                                    combineSuccessVideoUploadTaskInfo(videoUploadTask.channel, videoUploadTask.filePath, trulyUploadFilePath,
                                            VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_SUCCESS.errorDetail,
                                            getVideoUploadResultToastMessage(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_SUCCESS), (System.currentTimeMillis() - VideoUploadTraceUtil.getFileUploadStartMillis()),
                                            videoUploadTask.isCompressed(), (VideoUploadCompleteResponse) data));
                        } else {
                            if (uploadCompleteRetryManager == null) {
                                VideoFileUploadErrorMessage videoFileUploadErrorMessage = VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_COMPLETE_UPLOAD_FAILED;
                                VideoUploadTraceUtil.traceVideoFileUploadFailed(videoFileUploadErrorMessage.errorDetail, videoUploadTask.channel, videoUploadTask.filePath,
                                        videoUploadTask.originalFilename, trulyUploadFilePath, uploadId, VideoUploadStatusManager.getCurrentFileBlockCount(),
                                        new File(videoUploadTask.filePath).length(), new File(trulyUploadFilePath).length());
                                onUploadCompleteError(videoUploadRequestResult, data, videoUploadTask.channel, videoUploadTask.filePath, trulyUploadFilePath, uploadId, uploadListener);
                            } else {
                                uploadCompleteRetryManager.retryWhenRequestError(videoUploadRequestResult, new VideoUploadRequestRetryManager.IRetryExecute() {
                                    @Override
                                    public void onRetry() {
                                        // onRetry sends the merge request again for the same id;
                                        // no block is uploaded again.
                                        uploadComplete(videoUploadTask, trulyUploadFilePath, uploadId, uploadListener);
                                    }

                                    @Override
                                    public void onHttpRequestFailedBeyondMaxRetryCount() {
                                        VideoFileUploadErrorMessage videoFileUploadErrorMessage = VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_COMPLETE_UPLOAD_FAILED;
                                        VideoUploadTraceUtil.traceVideoFileUploadFailed(videoFileUploadErrorMessage.errorDetail, videoUploadTask.channel, videoUploadTask.filePath,
                                                videoUploadTask.originalFilename, trulyUploadFilePath, uploadId, VideoUploadStatusManager.getCurrentFileBlockCount(),
                                                new File(videoUploadTask.filePath).length(), new File(trulyUploadFilePath).length());
                                        onUploadCompleteError(videoUploadRequestResult, data, videoUploadTask.channel, videoUploadTask.filePath, trulyUploadFilePath, uploadId, uploadListener);
                                    }

                                    @Override
                                    public void onNetworkBeyondMaxRetryCount() {
                                        VideoFileUploadErrorMessage videoFileUploadErrorMessage = VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_COMPLETE_UPLOAD_FAILED;
                                        // The trailing true marks the exhausted-retry failure as
                                        // network-caused in the trace.
                                        VideoUploadTraceUtil.traceVideoFileUploadFailed(videoFileUploadErrorMessage.errorDetail, videoUploadTask.channel, videoUploadTask.filePath,
                                                videoUploadTask.originalFilename, trulyUploadFilePath, uploadId, VideoUploadStatusManager.getCurrentFileBlockCount(),
                                                new File(videoUploadTask.filePath).length(), new File(trulyUploadFilePath).length(), true);
                                        onUploadCompleteError(videoUploadRequestResult, data, videoUploadTask.channel, videoUploadTask.filePath, trulyUploadFilePath, uploadId, uploadListener);
                                    }

                                    @Override
                                    public void onAuthCheckFailed() {
                                        // Authorization failure shares uploadAuthCheckFailed with
                                        // the block-status query and is not retried.
                                        uploadAuthCheckFailed(videoUploadTask, trulyUploadFilePath, uploadId, uploadListener);
                                    }

                                    @Override
                                    public void onRequestInterrupt() {
                                        onUploadCompleteError(videoUploadRequestResult, data, videoUploadTask.channel, videoUploadTask.filePath, trulyUploadFilePath, uploadId, uploadListener);
                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * 视频上传合并失败
     *
     * @param videoUploadRequestResult
     * @param data
     * @param callbackChannel
     * @param callbackFilePath
     * @param callbackTrulyUploadFilePath
     * @param callbackUploadId
     * @param uploadListener
     * @param <T>
     */
    private <T> void onUploadCompleteError(VideoUploadRequestResult videoUploadRequestResult, T data, String callbackChannel, String callbackFilePath,
                                           String callbackTrulyUploadFilePath, String callbackUploadId, IVideoUploadListener uploadListener) {

        // Final failure for the merge request. It traces FAILED with the specific result (FAILED
        // when null), marks the upload failed, and reports COMPLETE_UPLOAD_FAILED without channel
        // or path in the combined info.
        if (PatchProxy.proxy(new Object[]{videoUploadRequestResult, data, callbackChannel, callbackFilePath,
                callbackTrulyUploadFilePath, callbackUploadId, uploadListener}, this, changeQuickRedirect, false, 42277, new Class[]{VideoUploadRequestResult.class, Object.class, String.class, String.class, String.class, String.class, IVideoUploadListener.class}).isSupported) {
            return;
        }

        // As in the other failure reports, the raw body is read only when data is a CTHTTPError.
        String errorString = null;
        if (data instanceof CTHTTPError) {
            errorString = getRawErrorString((CTHTTPError) data);
        }
        VideoUploadTraceUtil.traceVideoFileUploadCompleteResult(VideoUploadRequestResult.DATA_REQUEST_RESULT_FAILED.resultValue,
                videoUploadRequestResult == null ? VideoUploadRequestResult.DATA_REQUEST_RESULT_FAILED.resultValue : videoUploadRequestResult.resultValue,
                callbackChannel, callbackFilePath, callbackTrulyUploadFilePath, callbackUploadId, JSON.toJSONString(data), errorString);
        VideoUploadStatusManager.fileUploadFailed();
        onUploadStatusChange(uploadListener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED,
                combineVideoUploadTaskInfo(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_COMPLETE_UPLOAD_FAILED.errorDetail,
                        getVideoUploadResultToastMessage(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_COMPLETE_UPLOAD_FAILED)));

    }

    /**
     * 视频宽高校验
     *
     * @param callbackChannel
     * @param callbackFilePath
     * @param response
     */
    private void videoWidthHeightCheck(String callbackChannel, String callbackFilePath, VideoUploadCompleteResponse response) {
        // Replaces only the dimensions that are 0 or less with values the status manager holds for
        // this channel and file. For example, width 0 and height 1080 become the stored width and
        // 1080. It does nothing when the response or its video is null.
        if (PatchProxy.proxy(new Object[]{callbackChannel, callbackFilePath, response}, this, changeQuickRedirect, false, 42278, new Class[]{String.class, String.class, VideoUploadCompleteResponse.class}).isSupported) {
            return;
        }

        if (response != null && response.video != null) {
            if (response.video.width <= 0) {
                response.video.width = VideoUploadStatusManager.getCurrentVideoWidth(callbackChannel, callbackFilePath);
            }
            if (response.video.height <= 0) {
                response.video.height = VideoUploadStatusManager.getCurrentVideoHeight(callbackChannel, callbackFilePath);
            }
        }
    }

    /**
     * The block status and merge requests' authorization failure: reported with its own message and
     * never retried, as in createUploadId.
     */
    private void uploadAuthCheckFailed(VideoUploadTask videoUploadTask, String trulyUploadFilePath, String uploadId, IVideoUploadListener uploadListener) {
        // Unlike the other report methods, this one has no PatchProxy check at its top.
        VideoFileUploadErrorMessage videoFileUploadErrorMessage = VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_AUTH_CHECK_FAIL;
        VideoUploadTraceUtil.traceVideoFileUploadFailed(videoFileUploadErrorMessage.errorDetail, videoUploadTask.channel, videoUploadTask.filePath,
                videoUploadTask.originalFilename, trulyUploadFilePath, uploadId, VideoUploadStatusManager.getCurrentFileBlockCount(),
                new File(videoUploadTask.filePath).length(), new File(trulyUploadFilePath).length());
        // The upload is marked failed before the listener is told, matching the other failure
        // paths.
        VideoUploadStatusManager.fileUploadFailed();
        onUploadStatusChange(uploadListener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED,
                combineVideoUploadTaskInfo(videoUploadTask.channel, videoUploadTask.filePath, videoFileUploadErrorMessage.errorDetail, getVideoUploadResultToastMessage(videoFileUploadErrorMessage)));
    }

    /**
     * 单块分片上传失败
     *
     * @param channel
     * @param filePath
     * @param originalFilename
     * @param trulyUploadFilePath
     * @param uploadId
     * @param videoFileUploadErrorMessage
     * @param uploadListener
     */
    private synchronized void singleBlockUploadFailed(String channel, String filePath, String originalFilename, String trulyUploadFilePath, String uploadId,
                                                      VideoFileUploadErrorMessage videoFileUploadErrorMessage, boolean isNetworkError, IVideoUploadListener uploadListener) {
        // Ends the whole upload when one block fails. Because the method is synchronized,
        // simultaneous block failures are handled one at a time.
        if (PatchProxy.proxy(new Object[]{channel, filePath, originalFilename, trulyUploadFilePath, uploadId,
                videoFileUploadErrorMessage, isNetworkError, uploadListener}, this, changeQuickRedirect, false, 42275, new Class[]{String.class, String.class, String.class, String.class, String.class, VideoFileUploadErrorMessage.class, boolean.class, IVideoUploadListener.class}).isSupported) {
            return;
        }

        // The trace, cancellation, cleanup and callback run only when the status manager's repeat
        // check passes for both the FAILED and IDLE statuses. Otherwise the call does nothing.
        if (VideoUploadStatusManager.fileUploadStatusRepeatCheck(VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED) &&
                VideoUploadStatusManager.fileUploadStatusRepeatCheck(VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_IDLE)) {
            VideoUploadTraceUtil.traceVideoFileUploadFailed(videoFileUploadErrorMessage.errorDetail, channel, filePath, originalFilename, trulyUploadFilePath, uploadId,
                    VideoUploadStatusManager.getCurrentFileBlockCount(), new File(filePath).length(), new File(trulyUploadFilePath).length(), isNetworkError);
            // The remaining block tasks are cancelled first, then the upload is marked failed and
            // its stored info cleared, and only then is the listener notified.
            VideoUploadExecutorManager.cancelAllTask();
            VideoUploadStatusManager.fileUploadFailed();
            VideoUploadStatusManager.clearVideoUploadInfo();
            onUploadStatusChange(uploadListener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED,
                    combineVideoUploadTaskInfo(channel, filePath, videoFileUploadErrorMessage.errorDetail, getVideoUploadResultToastMessage(videoFileUploadErrorMessage)));
        }
    }

    /**
     * 取消视频文件上传
     *
     * @param videoUploadTask
     * @param channel
     * @param filePath
     * @param videoUploadCancelListener
     */
    public synchronized void cancelVideoUpload(VideoUploadTask videoUploadTask, final String channel, final String filePath, String originalFilename, final IVideoUploadCancelListener videoUploadCancelListener) {
        // Cancels either a running compression or the current block upload. Both of those paths
        // then report VIDEO_FILE_UPLOAD_STATUS_CANCEL to the listener held by the status manager;
        // an unmatched task returns early without that status.
        if (PatchProxy.proxy(new Object[]{videoUploadTask, channel, filePath, originalFilename, videoUploadCancelListener}, this, changeQuickRedirect, false, 42267, new Class[]{VideoUploadTask.class, String.class, String.class, String.class, IVideoUploadCancelListener.class}).isSupported) {
            return;
        }

        // 参数校验
        if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(filePath)) {
            if (videoUploadCancelListener != null) {
                videoUploadCancelListener.onCancelResult(VideoUploadCancelResult.VIDEO_UPLOAD_CANCEL_RESULT_FAILED,
                        VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail);
            }
            return;
        }
        // The task's own status decides between stopping compression and cancelling the upload.
        // The compression result callback in uploadVideoFile returns without uploading when the
        // task's status is CANCEL.
        if (videoUploadTask.getUploadStatus() == VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_COMPRESSING) {
            // 当前任务正在执行压缩操作，停止压缩
            VideoUploadTraceUtil.traceVideoFileUploadCompressCancel(channel, filePath, new File(filePath).length());
            // The editor's answer reaches the cancel listener through this callback, while the
            // CANCEL status below is sent right after the request without waiting for it.
            VideoUploadEditorManager.getInstance().cancelEditor(videoUploadTask, channel, filePath, new VideoUploadEditorManager.IVideoEditorCancelListener() {
                @Override
                public void onCancelResult(VideoEditorCancelResult videoEditorCancelResult, String errorDetail) {
                    if (videoUploadCancelListener != null) {
                        // Only an editor SUCCESS becomes a successful cancel; any other result
                        // passes the editor's own detail string on.
                        if (videoEditorCancelResult == VideoEditorCancelResult.VIDEO_EDITOR_CANCEL_RESULT_SUCCESS) {
                            videoUploadCancelListener.onCancelResult(VideoUploadCancelResult.VIDEO_UPLOAD_CANCEL_RESULT_SUCCESS,
                                    VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_SUCCESS.errorDetail);
                        } else {
                            videoUploadCancelListener.onCancelResult(VideoUploadCancelResult.VIDEO_UPLOAD_CANCEL_RESULT_FAILED, errorDetail);
                        }
                    }
                }
            });
        } else {
            // 如果 filePath 是最新的任务，则取消当前任务
            if (channel.equalsIgnoreCase(VideoUploadStatusManager.getCurrentChannel())
                    && filePath.equalsIgnoreCase(VideoUploadStatusManager.getCurrentFilePath())) {
                // 如果当前任务处于上传过程中
                VideoUploadTraceUtil.traceVideoFileUploadUserCancel(channel, filePath, originalFilename, VideoUploadStatusManager.getCurrentTrulyUploadFilePath(),
                        VideoUploadStatusManager.getCurrentUploadId(), VideoUploadStatusManager.getCurrentFileBlockCount(), (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) ? new File(filePath).length() : 0,
                        VideoUploadStatusManager.getVideoTotalLength());
                // Block tasks are stopped before the stored status and info are reset, so no
                // running task keeps reporting against the cleared upload.
                VideoUploadExecutorManager.cancelAllTask();
                // 清除任务库
                VideoUploadStatusManager.resetVideoUploadStatus();
                VideoUploadStatusManager.clearVideoUploadInfo();
                if (videoUploadCancelListener != null) {
                    videoUploadCancelListener.onCancelResult(VideoUploadCancelResult.VIDEO_UPLOAD_CANCEL_RESULT_SUCCESS,
                            VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_SUCCESS.errorDetail);
                }
            } else {
                // 如果 filePath 没有对应的任务
                if (videoUploadCancelListener != null) {
                    videoUploadCancelListener.onCancelResult(VideoUploadCancelResult.VIDEO_UPLOAD_CANCEL_RESULT_FAILED,
                            VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_TASK_NOT_FOUND.errorDetail);
                }
                // An unmatched task returns here, so no CANCEL status is sent to the upload
                // listener.
                return;
            }
        }
        VideoUploadLogUtil.d("cancelVideoUpload()...filePath ==  " + filePath);
        // Reached after a compression cancel is requested or a matching upload is cancelled; the
        // listener comes from the status manager, not from the caller.
        onUploadStatusChange(VideoUploadStatusManager.getUploadListener(), VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_CANCEL,
                combineVideoUploadTaskInfo(channel, filePath, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_USER_CANCEL.errorDetail,
                        getVideoUploadResultToastMessage(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_USER_CANCEL)));
    }

    /**
     * 小于 config 配置时，不走压缩操作
     *
     * @param filePath
     * @return
     */
    private boolean withoutCompressSizeCheck(String filePath, String bizType) {

        // Returns true when compression should be skipped because the file is small or unusable.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filePath, bizType}, this, changeQuickRedirect, false, 42265, new Class[]{String.class, String.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // An empty path or a missing file counts as below the threshold, so no compression is
        // tried.
        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            return true;
        }
        // The configured value for the business type is multiplied by 1024 * 1024 to get bytes.
        // For example, a value of 20 gives 20,971,520 bytes, so a 15,000,000-byte file returns
        // true and is uploaded uncompressed.
        return new File(filePath).length() < VideoUploadMobileConfigManager.getMaxVideoUploadCompressSize(bizType) * 1024 * 1024L;
    }
}
