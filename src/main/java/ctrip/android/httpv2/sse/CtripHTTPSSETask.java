/*
 * Holds the state of one SSE request. It keeps the request detail, listener and metric model
 * passed in, a random UUID task id, a load type that starts as network until setLoadType changes
 * it, the events received so far, and other tasks added to wait on this one. Both lists are
 * created lazily as CopyOnWriteArrayList, so their getters return null until the first add.
 * Appending to them while another thread iterates does not throw.
 */
package ctrip.android.httpv2.sse;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPMetricModel;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class CtripHTTPSSETask {

    public static ChangeQuickRedirect changeQuickRedirect;

    private CTHTTPClient.RequestDetail requestDetail;

    private CTHTTPMetricModel sseMetricModel;

    private CtripHTTPSSEListener httpSSEListener;

    private List<CtripHTTPSSEEvent> allEvents;

    private CtripHTTPSSELoadType loadType;

    private List<CtripHTTPSSETask> onRoadTasks;

    private boolean isPreload = false;

    /**
     * Generated per instance, so each task gets its own random id.
     */
    private String taskId = UUID.randomUUID().toString();

    public CtripHTTPSSETask(CTHTTPClient.RequestDetail requestDetail, CtripHTTPSSEListener httpSSEListener,
                            CTHTTPMetricModel metricModel) {
        this.requestDetail = requestDetail;
        this.httpSSEListener = httpSSEListener;
        this.loadType = CtripHTTPSSELoadType.network;
        this.sseMetricModel = metricModel;
    }

    /**
     * Null tasks are ignored. Adding the same task twice stores it twice, since the list doesn't
     * reject duplicates.
     */
    public void addOnRoadTask(CtripHTTPSSETask task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 17992,
                new Class[]{CtripHTTPSSETask.class}).isSupported) {
            return;
        }
        if (task == null) return;
        if (onRoadTasks == null) {
            onRoadTasks = new CopyOnWriteArrayList<>();
        }
        onRoadTasks.add(task);
    }


    /**
     * Null events are ignored, and events keep the order in which they were added.
     */
    public void addSSEEvents(CtripHTTPSSEEvent sseEvent) {
        if (PatchProxy.proxy(new Object[]{sseEvent}, this, changeQuickRedirect, false, 17993,
                new Class[]{CtripHTTPSSEEvent.class}).isSupported) {
            return;
        }
        if (sseEvent == null) return;
        if (allEvents == null) {
            allEvents = new CopyOnWriteArrayList<>();
        }
        allEvents.add(sseEvent);
    }


    /**
     * Returns the live list, not a copy, or null if no event has been added and no list was set.
     */
    public List<CtripHTTPSSEEvent> getAllEvents() {
        return allEvents;
    }

    public CtripHTTPSSEListener getHttpSSEListener() {
        return httpSSEListener;
    }

    public CtripHTTPSSELoadType getLoadType() {
        return loadType;
    }

    public List<CtripHTTPSSETask> getOnRoadTasks() {
        return onRoadTasks;
    }

    public CTHTTPClient.RequestDetail getRequestDetail() {
        return requestDetail;
    }

    public CTHTTPMetricModel getSseMetricModel() {
        return sseMetricModel;
    }

    /**
     * Replaces the list outright. addSSEEvents appends to whatever list is passed here; if null is
     * passed, the next add creates a fresh CopyOnWriteArrayList.
     */
    public void setAllEvents(List<CtripHTTPSSEEvent> allEvents) {
        this.allEvents = allEvents;
    }

    public void setLoadType(CtripHTTPSSELoadType loadType) {
        this.loadType = loadType;
    }
}
