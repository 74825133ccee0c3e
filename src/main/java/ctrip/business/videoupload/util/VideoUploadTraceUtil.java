package ctrip.business.videoupload.util;

import java.util.HashMap;
import java.util.Map;

import ctrip.foundation.util.UBTLogUtil;

/**
 * Dev traces of the video upload: each step of a task (add, compress, create upload id, parts,
 * complete, cancel, failure) is logged with the task's fields and the facts of the upload in
 * progress (business type, original video's metadata, verification type, start times), which the
 * manager sets as the upload goes on.
 */
public class VideoUploadTraceUtil {

    /**
     * Static state shared by the whole process: it describes one upload at a time. An upload's
     * values stay until the next setter or clear, so a trace can carry facts of an earlier upload.
     */
    private static String bizType;
    private static String verificationType;
    /**
     * Stays false until setIsNewApi is called.
     */
    private static boolean isNewApi;
    private static long fileVideoDuration;
    private static long originVideoWidth;
    private static long originVideoHeight;
    private static long originVideoBitrate;
    private static long originVideoFrameRate;
    private static long fileSize;
    private static long trulyUploadFileSize;
    private static long trulyUploadVideoWidth;
    private static long trulyUploadVideoHeight;
    private static long trulyUploadVideoBitrate;
    private static long fileUploadStartMillis;
    /**
     * One start time per block, indexed like the blocks; null until initPartUploadStartMillisList
     * runs.
     */
    private static long[] partUploadStartMillisList;

    public static void setBizType(String type) {
        bizType = type;
    }

    public static void clearBizType() {
        bizType = null;
    }

    public static void setVerificationType(String type) {
        verificationType = type;
    }

    public static void setIsNewApi(boolean newApi) {
        isNewApi = newApi;
    }

    public static void setFileVideoDuration(long duration) {
        fileVideoDuration = duration;
    }

    public static void setOriginVideoWidth(long width) {
        originVideoWidth = width;
    }

    public static void setOriginVideoHeight(long height) {
        originVideoHeight = height;
    }

    public static void setOriginVideoBitrate(long bitrate) {
        originVideoBitrate = bitrate;
    }

    public static void setOriginVideoFrameRate(long frameRate) {
        originVideoFrameRate = frameRate;
    }

    public static long getFileUploadStartMillis() {
        // 0 until the first traceVideoFileUploadStart; this class never resets it afterwards.
        return fileUploadStartMillis;
    }

    public static void initPartUploadStartMillisList(int blockCount) {
        // A negative count gives an empty array. A new array drops the start times of an earlier
        // upload. Example: 3 blocks give slots 0 to 2, all 0 until their parts start.
        partUploadStartMillisList = new long[Math.max(blockCount, 0)];
    }

    /**
     * Size of the original file of the upload in progress.
     */
    public static void setFileSize(long size) {
        // Traced as originFileSize by videoInfoMap, next to any fileSize a trace passes in itself.
        fileSize = size;
    }

    /**
     * Size and metadata of the file actually uploaded (the compressed copy when compressed).
     */
    public static void setTrulyUploadVideoInfo(long size, long width, long height, long bitrate) {
        trulyUploadFileSize = size;
        trulyUploadVideoWidth = width;
        trulyUploadVideoHeight = height;
        trulyUploadVideoBitrate = bitrate;
    }

    /**
     * Forgets the file actually uploaded, when its upload has ended.
     */
    public static void clearTrulyUploadVideoInfo() {
        // Zeros the values so that the next upload's traces do not show this file's facts.
        trulyUploadFileSize = 0;
        trulyUploadVideoWidth = 0;
        trulyUploadVideoHeight = 0;
        trulyUploadVideoBitrate = 0;
    }

    private static Map<String, Object> baseMap(String channel, String filePath) {
        // A new map on each call, so callers can add to it without touching other traces.
        Map<String, Object> map = new HashMap<>();
        map.put("bizType", bizType);
        map.put("channel", channel);
        map.put("filePath", filePath);
        map.put("verificationType", verificationType);
        map.put("isNewApi", isNewApi);
        return map;
    }

