/*
 * Re-sends a request whose response is not successful, up to maxTryCount extra times. A first
 * response with a 4xx client error is returned at once without retrying.
 */
package common.android.sender.retrofit2.interceptor;

import com.orhanobut.logger.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 自定义的 OkHttp 网络请求拦截器
 */
public class RetNetworkInterceptor implements Interceptor {

    /**
     * Number of retries after the first attempt. The no-argument constructor uses 3, so a failing
     * request is sent at most four times; zero or a negative value disables retrying.
     */
    private final int maxTryCount;

    public
    RetNetworkInterceptor() {
        this(3);
    }

    public
    RetNetworkInterceptor(int maxTryCount) {
        this.maxTryCount = maxTryCount;
    }

    @Override
    public
    Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (response == null) {
            return null;
        }
        if (response.code() >= 400 && response.code() < 500) {
            return response;
        }
        int tryCount = 0;
        try {
            // Each failed response is closed only after the next one is obtained. If proceed
            // throws, the exception is logged and the last response received is returned. A retry
            // that yields a 4xx is still unsuccessful and keeps being retried.
            while (!response.isSuccessful() && tryCount < maxTryCount) {
                tryCount++;
                Response next = chain.proceed(request);
                response.close();
                response = next;
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        return response;
    }
}
