/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; told when an instance's React context is loaded.
 */
package ctrip.crn.instance;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.runtime.ReactHostImpl;

public interface CRNReactContextLoadedListener {
    void onReactContextLoaded(ReactInstanceManager manager);

    void onReactContextLoaded(ReactHostImpl reactHost);
}
