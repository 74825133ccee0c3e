package ctrip.android.service.upload;

import android.graphics.Bitmap;

import org.json.JSONObject;

/**
 * Told of a window image upload: the captured bitmap first, then the upload result (data holds
 * "url" and "file_name" when there are any).
 */
public abstract class CTUploadFileImageCallback {

    public enum ResultStatus {
        SUCCESS,
        FAILED
    }

    /**
     * Called after onCaptureResult with the upload outcome; check that "url" and "file_name" are
     * present before reading them.
     */
    public abstract void onResult(ResultStatus resultStatus, JSONObject data);

    /** The window as captured, before the upload; the receiver may keep it. */
    public void onCaptureResult(Bitmap bitmap) {
    }
}
