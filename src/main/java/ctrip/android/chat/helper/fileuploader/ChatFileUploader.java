/*
 * Uploads chat media: a list of images, or a video with its cover, and, for a video message,
 * finishes the send once the uploads end. uploadImage builds one upload option per image path and
 * relays per-file and final results to the caller as UploadResult objects. uploadVideo registers
 * the message and its send callback in the singleton's shared list and map, obtains a token when
 * needed, and runs the video upload, then the cover upload, then onVideoUploadResult. That last
 * step looks the pending message up by local video path and its callback by local id. It then
 * either stores and sends the updated message or marks it failed.
 */
package ctrip.android.chat.helper.fileuploader;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imbridge.CTIMHelperHolder;
import ctrip.android.imbridge.callback.CTIMFileUploadCallback;
import ctrip.android.imbridge.model.file.UploadResult;
import ctrip.android.imkit.utils.Utils;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.callback.IMSendMessageCallBack;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.db.store.CTChatMessageDbStore;
import ctrip.android.imlib.sdk.implus.ai.FakeDataUtil;
import ctrip.android.imlib.sdk.implus.ai.RobotMessageAPI;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMVideoMessage;
import ctrip.android.imlib.sdk.msg.IMSendMessageManager;
import ctrip.android.imlib.sdk.msg.MediaMessageManager;
import ctrip.android.imlib.sdk.utils.APPUtil;
import ctrip.android.imlib.sdk.utils.Base64Util;
import ctrip.android.imlib.sdk.utils.IMLibUtil;
import ctrip.android.imlib.sdk.utils.LogUtils;
import ctrip.android.imlib.sdk.utils.StringUtil;
import ctrip.android.imlib.sdk.utils.ThreadUtils;
import ctrip.business.pic.picupload.CtripFileUploader;
import ctrip.business.videoupload.bean.VideoFileUploadErrorMessage;
import ctrip.business.videoupload.bean.VideoFileUploadStatus;
import ctrip.business.videoupload.bean.VideoResolution;
import ctrip.business.videoupload.bean.VideoUploadTaskInfo;
import ctrip.business.videoupload.bean.VideoUploadTaskParam;
import ctrip.business.videoupload.http.response.VideoUploadCompleteResponse;
import ctrip.business.videoupload.manager.VideoUploadManager;
import ctrip.business.videoupload.manager.VideoUploadTaskManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Process-wide singleton, so the pending-message list and callback map are shared by every video
 * upload that is in flight at the same time.
 */
public class ChatFileUploader {
    private static final String TAG = "ChatFileUploader";
    /**
     * Channel name used for image uploads; getAuthorization also uses it as the business type.
     */
    private String imgChannel = "im_business";
    /**
     * Channel name used for video uploads and for the video token request; it is passed as both
     * channel arguments of addVideoUploadTask.
     */
    private String videoChannel = "im";

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Video messages waiting for their upload outcome, created lazily by putMessage;
     * onVideoUploadResult removes each entry whose video path matches a finished upload.
     */
    private List<IMMessage> uploadMessages;
    /**
     * Send callbacks keyed by message local id, created lazily by putCallback and read by
     * getCallback when an upload outcome is delivered.
     */
    private Map<String, IMSendMessageCallBack> callbacks;
    /**
     * Lazily created single instance returned by getInstance.
     */
    private static ChatFileUploader inst;

    private ChatFileUploader() {
    }

    public static ChatFileUploader getInstance() {
        // PatchProxy.proxy lets a loaded patch take over the call; when the result isSupported,
        // the patched result is returned and the body is skipped. Most methods here begin this
        // way, and AppMethodBeat.i/o bracket the body for method tracing.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15946, new Class[0]);
        if (proxyResult.isSupported) {
            return (ChatFileUploader) proxyResult.result;
        }
        AppMethodBeat.i(7281);
        // Double-checked creation: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both passed the outer test from each building one.
        if (inst == null) {
            synchronized (ChatFileUploader.class) {
                if (inst == null) {
                    inst = new ChatFileUploader();
                }
            }
        }
        ChatFileUploader chatFileUploader = inst;
        AppMethodBeat.o(7281);
        return chatFileUploader;
    }

