/*
 * Keeps a static pool of JSCore instances, each wrapping a native context handle that has
 * clib.core.js and then core.js loaded through JSExecuterHelper. JSCoreHelperInit fills the pool
 * to MAX_JSCORE_COUNT. getJSCoreInstance hands out Ready instances by marking them Dirty, and the
 * other lookups find active or GUID-matched ones. The pool is shared static state, and adds,
 * native releases and replacements take the JSCoreHelper class lock. sleepAllJSCore releases each
 * active context and appends a fresh one in its place, so the pool keeps its size after a release.
 */
package ctrip.android.view.hybrid3.bridge;

import ctrip.android.basebusiness.utils.Tick;
import ctrip.android.view.hybrid3.Hybridv3JSCoreWrapper;
import ctrip.android.view.hybrid3.Hybridv3Manager;
import ctrip.android.view.hybrid3.common.InstanceState;
import ctrip.android.view.hybrid3.common.JSCore;
import ctrip.android.view.hybrid3.plugin.JSCoreWorker;
import ctrip.android.view.hybrid3.util.Hybridv3LogUtils;

import java.util.ArrayList;

/**
 * @notice Create JSCore by JSCoreHelper, save in JSCoreList
 */
public class JSCoreHelper {

    /**
     * Target pool size: init creates this many contexts per call, and skips all work once the pool
     * already holds at least this many.
     */
    private static int MAX_JSCORE_COUNT = 3;
    private static final String tag = "CtripHybrid3-JSCoreHelper";
    /**
     * Static, so every caller reaching the helper through getInstance shares one pool; entries
     * keep the order in which they were cached or appended as replacements.
     */
    private static ArrayList<JSCore> cachedJSCoreInstanceList = new ArrayList<JSCore>();

    public static JSCoreHelper getInstance() {
        return JSCoreHelperHolder.INSTANCE;
    }

    /**
     * The holder's static field is initialized when getInstance first touches this class, giving
     * one lazily created helper per class loader.
     */
    public static class JSCoreHelperHolder {
        private static JSCoreHelper INSTANCE = new JSCoreHelper();

        private JSCoreHelperHolder() {
        }
    }

