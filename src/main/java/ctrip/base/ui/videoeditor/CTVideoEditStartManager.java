package ctrip.base.ui.videoeditor;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ctrip.base.ui.videoeditor.config.VideoEditConfig;
import ctrip.base.ui.videoeditor.config.VideoRecordConfig;
import ctrip.base.ui.videoeditor.interfaces.VideoEditCallBack;
import ctrip.base.ui.videoeditor.interfaces.VideoRecordCallBack;

/**
 * Starts the video recorder and the video editor. Each page gets a request id and its config; it looks its
 * callback up by that id when the recording or edit is done and removes it when it closes.
 */
public class CTVideoEditStartManager {
    /** The recorder page, started by name. */
    private static final String VIDEO_RECORD_ACTIVITY = "ctrip.base.ui.videoeditor.CTVideoRecordActivity";
    /** The editor page, started by name. */
    private static final String VIDEO_EDIT_ACTIVITY = "ctrip.base.ui.videoeditor.CTVideoEditorActivity";
    /**
     * Callbacks stay here, keyed by request id, until the page removes them. A ConcurrentHashMap
     * takes no null key or value, so null ids and null callbacks are kept out.
     */
    private static final Map<String, VideoRecordCallBack> videoRecordCallBacks = new ConcurrentHashMap<>();
    private static final Map<String, VideoEditCallBack> videoEditCallBacks = new ConcurrentHashMap<>();

    /**
     * Does nothing for a null or finishing activity. A null callback still opens the recorder,
     * with nothing to call back.
     */
    public static void startVideoRecord(Activity activity, VideoRecordConfig config, VideoRecordCallBack callBack) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The id is the current time in ms. Two starts in the same millisecond share an id, and
        // the later callback replaces the earlier one.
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
        // A null id gives null here, because ConcurrentHashMap.get throws on a null key.
        return requestId == null ? null : videoRecordCallBacks.get(requestId);
    }

    public static void removeVideoRecordCallBackById(String requestId) {
        if (requestId != null) {
            videoRecordCallBacks.remove(requestId);
        }
    }

    /**
     * Opens the editor on the config's video; the callback gets the edited video and its cover when the
     * user completes, and is dropped when the editor closes.
     */
    public static void startVideoEdit(Activity activity, VideoEditConfig config, final VideoEditCallBack callBack) {
        // Unlike the recorder, the editor does not open without a config and a callback.
        if (activity == null || config == null || callBack == null) {
            return;
        }
        String requestId = String.valueOf(System.currentTimeMillis());
        videoEditCallBacks.put(requestId, callBack);
        Intent intent = new Intent();
        intent.setClassName(activity, VIDEO_EDIT_ACTIVITY);
        intent.putExtra("requestid_key", requestId);
        intent.putExtra("video_edit_config_key", config);
        activity.startActivity(intent);
    }

    public static VideoEditCallBack getVideoEditCallBackById(String requestId) {
        return requestId == null ? null : videoEditCallBacks.get(requestId);
    }

    public static void removeVideoEditCallBackById(String requestId) {
        if (requestId != null) {
            videoEditCallBacks.remove(requestId);
        }
    }
}
