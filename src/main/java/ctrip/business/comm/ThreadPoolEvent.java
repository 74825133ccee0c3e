/*
 * Watches a ThreadPoolExecutor for stalls and writes its state to a dev trace log. Callers record
 * service names with addRunningService and setBlockedService, both resolved through
 * getBlockedService. Callers also call logSendServiceStatus repeatedly. That method samples only
 * when the queue length is a positive multiple of 5 and compares the completed-task count with the
 * previous sample. After five unchanged samples in a row it logs the pool figures with the
 * recorded names. At that point it also grows response-handle pools by two threads.
 * lastCompleteCount and reCompleteCount persist between calls and together form the stall
 * detector.
 */
package ctrip.business.comm;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.business.BusinessRequestEntity;
import ctrip.business.CtripBusinessBean;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.AppInfoUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

public class ThreadPoolEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ExecutorService executorService;
    /**
     * Recent service names from addRunningService, built with a limit of 10. Its getQueueString
     * text is logged only for the response-handle pool type.
     */
    private SotpLimitedQueue<String> runningServiceList = new SotpLimitedQueue<>(10);
    /**
     * Last name stored by setBlockedService and logged with every stall report; it stays "" until
     * that is first called.
     */
    private String blockedService = "";
    private ThreadPoolTypeEnum poolTypeEnum;
    /**
     * Completed-task count at the last sample where it changed. The value 0 means no baseline yet,
     * so a pool that has completed nothing is never counted as stalled.
     */
    private long lastCompleteCount = 0;
    /**
     * Reset to 0 whenever the count moves and after each stall report, so every report needs five
     * fresh unchanged samples.
     */
    private int reCompleteCount = 0; // 线程完成数重复次数
    /**
     * Value from setSendServiceQueueVersion, copied unchanged into each report.
     */
    private String sendServiceQueueVersion = "";

    public ThreadPoolEvent(ExecutorService executorService, ThreadPoolTypeEnum type) {
        this.executorService = executorService;
        poolTypeEnum = type;
    }

    /**
     * Resolves a request to a name for logging: the real service code from the request bean. It
     * falls back to httpServiceCode/httpOperation when the bean is missing, the code is empty, or
     * it equals the fixed code below. A null entity yields "". For example, an empty code with
     * HTTP service 12345 and operation getList gives "12345/getList".
     */
    private String getBlockedService(BusinessRequestEntity entity) {
        // Robust hot-patch guard: when a patch handles this method, its result is returned instead
        // of running the body. The other guarded methods here open the same way.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37377, new Class[]{BusinessRequestEntity.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        String para = "";
        if (entity != null) {
            CtripBusinessBean bean = entity.getRequestBean();
            if (bean != null) {
                para = bean.getRealServiceCode();
                // This fixed code is treated like a missing one. equalsIgnoreCase also keeps a
                // null code from throwing, and TextUtils.isEmpty then sends it to the fallback.
                if ("95000001".equalsIgnoreCase(para)) {
                    para = entity.getHttpServiceCode() + "/" + entity.getHttpOperation();
                }
            }

            if (TextUtils.isEmpty(para)) {
                para = entity.getHttpServiceCode() + "/" + entity.getHttpOperation();
            }
        }
        return para;
    }

    public void addRunningService(BusinessRequestEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37374, new Class[]{BusinessRequestEntity.class}).isSupported) {
            return;
        }
        // Adds the resolved name every time, duplicates included, and "" for a null entity.
        runningServiceList.add(getBlockedService(entity));
    }

    /**
     * Returns the executor's current thread count, or -1 when there is no executor. It also
     * returns -1 when the executor is not a ThreadPoolExecutor, because the failed cast is caught
     * and printed, leaving the initial -1.
     */
    public int getThreadPoolThreadCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37376, new Class[0]);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (executorService == null) {
            return -1;
        }
        int threadPoolSize = -1;
        try {
            ThreadPoolExecutor pool = (ThreadPoolExecutor) executorService;
            if (pool == null) {
                return -1;
            }
            threadPoolSize = pool.getPoolSize();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return threadPoolSize;
    }

    /**
     * Each call is one sample of the stall detector. It does nothing outside the main process or
     * without an executor. Any failure, a failed cast included, is caught and logged under
     * SOTPClient.
     */
    public void logSendServiceStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37375, new Class[0]).isSupported || executorService == null ||
                !AppInfoUtil.isMainProcess(FoundationContextHolder.getContext())) {
            return;
        }
        try {
            ThreadPoolExecutor pool = (ThreadPoolExecutor) executorService;
            if (pool == null || pool.getQueue() == null) {
                return;
            }
            int queueSize = pool.getQueue().size();
            int maximumPoolSize = pool.getMaximumPoolSize(); // 最大线程数
            // Samples only at queue lengths 5, 10, 15 and so on. A queue of 3 or 7 returns before
            // the stall counters are touched, so counting happens only while the backlog sits on a
            // multiple of 5.
            if (queueSize < 5 || (0 != queueSize % 5)) {
                return;
            }
            int pollSize = pool.getActiveCount();
            long completedTaskCount = pool.getCompletedTaskCount();
            long taskCount = pool.getTaskCount();
            long currentThreadCount = pool.getPoolSize();//当前工作线程数

            int isCleanQueue = 0;
            // Example: the baseline is 120 and completed stays at 120. Five such samples raise
            // reCompleteCount to 5, which sets the flag and restarts the count. Any change stores
            // the new count as the baseline and resets the run.
            if ((completedTaskCount == this.lastCompleteCount) && this.lastCompleteCount != 0) {
                ++this.reCompleteCount;
                if (this.reCompleteCount >= 5) { // 已完成任务数连续5次未变化
                    isCleanQueue = 1;
                    this.reCompleteCount = 0;
                }
            } else {
                this.reCompleteCount = 0;
                this.lastCompleteCount = completedTaskCount;
            }

            // Nothing is logged or resized unless this sample finished a run of five stalls.
            if (0 == isCleanQueue) {
                return;
            }
            // 当前线程数已达最大线程数时扩容
            int enlargeCorePoolSize = 0;
            // Only the response-handle pool grows, and only when every allowed thread exists; max
            // is raised before core, so core never exceeds it, each to max + 2, e.g. 8 becomes 10.
            if (ThreadPoolTypeEnum.SOTP_RESPONSE_HANDLE.equals(poolTypeEnum) && currentThreadCount == maximumPoolSize &&
                    currentThreadCount > 0) {
                ((ThreadPoolExecutor) executorService).setMaximumPoolSize((int) maximumPoolSize + 2);
                ((ThreadPoolExecutor) executorService).setCorePoolSize((int) maximumPoolSize + 2);
                enlargeCorePoolSize = 1;
            }
            // Only reached when a stall was found, so isCleanQueue is always logged as "1".
            // hasUsingOldSendService is fixed at "0".
            Map<String, String> logData = new HashMap<>();
            logData.put("waitQueueSize", queueSize + "");
            logData.put("activeCount", pollSize + "");
            logData.put("completedTaskCount", completedTaskCount + "");
            logData.put("totallyCount", taskCount + "");
            logData.put("isCleanQueue", isCleanQueue == 0 ? "0" : "1");
            logData.put("blockedService", this.blockedService);
            logData.put("threadPoolType", poolTypeEnum == null ? "" : poolTypeEnum.name());
            logData.put("hasUsingOldSendService", "0");
            logData.put("sendServiceQueueVersion", sendServiceQueueVersion);
            // Thread counts, recent running services and whether the pool was enlarged are added
            // only for the response-handle type.
            if (ThreadPoolTypeEnum.SOTP_RESPONSE_HANDLE.equals(poolTypeEnum)) {
                logData.put("currentThreadCount", currentThreadCount + "");
                logData.put("maximumThreadCount", maximumPoolSize + "");
                logData.put("runningService", runningServiceList.getQueueString());
                logData.put("enlargeCorePoolSize", enlargeCorePoolSize == 0 ? "0" : "1");
            }
            UBTLogUtil.logDevTrace("app_sotp_threadpool_status", logData);
        } catch (Throwable exp) {
            LogUtil.e("SOTPClient", "logSendServiceStatus exception", exp);
        }
    }

    /**
     * Overwrites the previous name; a null entity stores "".
     */
    public void setBlockedService(BusinessRequestEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37373, new Class[]{BusinessRequestEntity.class}).isSupported) {
            return;
        }
        this.blockedService = getBlockedService(entity);
    }

    /**
     * No patch guard. The value is stored as given and copied into each later report.
     */
    public void setSendServiceQueueVersion(String version) {
        this.sendServiceQueueVersion = version;
    }
}
