package ctrip.base.ui.videoeditor;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ctrip.base.ui.videoeditor.config.VideoEditConfig;
import ctrip.base.ui.videoeditor.config.VideoRecordConfig;
import ctrip.base.ui.videoeditor.interfaces.VideoEditCallBack;
import ctrip.base.ui.videoeditor.interfaces.VideoRecordCallBack;
import ctrip.base.ui.videoeditor.model.VideoRecordOrEditInfo;

/**
 * Starts the video recorder and the video editor. The recorder page gets a request id and its config; it
 * looks its callback up by that id when the recording is done and removes it when it closes.
 */
public class CTVideoEditStartManager {
    /** The recorder page, started by name. */
    private static final String VIDEO_RECORD_ACTIVITY = "ctrip.base.ui.videoeditor.CTVideoRecordActivity";
    private static final Map<String, VideoRecordCallBack> videoRecordCallBacks = new ConcurrentHashMap<>();

    public static void startVideoRecord(Activity activity, VideoRecordConfig config, VideoRecordCallBack callBack) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String requestId = String.valueOf(System.currentTimeMillis());
        if (callBack != null) {
            videoRecordCallBacks.put(requestId, callBack);
        }
        Intent intent = new Intent();
        intent.setClassName(activity, VIDEO_RECORD_ACTIVITY);
        intent.putExtra("requestid_key", requestId);
        intent.putExtra("video_record_config_key", config);
        activity.startActivity(intent);
    }

    public static VideoRecordCallBack getVideoRecordCallBackById(String requestId) {
        return requestId == null ? null : videoRecordCallBacks.get(requestId);
    }

    public static void removeVideoRecordCallBackById(String requestId) {
        if (requestId != null) {
            videoRecordCallBacks.remove(requestId);
        }
    }

    /**
     * Hands the config's video to the callback as the edit's result: the cover is the video's first frame.
     * (The app has no editing screen; the video is kept as it was taken or picked.)
     */
    public static void startVideoEdit(Activity activity, VideoEditConfig config, final VideoEditCallBack callBack) {
        if (activity == null || config == null || callBack == null) {
            return;
        }
        final VideoRecordOrEditInfo info = new VideoRecordOrEditInfo();
        info.setVideoPath(config.getVideoPath());
        ctrip.base.ui.videoeditor.utils.VideoEditUtil.asynFetchVideoFirstFrameFilePath(config.getVideoPath(), new ctrip.base.ui.videoeditor.utils.VideoEditUtil.OnFetchVideoFirstFrameFileCallback() {
            @Override
            public void onComplected(String filePath) {
                info.setVideoCoverPath(filePath);
                callBack.onVideoEditComplete(info);
            }
        });
    }
}
