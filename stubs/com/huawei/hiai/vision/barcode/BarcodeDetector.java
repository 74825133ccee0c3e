// Stand-in for Huawei HiAI vision: not the vendor's code; a barcode detector that is never ready here (no HiAI service).
package com.huawei.hiai.vision.barcode;

import android.content.Context;

public class BarcodeDetector {

    /** Result of prepare(): the vision service is not available. */
    private static final int NOT_SUPPORTED = -1;

    public BarcodeDetector(Context context) {
    }

    public int prepare() {
        return NOT_SUPPORTED;
    }

    /** Frees the detector that prepare() set up; nothing to free here. */
    public void release() {
    }
}
