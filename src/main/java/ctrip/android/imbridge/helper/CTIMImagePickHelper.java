package ctrip.android.imbridge.helper;

import android.app.Activity;

import java.util.List;

import ctrip.android.imbridge.callback.CTIMFileUploadCallback;
import ctrip.android.imbridge.callback.CTIMImagePickCallback;

/**
 * Picks images (album, camera) and uploads them for chat; the app sets its implementation in
 * CTIMHelperHolder.
 */
public abstract class CTIMImagePickHelper {

    public abstract void pickFromAlbum(Activity activity, int num, int maxCount, CTIMImagePickCallback callback);

    public abstract void pickFromCamera(Activity activity, CTIMImagePickCallback callback);

    /**
     * The callback gets process once per path as each ends, then complete with all results.
     */
    public abstract void uploadImage(List<String> paths, String channel, CTIMFileUploadCallback callback);
}
