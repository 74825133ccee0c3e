package com.ctrip.ubt.mobile;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.ctrip.ubt.mobile.common.UBTObject;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * User-behaviour tracking agent. Page views, traces, metrics and monitors are kept in a bounded
 * in-memory log (and written to logcat when debug logging is on); nothing leaves the device.
 */
public class UBTMobileAgent {

    private static final String TAG = "UBTMobileAgent";
    /**
     * Past this many, the oldest events are dropped. For example, the 501st record removes the
     * first.
     */
    private static final int MAX_EVENTS = 500;

    private static final UBTMobileAgent instance = new UBTMobileAgent();

    /** One recorded event. */
    public static class UBTEvent {
        public final String type;
        public final String key;
        public final Object value;
        public final Map<String, Object> data;
        public final String page;
        public final int pvid;
        public final long ts;

        UBTEvent(String type, String key, Object value, Map<String, ?> data, String page, int pvid) {
            this.type = type;
            this.key = key;
            this.value = value;
            // The data is copied, so later changes to the caller's map don't alter the recorded
            // event. Null becomes an empty map.
            this.data = data == null ? Collections.<String, Object>emptyMap() : new HashMap<String, Object>(data);
            this.page = page;
            this.pvid = pvid;
            // The time is taken when the event is built, before it waits for the lock.
            this.ts = System.currentTimeMillis();
        }

        @Override
        public String toString() {
            return type + " " + key + " value=" + value + " page=" + page + " pvid=" + pvid + " data=" + data;
        }
    }

    /**
     * ArrayDeque is not thread-safe, so every access is under synchronized (events).
     */
    private final Deque<UBTEvent> events = new ArrayDeque<>();
    private final Map<String, Object> globalVars = new ConcurrentHashMap<>();
    private final Map<String, Number> deltaMetrics = new ConcurrentHashMap<>();
    /**
     * Counts page views and is 0 before the first. Each event carries the value current when it is
     * recorded.
     */
    private final AtomicInteger pvid = new AtomicInteger(0);

    private Context context;
    private String appId;
    private String clientId;
    private boolean mainProcess;
    private Environment environment = Environment.PRD;
    private String vid;
    /**
     * New on each process start. vid is the id kept across starts.
     */
    private final String sid = UUID.randomUUID().toString();
    private volatile String currentPage = "";
    private volatile String previousPage = "";

    public static UBTMobileAgent getInstance() {
        return instance;
    }

    public void init(Context context, String appId, String clientId, boolean isMainProcess, Environment env) {
        // The application context is kept so the singleton holds no activity. With a null context,
        // vid stays unset until getVid makes one.
        this.context = context == null ? null : context.getApplicationContext();
        this.appId = appId;
        this.clientId = clientId;
        this.mainProcess = isMainProcess;
        this.environment = env == null ? Environment.PRD : env;
        if (this.context != null) {
            SharedPreferences sp = this.context.getSharedPreferences("ubt_mobile_agent", Context.MODE_PRIVATE);
            vid = sp.getString("vid", null);
            if (vid == null) {
                // Made of millis, a dot and the first 8 characters of a random UUID, e.g.
                // 1234567890123.1a2b3c4d.
                vid = System.currentTimeMillis() + "." + UUID.randomUUID().toString().substring(0, 8);
                sp.edit().putString("vid", vid).apply();
            }
        }
    }

    public String getVid() {
        // Without a context at init, the id made here lives only in memory and differs on each
        // start.
        if (vid == null) {
            vid = System.currentTimeMillis() + "." + UUID.randomUUID().toString().substring(0, 8);
        }
        return vid;
    }

    public Environment getEnvironment() {
        return environment;
    }

    private void record(String type, String key, Object value, Map<String, ?> data) {
        // The page and view id are read before the lock, so an event carries the page current at
        // the call.
        UBTEvent event = new UBTEvent(type, key, value, data, currentPage, pvid.get());
        synchronized (events) {
            events.addLast(event);
            while (events.size() > MAX_EVENTS) {
                events.removeFirst();
            }
        }
        // Logging and the listener hand-off run outside the lock, so a slow listener doesn't block
        // other recorders.
        if (UBTInitiator.getInstance().isNeedDebugLog()) {
            Log.d(TAG, event.toString());
        }
        UBTBusinessManager.getInstance().notifyDataMessage(event);
    }

    /** The recorded events, oldest first. */
    public List<UBTEvent> getRecordedEvents() {
        synchronized (events) {
            // Returns a copy, so callers can iterate while recording continues.
            return new ArrayList<>(events);
        }
    }

    public void setGlobalVars(Map<String, ?> vars) {
        if (vars == null) {
            return;
        }
        for (Map.Entry<String, ?> entry : vars.entrySet()) {
            // Null keys are skipped, and a null value removes its key, because ConcurrentHashMap
            // takes no nulls.
            if (entry.getKey() == null) {
                continue;
            }
            if (entry.getValue() == null) {
                globalVars.remove(entry.getKey());
            } else {
                globalVars.put(entry.getKey(), entry.getValue());
            }
        }
    }

