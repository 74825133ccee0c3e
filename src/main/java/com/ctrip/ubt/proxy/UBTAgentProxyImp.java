/*
 * Adds page-view data (page and pvid) to traces and metrics that arrive without a page-view
 * identity. Page-view starts push numeric identities onto a five-slot queue, and page-view ends
 * remove them. sendPageViewProxy stores each page-view model in an LRU map under its identity and
 * then flushes cached events whose identity is equal or numerically not greater. sendTraceProxy
 * and sendMetricProxy read the newest queued identity: a known model fills page and pvid at once,
 * otherwise the builder is cached, and a full cache is sent as it stands. Most outcomes tag the
 * event with a relation status code and the identity used. Flutter page ids are mapped to numeric
 * pvids in a separate LRU map.
 */
package com.ctrip.ubt.proxy;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.ctrip.ubt.mobile.common.CacheMsgDataModel;
import com.ctrip.ubt.mobile.common.UBTCacheLRU;
import com.ctrip.ubt.mobile.common.UBTCachePVModel;
import com.ctrip.ubt.mobile.common.UBTDataType;
import com.ctrip.ubt.mobile.util.LimitedQueue;
import com.ctrip.ubt.mobile.util.LogCatUtil;
import com.ctrip.ubt.mobile.util.TypeConvertUtil;
import com.ctrip.ubt.protobuf.MapFieldEntry;
import com.ctrip.ubt.protobuf.UserMetric;
import com.ctrip.ubt.protobuf.UserTrace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class UBTAgentProxyImp implements IUBTAgentProxy {
    private static final String tag = "UBTAgentProxyImp";
    /**
     * This limit is checked before adding, so the cache holds at most 50 entries, and the event
     * that finds it full is not added.
     */
    private static final int defaultTopicDataCacheSize = 50;
    private static final String HYBRID_TAG = "hybrid";
    private static final String FLUTTER_TAG = "flutter";
    
    /**
     * Null until disableProxy first reads it, and then set to FALSE there.
     */
    private Boolean proxyDisable = null;
    /**
     * Holds up to five recent page-view ids, and the newest one, read with getLast, is used to
     * match incoming events.
     */
    private LimitedQueue<Integer> cachedPVIdentifyQueue = new LimitedQueue<>(5);
    /**
     * Maps an identity string to its page-view model. It is written by sendPageViewProxy and
     * scanned by getMappedCachePVModel, both while locked on this map.
     */
    private UBTCacheLRU<String, UBTCachePVModel> pvIdentityMapping = new UBTCacheLRU<>(5, 5);
    /**
     * The synchronized wrapper does not guard iteration, so both flush methods lock on this list
     * while they walk it.
     */
    private List<CacheMsgDataModel> topicDataCacheList = Collections.synchronizedList(new ArrayList<CacheMsgDataModel>(defaultTopicDataCacheSize));
    /**
     * Maps a Flutter page id to the numeric pvid given in createPageViewIdentifyWithID, for use
     * when that page is sent or ended.
     */
    private UBTCacheLRU<String, Integer> customerIdentityMapping = new UBTCacheLRU<>(5, 5);

    private boolean disableProxy() {
        if (proxyDisable == null) {
            proxyDisable = Boolean.FALSE;
        }
        return proxyDisable.booleanValue();
    }
    
    /**
     * Appends the status and identity tags, and does nothing when the builder or its tags list is
     * null.
     */
    private void addRelationsStatus(UserMetric.Builder metricBuilder, String status, String identify) {
        if (metricBuilder == null) {
            return;
        }
        if (metricBuilder.tags == null) {
            return;
        }
        metricBuilder.tags.add(new MapFieldEntry("__ubt_relation_Status", status));
        metricBuilder.tags.add(new MapFieldEntry("__ubt_identify", identify));
    }

    /**
     * Rebuilds extra_data with the two relation keys: an empty list gives a new two-key map,
     * otherwise the first "ubt-json" entry's JSON is parsed and extended. The map then goes
     * through objectConvertToJsonFix, and its entries replace the whole extra_data list. A null
     * list, a missing or unparsable "ubt-json" entry, or any throwable leaves the builder
     * unchanged.
     */
    private void addRelationsStatusToTrace(UserTrace.Builder traceBuilder, String status, String identify) {
        if (traceBuilder == null) {
            return;
        }
        try {
            List<MapFieldEntry> extra_data = traceBuilder.extra_data;
            if (extra_data == null) {
                return;
            }
            Map<String, String> infoMap = null;
            if (extra_data == null || extra_data.size() <= 0) {
                infoMap = new HashMap<String, String>();
                infoMap.put("__ubt_relation_Status", status);
                infoMap.put("__ubt_identify", identify);
            } else {
                for (int i = 0; i < extra_data.size(); i++) {
                    if ("ubt-json".equals(extra_data.get(i).key)) {
                        infoMap = updateTraceJsonData(extra_data.get(i).value);
                        if (null != infoMap) {
                            infoMap.put("__ubt_relation_Status", status);
                            infoMap.put("__ubt_identify", identify);
                        }
                        break;
                    }

                }
            }
            if (infoMap == null) {
                return;
            }
            Map<String, String> objectMap = TypeConvertUtil.objectConvertToJsonFix(infoMap);
            List<MapFieldEntry> mapFieldEntryList = new ArrayList<>();
            for (Map.Entry<String, String> entry : objectMap.entrySet()) {
                MapFieldEntry mapValue = new MapFieldEntry(entry.getKey(), entry.getValue());
                mapFieldEntryList.add(mapValue);
            }
            traceBuilder.extra_data(mapFieldEntryList);
        } catch (Throwable e) {
            //ignore exception
        }
    }

    /**
     * Returns null for empty input, for a parse failure or for a null parse result, which callers
     * read as nothing to update.
     */
    private Map<String, String> updateTraceJsonData(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        try {
            Map<String, String> hashMap = JSON.parseObject(jsonStr, new TypeReference<Map<String, String>>() {});
            if (hashMap != null) {
                return hashMap;
            }
        } catch (Throwable e) {
            //ignore exception
        }
        return null;
    }

    @Override
    public AtomicInteger createPageViewIdentifyProxy(AtomicInteger pvid) {
        if (disableProxy()) {
            return pvid;
        }
        cachedPVIdentifyQueue.add(pvid.get());
        return pvid;
    }

    @Override
    public String createPageViewIdentifyWithID(String pageid, int pvid, String logFrom){
        String result = pageid;
        if (!disableProxy() && !TextUtils.isEmpty(pageid) && FLUTTER_TAG.equals(logFrom)) {
            customerIdentityMapping.put(pageid, pvid);
            cachedPVIdentifyQueue.add(pvid);
            result = String.valueOf(pvid);
        }
        return result;
    }

    @Override
    public void endPageViewProxy() {
        if (disableProxy()) {
            return;
        }
        if (!cachedPVIdentifyQueue.isEmpty()) {
            cachedPVIdentifyQueue.removeLast();
        }
    }

    @Override
    public void endPageViewWithIDProxy(int pvid) {
        if (disableProxy()) {
            return;
        }
        removePvIdentify(pvid);
    }


    /**
     * The boxed Integer selects remove(Object), so the value is matched rather than taken as an
     * index. Any exception is swallowed.
     */
    private void removePvIdentify(Integer pvIdentify) {
        try {
            if (!cachedPVIdentifyQueue.isEmpty() && cachedPVIdentifyQueue.contains(pvIdentify)) {
                cachedPVIdentifyQueue.remove(pvIdentify);
            }
        } catch (Exception ignored) {
        }

    }

    @Override
    public void endPageViewWithIDProxy(String pageid, String logFrom) {
        if (disableProxy()) {
            return;
        }
        if (TextUtils.isEmpty(pageid)) {
            return;
        }

        if (FLUTTER_TAG.equals(logFrom) && customerIdentityMapping.containsKey(pageid)) {
            Integer pvid = customerIdentityMapping.get(pageid);
            removePvIdentify(pvid);
        }
    }

    /**
     * Linear scan under the map's lock. It returns null when no key equals pvIdentify or when an
     * exception occurs, and a null pvIdentify ends up here.
     */
    private UBTCachePVModel getMappedCachePVModel(String pvIdentify) {
        UBTCachePVModel findPVModel = null;
        try {
            synchronized (pvIdentityMapping) {
                for(Map.Entry<String, UBTCachePVModel> entry : pvIdentityMapping.entrySet()) {
                    if (pvIdentify.equals(entry.getKey())) {
                        findPVModel = entry.getValue();
                        break;
                    }
                }
            }
        } catch (Exception ignored){}

        return findPVModel;
    }

    /**
     * Stamps each matching cached trace or metric with the model's page and pvid, sends it through
     * the agent and removes it. Entries that do not match stay cached. An exception stops the loop
     * and is logged, with entries already sent already removed. Always returns true.
     */
    public boolean processTopicDataCacheListProxy(String  pvIdentify, UBTCachePVModel cachePVModel) {
        try {
            synchronized (topicDataCacheList) {
            Iterator<CacheMsgDataModel> iterable = topicDataCacheList.iterator();
            while (iterable.hasNext()) {
                CacheMsgDataModel cacheMsgDataModel = iterable.next();
                if (!needSendTopicDataCache(pvIdentify, cacheMsgDataModel.getIdentify())) {
                    continue;
                }

                if (UBTDataType.m_trace == cacheMsgDataModel.getDataType()) {
                    UserTrace.Builder traceBuilder = (UserTrace.Builder) cacheMsgDataModel.getDataBuilder();
                    traceBuilder.page(cachePVModel.getPage());
                    traceBuilder.pvid(cachePVModel.getPvid());
                    UBTMobileAgent.getInstance().sendTraceFromProxy(traceBuilder, cacheMsgDataModel.getPriority(), cacheMsgDataModel.getRouting_key());
                    iterable.remove();
                }
                else if (UBTDataType.m_metric == cacheMsgDataModel.getDataType()) {
                    UserMetric.Builder metricBuilder = (UserMetric.Builder) cacheMsgDataModel.getDataBuilder();
                    metricBuilder.page(cachePVModel.getPage());
                    metricBuilder.pvid(cachePVModel.getPvid());
                    UBTMobileAgent.getInstance().sendMetricFromProxy(metricBuilder, cacheMsgDataModel.getPriority(), cacheMsgDataModel.getRouting_key());
                    iterable.remove();
                }
            }
            }
        } catch (Throwable e) {
            LogCatUtil.e(tag, "processTopicDataCacheList", e);
        }

        return true;
    }

    /**
     * Exact string equality matches, and otherwise the numeric values are compared: pv "12"
     * flushes cached "9" (9 <= 12) but keeps "15". A non-numeric cached identity parses to 0 and
     * so matches any pv identity whose value is not negative.
     */
    private boolean needSendTopicDataCache(String pvIdentify, String cacheIdentify) {
        boolean result = false;
        if (pvIdentify.equals(cacheIdentify)) {
            result = true;
        } else {
            long pvModelPVIdentify = parseToLong(pvIdentify);
            long cachePVIdentify = parseToLong(cacheIdentify);
            result = cachePVIdentify <= pvModelPVIdentify;
        }

        return result;
    }

    /**
     * Gives 0 for an empty string, and also for an unparsable one, which is logged.
     */
    private long parseToLong(String pvIdentify) {
        long result = 0L;
        try {
            if (!TextUtils.isEmpty(pvIdentify)) {
                result = Long.parseLong(pvIdentify);
            }
        } catch (Exception e) {
            LogCatUtil.e(tag, "parseToLong exception", e);
        }
        return result;
    }


    @Override
    public void sendPageViewProxy(String  pvIdentify, UBTCachePVModel cachePVModel){
        try {
            if (disableProxy()) {
                return;
            }
            if (TextUtils.isEmpty(pvIdentify)) {
                return;
            }

            if (cachePVModel != null) {
                if (FLUTTER_TAG.equals(cachePVModel.getLogFrom()) && customerIdentityMapping.containsKey(pvIdentify)) {
                    Integer pvid = customerIdentityMapping.get(pvIdentify);
                    pvIdentify = String.valueOf(pvid);
                }
                else if (HYBRID_TAG.equals(cachePVModel.getLogFrom()) && null != cachedPVIdentifyQueue.getLast()) {
                    pvIdentify = String.valueOf(cachedPVIdentifyQueue.getLast());
                }
            }

            synchronized (pvIdentityMapping) {
                pvIdentityMapping.put(pvIdentify, cachePVModel);
            }
            processTopicDataCacheListProxy(pvIdentify, cachePVModel);
        } catch (Exception ignored) {}
    }

    /**
     * Status codes: "4" means the event already has an identity, "5" that no page view is queued,
     * "1" that it matched a model, "2" that it was cached, and "3" that the cache was full and
     * flushed. Disabled, null-builder and exception paths return false without tagging.
     */
    @Override
    public UBTProxyResult sendTraceProxy(UserTrace.Builder traceBuilder
            , String traceIdentify, short priority, String routingKey, Map<String, String> map){
        try {
            if (disableProxy()) {
                return new UBTProxyResult(false);
            }
            if (traceBuilder == null) {
                return new UBTProxyResult(false);
            }
            if (!TextUtils.isEmpty(traceIdentify)) {
                // The caller's identity is kept as it is, and the event is only tagged.
                addRelationsStatusToTrace(traceBuilder, "4", traceIdentify);
                return new UBTProxyResult(false);/*Have pvidenfity*/
            }
            if (cachedPVIdentifyQueue.isEmpty()) {
                // traceIdentify is empty here, so the identify tag carries that empty or null
                // value.
                addRelationsStatusToTrace(traceBuilder, "5", traceIdentify);
                return new UBTProxyResult(false);/*No page view yet*/
            }

            // Always the newest page view: with queue [3, 7] the identity is "7".
            String pvIdentify = String.valueOf(cachedPVIdentifyQueue.getLast());
            UBTCachePVModel cachePVModel = getMappedCachePVModel(pvIdentify);
            if (cachePVModel != null) {
                traceBuilder.page(cachePVModel.getPage());
                traceBuilder.pvid(cachePVModel.getPvid());
                addRelationsStatusToTrace(traceBuilder, "1", pvIdentify);
                return new UBTProxyResult(true, true);/*Match ok*/
            }
            //not match, cache
            CacheMsgDataModel cacheMsgDataModel = new CacheMsgDataModel(UBTDataType.m_trace, pvIdentify, traceBuilder, priority, routingKey);
            // When the cache is full, this event is only tagged "3", and the 50 cached events are
            // sent without page or pvid.
            if (topicDataCacheList.size() >= defaultTopicDataCacheSize) {
                addRelationsStatusToTrace(traceBuilder, "3", pvIdentify);
                //拼接所有被缓存的
                sendAllCachedTopicData();
                return new UBTProxyResult(true, true);/*Cached is full, send event to improve the probabilities of matching*/
            } else {
                addRelationsStatusToTrace(traceBuilder, "2", pvIdentify);
                topicDataCacheList.add(cacheMsgDataModel);
                return new UBTProxyResult(true, false);/*No cached page view model yet, cache*/
            }

        } catch (Exception ignored) {
            return new UBTProxyResult(false);
        }
    }

    /**
     * Follows sendTraceProxy case by case with tag-list tagging, but has no try/catch, so
     * exceptions reach the caller.
     */
    @Override
    public UBTProxyResult sendMetricProxy(UserMetric.Builder metricBuilder, String metricIdentify
            , short priority, String routingKey, Map<String, String> map){
        if (disableProxy()) {
            return new UBTProxyResult(false);
        }
        if (metricBuilder == null) {
            return new UBTProxyResult(false);
        }
        if (!TextUtils.isEmpty(metricIdentify)) {
            addRelationsStatus(metricBuilder, "4", metricIdentify);
            return new UBTProxyResult(false);/*Have pvidenfity*/
        }
        if (cachedPVIdentifyQueue.isEmpty()) {
            addRelationsStatus(metricBuilder, "5", metricIdentify);
            return new UBTProxyResult(false);/*No page view yet*/
        }

        String pvIdentify = String.valueOf(cachedPVIdentifyQueue.getLast());
        UBTCachePVModel cachePVModel = getMappedCachePVModel(pvIdentify);
        if (cachePVModel != null) {
            metricBuilder.page(cachePVModel.getPage());
            metricBuilder.pvid(cachePVModel.getPvid());
            addRelationsStatus(metricBuilder, "1", pvIdentify);
            return new UBTProxyResult(true, true);/*Match ok*/
        }
        //not match, cache
        CacheMsgDataModel cacheMsgDataModel = new CacheMsgDataModel(UBTDataType.m_metric, pvIdentify, metricBuilder, priority, routingKey);
        if (topicDataCacheList.size() >= defaultTopicDataCacheSize) {
            addRelationsStatus(metricBuilder, "3", pvIdentify);
            //拼接所有被缓存的
            sendAllCachedTopicData();
            return new UBTProxyResult(true, true);/*Cached is full, send event to improve the probabilities of matching*/
        } else {
            addRelationsStatus(metricBuilder, "2", pvIdentify);
            topicDataCacheList.add(cacheMsgDataModel);
            return new UBTProxyResult(true, false);/*No cached page view model yet, cache*/
        }
    }

    /**
     * Sends every cached trace and metric as it stands, with no page or pvid added, and removes
     * each entry, including null entries and entries of other types. An exception stops the loop
     * and is logged, leaving the remaining entries cached.
     */
    public void sendAllCachedTopicData() {
        //拼接所有被缓存的
        try {
            synchronized (topicDataCacheList) {
            Iterator<CacheMsgDataModel> iterable = topicDataCacheList.iterator();
            while (iterable.hasNext()) {
                CacheMsgDataModel cacheMsgDataModel = iterable.next();
                if (cacheMsgDataModel != null) {
                    if (UBTDataType.m_trace == cacheMsgDataModel.getDataType()) {
                        UserTrace.Builder traceBuilder = (UserTrace.Builder) cacheMsgDataModel.getDataBuilder();
                        UBTMobileAgent.getInstance().sendTraceFromProxy(traceBuilder, cacheMsgDataModel.getPriority(), cacheMsgDataModel.getRouting_key());
                    }
                    else if(UBTDataType.m_metric == cacheMsgDataModel.getDataType()) {
                        UserMetric.Builder metricBuilder = (UserMetric.Builder) cacheMsgDataModel.getDataBuilder();
                        UBTMobileAgent.getInstance().sendMetricFromProxy(metricBuilder, cacheMsgDataModel.getPriority(), cacheMsgDataModel.getRouting_key());
                    }
                }
                iterable.remove();
            }
            }
        } catch (Exception e) {
            LogCatUtil.e("UBTMobileAgent", "sendAllTopicDataCache exception", e);
        }
    }
}
