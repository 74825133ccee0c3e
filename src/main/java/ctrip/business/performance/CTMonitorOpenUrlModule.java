package ctrip.business.performance;

import ctrip.business.performance.config.CTMonitorOpenUrlConfig;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Detects a URL opened again and again: opens of the same URL (not on the white list) each within
 * the interval of the one before; when their number reaches the count, a repeated open is reported
 * (o_repeat_open_url) and kept for the page summary.
 */
public class CTMonitorOpenUrlModule implements CTMonitorModule, CTMonitorPageSummary {

    private final CTMonitorOpenUrlConfig mConfig;
    private String mLastUrl;
    private long mLastTime;
    private long mFirstTime;
    private int mCount;
    private int mFailCount;
    private final List<JSONObject> mRepeatOpens = new ArrayList<>();
    /**
     * Volatile because start writes it without the lock the other methods hold.
     */
    private volatile boolean mStarted = false;

    public CTMonitorOpenUrlModule(CTMonitorOpenUrlConfig config) {
        mConfig = config;
    }

    public synchronized void onOpenUrlEvent(long time, String url, boolean success) {
        if (!mStarted || url == null) {
            return;
        }
        Set<String> whiteList = mConfig.getWhiteList();
        // A white-listed URL neither counts nor breaks the streak of another URL.
        if (whiteList != null && whiteList.contains(url)) {
            return;
        }
        // The gap is measured from the previous open. With interval 1000 and count 3, opens of one
        // URL at 0, 800 and 1500 count 1, 2, 3 and report with duration 1500.
        if (url.equals(mLastUrl) && time - mLastTime <= mConfig.getInterval()) {
            mCount++;
        } else {
            // Another URL, or a gap over the interval, starts a new streak with this open as its
            // first.
            mCount = 1;
            mFailCount = 0;
            mFirstTime = time;
        }
        if (!success) {
            mFailCount++;
        }
        mLastUrl = url;
        mLastTime = time;
        // With a count of 1 or less, every open that is not white-listed is reported.
        if (mCount >= mConfig.getCount()) {
            report(url, time);
            // With mLastUrl null, the next open starts over at 1, so another report needs count
            // more opens.
            mLastUrl = null;
            mCount = 0;
            mFailCount = 0;
        }
    }

    /**
     * Runs under the caller's lock and reads mCount and mFailCount before the caller resets them.
     */
    private void report(String url, long time) {
        Map<String, Object> tags = CTMonitorContext.createExtMap();
        tags.put("url", url);
        tags.put("count", mCount);
        tags.put("failCount", mFailCount);
        tags.put("duration", time - mFirstTime);
        tags.put("pageId", CTMonitorContext.getPageId());
        LogUtil.d("CTMonitor", "repeat open url: " + tags);
        UBTLogUtil.logMetric("o_repeat_open_url", mCount, tags);
        CTMonitorQuickClickModule.notifyListeners("o_repeat_open_url", tags);
        try {
            JSONObject json = new JSONObject();
            json.put("url", url);
            json.put("count", mCount);
            json.put("failCount", mFailCount);
            json.put("ts", time);
            // Kept only if the JSON is built; the metric above is sent either way.
            mRepeatOpens.add(json);
        } catch (Exception ignored) {
        }
    }

    /** The repeated opens since the last call, as JSON, or null when there were none. */
    @Override
    public synchronized String getPageSummaryData() {
        if (mRepeatOpens.isEmpty()) {
            return null;
        }
        try {
            JSONArray details = new JSONArray();
            for (JSONObject json : mRepeatOpens) {
                details.put(json);
            }
            JSONObject summary = new JSONObject();
            summary.put("openUrlCount", mRepeatOpens.size());
            summary.put("openUrlDetails", details);
            return summary.toString();
        } catch (Exception e) {
            return null;
        } finally {
            // Cleared even when building fails, so each repeated open is in at most one summary.
            mRepeatOpens.clear();
        }
    }

    @Override
    public void start() {
        mStarted = true;
    }

    @Override
    public synchronized void stop() {
        mStarted = false;
        // The next open then starts a new streak, which also resets mFailCount and mFirstTime;
        // mRepeatOpens is kept for the summary.
        mLastUrl = null;
        mCount = 0;
    }
}
