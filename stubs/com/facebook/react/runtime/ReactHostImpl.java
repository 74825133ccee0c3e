/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the bridgeless host of the fork: it keeps its instance info, context, surfaces and listeners, but runs no JS; loading a business script always fails.
 */
package com.facebook.react.runtime;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.ReactInstanceEventListener;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UIManager;
import com.facebook.react.devsupport.interfaces.DevSupportManager;
import com.facebook.react.fabric.ComponentFactory;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.modules.core.TimingModule;
import com.facebook.react.modules.deviceinfo.DeviceInfoModule;
import com.facebook.react.modules.statusbar.StatusBarModule;
import com.facebook.react.uimanager.UIManagerModule;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import ctrip.crn.instance.CRNInstanceInfo;
import ctrip.crn.instance.CRNReactContextLoadedListener;

public class ReactHostImpl {
    /** What loadBusinessScript answers: no JS engine runs here, so no script loads (0 and 1 mean loaded). */
    public static final int LOAD_SCRIPT_NO_ENGINE = -1;

    private final Context mContext;
    private final ReactHostDelegate mReactHostDelegate;
    private final ComponentFactory mComponentFactory;
    private final boolean mAllowPackagerServerAccess;
    private final boolean mUseDevSupport;
    private final NativeModuleCallExceptionHandler mExceptionHandler;
    private final List<ReactInstanceEventListener> mReactInstanceEventListeners = new CopyOnWriteArrayList<>();
    private final List<ReactSurfaceImpl> mAttachedSurfaces = new CopyOnWriteArrayList<>();
    private final Map<String, String> mGlobalVariables = new ConcurrentHashMap<>();
    private final DevSupportManager mDevSupportManager = new DevSupportManager() {
        @Override
        public void showDevOptionsDialog() {
        }
    };

    private CRNInstanceInfo mCRNInstanceInfo;
    private CRNReactContextLoadedListener mReactContextLoadedListener;
    private BridgelessReactContext mReactContext;
    private String mModulePath;
    private String mBusinessDependencyStr;
    private boolean mCrnDefaultCacheCtringFlagInit;
    private boolean mDidPreloadTask;
    private boolean mPreloadTaskDone;
    private boolean mDestroyed;
    private Activity mActivity;
    private DefaultHardwareBackBtnHandler mDefaultHardwareBackBtnHandler;

    public ReactHostImpl(Context context, ReactHostDelegate delegate, ComponentFactory componentFactory,
                         boolean allowPackagerServerAccess, boolean useDevSupport,
                         NativeModuleCallExceptionHandler exceptionHandler) {
        mContext = context;
        mReactHostDelegate = delegate;
        mComponentFactory = componentFactory;
        mAllowPackagerServerAccess = allowPackagerServerAccess;
        mUseDevSupport = useDevSupport;
        mExceptionHandler = exceptionHandler;
    }

    /**
     * Makes the React context with the core modules and the packages' modules, then tells the
     * listeners. The context has no JS instance (hasReactInstance() is false).
     */
    public synchronized void start() {
        if (mReactContext != null || mDestroyed) {
            return;
        }
        // Builds the context at once and loads no bundle; React Native's start() works on a
        // background task and returns it.
        BridgelessReactContext context = new BridgelessReactContext(mContext, this);
        context.registerNativeModule(new UIManagerModule(context));
        context.registerNativeModule(new StatusBarModule(context));
        context.registerNativeModule(new DeviceInfoModule(context));
        context.registerNativeModule(new TimingModule(context));
        context.registerNativeModule(new DeviceEventManagerModule(context));
        List<ReactPackage> packages = mReactHostDelegate == null ? null : mReactHostDelegate.getReactPackages();
        if (packages != null) {
            for (ReactPackage reactPackage : packages) {
                try {
                    List<NativeModule> modules = reactPackage.createNativeModules(context);
                    if (modules != null) {
                        for (NativeModule module : modules) {
                            context.registerNativeModule(module);
                        }
                    }
                } catch (RuntimeException e) {
                    handleException(e);
                }
            }
        }
        mReactContext = context;
        if (mActivity != null) {
            context.onHostResume(mActivity);
        }
        for (ReactInstanceEventListener listener : mReactInstanceEventListeners) {
            listener.onReactContextInitialized(context);
        }
        if (mReactContextLoadedListener != null) {
            mReactContextLoadedListener.onReactContextLoaded(this);
        }
    }

    private void handleException(Exception e) {
        if (mExceptionHandler != null) {
            mExceptionHandler.handleException(e);
        } else if (mReactHostDelegate != null) {
            mReactHostDelegate.handleInstanceException(e);
        }
    }

    public ReactContext getCurrentReactContext() {
        return mReactContext;
    }

