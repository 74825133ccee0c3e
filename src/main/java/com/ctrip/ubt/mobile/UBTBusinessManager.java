package com.ctrip.ubt.mobile;

import com.ctrip.ubt.mobile.common.Message;
import com.ctrip.ubt.mobile.common.UBTDataType;
import com.ctrip.ubt.protobuf.MapFieldEntry;
import com.ctrip.ubt.protobuf.Payload;
import com.ctrip.ubt.protobuf.UserAction;
import com.ctrip.ubt.protobuf.UserMetric;
import com.ctrip.ubt.protobuf.UserPV;
import com.ctrip.ubt.protobuf.UserTrace;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Fans page-view changes out to the listeners registered by the app.
 */
public class UBTBusinessManager {

    private static final UBTBusinessManager instance = new UBTBusinessManager();

    /**
     * Copy-on-write lists let listeners be added or removed during a notify loop. The loop sees
     * the list as it was when it began.
     */
    private final List<IUBTExtraKeyDataListener> pageViewChangeListeners = new CopyOnWriteArrayList<>();
    private final List<IUBTDataMessageListener> dataMessageListeners = new CopyOnWriteArrayList<>();
    /**
     * Off by default; UBTQRDebug switches it. It is volatile so a switch made on one thread is
     * seen where the agent records.
     */
    private volatile boolean dataMessageOpen = false;

    public interface IUBTExtraKeyDataListener {
        void onResult(String pageId, Map<String, String> pvMap) throws JSONException;
    }

    /** Receives the messages the agent logs (page views, actions, traces, metrics, monitors). */
    public interface IUBTDataMessageListener {
        void onMessage(List<Message> messages);
    }

    public static UBTBusinessManager getInstance() {
        return instance;
    }

    public void addPageViewChangeListener(IUBTExtraKeyDataListener listener) {
        // Null and duplicate listeners are ignored, so each listener is called once per change.
        if (listener != null && !pageViewChangeListeners.contains(listener)) {
            pageViewChangeListeners.add(listener);
        }
    }

    public void removePageViewChangeListener(IUBTExtraKeyDataListener listener) {
        pageViewChangeListeners.remove(listener);
    }

    /**
     * Called by the agent after each page view. An exception from one listener is printed and
     * doesn't stop the rest.
     */
    void notifyPageViewChange(String pageId, Map<String, String> pvMap) {
        for (IUBTExtraKeyDataListener listener : pageViewChangeListeners) {
            try {
                listener.onResult(pageId, pvMap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Whether logged messages are handed to the data message listeners at all. */
    public void openUBTDataMessageListener(boolean open) {
        dataMessageOpen = open;
    }

    public void addDataMessageListener(IUBTDataMessageListener listener) {
        if (listener != null && !dataMessageListeners.contains(listener)) {
            dataMessageListeners.add(listener);
        }
    }

    public void removeDataMessageListener(IUBTDataMessageListener listener) {
        dataMessageListeners.remove(listener);
    }

    void notifyDataMessage(UBTMobileAgent.UBTEvent event) {
        // Checked first so no event is converted when no one would receive it.
        if (!dataMessageOpen || dataMessageListeners.isEmpty()) {
            return;
        }
        Message message = toMessage(event);
        // Event types with no message kind (js_log, process_url, app_terminated) are never handed
        // out.
        if (message == null) {
            return;
        }
        // The same unmodifiable one-item list goes to every listener.
        List<Message> messages = Collections.singletonList(message);
        for (IUBTDataMessageListener listener : dataMessageListeners) {
            try {
                listener.onMessage(messages);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static Message toMessage(UBTMobileAgent.UBTEvent event) {
        List<MapFieldEntry> entries = new ArrayList<>();
        for (Map.Entry<String, Object> entry : event.data.entrySet()) {
            // Values become strings through String.valueOf. A null value stays null rather than
            // becoming "null".
            entries.add(new MapFieldEntry(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue())));
        }
        // The agent's int view id is widened to long for the message fields.
        long pvid = event.pvid;
        Payload payload = new Payload();
        if ("pv".equals(event.type)) {
            UserPV pv = new UserPV();
            pv.page = event.key;
            pv.pvid = pvid;
            pv.ts = event.ts;
            pv.extra_data = entries;
            payload.pv = pv;
            return new Message(UBTDataType.m_pv, payload);
        }
        if ("trace".equals(event.type) || "debug_trace".equals(event.type)) {
            UserTrace trace = new UserTrace();
            trace.trace_code = event.key;
            trace.page = event.page;
            trace.pvid = pvid;
            trace.ts = event.ts;
            trace.extra_data = entries;
            payload.trace = trace;
            return new Message(UBTDataType.m_trace, payload);
        }
        if ("metric".equals(event.type) || "monitor".equals(event.type)) {
            UserMetric metric = new UserMetric();
            metric.metric_name = event.key;
            // A value that isn't a Number, null included, is reported as 0.
            metric.metric_value = event.value instanceof Number ? ((Number) event.value).doubleValue() : 0d;
            metric.page = event.page;
            metric.pvid = pvid;
            metric.ts = event.ts;
            metric.tags = entries;
            // Metric and monitor share UserMetric; only the payload slot and the message kind
            // differ.
            if ("metric".equals(event.type)) {
                payload.metric = metric;
                return new Message(UBTDataType.m_metric, payload);
            }
            payload.monitor = metric;
            return new Message(UBTDataType.m_monitor, payload);
        }
        if ("event".equals(event.type)) {
            UserAction action = new UserAction();
            action.action_code = event.key;
            action.page = event.page;
            action.pvid = pvid;
            action.ts = event.ts;
            action.extra_data = entries;
            payload.action = action;
            return new Message(UBTDataType.m_action, payload);
        }
        return null;
    }
}
