package ctrip.android.service.abtest;

import java.util.Map;

import ctrip.android.service.abtest.CtripABTestingManager.CtripABTestResultModel;

/**
 * Installed through init(); asked first for every experiment. A non-null answer is taken as the
 * experiment's result.
 */
public interface ABTestFilter {
    /**
     * Return null to leave the experiment to its usual evaluation.
     */
    CtripABTestResultModel extABTestfilter(String expCode, Map<String, Object> extra);
}
