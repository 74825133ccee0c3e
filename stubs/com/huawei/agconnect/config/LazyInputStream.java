// Stand-in for Huawei AGConnect: not the vendor's code; a source that opens the config stream when
// asked (the member name is the one the caller uses).
package com.huawei.agconnect.config;

import android.content.Context;

import java.io.InputStream;

public abstract class LazyInputStream {

    public LazyInputStream(Context context) {
    }

    /** Opens the config stream; may return null. */
    public abstract InputStream b(Context context);
}
