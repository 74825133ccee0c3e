package ctrip.android.imbridge.callback;

import java.util.List;

import ctrip.android.imbridge.model.image.CTIMImageInfo;
import ctrip.android.imbridge.model.image.CTIMVideoInfo;

/**
 * Gets the images or videos the user picked.
 */
public interface CTIMImagePickCallback {

    void onChoose(List<CTIMImageInfo> images);

    /**
     * Videos come here, apart from onChoose's images.
     */
    void onChooseVideo(List<CTIMVideoInfo> videos);
}
