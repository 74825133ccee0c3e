package com.ctrip.apm.uiwatch;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * The UI watch record of one page (Activity): when it started and finished showing content, what
 * the scan found, and the page's load details reported with it (CRN instance, package, memory).
 * Created when the Activity is created; Watch fills it while it checks the page.
 */
public class WatchEntry {

    /** Told when the check of the page finishes; totalTime in seconds. */
    public interface WatchEntryEvent {
        /**
         * totalTime is getTotalTime(): finish minus start plus the offset, divided by 1000.
         */
        void onCheckFinish(double totalTime, WatchEntry entry);
    }

    /**
     * One main-looper Handler is shared by all entries, so every timeout runs on the UI thread.
     * removeCallbacks on it drops only the given Runnable, so entries do not cancel each other's
     * timeouts.
     */
    private static final Handler TIMEOUT_HANDLER = new Handler(Looper.getMainLooper());

    private String className;
    private String pageName;
    private String productName;
    private String url;
    private String pageType;
    private String errorType;
    private String exceptionPage;
    private String viewTreeRecord;
    private String targetPageRef;
    private long startTime;
    private long finishTime;
    /**
     * In milliseconds, like startTime and finishTime. getTotalTime adds it, so a negative offset
     * shortens the reported time.
     */
    private long timeOffset;
    private long drawTime;
    private long postAndDrawTime;
    private long ttiStartScanTime;
    private long ttiCheckEndTime;
    private long startRenderTime;
    private long currentUsedMemForNativeHeap;
    private long currentUsedMemForJavaHeap;
    /**
     * startScan scans the page only while this is true.
     */
    private boolean active;
    private boolean success;
    private boolean ignoredWatcher;
    private boolean ignoreOnlyPicInH5;
    private boolean ignorePixelReCheck;
    private boolean byNativeChange;
    private boolean newPixelCheckPlan;
    private boolean useCustomWatch;
    private boolean hasCRNRootVIewFrameError;
    private boolean screenShotAnalysisFinish;
    private String crnLoadStep;
    private String CRNLoadBusinessType;
    private double crnFCPTime;
    private boolean mIsFetchV3;
    private boolean mIsV3Mapper;
    private String CRNPreloadType;
    private boolean CRNPreloadVersion2;
    private boolean CRNHadPreloaded;
    private String crnInstanceID;
    private String crnInstanceState;
    private boolean crnIsRequestNewPkg;
    private int deviceType;
    private int deviceTypeStrategy;
    private String downloadSource;
    private boolean fetchFromCache;
    private boolean fromCRNTimeoutError;
    private boolean hasDeletePkg;
    private boolean hasPkgInstallOrDownload;
    private boolean ignoreRNRes;
    private String instanceUnionID;
    private long pkgLoadTime;
    private boolean preRenderCRN;
    private String reloadReason;
    private long rnInstanceStartTs;
    private long rnInstanceEndTs;
    private String businessZipType;
    private long bbzPageStartLoadingTime;
    private long bbzPageEndLoadingTime;
    private String bbzPageLoadingSource;
    private WeakReference<Activity> currentActivityRef;
    private String pageId;
    /**
     * Fractions of the screenshot height, for example 0.1 of 2000 px leaves out 200 px. Both stay
     * 0, meaning nothing is left out, until one of the edge setters runs.
     */
    private float edgeIgnoreTop;
    private float edgeIgnoreBottom;
    private boolean customerEdgeIgnore;
    /**
     * Never null: the field starts with an empty map, and setExtParams always assigns a new one.
     */
    private ConcurrentHashMap<String, String> extParams = new ConcurrentHashMap<>();
    private int visibleViewsCount;
    private int invisibleViewsCount;
    private int userReloadCount;
    private Runnable timeoutTask;
    /**
     * A count of 1, so a single countDown releases every waiter on this instance.
     */
    private CountDownLatch latch;
    /**
     * Held here until recycleScreenShotBitmap recycles it and drops the reference.
     */
    private Bitmap screenShotBitmap;
    private CTUIWatch.LogRenderSender logRenderSender;
    private CTUIWatch.LogRenderMemCollector logRenderMemCollector;
    private WatchEntryEvent watchEvent;
    /** Times the view tree was scanned. */
    public int checkTimes;

