/*
 * Finds the React host (ReactHostImpl), the ReactInstanceManager, the CRNURL, the error-notify
 * callback and the product name for a CRN container, and sets the status bar for an H5 container.
 * Calls from an Activity first check whether it is a CRNBaseActivity or CRNBaseActivityV2. If not,
 * they look for a CRNBaseFragment and then a CRNBaseFragmentV2 through the fragments' own
 * getCRNBaseFragment lookups. Calls from a Fragment dispatch by instanceof to the typed overloads,
 * which do the null check and read the fragment. Every method except the two isCRN*Container
 * checks first passes its arguments to PatchProxy.proxy, and returns that result instead of
 * running its body when isSupported is set.
 */
package ctrip.android.reactnative.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.runtime.ReactHostImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.utils.CtripStatusBarUtil;
import ctrip.android.reactnative.CRNBaseActivity;
import ctrip.android.reactnative.CRNBaseFragment;
import ctrip.android.reactnative.CRNURL;
import ctrip.android.reactnative.handler.ICRNErrorNotify;
import ctrip.android.reactnative.preloadv2.CRNBaseActivityV2;
import ctrip.android.reactnative.preloadv2.CRNBaseFragmentV2;
import ctrip.foundation.ProguardKeep;

/**
 *  目前外面会需要CRN容器的一些参数
 */
