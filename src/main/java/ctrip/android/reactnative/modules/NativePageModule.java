package ctrip.android.reactnative.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The "Page" module of the CRN pages. It knows whether its page is being rendered ahead (pre-rendering,
 * not yet shown); triggerPageOperations ends that when the page shows.
 */
public class NativePageModule extends ReactContextBaseJavaModule {
    /**
     * The name pages look this module up by; getName returns it.
     */
    public static final String NAME = "Page";

    private boolean mPreRendering;
    /**
     * Starts false, so the page does not take back presses until it asks to.
     */
    private boolean mEnableJSHandleBackEvent;

    public NativePageModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    /**
     * Synchronized like isPreRendering and triggerPageOperations, so a change made on one thread
     * is seen on another.
     */
    public synchronized void setPreRendering(boolean preRendering) {
        mPreRendering = preRendering;
    }

    public synchronized boolean isPreRendering() {
        return mPreRendering;
    }

    /** Whether the page takes the back presses itself (it asked to). */
    public boolean isEnableJSHandleBackEvent() {
        return mEnableJSHandleBackEvent;
    }

    public void setEnableJSHandleBackEvent(boolean enable) {
        mEnableJSHandleBackEvent = enable;
    }

    /** The page shows: its pre-rendering ends, so what it asks for runs at once from now on. */
    public synchronized void triggerPageOperations() {
        mPreRendering = false;
    }
}
