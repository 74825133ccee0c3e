package ctrip.base.ui.gallery.hiai;

import com.huawei.hiai.vision.visionkit.image.ImageResult;

/**
 * Outcome of a super-resolution run: the result, or why it failed (a code as text).
 */
public interface ImageResultListener {
    void success(ImageResult result);

    void failed(String reason);
}
