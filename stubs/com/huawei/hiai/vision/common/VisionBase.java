// Stand-in for Huawei HiAI vision: not the vendor's code; there is no HiAI service here, so init connects to nothing and
// the callback is never called.
package com.huawei.hiai.vision.common;

import android.content.Context;

public class VisionBase {

    public static void init(Context context, ConnectionCallback callback) {
    }
}
