package com.ctrip.apm.uiwatch;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

/**
 * Entry of the UI watch (white-screen and first-screen time check of every page). init() follows
 * the Activities: each gets a {@link WatchEntry} when created, is checked by {@link Watch} when
 * resumed (unless it asks for a custom check), and its check ends when the user leaves it.
 */
public class CTUIWatch {
    private static final CTUIWatch INSTANCE = new CTUIWatch();

    private final Set<String> ignoredPages = new HashSet<>();
    private final Set<Integer> disabledPages = new HashSet<>();
    /**
     * Guarded by the synchronized init.
     */
    private boolean initialized;

    /** Told when a check actually starts scanning. */
    public interface StartWatchCallback {
        void startWatch();
    }

    /** Sends the render log of a page; called once the page's check ended. */
    public interface LogRenderSender {
        void send(boolean finished);
    }

    /** The heap use of a page at the moment its check (re)started. */
    public static class LogRenderMemCollector {
        private final long nativeHeapMem;
        private final long javaHeapMem;

        /**
         * Reads heap use now and also stores it on the entry as its current use.
         */
        public LogRenderMemCollector(WatchEntry entry) {
            this.nativeHeapMem = DeviceUtil.getUsedNativeHeapMem();
            this.javaHeapMem = DeviceUtil.getUsedJavaHeapMem();
            if (entry != null) {
                entry.setCurrentUsedMemForNativeHeap(nativeHeapMem);
                entry.setCurrentUsedMemForJavaHeap(javaHeapMem);
            }
        }

        public long getNativeHeapMem() {
            return nativeHeapMem;
        }

        public long getJavaHeapMem() {
            return javaHeapMem;
        }
    }

    /** What the watch checks and how. */
    public static class CTUIWatchConfig {
        final Set<Class> crnPageClasses = new HashSet<>();
        final Set<Class> h5PageClasses = new HashSet<>();
        final Set<Class> flutterPageClasses = new HashSet<>();
        final Set<String> ignoredPages = new HashSet<>();
        boolean debugEnabled;
        boolean screenshotEnabled;
    }

    public static class CTUIWatchConfigBuilder {
        private final CTUIWatchConfig config = new CTUIWatchConfig();

        /** Pages of this class (and subclasses) are checked as CRN pages. */
        public CTUIWatchConfigBuilder addCRNPageClass(Class pageClass) {
            config.crnPageClasses.add(pageClass);
            return this;
        }

        public CTUIWatchConfigBuilder addH5PageClass(Class pageClass) {
            config.h5PageClasses.add(pageClass);
            return this;
        }

        public CTUIWatchConfigBuilder addFlutterPageClass(Class pageClass) {
            config.flutterPageClasses.add(pageClass);
            return this;
        }

        public CTUIWatchConfigBuilder setDebugEnabled(boolean debugEnabled) {
            config.debugEnabled = debugEnabled;
            return this;
        }

        /** Activities (by class name) that are never checked. */
        public CTUIWatchConfigBuilder setIgnoredPages(Set<String> classNames) {
            // Replaces any earlier set rather than adding to it; null leaves it empty.
            config.ignoredPages.clear();
            if (classNames != null) {
                config.ignoredPages.addAll(classNames);
            }
            return this;
        }

        public CTUIWatchConfigBuilder setScreenshotEnabled(boolean screenshotEnabled) {
            config.screenshotEnabled = screenshotEnabled;
            return this;
        }

        /**
         * Returns the same object on every call, so later builder calls change configs already
         * built.
         */
        public CTUIWatchConfig build() {
            return config;
        }
    }

