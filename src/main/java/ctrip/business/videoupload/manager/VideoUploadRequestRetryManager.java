/*
 * Decides, after each failed video-upload request, whether to report an auth failure, retry after
 * a pause, give up or interrupt, and reports the choice through IRetryExecute. Network errors and
 * HTTP failures each have their own counter on the instance. Both counters only grow, so one
 * instance spends its retry budget across every call it handles. Each retry sleeps on the calling
 * thread, bumps the VideoUploadStatusManager retry count and then calls onRetry.
 */
package ctrip.business.videoupload.manager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.business.videoupload.bean.VideoUploadRequestResult;

/**
 * 视频上传网络重试管理类
 */
public class VideoUploadRequestRetryManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 网络重试次数
     */
    private int networkRetryCount = 0;

    /**
     * 最大重试次数
     */
    private final static int NETWORK_ERROR_MAX_RETRY_COUNT = 1;

    /**
     * 最大重试次数
     */
    private final static int HTTP_REQUEST_FAILED_MAX_RETRY_COUNT = 1;

    /**
     * 请求失败重试次数
     */
    private int requestFailedRetryCount = 0;


    /**
     * 根据请求结果决定鉴权失败回调、重试或中断
     */
    public void retryWhenRequestError(VideoUploadRequestResult requestResult, IRetryExecute retryExecute) {
        // A supported patch result replaces the whole decision and leaves the counters untouched.
        if (PatchProxy.proxy(new Object[]{requestResult, retryExecute}, this, changeQuickRedirect, false, 42313,
                new Class[]{VideoUploadRequestResult.class, IRetryExecute.class}).isSupported) {
            return;
        }
        // Null input is dropped silently, and no callback fires.
        if (requestResult == null || retryExecute == null) {
            return;
        }

        if (requestResult == VideoUploadRequestResult.DATA_REQUEST_RESULT_AUTH_CHECK_FAIL) {
            //业务上传鉴权失败
            retryExecute.onAuthCheckFailed();

        } else if (requestResult == VideoUploadRequestResult.DATA_REQUEST_RESULT_NETWORK_ERROR) {
            //网络异常
            if (networkRetryCount <= NETWORK_ERROR_MAX_RETRY_COUNT) {
                // Because the check is <= with a limit of 1, two retries happen (counts 0 and 1),
                // and the third network error reports beyond max.
                try {
                    // The backoff doubles: 1000 ms at count 0 and 2000 ms at count 1.
                    Thread.sleep((long) (1000 * Math.pow(2, networkRetryCount)));
                    // Counters move only after the sleep completes, so an interrupted wait uses up
                    // no retry.
                    VideoUploadStatusManager.retryCountIncrease();
                    networkRetryCount++;
                    retryExecute.onRetry();
                } catch (InterruptedException e) {
                    retryExecute.onRequestInterrupt();
                }
            } else {
                //超过最大重试次数
                retryExecute.onNetworkBeyondMaxRetryCount();
            }
        } else if (requestResult == VideoUploadRequestResult.DATA_REQUEST_RESULT_FAILED) {
            //http请求失败
            if (requestFailedRetryCount <= HTTP_REQUEST_FAILED_MAX_RETRY_COUNT) {
                // Uses the same two-retry limit as network errors, but with a fixed pause on every
                // try.
                try {
                    // 休眠两秒
                    Thread.sleep(2000L);
                    VideoUploadStatusManager.retryCountIncrease();
                    requestFailedRetryCount++;
                    retryExecute.onRetry();
                } catch (InterruptedException e) {
                    retryExecute.onRequestInterrupt();
                }
            } else {
                retryExecute.onHttpRequestFailedBeyondMaxRetryCount();
            }
        } else {
            // Any other result ends the request through onRequestInterrupt.
            retryExecute.onRequestInterrupt();
        }
    }

    /**
     * Callbacks run on the thread that called retryWhenRequestError, after any sleep, and exactly
     * one fires per call with non-null arguments unless a patch handles the call.
     */
    public interface IRetryExecute {

        /**
         * 请求中断
         */
        void onRequestInterrupt();

        /**
         * 开始重试
         */
        void onRetry();

        /**
         * 网络错误，超過最大重試次數
         */
        void onNetworkBeyondMaxRetryCount();

        /**
         * Http 請求錯誤，超過最大重試次數
         */
        void onHttpRequestFailedBeyondMaxRetryCount();

        /**
         * 业务上传鉴权失败
         */
        void onAuthCheckFailed();
    }
}
