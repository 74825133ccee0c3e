package ctrip.android.service.exposure;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * One view tracked for exposure: its key, the page it belongs to, its extra data, and the state and
 * timing of its current exposure.
 */
public class ExposureViewInfo {
    /** Key of the extra data naming the page a view is counted for. */
    public static final String KEY_TARGET_PAGE = "__customer_target_page";

    /**
     * Weak, so tracking doesn't keep a detached view alive; getView returns null once the view is
     * collected.
     */
    private final WeakReference<View> viewRef;
    private final String key;
    private final String pageName;
    private final Map<String, String> extData;
    /**
     * The page tracker sets these through package access.
     */
    ViewExposureWeapon.ExpusureStatus status = ViewExposureWeapon.ExpusureStatus.NOT_EXPOSURE;
    long startTime;
    long duration;

    ExposureViewInfo(View view, String key, String pageName, Map<String, String> extData) {
        this.viewRef = new WeakReference<>(view);
        this.key = key;
        this.pageName = pageName;
        this.extData = extData;
    }

    public View getView() {
        return viewRef.get();
    }

    public String getKey() {
        return key;
    }

    /** The page that was current when the view was added, or null. */
    public String getPageName() {
        return pageName;
    }

    public String getTargetPage() {
        // Null when there is no extra data or no target page entry.
        return extData == null ? null : extData.get(KEY_TARGET_PAGE);
    }

    public Map<String, String> getExtData() {
        return extData;
    }

    public ViewExposureWeapon.ExpusureStatus getStatus() {
        return status;
    }

    /** When the current (or last) exposure began, in ms since the epoch. */
    public long getStartTime() {
        return startTime;
    }

    /** How long the last finished exposure lasted, in ms. */
    public long getDuration() {
        return duration;
    }

    @Override
    public String toString() {
        return "ExposureViewInfo{key=" + key + ", page=" + pageName + ", status=" + status + ", duration=" + duration + ", ext=" + extData + "}";
    }
}
