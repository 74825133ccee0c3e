/*
 * Queues video uploads and runs them one at a time through VideoUploadManager. The
 * addVideoUploadTask overloads all funnel into the single-path VideoUploadTaskParam variant. That
 * variant reads the file's metadata, rejects an empty or duplicate channel/path pair, and then
 * either starts the task at once or queues it as PENDING. The head of videoUploadTasks is the
 * running task, and it stays in the queue while it uploads. When that task reports SUCCESS, FAILED
 * or CANCEL, it is removed on a background thread under this manager's lock and the next queued
 * task starts; cancelCurrentVideoUpload either hands a running cancel to VideoUploadManager or
 * drops a waiting task itself.
 */
package ctrip.business.videoupload.manager

import android.media.MediaMetadataRetriever
import ctrip.business.videoupload.bean.VideoFileUploadErrorMessage
import ctrip.business.videoupload.bean.VideoFileUploadStatus
import ctrip.business.videoupload.bean.VideoResolution
import ctrip.business.videoupload.bean.VideoUploadCancelResult
import ctrip.business.videoupload.bean.VideoUploadTask
import ctrip.business.videoupload.bean.VideoUploadTaskInfo
import ctrip.business.videoupload.bean.VideoUploadTaskParam
import ctrip.business.videoupload.util.VideoUploadSharkUtil
import ctrip.business.videoupload.util.VideoUploadStatusChangeUtil
import ctrip.business.videoupload.util.VideoUploadTraceUtil
import ctrip.foundation.util.threadUtils.ThreadUtils
import java.io.File
import java.util.concurrent.ConcurrentLinkedQueue

class VideoUploadTaskManager {
    companion object {
        @JvmStatic
        val instance: VideoUploadTaskManager
            get() = Holder.INSTANCE
    }

    /**
     * The JVM initializes Holder once, on the first read of instance, so the single manager is
     * built lazily at that moment.
     */
    object Holder {
        val INSTANCE = VideoUploadTaskManager()
    }

    /**
     * 视频上传任务队列
     */
    private val videoUploadTasks: ConcurrentLinkedQueue<VideoUploadTask> = ConcurrentLinkedQueue<VideoUploadTask>()

