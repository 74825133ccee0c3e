package ctrip.android.reactnative.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The "User" module of the CRN pages. It knows whether its page is being rendered ahead (pre-rendering,
 * not yet shown); triggerUserOperations ends that when the page shows.
 */
public class NativeUserBaseModule extends ReactContextBaseJavaModule {
    /**
     * The name pages look this module up by; getName returns it.
     */
    public static final String NAME = "User";

    private boolean mPreRendering;

    public NativeUserBaseModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    /**
     * Synchronized like isPreRendering and triggerUserOperations, so a change made on one thread
     * is seen on another.
     */
    public synchronized void setPreRendering(boolean preRendering) {
        mPreRendering = preRendering;
    }

    public synchronized boolean isPreRendering() {
        return mPreRendering;
    }

    /** The page shows: its pre-rendering ends, so what it asks for runs at once from now on. */
    public synchronized void triggerUserOperations() {
        mPreRendering = false;
    }
}
