package ctrip.business.videoupload.manager;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.env.Env;
import ctrip.business.videoupload.bean.GetBlockUploadStatusResult;
import ctrip.business.videoupload.bean.VideoBlockUploadStatus;
import ctrip.business.videoupload.bean.VideoFileUploadData;
import ctrip.business.videoupload.bean.VideoFileUploadParam;
import ctrip.business.videoupload.bean.VideoFileUploadStatus;
import ctrip.business.videoupload.util.VideoUploadFileUtil;
import ctrip.business.videoupload.util.VideoUploadLogUtil;
import ctrip.business.videoupload.util.VideoUploadStatusChangeUtil;
import ctrip.business.videoupload.util.VideoUploadTraceUtil;
import ctrip.foundation.ProguardKeep;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 视频上传状态管理类
 */
@ProguardKeep
public class VideoUploadStatusManager {

    /**
     * 视频上传过程中每个分片上传状态变更的回调
     */
    public interface IVideoBlockUploadStatusChangeListener {
        void onStatusChange(String nextRoute, int index, VideoBlockUploadStatus status, String uploadHost, String uploadId);
    }

    /**
     * Passed to every PatchProxy.proxy call below, together with a method number and the parameter
     * types, so the Robust runtime can match a patch to the method being called.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 单个分片上传失败的最大次数
     */
    private static final int VIDEO_UPLOAD_MAX_FAILED_TIMES = 2;
    /**
     * 记录每个上传任务(渠道、原始文件、真正上传的文件)对应的uploadId和上传域名
     */
    private static final List<VideoFileUploadParam> videoFileUploadParamList = new ArrayList<VideoFileUploadParam>();
    /**
     * 当前所有视频文件的上传状态
     */
    private static volatile VideoFileUploadStatus currentFileUploadStatus = VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_IDLE;
    /**
     * 视频上传结果回调接口
     */
    private static VideoUploadManager.IVideoUploadListener uploadListener;
    /**
     * 视频文件总长度 单位:字节
     */
    private static long videoTotalLength;
    /**
     * 当前录制视频的宽度
     */
    private static int currentVideoWidth;
    /**
     * 当前录制视频的高度
     */
    private static int currentVideoHeight;
    /**
     * 当前已经上传的长度(含上传中的分片) 单位:字节
     */
    private static long currentLength;
    /**
     * 当前已经上传完成的长度 单位:字节
     */
    private static long currentLengthLastValue;
    /**
     * 当前需要上传的文件的上传数据列表
     */
    private static volatile CopyOnWriteArrayList<VideoFileUploadData> uploadDataList;
    /**
     * 当前的上传渠道
     */
    private static String currentChannel;
    /**
     * 当前需要上传的视频文件路径
     */
    private static String currentFilePath;
    /**
     * 当前真正上传的文件路径
     */
    private static String currentTrulyUploadFilePath;
    /**
     * 当前需要上传的文件分成的分片数目
     */
    private static int currentFileBlockCount;
    /**
     * 当前需要上传的文件上传结果的uploadId
     */
    private static volatile String currentUploadId;

    /**
     * 视频上传的重试次数
     */
    private static volatile int currentRetryCount;

    /**
     * 组合视频单文件单分片上传的结果数据
     *
     * @param uploadId
     * @param index
     * @param status
     * @return
     */
    private static VideoFileUploadData combineVideoFileUploadData(String uploadId, int index, VideoBlockUploadStatus status) {

        VideoFileUploadData data = null;

        // When a patch handles this method, its result is returned in place of a newly built
        // entry; the other proxied methods open with the same early return.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uploadId, new Integer(index), status}, null, changeQuickRedirect, true, 42336, new Class[]{String.class, int.class, VideoBlockUploadStatus.class});
        if (result.isSupported) {
            data = (VideoFileUploadData) result.result;
            return data;
        }

        // A new entry is built on each call, so putting it into a list slot does not carry over
        // the failure count kept on the entry it replaces.
        data = new VideoFileUploadData();
        data.setUploadId(uploadId);
        data.setPartIndex(index);
        data.setUploadStatus(status);

        return data;
    }

    /**
     * 获取当前需要上传的文件上传结果的uploadId
     *
     * @return
     */
    public static String getCurrentUploadId() {
        return currentUploadId;
    }