    /**
     * 从队列中取出视频任务执行上传
     */
    private fun executeVideoUploadTaskFromDeque() {
        // An empty queue means nothing is waiting, so the chain of uploads stops here until the
        // next add starts it again.
        if (videoUploadTasks.isEmpty()) {
            return
        }
        // 从队列中取出一个任务
        val videoUploadTask: VideoUploadTask = videoUploadTasks.peek()?:return
        // peek leaves the task in the queue while it runs, which is what makes addVideoUploadTask
        // see a non-empty queue and mark later tasks PENDING. Each task polled off here costs one
        // level of recursion before the new head is checked.
        if (videoUploadTask.uploadStatus !== VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_PENDING && videoUploadTask.uploadStatus !== VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_IDLE) {
            // 队列的头部元素不是PENDING或者IDLE状态，排除队列头部并且继续检测队列
            videoUploadTasks.poll()
            executeVideoUploadTaskFromDeque()
            return
        }
        // Every callback below closes over videoUploadTask. Reports are forwarded to that task's
        // own uploadListener, which is read at call time rather than captured when the upload
        // starts.
        VideoUploadManager.getInstance().uploadVideoFileWithPermissionCheck(
            videoUploadTask,
            object : VideoUploadManager.IVideoUploadListener {
                // Block progress, overall progress and editor progress are passed straight through
                // on whatever thread VideoUploadManager calls from; only status changes are moved
                // to the UI thread.
                override fun onSingleBlockUploadProgressChange(
                    blockIndex: Int,
                    totalBytesWritten: Long,
                    totalContentLength: Long,
                    isUploadComplete: Boolean
                ) {
                    val uploadListener = videoUploadTask.uploadListener
                    uploadListener?.onSingleBlockUploadProgressChange(
                        blockIndex, totalBytesWritten,
                        totalContentLength, isUploadComplete
                    )
                }

                override fun onUploadProgressChange(
                    totalBytesWritten: Long,
                    totalContentLength: Long,
                    isUploadComplete: Boolean
                ) {
                    val uploadListener = videoUploadTask.uploadListener
                    uploadListener?.onUploadProgressChange(
                        totalBytesWritten, totalContentLength,
                        isUploadComplete
                    )
                }

                // Applies each status report to the task and decides whether the queue moves on.
                // The listener is notified first, then the task's state is updated.
                override fun <T> onUploadStatusChange(videoFileUploadStatus: VideoFileUploadStatus, data: T) {
                    // The listener call is only posted, so it runs later on the UI thread, while
                    // uploadStatus below is set right away on the calling thread. Code that reads
                    // uploadStatus can therefore be ahead of what the listener has seen.
                    ThreadUtils.runOnUiThread(
                        object : Runnable {
                            override fun run() {
                                val uploadListener = videoUploadTask.uploadListener
                                uploadListener?.onUploadStatusChange(videoFileUploadStatus, data)
                            }
                        })
                    // cancelCurrentVideoUpload relies on this field to choose between two paths:
                    // asking VideoUploadManager to cancel (UPLOADING or COMPRESSING), or removing
                    // the task itself.
                    videoUploadTask.uploadStatus = videoFileUploadStatus
                    // Only reports whose data is a VideoUploadTaskInfo are checked against the
                    // task; any other data type goes straight to the terminal-status check.
                    if (data is VideoUploadTaskInfo) {
                        val channel = videoUploadTask.channel
                        // Channels are compared ignoring case, and a null channel on the task
                        // skips the check. A non-null task channel against a null data.channel
                        // counts as a mismatch, because equals with ignoreCase returns false for a
                        // null argument.
                        if (channel != null && !channel.equals(data.channel, ignoreCase = true)) {
                            // 该task上传已经被取消或者改变，抛弃本次数据更新,开始下一个上传
                            videoUploadTasks.remove(videoUploadTask)
                            // On a mismatch, the task is removed and the next head is started
                            // here, on the callback thread without taking the manager's lock. The
                            // report is not treated as terminal.
                            executeVideoUploadTaskFromDeque()
                            return
                        }
                        val filePath = videoUploadTask.filePath
                        // The file path follows the same rule: it is compared ignoring case, and
                        // the check is skipped when the task's path is null.
                        if (filePath != null && !filePath.equals(data.filePath, ignoreCase = true)) {
                            // 该task上传已经被取消或者改变，抛弃本次数据更新,开始下一个上传
                            videoUploadTasks.remove(videoUploadTask)
                            executeVideoUploadTaskFromDeque()
                            return
                        }
                    }
                    // Only these three statuses end an upload. Any other report leaves the task at
                    // the head, so no other task starts.
                    if (videoFileUploadStatus === VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_SUCCESS
                        || videoFileUploadStatus === VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED
                        || videoFileUploadStatus === VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_CANCEL
                    ) {
                        // 出现以上三种状态之一，视频上传已经结束，从队列中清楚任务
                        // The queue moves on under this manager's lock, as addVideoUploadTask adds under it, so
                        // a task added meanwhile is not left waiting; on a background thread, since this
                        // callback may come while the upload managers hold their own locks.
                        ThreadUtils.runOnBackgroundThread {
                            synchronized(this@VideoUploadTaskManager) {
                                // Removal comes before the next peek so that peek sees the
                                // following task; if a cancel already took this task out, remove
                                // simply finds nothing.
                                videoUploadTasks.remove(videoUploadTask)
                                VideoUploadTraceUtil.clearTrulyUploadVideoInfo()
                                // 继续执行其他请求
                                executeVideoUploadTaskFromDeque()
                            }
                        }
                    }
                }

                override fun onVideoEditorProgressChange(progress: Float, isComplete: Boolean) {
                    val uploadListener = videoUploadTask.uploadListener
                    uploadListener?.onVideoEditorProgressChange(progress, isComplete)
                }
            })
    }

