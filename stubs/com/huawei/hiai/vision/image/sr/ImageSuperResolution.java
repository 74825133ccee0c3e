// Stand-in for Huawei HiAI vision: not the vendor's code; there is no HiAI engine here: prepare() reports "not
// supported" and a run gives a failed result with no image.
package com.huawei.hiai.vision.image.sr;

import android.content.Context;

import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.image.ImageResult;
import com.huawei.hiai.vision.visionkit.image.sr.SuperResolutionConfiguration;

public class ImageSuperResolution {

    /** Result code: the vision service is not available. */
    private static final int NOT_SUPPORTED = -1;

    private SuperResolutionConfiguration configuration;

    public ImageSuperResolution(Context context) {
    }

    public void setSuperResolutionConfiguration(SuperResolutionConfiguration configuration) {
        this.configuration = configuration;
    }

    public int prepare() {
        return NOT_SUPPORTED;
    }

    /** The second argument is an optional asynchronous callback; this stand-in never calls it. */
    public ImageResult doSuperResolution(Frame frame, Object callback) {
        return new ImageResult(null, NOT_SUPPORTED);
    }

    /** Frees the engine that prepare() set up; nothing to free here. */
    public void release() {
    }
}