    public static CTUIWatch getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application application, CTUIWatchConfig config, final WatchCallback callback) {
        // Only the first call with an application takes effect; later configs and callbacks are
        // ignored. A null application doesn't set the flag, so a later call can still initialize.
        if (initialized || application == null) {
            return;
        }
        initialized = true;
        // With no config, no page types are known, and debug and screenshots are off.
        CTUIWatchConfig c = config != null ? config : new CTUIWatchConfig();
        // The config's sets are handed to Watch as they are, so adding to the config later changes
        // what Watch sees.
        Watch.crnPageClasses = c.crnPageClasses;
        Watch.h5PageClasses = c.h5PageClasses;
        Watch.flutterPageClasses = c.flutterPageClasses;
        Watch.debugEnabled = c.debugEnabled;
        // Ignored pages are consulted only on create; an Activity created before init has no
        // entry.
        ignoredPages.addAll(c.ignoredPages);
        Watch watch = Watch.getInstance();
        watch.setPageWatchEnabled(true);
        watch.setScreenshotEnabled(c.screenshotEnabled);
        watch.setCallback(new WatchCallback() {
            @Override
            public void startCheck() {
                if (callback != null) {
                    callback.startCheck();
                }
            }

            @Override
            public void callback(WatchEntry entry) {
                // The page's own event hears the finish before the caller's callback.
                if (entry != null && entry.getWatchEvent() != null) {
                    entry.getWatchEvent().onCheckFinish(entry.getTotalTime(), entry);
                }
                if (callback != null) {
                    callback.callback(entry);
                }
            }
        });
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // The class name must match exactly; subclasses of an ignored page are still
                // checked.
                if (!ignoredPages.contains(activity.getClass().getName())) {
                    // Entries are keyed by the Activity's hashCode everywhere, so every lookup
                    // goes by that same instance.
                    Watch.getInstance().putEntry(activity.hashCode(), newEntry(activity));
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                WatchEntry entry = getWatchEntry(activity);
                // Nothing starts without an entry (ignored page), once its check has ended, or
                // while enableWatch has turned the page off. Otherwise this runs on every resume.
                if (entry == null || !entry.isActive() || disabledPages.contains(activity.hashCode())) {
                    return;
                }
                // A page implementing CTUIWatchCustomInterface can turn the automatic check off;
                // the check then starts as custom, and the page ends it with customWatchEnd.
                boolean auto = !(activity instanceof CTUIWatchCustomInterface) || ((CTUIWatchCustomInterface) activity).enableAutoUIWatch();
                Watch.getInstance().startWatch(activity, activity, !auto, false, false, false, null);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Every pause counts as the user leaving the page.
                Watch.getInstance().onUserLeavePage(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // The timeout and screenshot are released while the entry can still be reached; it
                // is removed just below.
                WatchEntry entry = getWatchEntry(activity);
                if (entry != null) {
                    entry.clearTimeout();
                    entry.recycleScreenShotBitmap();
                }
                Watch.getInstance().setWatching(activity.hashCode(), false);
                Watch.getInstance().removeEntry(activity.hashCode());
                // So an Activity created later with the same hashCode doesn't start out disabled.
                disabledPages.remove(activity.hashCode());
            }
        });
    }

    private static WatchEntry newEntry(Activity activity) {
        WatchEntry entry = new WatchEntry(activity);
        entry.setActive(true);
        // The clock starts here; -1 marks draw times not yet measured.
        entry.setStartTime(System.currentTimeMillis());
        entry.setDrawTime(-1);
        entry.setPostAndDrawTime(-1);
        // Only Activities started with a data URI get a url.
        if (activity.getIntent() != null && activity.getIntent().getData() != null) {
            entry.setUrl(activity.getIntent().getData().toString());
        }
        entry.setLogRenderMemCollector(new LogRenderMemCollector(entry));
        return entry;
    }

    public void setUIWatchJsProvider(WebviewWatchExecutor.UIWatchJSProvider provider) {
        WebviewWatchExecutor.getInstance().setJSProvider(provider);
    }

    public WatchEntry getWatchEntry(Activity activity) {
        // A null Activity gives null, which every caller treats as "no entry".
        return activity == null ? null : Watch.getInstance().getEntry(activity.hashCode());
    }

    /** Turns the automatic check of the Activity's page on or off. */
    public void enableWatch(Activity activity, boolean enable) {
        if (activity == null) {
            return;
        }
        // Takes effect at the next resume; a check already running is not stopped.
        if (enable) {
            disabledPages.remove(activity.hashCode());
        } else {
            disabledPages.add(activity.hashCode());
        }
    }

    /**
     * Checks the Activity's page anew (e.g. a new tab or page inside it): a fresh entry starts now
     * and the check begins after delay ms. A custom watch only starts the clock; the page ends it
     * with customWatchEnd. top and bottom are the parts of the screen height left out of the scan.
     */
    public void startWatch(final Activity activity, final boolean isCustomWatch, long delay, float edgeIgnoreTop, float edgeIgnoreBottom,
                           String targetPageRef, final StartWatchCallback callback) {
        if (activity == null) {
            return;
        }
        final Watch watch = Watch.getInstance();
        // The Activity is marked as not watching before its entry is swapped.
        watch.setWatching(activity.hashCode(), false);
        WatchEntry old = getWatchEntry(activity);
        WatchEntry entry = newEntry(activity);
        if (old != null) {
            // The earlier check of this Activity is dropped unreported; the new page is checked instead.
            old.clearTimeout();
            old.setActive(false);
            // The new check keeps the page's name, id and product.
            entry.setPageName(old.getPageName());
            entry.setPageId(old.getPageId());
            entry.setProductName(old.getProductName());
        }
        entry.setEdgeIgnore(edgeIgnoreTop, edgeIgnoreBottom);
        entry.setTargetPageRef(targetPageRef);
        watch.putEntry(activity.hashCode(), entry);
        // A negative delay is taken as 0. The entry's clock already runs from newEntry, so the
        // delay counts in the measured time.
        ThreadUtils.runOnUiThread(() -> watch.startWatch(activity, activity, isCustomWatch, true, false, false, callback), Math.max(0L, delay));
    }

    /** Restarts the check of an Activity hosting several pages (its content changed). */
    public void watchActivity(Activity activity, boolean compareTreeLayoutChanged) {
        if (activity == null) {
            return;
        }
        Watch watch = Watch.getInstance();
        watch.setWatching(activity.hashCode(), false);
        WatchEntry old = getWatchEntry(activity);
        if (old != null) {
            old.clearTimeout();
            old.setActive(false);
        }
        WatchEntry entry = newEntry(activity);
        watch.putEntry(activity.hashCode(), entry);
        // Unlike startWatch, this starts at once on the calling thread and doesn't carry over the
        // page name, id or product.
        watch.startWatch(activity, activity, false, compareTreeLayoutChanged, false, false, null);
    }

    /** Ends a custom watch: the page says whether it showed its content, with extra report values. */
    public void customWatchEnd(Activity activity, boolean success, Map<String, String> userInfo) {
        // No entry (ignored or already destroyed page): nothing is reported.
        WatchEntry entry = getWatchEntry(activity);
        if (entry == null) {
            return;
        }
        entry.setSuccess(success);
        if (userInfo != null) {
            entry.setExtParams(userInfo);
        }
        entry.setTtiCheckEndTime(System.currentTimeMillis());
        // The result and params are set first so the finished check carries them.
        Watch.getInstance().finishWatch(activity.hashCode());
    }

    /** Stops the check of the page as left by the user (e.g. the page was popped). */
    public void stopWatch(Activity activity, Map<String, String> userInfo) {
        WatchEntry entry = getWatchEntry(activity);
        // userInfo is applied only when given; the page then counts as left, as on a pause.
        if (entry != null && userInfo != null) {
            entry.setExtParams(userInfo);
        }
        Watch.getInstance().onUserLeavePage(activity);
    }

    /**
     * Like the setters below, this does nothing for a page without an entry: an ignored one, or a
     * call made before onActivityCreated.
     */
    public void setPageName(Activity activity, String pageName) {
        WatchEntry entry = getWatchEntry(activity);
        if (entry != null) {
            entry.setPageName(pageName);
        }
    }

    public void setPageId(Activity activity, String pageId) {
        WatchEntry entry = getWatchEntry(activity);
        if (entry != null) {
            entry.setPageId(pageId);
        }
    }

    public void setExtParams(Activity activity, Map<String, String> extParams) {
        WatchEntry entry = getWatchEntry(activity);
        if (entry != null) {
            entry.setExtParams(extParams);
        }
    }
}
