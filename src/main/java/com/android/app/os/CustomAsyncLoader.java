/*
 * Runs one background job per execute call and delivers its progress and result on the Android
 * main thread, in the style of AsyncTask. execute checks canExecute, sets running and runs a
 * LoaderThread's run() on a new single-thread executor. When doInBackground returns, the result is
 * handed to RxJava, which calls back on the main thread. There deliverResult drops the result if
 * the loader was cancelled or a newer execute has replaced loaderThread; otherwise it calls
 * onPostExecute. publishProgress takes the same main-thread route to onProgressUpdate.
 */
package com.android.app.os;

import ctrip.foundation.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class CustomAsyncLoader<Param, Progress, Result> {
    /**
     * Holds the most recent run; deliverResult delivers only when the finishing thread is this
     * one.
     */
    private LoaderThread loaderThread;

    private ExecutorService executor;

    /**
     * Nothing in this class sets cancelled back to false, so after cancel() no later run delivers
     * a result.
     */
    private boolean cancelled,running;
    /**
     * These values are emitted only to trigger main-thread delivery; the subscribers ignore them.
     */
    private final int progressWhat  = 0;
    private final int resultWhat    = 1;

    /**
     * Handed to an executor as a Runnable, so run() executes on the executor's thread; this Thread
     * object itself is never started.
     */
    public class LoaderThread extends Thread {
        private Param[] params;
        private Result result;

        public LoaderThread(Param... params) {
            this.params = params;
        }

        @Override
        public void run() {
            // Stored on the instance so deliverResult can read it later on the main thread.
            result = doInBackground(params);
            postResult(this);
        }
    }

    private void postProgress(Progress... progress) {
        // observeOn moves the subscriber onto the main thread, so onProgressUpdate never runs on
        // the calling thread.
        Observable.just(progressWhat)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> CustomAsyncLoader.this.deliverProgress(progress, integer));
    }

    private void deliverProgress(Progress[] progress, Integer integer) throws Exception {
        onProgressUpdate(progress);
    }

    private void postResult(final LoaderThread taskThread) {
        Observable.just(resultWhat)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> CustomAsyncLoader.this.deliverResult(taskThread, integer));
    }

    private void deliverResult(LoaderThread taskThread, Integer integer) throws Exception {
        if (cancelled) return;
        // Example: execute is called twice, and the first job finishes after loaderThread has been
        // replaced; its result is logged and dropped.
        if(taskThread!=loaderThread){
            LogUtil.d("thread!=loadThread");
            return;
        }
        // running is cleared here, on the main thread, just before onPostExecute sees the result.
        running = false;
        onPostExecute(taskThread.result);
    }

    public void cancel() {
        // Set first, so any result that reaches deliverResult afterwards is dropped.
        cancelled = true;

        if (running == false && executor != null && executor.isShutdown() == false) {
            running = false;
            executor.shutdownNow();
            postResult(loaderThread);
            return;
        }
        running = false;
    }

    protected final void publishProgress(Progress... values) {
        postProgress(values);
    }

    protected void onProgressUpdate(Progress... values) {

    }

    public void execute(Param... params) {
        if (canExecute() == false) return;
        // Set before the job is queued, so isRunning reports true for the whole background phase.
        running = true;

        // Each call gets a fresh executor. shutdown() lets the accepted task finish and then lets
        // the thread end, because it does not cancel work already submitted.
        executor = Executors.newSingleThreadExecutor();
        loaderThread = new LoaderThread(params);
        executor.execute(loaderThread);
        executor.shutdown();
    }

    /**
     * Checked first by execute; returning false turns the call into a no-op.
     */
    protected abstract boolean canExecute();

    /**
     * Called on the main thread with the background result; this class ignores the returned
     * boolean.
     */
    protected abstract boolean onPostExecute(Result result);

    /**
     * Runs on the executor's background thread with the arguments that were passed to execute.
     */
    protected abstract Result doInBackground(Param... params);

    public boolean isRunning() {
        return running;
    }
}