    public CRNInstanceInfo getCRNInstanceInfo() {
        return mCRNInstanceInfo;
    }

    public void setCRNInstanceInfo(CRNInstanceInfo info) {
        mCRNInstanceInfo = info;
    }

    public void setReactContextLoadedListener(CRNReactContextLoadedListener listener) {
        mReactContextLoadedListener = listener;
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        mReactInstanceEventListeners.add(listener);
    }


    /** The fork's: the path of the business bundle this instance serves. */
    public void setModulePath(String modulePath) {
        mModulePath = modulePath;
    }


    /** The fork's: loads a business bundle into the running instance; without a JS engine it fails. */
    public int loadBusinessScript(String workPath, String productName, String packageId, boolean useHermes) {
        mDidPreloadTask = true;
        mPreloadTaskDone = true;
        return LOAD_SCRIPT_NO_ENGINE;
    }

    /** The fork's: the business bundle's dependencies, as a string. */
    public void setupBusinessDependencyStr(String dependencies) {
        mBusinessDependencyStr = dependencies;
    }

    /** The fork's: whether common and business bundles came as one; they never do here. */
    public boolean isCombineBundleMode() {
        return false;
    }

    /** The fork's: sets a global of the JS runtime; kept here, as no runtime runs. */
    public void setGlobalVariableJNI(String name, String value) {
        if (name != null) {
            mGlobalVariables.put(name, value == null ? "" : value);
        }
    }

    public boolean crnDefaultCacheCtringFlagInit() {
        return mCrnDefaultCacheCtringFlagInit;
    }

    public void setCrnDefaultCacheCtringFlagInit(boolean init) {
        mCrnDefaultCacheCtringFlagInit = init;
    }

    public boolean isDidPreloadTask() {
        return mDidPreloadTask;
    }

    public boolean isPreloadTaskDone() {
        return mPreloadTaskDone;
    }

    public ReactSurfaceImpl createSurface(Context context, String moduleName, Bundle initialProps) {
        ReactSurfaceImpl surface = new ReactSurfaceImpl(context, moduleName, initialProps);
        surface.setReactHost(this);
        return surface;
    }

    /** The fork's: a surface that may be rendered ahead of its page being shown (fixedPreRender). */
    public ReactSurfaceImpl createSurface(Context context, String moduleName, Bundle initialProps, boolean fixedPreRender) {
        return createSurface(context, moduleName, initialProps);
    }

    void attachSurface(ReactSurfaceImpl surface) {
        if (!mAttachedSurfaces.contains(surface)) {
            mAttachedSurfaces.add(surface);
        }
    }

    void detachSurface(ReactSurfaceImpl surface) {
        mAttachedSurfaces.remove(surface);
    }

    public boolean isAttachedSurface() {
        return !mAttachedSurfaces.isEmpty();
    }

    /** No renderer runs here. */
    public UIManager getUIManager() {
        // React Native's host returns the Fabric UIManager of its running instance.
        return null;
    }

    public DevSupportManager getDevSupportManager() {
        return mDevSupportManager;
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        mActivity = activity;
        mDefaultHardwareBackBtnHandler = defaultBackButtonImpl;
        if (mReactContext != null) {
            mReactContext.onHostResume(activity);
        }
    }

    public void onHostResume(Activity activity) {
        onHostResume(activity, null);
    }

    public void onHostPause(Activity activity) {
        onHostPause();
    }

    public void onHostPause() {
        mDefaultHardwareBackBtnHandler = null;
        if (mReactContext != null) {
            mReactContext.onHostPause();
        }
    }

    public void onHostDestroy() {
        if (mReactContext != null) {
            mReactContext.onHostDestroy();
        }
        mActivity = null;
    }

    public void onHostDestroy(Activity activity) {
        if (activity == mActivity) {
            onHostDestroy();
        }
    }

    /** With no JS to take the back press, the default handler gets it. */
    public boolean onBackPressed() {
        // React Native's host sends the press to JS instead, and only JS falls back to the default
        // handler.
        if (mDefaultHardwareBackBtnHandler != null) {
            mDefaultHardwareBackBtnHandler.invokeDefaultOnBackPressed();
            return true;
        }
        return false;
    }

    /**
     * Drops the result; React Native's host passes it on to the context's activity event
     * listeners.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /**
     * Ignored; React Native's host tells its appearance module of the new configuration.
     */
    public void onConfigurationChanged(Context updatedContext) {
    }

    public void destroy(String reason, Exception ex) {
        // Runs at once; React Native's destroy() works on a task and returns it.
        mDestroyed = true;
        for (ReactSurfaceImpl surface : new ArrayList<>(mAttachedSurfaces)) {
            surface.stop();
        }
        onHostDestroy();
        mReactContext = null;
    }
}
