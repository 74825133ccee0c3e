/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the React context of a bridgeless host; it knows its host and the host's instance info.
 */
package com.facebook.react.runtime;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.UIManagerHelper;
import com.facebook.react.uimanager.events.EventDispatcher;

import ctrip.crn.instance.CRNInstanceInfo;

public class BridgelessReactContext extends ReactApplicationContext {
    private final ReactHostImpl mReactHost;

    BridgelessReactContext(Context context, ReactHostImpl host) {
        super(context);
        mReactHost = host;
    }

    /** The fork's: the host this context belongs to. */
    public ReactHostImpl getReactInstance() {
        return mReactHost;
    }

    public EventDispatcher getEventDispatcher() {
        return UIManagerHelper.getEventDispatcherForReactTag(this, -1);
    }

    public CRNInstanceInfo getCRNInstanceInfo() {
        return mReactHost == null ? null : mReactHost.getCRNInstanceInfo();
    }

    /** No JS instance runs here. */
    @Override
    public boolean hasReactInstance() {
        return false;
    }
}
