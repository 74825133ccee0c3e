package ctrip.wireless.android.nqelib.api;

import java.util.Map;

import ctrip.wireless.android.nqelib.INQEUpdateHandler;
import ctrip.wireless.android.nqelib.NQEMetrics;

/**
 * Network quality estimator: fed request metrics, answers quality scores.
 */
public interface INQE {

    /**
     * Metrics with source 0 are dropped. Quality changes the estimate makes are reported to
     * handlers added through addUpdateHandler.
     */
    void addMetrics(NQEMetrics metrics);

    void addUpdateHandler(INQEUpdateHandler handler);

    void removeUpdateHandler(INQEUpdateHandler handler);

    int getCacheNetQuality();

    int getCalcNetQuality();

    double getHttpRttByWeight();

    long getQualityTypeUpdateReason();

    double getSuccessRateByWeight();

    double getTcpRttByWeight();

    void updateConfig(Map<String, Object> config);

    void updateNetworkReachabilityStatus(int status);

    void updateQualityTypeIfNeed();
}
