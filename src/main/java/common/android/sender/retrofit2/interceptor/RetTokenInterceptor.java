/*
 * Adds a token header to requests that lack it, with the header name and value fixed at
 * construction.
 */
package common.android.sender.retrofit2.interceptor;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 该拦截器用于在请求头中添加 token
 */
public class RetTokenInterceptor implements Interceptor {

    private final String key;
    private final String token;

    public RetTokenInterceptor(String key, String token) {
        this.key = key;
        this.token = token;
    }

    @Override
    public
    Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Nothing is added when key or token is null or empty, and a request that already has a
        // non-empty value under key keeps it. Otherwise header() sets key to the token on a
        // rebuilt request.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(token)) {
            if (TextUtils.isEmpty(request.header(key))) {
                Request authorised = request.newBuilder()
                        .header(key, token)
                        .build();
                return chain.proceed(authorised);
            }
        }
        return chain.proceed(request);
    }
}
