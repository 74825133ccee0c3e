package ctrip.business.pic.edit.imagesedit;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import ctrip.business.pic.edit.imagesedit.model.CTMultipleImagesEditConfig;
import ctrip.business.pic.edit.imagesedit.model.CTMultipleImagesEditResult;

/**
 * Entry of the multiple images editor. Callbacks are kept by id so the editing page can hand its result to
 * the one that opened it.
 */
public class CTMultipleImagesEditManager {
    /**
     * ConcurrentHashMap rejects null keys, so lookups by a null id are answered before reaching
     * it.
     */
    private static final Map<String, CTMultipleImagesEditCallback> callbacks = new ConcurrentHashMap<>();

    /**
     * Result of the multiple images editor: the pictures with their edits. Subclasses override what they need.
     */
    public static abstract class CTMultipleImagesEditCallback {
        public void onResultCallback(CTMultipleImagesEditResult resultInfo) {
        }
    }

    public static CTMultipleImagesEditCallback getCallbackByCallbackId(String callbackId) {
        // A null or unknown id gives null.
        return callbackId == null ? null : callbacks.get(callbackId);
    }

    /**
     * Opens the editing page (CTMultipleImagesEditActivity) on the config's pictures; the page hands its
     * result to the callback, kept here under an id the page is given.
     */
    public static void setupImagesMultiEdit(Activity activity, CTMultipleImagesEditConfig config, CTMultipleImagesEditCallback callback) {
        // Any null argument opens nothing, and the callback is never called.
        if (activity == null || config == null || callback == null) {
            return;
        }
        // A fresh random id for each call, so two open editors hand their results to different
        // callbacks.
        String callbackId = UUID.randomUUID().toString();
        callbacks.put(callbackId, callback);
        Intent intent = new Intent(activity, CTMultipleImagesEditActivity.class);
        intent.putExtra(CTMultipleImagesEditActivity.EXTRA_CONFIG, config);
        intent.putExtra(CTMultipleImagesEditActivity.EXTRA_CALLBACK_ID, callbackId);
        activity.startActivity(intent);
    }
}
