/*
 * Polls the active JS core for outgoing messages on a fixed schedule. start arms a daemon Timer
 * with a MessageExecTask, guarded by a static flag so that repeated starts schedule it only once,
 * and stop cancels the timer and clears the flag. Each tick checks for an active JSCore and hands
 * innerRunnable to JSCoreWorker or to the UI thread, as chosen by Hybridv3Manager's
 * getUsingJSCoreWorker flag. innerRunnable runs a script in the JSCore that reads getCoreMessage()
 * and forwards each message by its toGuid to CLIB.sendJsonArrayMessageWithGuid.
 */
package ctrip.android.view.hybrid3.plugin;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.view.hybrid3.Hybridv3JSCoreWrapper;
import ctrip.android.view.hybrid3.Hybridv3Manager;
import ctrip.android.view.hybrid3.bridge.JSCoreHelper;
import ctrip.android.view.hybrid3.common.JSCore;
import ctrip.android.view.hybrid3.tools.Hybridv3LogClient;
import ctrip.android.view.hybrid3.util.Hybridv3LogUtils;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @Description: jscore 消息接收和执行的Service. 采用定时器轮询的方式去jscore中读取消息并分发.
 */
public class MessageExecService {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String tag = "CtripHybrid3-MessageExecService";

    /**
     * Daemon timer thread, so it does not keep the process alive; it is replaced after stop
     * because a cancelled Timer accepts no new tasks.
     */
    private Timer messageTimer = new Timer("MessageExec-Timer", true);

    /**
     * Wait before the first tick, in milliseconds.
     */
    private static long delay = 5;

    /**
     * Gap between ticks in milliseconds; with schedule each tick is timed from the actual start of
     * the previous one, so pulls come at about 5 ms, then about 25 and 45.
     */
    private static long period = 20;

    /**
     * Static, so it is shared across instances; compareAndSet in start keeps two concurrent calls
     * from scheduling two tasks.
     */
    private static AtomicBoolean started = new AtomicBoolean(false); // 服务是否开启

    public static class MessageExecServiceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static MessageExecService INSTANCE = new MessageExecService();

        private MessageExecServiceHolder() {
        }
    }

    private MessageExecService() {
    }

    public static MessageExecService getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 29471, new Class[0],
                MessageExecService.class);
        if (result.isSupported) {
            return (MessageExecService) result.result;
        }
        return MessageExecServiceHolder.INSTANCE;
    }

    public boolean isStarted() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29473, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return started.get();
    }

    public void start() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29472, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }

        // Only the call that flips false to true schedules a task; while the service is running,
        // further starts do nothing.
        boolean setStart = started.compareAndSet(false, true);
        if (setStart) {
            // Null only after stop; the first start uses the timer built together with the
            // instance.
            if (messageTimer == null) {
                messageTimer = new Timer("MessageExec-Timer", true);
            }

            messageTimer.schedule(new MessageExecTask(), delay, period);
            Hybridv3LogUtils.log(tag, "MessageExecService start");
        }

    }

    public void stop() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29474, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }

        if (messageTimer != null) {
            // Cancels the pending ticks; a pull already handed to the worker or UI thread still
            // runs.
            messageTimer.cancel();
            messageTimer = null;
        }

        // Cleared after the timer is gone, so the next start builds a fresh timer and schedules
        // again.
        started.set(false);
        Hybridv3LogUtils.log(tag, "MessageExecService stop");
    }

    public class MessageExecTask extends TimerTask {
        public static ChangeQuickRedirect changeQuickRedirect;

        // 在JSCoreWorker线程或主线程中拉取jscore的消息并分发
        private Runnable innerRunnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {

                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29476, new Class[0],
                        Void.TYPE).isSupported) {
                    return;
                }

                // While the debug status is on, no pull script runs.
                if (Hybridv3LogClient.getHybrid3DebugStatus()) { // 调试模式下，不再执行jscore的消息拉去
                    return;
                }

                // Fetched again here because the active JSCore may have changed since the tick
                // checked hasActiveJSCore.
                JSCore jscore = JSCoreHelper.getInstance().getActiveJSCore();
                if (jscore != null) {
                    StringBuilder sb = new StringBuilder();
                    // The script takes the array from getCoreMessage(), or an empty one, and for
                    // each entry calls CLIB.sendJsonArrayMessageWithGuid with the entry's toGuid
                    // and its JSON text; a start time is logged only when the array is non-empty.
                    sb.append("var _messageArr=getCoreMessage && getCoreMessage()||[];");
                    sb.append("if(_messageArr&&_messageArr.length>0){");
                    sb.append("CLIB.log('---jscore send message begin time--'+new Date().getTime());");
                    sb.append("for(var _i=0,_message;_i<_messageArr.length;_i++){");
                    sb.append("_message=_messageArr[_i];");
                    sb.append("CLIB.sendJsonArrayMessageWithGuid(_message.toGuid,JSON.stringify(_message));}}");
                    Hybridv3JSCoreWrapper.getInstance().execJSWithContext(jscore.getmJscore(), sb.toString());
                } else {
                    Hybridv3LogUtils.log(tag, "MessageExecTask exec  not found active jscore");
                }
            }
        };

        private MessageExecTask() {
        }

        @Override
        public void run() {

            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29475, new Class[0],
                    Void.TYPE).isSupported) {
                return;
            }

            try {
                // With no active JSCore the tick does nothing, and the timer keeps firing.
                boolean hasActiveJSCore = JSCoreHelper.getInstance().hasActiveJSCore();
                if (hasActiveJSCore) {
                    boolean isRunOnJSCoreWorker = Hybridv3Manager.getInstance().getUsingJSCoreWorker();
                    if (isRunOnJSCoreWorker) {
                        // Ticks do not wait for the previous pull, so pulls slower than the period
                        // queue up behind each other on the target thread.
                        JSCoreWorker.getInstance().work(innerRunnable); // 在jscore的线程中调用
                    } else {
                        ThreadUtils.runOnUiThread(innerRunnable); // 在主线程中调用
                    }
                }
            } catch (Exception e) {
                // Exceptions from the dispatch are caught here so that they do not end the Timer
                // thread and stop all later ticks.
                e.printStackTrace();
                Hybridv3LogUtils.log(tag, "MessageExecTask exception.....", e);
            }

        }
    }

}
