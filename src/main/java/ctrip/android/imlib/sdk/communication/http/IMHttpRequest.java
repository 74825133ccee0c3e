/*
 * Abstract HTTP request whose subclasses supply a full URL and a relative path; noEmptyUrl returns
 * that URL or, when it is null or empty, the path instead.
 */
package ctrip.android.imlib.sdk.communication.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * http 请求的基类.
 *
 */
public abstract class IMHttpRequest {

    public abstract String path();

    /**
     * Does nothing in this class; subclasses that need the header must override it.
     */
    public void setHead(JSONObject json) {

    }

    public abstract String url();

    public String noEmptyUrl() {
        AppMethodBeat.i(11553);
        String url = url();
        if (TextUtils.isEmpty(url)) {
            url = path();
        }
        AppMethodBeat.o(11553);
        return url;
    }

}
