package ctrip.android.httpv2.sse;

import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPMetricModel;

/** A running SSE request as the client keeps it by tag: its details, its listener and its metrics. */
public class CtripHTTPSSERequestModel {
    public CTHTTPClient.RequestDetail requestDetail;
    public CtripHTTPSSEListener listener;
    public CTHTTPMetricModel metricModel;

    /**
     * metricModel is not set here and stays null until someone assigns it.
     */
    public CtripHTTPSSERequestModel(CTHTTPClient.RequestDetail requestDetail, CtripHTTPSSEListener listener) {
        this.requestDetail = requestDetail;
        this.listener = listener;
    }
}
