/*
 * Bridges network quality estimation to a native library that the static initializer loads once,
 * behind a single shared instance. Metrics, reachability changes, re-scoring requests and listener
 * changes are posted to one background HandlerThread, so they run one at a time in the order they
 * were posted. Score and weighted-metric queries and config updates call native code directly on
 * the caller's thread. The first addUpdateHandler call also registers with native code for
 * updates, and getHandler exposes a dispatcher that passes each update on to every stored
 * listener.
 */
package ctrip.wireless.android.nqelib;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import androidx.annotation.Keep;

import ctrip.wireless.android.nqelib.api.INQE;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class NQE implements INQE {
    /**
     * A CopyOnWriteArrayList lets dispatchHandler iterate on whatever thread delivers updates
     * while adds and removes run on the handler thread, without a ConcurrentModificationException.
     */
    private final List<INQEUpdateHandler> updateHandlers = new CopyOnWriteArrayList<>();
    private final Handler handler;
    /**
     * Only read and written inside runnables posted to handler, so the single handler thread
     * orders every access; it stays false when native registration returns false, so the next
     * addUpdateHandler tries again.
     */
    private boolean registered = false;

    private static final NQE INSTANCE;

    static {
        // A load failure is logged instead of thrown, so the class and INSTANCE still initialize;
        // a later call to a native method then throws UnsatisfiedLinkError.
        try {
            System.loadLibrary("nqelib");
        } catch (Throwable t) {
            Log.e("NQE", "loadLibrary nqelib error: " + t);
        }
        // Created after the load attempt, so the instance exists whether or not the library
        // loaded.
        INSTANCE = new NQE();
    }

    private NQE() {
        // The thread is started here and never quit in this class, so its looper serves the
        // singleton for the life of the process.
        HandlerThread thread = new HandlerThread("NQEHandlerThread");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * 用于获取NQE实例
     *
     * @return NQE实例
     */
    public static NQE getInstance() {
        return INSTANCE;
    }

    /**
     * 添加Metrics数据
     *
     * @param metrics 网络指标的数据记录
     */
    @Override
    public void addMetrics(final NQEMetrics metrics) {
        // Null metrics and metrics whose source is 0 are dropped before anything is posted; the
        // object is captured by reference, so changes the caller makes before the task runs reach
        // native code.
        if (metrics != null && metrics.source != 0) {
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        addMetrics0(metrics);
                    }
                });
            }
        }
    }

    /**
     * 添加网络环境变化回调
     *
     * @param handler 网络环境变化回调
     */
    @Override
    public void addUpdateHandler(final INQEUpdateHandler handler) {
        // Registration and the add run in one posted task, so a listener added before registration
        // succeeds is still stored; a null listener still triggers registration but is not stored.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                if (!registered) {
                    registered = registerUpdateHandler0();
                }
                if (handler != null) {
                    updateHandlers.add(handler);
                }
            }
        });
    }

    /**
     * 本地缓存的网络环境评分
     *
     * @return 网络评分
     */
    @Override
    public int getCacheNetQuality() {
        // Runs on the caller's thread and does not wait for tasks still queued on the handler
        // thread.
        return getCacheNetQuality0();
    }

    /**
     * 动态计算的网络环境评分
     *
     * @return 网络评分
     */
    @Override
    public int getCalcNetQuality() {
        return calcNetQuality0();
    }

    /**
     * 获取Metrics数据中的HTTP RTT指标加权值
     *
     * @return HTTP RTT加权值
     */
    @Override
    public double getHttpRttByWeight() {
        return getHttpRttByWeight0();
    }

    /**
     * 最近一次质量评分改变的原因
     *
     * @return 原因
     */
    @Override
    public long getQualityTypeUpdateReason() {
        return getQualityTypeUpdateReason0();
    }

    /**
     * 获取Metrics数据中的请求成功率加权值
     *
     * @return 请求成功率加权值
     */
    @Override
    public double getSuccessRateByWeight() {
        return getSuccessRateByWeight0();
    }

    /**
     * 获取Metrics数据中的TCP RTT指标加权值
     *
     * @return TCP RTT加权值
     */
    @Override
    public double getTcpRttByWeight() {
        return getTcpRttByWeight0();
    }

    /**
     * 删除网络环境变化回调
     *
     * @param handler 网络环境变化回调
     */
    @Override
    public void removeUpdateHandler(final INQEUpdateHandler handler) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                // Posted like the add, so an add followed by a remove from the same thread takes
                // effect in that order.
                if (handler != null) {
                    updateHandlers.remove(handler);
                }
            }
        });
    }

    /**
     * 更新NQE配置
     *
     * @param config 配置实体
     */
    @Override
    public void updateConfig(Map<String, Object> config) {
        // A null or empty map is ignored; anything else reaches native code synchronously, not
        // through the handler.
        if (config != null && !config.isEmpty()) {
            updateConfig0(config);
        }
    }

    /**
     * 更新网络可达性状态
     *
     * @param status 状态
     */
    @Override
    public void updateNetworkReachabilityStatus(final int status) {
        // The status is copied into the task, so each posted call sends the value it had when
        // posted.
        handler.post(new Runnable() {
            @Override
            public void run() {
                updateNetworkReachabilityStatus0(status);
            }
        });
    }

    /**
     * 按需更新网络评分
     */
    @Override
    public void updateQualityTypeIfNeed() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                updateQualityTypeIfNeed0();
            }
        });
    }

    /**
     * Native entry points; each needs the nqelib library, and a method called after a failed load
     * throws UnsatisfiedLinkError.
     */
    private native void addMetrics0(NQEMetrics metrics);

    private native int calcNetQuality0();

    private native int getCacheNetQuality0();

    private native double getHttpRttByWeight0();

    private native long getQualityTypeUpdateReason0();

    private native double getSuccessRateByWeight0();

    private native double getTcpRttByWeight0();

    private native boolean registerUpdateHandler0();

    private native void updateConfig0(Map<String, Object> config);

    private native void updateNetworkReachabilityStatus0(int status);

    private native void updateQualityTypeIfNeed0();

    /**
     * Iterates over the list as it stood when the loop began; a listener that throws stops the
     * listeners after it for that update.
     */
    private final INQEUpdateHandler dispatchHandler = new INQEUpdateHandler() {
        @Override
        public void onNQEUpdate(int cacheQuality, int calcQuality, NQEMetrics metrics, int reason) {
            for (INQEUpdateHandler updateHandler : updateHandlers) {
                updateHandler.onNQEUpdate(cacheQuality, calcQuality, metrics, reason);
            }
        }
    };

    @Keep
    public INQEUpdateHandler getHandler() {
        return dispatchHandler;
    }
}
