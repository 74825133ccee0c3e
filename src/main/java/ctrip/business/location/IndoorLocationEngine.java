package ctrip.business.location;

/**
 * The app's indoor location: it runs the indoor positioning service the app registers. Without
 * one (none is part of this build), a launch fails at once as not supported.
 */
public class IndoorLocationEngine {

    private static final IndoorLocationEngine INSTANCE = new IndoorLocationEngine();

    private IIndoorLocationHelper mHelper;
    private boolean mRunning;

    public static IndoorLocationEngine getInstance() {
        return INSTANCE;
    }

    public synchronized void setIndoorLocationHelper(IIndoorLocationHelper helper) {
        mHelper = helper;
    }

    public void launch(IIndoorLocationHelper.IndoorLocationListener listener) {
        IIndoorLocationHelper helper;
        synchronized (this) {
            helper = mHelper;
            // Records whether a helper was actually started, so stop only stops a helper that a
            // launch started.
            mRunning = helper != null;
        }
        if (helper == null) {
            if (listener != null) {
                listener.onIndoorLocationFailed(IIndoorLocationHelper.IndoorLocationFailedType.NOT_SUPPORTED);
            }
            return;
        }
        // Called outside the lock, so callbacks from start do not run while the engine's monitor
        // is held.
        helper.start(listener);
    }

    public void stop() {
        IIndoorLocationHelper helper;
        synchronized (this) {
            // A stop without a running launch, or a second stop, does nothing.
            helper = mRunning ? mHelper : null;
            mRunning = false;
        }
        if (helper != null) {
            helper.stop();
        }
    }
}
