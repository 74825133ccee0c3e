// Stand-in for NetEase Cloud Music event tracing (datareport): not the vendor's code; keeps the tracing settings of a node (a view or other object);
// the same node gets the same builder back.
package com.netease.cloudmusic.datareport.eventtracing;

import com.netease.cloudmusic.datareport.policy.ReportPolicy;

import java.util.Map;
import java.util.WeakHashMap;

public class NodeBuilder {

    private static final Map<Object, NodeBuilder> BUILDERS = new WeakHashMap<>();

    private final ParamBuilder params = new ParamBuilder();
    private boolean scrollEventEnable;
    private ReportPolicy reportPolicy = ReportPolicy.REPORT_POLICY_ALL;
    private boolean elementExposureEnd;
    private Object logicParent;
    private String pageId;
    private String elementId;
    private float exposureMinRate;
    private long exposureMinTime;
    private Object reuseIdentifier;

    private NodeBuilder() {
    }

    public static final class Companion {
        private Companion() {
        }

        public static NodeBuilder getNodeBuilder(Object node) {
            if (node == null) {
                return new NodeBuilder();
            }
            synchronized (BUILDERS) {
                NodeBuilder builder = BUILDERS.get(node);
                if (builder == null) {
                    builder = new NodeBuilder();
                    BUILDERS.put(node, builder);
                }
                return builder;
            }
        }
    }

    public ParamBuilder params() {
        return params;
    }

    public NodeBuilder setScrollEventEnable(boolean enable) {
        scrollEventEnable = enable;
        return this;
    }

    public NodeBuilder setReportPolicy(ReportPolicy policy) {
        reportPolicy = policy;
        return this;
    }

    public NodeBuilder setElementExposureEnd(boolean enable) {
        elementExposureEnd = enable;
        return this;
    }

    public NodeBuilder setLogicParent(Object parent) {
        logicParent = parent;
        return this;
    }

    public NodeBuilder setPageId(String oid) {
        pageId = oid;
        return this;
    }

    public NodeBuilder setElementId(String oid) {
        elementId = oid;
        return this;
    }

    public NodeBuilder setExposureMinRate(float rate) {
        exposureMinRate = rate;
        return this;
    }

    public NodeBuilder setExposureMinTime(long timeMs) {
        exposureMinTime = timeMs;
        return this;
    }

    public NodeBuilder setReuseIdentifier(Object identifier) {
        reuseIdentifier = identifier;
        return this;
    }
}
