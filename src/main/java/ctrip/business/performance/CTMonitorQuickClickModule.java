package ctrip.business.performance;

import ctrip.business.performance.config.CTMonitorQuickClickConfig;
import ctrip.business.performance.data.CTMonitorClickEvent;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Detects quick (repeated) clicks: clicks on the same view (xPath) each within the click interval
 * of the one before; when their number reaches the click count, a quick click is reported
 * (o_quick_click) and kept for the page summary. Clicks reach it from the click events of UBT
 * (CTApmInit registers the listener).
 */
public class CTMonitorQuickClickModule implements CTMonitorModule, CTMonitorPageSummary {

    private final CTMonitorQuickClickConfig mConfig;
    /**
     * The current run of clicks on one view; its last entry is what the next click is compared
     * with.
     */
    private final List<CTMonitorClickEvent> mStreak = new ArrayList<>();
    /**
     * The clicks that ended a reported run, kept until getPageSummaryData.
     */
    private final List<CTMonitorClickEvent> mQuickClicks = new ArrayList<>();
    private volatile boolean mStarted = false;

    public CTMonitorQuickClickModule(CTMonitorQuickClickConfig config) {
        mConfig = config;
    }

    public synchronized void onClickEvent(long time, String token, String xPath, Map<String, String> extra) {
        if (!mStarted) {
            return;
        }
        // A null token is stored as empty; a null xPath stays null and matches only another null
        // xPath.
        CTMonitorClickEvent event = new CTMonitorClickEvent(time, token == null ? "" : token, xPath, extra);
        if (!mStreak.isEmpty()) {
            CTMonitorClickEvent last = mStreak.get(mStreak.size() - 1);
            boolean sameView = xPath == null ? last.getXPath() == null : xPath.equals(last.getXPath());
            // The gap is measured from the previous click. With interval 500 and count 3, clicks
            // on one view at 0, 400 and 800 report with duration 800; a next click at 1400 starts
            // over.
            if (!sameView || time - last.getTimeMs() > mConfig.getClickInterval()) {
                mStreak.clear();
            }
        }
        mStreak.add(event);
        if (mStreak.size() >= mConfig.getClickCount()) {
            report(mStreak.get(0), event, mStreak.size());
            mQuickClicks.add(event);
            // Cleared after a report, so a further quick click starts a new run instead of
            // reporting again.
            mStreak.clear();
        }
    }

    private void report(CTMonitorClickEvent first, CTMonitorClickEvent last, int count) {
        Map<String, Object> tags = CTMonitorContext.createExtMap();
        tags.put("xPath", last.getXPath());
        tags.put("token", last.getToken());
        tags.put("count", count);
        tags.put("duration", last.getTimeMs() - first.getTimeMs());
        tags.put("pageId", CTMonitorContext.getPageId());
        // The extra entries go in last, so a key they share with the tags above takes their place.
        if (last.getExtra() != null) {
            tags.putAll(last.getExtra());
        }
        LogUtil.d("CTMonitor", "quick click: " + tags);
        UBTLogUtil.logMetric("o_quick_click", count, tags);
        notifyListeners("o_quick_click", tags);
    }

    /**
     * Also used by the open url module. A null list means no listeners. The loop runs over a copy
     * of the list, so a listener may add or remove listeners while it is being called.
     */
    static void notifyListeners(String eventName, Map<String, Object> tags) {
        List<CTMonitorEventListener> listeners = CTMonitorContext.getEventListeners();
        if (listeners == null) {
            return;
        }
        for (CTMonitorEventListener listener : new ArrayList<>(listeners)) {
            listener.onEvent(eventName, new HashMap<>(tags));
        }
    }

    /** The quick clicks since the last call, as JSON, or null when there were none. */
    @Override
    public synchronized String getPageSummaryData() {
        if (mQuickClicks.isEmpty()) {
            return null;
        }
        try {
            JSONArray details = new JSONArray();
            for (CTMonitorClickEvent event : mQuickClicks) {
                JSONObject json = new JSONObject();
                json.put("xPath", event.getXPath());
                json.put("token", event.getToken());
                json.put("ts", event.getTimeMs());
                details.put(json);
            }
            JSONObject summary = new JSONObject();
            summary.put("quickClickCount", mQuickClicks.size());
            summary.put("quickClickDetails", details);
            return summary.toString();
        } catch (Exception e) {
            return null;
        } finally {
            // Cleared even when building fails, so each quick click is in at most one summary.
            mQuickClicks.clear();
        }
    }

    @Override
    public void start() {
        mStarted = true;
    }

    @Override
    public synchronized void stop() {
        mStarted = false;
        // mQuickClicks is kept, so clicks reported before stop still reach the summary.
        mStreak.clear();
    }
}
