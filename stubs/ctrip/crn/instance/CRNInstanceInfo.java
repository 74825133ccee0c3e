/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; what the engine keeps about one instance: state, bundle, counters and timings.
 */
package ctrip.crn.instance;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import ctrip.crn.error.CRNErrorReportListener;
import ctrip.crn.error.CRNUIWrongReportListener;

public class CRNInstanceInfo {
    public String instanceID;
    public String instanceUnionID;
    public CRNInstanceState instanceState = CRNInstanceState.None;
    public CRNInstanceState originalInstanceStatus = CRNInstanceState.None;
    public JSExecutorType jsExecutorType;
    public String businessURL;
    public String inUseProductName;
    public String inUseProductPkgId;
    public String inUseCommonPkgId;
    public int inUseCount;
    public int usedCount;
    public long usedTimestamp;
    public Map<String, String> extroInfo = new ConcurrentHashMap<>();
    public Set<String> buCommonDependenciesList = new HashSet<>();
    public List<String> executeSteps = new ArrayList<>();
    public CRNPageInfo crnPageInfo;
    public String prePage;
    public String mLoadInstanceErrorMessage;
    public boolean needReportUsage;
    public boolean needReload;
    public boolean fetchFromCache;
    public boolean isRendered;
    public boolean isBusinessPreload;
    public boolean isFetchV3;
    public boolean isUnbundle;
    private boolean mV3Enable;
    public int countTimeoutError;
    public int countJSFatalError;
    public int countLogFatalError;
    public int countNativeFatalError;
    public long enterViewTime;
    public long renderDoneTime;
    public long commonInstanceLoadStatTime;
    public long commonInstanceLoadFinishTime;
    public long pkgDoneTime;
    public long commonInstanceReadyTime;
    public double mPrepareInstanceCost;
    public double mLoadBusinessBundleCost;
    public double mInstallCommonPkgCost;
    public double mInstallBusinessPkgCost;
    public double mEmitRenderMessageCost;
    public double mCreateCommonInstanceCost;
    public double mAllPreloadInstanceCost;
    public CRNLoadReportListener loadReportListener;
    public CRNErrorReportListener errorReportListener;
    public CRNUIWrongReportListener uiWrongReportListener;

    /** Whether the v3 package mapper is on for this instance. */
    public void setV3Enable(boolean enable) {
        mV3Enable = enable;
    }

    public boolean getV3Status() {
        return mV3Enable;
    }
}