    /**
     * 设置当前需要上传的文件上传结果的uploadId
     *
     * @param uploadId
     */
    public static void setCurrentUploadId(String uploadId, int blockCount, String uploadHost) {

        if (PatchProxy.proxy(new Object[]{uploadId, new Integer(blockCount), uploadHost}, null, changeQuickRedirect, true, 42316, new Class[]{String.class, int.class, String.class}).isSupported) {
            return;
        }

        // A negative count or an empty id fails the whole file, which resets progress and drops
        // the block list. A count of zero passes and gives an empty block list.
        if (blockCount < 0 || TextUtils.isEmpty(uploadId)) {
            fileUploadFailed();
            return;
        }
        // Stored before the list is built because initUploadDataList tags every entry with this
        // id.
        currentUploadId = uploadId;
        currentFileBlockCount = blockCount;
        initUploadDataList(currentUploadId, currentFileBlockCount);
        // The first cached record whose channel and original path match the current task, ignoring
        // case, is removed before the new record is added, so that file's record carries the
        // latest uploadId and host.
        if (videoFileUploadParamList != null) {
            Iterator<VideoFileUploadParam> iterator = videoFileUploadParamList.iterator();
            while (iterator.hasNext()) {
                VideoFileUploadParam temp = iterator.next();
                if (TextUtils.isEmpty(temp.getChannel())) {
                    continue;
                }
                if (!temp.getChannel().equalsIgnoreCase(currentChannel)) {
                    continue;
                }

                if (TextUtils.isEmpty(temp.getFilePath())) {
                    continue;
                }
                if (!temp.getFilePath().equalsIgnoreCase(currentFilePath)) {
                    continue;
                }
                iterator.remove();
                break;
            }
        }
        // The record keeps the truly-uploaded path and host, which getTrulyUploadPath,
        // getCurrentUploadId and getUploadHostByUploadId read back later.
        videoFileUploadParamList.add(new VideoFileUploadParam(currentChannel, currentFilePath, currentTrulyUploadFilePath, currentUploadId, uploadHost));
    }

    public static String getCurrentChannel() {
        return currentChannel;
    }

    public static String getCurrentFilePath() {
        return currentFilePath;
    }

    public static String getCurrentTrulyUploadFilePath() {
        return currentTrulyUploadFilePath;
    }

    public static int getCurrentFileBlockCount() {
        return currentFileBlockCount;
    }

    /**
     * Changes only the stored count; uploadDataList is not rebuilt, so its size may no longer
     * match this value.
     */
    public static void setCurrentFileBlockCount(int currentFileBlockCount) {
        VideoUploadStatusManager.currentFileBlockCount = currentFileBlockCount;
    }

