/*
 * OkHttp interceptor that replaces any User-Agent header on each request with a fixed value given
 * at construction. With a null or empty value, the request passes through unchanged.
 */
package common.android.sender.retrofit2.interceptor;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetUserAgentIntercept implements Interceptor {
    private final String userAgentHeaderValue;

    public RetUserAgentIntercept(String userAgentHeaderValue) {
        this.userAgentHeaderValue = userAgentHeaderValue;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request requestWithUserAgent = chain.request();
        if (TextUtils.isEmpty(this.userAgentHeaderValue)) {
            return chain.proceed(requestWithUserAgent);
        }
        // Removing the header first leaves a single User-Agent, since addHeader alone would append
        // a second one.
        requestWithUserAgent = requestWithUserAgent.newBuilder()
                .removeHeader("User-Agent")
                .addHeader("User-Agent", this.userAgentHeaderValue)
                .build();
        return chain.proceed(requestWithUserAgent);
    }
}