    /**
     * Public image upload entry; results come back through the callback and never through a return
     * value.
     */
    public void uploadImage(List<String> imgList, String chatScene, CTIMFileUploadCallback callback) {
        if (PatchProxy.proxy(new Object[]{imgList, chatScene, callback}, this, changeQuickRedirect, false, 15947, new Class[]{List.class, String.class, CTIMFileUploadCallback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7294);
        // No token is passed, so getAuthorization returns null and every option built below
        // carries a null auth.
        uploadImageAfterToken(imgList, chatScene, null, callback);
        AppMethodBeat.o(7294);
    }

    /**
     * Builds one ImageUploadOption per path in imgList, in list order, and hands them all to a new
     * CtripFileUploader in one call. imgList must not be null, because the for-each loop would
     * throw. Callback events are converted to UploadResult before they reach the caller.
     */
    private void uploadImageAfterToken(List<String> imgList, String chatScene, String imgToken, final CTIMFileUploadCallback callback) {
        if (PatchProxy.proxy(new Object[]{imgList, chatScene, imgToken, callback}, this, changeQuickRedirect, false, 15948, new Class[]{List.class, String.class, String.class, CTIMFileUploadCallback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7306);
        ArrayList<CtripFileUploader.ImageUploadOption> imageUploadOptionArrayList = new ArrayList<>();
        for (String imgPath : imgList) {
            CtripFileUploader.ImageUploadOption option = new CtripFileUploader.ImageUploadOption();
            option.channel = this.imgChannel;
            // Upper size limit handed to the uploader for each image, 1048576 (1024 × 1024).
            option.maxSize = 1048576;
            option.isPublic = true;
            option.needExif = false;
            option.filePath = imgPath;
            option.isAuthorization = true;
            option.scene = getSceneNo(chatScene);
            // Computed once per image, so each option gets its own random id and timestamp in the
            // authorization string, provided the token is non-empty.
            option.auth = getAuthorization(this.imgChannel, imgToken);
            imageUploadOptionArrayList.add(option);
        }
        CtripFileUploader.ExtraConfig config = new CtripFileUploader.ExtraConfig();
        // Concurrency is turned off for this list upload.
        config.isConcurrent = false;
        new CtripFileUploader().uploadImageFileList(imageUploadOptionArrayList, config, new CtripFileUploader.UploadFileListCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Called per file as it finishes; the converted result is forwarded only when a caller
            // callback was given.
            @Override
            public void process(CtripFileUploader.UploadResultInfo uploadResultInfo) {
                if (PatchProxy.proxy(new Object[]{uploadResultInfo}, this, changeQuickRedirect, false, 15964, new Class[]{CtripFileUploader.UploadResultInfo.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(7243);
                if (callback != null) {
                    callback.process(convertResult(uploadResultInfo));
                }
                AppMethodBeat.o(7243);
            }

            // Final callback for the whole list; it is forwarded even when the list is empty.
            @Override
            public void complete(ArrayList<CtripFileUploader.UploadResultInfo> list) {
                if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 15965, new Class[]{ArrayList.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(7260);
                // Stays null when the uploader reports a null or empty list, so the caller sees
                // null rather than an empty list in that case.
                List<UploadResult> uploadResultList = null;
                if (!Utils.emptyList(list)) {
                    uploadResultList = new ArrayList<>();
                    for (CtripFileUploader.UploadResultInfo uploadResultInfo : list) {
                        UploadResult uploadResult = convertResult(uploadResultInfo);
                        // convertResult returns null for null entries, so those entries are
                        // dropped and the list can be shorter than the input.
                        if (uploadResult != null) {
                            uploadResultList.add(uploadResult);
                        }
                    }
                }
                if (callback != null) {
                    callback.complete(uploadResultList);
                }
                AppMethodBeat.o(7260);
            }
        });
        AppMethodBeat.o(7306);
    }

    /**
     * Copies the four fields the chat layer uses (success flag, local path, remote name, remote
     * path) into a new UploadResult; a null input gives null.
     */
    private UploadResult convertResult(CtripFileUploader.UploadResultInfo uploadResultInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uploadResultInfo}, this, changeQuickRedirect, false, 15949, new Class[]{CtripFileUploader.UploadResultInfo.class});
        if (proxyResult.isSupported) {
            return (UploadResult) proxyResult.result;
        }
        AppMethodBeat.i(7312);
        if (uploadResultInfo == null) {
            AppMethodBeat.o(7312);
            return null;
        }
        UploadResult result = new UploadResult();
        result.uploadResult = uploadResultInfo.uploadResult;
        result.localFilePath = uploadResultInfo.localFilePath;
        result.remoteFileName = uploadResultInfo.remoteFileName;
        result.remoteFilePath = uploadResultInfo.remoteFilePath;
        AppMethodBeat.o(7312);
        return result;
    }

    /**
     * Starts a video send. The message and callback are registered first, so the asynchronous
     * upload callbacks can find them later by video path and local id. Three routes follow:
     * cover-only upload when the video already has a URL, direct upload in the main app, or a
     * token fetch before upload elsewhere.
     */
    public void uploadVideo(final IMMessage message, final MediaMessageManager.MediaModel mediaModel, final RobotMessageAPI.RobotMessageRequest robotMessageRequest, IMSendMessageCallBack callBack) {
        if (PatchProxy.proxy(new Object[]{message, mediaModel, robotMessageRequest, callBack}, this, changeQuickRedirect, false, 15950, new Class[]{IMMessage.class, MediaMessageManager.MediaModel.class, RobotMessageAPI.RobotMessageRequest.class, IMSendMessageCallBack.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7330);
        // In this test mode, no upload happens: after a 300 ms delay on the UI thread the message
        // is marked SENT and the registered callback is told so.
        if (FakeDataUtil.canGoTestCode()) {
            putCallback(message.getLocalId(), callBack);
            ThreadUtils.runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15966, new Class[0]).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(7244);
                    message.setSendStatus(MessageSendStatus.SENT);
                    getCallback(message.getLocalId()).onSent(message, MessageSendStatus.SENT, null);
                    AppMethodBeat.o(7244);
                }
            }, 300L);
            AppMethodBeat.o(7330);
            return;
        } else if (message == null || !(message.getContent() instanceof IMVideoMessage)) {
            if (callBack != null) {
                callBack.onSent(message, MessageSendStatus.ERROR, null);
            }
            AppMethodBeat.o(7330);
            return;
        } else {
            // Registration must happen before any upload starts, since onVideoUploadResult finds
            // the message only through uploadMessages and the callback only through the callback
            // map.
            putMessage(message);
            putCallback(message.getLocalId(), callBack);
            LogUtils.d(TAG, "uploadVideo: messageStatus = " + message.getSendStatus());
            final IMVideoMessage videoMessage = (IMVideoMessage) message.getContent();
            final String videoPath = videoMessage.getPath();
            final String videoCoverPath = videoMessage.getCoverPath();
            // A video whose URL is already a URL skips the video upload. uploadCover gets a null
            // task info, so onVideoUploadResult leaves the video fields as they are and only sets
            // the cover.
            if (StringUtil.isUrl(videoMessage.getUrl())) {
                uploadCover(videoPath, videoCoverPath, null, mediaModel, robotMessageRequest);
                AppMethodBeat.o(7330);
                return;
            } else if (APPUtil.isMainAPP()) {
                uploadVideoAfterToken(videoPath, videoCoverPath, null, mediaModel, robotMessageRequest);
                AppMethodBeat.o(7330);
                return;
            } else {
                // Outside the main app, a token for the video channel is fetched first, and the
                // upload continues from the token callback.
                TokenManager.getToken(this.videoChannel, "video", new IMResultCallBack<String>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResult(ErrorCode errorCode, String token, Exception uemException) {
                        if (PatchProxy.proxy(new Object[]{errorCode, token, uemException}, this, changeQuickRedirect, false, 15967, new Class[]{ErrorCode.class, String.class, Exception.class}).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(7250);
                        // An empty or null token is treated as a video failure: the message is
                        // marked ERROR and its callback told, without any upload attempt.
                        if (TextUtils.isEmpty(token)) {
                            ChatFileUploader.this.onVideoUploadResult(false, false, videoPath, videoCoverPath, false, null, "", mediaModel, robotMessageRequest);
                            AppMethodBeat.o(7250);
                            return;
                        }
                        ChatFileUploader.this.uploadVideoAfterToken(videoPath, videoCoverPath, token, mediaModel, robotMessageRequest);
                        AppMethodBeat.o(7250);
                    }
                });
                AppMethodBeat.o(7330);
                return;
            }
        }
    }

    /**
     * Queues the video upload task and wires its status events onward. Success continues to the
     * cover upload. Cancel and most failures go straight to onVideoUploadResult as a video
     * failure. The listener captures the paths, media model and robot request so the later steps
     * can act on the right message.
     */
    private void uploadVideoAfterToken(final String videoPath, final String videoCoverPath, String token, final MediaMessageManager.MediaModel mediaModel, final RobotMessageAPI.RobotMessageRequest robotMessageRequest) {
        if (PatchProxy.proxy(new Object[]{videoPath, videoCoverPath, token, mediaModel, robotMessageRequest}, this, changeQuickRedirect, false, 15951, new Class[]{String.class, String.class, String.class, MediaMessageManager.MediaModel.class, RobotMessageAPI.RobotMessageRequest.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7337);
        VideoUploadManager.IVideoUploadListener uploadListener = new VideoUploadManager.IVideoUploadListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // The three progress callbacks only log; no progress reaches the message or the send
            // callback.
            @Override
            public void onUploadProgressChange(long progress, long total, boolean complete) {
                Object[] params = {new Long(progress), new Long(total), new Byte(complete ? (byte) 1 : 0)};
                if (PatchProxy.proxy(params, this, changeQuickRedirect, false, 15969, new Class[]{Long.TYPE, Long.TYPE, Boolean.TYPE}).isSupported) {
                    return;
                }
                AppMethodBeat.i(7255);
                LogUtils.d(TAG, "uploadVideo: onUploadProgressChange, complete = " + complete + ", " + progress + "/" + total);
                AppMethodBeat.o(7255);
            }

            @Override
            public void onSingleBlockUploadProgressChange(int index, long progress, long total, boolean complete) {
                Object[] params = {new Integer(index), new Long(progress), new Long(total), new Byte(complete ? (byte) 1 : 0)};
                if (PatchProxy.proxy(params, this, changeQuickRedirect, false, 15971, new Class[]{Integer.TYPE, Long.TYPE, Long.TYPE, Boolean.TYPE}).isSupported) {
                    return;
                }
                AppMethodBeat.i(7271);
                LogUtils.d(TAG, "uploadVideo: onSingleBlockUploadProgressChange, index = " + index + " complete = " + complete + ", " + progress + "/" + total);
                AppMethodBeat.o(7271);
            }

            @Override
            public void onVideoEditorProgressChange(float progress, boolean complete) {
                if (PatchProxy.proxy(new Object[]{new Float(progress), new Byte(complete ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 15970, new Class[]{Float.TYPE, Boolean.TYPE}).isSupported) {
                    return;
                }
                AppMethodBeat.i(7265);
                LogUtils.d(TAG, "uploadVideo: onVideoEditorProgressChange, complete = " + complete + ", " + progress);
                AppMethodBeat.o(7265);
            }

            @Override
            public <T> void onUploadStatusChange(VideoFileUploadStatus videoFileUploadStatus, T t) {
                if (PatchProxy.proxy(new Object[]{videoFileUploadStatus, t}, this, changeQuickRedirect, false, 15972, new Class[]{VideoFileUploadStatus.class, Object.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(7287);
                LogUtils.d(TAG, "uploadVideo: onUploadStatusChange, videoFileUploadStatus = " + videoFileUploadStatus);
                // Statuses are acted on only when the payload is a VideoUploadTaskInfo, because
                // the success path needs its completion info for the remote URL and metadata.
                if (videoFileUploadStatus == null || !(t instanceof VideoUploadTaskInfo)) {
                    AppMethodBeat.o(7287);
                    return;
                }
                // Statuses other than success, cancel and failure fall to default and do nothing,
                // so the message stays pending.
                switch (videoFileUploadStatus) {
                    case VIDEO_FILE_UPLOAD_STATUS_SUCCESS:
                        ChatFileUploader.this.uploadCover(videoPath, videoCoverPath, (VideoUploadTaskInfo) t, mediaModel, robotMessageRequest);
                        break;
                    // A cancel is reported with cancel=false, so onVideoUploadResult does not
                    // return early and the message ends up marked ERROR like a failure.
                    case VIDEO_FILE_UPLOAD_STATUS_CANCEL:
                        ChatFileUploader.this.onVideoUploadResult(false, false, videoPath, videoCoverPath, false, (VideoUploadTaskInfo) t, "", mediaModel, robotMessageRequest);
                        break;
                    case VIDEO_FILE_UPLOAD_STATUS_FAILED:
                        VideoUploadTaskInfo taskInfo = (VideoUploadTaskInfo) t;
                        // an "already uploading" failure is not reported as a send error
                        if (!StringUtil.equalsIgnoreCase(taskInfo.getErrorMessage(), VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_UPLOADING_EXIST.errorDetail)) {
                            ChatFileUploader.this.onVideoUploadResult(false, false, videoPath, videoCoverPath, false, taskInfo, "", mediaModel, robotMessageRequest);
                            break;
                        }
                        break;
                    default:
                        break;
                }
                AppMethodBeat.o(7287);
            }
        };
        // The video is compressed, standardized to 720P in sync mode, and sent with auth checking
        // on.
        VideoUploadTaskParam.Builder param = new VideoUploadTaskParam.Builder().setWithoutCompress(false).setVideoResolution(VideoResolution.RESOLUTION_720P).setSyncStandardize(true).setWithAuthCheck(true);
        // The token is attached only outside the main app, matching uploadVideo, which fetches a
        // token only there.
        if (!APPUtil.isMainAPP()) {
            param.setAuth(token);
        }
        VideoUploadTaskParam vp = param.build();
        VideoUploadTaskManager instance = VideoUploadTaskManager.getInstance();
        String channel = this.videoChannel;
        // The same video channel is passed as both channel arguments; the listener above receives
        // all status and progress events for this task.
        instance.addVideoUploadTask(channel, channel, videoPath, vp, uploadListener);
        AppMethodBeat.o(7337);
    }

    /**
     * Uploads the cover image of a video whose video part is done, then reports both outcomes
     * through onVideoUploadResult with uploadVideoSuccess=true. taskInfo may be null when the
     * video already had a URL. mediaModel must be non-null whenever a cover path is given, since
     * its chatScene is read.
     */
    public void uploadCover(final String videoPath, final String videoCoverPath, final VideoUploadTaskInfo taskInfo, final MediaMessageManager.MediaModel mediaModel, final RobotMessageAPI.RobotMessageRequest robotMessageRequest) {
        if (PatchProxy.proxy(new Object[]{videoPath, videoCoverPath, taskInfo, mediaModel, robotMessageRequest}, this, changeQuickRedirect, false, 15953, new Class[]{String.class, String.class, VideoUploadTaskInfo.class, MediaMessageManager.MediaModel.class, RobotMessageAPI.RobotMessageRequest.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7357);
        // With no cover path, the cover counts as uploaded with an empty remote URL, so the
        // message is sent and its cover is set to "".
        if (TextUtils.isEmpty(videoCoverPath)) {
            onVideoUploadResult(true, true, videoPath, videoCoverPath, false, taskInfo, "", mediaModel, robotMessageRequest);
            AppMethodBeat.o(7357);
            return;
        }
        // The upload goes through the image pick helper held by CTIMHelperHolder, and only its
        // final complete callback is used.
        CTIMHelperHolder.getImagePickHelper().uploadImage(Collections.singletonList(videoCoverPath), mediaModel.chatScene, new CTIMFileUploadCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Per-file progress is ignored; the decision is made once in complete.
            @Override
            public void process(UploadResult uploadResult) {
            }

            @Override
            public void complete(List<UploadResult> list) {
                if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 15973, new Class[]{List.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(7274);
                // A null or empty result list is a cover failure. onVideoUploadResult then marks
                // the message as failed.
                if (Utils.emptyList(list)) {
                    ChatFileUploader.this.onVideoUploadResult(true, false, videoPath, videoCoverPath, false, taskInfo, "", mediaModel, robotMessageRequest);
                    AppMethodBeat.o(7274);
                    return;
                }
                // Only the first result is checked, since exactly one cover path was submitted.
                UploadResult uploadResult = list.get(0);
                // Success needs the upload flag set and the result's local path to match the cover
                // path, ignoring case. A result for another file is treated as a cover failure.
                if (uploadResult != null && uploadResult.uploadResult && StringUtil.equalsIgnoreCase(videoCoverPath, uploadResult.localFilePath)) {
                    ChatFileUploader.this.onVideoUploadResult(true, true, videoPath, videoCoverPath, false, taskInfo, uploadResult.remoteFilePath, mediaModel, robotMessageRequest);
                    AppMethodBeat.o(7274);
                    return;
                }
                // Reached for a null first entry, a false upload flag, or a path mismatch; the
                // message is then marked ERROR.
                ChatFileUploader.this.onVideoUploadResult(true, false, videoPath, videoCoverPath, false, taskInfo, "", mediaModel, robotMessageRequest);
                AppMethodBeat.o(7274);
            }
        });
        AppMethodBeat.o(7357);
    }

    private String getSceneNo(String chatScene) {
        return "cqDA0M7F6aAGHF06jzBe";
    }

    // Builds "Nephele <random id>/<yyyyMMddHHmm>/<channel>/<base64 token>"
    private String getAuthorization(String busType, String token) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{busType, token}, this, changeQuickRedirect, false, 15959, new Class[]{String.class, String.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(7386);
        // Returns null when either part is missing, so the image option is sent with no auth
        // value.
        if (TextUtils.isEmpty(busType) || TextUtils.isEmpty(token)) {
            AppMethodBeat.o(7386);
            return null;
        }
        // A random UUID with its dashes removed gives 32 hex characters, so each call produces a
        // different id.
        String rand = UUID.randomUUID().toString().replace("-", "");
        // The timestamp has minute precision and 12 digits, formatted in the device's default time
        // zone and locale.
        String time = new SimpleDateFormat("yyyyMMddHHmm").format(Calendar.getInstance().getTime());
        String authorization = "Nephele " + rand + "/" + time + "/" + busType + "/" + Base64Util.encodeStr(token);
        AppMethodBeat.o(7386);
        return authorization;
    }

    /**
     * Appends the message to the pending list, creating the list on first use. A null message is
     * ignored and duplicates are kept.
     */
    private void putMessage(IMMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 15954, new Class[]{IMMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7363);
        if (message == null) {
            AppMethodBeat.o(7363);
            return;
        }
        if (this.uploadMessages == null) {
            this.uploadMessages = new ArrayList();
        }
        this.uploadMessages.add(message);
        AppMethodBeat.o(7363);
    }

    private void clearMessage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15955, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7369);
        if (this.uploadMessages == null) {
            AppMethodBeat.o(7369);
            return;
        }
        this.uploadMessages.clear();
        this.uploadMessages = null;
        AppMethodBeat.o(7369);
    }

    /**
     * Stores the send callback under the message local id, replacing any earlier one for the same
     * id. Invalid ids (per IMLibUtil.effectiveID) and null callbacks are ignored, so getCallback
     * later returns null for them.
     */
    private void putCallback(String messageLocalId, IMSendMessageCallBack callBack) {
        if (PatchProxy.proxy(new Object[]{messageLocalId, callBack}, this, changeQuickRedirect, false, 15957, new Class[]{String.class, IMSendMessageCallBack.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7376);
        if (!IMLibUtil.effectiveID(messageLocalId) || callBack == null) {
            AppMethodBeat.o(7376);
            return;
        }
        if (this.callbacks == null) {
            this.callbacks = new HashMap();
        }
        this.callbacks.put(messageLocalId, callBack);
        AppMethodBeat.o(7376);
    }

    private void removeCallback(boolean clearTotal, String messageLocalId) {
        if (PatchProxy.proxy(new Object[]{new Byte(clearTotal ? (byte) 1 : 0), messageLocalId}, this, changeQuickRedirect, false, 15958, new Class[]{Boolean.TYPE, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7381);
        Map<String, IMSendMessageCallBack> map = this.callbacks;
        if (map == null) {
            AppMethodBeat.o(7381);
        } else if (clearTotal) {
            map.clear();
            this.callbacks = null;
            AppMethodBeat.o(7381);
        } else {
            if (IMLibUtil.effectiveID(messageLocalId)) {
                this.callbacks.remove(messageLocalId);
            }
            AppMethodBeat.o(7381);
        }
    }

    /**
     * Applies one upload outcome to every pending message whose local video path equals path. Each
     * match is removed from the pending list, its content is updated with remote video data and
     * cover, and then it is either stored and sent or marked failed. The callback entry for the
     * message stays in the map.
     */
    private void onVideoUploadResult(boolean uploadVideoSuccess, boolean uploadCoverSuccess, String path, String coverPath, boolean cancel, VideoUploadTaskInfo videoUploadTaskInfo, String remoteCoverUrl, MediaMessageManager.MediaModel mediaModel, RobotMessageAPI.RobotMessageRequest robotMessageRequest) {
        Object[] params = {new Byte(uploadVideoSuccess ? (byte) 1 : 0), new Byte(uploadCoverSuccess ? (byte) 1 : 0), path, coverPath, new Byte(cancel ? (byte) 1 : 0), videoUploadTaskInfo, remoteCoverUrl, mediaModel, robotMessageRequest};
        if (PatchProxy.proxy(params, this, changeQuickRedirect, false, 15952, new Class[]{Boolean.TYPE, Boolean.TYPE, String.class, String.class, Boolean.TYPE, VideoUploadTaskInfo.class, String.class, MediaMessageManager.MediaModel.class, RobotMessageAPI.RobotMessageRequest.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7352);
        if (cancel) {
            AppMethodBeat.o(7352);
        } else if (Utils.emptyList(this.uploadMessages)) {
            AppMethodBeat.o(7352);
        } else {
            // An explicit iterator is used so matched messages can be removed while the list is
            // walked; a for-each loop with list.remove would throw
            // ConcurrentModificationException.
            Iterator<IMMessage> iterator = this.uploadMessages.iterator();
            while (iterator.hasNext()) {
                IMMessage message = iterator.next();
                // Matching is by local path only, so two pending messages with the same path both
                // take this one outcome.
                if (message != null && (message.getContent() instanceof IMVideoMessage) && TextUtils.equals(path, ((IMVideoMessage) message.getContent()).getPath())) {
                    iterator.remove();
                    IMVideoMessage videoMessage = (IMVideoMessage) message.getContent();
                    // Remote video data is copied only when the video succeeded and task info
                    // exists. The cover-only route passes null here, so the message keeps its
                    // existing URL and metadata.
                    if (uploadVideoSuccess && videoUploadTaskInfo != null) {
                        VideoUploadCompleteResponse videoInfo = videoUploadTaskInfo.getVideoUploadCompleteInfo();
                        if (videoInfo != null) {
                            String remoteVideoUrl = videoInfo.url;
                            VideoUploadCompleteResponse.Video video = videoInfo.video;
                            // The URL, size and file name are set only when the response has both
                            // a non-empty URL and a video block; otherwise the message keeps its
                            // old values.
                            if (!TextUtils.isEmpty(remoteVideoUrl) && video != null) {
                                // Duration is truncated to whole units, for example 12.9 becomes
                                // 12, and is left unchanged unless positive.
                                if (video.duration > 0.0f) {
                                    videoMessage.setDuration((int) video.duration);
                                }
                                int videoWidth = video.width;
                                // Width and height are set together, and only when both are
                                // positive, so a half-filled size never replaces the stored one.
                                if (videoWidth > 0 && video.height > 0) {
                                    videoMessage.setVideoWidth(videoWidth);
                                    videoMessage.setVideoHeight(video.height);
                                }
                                videoMessage.setUrl(remoteVideoUrl);
                                videoMessage.setSize(videoInfo.size);
                                videoMessage.setFileName(videoInfo.file_name);
                            }
                        }
                    }
                    // When there is no cover file this sets the cover to the empty string, since
                    // uploadCover reports success with "".
                    if (uploadCoverSuccess) {
                        videoMessage.setCover(remoteCoverUrl);
                    }
                    message.setContent(videoMessage);
                    // Looked up by local id; it may be null if no valid callback was registered,
                    // in which case the failure branch checks before calling and the success
                    // branch passes it on as is.
                    IMSendMessageCallBack callBack = getCallback(message.getLocalId());
                    // This condition is true when either the video or the cover failed.
                    if (!uploadVideoSuccess || !uploadCoverSuccess) {
                        message.setSendStatus(MessageSendStatus.ERROR);
                        IMSendMessageManager.instance().doSendMessageFailed(message);
                        if (callBack != null) {
                            callBack.onSent(message, MessageSendStatus.ERROR, null);
                        }
                    } else {
                        // The message is written to the local store before the send, with its
                        // uploaded URLs, and MediaMessageManager then sends it and reports through
                        // the same callback.
                        CTChatMessageDbStore.instance().insertMessage(message);
                        MediaMessageManager.instance(mediaModel).sendVideo(message, robotMessageRequest, callBack);
                    }
                }
            }
            AppMethodBeat.o(7352);
        }
    }

    /**
     * Returns the callback registered for the local id, or null when the map is missing or empty,
     * the id is not effective, or nothing was stored for it.
     */
    private IMSendMessageCallBack getCallback(String messageLocalId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{messageLocalId}, this, changeQuickRedirect, false, 15956, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (IMSendMessageCallBack) proxyResult.result;
        }
        AppMethodBeat.i(7373);
        if (this.callbacks == null || this.callbacks.isEmpty() || !IMLibUtil.effectiveID(messageLocalId)) {
            AppMethodBeat.o(7373);
            return null;
        }
        IMSendMessageCallBack callBack = this.callbacks.get(messageLocalId);
        AppMethodBeat.o(7373);
        return callBack;
    }
}