    public void JSCoreHelperInit() {
        try {
            // Only the count is checked, not how many were made by this method: with three cached
            // nothing happens, but with one already cached the loop still creates three more,
            // leaving four.
            if (cachedJSCoreInstanceList.size() >= MAX_JSCORE_COUNT) {//初始化过本地JSCore实例后，不再初始化
                return;
            }
            JSCore jscore;
            // Each pass creates a context and then caches it; an exception in any pass ends the
            // loop, and instances cached by earlier passes stay in the pool.
            for (int i = 0; i < MAX_JSCORE_COUNT; i++) {
                jscore = reCreateJSCoreContext();
                cacheJSCoreList(jscore);
            }
        } catch (Exception e) {
            Hybridv3LogUtils.log(tag, "JSCoreHelperInit exception." + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Counts as success with at least one cached instance, even if that is fewer than
     * MAX_JSCORE_COUNT or none is Ready.
     */
    public boolean isJSCoreInitSucceed() {
        boolean succeed = false;
        if (cachedJSCoreInstanceList != null && cachedJSCoreInstanceList.size() > 0) {
            succeed = true;
        }
        return succeed;
    }

    /**
     * Releases every cached native context and empties the list first, because calling init alone
     * on a full pool would return without creating anything.
     */
    public void reCacheJSCoreHelperInit() {
        clearJSCoreList();
        JSCoreHelperInit();
        Hybridv3LogUtils.log(tag, "reCacheJSCoreHelperInit");
    }

    /**
     * Creates a native context and loads clib.core.js before core.js into it. The new JSCore is
     * returned to the caller without being added to the pool, and Tick brackets the work for
     * timing.
     */
    public JSCore reCreateJSCoreContext() {
        Tick.start("reCreateJSCoreContext");
        long jsContext = Hybridv3JSCoreWrapper.getInstance().createJSCoreContext();
        // In debug mode the scripts come from the APK assets under hybrid/; otherwise they are
        // read from the hybrid work directory through JSExecuterHelper.
        if (Hybridv3Manager.getInstance().isDebugMode()) {
            JSExecuterHelper.getInstance().runAssetsJSFileByJSCore(jsContext, "hybrid/hybrid3/base/clib.core.js");
            JSExecuterHelper.getInstance().runAssetsJSFileByJSCore(jsContext, "hybrid/hybrid3/base/core.js");
        } else {
            JSExecuterHelper.getInstance().runHybridWorkDirJSFileByJSCore(jsContext, "hybrid3/base/clib.core.js");
            JSExecuterHelper.getInstance().runHybridWorkDirJSFileByJSCore(jsContext, "hybrid3/base/core.js");
        }
        JSCore jsCore = new JSCore(jsContext);
        Tick.end();
        return jsCore;
    }

    public void cacheJSCoreList(JSCore jscore) {

        try {
            // Null and already-listed instances are skipped, so caching the same JSCore twice
            // leaves one entry; contains relies on JSCore's equals.
            if (jscore != null && !cachedJSCoreInstanceList.contains(jscore)) {
                synchronized (JSCoreHelper.class) {
                    cachedJSCoreInstanceList.add(jscore);
                }
            }
        } catch (Exception e) {
            Hybridv3LogUtils.log(tag, "cacheJSCoreList exception." + e.getMessage());
            e.printStackTrace();
        }
    }

    public void clearJSCoreList() {
        try {
            if (cachedJSCoreInstanceList != null && cachedJSCoreInstanceList.size() > 0) {
                synchronized (JSCoreHelper.class) {
                    // Each non-null entry's native context is released through the wrapper before
                    // the list is emptied below.
                    int size = cachedJSCoreInstanceList.size();
                    for (int i = 0; i < size; i++) {
                        JSCore jsCore = cachedJSCoreInstanceList.get(i);
                        if (jsCore != null) {
                            Hybridv3JSCoreWrapper.getInstance().releaseJSCoreContext(jsCore.getmJscore());
                        }
                    }
                }
                cachedJSCoreInstanceList.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public JSCore getJSCoreInstance() {
        try {
            if (cachedJSCoreInstanceList == null || cachedJSCoreInstanceList.size() <= 0) {
                return null;
            }
            // Scans in list order, logging and skipping null entries; returns null when no entry
            // is Ready.
            for (int i = 0; i < cachedJSCoreInstanceList.size(); i++) {
                JSCore jsCore = cachedJSCoreInstanceList.get(i);
                if (jsCore != null) {
                    // hand out the first ready instance and mark it as used
                    if (jsCore.getmStatus() == InstanceState.Ready) {
                        jsCore.setmStatus(InstanceState.Dirty);
                        return jsCore;
                    }
                } else {
                    Hybridv3LogUtils.log(tag, "JSCore is null.");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void releaseAllJSCore() {
        Hybridv3LogUtils.log(tag, "releaseAllJSCore.");
        // With the worker enabled, the swap runs on JSCoreWorker and this method returns before it
        // finishes; otherwise it runs on the caller's thread.
        if (Hybridv3Manager.getInstance().getUsingJSCoreWorker()) {
            JSCoreWorker.getInstance().work(new Runnable() {
                @Override
                public void run() {
                    sleepAllJSCore();
                }
            });
        } else {
            sleepAllJSCore();
        }
    }

    /**
     * @notice Set all JSCore sleep
     */
    private void sleepAllJSCore() {
        try {
            if (cachedJSCoreInstanceList != null && cachedJSCoreInstanceList.size() > 0) {
                for (int i = 0; i < cachedJSCoreInstanceList.size(); i++) {
                    JSCore jsCore = cachedJSCoreInstanceList.get(i);
                    if (jsCore != null && jsCore.getmActive()) {
                        // Under the class lock: mark the instance inactive, free its native
                        // context, remove it and append a new instance. The i-- makes the next
                        // pass read the entry that shifted into slot i; for example, with three
                        // entries and slot 0 active, the replacement lands at index 2 and the old
                        // slot 1 is checked next at index 0.
                        synchronized (JSCoreHelper.class) {
                            jsCore.setmActive(false);
                            Hybridv3JSCoreWrapper.getInstance().releaseJSCoreContext(jsCore.getmJscore());
                            // replace the released instance with a freshly created one
                            cachedJSCoreInstanceList.remove(i--);
                            cachedJSCoreInstanceList.add(reCreateJSCoreContext());
                        }
                        Hybridv3LogUtils.log(tag, "sleep all JSCore.....");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true at the first non-null entry whose active flag is set; exceptions are logged and
     * give false.
     */
    public boolean hasActiveJSCore() {
        try {
            if (cachedJSCoreInstanceList == null || cachedJSCoreInstanceList.size() <= 0) {
                return false;
            }
            for (int i = 0; i < cachedJSCoreInstanceList.size(); i++) {
                JSCore jsCore = cachedJSCoreInstanceList.get(i);
                if (jsCore != null && jsCore.getmActive()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Hybridv3LogUtils.log(tag, "hasActiveJSCore exception.....");
        }
        return false;
    }

    /**
     * Return First Current Active JSCore
     *
     * @return the first active JSCore, or null if there is none
     */
    public JSCore getActiveJSCore() {
        try {
            if (cachedJSCoreInstanceList == null || cachedJSCoreInstanceList.size() <= 0) {
                return null;
            }
            for (int i = 0; i < cachedJSCoreInstanceList.size(); i++) {
                // Returns in list order, so entries appended as replacements by sleepAllJSCore are
                // reached last.
                JSCore jsCore = cachedJSCoreInstanceList.get(i);
                if (jsCore != null && jsCore.getmActive()) {
                    return jsCore;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * get JSCore by specified guid
     */
    public JSCore getJSCoreFromGuid(String GUID) {
        try {
            if (cachedJSCoreInstanceList == null || cachedJSCoreInstanceList.size() <= 0) {
                return null;
            }
            // Matches with GUID.equals; a null GUID throws inside the try, and the method then
            // returns null.
            for (JSCore jsCore : cachedJSCoreInstanceList) {
                if (GUID.equals(jsCore.getmGuid())) {
                    return jsCore;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
