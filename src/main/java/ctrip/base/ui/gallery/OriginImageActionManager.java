package ctrip.base.ui.gallery;

import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Knows where the original (full size) images of the gallery were downloaded to on the device,
 * by their URL, and tells the pager when one download has finished so the page can show it.
 */
public class OriginImageActionManager {

    public interface OnOriginDownloadFinish {
        void onOriginDownloadFinish(ImageItem imageItem);
    }

    private final Map<String, String> originLocalPaths = new HashMap<>();
    private OnOriginDownloadFinish onDownloadFinishCallback;

    public void setOnDownloadFinishCallback(OnOriginDownloadFinish callback) {
        this.onDownloadFinishCallback = callback;
    }

    /**
     * The local file of a downloaded original image, or null when it was not downloaded (or the
     * file is gone).
     */
    public String getOriginImageLocalPath(String originUrl) {
        if (TextUtils.isEmpty(originUrl)) {
            return null;
        }
        String path = originLocalPaths.get(originUrl);
        if (path == null || !new File(path).exists()) {
            return null;
        }
        return path;
    }

    /**
     * Records the finished download of the item's original image and tells the pager.
     */
    public void onOriginDownloadSuccess(ImageItem imageItem, String localPath) {
        if (imageItem == null || TextUtils.isEmpty(imageItem.originUrl) || TextUtils.isEmpty(localPath)) {
            return;
        }
        originLocalPaths.put(imageItem.originUrl, localPath);
        if (onDownloadFinishCallback != null) {
            onDownloadFinishCallback.onOriginDownloadFinish(imageItem);
        }
    }
}
