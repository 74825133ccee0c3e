package ctrip.business.pic.edit.imagesedit;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ctrip.business.pic.edit.imagesedit.model.CTMultipleImagesEditConfig;
import ctrip.business.pic.edit.imagesedit.model.CTMultipleImagesEditImageModel;
import ctrip.business.pic.edit.imagesedit.model.CTMultipleImagesEditResult;

/**
 * Entry of the multiple images editor. Callbacks are kept by id so the editing page can hand its result to
 * the one that opened it.
 */
public class CTMultipleImagesEditManager {
    private static final Map<String, CTMultipleImagesEditCallback> callbacks = new ConcurrentHashMap<>();

    /**
     * Result of the multiple images editor: the pictures with their edits. Subclasses override what they need.
     */
    public static abstract class CTMultipleImagesEditCallback {
        public void onResultCallback(CTMultipleImagesEditResult resultInfo) {
        }
    }

    public static CTMultipleImagesEditCallback getCallbackByCallbackId(String callbackId) {
        return callbackId == null ? null : callbacks.get(callbackId);
    }

    /**
     * Hands the config's pictures to the callback as the edit's result, unedited (the app has no editing
     * page for several pictures).
     */
    public static void setupImagesMultiEdit(Activity activity, CTMultipleImagesEditConfig config, CTMultipleImagesEditCallback callback) {
        if (activity == null || config == null || callback == null) {
            return;
        }
        CTMultipleImagesEditResult result = new CTMultipleImagesEditResult();
        ArrayList<CTMultipleImagesEditImageModel> images = config.getImages();
        result.setImages(images == null ? new ArrayList<CTMultipleImagesEditImageModel>() : images);
        callback.onResultCallback(result);
    }
}
