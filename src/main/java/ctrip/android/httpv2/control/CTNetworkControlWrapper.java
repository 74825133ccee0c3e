/*
 * Carries one request's priority, tag, URL, timestamps and finish state through the executor.
 * compareTo orders wrappers in the executor's priority queue. run is called on a pool thread once
 * the wrapper is admitted; it records the time and hands the wrapper to the CTControlCallback.
 * setFinish records the first outcome only and then notifies the OnTaskFinishCallback that the
 * executor installed.
 */
package ctrip.android.httpv2.control;

import androidx.annotation.NonNull;

import ctrip.foundation.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 一个请求代理类
 */

public class CTNetworkControlWrapper implements Runnable, Comparable {

    /**
     * Uses the same tag as the executor, so logs from both classes appear together.
     */
    private static final String TAG = "CTNetworkControlExecutor";
    /**
     * Set by the executor just before pool submission. inQueueTime below is set when execute
     * receives the wrapper.
     */
    public long threadPoolStart; // 记录执行线程池的时间开始
    public long inQueueTime;
    //优先级默认为 HIGH
    private RequestControlPriority mPriority = RequestControlPriority.HIGH;
    private String networkUrl;
    /**
     * 任务完成的形式
     */
    private FINISH_TYPE finishType;   // 该值决定了 CallBack 是否已经回调过
    private final long createTime; // 记录代理类的创建时间
    private long executeTime;
    private long finishTime;
    private String requestTag;
    private final Map<String, String> controlExtInfo;
    private OnTaskFinishCallback finishCallback;
    private final CTControlCallback mCallback;

    //通过带有参数 CTControlCallback 的接口，创建管控接口
    public static CTNetworkControlWrapper create(CTControlCallback callback) {
        return new CTNetworkControlWrapper(callback);
    }

    //通过管控通过时的回调创建
    public CTNetworkControlWrapper(CTControlCallback callback) {
        // The creation time breaks ties between wrappers of equal priority in compareTo.
        this.createTime = System.currentTimeMillis();
        this.finishType = FINISH_TYPE.NONE;
        this.controlExtInfo = new HashMap<>();
        this.mCallback = callback;
    }

    public boolean isFinished() {
        return finishType != FINISH_TYPE.NONE;
    }

    /**
     * Null keys are ignored. Null values are stored, since HashMap accepts them.
     */
    public void putControlExtInfo(String key, String value) {
        if (key == null) {
            return;
        }
        this.controlExtInfo.put(key, value);
    }

    @Override
    public int compareTo(Object o) {
        // A non-wrapper argument throws ClassCastException on this cast.
        return compareTo((CTNetworkControlWrapper) o);
    }

    @Override
    public void run() {
        //程序运行到这里代表管控已放行
        executeTime = System.currentTimeMillis();
        LogUtil.d(TAG, "\u7ebf\u7a0b\u6c60\u5185\u90e8\u7b49\u5f85\u65f6\u95f4\uff1a" + (executeTime - threadPoolStart) + "\u7ba1\u63a7\u961f\u5217\u7b49\u5f85\u65f6\u95f4\uff1a" + (executeTime - inQueueTime) + " thread:" + Thread.currentThread().getName());
        // With no callback, run only records timing and logs.
        if (mCallback != null) {
            mCallback.onControlPass(this);
        }
    }

    public void setFinish(FINISH_TYPE finishType) {

        // Only the first outcome counts. Later timeouts or cancels return here without calling the
        // callback again.
        if (isFinished()) {
            return;
        }

        LogUtil.d(TAG, "\u4efb\u52a1\u7ed3\u675f\uff0c\u7ed3\u675f\u7c7b\u578b\uff1a" + finishType + " \u4efb\u52a1\uff1a" + this);
        finishTime = System.currentTimeMillis();
        this.finishType = finishType;
        // State is set before the callback runs, so isFinished is already true inside onFinish.
        if (finishCallback != null) {
            finishCallback.onFinish(finishType);
        }
    }

    @Override
    @NonNull
    public String toString() {
        // executeTime is 0 until run, so the duration field means something only after the wrapper
        // has been executed.
        return "CTNetworkControlWrapper{" +
                "networkUrl=" + networkUrl +
                ", finishType=" + finishType +
                ", inQueueTime=" + inQueueTime +
                ", createTime=" + createTime +
                ", executeTime=" + executeTime +
                ", finishTime=" + finishTime +
                ", requestTag=" + requestTag +
                ", \u88ab\u7ba1\u63a7\u8017\u65f6=" + (executeTime - createTime) +
                ", mPriority=" + mPriority.getValue() +
                '}';
    }

    public int compareTo(CTNetworkControlWrapper o) {
        // For example, this HIGH (3) against NORMAL (2) gives 1, and the method returns -1, so
        // this wrapper comes first as the queue head.
        int priority = this.mPriority.getValue() - o.mPriority.getValue();   // 优先级高的在前面
        if (priority == 0) {
            // At equal priority the earlier createTime comes first, which gives first-in,
            // first-out order within a level.
            return Long.compare(this.createTime, o.createTime);      //两个优级相同，则时间戳（创建时间）早的在前面
        }
        return -priority;
    }

    public Map<String, String> getControlExtInfo() {
        return controlExtInfo;
    }

    public String getNetworkUrl() {
        return networkUrl;
    }

    public RequestControlPriority getPriority() {
        return mPriority;
    }

    /**
     * 获取 排队所用 的时间（秒）
     */
    public double getQueueTime() {
        // For example, inQueueTime 1000 and executeTime 3500 give 2.5. Before run, executeTime is
        // still 0.
        return (executeTime - inQueueTime) / 1000.0;
    }

    public String getRequestTag() {
        return requestTag;
    }

    public void setNetworkUrl(String networkUrl) {
        this.networkUrl = networkUrl;
    }

    public void setOnFinishCallback(OnTaskFinishCallback callback) {
        this.finishCallback = callback;
    }


    //设置优先级的
    public void setPriority(@NonNull final RequestControlPriority priority) {
        // A PriorityBlockingQueue does not reorder elements already inside it, so a priority
        // change only matters before the wrapper is offered.
        this.mPriority = priority;
    }

    public void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }


    //接口回调方法onControlPass
    public interface CTControlCallback {
        /**
         * 当管控检查通过时调用，提供一个方法推进外部管控逻辑
         */
        void onControlPass(CTNetworkControlWrapper wrapper);
    }


    //接口finishType
    public interface OnTaskFinishCallback {
        /**
         * Called from setFinish with the outcome that has just been recorded.
         */
        void onFinish(FINISH_TYPE finishType);
    }


    //表示一个请求结束的不同状态的表示类型
    public enum FINISH_TYPE {
        /**
         * 没有结束
         */
        NONE,

        /**
         * 请求正常结束
         */
        NORMAL,

        /**
         * 请求超时导致的结束
         */
        TIMEOUT,

        /**
         * 请求出现异常导致的结束
         */
        EXCEPTION,

        /**
         * 请求主动结束（或被认为结束）
         */
        CANCEL
    }
}
