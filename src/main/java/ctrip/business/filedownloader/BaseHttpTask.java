/*
 * Base for a download call's HTTP steps. Subclasses supply generateRequest, decodeResponse and
 * name. execute builds a request, checks Wi-Fi when the config requires it, sends the request
 * through the call's HttpAdapter and passes the response to decodeResponse. On an HttpException it
 * asks RetryPolicy whether to continue: if retry returns, a retry metric is logged and a fresh
 * request is tried; if it throws, an exception metric is logged and the error is rethrown. The
 * thread carries name() while executing.
 */
package ctrip.business.filedownloader;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.business.filedownloader.http.HttpRequest;
import ctrip.business.filedownloader.http.HttpResponse;
import ctrip.business.filedownloader.utils.Utils;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.util.Map;

public abstract class BaseHttpTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    final DefaultDownloadCall mDownloadCall;
    /**
     * These config values are read once, at construction.
     */
    final boolean mIsWifiOnly;
    final String mUrl;

    private final HttpAdapter mHttpAdapter;
    /**
     * Created per task, so retry decisions are not shared between tasks.
     */
    private final RetryPolicy mRetryPolicy;

    BaseHttpTask(DefaultDownloadCall call) {
        mDownloadCall = call;
        mHttpAdapter = call.getDownloadConfig().getHttpAdapter();
        mIsWifiOnly = call.getDownloadConfig().isWifiOnly();
        mUrl = call.getDownloadConfig().getUrl();
        mRetryPolicy = new RetryPolicy();
    }

    void execute() throws HttpException {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38681, new Class[0]).isSupported) return;
        // The old name is saved so the finally block restores it whether execute returns or
        // throws.
        String oldThreadName = Thread.currentThread().getName();
        Thread.currentThread().setName(name());
        LogUtil.d(name(), String.format("thread %s start run", name()));
        try {
            while (true) {
                // A new request is built on every pass, so each retry gets its own request object.
                HttpRequest request = generateRequest();
                try {
                    // 仅限 wifi 下载时，每次请求前再次确认 wifi 已连接
                    if (!isReadyToPerformRequest(mIsWifiOnly)) {
                        // Losing Wi-Fi raises code 8 and goes through the same retry path as a
                        // failed request.
                        throw new HttpException(8,
                                "wifi not connect");
                    }
                    HttpResponse response = mHttpAdapter.performRequest(request);
                    decodeResponse(response);
                    // Returns after the first decode that succeeds. A decodeResponse HttpException
                    // counts as a failed attempt.
                    return;
                } catch (HttpException e) {
                    try {
                        // Returning means try again; throwing stops the loop, and the error thrown
                        // here, not the original one, reaches the caller.
                        mRetryPolicy.retry(e);
                        Map<String, Object> tags = Utils.getActionLogExtraMap(mIsWifiOnly, mUrl);
                        UBTLogUtil.logMetric("c_thread_new_download_retry", Double.valueOf(1.0), tags);
                    } catch (HttpException retryError) {
                        Map<String, Object> tags = Utils.getActionLogExtraMap(mIsWifiOnly, mUrl);
                        UBTLogUtil.logMetric("c_thread_new_download_exception", Double.valueOf(1.0), tags);
                        throw retryError;
                    }
                }
            }
        } finally {
            Thread.currentThread().setName(oldThreadName);
        }
    }

    private static boolean isReadyToPerformRequest(boolean wifiOnly) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(wifiOnly ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 38682, new Class[]{boolean.class});
        if (proxyResult.isSupported)
            return (Boolean) proxyResult.result;
        boolean readyToPerformRequest = true;
        // Without the wifi-only flag, every request may proceed.
        if (wifiOnly) {
            if (!Utils.isWifiConnect(FileDownloader.getContext())) {
                readyToPerformRequest = false;
            }
        }

        return readyToPerformRequest;
    }

    abstract HttpRequest generateRequest();

    abstract void decodeResponse(HttpResponse response) throws HttpException;

    abstract String name();
}
