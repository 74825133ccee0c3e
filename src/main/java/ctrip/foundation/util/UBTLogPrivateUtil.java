package ctrip.foundation.util;

import com.ctrip.ubt.mobile.UBTBusinessManager;
import com.ctrip.ubt.mobile.UBTMobileAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tracking helpers used by the foundation libraries themselves: monitors, the current page and
 * vid of the tracking agent, and which page was shown at a given time.
 */
public class UBTLogPrivateUtil {

    private static final int MAX_PAGE_HISTORY = 50;

    /**
     * Parallel to pageIds: index i of both lists is the same page view. Both are guarded by the
     * pageIds lock.
     */
    private static final List<Long> pageTimes = new ArrayList<>();
    private static final List<String> pageIds = new ArrayList<>();

    static {
        // Page changes are recorded to answer getRelativePageIdByTime.
        UBTBusinessManager.getInstance().addPageViewChangeListener(new UBTBusinessManager.IUBTExtraKeyDataListener() {
            @Override
            public void onResult(String pageId, Map<String, String> pvMap) {
                // Both lists change under one lock so they always have the same length.
                synchronized (pageIds) {
                    pageIds.add(pageId);
                    pageTimes.add(System.currentTimeMillis());
                    // Only the newest 50 views are kept; a time before the oldest kept view falls
                    // through to the latest page id.
                    while (pageIds.size() > MAX_PAGE_HISTORY) {
                        pageIds.remove(0);
                        pageTimes.remove(0);
                    }
                }
            }
        });
    }

    public static void logMonitor(String name, Number value, Map<String, ?> tags) {
        UBTMobileAgent.getInstance().trackMonitor(name, value, tags);
    }

    public static Map<String, String> getCurrentPageInfo() {
        return UBTMobileAgent.getInstance().getCurrentPage();
    }

    /** Page id, previous page and page-view id of the current page. */
    public static Map<String, String> getPageMetaInfo() {
        // Keys missing from the agent's page map become null values.
        Map<String, String> page = UBTMobileAgent.getInstance().getCurrentPage();
        Map<String, String> meta = new HashMap<>();
        meta.put("pageId", page.get("page"));
        meta.put("prePageId", page.get("prepage"));
        meta.put("pvId", page.get("pvid"));
        return meta;
    }

    public static String getUBTLatestPageID() {
        return UBTMobileAgent.getInstance().getPageID();
    }

    public static String getUBTVid() {
        return UBTMobileAgent.getInstance().getVid();
    }

    /** The page that was shown at the given time (the last page view started before it). */
    public static String getRelativePageIdByTime(long time) {
        synchronized (pageIds) {
            // Searched newest first; entries are in order of arrival, so their times only grow.
            for (int i = pageIds.size() - 1; i >= 0; i--) {
                if (pageTimes.get(i) <= time) {
                    return pageIds.get(i);
                }
            }
        }
        // Used when nothing was recorded yet or every recorded view started after the time.
        return getUBTLatestPageID();
    }

    /** Whether the next events are tied to the exposed section (1) or not (0). */
    public static void setUBTDataCorrelation(int correlation) {
        Map<String, Object> vars = new HashMap<>();
        // A global variable stays on all later events until it is set again.
        vars.put("dataCorrelation", correlation);
        UBTMobileAgent.getInstance().setGlobalVars(vars);
    }
}
