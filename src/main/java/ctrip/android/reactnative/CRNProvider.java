package ctrip.android.reactnative;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import ctrip.android.reactnative.modules.NativeCRNSSEClientModule;
import ctrip.android.reactnative.modules.NativeLoadingModule;
import ctrip.android.reactnative.modules.NativeLocalLogModule;
import ctrip.android.reactnative.modules.NativePageModule;
import ctrip.android.reactnative.modules.NativeToastModule;
import ctrip.android.reactnative.modules.NativeUserBaseModule;
import ctrip.android.reactnative.packages.CRNABTestModule;
import ctrip.android.reactnative.packages.CRNApplicationEnv;
import ctrip.android.reactnative.packages.CRNChannelEnv;
import ctrip.android.reactnative.packages.CRNDeviceEnv;
import ctrip.android.reactnative.packages.CRNNativeCall;
import ctrip.android.reactnative.packages.CRNPageModule;
import ctrip.android.reactnative.plugins.CRNABTestPlugin;
import ctrip.android.reactnative.plugins.CRNDevPlugin;
import ctrip.android.reactnative.plugins.CRNDialogPlugin;
import ctrip.android.reactnative.plugins.CRNEnvPlugin;
import ctrip.android.reactnative.plugins.CRNEventPlugin;
import ctrip.android.reactnative.plugins.CRNMobileConfigPlugin;
import ctrip.android.reactnative.plugins.CRNNotificationPlugin;
import ctrip.android.reactnative.plugins.CRNLoadingPlugin;
import ctrip.android.reactnative.plugins.CRNPackageInfoPlugin;
import ctrip.android.reactnative.plugins.CRNPagePlugin;
import ctrip.android.reactnative.plugins.CRNPlugin;
import ctrip.android.reactnative.plugins.CRNScreenPlugin;
import ctrip.android.reactnative.plugins.CRNScreenShotPlugin;
import ctrip.android.reactnative.plugins.CRNScreenshotFeedbackPlugin;
import ctrip.android.reactnative.plugins.CRNToolsPlugin;
import ctrip.android.reactnative.views.htmltext.HtmlTextManager;
import ctrip.business.plugin.crn.CRNVideoPlayerFloatingPlugin;
import ctrip.business.plugin.crn.CRNVideoPlayerPlugin;
import ctrip.business.plugin.crn.photobrowser.CRNPhotoBrowserPlugin;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.collect.NativeCollectModule;
import ctrip.foundation.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What every CRN instance gets: the container's own modules and view managers, the native modules the app
 * registered (CRNTurboModule), the app's extra modules, view managers and packages (CRNConfig's context config), the plugins the pages call, and the
 * Android packages whose drawables pages may name.
 */
public class CRNProvider {
    private static final String TAG = "CRNProvider";
    /**
     * Keyed by module name, so a second registration under a name replaces the first. A
     * ConcurrentHashMap lets a registration run while an instance walks the values; that instance
     * may or may not see the new module.
     */
    private static final Map<String, CRNTurboModule> sTurboModules = new ConcurrentHashMap<>();

    /** Adds a module to the instances made from now on; a module of the same name is replaced. */
    public static void registerCRNTurboModule(CRNTurboModule turboModule) {
        // ConcurrentHashMap takes no null key, so a module without a name is dropped here instead
        // of throwing.
        if (turboModule == null || turboModule.getName() == null) {
            return;
        }
        sTurboModules.put(turboModule.getName(), turboModule);
    }

    /**
     * A null name gives null; ConcurrentHashMap.get would throw on it.
     */
    public static CRNTurboModule getCRNTurboModule(String name) {
        return name == null ? null : sTurboModules.get(name);
    }

