package ctrip.foundation.collect.exposure;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.HashMap;
import java.util.Map;

import ctrip.foundation.util.UBTLogUtil;

/**
 * Follows one view's exposure: it is exposed while it is attached, shown, its window has focus
 * and enough of it is on screen. An exposure that lasted at least the time limit is logged as a
 * UBT trace under the params' key and handed to the callback.
 */
public class CtripExposureHandler {
    private final View view;
    private final Rect rect = new Rect();
    private ICtripExposureParams params;
    private ICtripExposureCallback callback;
    private boolean attached;
    /**
     * visible and windowFocused start true, so an attached view can count as exposed before any
     * visibility or focus callback arrives.
     */
    private boolean visible = true;
    private boolean windowFocused = true;
    /**
     * -1 means no exposure is running; otherwise it holds the start time in ms.
     */
    private long exposureStart = -1L;

    /**
     * Kept in fields so the very same listener instances can be removed on detach.
     */
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = this::check;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::check;

    public CtripExposureHandler(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public void setExposureParams(ICtripExposureParams params) {
        this.params = params;
        check();
    }

    public void setExposureCallback(ICtripExposureCallback callback) {
        this.callback = callback;
    }

    public void onAttachedToWindow() {
        attached = true;
        // This line can only raise focus: when the view has no focus yet, the last known state is
        // kept.
        windowFocused = view.hasWindowFocus() || windowFocused;
        ViewTreeObserver observer = view.getViewTreeObserver();
        observer.addOnScrollChangedListener(scrollListener);
        observer.addOnGlobalLayoutListener(layoutListener);
        check();
    }

    public void onDetachedFromWindow() {
        attached = false;
        ViewTreeObserver observer = view.getViewTreeObserver();
        observer.removeOnScrollChangedListener(scrollListener);
        observer.removeOnGlobalLayoutListener(layoutListener);
        // attached is now false, so this check ends and reports any running exposure.
        check();
    }

    public void onVisibilityAggregated(boolean isVisible) {
        visible = isVisible;
        check();
    }

    public void onWindowFocusChangedHandle(boolean hasFocus) {
        windowFocused = hasFocus;
        check();
    }

    /** Ends a running exposure now (the page is left), logging it when it lasted long enough. */
    public void endExposure() {
        // exposureStart is cleared before report, so a second call, or a check made from the
        // callback, cannot report the same exposure twice.
        if (exposureStart >= 0) {
            long duration = System.currentTimeMillis() - exposureStart;
            exposureStart = -1L;
            report(duration);
        }
    }

    public void check() {
        // ignoreExposure keeps a view from counting even while it is fully on screen.
        boolean exposed = params != null && !params.ignoreExposure() && attached && visible && windowFocused && isEnoughOnScreen();
        // A running exposure keeps its start; only a stop and a new start begin another one.
        if (exposed && exposureStart < 0) {
            exposureStart = System.currentTimeMillis();
        } else if (!exposed) {
            endExposure();
        }
    }

    private boolean isEnoughOnScreen() {
        if (!view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0 || !view.getGlobalVisibleRect(rect)) {
            return false;
        }
        // Long products keep width*height*100 from overflowing int. Example: a 1080x600 view with
        // 1080x300 visible gives 32,400,000 against 648,000*50 = 32,400,000, so exactly 50%
        // counts.
        long shown = (long) rect.width() * rect.height();
        long total = (long) view.getWidth() * view.getHeight();
        return shown * 100 >= total * params.effectiveExposureRatio();
    }

    private void report(long duration) {
        // An exposure shorter than the limit, or one without a key, is dropped with no trace and
        // no callback; with the 500 ms default, 499 ms is not logged.
        if (params == null || duration < params.effectiveTimeLimit() || TextUtils.isEmpty(params.customKey())) {
            return;
        }
        Map<String, Object> data = new HashMap<>();
        if (params.customExtData() != null) {
            data.putAll(params.customExtData());
        }
        // duration and targetPage are put after the ext data, so they replace any keys of the same
        // name.
        data.put("duration", duration);
        if (params.getCustomTargetPage() != null) {
            data.put("targetPage", params.getCustomTargetPage());
        }
        UBTLogUtil.logTrace(params.customKey(), data);
        if (callback != null) {
            callback.onExposure(view, params, duration);
        }
    }
}
