/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the module that runs view work; here it keeps the views and runs UI blocks, with no JS layout.
 */
package com.facebook.react.uimanager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.uimanager.events.EventDispatcher;

public class UIManagerModule extends ReactContextBaseJavaModule {
    public static final String NAME = "UIManager";

    private final UIImplementation mUIImplementation =
            new UIImplementation(new UIViewOperationQueue(new NativeViewHierarchyManager()));
    private final EventDispatcher mEventDispatcher = new EventDispatcher();

    public UIManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    public UIImplementation getUIImplementation() {
        return mUIImplementation;
    }

    public EventDispatcher getEventDispatcher() {
        return mEventDispatcher;
    }

    /**
     * Runs at once here; React Native defers it to the next batch.
     */
    public void addUIBlock(UIBlock block) {
        mUIImplementation.getUIViewOperationQueue().enqueueUIBlock(block);
    }
}