    /** The packages of an instance: the container's own modules, the registered and the app's modules and view managers, and the app's packages. */
    public static List<ReactPackage> provideReactPackages() {
        List<ReactPackage> packages = new ArrayList<>();
        // The container's own package. Its modules are made anew for each instance's context.
        packages.add(new ReactPackage() {
            @Override
            public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
                List<NativeModule> modules = new ArrayList<>();
                modules.add(new CRNNativeCall(reactContext));
                modules.add(new CRNApplicationEnv(reactContext));
                modules.add(new CRNChannelEnv(reactContext));
                modules.add(new CRNDeviceEnv(reactContext));
                modules.add(new CRNABTestModule(reactContext));
                modules.add(new CRNPageModule(reactContext));
                modules.add(new NativeCRNSSEClientModule(reactContext));
                modules.add(new NativeCollectModule(reactContext));
                modules.add(new NativeLoadingModule(reactContext));
                modules.add(new NativeLocalLogModule(reactContext));
                modules.add(new NativePageModule(reactContext));
                modules.add(new NativeToastModule(reactContext));
                modules.add(new NativeUserBaseModule(reactContext));
                // Registered modules follow the core ones. Among themselves they come in no fixed
                // order, since the map's iteration order is unspecified.
                for (CRNTurboModule turboModule : sTurboModules.values()) {
                    // A module whose factory throws a RuntimeException is logged and left out, so
                    // the instance still gets the rest. A null module is skipped too.
                    try {
                        NativeModule module = turboModule.getModule(reactContext);
                        if (module != null) {
                            modules.add(module);
                        }
                    } catch (RuntimeException e) {
                        LogUtil.e(TAG, "turbo module " + turboModule.getName(), e);
                    }
                }
                // The app's extra modules come last; a null list adds none.
                List<NativeModule> ext = CRNConfig.getContextConfig().getExtNativeModules(reactContext);
                if (ext != null) {
                    modules.addAll(ext);
                }
                return modules;
            }

            @Override
            public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
                List<ViewManager> managers = new ArrayList<>();
                managers.add(new HtmlTextManager());
                // The app's view managers follow HtmlTextManager; a null list adds none.
                List<ViewManager> ext = CRNConfig.getContextConfig().getExtViewManagers(reactContext);
                if (ext != null) {
                    managers.addAll(ext);
                }
                return managers;
            }
        });
        // The app's packages follow the container's own one; a null list adds none.
        List<ReactPackage> ext = CRNConfig.getContextConfig().getExtReactPackages();
        if (ext != null) {
            packages.addAll(ext);
        }
        return packages;
    }

    /** The plugins the pages call: the core ones of the container, then the app's (CRNConfig's context config). */
    public static List<CRNPlugin> providePlugins() {
        List<CRNPlugin> plugins = new ArrayList<>();
        plugins.add(new CRNEnvPlugin());
        plugins.add(new CRNEventPlugin());
        plugins.add(new CRNDevPlugin());
        plugins.add(new CRNDialogPlugin());
        plugins.add(new CRNMobileConfigPlugin());
        plugins.add(new CRNNotificationPlugin());
        plugins.add(new CRNPackageInfoPlugin());
        plugins.add(new CRNScreenshotFeedbackPlugin());
        plugins.add(new CRNPagePlugin());
        plugins.add(new CRNLoadingPlugin());
        plugins.add(new CRNABTestPlugin());
        plugins.add(new CRNScreenPlugin());
        plugins.add(new CRNScreenShotPlugin());
        plugins.add(new CRNToolsPlugin());
        plugins.add(new CRNPhotoBrowserPlugin());
        plugins.add(new CRNVideoPlayerPlugin());
        plugins.add(new CRNVideoPlayerFloatingPlugin());
        // The app's plugins follow the core ones; a null list adds none.
        List<CRNPlugin> ext = CRNConfig.getContextConfig().getExtCRNPlugins();
        if (ext != null) {
            plugins.addAll(ext);
        }
        return plugins;
    }

    /** The Android packages pages' local images are looked up in (name: package): the app's own. */
    public static HashMap<String, String> provideResourceModuleConfig() {
        HashMap<String, String> config = new HashMap<>();
        // Without an application context the map stays empty and pages get no "app" entry.
        if (FoundationContextHolder.getContext() != null) {
            config.put("app", FoundationContextHolder.getContext().getPackageName());
        }
        return config;
    }
}
