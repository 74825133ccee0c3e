package ctrip.android.reactnative.manager;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.runtime.ReactHostImpl;

/**
 * Told when the instance asked of CRNInstanceManager.getReactInstance has loaded the page's business
 * bundle (emitMsgRet 0) or failed (any other value). Old-architecture containers get the instance
 * manager form.
 */
public interface ReactInstanceLoadedCallback {
    void onReactInstanceLoaded(ReactInstanceManager instanceManager, int emitMsgRet);

    /**
     * Bridgeless containers get this form; emitMsgRet has the same meaning in both forms.
     */
    void onReactInstanceLoaded(ReactHostImpl reactHost, int emitMsgRet);
}
