/*
 * Decides whether a local video needs re-encoding before upload, and runs that re-encoding.
 * compressVideo reads width, height and bitrate with MediaMetadataRetriever. It returns the
 * original path when config or missing metadata says to skip. Otherwise it compares the video's
 * shorter side with a target resolution to pick a resolution code and a bitrate cap. Depending on
 * useCompressV2, read once at construction, the job goes either to an editor fetched through Bus
 * (tracked in mCompressTask and guarded by a Handler timeout) or to VideoUploadCompressManager as
 * a VideoCompressTask. The singleton keeps one set of current bizType, channel, path, listener and
 * task fields; each compressVideo call overwrites them, and the timeout, callbacks and
 * isEditorExecuting read them.
 */
package ctrip.business.videoupload.manager;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import ctrip.android.bus.Bus;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.business.videoupload.bean.VideoEditorCancelResult;
import ctrip.business.videoupload.bean.VideoEditorResult;
import ctrip.business.videoupload.bean.VideoFileUploadStatus;
import ctrip.business.videoupload.bean.VideoResolution;
import ctrip.business.videoupload.bean.VideoUploadTask;
import ctrip.business.videoupload.task.VideoCompressTask;
import ctrip.business.videoupload.util.VideoUploadFileUtil;
import ctrip.business.videoupload.util.VideoUploadLogUtil;
import ctrip.business.videoupload.util.VideoUploadTraceUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;
import ctrip.foundation.videoupload.CTGenerateResult;
import ctrip.foundation.videoupload.CTVideoGenerateListener;
import ctrip.foundation.videoupload.ICTVideoUploadEditor;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static ctrip.business.videoupload.bean.VideoEditorCancelResult.VIDEO_EDITOR_CANCEL_RESULT_FAILED;
import static ctrip.business.videoupload.bean.VideoEditorCancelResult.VIDEO_EDITOR_CANCEL_RESULT_SUCCESS;
import static ctrip.business.videoupload.bean.VideoEditorResult.VIDEO_EDITOR_RESULT_FAILED;
import static ctrip.business.videoupload.bean.VideoEditorResult.VIDEO_EDITOR_RESULT_JUMP_OVER;
import static ctrip.business.videoupload.bean.VideoEditorResult.VIDEO_EDITOR_RESULT_LICENCE_VERIFICATION_FAILED;
import static ctrip.business.videoupload.bean.VideoEditorResult.VIDEO_EDITOR_RESULT_SUCCESS;
import static ctrip.business.videoupload.bean.VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_SUCCESS;
import static ctrip.business.videoupload.bean.VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_TASK_NOT_FOUND;
import static ctrip.business.videoupload.bean.VideoResolution.RESOLUTION_1080P;

/**
 * Process-wide singleton, so every caller shares the same current-job fields, timeout Handler and
 * editor map.
 */
