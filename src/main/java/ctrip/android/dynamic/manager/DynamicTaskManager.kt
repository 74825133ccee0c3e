/*
 * Keeps one process-wide queue of pending SDK load tasks and hands new ones to DynamicLoadManager.
 * Tasks are matched by SDK name ignoring case, so a second request for a queued name never starts
 * another download. The normal add replaces that task's listener, while the forced add only traces
 * it. Cancel clears the listener but leaves the task queued; removeDynamicLoadTask is what drops
 * it, so a later add can start a fresh load. Adds, cancel and the check are synchronized on the
 * instance, while removal relies on the concurrent queue alone.
 */
package ctrip.android.dynamic.manager

import android.content.Context

import ctrip.android.dynamic.bean.DynamicLoadTaskParam
import ctrip.android.dynamic.manager.inner.OnDynamicStatusChangeListener
import ctrip.android.dynamic.util.DynamicTraceUtil

import java.util.concurrent.ConcurrentLinkedQueue

class DynamicTaskManager {
    /**
     * Lock-free queue, because removeDynamicLoadTask changes it without holding the instance lock
     * that the other methods take.
     */
    private val dynamicLoadTasks = ConcurrentLinkedQueue<DynamicLoadTaskParam>()

    /**
     * INSTANCE is created on first access of Holder, which happens on the first getInstance call.
     */
    object Holder {
        val INSTANCE = DynamicTaskManager()
    }

    companion object {
        @JvmStatic
        fun getInstance(): DynamicTaskManager = Holder.INSTANCE
    }

    /**
     * 外部添加SDK下载任务
     * @param context 上下文
     * @param sdkName SDK名称
     * @param ifBackLoading 是否后台加载SO
     * @param statusChangeListener 动态化加载状态回调
     */
    @JvmOverloads
    @Synchronized
    fun addDynamicLoadTask(
        context: Context,
        sdkName: String,
        statusChangeListener: OnDynamicStatusChangeListener? = null,
        ifBackLoading: Boolean = true
    ) {
        // Add trace.
        DynamicTraceUtil.traceAddDynamicLoadTaskMethodCall(sdkName)

        // 已有相同SDK任务时复用该任务，只更新回调
        val task = dynamicLoadTasks.firstOrNull { sdkName.equals(it.sdkName, ignoreCase = true) }
        // Example: with "Foo" queued, a call for "foo" lands here. The old listener is
        // overwritten, even with null, and no download starts.
        if (task != null) {
            task.statusChangeListener = statusChangeListener
            DynamicTraceUtil.traceDynamicLoadTaskExist(sdkName)
        } else {
            val newTask = DynamicLoadTaskParam(sdkName, statusChangeListener)
            dynamicLoadTasks.add(newTask)
            DynamicLoadManager.getInstance().downloadNewestSdkAndLoad(context, newTask, ifBackLoading)
        }
    }

    /**
     * 外部取消SDK下载任务 - 清空下载回调函数
     * @param sdkName SDK名称
     */
    @Synchronized
    fun cancelDynamicLoadTask(sdkName: String) {
        // Add trace.
        DynamicTraceUtil.traceCancelDynamicLoadTaskMethodCall(sdkName)

        val task = dynamicLoadTasks.firstOrNull { sdkName.equals(it.sdkName, ignoreCase = true) }
        task?.statusChangeListener = null
    }

    /**
     * 检查SDK是否加载
     * @param context 上下文
     * @param sdkName SDK名称
     * @param ifBackLoading 是否后台加载SO
     * @return 是否加载成功
     */
    @JvmOverloads
    @Synchronized
    fun checkSdkLoad(context: Context, sdkName: String, ifBackLoading: Boolean = true): Boolean {
        return DynamicLoadManager.getInstance().checkSdkLoad(context, sdkName, ifBackLoading)
    }

    /**
     * 移除SDK下载任务
     * @param sdkName SDK名称
     */
    fun removeDynamicLoadTask(sdkName: String) {
        // Removes every task whose name matches, not just the first one.
        dynamicLoadTasks.removeAll { sdkName.equals(it.sdkName, ignoreCase = true) }
    }

    /**
     * 添加强制更新SDK下载任务
     * @param context 上下文
     * @param abiName CPU架构
     * @param productName 产品名称
     * @param sdkName SDK名称
     */
    @Synchronized
    fun addDynamicLoadTask(context: Context, abiName: String, productName: String, sdkName: String) {
        // Add trace.
        DynamicTraceUtil.traceAddDynamicLoadTaskMethodCall(sdkName)

        // 已有相同SDK任务时不再重复添加
        val task = dynamicLoadTasks.firstOrNull { sdkName.equals(it.sdkName, ignoreCase = true) }
        if (task != null) {
            DynamicTraceUtil.traceDynamicLoadTaskExist(sdkName)
        } else {
            // Created without a listener; a later normal add for the same name finds this task and
            // can attach one.
            val newTask = DynamicLoadTaskParam(sdkName, null)
            dynamicLoadTasks.add(newTask)
            DynamicLoadManager.getInstance().installDynamicSDKForce(productName, abiName, context, newTask, false)
        }
    }
}