    /**
     * The truly-upload values are those of the last setTrulyUploadVideoInfo, or 0 after a clear.
     */
    private static Map<String, Object> videoInfoMap(String channel, String filePath, String originalFilename, String trulyUploadFilePath) {
        Map<String, Object> map = baseMap(channel, filePath);
        map.put("originalFilename", originalFilename);
        map.put("trulyUploadFilePath", trulyUploadFilePath);
        map.put("videoDuration", fileVideoDuration);
        map.put("originVideoWidth", originVideoWidth);
        map.put("originVideoHeight", originVideoHeight);
        map.put("originVideoBitrate", originVideoBitrate);
        map.put("originVideoFrameRate", originVideoFrameRate);
        map.put("originFileSize", fileSize);
        map.put("trulyUploadFileSize", trulyUploadFileSize);
        map.put("trulyUploadVideoWidth", trulyUploadVideoWidth);
        map.put("trulyUploadVideoHeight", trulyUploadVideoHeight);
        map.put("trulyUploadVideoBitrate", trulyUploadVideoBitrate);
        return map;
    }

    private static void trace(String key, Map<String, Object> map) {
        // Every trace goes out as a dev trace under its key; the keys are the names to search by.
        UBTLogUtil.logDevTrace(key, map);
    }

    public static void traceVideoFileUploadAddTask(String bizType, String channel, String filePath) {
        Map<String, Object> map = baseMap(channel, filePath);
        // The argument replaces the static bizType that baseMap put in.
        map.put("bizType", bizType);
        trace("o_video_upload_add_task", map);
    }

    public static void traceVideoFileUploadMethodCall(String bizType, String channel, String filePath, String originalFilename, long fileSize,
                                                      long duration, long width, long height, long bitrate) {
        Map<String, Object> map = baseMap(channel, filePath);
        // Here the video values come from the arguments, not from the static fields.
        map.put("bizType", bizType);
        map.put("originalFilename", originalFilename);
        map.put("fileSize", fileSize);
        map.put("videoDuration", duration);
        map.put("originVideoWidth", width);
        map.put("originVideoHeight", height);
        map.put("originVideoBitrate", bitrate);
        trace("o_video_upload_method_call", map);
    }

    public static void traceVideoFileUploadTaskStatus(String channel, String filePath, String status) {
        Map<String, Object> map = baseMap(channel, filePath);
        map.put("status", status);
        trace("o_video_upload_task_status", map);
    }

    public static void traceVideoFileUploadConditionCheckFailed(String bizType, String reason, String channel, String filePath, long fileSize) {
        Map<String, Object> map = baseMap(channel, filePath);
        map.put("bizType", bizType);
        map.put("reason", reason);
        map.put("fileSize", fileSize);
        trace("o_video_upload_condition_check_failed", map);
    }

    public static void traceVideoFileUploadCancelCall(String channel, String filePath, long fileSize) {
        Map<String, Object> map = baseMap(channel, filePath);
        map.put("fileSize", fileSize);
        trace("o_video_upload_cancel_call", map);
    }

    public static void traceVideoFileUploadCompressCall(String channel, String filePath, long fileSize) {
        Map<String, Object> map = baseMap(channel, filePath);
        map.put("fileSize", fileSize);
        trace("o_video_upload_compress_call", map);
    }

    public static void traceVideoFileUploadCompressStart(String bizType, String channel, String filePath, long fileSize) {
        Map<String, Object> map = baseMap(channel, filePath);
        map.put("bizType", bizType);
        map.put("fileSize", fileSize);
        trace("o_video_upload_compress_start", map);
    }

    public static void traceVideoFileUploadCompressSuccess(String bizType, String channel, String filePath, long fileSize,
                                                           String compressedFilePath, long compressedFileSize) {
        Map<String, Object> map = baseMap(channel, filePath);
        map.put("bizType", bizType);
        map.put("fileSize", fileSize);
        map.put("compressedFilePath", compressedFilePath);
        map.put("compressedFileSize", compressedFileSize);
        trace("o_video_upload_compress_success", map);
    }

    public static void traceVideoFileUploadCompressFailed(String bizType, String channel, String filePath, long fileSize, String reason) {
        Map<String, Object> map = baseMap(channel, filePath);
        map.put("bizType", bizType);
        map.put("fileSize", fileSize);
        map.put("reason", reason);
        trace("o_video_upload_compress_failed", map);
    }

    public static void traceVideoFileUploadCompressCancel(String bizType, String channel, String filePath, long fileSize) {
        Map<String, Object> map = baseMap(channel, filePath);
        map.put("bizType", bizType);
        map.put("fileSize", fileSize);
        trace("o_video_upload_compress_cancel", map);
    }

    public static void traceVideoFileUploadCompressCancel(String channel, String filePath, long fileSize) {
        // Uses the static bizType of the upload in progress.
        traceVideoFileUploadCompressCancel(bizType, channel, filePath, fileSize);
    }

