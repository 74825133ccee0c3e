/*
 * Collapses concurrent SSE requests that share a cache key: the first request for a key is stored
 * in the map as the live task, and later ones are attached to it as onroad followers and at once
 * replayed the events it has already received. enableOnLoad gates every entry point that takes a
 * RequestDetail, and keys are always built with CacheKeyProvider.cacheKeyWrap. getOnRoadTasks
 * looks up or takes out the live task, isOnLoad tests for one, and cancelOnLoad detaches a task by
 * its request tag. Each method first asks PatchProxy, and when a patch reports isSupported its
 * result is used and the body is skipped.
 */
package ctrip.android.httpv2.sse.onroad;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPMetricModel;
import ctrip.android.httpv2.cache.CacheKeyProvider;
import ctrip.android.httpv2.sse.CtripHTTPSSEEvent;
import ctrip.android.httpv2.sse.CtripHTTPSSEListener;
import ctrip.android.httpv2.sse.CtripHTTPSSELoadType;
import ctrip.android.httpv2.sse.CtripHTTPSSEResponse;
import ctrip.android.httpv2.sse.CtripHTTPSSETask;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * onload处理相关类
 */
public class SSEOnLoadHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps a wrapped cache key to the live task for it; followers hang off that task through
     * addOnRoadTask, not in this map.
     */
    private Map<String,CtripHTTPSSETask> sseOnLoadMap = new ConcurrentHashMap<>();

    /**
     * 判断请求是否开启onroad，未设置onroad标志时根据缓存配置判断
     */
    private boolean enableOnLoad(CTHTTPClient.RequestDetail requestDetail){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestDetail}, this, changeQuickRedirect, false, 18006, new Class[]{CTHTTPClient.RequestDetail.class});
        if(result.isSupported){
            return (Boolean) result.result;
        }
        // Without a cacheConfig there is no cache key to share, so onroad is off whatever
        // enableRoad says.
        if (requestDetail == null || requestDetail.cacheConfig == null) {
            // For example, enableRoad = true with cacheConfig null still gives false here.
            return false;
        }
        // An explicit enableRoad wins; only when it is null does onroad follow
        // cacheConfig.enableCache.
        Boolean enableRoad = requestDetail.enableRoad;
        if (enableRoad == null) {
            // enableRoad null with enableCache true gives true; enableRoad false with enableCache
            // true gives false.
            return requestDetail.cacheConfig.enableCache;
        } else {
            return enableRoad;
        }
    }

    /**
     * 将已收到的事件回调给onroad请求的监听方
     */
    private void handleOnRoadEvent(final CtripHTTPSSETask requestTask, final CtripHTTPSSETask onRoadTask, final CtripHTTPSSEListener sseListener) {
        if (PatchProxy.proxy(new Object[]{requestTask, onRoadTask, sseListener}, this, changeQuickRedirect, false, 18008, new Class[]{CtripHTTPSSETask.class, CtripHTTPSSETask.class, CtripHTTPSSEListener.class}).isSupported) {
            return;
        }
        if (requestTask == null) {
            return;
        }
        List<CtripHTTPSSEEvent> events = requestTask.getAllEvents();
        // With no buffered events the listener gets no onOpen from here; the follower is still
        // attached by the caller.
        if (events == null || events.isEmpty()) {
            return;
        }

        if (sseListener != null) {
            // The replay opens with a synthetic status 200 marked onroad, and each buffered event
            // is then marked onroad_cache so listeners can tell replayed data from live data.
            sseListener.onOpen(new CtripHTTPSSEResponse.Builder().statusCode(200).loadType(CtripHTTPSSELoadType.onroad).build());
            for (CtripHTTPSSEEvent event : events) {
                if (event != null) {
                    sseListener.onEvent(new CtripHTTPSSEResponse.Builder().responseId(event.id).responseType(event.type).responseData(event.data).loadType(CtripHTTPSSELoadType.onroad_cache).build());
                }
            }
        }

        if (onRoadTask != null) {
            // Runs even when sseListener is null, so the follower's event list matches the live
            // task's.
            onRoadTask.setAllEvents(events);
        }
    }

    /**
     * 取消请求时移除回调
     */
    public void cancelOnLoad(String requestTag){
        if (PatchProxy.proxy(new Object[]{requestTag}, this, changeQuickRedirect, false, 18009, new Class[]{String.class}).isSupported) {
            return;
        }
        if (sseOnLoadMap == null || TextUtils.isEmpty(requestTag)) {
            return;
        }
        try {
            for (Map.Entry<String,CtripHTTPSSETask> entry : sseOnLoadMap.entrySet()) {
                if (entry != null) {
                    CtripHTTPSSETask task = entry.getValue();
                    if (task != null) {
                        List<CtripHTTPSSETask> onLoadTasks = task.getOnRoadTasks();
                        CTHTTPClient.RequestDetail requestDetail = task.getRequestDetail();
                        // A live task with this tag is dropped from the map only if nobody follows
                        // it; with followers it stays, and the loop goes on to match the tag among
                        // its followers instead.
                        if (requestDetail != null && requestTag.equals(requestDetail.requestTag)) {
                            if (onLoadTasks == null || onLoadTasks.isEmpty()) {
                                sseOnLoadMap.remove(entry.getKey());
                                break;
                            }
                        }
                        if(onLoadTasks != null && !onLoadTasks.isEmpty()){
                            CtripHTTPSSETask removeOnLoadTask = null;
                            for (CtripHTTPSSETask onLoadTask : onLoadTasks) {
                                if (onLoadTask != null && onLoadTask.getRequestDetail() != null &&
                                        requestTag.equals(onLoadTask.getRequestDetail().requestTag)) {
                                    removeOnLoadTask = onLoadTask;
                                    break;
                                }
                            }
                            if (removeOnLoadTask != null) {
                                onLoadTasks.remove(removeOnLoadTask);
                                // Only the first match is removed, so one call detaches at most
                                // one task.
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过cachekey查找正在请求中的task
     *  remove 为true 需要从map中移除
     */
    public CtripHTTPSSETask getOnRoadTasks(CTHTTPClient.RequestDetail requestDetail, boolean remove){

        // The boolean is packed as a Byte for the proxy call, and Boolean.TYPE records its
        // primitive type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestDetail, new Byte(remove ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18010, new Class[]{CTHTTPClient.RequestDetail.class, Boolean.TYPE});
        if (result.isSupported) {
            return (CtripHTTPSSETask) result.result;
        }
        if(!enableOnLoad(requestDetail)){
            return null;
        }

        // Safe to read cacheConfig here because enableOnLoad returns true only for a non-null
        // cacheConfig.
        String cacheKey = CacheKeyProvider.cacheKeyWrap(requestDetail.cacheConfig.cacheKey, requestDetail);

        CtripHTTPSSETask onRoadSSETask = null;
        // With remove = true the key is freed, so the next requestOnLoad with the same key becomes
        // a new live task instead of a follower.
        if(sseOnLoadMap != null && sseOnLoadMap.containsKey(cacheKey)){
            if (remove) {
                onRoadSSETask = sseOnLoadMap.remove(cacheKey);
            }else{
                onRoadSSETask = sseOnLoadMap.get(cacheKey);
            }
        }
        return onRoadSSETask;
    }

    /**
     * 判断是否已经有同cachekey请求正在进行
     */
    public boolean isOnLoad(String cacheKey) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cacheKey}, this, changeQuickRedirect, false, 18011, new Class[]{String.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (sseOnLoadMap != null) {
            // Stored keys are the wrapped form from cacheKeyWrap, so a raw cacheConfig.cacheKey
            // will not match unless wrapping leaves it unchanged.
            return sseOnLoadMap.containsKey(cacheKey);
        }
        return false;
    }

    /**
     * 请求入参，处理onroad流程
     * return true 开始onroad回调处理
     */
    public boolean requestOnLoad(CTHTTPClient.RequestDetail requestDetail, CtripHTTPSSEListener sseListener,
                                 CTHTTPMetricModel saveMetricModel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestDetail,sseListener,saveMetricModel}, this, changeQuickRedirect, false, 18007, new Class[]{CTHTTPClient.RequestDetail.class,CtripHTTPSSEListener.class,CTHTTPMetricModel.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // 是否支持onload，不支持直接返回false
        if(!enableOnLoad(requestDetail)){
            return false;
        }

        String cacheKey = CacheKeyProvider.cacheKeyWrap(requestDetail.cacheConfig.cacheKey, requestDetail);
        // cache key
        if (TextUtils.isEmpty(cacheKey)) {
            // An empty key would merge unrelated requests, so onroad is skipped and the request
            // goes ahead alone.
            return false;
        }
        boolean isOnRoad = false;
        // The lock makes the get-then-put one step, so two requests racing on the same key cannot
        // both become the live task.
        synchronized (sseOnLoadMap) {
            CtripHTTPSSETask requestTask = sseOnLoadMap.get(cacheKey);
            CtripHTTPSSETask onLoadTask =
                    new CtripHTTPSSETask(requestDetail, sseListener, saveMetricModel);
            if (requestTask == null) {
                // First request for the key: it becomes the live task and false tells the caller
                // to send the real request. Example: A with key K is stored and gets false; B with
                // K then finds A and goes to the else branch.
                sseOnLoadMap.put(cacheKey, onLoadTask);
            } else {
                //置成onroad
                onLoadTask.setLoadType(CtripHTTPSSELoadType.onroad);
                // Sets the load type on both the task and its metric model, so metrics report this
                // request as served onroad.
                onLoadTask.getSseMetricModel().sseLoadType = CtripHTTPSSELoadType.onroad;
                requestTask.addOnRoadTask(onLoadTask);
                // Replay happens under the lock, after the follower is attached, so events the
                // live task records through the shown code can neither be lost nor sent twice.
                handleOnRoadEvent(requestTask, onLoadTask, sseListener);
                isOnRoad = true;
            }
        }
        // True means the caller should not send its own request, since this listener is now fed by
        // the live task.
        return isOnRoad;
    }
}