public class VideoUploadEditorManager {
    private static VideoUploadEditorManager instance;
    private static final Object lock = new Object();
    /**
     * Editors of the non-V2 path that are still running. The key is the VideoUploadTask when one
     * was given, otherwise the string channel + path. Entries are put from a background thread and
     * removed from editor callbacks, the timeout or cancelEditor, hence the concurrent map.
     */
    private final Map<Object, ICTVideoUploadEditor> mCompressTask = new ConcurrentHashMap<>();
    /**
     * The no-argument Handler binds to the Looper of the thread that first calls getInstance, so
     * that thread must have a Looper, and the timeout runnable runs on it.
     */
    private Handler mHandler = new Handler();
    /**
     * Fires when the non-V2 compression outlives startTimeout's delay. It reads the shared fields
     * as they are when it runs, not as they were when it was posted.
     */
    private Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // A known task that has left the compressing state has already finished or been
            // cancelled, so no timeout result is reported; with no task the timeout is always
            // reported.
            if (videoUploadTask != null && videoUploadTask.getUploadStatus() != VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_COMPRESSING) return;
            videoEditorListener.onEditorResult(VIDEO_EDITOR_RESULT_JUMP_OVER, "Compressed Timeout");
            VideoUploadTraceUtil.traceVideoFileUploadCompressFailed(bizType, channel, path, new File(path).length(), "Compressed Timeout");
            // Stops the timed-out editor and drops it, so a later cancelEditor for the same task
            // reports TASK_NOT_FOUND.
            if (videoUploadTask != null && mCompressTask != null && mCompressTask.containsKey(videoUploadTask)) {
                ICTVideoUploadEditor editor = mCompressTask.get(videoUploadTask);
                if (editor != null) {
                    editor.cancel();
                }
                mCompressTask.remove(videoUploadTask);
            }
        }
    };
    /**
     * Describe the job most recently passed to compressVideo. They are volatile because background
     * threads and editor callbacks read them while a later call on another thread may replace
     * them.
     */
    private volatile String bizType;
    private volatile String channel;
    private volatile String path;
    private volatile IVideoEditorListener videoEditorListener;
    private volatile VideoUploadTask videoUploadTask;
    /**
     * Fixed for the life of the process; it picks the compression path for compressVideoInner and
     * cancelEditor.
     */
    private final boolean useCompressV2;

    /**
     * Runs once per process because of the singleton, so the edit cache directory is emptied only
     * on first use.
     */
    private VideoUploadEditorManager() {
        useCompressV2 = initUseCompressV2Config();
        VideoUploadFileUtil.clearCacheDir();
    }

    /**
     * Double-checked creation under lock, so concurrent first calls build only one instance.
     */
    public static VideoUploadEditorManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new VideoUploadEditorManager();
                }
            }
        }
        return instance;
    }

    /**
     * Convenience overload with no VideoUploadTask and a 1080P target, so any running job is
     * tracked and cancelled by channel + filePath.
     */
    public synchronized void compressVideo(String bizType, String channel, final String filePath, IVideoEditorListener videoEditorListener) {
        compressVideo(null, bizType, channel, filePath, RESOLUTION_1080P, videoEditorListener);
    }

    /**
     * Traces the cancel with the file size, then delegates with no task. bizType is used only for
     * the trace.
     */
    public synchronized void cancelEditor(String bizType, String channel, final String filePath, IVideoEditorCancelListener editorCancelListener) {
        VideoUploadTraceUtil.traceVideoFileUploadCompressCancel(bizType, channel, filePath, new File(filePath).length());
        cancelEditor((VideoUploadTask) null, channel, filePath, editorCancelListener);
        VideoUploadLogUtil.d("cancelVideoEditor()...filePath ==  " + filePath);
    }

    /**
     * Main entry. It validates its input, records the job in the shared fields, reads the source
     * metadata, and either returns the original path or passes the numbers on to
     * compressVideoResolutionTypeCheck.
     */
    public synchronized void compressVideo(final VideoUploadTask videoUploadTask, String bizType, String channel, final String filePath, VideoResolution videoResolutionType, IVideoEditorListener videoEditorListener) {
        // A null path is traced with length 0 rather than touching the file system.
        VideoUploadTraceUtil.traceVideoFileUploadCompressCall(channel, filePath, filePath != null ? new File(filePath).length() : 0);
        // Bad input is reported as FAILED with PARAM_ERROR; with a null listener nothing can be
        // reported and the call simply returns.
        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists() || videoEditorListener == null) {
            if (videoEditorListener != null) {
                videoEditorListener.onEditorResult(VIDEO_EDITOR_RESULT_FAILED, "PARAM_ERROR");
            }
            return;
        }
        // Stored before any compression starts, because the timeout, the editor callbacks and
        // isEditorExecuting read these fields rather than the arguments.
        this.bizType = bizType;
        this.channel = channel;
        this.path = filePath;
        this.videoEditorListener = videoEditorListener;
        this.videoUploadTask = videoUploadTask;
        // These stay 0 when setDataSource fails or a metadata key is missing or not numeric, since
        // the exception is swallowed below.
        int videoWidth = 0;
        int videoHeight = 0;
        int videoBitrate = 0;
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(filePath);
            videoWidth = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            videoHeight = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            videoBitrate = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
            VideoUploadLogUtil.d("tryCompressVideo()...Origin Video width == " + videoWidth + "  height == " + videoHeight + "  videoBitrate == " + videoBitrate);
        } catch (Exception ignored) {
        } finally {
            // The retriever is released even after a failed read, and a failure while releasing is
            // ignored so it cannot mask the result.
            try {
                mediaMetadataRetriever.release();
            } catch (Exception ignored) {
            }
        }
        // Any zero dimension or bitrate, or a global or per-bizType switch, skips compression and
        // hands back the untouched file as a SUCCESS.
        if (VideoUploadMobileConfigManager.isWithoutCompress() || videoWidth == 0 || videoHeight == 0 || videoBitrate == 0 || VideoUploadMobileConfigManager.isUserWithoutCompress(bizType)) {
            videoEditorListener.onEditorResult(VIDEO_EDITOR_RESULT_SUCCESS, filePath);
            return;
        }
        compressVideoResolutionTypeCheck(videoUploadTask, videoResolutionType, videoWidth, videoHeight, videoBitrate, videoEditorListener);
    }

    /**
     * Works on the shorter side so that portrait and landscape are treated alike. For example,
     * 1920x1080 and 1080x1920 both give 1080. With a 720P target that exceeds 720, so the job goes
     * to compressVideoBitrateCheck. With a 1080P target it falls into the 1080 band instead.
     */
    private synchronized void compressVideoResolutionTypeCheck(VideoUploadTask videoUploadTask, VideoResolution videoResolutionType, int videoWidth, int videoHeight, int videoBitrate, IVideoEditorListener videoEditorListener) {
        int videoRotateValue = Math.min(videoWidth, videoHeight);
        int max720PVideoUploadBitrate = VideoUploadMobileConfigManager.get720PMaxVideoUploadBitrate(bizType);
        int max1080PVideoUploadBitrate = VideoUploadMobileConfigManager.get1080PMaxVideoUploadBitrate(bizType);
        int targetResolutionValue;
        // Maps the requested resolution to a shorter-side pixel count; any value other than 480P
        // and 720P is treated as 1080.
        switch (videoResolutionType) {
            case RESOLUTION_480P:
                targetResolutionValue = 480;
                break;
            case RESOLUTION_720P:
                targetResolutionValue = 720;
                break;
            case RESOLUTION_1080P:
            default:
                targetResolutionValue = 1080;
                break;
        }
        // Only a video larger than the target is downscaled; every branch below handles a video
        // already at or under the target.
        if (videoRotateValue > targetResolutionValue) {
            compressVideoBitrateCheck(videoUploadTask, videoResolutionType, videoBitrate, videoEditorListener);
        } else if (videoRotateValue >= 720 && videoRotateValue < 1080) {
            // 720
            if (videoBitrate > max720PVideoUploadBitrate * 1024) {
                // The video stays in the 720 band but is re-encoded when its bitrate is above the
                // cap scaled by 1024. For example, a cap of 2000 and a bitrate of 3,000,000 gives
                // 3,000,000 > 2,048,000, so resolution code 3 is used with the unscaled cap as the
                // bitrate.
                compressVideoInner(videoUploadTask, 3, max720PVideoUploadBitrate, videoEditorListener);
            } else {
                videoEditorListener.onEditorResult(VIDEO_EDITOR_RESULT_SUCCESS, path);
            }
        } else if (videoRotateValue >= 1080) {
            // 1080
            if (videoBitrate > max1080PVideoUploadBitrate * 1024) {
                // Same rule for the 1080 band, using code 4 and the 1080P cap.
                compressVideoInner(videoUploadTask, 4, max1080PVideoUploadBitrate, videoEditorListener);
            } else {
                videoEditorListener.onEditorResult(VIDEO_EDITOR_RESULT_SUCCESS, path);
            }
        } else {
            // The shorter side is under 720 and not above the target (for example 640x480 with a
            // 1080P target), so the original file is returned as a SUCCESS.
            videoEditorListener.onEditorResult(VIDEO_EDITOR_RESULT_SUCCESS, path);
        }
    }

    /**
     * Downscale path. The resolution codes are 1, 3 and 4 for 480P, 720P and 1080P. The bitrate is
     * the smaller of the source bitrate and the configured cap, so the source bitrate is never
     * raised.
     */
    private synchronized void compressVideoBitrateCheck(VideoUploadTask videoUploadTask, VideoResolution videoResolutionType, int videoBitrate, IVideoEditorListener videoEditorListener) {
        int max480PBitrate = VideoUploadMobileConfigManager.get480PMaxVideoUploadBitrate();
        VideoUploadMobileConfigManager.get540PMaxVideoUploadBitrate();
        int max720PBitrate = VideoUploadMobileConfigManager.get720PMaxVideoUploadBitrate(bizType);
        int max1080PBitrate = VideoUploadMobileConfigManager.get1080PMaxVideoUploadBitrate(bizType);
        switch (videoResolutionType) {
            case RESOLUTION_480P:
                compressVideoInner(videoUploadTask, 1, Math.min(videoBitrate, max480PBitrate), videoEditorListener);
                break;
            case RESOLUTION_720P:
                compressVideoInner(videoUploadTask, 3, Math.min(videoBitrate, max720PBitrate), videoEditorListener);
                break;
            case RESOLUTION_1080P:
                compressVideoInner(videoUploadTask, 4, Math.min(videoBitrate, max1080PBitrate), videoEditorListener);
                break;
        }
    }

    /**
     * With V2 enabled everything goes through compressVideoInnerV2. On this path an invalid code
     * or bitrate returns without calling the listener, whereas V2 reports SUCCESS with the
     * original path.
     */
    private synchronized void compressVideoInner(final VideoUploadTask videoUploadTask, final int videoResolutionType, final int videoBitrate, final IVideoEditorListener videoEditorListener) {
        if (useCompressV2) {
            compressVideoInnerV2(videoUploadTask, videoResolutionType, videoBitrate, videoEditorListener);
            return;
        }
        if (videoResolutionType < 0 || videoBitrate <= 0) {
            return;
        }
        // Copied into a local so that the background work uses the path of this job even if
        // compressVideo replaces the field meanwhile.
        final String path = this.path;
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Output location derived from the source path; it is checked again when
                    // generation completes.
                    final String fileEditCachePath = VideoUploadFileUtil.getFileEditCachePath(path);
                    VideoUploadLogUtil.d("tryCompressVideo()...Start Edit Video, outPath == " + fileEditCachePath);
                    // The editor is fetched through Bus. A null or wrong type throws, and the
                    // catch below then falls back to the original file.
                    final ICTVideoUploadEditor videoUploadEditor = (ICTVideoUploadEditor) Bus.callData(null, "ctmedia/getTXVideoEditor");
                    videoUploadEditor.setVideoPath(path);
                    videoUploadEditor.setVideoBitrate(videoBitrate);
                    // The listener is registered before generateVideo, so completion and progress
                    // from the editor are not missed.
                    videoUploadEditor.setVideoGenerateListener(new CTVideoGenerateListener() {
                        @Override
                        public void onGenerateComplete(CTGenerateResult txGenerateResult) {
                            // Removes the pending timeout first, so the timeout runnable cannot
                            // report JUMP_OVER after a real result.
                            cancelTimeout();
                            VideoUploadLogUtil.d("tryCompressVideo()...onGenerateComplete.. txGenerateResult.retCode == " + txGenerateResult.retCode + "  txGenerateResult.descMsg ==  " + txGenerateResult.descMsg);
                            // retCode 0 is success, -5 is reported as licence verification
                            // failure, and every other code as FAILED with the whole result
                            // serialized as JSON.
                            switch (txGenerateResult.retCode) {
                                case 0:
                                    // Success also requires that the output exists and that its
                                    // width metadata parses; otherwise the job reports JUMP_OVER
                                    // with a message instead of a path.
                                    if (TextUtils.isEmpty(fileEditCachePath) || !new File(fileEditCachePath).exists()) {
                                        videoEditorListener.onEditorResult(VIDEO_EDITOR_RESULT_JUMP_OVER, "Compressed File Not Exist");
                                        VideoUploadTraceUtil.traceVideoFileUploadCompressFailed(bizType, channel, path, new File(path).length(), "Compressed File Not Exist");
                                    } else if (!fileMetaDataCheck(fileEditCachePath)) {
                                        videoEditorListener.onEditorResult(VIDEO_EDITOR_RESULT_JUMP_OVER, "Get Compressed File MetaData Failed!");
                                        VideoUploadTraceUtil.traceVideoFileUploadCompressFailed(bizType, channel, path, new File(path).length(), "Get Compressed File MetaData Failed!");
                                    } else {
                                        VideoUploadTraceUtil.traceVideoFileUploadCompressSuccess(bizType, channel, path, new File(path).length(), fileEditCachePath, TextUtils.isEmpty(fileEditCachePath) || !new File(fileEditCachePath).exists() ? 0 : new File(fileEditCachePath).length());
                                        // Progress 1.0 with the completion flag is sent just
                                        // before the SUCCESS result that carries the compressed
                                        // path.
                                        videoEditorListener.onEditorProgress(1.0f, true);
                                        videoEditorListener.onEditorResult(VIDEO_EDITOR_RESULT_SUCCESS, fileEditCachePath);
                                    }
                                    break;
                                case -5:
                                    videoEditorListener.onEditorResult(VIDEO_EDITOR_RESULT_LICENCE_VERIFICATION_FAILED, JSON.toJSONString(txGenerateResult));
                                    VideoUploadTraceUtil.traceVideoFileUploadCompressFailed(bizType, channel, path, new File(path).length(), JSON.toJSONString(txGenerateResult));
                                    break;
                                default:
                                    videoEditorListener.onEditorResult(VIDEO_EDITOR_RESULT_FAILED, JSON.toJSONString(txGenerateResult));
                                    VideoUploadTraceUtil.traceVideoFileUploadCompressFailed(bizType, channel, path, new File(path).length(), JSON.toJSONString(txGenerateResult));
                                    break;
                            }
                            // The editor is released only after the listener has its result.
                            if (videoUploadEditor != null) {
                                videoUploadEditor.release();
                            }
                            // remove task
                            if (videoUploadTask != null && mCompressTask != null && mCompressTask.containsKey(videoUploadTask)) {
                                mCompressTask.remove(videoUploadTask);
                            } else if (mCompressTask != null && mCompressTask.containsKey(channel + path)) {
                                mCompressTask.remove(channel + path);
                            }
                        }

                        @Override
                        public void onGenerateProgress(float progress) {
                            VideoUploadLogUtil.d("onEditorProgress().. progress == " + progress);
                            videoEditorListener.onEditorProgress(progress, false);
                        }
                    });
                    // Checked after the editor is built but before generation starts. Returning
                    // here starts no timeout, stores no map entry and gives the listener no
                    // result.
                    if (videoUploadTask != null && videoUploadTask.getUploadStatus() == VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_CANCEL)
                        return;
                    VideoUploadTraceUtil.traceVideoFileUploadCompressStart(bizType, channel, path, new File(path).length());
                    // The timeout is started before generateVideo so that a generation that hangs
                    // still gets reported.
                    startTimeout();
                    videoUploadEditor.generateVideo(videoResolutionType, fileEditCachePath);
                    // add task
                    if (videoUploadTask != null && mCompressTask != null) {
                        mCompressTask.put(videoUploadTask, videoUploadEditor);
                    } else {
                        mCompressTask.put(channel + path, videoUploadEditor);
                    }
                } catch (Exception e) {
                    VideoUploadTraceUtil.traceVideoFileUploadCompressFailed(bizType, channel, path, new File(path).length(), e.getLocalizedMessage());
                    videoEditorListener.onEditorResult(VIDEO_EDITOR_RESULT_SUCCESS, path);
                }
            }
        });
    }

    /**
     * Returns true only when the file exists and a numeric width can be read from it; any
     * exception counts as unreadable.
     */
    private boolean fileMetaDataCheck(String fileEditCachePath) {
        if (TextUtils.isEmpty(fileEditCachePath) || !new File(fileEditCachePath).exists()) return false;
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(fileEditCachePath);
            // throws when the width metadata is missing or not a number
            Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Removing a runnable that is not pending has no effect, so this is called freely on
     * completion and on cancel.
     */
    private void cancelTimeout() {
        mHandler.removeCallbacks(mTimeoutRunnable);
    }

    /**
     * The delay grows with file size. A 300 MB file (314,572,800 bytes) waits 314,572 ms, while a
     * 50 MB file (52,428,800 bytes) gives 52,428 ms and is raised to 120,000 ms. The size comes
     * from the shared path field as it is at call time.
     */
    private void startTimeout() {
        // at least 120s, otherwise fileLength / 1000 ms
        long timeout = Math.max(new File(path).length() / 1000, 120 * 1000);
        mHandler.postDelayed(mTimeoutRunnable, timeout);
    }

    /**
     * V2 path: it builds a VideoCompressTask keyed by getTaskKey, the same key cancelEditorV2
     * uses, and queues it with VideoUploadCompressManager instead of running an editor here.
     */
    private void compressVideoInnerV2(VideoUploadTask videoUploadTask, final int videoResolutionType, final int videoBitrate, final IVideoEditorListener videoEditorListener) {
        if (videoResolutionType < 0 || videoBitrate <= 0) {
            // An invalid code or bitrate is traced and then treated like a skip: SUCCESS with the
            // original path.
            VideoUploadTraceUtil.traceVideoFileUploadCompressFailed(bizType, channel, path, path != null ? new File(path).length() : 0, "resolutionType < 0 || videoBitrate <= 0");
            videoEditorListener.onEditorResult(VIDEO_EDITOR_RESULT_SUCCESS, path);
            return;
        }
        final String path = this.path;
        VideoCompressTask task = new VideoCompressTask(getTaskKey(channel, path), path, videoResolutionType, videoBitrate, new VideoCompressTask.IVideoCompressListener() {
            @Override
            public void onGenerateComplete(CTGenerateResult txGenerateResult, String compressedFileCachePath) {
                VideoUploadLogUtil.d("tryCompressVideo()...onGenerateComplete.. txGenerateResult.retCode == " + txGenerateResult.retCode + "  txGenerateResult.descMsg ==  " + txGenerateResult.descMsg);
                switch (txGenerateResult.retCode) {
                    case 0:
                        if (TextUtils.isEmpty(compressedFileCachePath) || !new File(compressedFileCachePath).exists()) {
                            videoEditorListener.onEditorResult(VIDEO_EDITOR_RESULT_JUMP_OVER, "Compressed File Not Exist");
                            VideoUploadTraceUtil.traceVideoFileUploadCompressFailed(bizType, channel, path, path != null ? new File(path).length() : 0, "Compressed File Not Exist");
                        } else if (!fileMetaDataCheck(compressedFileCachePath)) {
                            videoEditorListener.onEditorResult(VIDEO_EDITOR_RESULT_JUMP_OVER, "Get Compressed File MetaData Failed!");
                            VideoUploadTraceUtil.traceVideoFileUploadCompressFailed(bizType, channel, path, path != null ? new File(path).length() : 0, "Get Compressed File MetaData Failed!");
                        } else {
                            VideoUploadTraceUtil.traceVideoFileUploadCompressSuccess(bizType, channel, path, new File(path).length(), compressedFileCachePath, TextUtils.isEmpty(compressedFileCachePath) || !new File(compressedFileCachePath).exists() ? 0 : new File(compressedFileCachePath).length());
                            videoEditorListener.onEditorProgress(1.0f, true);
                            videoEditorListener.onEditorResult(VIDEO_EDITOR_RESULT_SUCCESS, compressedFileCachePath);
                        }
                        break;
                    case -5:
                        videoEditorListener.onEditorResult(VIDEO_EDITOR_RESULT_LICENCE_VERIFICATION_FAILED, JSON.toJSONString(txGenerateResult));
                        VideoUploadTraceUtil.traceVideoFileUploadCompressFailed(bizType, channel, path, path != null ? new File(path).length() : 0, JSON.toJSONString(txGenerateResult));
                        break;
                    default:
                        videoEditorListener.onEditorResult(VIDEO_EDITOR_RESULT_FAILED, JSON.toJSONString(txGenerateResult));
                        VideoUploadTraceUtil.traceVideoFileUploadCompressFailed(bizType, channel, path, path != null ? new File(path).length() : 0, JSON.toJSONString(txGenerateResult));
                        break;
                }
            }

            @Override
            public void onGenerateStart() {
                VideoUploadTraceUtil.traceVideoFileUploadCompressStart(bizType, channel, path, new File(path).length());
            }

            @Override
            public void onGenerateException(Throwable e) {
                videoEditorListener.onEditorResult(VIDEO_EDITOR_RESULT_SUCCESS, path);
                VideoUploadTraceUtil.traceVideoFileUploadCompressFailed(bizType, channel, path, path != null ? new File(path).length() : 0, e.getLocalizedMessage());
            }

            @Override
            public void onGenerateTimeout() {
                videoEditorListener.onEditorResult(VIDEO_EDITOR_RESULT_JUMP_OVER, "Compressed Timeout");
                VideoUploadTraceUtil.traceVideoFileUploadCompressFailed(bizType, channel, path, path != null ? new File(path).length() : 0, "Compressed Timeout");
            }

            @Override
            public void onGenerateProgress(float progress) {
                VideoUploadLogUtil.d("onEditorProgress().. progress == " + progress);
                videoEditorListener.onEditorProgress(progress, false);
            }
        });
        VideoUploadCompressManager.getInstance().addCompressTask(task);
    }

    /**
     * Cancels a running compression. Without V2, the lookup uses the task key first, then channel
     * + filePath, and otherwise reports TASK_NOT_FOUND.
     */
    public synchronized void cancelEditor(VideoUploadTask videoUploadTask, String channel, final String filePath, IVideoEditorCancelListener editorCancelListener) {
        if (useCompressV2) {
            cancelEditorV2(videoUploadTask, channel, filePath, editorCancelListener);
        } else {
            try {
                // The timeout is instance-wide, so cancelling any job also removes the single
                // pending timeout.
                cancelTimeout();
                if (videoUploadTask != null && mCompressTask != null && mCompressTask.containsKey(videoUploadTask)) {
                    ICTVideoUploadEditor editor = mCompressTask.get(videoUploadTask);
                    if (editor != null) {
                        editor.cancel();
                        if (editorCancelListener != null) {
                            editorCancelListener.onCancelResult(VIDEO_EDITOR_CANCEL_RESULT_SUCCESS, VIDEO_FILE_UPLOAD_ERROR_MESSAGE_SUCCESS.errorDetail);
                        }
                    }
                    mCompressTask.remove(videoUploadTask);
                } else if (mCompressTask != null && mCompressTask.containsKey(channel + filePath)) {
                    ICTVideoUploadEditor editor = mCompressTask.get(channel + filePath);
                    if (editor != null) {
                        editor.cancel();
                        if (editorCancelListener != null) {
                            editorCancelListener.onCancelResult(VIDEO_EDITOR_CANCEL_RESULT_SUCCESS, VIDEO_FILE_UPLOAD_ERROR_MESSAGE_SUCCESS.errorDetail);
                        }
                    }
                    mCompressTask.remove(channel + filePath);
                } else if (editorCancelListener != null) {
                    editorCancelListener.onCancelResult(VIDEO_EDITOR_CANCEL_RESULT_FAILED, VIDEO_FILE_UPLOAD_ERROR_MESSAGE_TASK_NOT_FOUND.errorDetail);
                }
            } catch (Exception ex) {
                if (editorCancelListener != null) {
                    editorCancelListener.onCancelResult(VIDEO_EDITOR_CANCEL_RESULT_FAILED, ex.getLocalizedMessage());
                }
            }
        }
    }

    /**
     * Ignores videoUploadTask and looks up only channel + filePath. The manager's boolean decides
     * between SUCCESS and TASK_NOT_FOUND.
     */
    public synchronized void cancelEditorV2(VideoUploadTask videoUploadTask, String channel, final String filePath, IVideoEditorCancelListener editorCancelListener) {
        if (VideoUploadCompressManager.getInstance().cancelTask(getTaskKey(channel, filePath))) {
            if (editorCancelListener != null) {
                editorCancelListener.onCancelResult(VIDEO_EDITOR_CANCEL_RESULT_SUCCESS, VIDEO_FILE_UPLOAD_ERROR_MESSAGE_SUCCESS.errorDetail);
            }
        } else {
            if (editorCancelListener != null) {
                editorCancelListener.onCancelResult(VIDEO_EDITOR_CANCEL_RESULT_FAILED, VIDEO_FILE_UPLOAD_ERROR_MESSAGE_TASK_NOT_FOUND.errorDetail);
            }
        }
    }

    /**
     * Compares against the most recently stored channel and path, ignoring case. These fields are
     * not cleared when a job ends, so the answer stays true until another compressVideo call
     * replaces them.
     */
    public synchronized boolean isEditorExecuting(String channel, final String filePath) {
        return !TextUtils.isEmpty(channel) && !TextUtils.isEmpty(filePath) && channel.equalsIgnoreCase(this.channel) && filePath.equalsIgnoreCase(this.path);
    }

    /**
     * Only an explicit false in the config selects the non-V2 path. A missing config, a missing
     * key or a parse failure all yield true.
     */
    private boolean initUseCompressV2Config() {
        try {
            JSONObject jsonObject = JSON.parseObject(CtripMobileConfigManager.getMobileConfigModelByCategory("ctVideoUploadBaseConfig").configContent);
            Boolean useCompressV2 = jsonObject.getBoolean("useCompressV2");
            return useCompressV2 == null || useCompressV2;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Plain concatenation with no separator; channel "im" and path "/sdcard/v.mp4" give
     * "im/sdcard/v.mp4", matching the string keys of the non-V2 map.
     */
    private String getTaskKey(String channel, final String filePath) {
        return channel + filePath;
    }

    /**
     * Receives the outcome of cancelEditor: SUCCESS, or FAILED with TASK_NOT_FOUND or an exception
     * message.
     */
    public interface IVideoEditorCancelListener {
        void onCancelResult(VideoEditorCancelResult cancelResult, String resultMessage);
    }

    /**
     * Results carry a String. SUCCESS carries a file path (compressed or original), FAILED and
     * licence failures carry an error text or JSON, and JUMP_OVER carries a reason text.
     */
    public interface IVideoEditorListener {
        void onEditorStart();

        /**
         * completeWhenProgressDone is true only on the final 1.0 update sent right before a
         * successful result.
         */
        void onEditorProgress(float progress, boolean completeWhenProgressDone);

        <T> void onEditorResult(VideoEditorResult editorResult, T data);
    }
}
