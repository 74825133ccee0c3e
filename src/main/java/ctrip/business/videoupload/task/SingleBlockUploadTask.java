/*
 * Uploads one block of a file through the HTTP model and reacts to the status its callback
 * reports. run() starts the request. The callback records the block status in
 * VideoUploadStatusManager and drops results for a file that is no longer the current upload. It
 * then reports that all blocks succeeded, reports that a failure limit was hit, or sleeps and
 * resubmits this same instance to the shared upload executor. Network retries are counted per task
 * here, while block failure counts and the file's total retry count live in the status manager.
 */
package ctrip.business.videoupload.task;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.business.videoupload.bean.VideoBlockUploadStatus;
import ctrip.business.videoupload.bean.VideoFileUploadStatus;
import ctrip.business.videoupload.http.model.IVideoUploadHttpModel;
import ctrip.business.videoupload.manager.VideoUploadExecutorManager;
import ctrip.business.videoupload.manager.VideoUploadManager;
import ctrip.business.videoupload.manager.VideoUploadStatusManager;
import ctrip.business.videoupload.util.VideoUploadLogUtil;
import ctrip.business.videoupload.util.VideoUploadTraceUtil;

import java.io.File;

/**
 * 单个分块任务执行代理类
 */
public class SingleBlockUploadTask implements Runnable, Comparable {
    /**
     * Hook consulted by every PatchProxy.proxy call in this class; when the proxy reports
     * isSupported, the method returns its result and the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Never negative, since the constructor rejects values below zero; it is also the sort key
     * used by compareTo.
     */
    private int blockIndex;
    /**
     * Identifies the upload session and is sent with the block index on every attempt, including
     * resubmitted ones.
     */
    private String uploadId;
    //分块所属文件的原始文件路径
    private String filePath;
    //分块所属文件的实际上传文件路径，此时可能是原始文件路径，也可能是压缩之后的路径
    private String trulyUploadFilePath;
    private String originalFilename;
    //当前分块的网络错误重试次数
    private int networkErrorRetryCount;
    //网络错误的最大重试次数
    private static final int NETWORK_ERROR_MAX_RETRY_COUNT = 4;

    private String channel;

    private IVideoUploadHttpModel videoUploadHttpModel;
    /**
     * May be null; every notification below is null-checked, so without it results are only traced
     * and recorded.
     */
    private VideoUploadManager.IVideoBlockUploadResultListener videoBlockUploadStatusChangeListener;

