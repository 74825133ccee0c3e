/*
 * Owns one single-thread ExecutorService that serializes JS core work submitted by the bridge,
 * event and message-polling code. work(Runnable) queues a task and returns at once, while
 * work(Callable) blocks the caller until the task's string result is ready and then logs it.
 * terminate and terminateNow shut the executor down for good, because it is created only in this
 * singleton's private constructor.
 */
package ctrip.android.view.hybrid3.plugin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.foundation.util.LogUtil;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

/**
 * @Description: JSCore的单线程线程池, 所有提交的jscore调用都在此线程中按顺序执行.
 */
public class JSCoreWorker {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String tag = "CtripHybrid3-JSCoreWorker";

    /**
     * Created once in the constructor and never replaced, so after either shutdown every later
     * submission is rejected.
     */
    private ExecutorService singleThreadExecutor;

    public static class JSCoreWorkerHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created on the first getInstance call, when the holder class is loaded.
         */
        private static JSCoreWorker INSTANCE = new JSCoreWorker();

        private JSCoreWorkerHolder() {
        }
    }

    private JSCoreWorker() {
        singleThreadExecutor = Executors.newSingleThreadExecutor();
    }

    public static JSCoreWorker getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 29465, new Class[0],
                JSCoreWorker.class);
        if (result.isSupported) {
            return (JSCoreWorker) result.result;
        }
        return JSCoreWorkerHolder.INSTANCE;
    }

    /**
     * 有返回的运行方式
     *
     * @param fun
     */
    public void work(Callable<String> fun) {

        if (PatchProxy.proxy(new Object[] { fun }, this, changeQuickRedirect, false, 29467,
                new Class[] { Callable.class }, Void.TYPE).isSupported) {
            return;
        }

        if (fun == null) {
            return;
        }

        try {
            // Blocks the calling thread in future.get until the task finishes;
            // RejectedExecutionException after shutdown is logged, while an exception from the
            // task arrives wrapped in ExecutionException and is printed by the general catch.
            Future<String> future = singleThreadExecutor.submit(fun);
            String result = future.get(); // 阻塞直到异步任务结束
            LogUtil.d(tag, "work submit callableFun result is:" + result);
        } catch (RejectedExecutionException e) {
            LogUtil.e(tag, "RejectedExecutionException." + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 无返回值的运行方式
     *
     * @param fun
     */
    public void work(Runnable fun) {

        if (PatchProxy.proxy(new Object[] { fun }, this, changeQuickRedirect, false, 29466,
                new Class[] { Runnable.class }, Void.TYPE).isSupported) {
            return;
        }

        if (fun == null) {
            return;
        }

        // The returned Future is discarded, so an exception thrown by fun is not reported
        // anywhere, and after shutdown submit throws RejectedExecutionException straight to the
        // caller.
        singleThreadExecutor.submit(fun);

    }

    /**
     * 终止, 等待任务完成后再关闭线程池,不在接受新任务
     */
    public void terminate() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29468, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }

        if (null != singleThreadExecutor) {
            // Tasks already queued still run, but new ones are refused from now on.
            singleThreadExecutor.shutdown();
        }
    }

    /**
     * 立即中断所有任务,立即结束线程池。
     */
    public void terminateNow() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29469, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }

        if (null != singleThreadExecutor) {
            // Interrupts the running task and returns the queued tasks that never started; only
            // their count is logged.
            List<Runnable> runables = singleThreadExecutor.shutdownNow();
            LogUtil.e(tag, "skipRunableList size:" + runables.size());
        }
    }

    public void testJSon(String jsonStr) {

        if (PatchProxy.proxy(new Object[] { jsonStr }, this, changeQuickRedirect, false, 29470,
                new Class[] { String.class }, Void.TYPE).isSupported) {
            return;
        }

        JSONArray jsonArray = (JSONArray) JSON.parse(jsonStr);
    }
}