public class CRNContainerUtil {
    public static final String NEED_WHITE_STATUSBAR_TEXT_COLOR_STATUS = "whiteStatusbarTextColorStatus";
    /**
     * Shared static argument handed to each PatchProxy.proxy call below, together with a distinct
     * integer per method and the exact parameter types. Leaving it unset or changing those
     * arguments changes which calls are taken over before the method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Depth-first search of a FragmentManager for the ReactHostImpl whose current context is the
     * very same object as reactContext. Fragments are visited in getFragments() order, and the
     * first match wins. A fragment's children are searched only when the fragment itself yields no
     * host. So a fragment whose host belongs to another context is skipped together with its
     * children, and the loop moves to the next sibling.
     */
    @SuppressLint("VisibleForTests")
    @Nullable
    private static ReactHostImpl findInstanceHostMatchReactContext(FragmentManager fragmentManager, @NonNull ReactContext reactContext) {
        // When the proxy reports isSupported, its result is cast and returned and the search below
        // never runs.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fragmentManager, reactContext}, null, changeQuickRedirect, true, 25623, new Class[]{FragmentManager.class, ReactContext.class});
        if (proxyResult.isSupported) {
            return (ReactHostImpl) proxyResult.result;
        }
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment f : fragments) {
            //  先检查当前 fragment
            ReactHostImpl instanceHost = CRNContainerUtil.getReactInstance(f);
            // Recursion goes one child manager at a time, so nested containers are found at any
            // depth. For example: activity, then a plain fragment with no host, then its child
            // CRNBaseFragment.
            if (instanceHost == null) {
                //  再递归检查子 fragment
                instanceHost = findInstanceHostMatchReactContext(f.getChildFragmentManager(), reactContext);
            }
            // Compares by reference (==), not equals. A host from the same fragment but a reloaded
            // context will not match.
            if (instanceHost != null &&
                    instanceHost.getCurrentReactContext() == reactContext) {
                return instanceHost;
            }
        }
        return null;
    }

    /**
     * Same depth-first search as findInstanceHostMatchReactContext, but reading
     * ReactInstanceManager through getReactInstanceManager(Fragment). The same rule applies:
     * children are searched only when the fragment's own manager is null, and the first
     * reference-equal context wins.
     */
    @SuppressLint("VisibleForTests")
    @Nullable
    private static ReactInstanceManager findInstanceMatchReactContext(FragmentManager fragmentManager, @NonNull ReactContext reactContext) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fragmentManager, reactContext}, null, changeQuickRedirect, true, 25624, new Class[]{FragmentManager.class, ReactContext.class});
        if (proxyResult.isSupported) {
            return (ReactInstanceManager) proxyResult.result;
        }
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment f : fragments) {
            //  先检查当前 fragment
            ReactInstanceManager instanceManager = CRNContainerUtil.getReactInstanceManager(f);
            if (instanceManager == null) {
                //  再递归检查子 fragment
                instanceManager = findInstanceMatchReactContext(f.getChildFragmentManager(), reactContext);
            }
            if (instanceManager != null &&
                    instanceManager.getCurrentReactContext() == reactContext) {
                return instanceManager;
            }
        }
        return null;
    }

    /**
     * 获取 activity 和 context 匹配的 rn instance
     */
    @ProguardKeep
    public static ReactHostImpl findReactInstance(Activity activity, ReactApplicationContext reactContext) {
        // The fragment-tree search needs both a non-null context and a FragmentActivity, because
        // getSupportFragmentManager exists only there. Without them, or when no fragment matches,
        // the result falls back to the activity-level getReactInstance(Activity).
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, reactContext}, null, changeQuickRedirect, true, 25622, new Class[]{Activity.class, ReactApplicationContext.class});
        if (proxyResult.isSupported) {
            return (ReactHostImpl) proxyResult.result;
        }
        // A null reactContext goes straight to the fallback, which keeps the @NonNull parameter of
        // the private search from ever receiving null.
        if (reactContext != null && activity instanceof FragmentActivity) {
            ReactHostImpl inst = CRNContainerUtil.findInstanceHostMatchReactContext(((FragmentActivity) activity).getSupportFragmentManager(), reactContext);
            if (inst != null) return inst;
            return CRNContainerUtil.getReactInstance(activity);
        } else {
            return CRNContainerUtil.getReactInstance(activity);
        }
    }

    /**
     * Resolves the CRNURL in a fixed order: activity type V1, activity type V2, V1 fragment, V2
     * fragment. It returns null when none applies, including for a null activity, since instanceof
     * is false for null.
     */
    @ProguardKeep
    public static CRNURL getBusinessCRNURL(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 25632, new Class[]{Activity.class});
        if (proxyResult.isSupported) {
            return (CRNURL) proxyResult.result;
        }
        if (activity instanceof CRNBaseActivity) {
            return ((CRNBaseActivity) activity).getCRNURL();
        } else if (activity instanceof CRNBaseActivityV2) {
            return ((CRNBaseActivityV2) activity).getCRNURL();
        }
        // Only reached for activities that are not themselves CRN activities, such as a host
        // activity embedding a CRN fragment.
        CRNBaseFragment fragment = CRNBaseFragment.getCRNBaseFragment(activity);
        if (fragment != null) {
            return fragment.getCRNURL();
        }

        CRNBaseFragmentV2 fragment2 = CRNBaseFragmentV2.getCRNBaseFragment(activity);
        if (fragment2 != null) {
            return fragment2.getCRNURL();
        }
        return null;
    }

    /**
     * Returns the first ICRNErrorNotify found: the activity itself if it implements the interface,
     * otherwise the V1 fragment, then the V2 fragment, otherwise null.
     */
    @ProguardKeep
    public static ICRNErrorNotify getCRNErrorNotifyCallback(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 25633, new Class[]{Activity.class});
        if (proxyResult.isSupported) {
            return (ICRNErrorNotify) proxyResult.result;
        }
        if (activity instanceof ICRNErrorNotify) {
            return (ICRNErrorNotify) activity;
        }
        // Returning the fragment directly as ICRNErrorNotify compiles only because both fragment
        // classes implement that interface.
        CRNBaseFragment fragment = CRNBaseFragment.getCRNBaseFragment(activity);
        if (fragment != null) {
            return fragment;
        }

        CRNBaseFragmentV2 fragment2 = CRNBaseFragmentV2.getCRNBaseFragment(activity);
        if (fragment2 != null) {
            return fragment2;
        }
        return null;
    }

    /**
     * Pure type test with no proxy step. A null activity gives false.
     */
    @ProguardKeep
    public static boolean isCRNActivityContainer(Activity activity) {
        return activity instanceof CRNBaseActivity || activity instanceof CRNBaseActivityV2;
    }

    /**
     * Pure type test with no proxy step. A null fragment gives false.
     */
    @ProguardKeep
    public static boolean isCRNFragmentContainer(Fragment fragment) {
        return fragment instanceof CRNBaseFragment || fragment instanceof CRNBaseFragmentV2;
    }

    /**
     * For CRN activities the name comes from their CRNURL, and a null URL yields "". For other
     * activities it comes from the host's instance info, and a missing host or missing info yields
     * "". The activity branches never consult the host.
     */
    @ProguardKeep
    public static String getProductName(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 25631, new Class[]{Activity.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (activity instanceof CRNBaseActivity) {
            CRNURL crnurl = ((CRNBaseActivity) activity).getCRNURL();
            return crnurl != null ? crnurl.getProductName() : "";
        } else if (activity instanceof CRNBaseActivityV2) {
            CRNURL crnurl = ((CRNBaseActivityV2) activity).getCRNURL();
            return crnurl != null ? crnurl.getProductName() : "";
        }
        // Goes through getReactInstance(Activity), so an embedded V1 or V2 fragment supplies the
        // host here.
        ReactHostImpl reactInstance = CRNContainerUtil.getReactInstance(activity);
        if (reactInstance == null || reactInstance.getCRNInstanceInfo() == null) {
            return "";
        }
        return reactInstance.getCRNInstanceInfo().inUseProductName;
    }

    /**
     * Null-safe lookup: a null activity, or one with no CRNBaseFragment, gives null. Only the V1
     * fragment type is looked up for a V1 activity.
     */
    @ProguardKeep
    public static ReactHostImpl getReactInstance(CRNBaseActivity baseActivity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{baseActivity}, null, changeQuickRedirect, true, 25616, new Class[]{CRNBaseActivity.class});
        if (proxyResult.isSupported) {
            return (ReactHostImpl) proxyResult.result;
        }
        if (baseActivity == null) {
            return null;
        }

        CRNBaseFragment fragment = CRNBaseFragment.getCRNBaseFragment(baseActivity);
        if (fragment != null) {
            return fragment.getReactInstance();
        }
        return null;
    }

    /**
     * Mirror of the ReactHostImpl lookup above, returning the V1 fragment's ReactInstanceManager
     * or null.
     */
    @ProguardKeep
    public static ReactInstanceManager getReactInstanceManager(CRNBaseActivity baseActivity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{baseActivity}, null, changeQuickRedirect, true, 25617, new Class[]{CRNBaseActivity.class});
        if (proxyResult.isSupported) {
            return (ReactInstanceManager) proxyResult.result;
        }
        if (baseActivity == null) {
            return null;
        }

        CRNBaseFragment fragment = CRNBaseFragment.getCRNBaseFragment(baseActivity);
        if (fragment != null) {
            return fragment.getReactInstanceManager();
        }
        return null;
    }

    /**
     * V2 counterpart: searches only for a CRNBaseFragmentV2 inside a CRNBaseActivityV2. A null
     * activity or no fragment gives null.
     */
    @ProguardKeep
    public static ReactHostImpl getReactInstance(CRNBaseActivityV2 baseActivity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{baseActivity}, null, changeQuickRedirect, true, 25618, new Class[]{CRNBaseActivityV2.class});
        if (proxyResult.isSupported) {
            return (ReactHostImpl) proxyResult.result;
        }
        if (baseActivity == null) {
            return null;
        }

        CRNBaseFragmentV2 fragment = CRNBaseFragmentV2.getCRNBaseFragment(baseActivity);
        if (fragment != null) {
            return fragment.getReactInstance();
        }
        return null;
    }

    /**
     * V2 counterpart returning the fragment's ReactInstanceManager, with null when the activity or
     * fragment is absent.
     */
    @ProguardKeep
    public static ReactInstanceManager getReactInstanceManager(CRNBaseActivityV2 baseActivity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{baseActivity}, null, changeQuickRedirect, true, 25619, new Class[]{CRNBaseActivityV2.class});
        if (proxyResult.isSupported) {
            return (ReactInstanceManager) proxyResult.result;
        }
        if (baseActivity == null) {
            return null;
        }

        CRNBaseFragmentV2 fragment = CRNBaseFragmentV2.getCRNBaseFragment(baseActivity);
        if (fragment != null) {
            return fragment.getReactInstanceManager();
        }
        return null;
    }

    /**
     * 获取 activity 的 rn
     */
    @ProguardKeep
    public static ReactHostImpl getReactInstance(Activity activity) {
        // The casts below select the typed overloads at compile time. Without them the call would
        // resolve back to this Activity overload and recurse endlessly.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 25620, new Class[]{Activity.class});
        if (proxyResult.isSupported) {
            return (ReactHostImpl) proxyResult.result;
        }
        // A CRN activity returns whatever its typed overload gives, even null, without trying the
        // generic fragment lookups below.
        if (activity instanceof CRNBaseActivity) {
            return CRNContainerUtil.getReactInstance((CRNBaseActivity) activity);
        } else if (activity instanceof CRNBaseActivityV2) {
            return CRNContainerUtil.getReactInstance((CRNBaseActivityV2) activity);
        }
        // For a plain activity, the V1 fragment is preferred over V2 when both exist.
        CRNBaseFragment fragment = CRNBaseFragment.getCRNBaseFragment(activity);
        if (fragment != null) {
            return fragment.getReactInstance();
        }

        CRNBaseFragmentV2 fragment2 = CRNBaseFragmentV2.getCRNBaseFragment(activity);
        if (fragment2 != null) {
            return fragment2.getReactInstance();
        }
        return null;
    }

    /**
     * 获取 activity 的 rn instance
     */
    @ProguardKeep
    public static ReactInstanceManager getReactInstanceManager(Activity activity) {
        // Same dispatch order as getReactInstance(Activity): activity types first, then the V1
        // fragment, then the V2 fragment. It returns the ReactInstanceManager or null.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 25621, new Class[]{Activity.class});
        if (proxyResult.isSupported) {
            return (ReactInstanceManager) proxyResult.result;
        }
        if (activity instanceof CRNBaseActivity) {
            return CRNContainerUtil.getReactInstanceManager((CRNBaseActivity) activity);
        } else if (activity instanceof CRNBaseActivityV2) {
            return CRNContainerUtil.getReactInstanceManager((CRNBaseActivityV2) activity);
        }
        CRNBaseFragment fragment = CRNBaseFragment.getCRNBaseFragment(activity);
        if (fragment != null) {
            return fragment.getReactInstanceManager();
        }
        CRNBaseFragmentV2 fragment2 = CRNBaseFragmentV2.getCRNBaseFragment(activity);
        if (fragment2 != null) {
            return fragment2.getReactInstanceManager();
        }
        return null;
    }

    /**
     * Null-guarded accessor. The Fragment overload relies on it, and instanceof there already
     * excludes null.
     */
    @ProguardKeep
    public static ReactHostImpl getReactInstance(CRNBaseFragment baseFragment) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{baseFragment}, null, changeQuickRedirect, true, 25625, new Class[]{CRNBaseFragment.class});
        if (proxyResult.isSupported) {
            return (ReactHostImpl) proxyResult.result;
        }
        if (baseFragment == null) {
            return null;
        }

        return baseFragment.getReactInstance();
    }

    /**
     * Null-guarded accessor for the V1 fragment's ReactInstanceManager.
     */
    @ProguardKeep
    public static ReactInstanceManager getReactInstanceManager(CRNBaseFragment baseFragment) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{baseFragment}, null, changeQuickRedirect, true, 25626, new Class[]{CRNBaseFragment.class});
        if (proxyResult.isSupported) {
            return (ReactInstanceManager) proxyResult.result;
        }
        if (baseFragment == null) {
            return null;
        }

        return baseFragment.getReactInstanceManager();
    }

    /**
     * Null-guarded accessor for the V2 fragment's ReactHostImpl.
     */
    @ProguardKeep
    public static ReactHostImpl getReactInstance(CRNBaseFragmentV2 baseFragment) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{baseFragment}, null, changeQuickRedirect, true, 25627, new Class[]{CRNBaseFragmentV2.class});
        if (proxyResult.isSupported) {
            return (ReactHostImpl) proxyResult.result;
        }
        if (baseFragment == null) {
            return null;
        }

        return baseFragment.getReactInstance();
    }

    /**
     * Null-guarded accessor for the V2 fragment's ReactInstanceManager.
     */
    @ProguardKeep
    public static ReactInstanceManager getReactInstanceManager(CRNBaseFragmentV2 baseFragment) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{baseFragment}, null, changeQuickRedirect, true, 25628, new Class[]{CRNBaseFragmentV2.class});
        if (proxyResult.isSupported) {
            return (ReactInstanceManager) proxyResult.result;
        }
        if (baseFragment == null) {
            return null;
        }

        return baseFragment.getReactInstanceManager();
    }

    /**
     * 获取 fragment 的 rn
     */
    @ProguardKeep
    public static ReactHostImpl getReactInstance(Fragment fragment) {
        // Used by the fragment-tree search for every fragment it visits. Any fragment that is
        // neither CRN type, including null, returns null, which makes the search descend into that
        // fragment's children.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 25630, new Class[]{Fragment.class});
        if (proxyResult.isSupported) {
            return (ReactHostImpl) proxyResult.result;
        }
        if (fragment instanceof CRNBaseFragment) {
            return CRNContainerUtil.getReactInstance((CRNBaseFragment) fragment);
        } else if (fragment instanceof CRNBaseFragmentV2) {
            return CRNContainerUtil.getReactInstance((CRNBaseFragmentV2) fragment);
        }
        return null;
    }

    /**
     * 获取 fragment 的 rn
     */
    @ProguardKeep
    public static ReactInstanceManager getReactInstanceManager(Fragment fragment) {
        // Per-fragment step of findInstanceMatchReactContext. Non-CRN fragments return null, so
        // their children get searched.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 25629, new Class[]{Fragment.class});
        if (proxyResult.isSupported) {
            return (ReactInstanceManager) proxyResult.result;
        }
        if (fragment instanceof CRNBaseFragment) {
            return CRNContainerUtil.getReactInstanceManager((CRNBaseFragment) fragment);
        } else if (fragment instanceof CRNBaseFragmentV2) {
            return CRNContainerUtil.getReactInstanceManager((CRNBaseFragmentV2) fragment);
        }
        return null;
    }

    /**
     * 需要h5 container调用
     * @param topbarBgColor
     * @param mActivity
     * @param whiteStatusBarMode 这个优先级最低
     */
    @ProguardKeep
    @UiThread
    public static void updateH5ContainerStatusBar(String topbarBgColor, CtripBaseActivity mActivity, int whiteStatusBarMode) {
        // When the proxy takes the call, nothing below runs and the status bar is left untouched.
        if (PatchProxy.proxy(new Object[]{topbarBgColor, mActivity, whiteStatusBarMode}, null, changeQuickRedirect, true, 25634, new Class[]{String.class, CtripBaseActivity.class, int.class}).isSupported) {
            return;
        }
        // An empty or null color returns before whiteStatusBarMode is read. The mode only matters
        // when a non-empty color matches neither CRNURL test.
        if (TextUtils.isEmpty(topbarBgColor)) {
            return;
        }
        // A destroyed or finishing activity is skipped, so its window is not changed during
        // teardown.
        if (mActivity == null || mActivity.isDestroyed() || mActivity.isFinishing()){
            return;
        }
        // Any Throwable from the status bar calls is swallowed. A failure leaves the bar in
        // whatever state the completed calls produced.
        try {
            // The black-text test is checked before the white-text test, so a color that satisfies
            // both gets setStatusBarForWhiteTitleBar and setStatusBarLightMode(true).
            if (CRNURL.isContainerBlackStatusBarText(topbarBgColor)) {
                CtripStatusBarUtil.setStatusBarForWhiteTitleBar(mActivity);
                CtripStatusBarUtil.setStatusBarLightMode(mActivity, true);
            } else if (CRNURL.isContainerWhiteStatusBarText(topbarBgColor)) {
                CtripStatusBarUtil.setDefaultStatusBarColor(mActivity);
                CtripStatusBarUtil.setStatusBarLightMode(mActivity, false);
            } else {
                // Fallback by mode. With 1, for example, a color that fails both tests gets
                // setDefaultStatusBarColor and setStatusBarLightMode(false). With -1 it gets
                // setStatusBarForWhiteTitleBar and setStatusBarLightMode(true). With 0 or any
                // other value, nothing changes.
                if (whiteStatusBarMode != 0) {
                    if (whiteStatusBarMode == 1) {
                        CtripStatusBarUtil.setDefaultStatusBarColor(mActivity);
                        CtripStatusBarUtil.setStatusBarLightMode(mActivity, false);
                    } else if (whiteStatusBarMode == -1) {
                        CtripStatusBarUtil.setStatusBarForWhiteTitleBar(mActivity);
                        CtripStatusBarUtil.setStatusBarLightMode(mActivity, true);
                    }
                }
            }
        }catch (Throwable e){
            // 状态栏设置失败时忽略
        }
    }
}