    /**
     * 判断当前上传文件uploadId是否都已成功
     *
     * @param uploadId
     * @return
     */
    public synchronized static boolean isAllTaskSuccess(String uploadId) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{uploadId}, null, changeQuickRedirect, true, 42333, new Class[]{String.class});
        if (result.isSupported) {
            return (boolean) result.result;
        }

        // A stale or empty uploadId never reports success. With a block list of size zero the loop
        // finds no unfinished block and the method returns true.
        if (uploadDataList == null || TextUtils.isEmpty(uploadId) || !uploadId.equalsIgnoreCase(currentUploadId)) {
            return false;
        }

        boolean allTaskSuccess = true;
        for (VideoFileUploadData fileUploadData : uploadDataList) {
            if (fileUploadData.getUploadStatus() != VideoBlockUploadStatus.VIDEO_BLOCK_UPLOAD_STATUS_SUCCESS) {
                allTaskSuccess = false;
                break;
            }
        }

        return allTaskSuccess;
    }

    /**
     * 判断当前某个文件分片的上传失败次数是否已达最大上传失败次数
     *
     * @param uploadId
     * @param index
     * @return
     */
    public synchronized static boolean isExceedsFailedCountLimit(String uploadId, int index) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{uploadId, new Integer(index)}, null, changeQuickRedirect, true, 42319, new Class[]{String.class, int.class});
        if (result.isSupported) {
            return (boolean) result.result;
        }

        // Out-of-range indexes, a missing list and ids other than the current one all answer false
        // rather than throwing.
        if (uploadDataList == null || uploadDataList.isEmpty() || index > uploadDataList.size() - 1 || TextUtils.isEmpty(uploadId) || !uploadId.equalsIgnoreCase(currentUploadId) || index < 0) {
            return false;
        }

        boolean exceedsFailedCountLimit = false;

        VideoFileUploadData fileUploadData = uploadDataList.get(index);
        if (fileUploadData.getUploadStatus() == VideoBlockUploadStatus.VIDEO_BLOCK_UPLOAD_STATUS_FAILED) {
            // Strictly greater than the limit of 2: a failed block with failure count 1 or 2 gives
            // false, and the answer becomes true from the third failure.
            if (fileUploadData.getFailedTimes() > VIDEO_UPLOAD_MAX_FAILED_TIMES) {
                exceedsFailedCountLimit = true;
            } else {
                exceedsFailedCountLimit = false;
            }
        } else {
            exceedsFailedCountLimit = false;
        }
        return exceedsFailedCountLimit;
    }

    /**
     * 更新上传文件分片的状态，如果返回错误，默认失败个数加1，以便重置后下次还能正常上传,确保不影响其他有效分片的上传
     *
     * @param uploadId
     * @param index
     * @param blockUploadStatus
     */
    public synchronized static void updateUploadBlockStatus(String uploadId, int index, VideoBlockUploadStatus blockUploadStatus) {

        if (PatchProxy.proxy(new Object[]{uploadId, new Integer(index), blockUploadStatus}, null, changeQuickRedirect, true, 42317, new Class[]{String.class, int.class, VideoBlockUploadStatus.class}).isSupported) {
            return;
        }

        // Updates for another uploadId, an index outside 0..size-1 or a null status are dropped
        // without any callback.
        if (uploadDataList == null || uploadDataList.isEmpty() || index > uploadDataList.size() - 1 || TextUtils.isEmpty(uploadId) || !uploadId.equalsIgnoreCase(currentUploadId) || index < 0 || blockUploadStatus == null) {
            return;
        }

        VideoFileUploadData fileUploadData = uploadDataList.get(index);
        fileUploadData.setUploadStatus(blockUploadStatus);
        // currentLength counts bytes of blocks still in flight, while currentLengthLastValue holds
        // the total at the last success. A failure rolls progress back to that mark, e.g. 300
        // confirmed, 80 more reported in flight gives 380, and a failure resets it to 300.
        if (blockUploadStatus == VideoBlockUploadStatus.VIDEO_BLOCK_UPLOAD_STATUS_FAILED) {
            fileUploadData.setFailedTimes(fileUploadData.getFailedTimes() + 1);
            currentLength = currentLengthLastValue;
        } else if (blockUploadStatus == VideoBlockUploadStatus.VIDEO_BLOCK_UPLOAD_STATUS_NETWORK_ERROR) {
            // 网络错误，不计次数，但已记录当前上传中的进度还原
            currentLength = currentLengthLastValue;
        } else if (blockUploadStatus == VideoBlockUploadStatus.VIDEO_BLOCK_UPLOAD_STATUS_SUCCESS) {
            // Success commits every byte counted so far, including bytes reported by other blocks
            // that are still uploading.
            currentLengthLastValue = currentLength;
        }
    }

    /**
     * 更新当前上传文件的上传进度，并给调用方回调
     *
     * @param uploadId
     * @param length
     */
    public synchronized static void updateUploadProgress(String uploadId, long length, int blockIndex, long blockCurrentLength, long blockTotalLength, boolean isUploadSuccessInBlock) {

        if (PatchProxy.proxy(new Object[]{uploadId, new Long(length), new Integer(blockIndex), new Long(blockCurrentLength), new Long(blockTotalLength), new Byte(isUploadSuccessInBlock ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 42320, new Class[]{String.class, long.class, int.class, long.class, long.class, boolean.class}).isSupported) {
            return;
        }

        // Progress is ignored until a positive total has been set by initTrulyUploadFileInfo or
        // initRestartVideoUploadStatus, and also for stale ids and for non-positive deltas.
        if (uploadListener == null || TextUtils.isEmpty(uploadId) || videoTotalLength <= 0 || !uploadId.equalsIgnoreCase(currentUploadId) || length <= 0) {
            return;
        }
        // length is a delta added to the running total. The done flag needs exact equality: with a
        // total of 1000, deltas 600 then 400 report false then true.
        currentLength += length;
        uploadListener.onUploadProgressChange(currentLength, videoTotalLength, currentLength == videoTotalLength);
        uploadListener.onSingleBlockUploadProgressChange(blockIndex, blockCurrentLength, blockTotalLength, isUploadSuccessInBlock);
    }

    /**
     * 获取当前视频文件的宽度
     *
     * @param channel
     * @param path
     * @return
     */
    public static int getCurrentVideoWidth(String channel, String path) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{channel, path}, null, changeQuickRedirect, true, 42321, new Class[]{String.class, String.class});
        if (result.isSupported) {
            return (int) result.result;
        }

        // Dimensions are given only to the task with the same channel and path as the one set by
        // initVideoUploadStatus; any other caller gets 0.
        if (currentTaskCheck(channel, path)) {
            return currentVideoWidth;
        }
        return 0;
    }

    /**
     * 获取当前视频文件的高度
     *
     * @param channel
     * @param path
     * @return
     */
    public static int getCurrentVideoHeight(String channel, String path) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{channel, path}, null, changeQuickRedirect, true, 42322, new Class[]{String.class, String.class});
        if (result.isSupported) {
            return (int) result.result;
        }

        if (currentTaskCheck(channel, path)) {
            return currentVideoHeight;
        }
        return 0;
    }

    /**
     * 获得当前视频的上传域名
     *
     * @param uploadId
     * @return
     */
    public static String getUploadHostByUploadId(String uploadId) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{uploadId}, null, changeQuickRedirect, true, 42323, new Class[]{String.class});
        if (result.isSupported) {
            return (String) result.result;
        }

        // Only the current uploadId is looked up in the cache; any other id, or a current id with
        // no cached record, gets the environment's default host.
        if (TextUtils.isEmpty(uploadId) || !uploadId.equalsIgnoreCase(currentUploadId)) {
            return getDefaultUploadHost();
        }
        for (VideoFileUploadParam videoFileUploadParam : videoFileUploadParamList) {
            if (uploadId.equalsIgnoreCase(videoFileUploadParam.getUploadId())) {
                return videoFileUploadParam.getUploadHost();
            }
        }
        return getDefaultUploadHost();
    }

    /**
     * 根据环境确认默认上传域名
     *
     * @return
     */
    private static String getDefaultUploadHost() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 42324, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }

        String uploadHost = "video-upload.example";
        // FAT and UAT network environments each get their own host; every other environment type
        // keeps the first value.
        switch (Env.getNetworkEnvType()) {
            case FAT:
                uploadHost = "video-upload-fat.example";
                break;
            case UAT:
                uploadHost = "video-upload-uat.example";
                break;
            default:
                break;
        }
        return uploadHost;
    }

    /**
     * 清除当前上传任务的渠道及文件路径信息
     */
    public synchronized static void clearVideoUploadInfo() {
        // Only the identifiers used to match cached records are cleared; uploadId, the block list
        // and progress are left as they are.
        currentChannel = null;
        currentFilePath = null;
        currentTrulyUploadFilePath = null;
    }

    /**
     * 视频上传完毕释放资源
     */
    public synchronized static void clearVideoUploadStatus() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 42325, new Class[0]).isSupported) {
            return;
        }
        // Reset can run first because it does not touch the channel or paths, which the loop below
        // still needs to find this task's record.
        resetVideoUploadStatus();
        // 移除当前任务的缓存记录
        if (videoFileUploadParamList != null) {
            // Unlike setCurrentUploadId, the match here also needs the truly-uploaded path, so a
            // record saved for a different sent file stays cached.
            Iterator<VideoFileUploadParam> iterator = videoFileUploadParamList.iterator();
            while (iterator.hasNext()) {
                VideoFileUploadParam temp = iterator.next();
                if (TextUtils.isEmpty(temp.getChannel())) {
                    continue;
                }
                if (!temp.getChannel().equalsIgnoreCase(currentChannel)) {
                    continue;
                }
                if (TextUtils.isEmpty(temp.getFilePath())) {
                    continue;
                }
                if (!temp.getFilePath().equalsIgnoreCase(currentFilePath)) {
                    continue;
                }
                if (TextUtils.isEmpty(temp.getTrulyUploadFilePath())) {
                    continue;
                }
                if (!temp.getTrulyUploadFilePath().equalsIgnoreCase(currentTrulyUploadFilePath)) {
                    continue;
                }
                iterator.remove();
                break;
            }
        }
        // The identifiers are cleared only after the loop, since the loop compares every record
        // against them.
        currentUploadId = null;
        currentChannel = null;
        currentFilePath = null;
        currentTrulyUploadFilePath = null;
    }

    /**
     * 清除视频上传所有准备数据不包括文件和已缓存的上传记录
     */
    public synchronized static void resetVideoUploadStatus() {

        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 42326, new Class[0]).isSupported) {
            return;
        }
        // The list is emptied before the reference is dropped, so a caller still holding it from
        // getUploadDataList sees no stale blocks.
        if (uploadDataList != null) {
            uploadDataList.clear();
            uploadDataList = null;
        }
        currentLength = 0;
        currentLengthLastValue = 0;
        videoTotalLength = 0;
        currentVideoWidth = 0;
        currentVideoHeight = 0;
        currentFileBlockCount = 0;
        //重置状态
        setCurrentFileUploadStatus(VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_IDLE);

        // Trace data and the retry count are reset with the progress, while the channel, paths,
        // uploadId and cached records are kept for a later resume.
        VideoUploadTraceUtil.clearBizType();
        clearRetryInfo();
    }

    /**
     * 初始化当前上传任务的参数
     *
     * @param channel        上传渠道
     * @param path           原始文件路径
     * @param uploadListener 上传监听
     */
    public synchronized static void initVideoUploadStatus(String channel, String path, VideoUploadManager.IVideoUploadListener uploadListener) {

        if (PatchProxy.proxy(new Object[]{channel, path, uploadListener}, null, changeQuickRedirect, true, 42314, new Class[]{String.class, String.class, VideoUploadManager.IVideoUploadListener.class}).isSupported) {
            return;
        }

        // Empty arguments or a missing file leave all earlier state in place, including the
        // previous listener, and report no failure.
        if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(path)) {
            return;
        }
        File videoFile = new File(path);
        if (!videoFile.exists()) {
            return;
        }
        VideoUploadStatusManager.uploadListener = uploadListener;
        currentLength = 0;
        currentLengthLastValue = 0;
        currentChannel = channel;
        currentFilePath = path;
        // No uploadId, block list or total length is set here; until setCurrentUploadId and
        // initTrulyUploadFileInfo run, progress updates are ignored.
        currentFileUploadStatus = VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_IDLE;
    }

    public synchronized static VideoFileUploadStatus getCurrentFileUploadStatus() {
        return currentFileUploadStatus;
    }

    /**
     * Unlike startFileUpload, this only stores the status and notifies no listener.
     */
    public synchronized static void setCurrentFileUploadStatus(VideoFileUploadStatus status) {
        currentFileUploadStatus = status;
    }

    /**
     * 文件开始上传回调，状态变为上传中
     */
    public synchronized static void startFileUpload() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 42328, new Class[0]).isSupported) {
            return;
        }
        VideoFileUploadStatus status = VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_UPLOADING;
        setCurrentFileUploadStatus(status);
        // The listener gets the UPLOADING status with task info built from the status message and
        // no extra data.
        VideoUploadStatusChangeUtil.onUploadStatusChange(uploadListener, status, VideoUploadStatusChangeUtil.combineVideoUploadTaskInfo(status.message, null));
    }

    /**
     * 文件上传成功
     */
    public synchronized static void fileUploadSuccess() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 42329, new Class[0]).isSupported) {
            return;
        }
        // Success also runs clearVideoUploadStatus, which removes this file's cached record and
        // clears the current uploadId, channel and paths.
        setCurrentFileUploadStatus(VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_SUCCESS);
        clearVideoUploadStatus();
    }

    /**
     * 文件上传失败
     */
    public synchronized static void fileUploadFailed() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 42330, new Class[0]).isSupported) {
            return;
        }
        setCurrentFileUploadStatus(VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED);
        // Failure only resets progress and the block list; the channel, paths, uploadId and cached
        // record stay, so getCurrentUploadId can still return the earlier id for the same files.
        resetVideoUploadStatus();
    }

    /**
     * 文件上传状态重复校验
     *
     * @param status
     * @return
     */
    public synchronized static boolean fileUploadStatusRepeatCheck(VideoFileUploadStatus status) {
        // True means the given status differs from the stored one, so the change is not a repeat.
        return currentFileUploadStatus != status;
    }

    /**
     * 初始化上传数据
     *
     * @param uploadId
     * @param blockCount
     */
    private static void initUploadDataList(String uploadId, int blockCount) {

        if (PatchProxy.proxy(new Object[]{uploadId, new Integer(blockCount)}, null, changeQuickRedirect, true, 42335, new Class[]{String.class, int.class}).isSupported) {
            return;
        }

        // The old list is emptied for anyone still holding it, then replaced by a copy-on-write
        // list whose iterators keep working while entries are set from other threads.
        if (uploadDataList != null) {
            uploadDataList.clear();
        }
        uploadDataList = null;
        uploadDataList = new CopyOnWriteArrayList<>();

        // Blocks are indexed from zero, e.g. blockCount 3 gives IDLE entries at 0, 1 and 2.
        for (int i = 0; i < blockCount; i++) {
            VideoFileUploadData fileUploadData = combineVideoFileUploadData(uploadId, i, VideoBlockUploadStatus.VIDEO_BLOCK_UPLOAD_STATUS_IDLE);
            uploadDataList.add(fileUploadData);
        }
        // 初始化所有分片开始上传时间
        VideoUploadTraceUtil.initPartUploadStartMillisList(blockCount);
    }

    public static VideoUploadManager.IVideoUploadListener getUploadListener() {
        return uploadListener;
    }

    public static long getVideoTotalLength() {
        return videoTotalLength;
    }

    /**
     * Records the file that is actually sent: its path, its byte length as the progress total and
     * its video dimensions. An empty or missing path leaves the previous values.
     */
    public synchronized static void initTrulyUploadFileInfo(String trulyUploadFilePath) {

        if (PatchProxy.proxy(new Object[]{trulyUploadFilePath}, null, changeQuickRedirect, true, 42315, new Class[]{String.class}).isSupported) {
            return;
        }

        if (TextUtils.isEmpty(trulyUploadFilePath)) {
            return;
        }
        File videoFile = new File(trulyUploadFilePath);
        if (!videoFile.exists()) {
            return;
        }
        currentTrulyUploadFilePath = trulyUploadFilePath;
        // This length is the denominator for progress callbacks; if the file is gone by now,
        // File.length() gives 0 and updateUploadProgress ignores every update.
        videoTotalLength = new File(currentTrulyUploadFilePath).length();
        restoreVideoWidthHeightInfo(trulyUploadFilePath);
    }

    /**
     * 清除重试次数
     */
    public synchronized static void clearRetryInfo() {
        currentRetryCount = 0;
    }

    public synchronized static int getCurrentRetryCount() {
        return currentRetryCount;
    }

    /**
     * Runs under the class lock, as the other retry methods do, so concurrent increments are not
     * lost.
     */
    public synchronized static void retryCountIncrease() {
        currentRetryCount++;
    }

    /**
     * 清除所有缓存的上传记录
     */
    public static void clearVideoFileUploadParamList() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 42327, new Class[0]).isSupported) {
            return;
        }
        // Drops every cached record; after this getTrulyUploadPath and getCurrentUploadId return
        // null until setCurrentUploadId adds one again.
        videoFileUploadParamList.clear();
    }

    /**
     * 初始化需要上传的文件参数和上传结果uploadId，准备断点续传
     *
     * @param filePath
     * @param trulyUploadFilePath
     * @param uploadId
     * @param uploadStatus
     */
    public synchronized static void initRestartVideoUploadStatus(String filePath, String trulyUploadFilePath, String uploadId, GetBlockUploadStatusResult uploadStatus, VideoUploadManager.IVideoUploadListener listener) {

        if (PatchProxy.proxy(new Object[]{filePath, trulyUploadFilePath, uploadId, uploadStatus, listener}, null, changeQuickRedirect, true, 42334, new Class[]{String.class, String.class, String.class, GetBlockUploadStatusResult.class, VideoUploadManager.IVideoUploadListener.class}).isSupported) {
            return;
        }

        // Any missing argument, a non-positive total or part size, or a missing file ends as a
        // failed upload instead of a half-built state.
        if (TextUtils.isEmpty(uploadId) || uploadStatus == null || uploadStatus.total_size <= 0 || uploadStatus.part_size <= 0 || TextUtils.isEmpty(filePath) || !new File(filePath).exists() || TextUtils.isEmpty(trulyUploadFilePath) || !new File(trulyUploadFilePath).exists()) {
            fileUploadFailed();
            return;
        }
        // A server answer saying the upload is complete also goes through fileUploadFailed, so no
        // block list is built for it.
        if (uploadStatus.complete) {
            // 表明视频已经上传完成
            fileUploadFailed();
            return;
        }
        // 通过真正上传的文件去计算分片数
        int blockCount = VideoUploadFileUtil.getBlockCount(new File(trulyUploadFilePath));
        // The block count comes from the local file; zero or less means nothing to split, so the
        // upload fails.
        if (blockCount <= 0) {
            fileUploadFailed();
            return;
        }
        // The server's total_size is the progress total here, not the local file length that
        // initTrulyUploadFileInfo uses.
        videoTotalLength = uploadStatus.total_size;
        currentFileBlockCount = blockCount;
        uploadListener = listener;
        initUploadDataList(uploadId, blockCount);
        if (uploadStatus.parts.length < 1) {
            // 表明一片都没有上传成功
            currentLength = 0;
            currentLengthLastValue = currentLength;
        } else {
            // 已上传成功的分片序号从1开始
            for (int i : uploadStatus.parts) {
                // Server part numbers start at 1, so part 3 marks index 2 as SUCCESS. Numbers
                // above the block count are skipped, and blocks not listed stay IDLE.
                int index = i - 1;
                if (index < uploadDataList.size()) {
                    VideoFileUploadData fileUploadData = combineVideoFileUploadData(uploadId, index, VideoBlockUploadStatus.VIDEO_BLOCK_UPLOAD_STATUS_SUCCESS);
                    uploadDataList.set(index, fileUploadData);
                }
            }
            // Progress treats every listed part as full size and is capped at the total; the cast
            // makes the product a long. Example: part_size 100, four parts and total 350 give
            // min(400, 350) = 350.
            long progress = (long) uploadStatus.part_size * uploadStatus.parts.length;
            currentLength = Math.min(progress, uploadStatus.total_size);
            // Both counters start equal, so a later block failure rolls progress back to the
            // resumed amount, not to zero.
            currentLengthLastValue = Math.min(progress, uploadStatus.total_size);
        }
    }

    /***
     * 校验当前在操作的任务和处理记录，检查当前的正在执行的任务和记录是否一致，而且非空
     * @param channel
     * @param path
     * @return
     */
    private static boolean currentTaskCheck(String channel, String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{channel, path}, null, changeQuickRedirect, true, 42337, new Class[]{String.class, String.class});
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // Both values must be non-empty and equal to the current channel and path, ignoring case.
        return !TextUtils.isEmpty(channel) && !TextUtils.isEmpty(path) && channel.equalsIgnoreCase(currentChannel) && path.equalsIgnoreCase(currentFilePath);
    }

    /**
     * 检查当前操作的文件及uploadId是否与正在上传的一致
     *
     * @param filePath
     * @param trulyUploadFilePath
     * @param uploadId
     * @return
     */
    public static boolean currentUploadFileCheck(String filePath, String trulyUploadFilePath, String uploadId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filePath, trulyUploadFilePath, uploadId}, null, changeQuickRedirect, true, 42318, new Class[]{String.class, String.class, String.class});
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // All three values must be non-empty and equal, ignoring case, to the current original
        // path, sent path and uploadId.
        return !TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(uploadId) && !TextUtils.isEmpty(trulyUploadFilePath) && filePath.equalsIgnoreCase(currentFilePath) && trulyUploadFilePath.equalsIgnoreCase(currentTrulyUploadFilePath) && uploadId.equalsIgnoreCase(currentUploadId);
    }

    /**
     * Returns the live list, not a copy; it is null before setCurrentUploadId and after a reset.
     */
    public static List<VideoFileUploadData> getUploadDataList() {
        return uploadDataList;
    }

    /**
     * 获取视频真正上传的路径
     *
     * @param channel
     * @param path
     * @return
     */
    public synchronized static String getTrulyUploadPath(String channel, String path) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{channel, path}, null, changeQuickRedirect, true, 42332, new Class[]{String.class, String.class});
        if (result.isSupported) {
            return (String) result.result;
        }

        // The original file must still exist on disk, or no cached path is returned.
        if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        for (VideoFileUploadParam videoFileUploadParam : videoFileUploadParamList) {
            if (channel.equalsIgnoreCase(videoFileUploadParam.getChannel()) && path.equalsIgnoreCase(videoFileUploadParam.getFilePath())) {
                // The first matching record's sent path also becomes the current one, so this
                // lookup selects it for the running task.
                currentTrulyUploadFilePath = videoFileUploadParam.getTrulyUploadFilePath();
                return videoFileUploadParam.getTrulyUploadFilePath();
            }
        }
        return null;
    }

    /**
     * 获取现在正在上传的uploadId
     *
     * @param channel
     * @param path
     * @param trulyUploadFilePath
     * @return
     */
    public synchronized static String getCurrentUploadId(String channel, String path, String trulyUploadFilePath) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{channel, path, trulyUploadFilePath}, null, changeQuickRedirect, true, 42331, new Class[]{String.class, String.class, String.class});
        if (result.isSupported) {
            return (String) result.result;
        }

        if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(path) || !new File(path).exists() || TextUtils.isEmpty(trulyUploadFilePath) || !new File(trulyUploadFilePath).exists()) {
            return null;
        }
        // The cache is searched only for the current task; another channel or path returns null
        // even if a record for it exists.
        if (channel.equalsIgnoreCase(currentChannel) && path.equalsIgnoreCase(currentFilePath) && trulyUploadFilePath.equalsIgnoreCase(currentTrulyUploadFilePath)) {
            // 同一次操作记录
            for (VideoFileUploadParam videoFileUploadParam : videoFileUploadParamList) {
                if (channel.equalsIgnoreCase(videoFileUploadParam.getChannel()) && path.equalsIgnoreCase(videoFileUploadParam.getFilePath()) && trulyUploadFilePath.equalsIgnoreCase(videoFileUploadParam.getTrulyUploadFilePath())) {
                    // The cached id becomes currentUploadId, which the block, progress and host
                    // methods compare incoming ids against.
                    currentUploadId = videoFileUploadParam.getUploadId();
                    return videoFileUploadParam.getUploadId();
                }
            }
        }
        return null;
    }

    /**
     * 读取视频文件的宽高信息,路径为空或读取失败时都置为0
     *
     * @param filePath
     */
    private synchronized static void restoreVideoWidthHeightInfo(String filePath) {

        if (PatchProxy.proxy(new Object[]{filePath}, null, changeQuickRedirect, true, 42338, new Class[]{String.class}).isSupported) {
            return;
        }

        // An empty path sets both dimensions to 0 without opening a retriever.
        if (TextUtils.isEmpty(filePath)) {
            currentVideoHeight = 0;
            currentVideoWidth = 0;
        } else {
            // A missing or non-numeric width or height falls into the catch, and both values are
            // set to 0.
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                mmr.setDataSource(filePath);
                currentVideoWidth = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                currentVideoHeight = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                VideoUploadLogUtil.d("after restoreVideoWidthHeightInfo... times == " + System.currentTimeMillis() + "   width == " + currentVideoWidth + "  height == " + currentVideoHeight);
            } catch (Exception e) {
                currentVideoHeight = 0;
                currentVideoWidth = 0;
            } finally {
                try {
                    // release runs whether or not reading succeeded; its own exception is ignored
                    // so dimensions already stored are kept.
                    mmr.release();
                } catch (Exception e) {
                }
            }
        }
    }

}