    /**
     * Copies duration, width, height, bitrate and a derived frame rate from the file into the
     * task. A null task, a null path or a file that does not exist returns without touching the
     * task at all.
     */
    private fun getVideoFileBaseInfo(videoUploadTask: VideoUploadTask?, filePath: String?) {
        if (filePath == null || videoUploadTask == null) {
            return
        }
        if (!File(filePath).exists()) {
            return
        }
        // Each value starts at 0 and stays 0 when its metadata key is missing, because
        // extractMetadata's null result falls back through ?: 0L.
        var duration: Long = 0
        var width: Long = 0
        var height: Long = 0
        var bitrate: Long = 0
        var originVideoFrameRate: Long = 0
        val mediaMetadataRetriever: MediaMetadataRetriever = MediaMetadataRetriever()
        // Any exception, such as a non-numeric string reaching toLong, ends the reads at that
        // point. Values already parsed are kept, the rest stay 0, and the task fields below are
        // still written.
        try {
            mediaMetadataRetriever.setDataSource(filePath)
            // Duration comes back in milliseconds, and the frame-rate formula below depends on
            // that unit.
            duration = (mediaMetadataRetriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_DURATION
            )?.toLong() ?: 0L)
            width = (mediaMetadataRetriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
            )?.toLong() ?: 0L)
            height = (mediaMetadataRetriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
            )?.toLong() ?: 0L)
            //码率
            bitrate = (mediaMetadataRetriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_BITRATE
            )?.toLong() ?: 0L)

            //帧数
            val frameCountStr: String? = mediaMetadataRetriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT
            )
            var frameCount: Long = 0
            frameCount = frameCountStr?.toLong() ?: 0
            // The rate is frames per second, computed as frameCount / durationMs * 1000 in float
            // and truncated by toLong. For example, 300 frames over 10000 ms gives 0.03 * 1000 =
            // 30, and 299 frames gives 29.9, stored as 29. A zero duration or frame count leaves
            // the rate at 0 and avoids dividing by zero.
            if (duration > 0 && frameCount > 0) {
                // calc frame rate = frame count / video length (second)
                originVideoFrameRate = ((frameCount*1.0f)/duration*1000).toLong()
            }
        } catch (e: Exception) {
            // 读取失败时保留已读取到的值
        } finally {
            // release has its own try, so a failure while freeing the retriever neither escapes to
            // the caller nor stops the fields below from being written.
            try {
                mediaMetadataRetriever.release()
            } catch (e: Exception) {
            }
        }
        // fileLength receives the duration, not the byte size; the byte size is taken separately
        // with File.length for tracing.
        videoUploadTask.fileLength = duration
        videoUploadTask.originalWidth = width
        videoUploadTask.originalHeight = height
        videoUploadTask.originalBitrate = bitrate
        videoUploadTask.originVideoFrameRate = originVideoFrameRate
    }

    fun addVideoUploadTask(
        bizType: String?,
        channel: String?,
        filePath: String?,
        uploadListener: VideoUploadManager.IVideoUploadListener?
    ) {
        // The convenience overloads fill in maxUploadSize 1073741824L, withoutCompress false and
        // RESOLUTION_1080P, then reach the VideoUploadTaskParam variants.
        addVideoUploadTask(
            bizType,
            channel,
            filePath,
            1073741824L,
            false,
            VideoResolution.RESOLUTION_1080P,
            uploadListener
        )
    }

    fun addVideoUploadTask(
        bizType: String?, channel: String?,
        filePathList: List<String?>?, uploadListener: VideoUploadManager.IVideoUploadListener?
    ) {
        addVideoUploadTask(
            bizType, channel, filePathList,
            1073741824L, false, VideoResolution.RESOLUTION_1080P, uploadListener
        )
    }

    fun addVideoUploadTask(
        bizType: String?,
        channel: String?,
        filePath: String?,
        maxUploadSize: Long,
        uploadListener: VideoUploadManager.IVideoUploadListener?
    ) {
        addVideoUploadTask(bizType, channel, filePath, maxUploadSize, false, VideoResolution.RESOLUTION_1080P, uploadListener)
    }

    fun addVideoUploadTask(
        bizType: String?, channel: String?,
        filePathList: List<String?>?, maxUploadSize: Long,
        uploadListener: VideoUploadManager.IVideoUploadListener?
    ) {
        addVideoUploadTask(bizType, channel, filePathList, maxUploadSize, false, VideoResolution.RESOLUTION_1080P, uploadListener)
    }

    fun addVideoUploadTask(
        bizType: String?, channel: String?,
        filePath: String?, maxUploadSize: Long, withoutCompress: Boolean,
        uploadListener: VideoUploadManager.IVideoUploadListener?
    ) {
        addVideoUploadTask(bizType, channel, filePath, maxUploadSize, withoutCompress, VideoResolution.RESOLUTION_1080P, uploadListener)
    }

    fun addVideoUploadTask(
        bizType: String?, channel: String?,
        filePathList: List<String?>?, maxUploadSize: Long, withoutCompress: Boolean,
        uploadListener: VideoUploadManager.IVideoUploadListener?
    ) {
        addVideoUploadTask(bizType, channel, filePathList, maxUploadSize, withoutCompress, VideoResolution.RESOLUTION_1080P, uploadListener)
    }

    /**
     * Unlike the other list overloads, this one passes a null videoResolution rather than
     * RESOLUTION_1080P, and that null is handed on to the task parameter builder.
     */
    fun addVideoUploadTask(
        bizType: String?, channel: String?,
        filePathList: List<String?>?, withoutCompress: Boolean = false,
        uploadListener: VideoUploadManager.IVideoUploadListener?
    ) {
        addVideoUploadTask(bizType, channel, filePathList, 1073741824L, withoutCompress, null, uploadListener)
    }

    /**
     * @param bizType
     * @param channel 上传时传递到后端的业务参数
     * @param filePathList
     * @param uploadListener 上传结果会通知该listener
     */
    @Synchronized
    fun addVideoUploadTask(
        bizType: String?,
        channel: String?, filePathList: List<String?>?,
        maxUploadSize: Long = 1073741824L, withoutCompress: Boolean= false,
        videoResolution: VideoResolution? =VideoResolution.RESOLUTION_1080P,
        uploadListener: VideoUploadManager.IVideoUploadListener?
    ) {
        // A null or empty list gets one FAILED report carrying the channel and a null path, and
        // nothing is queued.
        if (filePathList == null || filePathList.isEmpty()) {
            VideoUploadStatusChangeUtil.onUploadStatusChange(uploadListener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED,
                VideoUploadStatusChangeUtil.combineVideoUploadTaskInfo(channel, null, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail,
                    VideoUploadSharkUtil.getVideoUploadResultToastMessage(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR)))
            return
        }
        // Each per-path call re-enters this monitor, which the JVM allows, so the whole list is
        // queued under one lock hold. A completing upload therefore cannot start the next task
        // partway through the loop. Null entries are passed on and rejected there as parameter
        // errors.
        for (filePath in filePathList) {
            addVideoUploadTask(bizType, channel, filePath,maxUploadSize,withoutCompress,videoResolution,uploadListener)
        }
    }

    /**
     * @param bizType
     * @param channel 上传时传递到后端的业务参数
     * @param filePathList
     * @param taskParam 上传任务配置参数
     * @param uploadListener 上传结果会通知该listener
     */
    @Synchronized
    fun addVideoUploadTask(
        bizType: String?, channel: String?, filePathList: List<String?>?,
        taskParam: VideoUploadTaskParam?, uploadListener: VideoUploadManager.IVideoUploadListener?
    ) {
        // Only an empty list is reported as a FAILED parameter error, with a null channel and
        // path. A null list passes both checks and returns with no callback at all.
        if (filePathList != null && filePathList.isEmpty()) {
            VideoUploadStatusChangeUtil.onUploadStatusChange(
                uploadListener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED,
                VideoUploadStatusChangeUtil.combineVideoUploadTaskInfo(
                    null, null, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail,
                    VideoUploadSharkUtil.getVideoUploadResultToastMessage(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR)
                )
            )
            return
        }
        if (filePathList != null) {
            for (filePath in filePathList) {
                addVideoUploadTask(bizType, channel, filePath, taskParam, uploadListener)
            }
        }
    }

    @Synchronized
    fun addVideoUploadTask(
        bizType: String?, channel: String?, filePath: String?,
        withoutCompress: Boolean = false, uploadListener: VideoUploadManager.IVideoUploadListener?
    ) {
        // Like the list overload of the same shape, this one passes a null videoResolution.
        addVideoUploadTask(bizType, channel, filePath, 1073741824L, withoutCompress, null, uploadListener)
    }

    @Synchronized
    fun addVideoUploadTask(
        bizType: String?, channel: String?, filePath: String?,
        maxUploadSize: Long = 1073741824L, withoutCompress: Boolean = false,
        videoResolution: VideoResolution? = VideoResolution.RESOLUTION_1080P,
        uploadListener: VideoUploadManager.IVideoUploadListener?
    ) {
        // Packs the loose options into a VideoUploadTaskParam through its Builder, so every
        // single-path add shares the code path below.
        addVideoUploadTask(
            bizType, channel, filePath,
            VideoUploadTaskParam.Builder().setMaxUploadSize(maxUploadSize).setWithoutCompress(withoutCompress)
                .setVideoResolution(videoResolution).build(),
            uploadListener
        )
    }

    /**
     * 添加一个视频上传任务
     *
     * @param bizType
     * @param channel
     * @param filePath
     * @param taskParam 上传任务配置参数
     * @param uploadListener
     */
    @Synchronized
    fun addVideoUploadTask(
        bizType: String?, channel: String?, filePath: String?,
        taskParam: VideoUploadTaskParam?, uploadListener: VideoUploadManager.IVideoUploadListener?
    ) {
        // Tracing and metadata reading happen before any validation, so even a duplicate or
        // rejected request reads the file's metadata.
        VideoUploadTraceUtil.traceVideoFileUploadAddTask(bizType, channel, filePath)
        val videoUploadTask: VideoUploadTask = VideoUploadTask(bizType, channel, filePath, taskParam)
        videoUploadTask.uploadListener = uploadListener
        getVideoFileBaseInfo(videoUploadTask, filePath)
        // This trace reports fileLength, width, height and bitrate from the task, so
        // getVideoFileBaseInfo must run first.
        VideoUploadTraceUtil.traceVideoFileUploadMethodCall(
            bizType, channel, filePath,
            videoUploadTask.originalFilename, if (filePath != null && File(filePath).exists()) File(filePath).length() else 0L,
            videoUploadTask.fileLength, videoUploadTask.originalWidth, videoUploadTask.originalHeight,
            videoUploadTask.originalBitrate
        )

        // 需要判断该video对应的task是否正在进行中
        val channel = videoUploadTask.channel
        // The task is queued only when both channel and filePath are non-empty. If either is null
        // or empty, control falls through to the FAILED parameter-error report at the end.
        if (channel != null && channel.length > 0) {
            val filePathKey = videoUploadTask.filePath
            if (filePathKey != null && filePathKey.length > 0) {
                // Duplicates are matched on channel and path together, ignoring case, against
                // every queued task, including the one at the head. The same file can still be
                // queued under a different channel.
                if (videoUploadTasks.any { task ->
                        videoUploadTask.channel.equals(
                            task.channel,
                            true
                        ) && videoUploadTask.filePath.equals(task.filePath, true)
                    }) {
                    // 该task已经存在，不允许重复添加
                    VideoUploadTraceUtil.traceVideoFileUploadConditionCheckFailed(
                        videoUploadTask.bizType,
                        VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_UPLOADING_EXIST.errorDetail,
                        videoUploadTask.channel, videoUploadTask.filePath,
                        File(filePathKey).length()
                    )
                    // Only the new request's listener is told FAILED; the existing task and its
                    // listener are not touched.
                    VideoUploadStatusChangeUtil.onUploadStatusChange(
                        videoUploadTask.uploadListener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED,
                        VideoUploadStatusChangeUtil.combineVideoUploadTaskInfo(
                            videoUploadTask.channel, videoUploadTask.filePath,
                            VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_UPLOADING_EXIST.errorDetail,
                            VideoUploadSharkUtil.getVideoUploadResultToastMessage(
                                VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_UPLOADING_EXIST
                            )
                        )
                    )
                    return
                }
                // The task is started here without being marked PENDING.
                // executeVideoUploadTaskFromDeque only starts a head that is PENDING or IDLE, so
                // the status a new task gets at construction must be one of those, or the task is
                // polled off unstarted.
                if (videoUploadTasks.isEmpty()) {
                    // 当前没有正在上传的task，可以直接执行当前请求
                    VideoUploadTraceUtil.traceVideoFileUploadTaskStatus(
                        videoUploadTask.channel, videoUploadTask.filePath,
                        "executeTask"
                    )
                    videoUploadTasks.offer(videoUploadTask)
                    executeVideoUploadTaskFromDeque()
                } else {
                    VideoUploadTraceUtil.traceVideoFileUploadTaskStatus(
                        videoUploadTask.channel, videoUploadTask.filePath,
                        "addToTasks"
                    )
                    // 当前有正在上传的task，不能直接执行当前请求
                    videoUploadTask.uploadStatus = VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_PENDING
                    // PENDING is set before offer so that the task passes the runnable check when
                    // it later reaches the head. It also means a cancel while the task waits
                    // removes it directly.
                    videoUploadTasks.offer(videoUploadTask)
                    // The waiting task's listener gets a PENDING report with its channel and path,
                    // so callers can tell a queued request from a started one.
                    VideoUploadStatusChangeUtil.onUploadStatusChange(
                        videoUploadTask.uploadListener,
                        VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_PENDING,
                        VideoUploadTaskInfo().apply {
                            setChannel(videoUploadTask.channel)
                            setFilePath(videoUploadTask.filePath)
                            setErrorMessage(VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_PENDING.message)
                        }
                    )
                }
                return
            }
        }
        // channel和filePath中存在为空现象，回调失败
        val taskFilePath = videoUploadTask.filePath
        // The traced size is the file's byte length only when the path names an existing file, and
        // 0 otherwise.
        VideoUploadTraceUtil.traceVideoFileUploadConditionCheckFailed(
            videoUploadTask.bizType,
            VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail,
            videoUploadTask.channel, videoUploadTask.filePath,
            if (taskFilePath != null && File(
                    taskFilePath
                ).exists()
            ) File(taskFilePath).length() else 0L
        )
        VideoUploadStatusChangeUtil.onUploadStatusChange(
            videoUploadTask.uploadListener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED,
            VideoUploadStatusChangeUtil.combineVideoUploadTaskInfo(
                videoUploadTask.channel, videoUploadTask.filePath,
                VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail,
                VideoUploadSharkUtil.getVideoUploadResultToastMessage(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR)
            )
        )
    }

    /**
     * 取消当前正在上传的视频
     *
     * @param channel
     * @param bizType
     * @param filePath
     * @param videoUploadCancelListener 取消结果会通知该listener
     */
    @Synchronized
    fun cancelCurrentVideoUpload(
        bizType: String?, channel: String?, filePath: String?,
        videoUploadCancelListener: VideoUploadManager.IVideoUploadCancelListener? = null
    ) {
        // File.length returns 0 for a missing file, so the trace still gets a number here.
        VideoUploadTraceUtil.traceVideoFileUploadCancelCall(channel, filePath, if (filePath != null) File(filePath).length() else 0L)
        // Both channel and filePath must be non-empty. Otherwise only the cancel listener hears
        // FAILED, and the queue is not searched.
        if (channel == null || channel.length <= 0 || filePath == null || filePath.length <= 0) {
            videoUploadCancelListener?.onCancelResult(
                VideoUploadCancelResult.VIDEO_UPLOAD_CANCEL_RESULT_FAILED,
                VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail
            )
        } else {
            // The search walks the queue from the head and stops at the first task whose channel
            // and path match, ignoring case.
            val iterator = videoUploadTasks.iterator()
            while (iterator.hasNext()) {
                val videoUploadTask: VideoUploadTask = iterator.next()
                if (channel.equals(videoUploadTask.channel, ignoreCase = true)
                    && filePath.equals(videoUploadTask.filePath, ignoreCase = true)
                ) {
                    // A task that is UPLOADING or COMPRESSING is handed to VideoUploadManager's
                    // cancelVideoUpload along with the listener, and it stays queued. It leaves
                    // the queue only when a terminal status later reaches onUploadStatusChange.
                    if (videoUploadTask.uploadStatus === VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_UPLOADING
                        || videoUploadTask.uploadStatus === VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_COMPRESSING
                    ) {
                        VideoUploadManager.getInstance()
                            .cancelVideoUpload(
                                videoUploadTask, channel, filePath,
                                videoUploadTask.originalFilename, videoUploadCancelListener
                            )
                    } else {
                        // task没有处于上传状态，可以直接从队列中移除
                        VideoUploadTraceUtil.traceVideoFileUploadConditionCheckFailed(
                            bizType, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_USER_CANCEL.errorDetail,
                            channel, filePath, File(filePath).length()
                        )
                        // Any other status, PENDING or IDLE included, is cancelled here. The
                        // task's upload listener gets CANCEL, the cancel listener gets SUCCESS,
                        // and then the iterator removes the task.
                        VideoUploadStatusChangeUtil.onUploadStatusChange(
                            videoUploadTask.uploadListener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_CANCEL,
                            VideoUploadStatusChangeUtil.combineVideoUploadTaskInfo(
                                channel, filePath,
                                VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_USER_CANCEL.errorDetail,
                                VideoUploadSharkUtil.getVideoUploadResultToastMessage(
                                    VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_USER_CANCEL
                                )
                            )
                        )
                        videoUploadCancelListener?.onCancelResult(
                            VideoUploadCancelResult.VIDEO_UPLOAD_CANCEL_RESULT_SUCCESS,
                            VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_SUCCESS.errorDetail
                        )
                        // A ConcurrentLinkedQueue iterator supports remove, so the task is dropped
                        // in place while iterating.
                        iterator.remove()
                    }
                    // Returning here means only the first matching task is handled.
                    return
                }
            }
            // This is reached only when no queued task matches, and the cancel listener gets
            // FAILED with TASK_NOT_FOUND.
            videoUploadCancelListener?.onCancelResult(
                VideoUploadCancelResult.VIDEO_UPLOAD_CANCEL_RESULT_FAILED,
                VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_TASK_NOT_FOUND.errorDetail
            )
        }
    }

    fun cancelCurrentVideoUpload(bizType: String?, channel: String?, filePath: String?) {
        // Passes a null cancel listener, so the outcome of the cancel is reported to no one.
        cancelCurrentVideoUpload(bizType, channel, filePath, null)
    }
}
