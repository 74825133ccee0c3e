package ctrip.android.imlib.sdk.msg;

import ctrip.android.imlib.sdk.callback.IMSendMessageCallBack;
import ctrip.android.imlib.sdk.implus.ai.RobotMessageAPI;
import ctrip.android.imlib.sdk.manager.IMChatManager;
import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * Sends media messages once their files are uploaded.
 */
public class MediaMessageManager {

    /** Where the media is sent from: the chat scene its upload is filed under. */
    public static class MediaModel {

        public String chatScene;
    }

    private final MediaModel mediaModel;

    private MediaMessageManager(MediaModel mediaModel) {
        this.mediaModel = mediaModel;
    }

    public static MediaMessageManager instance(MediaModel mediaModel) {
        // A new manager on every call; nothing is shared between callers.
        return new MediaMessageManager(mediaModel);
    }

    /** Sends the video message (its video and cover already uploaded) in its conversation. */
    public void sendVideo(IMMessage message, RobotMessageAPI.RobotMessageRequest robotMessageRequest, IMSendMessageCallBack callBack) {
        // Cleared before sending, so isUploading is already false while the send runs.
        IMSendMessageManager.setUploading(message.getLocalId(), false);
        IMChatManager.instance().sendMessage(message, callBack);
    }
}