    /**
     * The upload of the file begins: the start time is kept for the durations of the later traces.
     */
    public static void traceVideoFileUploadStart(String channel, String filePath, String originalFilename, long fileSize,
                                                 String trulyUploadFilePath, long trulyUploadFileSize) {
        // Set before the trace is written; success and failure durations count from it.
        fileUploadStartMillis = System.currentTimeMillis();
        Map<String, Object> map = videoInfoMap(channel, filePath, originalFilename, trulyUploadFilePath);
        map.put("fileSize", fileSize);
        // Overwrites the static truly-upload size that videoInfoMap put in, so this trace shows
        // the size passed in.
        map.put("trulyUploadFileSize", trulyUploadFileSize);
        trace("o_video_upload_start", map);
    }

    private static void traceRequestResult(String key, String result, String resultCode, String channel, String filePath,
                                           String trulyUploadFilePath, Map<String, Object> extra) {
        Map<String, Object> map = baseMap(channel, filePath);
        map.put("trulyUploadFilePath", trulyUploadFilePath);
        map.put("result", result);
        map.put("resultCode", resultCode);
        // extra goes in last, so its keys win over the common ones.
        map.putAll(extra);
        trace(key, map);
    }

    public static void traceVideoFileCreateUploadIdResult(String result, String resultCode, String channel, String filePath, String trulyUploadFilePath,
                                                          long totalSize, long shardSize, String uploadId) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("totalSize", totalSize);
        extra.put("shardSize", shardSize);
        extra.put("uploadId", uploadId);
        traceRequestResult("o_video_upload_create_upload_id_result", result, resultCode, channel, filePath, trulyUploadFilePath, extra);
    }

    /**
     * The failure form records the raw response and the error instead of an upload id.
     */
    public static void traceVideoFileCreateUploadIdResult(String result, String resultCode, String channel, String filePath, String trulyUploadFilePath,
                                                          long totalSize, long shardSize, String response, String errorMessage) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("totalSize", totalSize);
        extra.put("shardSize", shardSize);
        extra.put("response", response);
        extra.put("errorMessage", errorMessage);
        traceRequestResult("o_video_upload_create_upload_id_result", result, resultCode, channel, filePath, trulyUploadFilePath, extra);
    }

    public static void traceVideoFileGetBlockStatusResult(String result, String resultCode, String channel, String filePath, String trulyUploadFilePath,
                                                          String uploadId, String response) {
        // The errorMessage is logged as null.
        traceVideoFileGetBlockStatusResult(result, resultCode, channel, filePath, trulyUploadFilePath, uploadId, response, null);
    }

    public static void traceVideoFileGetBlockStatusResult(String result, String resultCode, String channel, String filePath, String trulyUploadFilePath,
                                                          String uploadId, String response, String errorMessage) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("uploadId", uploadId);
        extra.put("response", response);
        extra.put("errorMessage", errorMessage);
        traceRequestResult("o_video_upload_get_block_status_result", result, resultCode, channel, filePath, trulyUploadFilePath, extra);
    }

    public static void traceVideoFileUploadCompleteResult(String result, String resultCode, String channel, String filePath, String trulyUploadFilePath,
                                                          String uploadId, String response) {
        traceVideoFileUploadCompleteResult(result, resultCode, channel, filePath, trulyUploadFilePath, uploadId, response, null);
    }

    public static void traceVideoFileUploadCompleteResult(String result, String resultCode, String channel, String filePath, String trulyUploadFilePath,
                                                          String uploadId, String response, String errorMessage) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("uploadId", uploadId);
        extra.put("response", response);
        extra.put("errorMessage", errorMessage);
        traceRequestResult("o_video_upload_complete_result", result, resultCode, channel, filePath, trulyUploadFilePath, extra);
    }

    public static void traceVideoPartUploadStart(String channel, String filePath, String trulyUploadFilePath, String uploadId, int blockIndex) {
        // With no array or an index outside it, the start is still logged but no time is kept, so
        // the result trace has no partDuration.
        if (partUploadStartMillisList != null && blockIndex >= 0 && blockIndex < partUploadStartMillisList.length) {
            partUploadStartMillisList[blockIndex] = System.currentTimeMillis();
        }
        Map<String, Object> map = baseMap(channel, filePath);
        map.put("trulyUploadFilePath", trulyUploadFilePath);
        map.put("uploadId", uploadId);
        map.put("blockIndex", blockIndex);
        trace("o_video_upload_part_start", map);
    }

    private static Map<String, Object> partResultMap(String channel, String filePath, String trulyUploadFilePath, String currentFilePath,
                                                     int blockIndex, String resultCode) {
        Map<String, Object> map = baseMap(channel, filePath);
        map.put("trulyUploadFilePath", trulyUploadFilePath);
        map.put("currentFilePath", currentFilePath);
        map.put("blockIndex", blockIndex);
        map.put("resultCode", resultCode);
        if (partUploadStartMillisList != null && blockIndex >= 0 && blockIndex < partUploadStartMillisList.length
                && partUploadStartMillisList[blockIndex] > 0) {
            map.put("partDuration", System.currentTimeMillis() - partUploadStartMillisList[blockIndex]);
        }
        return map;
    }

    public static void traceVideoPartUploadResultSuccess(String channel, String filePath, String trulyUploadFilePath, String currentFilePath,
                                                         int blockIndex, String resultCode) {
        trace("o_video_upload_part_success", partResultMap(channel, filePath, trulyUploadFilePath, currentFilePath, blockIndex, resultCode));
    }

    public static void traceVideoPartUploadResultFailed(String status, String channel, String filePath, String trulyUploadFilePath, String currentFilePath,
                                                        int blockIndex, String resultCode, String resultDesc) {
        Map<String, Object> map = partResultMap(channel, filePath, trulyUploadFilePath, currentFilePath, blockIndex, resultCode);
        map.put("status", status);
        map.put("resultDesc", resultDesc);
        trace("o_video_upload_part_failed", map);
    }

    public static void traceVideoFileUploadSuccess(String channel, String filePath, String originalFilename, String trulyUploadFilePath, String uploadId,
                                                   int blockCount, long fileSize, long trulyUploadFileSize, String url, boolean compressed) {
        Map<String, Object> map = videoInfoMap(channel, filePath, originalFilename, trulyUploadFilePath);
        map.put("uploadId", uploadId);
        map.put("blockCount", blockCount);
        map.put("fileSize", fileSize);
        map.put("trulyUploadFileSize", trulyUploadFileSize);
        map.put("url", url);
        map.put("compressed", compressed);
        // Counts from fileUploadStartMillis without a check, so traceVideoFileUploadStart must run
        // first for this to be a duration.
        map.put("duration", System.currentTimeMillis() - fileUploadStartMillis);
        trace("o_video_upload_success", map);
    }

    public static void traceVideoFileUploadFailed(String reason, String channel, String filePath, String originalFilename, String trulyUploadFilePath) {
        // The short form logs no upload id, block count, sizes or duration.
        Map<String, Object> map = videoInfoMap(channel, filePath, originalFilename, trulyUploadFilePath);
        map.put("reason", reason);
        trace("o_video_upload_failed", map);
    }

    public static void traceVideoFileUploadFailed(String reason, String channel, String filePath, String originalFilename, String trulyUploadFilePath,
                                                  String uploadId, int blockCount, long fileSize, long trulyUploadFileSize) {
        // isNetworkError is logged as false.
        traceVideoFileUploadFailed(reason, channel, filePath, originalFilename, trulyUploadFilePath, uploadId, blockCount, fileSize, trulyUploadFileSize, false);
    }

    public static void traceVideoFileUploadFailed(String reason, String channel, String filePath, String originalFilename, String trulyUploadFilePath,
                                                  String uploadId, int blockCount, long fileSize, long trulyUploadFileSize, boolean isNetworkError) {
        Map<String, Object> map = videoInfoMap(channel, filePath, originalFilename, trulyUploadFilePath);
        map.put("reason", reason);
        map.put("uploadId", uploadId);
        map.put("blockCount", blockCount);
        map.put("fileSize", fileSize);
        map.put("trulyUploadFileSize", trulyUploadFileSize);
        map.put("isNetworkError", isNetworkError);
        // Logged only once some upload start has been traced in this process. Example: start
        // 10000, failure 25000 → duration 15000.
        if (fileUploadStartMillis > 0) {
            map.put("duration", System.currentTimeMillis() - fileUploadStartMillis);
        }
        trace("o_video_upload_failed", map);
    }

    public static void traceVideoFileUploadUserCancel(String channel, String filePath, String originalFilename, String trulyUploadFilePath, String uploadId,
                                                      int blockCount, long fileSize, long videoTotalLength) {
        Map<String, Object> map = videoInfoMap(channel, filePath, originalFilename, trulyUploadFilePath);
        map.put("uploadId", uploadId);
        map.put("blockCount", blockCount);
        map.put("fileSize", fileSize);
        // videoTotalLength is passed in, separate from fileSize and from the static duration.
        map.put("videoTotalLength", videoTotalLength);
        trace("o_video_upload_user_cancel", map);
    }
}
