/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; told how long a page took to load its component.
 */
package ctrip.crn.instance;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.runtime.ReactHostImpl;

public interface CRNLoadReportListener {
    void onLoadComponentTime(ReactInstanceManager instanceManager, long costTime, long delayTime);

    void onLoadComponentTime(ReactHostImpl instanceManager, long costTime, long delayTime);
}