    public int startPageView(String pageName) {
        return startPageView(pageName, null, null);
    }

    public int startPageView(String pageName, Map<String, ?> attributes) {
        return startPageView(pageName, attributes, null);
    }

    public int startPageView(String pageName, Map<String, ?> attributes, Map<String, ?> extra) {
        // A null or empty name starts no page view and returns 0, an id no real page view gets,
        // since ids start at 1.
        if (pageName == null || pageName.length() == 0) {
            return 0;
        }
        // previousPage is taken from currentPage before currentPage is replaced, so the pair stays
        // in order.
        previousPage = currentPage;
        currentPage = pageName;
        int id = pvid.incrementAndGet();
        // Recorded after the page and id are updated, so the pv event carries its own page and id.
        record("pv", pageName, id, attributes);
        UBTBusinessManager.getInstance().notifyPageViewChange(pageName, getCurrentPage());
        return id;
    }

    public int createPageviewIdentify() {
        // Only a guess at the next id: nothing is reserved, so a page view in between takes it.
        return pvid.get() + 1;
    }

    public String getPageID() {
        return currentPage;
    }

    /**
     * The id of the page view before the current one (ids count up by one per page view); 0 before the second.
     */
    public int getPrevPageViewID() {
        int id = pvid.get();
        return id > 0 ? id - 1 : 0;
    }

    public Map<String, String> getCurrentPage() {
        // A new map on each call, so callers may change it, as the overload below does.
        Map<String, String> map = new HashMap<>();
        map.put("page", currentPage);
        map.put("prepage", previousPage);
        map.put("pvid", String.valueOf(pvid.get()));
        map.put("sid", sid);
        map.put("vid", getVid());
        return map;
    }

    public Map<String, String> getCurrentPage(boolean includePrevious) {
        Map<String, String> map = getCurrentPage();
        if (!includePrevious) {
            map.remove("prepage");
        }
        return map;
    }

    public void trace(String key, Object data) {
        traceInner("trace", key, data, null);
    }

    public void trace(String key, Object data, int priority) {
        traceInner("trace", key, data, null);
    }

    public void trace(String key, Object data, Map<String, ?> option) {
        traceInner("trace", key, data, option);
    }

    @SuppressWarnings("unchecked")
    private void traceInner(String type, String key, Object data, Map<String, ?> option) {
        if (key == null) {
            return;
        }
        // A Map becomes the event's data, and option is then not used. Anything else becomes the
        // value, with option as the data.
        if (data instanceof Map) {
            record(type, key, null, (Map<String, ?>) data);
        } else {
            record(type, key, data, option);
        }
    }

    public void debugTrace(String key, Map<String, ?> data, Map<String, ?> option) {
        if (key != null) {
            record("debug_trace", key, null, data);
        }
    }

    public UBTObject traceWithCode(String code) {
        return new UBTObject(code);
    }

    public void sendEvent(String type, String target, String category, Map<String, ?> userData) {
        sendEvent(type, target, category, userData, null);
    }

    public void sendEvent(String type, String target, String category, Map<String, ?> userData, Map<String, ?> option) {
        // The type is the event's key and "target/category" its value, e.g. "click" with
        // "btn/home".
        record("event", type, target + "/" + category, userData);
    }

    public void sendMetric(String name, Number value, Map<String, ?> tags) {
        if (name != null) {
            record("metric", name, value, tags);
        }
    }

    public void trackMonitor(String name, Number value, Map<String, ?> tags) {
        if (name != null) {
            record("monitor", name, value, tags);
        }
    }

    public void initDeltaMetric(String name, Number value) {
        if (name != null && value != null) {
            deltaMetrics.put(name, value);
        }
    }

    /** Records the change of a counter since the last call (or since initDeltaMetric). */
    public void sendDeltaMetric(String name, Number value, Map<String, ?> tags) {
        if (name == null || value == null) {
            return;
        }
        // put returns the previous value, so reading and replacing is one step. Without
        // initDeltaMetric the first call counts from 0. Example: 120 after 100 records 20.
        Number last = deltaMetrics.put(name, value);
        double delta = value.doubleValue() - (last == null ? 0 : last.doubleValue());
        record("metric", name, delta, tags);
    }

    /** Records a log sent from a web or JS page and answers the agent's current page info. */
    public Map<String, String> trackJSLog(String key, Map<String, ?> params) {
        if (key != null) {
            // js_log events stay in the log but are never handed to the data message listeners.
            record("js_log", key, null, params);
        }
        return getCurrentPage();
    }

    /** A debug QR code scanned in the app: kept in the log. */
    public void processURL(String url) {
        record("process_url", "url", url, null);
    }

    public void appTerminated() {
        record("app_terminated", "app", null, null);
    }
}
