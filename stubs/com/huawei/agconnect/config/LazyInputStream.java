// Stand-in for Huawei AGConnect: not the vendor's code; a source that opens the config stream when asked.
package com.huawei.agconnect.config;

import android.content.Context;

import java.io.InputStream;

public abstract class LazyInputStream {

    public LazyInputStream(Context context) {
    }

    /** Opens the config stream; may return null. */
    public abstract InputStream get(Context context);
}
