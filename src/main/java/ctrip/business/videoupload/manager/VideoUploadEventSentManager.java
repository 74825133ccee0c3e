/*
 * Sends video editing and upload notifications to subscribers through the shared event center,
 * tagging each message with the calling platform, business type, channel and file path. The key
 * constants name the messages, and the platform constants name the two kinds of caller.
 */
package ctrip.business.videoupload.manager;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;

import org.json.JSONObject;

// 视频上传组件事件消息发送管理类
public class VideoUploadEventSentManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 视频编辑开始消息的Key
    public static final String MESSAGE_KEY_ON_VIDEO_EDITOR_START = "onVideoEditorStart";
    // 视频编辑进度改变的消息Key
    public static final String MESSAGE_KEY_ON_VIDEO_EDITOR_PROGRESS_CHANGE = "onVideoEditorProgressChange";
    // 视频上传状态改变消息的Key
    public static final String MESSAGE_KEY_ON_VIDEO_UPLOAD_STATUS_CHANGE = "onVideoUploadStatusChange";
    // 视频上传进度改变消息的Key
    public static final String MESSAGE_KEY_ON_VIDEO_UPLOAD_PROGRESS_CHANGE = "onVideoUploadProgressChange";
    // 分片上传时，块上传进度改变消息的Key
    public static final String MESSAGE_KEY_ON_SINGLE_BLOCK_UPLOAD_PROGRESS_CHANGE = "onSingleBlockUploadProgressChange";


    // 业务方接入平台：CRN
    public static final String PLATFORM_CRN = "crn";
    // 业务方接入平台：Hybrid
    public static final String PLATFORM_HYBRID = "hybrid";


    /**
     * 发送视频相关消息给订阅方
     *
     * @param messageKey  消息Key
     * @param messageJson 消息数据（Json）
     */
    public static void sendVideoUploadProgressMessage(String platform, String messageKey, JSONObject messageJson, String bizType, String channel, String filePath) {
        if (PatchProxy.proxy(new Object[]{platform, messageKey, messageJson, bizType, channel, filePath}, null, changeQuickRedirect, true, 42258, new Class[]{String.class, String.class, JSONObject.class, String.class, String.class, String.class}).isSupported) {
            return;
        }
        // A missing key or payload drops the message silently.
        if (TextUtils.isEmpty(messageKey) || messageJson == null) {
            return;
        }

        try {
            // The caller's JSONObject is changed in place: these keys overwrite any existing
            // values, and a null argument removes that key, as org.json put does with null.
            messageJson.put("platform", platform);
            messageJson.put("bizType", bizType);
            messageJson.put("channel", channel);
            messageJson.put("filePath", filePath);

            // Failures here or in the puts above are swallowed, so the caller gets no sign that
            // nothing was sent.
            CtripEventCenter.getInstance().sendMessage(messageKey, messageJson);
        } catch (Exception ignored) {
        }
    }
}
