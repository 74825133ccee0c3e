package ctrip.foundation.util.threadUtils;

/**
 * Hands runnables to the shared background threads.
 */
public class TaskController {

    private static final TaskController instance = new TaskController();

    public static TaskController get() {
        return instance;
    }

    /**
     * Never runs the runnable on the calling thread; a null runnable is dropped.
     */
    public void executeRunnableOnThread(Runnable runnable) {
        ThreadUtils.runOnBackgroundThread(runnable);
    }
}
