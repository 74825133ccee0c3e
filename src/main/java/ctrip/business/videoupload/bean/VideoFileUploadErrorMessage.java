package ctrip.business.videoupload.bean;

/**
 * Why a video upload ended: the detail sent to pages and logs, and the user's toast text. The
 * toast of a failure holds a %s for the localized "upload failed" text.
 */
public enum VideoFileUploadErrorMessage {
    /**
     * The first three toasts are complete text. Every later one holds exactly one %s and must go
     * through String.format with the "upload failed" text first; shown raw, the user would see a
     * literal %s.
     */
    VIDEO_FILE_UPLOAD_ERROR_MESSAGE_SUCCESS("success", "上传成功"),
    VIDEO_FILE_UPLOAD_ERROR_MESSAGE_USER_CANCEL("user cancel", "已取消上传"),
    VIDEO_FILE_UPLOAD_ERROR_MESSAGE_NETWORK_ERROR("network error", "网络异常，请稍后重试"),
    /**
     * String.format fills the single %s with the first argument and ignores any further arguments.
     */
    VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR("param error", "%s(参数错误)"),
    VIDEO_FILE_UPLOAD_ERROR_MESSAGE_CREATE_UPLOADID_FAIL("create uploadId failed", "%s(创建上传任务失败)"),
    VIDEO_FILE_UPLOAD_ERROR_MESSAGE_UPLOADING_EXIST("the file is uploading", "%s(文件正在上传)"),
    VIDEO_FILE_UPLOAD_ERROR_MESSAGE_EXCEEDS_FAIL_LIMIT_COUNT("exceeds fail limit count", "%s(失败次数过多)"),
    VIDEO_FILE_UPLOAD_ERROR_MESSAGE_CALCULATE_BLOCK_COUNT_FAIL("calculate block count failed", "%s(文件分片失败)"),
    VIDEO_FILE_UPLOAD_ERROR_MESSAGE_GET_BLOCK_UPLOAD_STATUS_FAILED("get block upload status failed", "%s(获取分片状态失败)"),
    VIDEO_FILE_UPLOAD_ERROR_MESSAGE_COMPLETE_UPLOAD_FAILED("complete upload failed", "%s(合并文件失败)"),
    VIDEO_FILE_UPLOAD_ERROR_MESSAGE_EXCEEDS_SIZE_LIMIT("exceeds size limit", "%s(文件过大)"),
    VIDEO_FILE_UPLOAD_ERROR_MESSAGE_COMPRESS_VIDEO_FAILED("compress video failed", "%s(视频压缩失败)"),
    VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PERMISSION_CHECK_FAIL("permission check failed", "%s(权限校验失败)"),
    VIDEO_FILE_UPLOAD_ERROR_MESSAGE_GET_AUTH_FAIL("get auth failed", "%s(获取授权失败)"),
    VIDEO_FILE_UPLOAD_ERROR_MESSAGE_AUTH_CHECK_FAIL("auth check failed", "%s(授权校验失败)"),
    VIDEO_FILE_UPLOAD_ERROR_MESSAGE_TASK_NOT_FOUND("task not found", "%s(任务不存在)"),
    VIDEO_FILE_UPLOAD_ERROR_MESSAGE_UN_SUPPORT("not supported", "%s(不支持)");

    /** What went wrong, for pages and logs. */
    public final String errorDetail;
    /** What the user is shown. */
    public final String toastMessage;

    VideoFileUploadErrorMessage(String errorDetail, String toastMessage) {
        this.errorDetail = errorDetail;
        this.toastMessage = toastMessage;
    }
}
