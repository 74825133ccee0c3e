package ctrip.android.imlib.sdk.msg;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.db.store.CTChatMessageDbStore;
import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * Messages whose media is being uploaded before they are sent, and messages that failed.
 */
public class IMSendMessageManager {

    private static final IMSendMessageManager inst = new IMSendMessageManager();
    /**
     * Synchronized because it is static and shared by every caller of the manager.
     */
    private static final Set<String> uploading = Collections.synchronizedSet(new HashSet<String>());

    public static IMSendMessageManager instance() {
        return inst;
    }

    /** Whether the file of the message with this local id is being uploaded. */
    public static boolean isUploading(String localId) {
        // A null id never counts as uploading.
        return localId != null && uploading.contains(localId);
    }

    static void setUploading(String localId, boolean isUploading) {
        if (localId == null) {
            return;
        }
        if (isUploading) {
            uploading.add(localId);
        } else {
            uploading.remove(localId);
        }
    }

    /** The message could not be sent: it is stored as failed (to be sent again by the user). */
    public void doSendMessageFailed(IMMessage message) {
        if (message == null) {
            return;
        }
        // Cleared first, so a failed message is not also shown as still uploading.
        setUploading(message.getLocalId(), false);
        message.setSendStatus(MessageSendStatus.ERROR);
        // The status is set before the insert, so the stored row carries ERROR.
        CTChatMessageDbStore.instance().insertMessage(message);
    }
}
