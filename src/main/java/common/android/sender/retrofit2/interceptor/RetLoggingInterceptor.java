/*
 * Logs the URL, method and headers of each request through Logger, then passes the request on
 * unchanged.
 */
package common.android.sender.retrofit2.interceptor;

import com.orhanobut.logger.Logger;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 该拦截器用于输出 Request 的 Header
 */
public class RetLoggingInterceptor implements Interceptor {

    @Override
    public
    Response intercept(Chain chain) throws IOException {
        long startTime = System.nanoTime();
        Request request = chain.request();
        Headers headers = request.headers();
        // A request whose NothingPrintLog header is exactly "true" is not logged, but the header
        // itself is still sent.
        if (!"true".equals(headers.get("NothingPrintLog"))) {
            Logger.d("Sending request %s%n%s%n%s",
                    request.url(), request.method(), headers);
        }
        return chain.proceed(request);
    }
}