    /**
     * Rejects a negative index, an empty id or path, and a missing HTTP model, and requires both
     * the original and the actual upload file to exist on disk at construction time; channel,
     * originalFilename and the listener are not checked.
     */
    public SingleBlockUploadTask(int blockIndex, String channel, String uploadId, String filePath, String originalFilename, String trulyUploadFilePath, IVideoUploadHttpModel videoUploadHttpModel, VideoUploadManager.IVideoBlockUploadResultListener videoBlockUploadStatusChangeListener) {
        if (blockIndex < 0 || TextUtils.isEmpty(uploadId) || TextUtils.isEmpty(filePath) || TextUtils.isEmpty(trulyUploadFilePath) || (!new File(filePath).exists()) || (!new File(trulyUploadFilePath).exists()) || videoUploadHttpModel == null) {
            throw new IllegalArgumentException("SingleBlockUploadTask Param Error!");
        }
        this.blockIndex = blockIndex;
        this.channel = channel;
        this.uploadId = uploadId;
        this.filePath = filePath;
        this.originalFilename = originalFilename;
        this.trulyUploadFilePath = trulyUploadFilePath;
        this.videoUploadHttpModel = videoUploadHttpModel;
        this.videoBlockUploadStatusChangeListener = videoBlockUploadStatusChangeListener;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42399, new Class[0]).isSupported) {
            return;
        }
        // The start trace is emitted on every run, so each resubmitted retry is traced as a new
        // attempt.
        VideoUploadTraceUtil.traceVideoPartUploadStart(channel, filePath, trulyUploadFilePath, uploadId, blockIndex);
        VideoUploadLogUtil.d("uploadVideoBlock()" + "....filePath == " + filePath + " blockIndex == " + blockIndex);
        // Sends the block of the actual upload file, which may be a compressed copy, while
        // filePath is kept only for tracing, logging and the current-file check.
        videoUploadHttpModel.uploadVideoBlock(uploadId, new File(trulyUploadFilePath), blockIndex, new VideoUploadStatusManager.IVideoBlockUploadStatusChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStatusChange(String currentFilePath, int blockIndex, VideoBlockUploadStatus videoBlockUploadStatus, String resultCode, String resultDesc) {
                if (PatchProxy.proxy(new Object[]{currentFilePath, Integer.valueOf(blockIndex), videoBlockUploadStatus, resultCode, resultDesc}, this, changeQuickRedirect, false, 42402, new Class[]{String.class, Integer.TYPE, VideoBlockUploadStatus.class, String.class, String.class}).isSupported) {
                    return;
                }
                // The status is stored before the current-file check, so results for a superseded
                // file are still recorded in the status manager.
                VideoUploadStatusManager.updateUploadBlockStatus(currentFilePath, blockIndex, videoBlockUploadStatus);
                //过滤掉关联文件并非当前最新上传文件的任务回调
                if (!VideoUploadStatusManager.currentUploadFileCheck(filePath, trulyUploadFilePath, currentFilePath)) {
                    return;
                }

                // Success and plain failure both reset the network counter, so only consecutive
                // network errors count toward its limit.
                if (videoBlockUploadStatus == VideoBlockUploadStatus.VIDEO_BLOCK_UPLOAD_STATUS_SUCCESS) {
                    //重置网络错误重试次数
                    networkErrorRetryCount = 0;
                    VideoUploadTraceUtil.traceVideoPartUploadResultSuccess(channel, filePath, trulyUploadFilePath, currentFilePath, blockIndex, resultCode);
                    //检测是否所有的分块上传任务已成功
                    if (VideoUploadStatusManager.isAllTaskSuccess(currentFilePath)) {
                        if (videoBlockUploadStatusChangeListener != null) {
                            videoBlockUploadStatusChangeListener.onTotalBlockUploadSuccess(channel, filePath, trulyUploadFilePath, currentFilePath);
                        }
                    }
                } else if (videoBlockUploadStatus == VideoBlockUploadStatus.VIDEO_BLOCK_UPLOAD_STATUS_FAILED) {
                    //重置网络错误重试次数
                    networkErrorRetryCount = 0;
                    //分块上传失败埋点打印
                    VideoUploadTraceUtil.traceVideoPartUploadResultFailed(videoBlockUploadStatus.message, channel, filePath, trulyUploadFilePath, currentFilePath, blockIndex, resultCode, resultDesc);
                    //检测是否有分块上传任务超过错误次数限制
                    if (VideoUploadStatusManager.isExceedsFailedCountLimit(currentFilePath, blockIndex)) {
                        //通知外界超过错误次数限制了
                        if (videoBlockUploadStatusChangeListener != null) {
                            // No resubmission happens on this path, so this block stops and the
                            // listener decides what follows.
                            videoBlockUploadStatusChangeListener.onBlockExceedsFailedCountLimit(channel, filePath, trulyUploadFilePath, currentFilePath);
                        }
                    } else {
                        //此次分块任务上传失败，未超过失败次数限制，进入延时重试逻辑
                        if (VideoUploadStatusManager.getCurrentFileUploadStatus() == VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_UPLOADING) {
                            try {
                                //在此次上传重试中给当前视频一些上传时间，默认是2秒
                                Thread.sleep(2000);
                                //增加此次视频当前总重试次数
                                VideoUploadStatusManager.retryCountIncrease();
                                //把当前上传任务重新放到队列中，会重新执行当前任务
                                reloadSelf();
                            } catch (InterruptedException e) {
                                // On interruption no retry is counted and the task is not
                                // resubmitted.
                                if (videoBlockUploadStatusChangeListener != null) {
                                    videoBlockUploadStatusChangeListener.onUploadInterrupt(channel, filePath, trulyUploadFilePath, currentFilePath);
                                }
                            }
                        }
                    }
                } else if (videoBlockUploadStatus == VideoBlockUploadStatus.VIDEO_BLOCK_UPLOAD_STATUS_NETWORK_ERROR) {
                    // Network errors outside the uploading state are ignored, and this branch
                    // never resets the counter.
                    if (VideoUploadStatusManager.getCurrentFileUploadStatus() == VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_UPLOADING) {
                        //当前网络错误发生

                        //判断当前网络错误是否到达限制次数
                        if (networkErrorRetryCount >= NETWORK_ERROR_MAX_RETRY_COUNT) {
                            //说明当前重试次数到达限制了，通知外界网络错误
                            if (videoBlockUploadStatusChangeListener != null) {
                                // Reaching the limit reports the error and does not resubmit the
                                // block.
                                videoBlockUploadStatusChangeListener.onNetWorkError(channel, filePath, trulyUploadFilePath, currentFilePath);
                            }
                            //分块上传网络失败埋点打印
                            VideoUploadTraceUtil.traceVideoPartUploadResultFailed(videoBlockUploadStatus.message, channel, filePath, trulyUploadFilePath, currentFilePath, blockIndex, resultCode, resultDesc);
                        } else {
                            //此次网络错误还未达到最大限制次数，进入延时重试逻辑
                            try {
                                //在此次上传重试中给当前视频一些上传时间，默认是1秒、2秒、4秒、8秒
                                Thread.sleep((long) (1000 * Math.pow(2, networkErrorRetryCount)));
                                //增加此次视频当前总重试次数
                                VideoUploadStatusManager.retryCountIncrease();
                                //把当前上传任务重新放到队列中，会重新执行当前任务
                                reloadSelf();
                                //当前网络错误次数增加1次
                                networkErrorRetryCount++;
                            } catch (InterruptedException e) {
                                if (videoBlockUploadStatusChangeListener != null) {
                                    videoBlockUploadStatusChangeListener.onUploadInterrupt(channel, filePath, trulyUploadFilePath, currentFilePath);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public int compareTo(Object o) {
        // Delegates to the typed overload; an argument of any other class fails the cast with
        // ClassCastException.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 42401, new Class[]{Object.class});
        return proxyResult.isSupported ? ((Integer) proxyResult.result).intValue() : compareTo((SingleBlockUploadTask) o);
    }

    public int compareTo(SingleBlockUploadTask o) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 42398, new Class[]{SingleBlockUploadTask.class});
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        if (o == null) {
            throw new NullPointerException("SingleBlockUploadTask can't be Null!");
        }
        // Sorts by ascending block index; both indices are non-negative, so the subtraction cannot
        // overflow. For example, block 2 against block 5 gives -3.
        return this.blockIndex - o.blockIndex;
    }

    /**
     * 将当前任务重新放到视频上传任务队列里
     */
    private void reloadSelf() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42400, new Class[0]).isSupported) {
            return;
        }
        // Checked again here because the caller has just slept, and the upload may have left the
        // uploading state during the delay.
        if (VideoUploadStatusManager.getCurrentFileUploadStatus() == VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_UPLOADING) {
            // Resubmits this same instance, so its networkErrorRetryCount carries over to the next
            // attempt.
            VideoUploadExecutorManager.getVideoUploadExecutor().execute(this);
        }
    }
}
