package ctrip.android.service.exposure;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The exposure state of one Activity: the views added to it, the page now shown, and whether each
 * view is on screen. A view counts as exposed while at least half of it is visible; the listener
 * hears when an exposure starts and when it ends (with its duration).
 */
public class ExposurePageBullet {
    /** Part of a view that must be on screen, in percent. */
    private static final int EXPOSURE_RATIO = 50;

    private final ViewExposureWeapon.ViewExposureListener listener;
    private final List<ExposureViewInfo> targets = new ArrayList<>();
    private final Rect rect = new Rect();
    private Handler handler;
    private String currentPage;
    private boolean paused;

    /**
     * Held as fields so the same instances can later be removed from an observer; a fresh lambda
     * could never be matched.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::checkExposures;
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = this::checkExposures;

    public ExposurePageBullet(ViewExposureWeapon.ViewExposureListener listener) {
        this.listener = listener;
    }

    public void initIfNeeded() {
        if (handler == null) {
            // Main-looper handler, so posted checks run on the UI thread.
            handler = new Handler(Looper.getMainLooper());
        }
    }

    public void addTargetView(View view, String key, Map<String, String> extData) {
        if (view == null) {
            return;
        }
        initIfNeeded();
        synchronized (targets) {
            // A view already tracked is ignored, so it keeps the key, page and extra data it was
            // first added with.
            for (ExposureViewInfo info : targets) {
                if (info.getView() == view) {
                    return;
                }
            }
            // Records the page current at add time, which is null before any changeToPage.
            targets.add(new ExposureViewInfo(view, key, currentPage, extData));
        }
        ViewTreeObserver observer = view.getViewTreeObserver();
        // Views of one window share an observer: the listeners are kept there once.
        observer.removeOnGlobalLayoutListener(layoutListener);
        observer.removeOnScrollChangedListener(scrollListener);
        observer.addOnGlobalLayoutListener(layoutListener);
        observer.addOnScrollChangedListener(scrollListener);
        // Posted, so the first check runs on the main thread after this call returns rather than
        // inside it.
        handler.post(this::checkExposures);
    }

    /** A new page is shown in the Activity: exposures of views added under another page end. */
    public void changeToPage(String pageName) {
        synchronized (targets) {
            for (ExposureViewInfo info : targets) {
                // Views added with no page are never ended here. Views that are ended move to
                // EXPOSURE_END and are never exposed again, even if this page returns.
                if (info.getPageName() != null && !info.getPageName().equals(pageName)) {
                    endExposure(info, ViewExposureWeapon.ExpusureStatus.EXPOSURE_END);
                }
            }
        }
        currentPage = pageName;
    }

    /** The Activity is visible again: paused views may be exposed anew. */
    public void restartPageExposures() {
        paused = false;
        synchronized (targets) {
            for (ExposureViewInfo info : targets) {
                // Only paused views are reset; ended views stay ended.
                if (info.status == ViewExposureWeapon.ExpusureStatus.EXPOSURE_PAUSE) {
                    info.status = ViewExposureWeapon.ExpusureStatus.NOT_EXPOSURE;
                }
            }
        }
        // Checked now, so views already on screen start a new exposure without waiting for a
        // layout or scroll.
        checkExposures();
    }

    /** The Activity is hidden: running exposures end here and may start again on restart. */
    public void pausePageExposures() {
        // Set first so that a layout or scroll callback during the loop can't start an exposure.
        paused = true;
        synchronized (targets) {
            for (ExposureViewInfo info : targets) {
                // Views that aren't exposed also become EXPOSURE_PAUSE; a restart turns them back
                // to NOT_EXPOSURE.
                endExposure(info, ViewExposureWeapon.ExpusureStatus.EXPOSURE_PAUSE);
            }
        }
    }

    /** The Activity goes away: every running exposure ends and the views are dropped. */
    public void sweepPageExposures() {
        synchronized (targets) {
            for (ExposureViewInfo info : targets) {
                endExposure(info, ViewExposureWeapon.ExpusureStatus.EXPOSURE_END);
                View view = info.getView();
                // Removing from a dead observer throws, so only a live one is cleaned.
                if (view != null && view.getViewTreeObserver().isAlive()) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                    view.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
                }
            }
            targets.clear();
        }
    }

    private void checkExposures() {
        if (paused) {
            return;
        }
        synchronized (targets) {
            // Walks backwards so that removing a collected view doesn't skip the next one.
            for (int i = targets.size() - 1; i >= 0; i--) {
                ExposureViewInfo info = targets.get(i);
                View view = info.getView();
                // The view has been garbage-collected: a running exposure is reported and the
                // entry is dropped.
                if (view == null) {
                    endExposure(info, ViewExposureWeapon.ExpusureStatus.EXPOSURE_END);
                    targets.remove(i);
                    continue;
                }
                // A null page on either side counts as being on the page.
                boolean onPage = info.getPageName() == null || currentPage == null || info.getPageName().equals(currentPage);
                boolean visible = onPage && isVisible(view);
                if (visible && info.status == ViewExposureWeapon.ExpusureStatus.NOT_EXPOSURE) {
                    info.status = ViewExposureWeapon.ExpusureStatus.IN_EXPOSURE;
                    info.startTime = System.currentTimeMillis();
                    if (listener != null) {
                        listener.onViewStartExposed(info);
                    }
                } else if (!visible && info.status == ViewExposureWeapon.ExpusureStatus.IN_EXPOSURE) {
                    endExposure(info, ViewExposureWeapon.ExpusureStatus.NOT_EXPOSURE);
                }
            }
        }
    }

    private boolean isVisible(View view) {
        // Zero sizes are rejected first, so total below is never zero. getGlobalVisibleRect
        // returns false when no part is on screen.
        if (!view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0 || !view.getGlobalVisibleRect(rect)) {
            return false;
        }
        // Longs avoid overflow for large views. A 1080x1920 view with 1080x960 shown is exactly
        // 50% and counts as exposed.
        long shown = (long) rect.width() * rect.height();
        long total = (long) view.getWidth() * view.getHeight();
        return shown * 100 >= total * EXPOSURE_RATIO;
    }

    /** Ends a running exposure (reporting it) and leaves the view in the given state. */
    private void endExposure(ExposureViewInfo info, ViewExposureWeapon.ExpusureStatus next) {
        // Only a running exposure is reported; its duration is wall-clock ms since it started.
        if (info.status == ViewExposureWeapon.ExpusureStatus.IN_EXPOSURE) {
            info.duration = System.currentTimeMillis() - info.startTime;
            info.status = next;
            if (listener != null) {
                listener.onViewExposed(info);
            }
        } else if (info.status != ViewExposureWeapon.ExpusureStatus.EXPOSURE_END) {
            info.status = next;
        }
    }
}