    /**
     * finishTime stays -1 until setFinishTime runs. getTotalTime uses it unchanged, so an
     * unfinished entry gives a negative or meaningless total.
     */
    public WatchEntry() {
        finishTime = -1;
    }

    /**
     * Holds the Activity only weakly, so the entry does not keep a closed page alive. activity
     * must not be null, because getClass is called on it.
     */
    public WatchEntry(Activity activity) {
        this();
        currentActivityRef = new WeakReference<>(activity);
        className = activity.getClass().getName();
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageName() {
        return pageName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductName() {
        return productName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getPageType() {
        return pageType;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public String getErrorType() {
        return errorType;
    }

    public void setExceptionPage(String exceptionPage) {
        this.exceptionPage = exceptionPage;
    }

    public String getExceptionPage() {
        return exceptionPage;
    }

    public void setViewTreeRecord(String viewTreeRecord) {
        this.viewTreeRecord = viewTreeRecord;
    }

    public String getViewTreeRecord() {
        return viewTreeRecord;
    }

    public void setTargetPageRef(String targetPageRef) {
        this.targetPageRef = targetPageRef;
    }

    public String getTargetPageRef() {
        return targetPageRef;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setTimeOffset(long timeOffset) {
        this.timeOffset = timeOffset;
    }

    public long getTimeOffset() {
        return timeOffset;
    }

    public void setDrawTime(long drawTime) {
        this.drawTime = drawTime;
    }

    public long getDrawTime() {
        return drawTime;
    }

    public void setPostAndDrawTime(long postAndDrawTime) {
        this.postAndDrawTime = postAndDrawTime;
    }

    public long getPostAndDrawTime() {
        return postAndDrawTime;
    }

    public void setTtiStartScanTime(long ttiStartScanTime) {
        this.ttiStartScanTime = ttiStartScanTime;
    }

    public long getTtiStartScanTime() {
        return ttiStartScanTime;
    }

    public void setTtiCheckEndTime(long ttiCheckEndTime) {
        this.ttiCheckEndTime = ttiCheckEndTime;
    }

    public long getTtiCheckEndTime() {
        return ttiCheckEndTime;
    }

    public void setStartRenderTime(long startRenderTime) {
        this.startRenderTime = startRenderTime;
    }

    public long getStartRenderTime() {
        return startRenderTime;
    }

    public void setCurrentUsedMemForNativeHeap(long currentUsedMemForNativeHeap) {
        this.currentUsedMemForNativeHeap = currentUsedMemForNativeHeap;
    }

    public long getCurrentUsedMemForNativeHeap() {
        return currentUsedMemForNativeHeap;
    }

    public void setCurrentUsedMemForJavaHeap(long currentUsedMemForJavaHeap) {
        this.currentUsedMemForJavaHeap = currentUsedMemForJavaHeap;
    }

    public long getCurrentUsedMemForJavaHeap() {
        return currentUsedMemForJavaHeap;
    }

    /**
     * Controls whether UIWatchExecutor.startScan scans the page.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setIgnoredWatcher(boolean ignoredWatcher) {
        this.ignoredWatcher = ignoredWatcher;
    }

    public boolean isIgnoredWatcher() {
        return ignoredWatcher;
    }

    public void setIgnoreOnlyPicInH5(boolean ignoreOnlyPicInH5) {
        this.ignoreOnlyPicInH5 = ignoreOnlyPicInH5;
    }

    public boolean isIgnoreOnlyPicInH5() {
        return ignoreOnlyPicInH5;
    }

    public void setIgnorePixelReCheck(boolean ignorePixelReCheck) {
        this.ignorePixelReCheck = ignorePixelReCheck;
    }

    public boolean isIgnorePixelReCheck() {
        return ignorePixelReCheck;
    }

    public void setByNativeChange(boolean byNativeChange) {
        this.byNativeChange = byNativeChange;
    }

    public boolean isByNativeChange() {
        return byNativeChange;
    }

    public void setNewPixelCheckPlan(boolean newPixelCheckPlan) {
        this.newPixelCheckPlan = newPixelCheckPlan;
    }

    public boolean isNewPixelCheckPlan() {
        return newPixelCheckPlan;
    }

    public void setUseCustomWatch(boolean useCustomWatch) {
        this.useCustomWatch = useCustomWatch;
    }

    public void setHasCRNRootVIewFrameError(boolean hasCRNRootVIewFrameError) {
        this.hasCRNRootVIewFrameError = hasCRNRootVIewFrameError;
    }

    public boolean hasCRNRootVIewFrameError() {
        return hasCRNRootVIewFrameError;
    }

    public void setScreenShotAnalysisFinish(boolean screenShotAnalysisFinish) {
        this.screenShotAnalysisFinish = screenShotAnalysisFinish;
    }

    public boolean isScreenShotAnalysisFinish() {
        return screenShotAnalysisFinish;
    }

    public void setCrnLoadStep(String crnLoadStep) {
        this.crnLoadStep = crnLoadStep;
    }

    public String getCrnLoadStep() {
        return crnLoadStep;
    }

    public void setCRNLoadBusinessType(String CRNLoadBusinessType) {
        this.CRNLoadBusinessType = CRNLoadBusinessType;
    }

    public String getCRNLoadBusinessType() {
        return CRNLoadBusinessType;
    }

    public void setCrnFCPTime(double crnFCPTime) {
        this.crnFCPTime = crnFCPTime;
    }

    public double getCrnFCPTime() {
        return crnFCPTime;
    }

    public void setmIsFetchV3(boolean mIsFetchV3) {
        this.mIsFetchV3 = mIsFetchV3;
    }

    public boolean ismIsFetchV3() {
        return mIsFetchV3;
    }

    public void setmIsV3Mapper(boolean mIsV3Mapper) {
        this.mIsV3Mapper = mIsV3Mapper;
    }

    public boolean ismIsV3Mapper() {
        return mIsV3Mapper;
    }

    public void setCRNPreloadType(String CRNPreloadType) {
        this.CRNPreloadType = CRNPreloadType;
    }

    public String getCRNPreloadType() {
        return CRNPreloadType;
    }

    public void setCRNPreloadVersion2(boolean CRNPreloadVersion2) {
        this.CRNPreloadVersion2 = CRNPreloadVersion2;
    }

    public boolean isCRNPreloadVersion2() {
        return CRNPreloadVersion2;
    }

    public void setCRNHadPreloaded(boolean CRNHadPreloaded) {
        this.CRNHadPreloaded = CRNHadPreloaded;
    }

    public boolean isCRNHadPreloaded() {
        return CRNHadPreloaded;
    }

    public void setCrnInstanceID(String crnInstanceID) {
        this.crnInstanceID = crnInstanceID;
    }

    public String getCrnInstanceID() {
        return crnInstanceID;
    }

    public void setCrnInstanceState(String crnInstanceState) {
        this.crnInstanceState = crnInstanceState;
    }

    public String getCrnInstanceState() {
        return crnInstanceState;
    }

    public void setCrnIsRequestNewPkg(boolean crnIsRequestNewPkg) {
        this.crnIsRequestNewPkg = crnIsRequestNewPkg;
    }

    public boolean isCrnIsRequestNewPkg() {
        return crnIsRequestNewPkg;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceTypeStrategy(int deviceTypeStrategy) {
        this.deviceTypeStrategy = deviceTypeStrategy;
    }

    public int getDeviceTypeStrategy() {
        return deviceTypeStrategy;
    }

    public void setDownloadSource(String downloadSource) {
        this.downloadSource = downloadSource;
    }

    public String getDownloadSource() {
        return downloadSource;
    }

    public void setFetchFromCache(boolean fetchFromCache) {
        this.fetchFromCache = fetchFromCache;
    }

    public boolean isFetchFromCache() {
        return fetchFromCache;
    }

    public void setFromCRNTimeoutError(boolean fromCRNTimeoutError) {
        this.fromCRNTimeoutError = fromCRNTimeoutError;
    }

    public boolean isFromCRNTimeoutError() {
        return fromCRNTimeoutError;
    }

    public void setHasDeletePkg(boolean hasDeletePkg) {
        this.hasDeletePkg = hasDeletePkg;
    }

    public boolean hasDeletePkg() {
        return hasDeletePkg;
    }

    public void setHasPkgInstallOrDownload(boolean hasPkgInstallOrDownload) {
        this.hasPkgInstallOrDownload = hasPkgInstallOrDownload;
    }

    public boolean hasPkgInstallOrDownload() {
        return hasPkgInstallOrDownload;
    }

    public void setIgnoreRNRes(boolean ignoreRNRes) {
        this.ignoreRNRes = ignoreRNRes;
    }

    public boolean isIgnoreRNRes() {
        return ignoreRNRes;
    }

    public void setInstanceUnionID(String instanceUnionID) {
        this.instanceUnionID = instanceUnionID;
    }

    public String getInstanceUnionID() {
        return instanceUnionID;
    }

    public void setPkgLoadTime(long pkgLoadTime) {
        this.pkgLoadTime = pkgLoadTime;
    }

    public long getPkgLoadTime() {
        return pkgLoadTime;
    }

    public void setPreRenderCRN(boolean preRenderCRN) {
        this.preRenderCRN = preRenderCRN;
    }

    public boolean isPreRenderCRN() {
        return preRenderCRN;
    }

    public void setReloadReason(String reloadReason) {
        this.reloadReason = reloadReason;
    }

    public String getReloadReason() {
        return reloadReason;
    }

    public void setRnInstanceStartTs(long rnInstanceStartTs) {
        this.rnInstanceStartTs = rnInstanceStartTs;
    }

    public long getRnInstanceStartTs() {
        return rnInstanceStartTs;
    }

    public void setRnInstanceEndTs(long rnInstanceEndTs) {
        this.rnInstanceEndTs = rnInstanceEndTs;
    }

    public long getRnInstanceEndTs() {
        return rnInstanceEndTs;
    }

    public void setBusinessZipType(String businessZipType) {
        this.businessZipType = businessZipType;
    }

    public String getBusinessZipType() {
        return businessZipType;
    }

    public void setBbzPageStartLoadingTime(long bbzPageStartLoadingTime) {
        this.bbzPageStartLoadingTime = bbzPageStartLoadingTime;
    }

    public void setBbzPageEndLoadingTime(long bbzPageEndLoadingTime) {
        this.bbzPageEndLoadingTime = bbzPageEndLoadingTime;
    }

    public long getBbzPageEndLoadingTime() {
        return bbzPageEndLoadingTime;
    }

    public void setBbzPageLoadingSource(String bbzPageLoadingSource) {
        this.bbzPageLoadingSource = bbzPageLoadingSource;
    }

    public String getBbzPageLoadingSource() {
        return bbzPageLoadingSource;
    }

    public WeakReference<Activity> getCurrentActivityRef() {
        return currentActivityRef;
    }

    public void setCurrentActivityRef(WeakReference<Activity> currentActivityRef) {
        this.currentActivityRef = currentActivityRef;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    /**
     * Getter for the value stored by setUseCustomWatch.
     */
    public boolean isCustomWatch() {
        return useCustomWatch;
    }

    /**
     * Getter for the value stored by setBbzPageStartLoadingTime.
     */
    public long bbzPageStartLoadingTime() {
        return bbzPageStartLoadingTime;
    }

    public float getEdgeIgnoreTop() {
        return edgeIgnoreTop;
    }

    public float getEdgeIgnoreBottom() {
        return edgeIgnoreBottom;
    }

    /** Part of the screen height left out of the scan at the top and the bottom, set by the page. */
    public void setEdgeIgnore(float top, float bottom) {
        this.edgeIgnoreTop = top;
        this.edgeIgnoreBottom = bottom;
        this.customerEdgeIgnore = true;
    }

    /** Part of the screen height left out of the scan at the top; a negative value (not given) leaves it unset. */
    public void setEdgeIgnoreTop(float top) {
        if (top >= 0) {
            this.edgeIgnoreTop = top;
            this.customerEdgeIgnore = true;
        }
    }

    /** Part of the screen height left out of the scan at the bottom; a negative value (not given) leaves it unset. */
    public void setEdgeIgnoreBottom(float bottom) {
        if (bottom >= 0) {
            this.edgeIgnoreBottom = bottom;
            this.customerEdgeIgnore = true;
        }
    }

    /**
     * True once any edge setter stored a value; nothing resets it to false.
     */
    public boolean hasSetCustomerEdgeIgnore() {
        return customerEdgeIgnore;
    }

    public ConcurrentHashMap<String, String> getExtParams() {
        return extParams;
    }

    /** Replaces the extra report values; null keys and values are left out. */
    public void setExtParams(Map<String, String> params) {
        // ConcurrentHashMap rejects null keys and values, hence the filter. A map obtained earlier
        // from getExtParams keeps its old contents, because the field is replaced, not refilled.
        ConcurrentHashMap<String, String> copy = new ConcurrentHashMap<>();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    copy.put(e.getKey(), e.getValue());
                }
            }
        }
        this.extParams = copy;
    }

    public void setViewsCount(int visibleViewsCount, int invisibleViewsCount) {
        this.visibleViewsCount = visibleViewsCount;
        this.invisibleViewsCount = invisibleViewsCount;
    }

    public int getVisibleViewsCount() {
        return visibleViewsCount;
    }

    public int getInvisibleViewsCount() {
        return invisibleViewsCount;
    }

    public int getCheckTimes() {
        return checkTimes;
    }

    public void increaseUserReloadCount() {
        userReloadCount++;
    }

    public int getUserReloadCount() {
        return userReloadCount;
    }

    /** Runs check on the main thread after timeoutMs unless cleared first; replaces an earlier one. */
    public synchronized void startTimeout(int timeoutMs, Runnable check) {
        // Cancelling first keeps at most one pending timeout per entry. A second call drops the
        // first check before posting the new one.
        clearTimeout();
        timeoutTask = check;
        TIMEOUT_HANDLER.postDelayed(check, timeoutMs);
    }

    /**
     * timeoutTask is not cleared when the check runs by itself. A later call then removes a
     * Runnable that already ran, which has no effect.
     */
    public synchronized void clearTimeout() {
        if (timeoutTask != null) {
            TIMEOUT_HANDLER.removeCallbacks(timeoutTask);
            timeoutTask = null;
        }
    }

    /** A latch released by the screenshot upload (capture or result), for the analysis to wait on. */
    public synchronized void createLatch() {
        // Replaces any earlier latch. Threads waiting on the old one are not released by a
        // countDown on the new one.
        latch = new CountDownLatch(1);
    }

    public synchronized CountDownLatch getLatch() {
        // Created on first use, so the waiter and the uploader get the same instance even if
        // createLatch never ran. Synchronized together with createLatch so both sides see one
        // latch.
        if (latch == null) {
            latch = new CountDownLatch(1);
        }
        return latch;
    }

    public Bitmap getScreenShotBitmap() {
        return screenShotBitmap;
    }

    /**
     * The previous bitmap is dropped, not recycled.
     */
    public void setScreenShotBitmap(Bitmap screenShotBitmap) {
        this.screenShotBitmap = screenShotBitmap;
    }

    /**
     * Recycles at most once and always clears the field, so getScreenShotBitmap returns null
     * afterwards.
     */
    public void recycleScreenShotBitmap() {
        if (screenShotBitmap != null && !screenShotBitmap.isRecycled()) {
            screenShotBitmap.recycle();
        }
        screenShotBitmap = null;
    }

    public CTUIWatch.LogRenderSender getLogRenderSender() {
        return logRenderSender;
    }

    public void setLogRenderSender(CTUIWatch.LogRenderSender logRenderSender) {
        this.logRenderSender = logRenderSender;
    }

    public CTUIWatch.LogRenderMemCollector getLogRenderMemCollector() {
        return logRenderMemCollector;
    }

    public void setLogRenderMemCollector(CTUIWatch.LogRenderMemCollector logRenderMemCollector) {
        this.logRenderMemCollector = logRenderMemCollector;
    }

    public WatchEntryEvent getWatchEvent() {
        return watchEvent;
    }

    public void setWatchEvent(WatchEntryEvent watchEvent) {
        this.watchEvent = watchEvent;
    }

    /** Seconds from start to finish, with the time offset. */
    public double getTotalTime() {
        // Example: start 1000, finish 3500 and offset 200 give (3500 - 1000 + 200) / 1000 = 2.7
        // seconds.
        return (finishTime - startTime + timeOffset) / 1000.0;
    }

    @Override
    public String toString() {
        // views is shown as visible/invisible counts.
        return "WatchEntry{className=" + className + ", pageType=" + pageType + ", pageName=" + pageName + ", url=" + url
                + ", success=" + success + ", errorType=" + errorType + ", startTime=" + startTime + ", finishTime=" + finishTime
                + ", timeOffset=" + timeOffset + ", checkTimes=" + checkTimes + ", views=" + visibleViewsCount + "/" + invisibleViewsCount
                + ", extParams=" + extParams + "}";
    }
}
