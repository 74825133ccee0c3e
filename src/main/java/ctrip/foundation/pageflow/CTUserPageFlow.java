package ctrip.foundation.pageflow;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ctrip.foundation.FoundationContextHolder;

/**
 * What page the user is on: each registered provider may describe an activity (its URL, product,
 * page type); the first answer wins, else the activity's class describes it.
 */
public class CTUserPageFlow {

    /** Describes a page beyond its activity class. */
    public static class PageFlowExtInfo {
        public String url;
        public String productName;
        public String pageType;
        public String className;
        public String pageName;
        public String pageId;
        public String pkgId;

        @Override
        public String toString() {
            return "{pageType=" + pageType + ", className=" + className + ", pageName=" + pageName + ", pageId=" + pageId
                    + ", productName=" + productName + ", pkgId=" + pkgId + ", url=" + url + "}";
        }
    }

    public interface PageFlowInfoProvider {
        /** The description of the activity's page, or null when the provider does not know it. */
        PageFlowExtInfo getPageExtInfo(Activity activity);

        /** The activity's page as one line of text (class and address), or null when the provider does not know it. */
        String getPageInfo(Activity activity);
    }

    private static final CTUserPageFlow instance = new CTUserPageFlow();

    /**
     * Asked in the order they were added; the first non-null answer wins.
     */
    private final List<PageFlowInfoProvider> providers = new CopyOnWriteArrayList<>();

    /** Entry of the flow marking that the app went to the background. */
    public static final String GOTO_BACKGROUND = "goto_background";
    private static final String SP_NAME = "ctrip_user_page_flow";
    private static final String KEY_FLOW = "launch_page_flow";
    /** Most pages kept per launch; older ones drop off the front. */
    private static final int MAX_FLOW_SIZE = 50;

    /**
     * Holds at most MAX_FLOW_SIZE entries, oldest first.
     */
    private final List<String> currentFlow = new CopyOnWriteArrayList<>();
    private List<String> lastFlow;
    private SharedPreferences preferences;

    public static CTUserPageFlow INSTANCE() {
        return instance;
    }

    public void addPageFlowInfoProvider(PageFlowInfoProvider provider) {
        // Null and already-added providers are ignored.
        if (provider != null && !providers.contains(provider)) {
            providers.add(provider);
        }
    }

    public PageFlowExtInfo getPageFlowExtInfo(Activity activity) {
        if (activity == null) {
            return null;
        }
        for (PageFlowInfoProvider provider : providers) {
            PageFlowExtInfo info = provider.getPageExtInfo(activity);
            if (info != null) {
                return info;
            }
        }
        // Fallback sets only pageType, className and pageId; url, pageName, productName and pkgId
        // stay null.
        PageFlowExtInfo info = new PageFlowExtInfo();
        info.pageType = "Native";
        info.className = activity.getClass().getCanonicalName();
        info.pageId = FoundationContextHolder.getPageIDForActivity(activity);
        return info;
    }

    /** The page of the activity as text. */
    public String getPageFlowInfo(Activity activity) {
        // Providers' own text comes first. With a null activity the fallback gives null, hence "".
        if (activity != null) {
            for (PageFlowInfoProvider provider : providers) {
                String pageInfo = provider.getPageInfo(activity);
                if (pageInfo != null) {
                    return pageInfo;
                }
            }
        }
        PageFlowExtInfo info = getPageFlowExtInfo(activity);
        return info == null ? "" : info.toString();
    }

    public PageFlowExtInfo getCurrentPageFlowExtInfo() {
        // Null when there is no current activity.
        return getPageFlowExtInfo(FoundationContextHolder.getCurrentActivity());
    }

    /**
     * Starts recording this launch's page flow (each resumed page, and the app going to the
     * background) and keeps it, so that the next launch can read it as the last one. Called once
     * when the app's lifecycle is followed.
     */
    public synchronized void attach(Application application) {
        // A non-null preferences marks that this already ran, so later calls do nothing.
        if (application == null || preferences != null) {
            return;
        }
        preferences = application.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // The previous launch's flow is read before the key is cleared. A launch that records
        // nothing then leaves no flow for the next one.
        lastFlow = readFlow(preferences.getString(KEY_FLOW, null));
        preferences.edit().remove(KEY_FLOW).apply();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Never null here: activity is non-null, and the fallback always builds an info.
                PageFlowExtInfo info = getPageFlowExtInfo(activity);
                // The page name is preferred over the class name, with the page id appended: name
                // "Home" and id "102" give "Home(102)".
                String page = info.pageName != null && !info.pageName.isEmpty() ? info.pageName : info.className;
                if (info.pageId != null && !info.pageId.isEmpty()) {
                    page = page + "(" + info.pageId + ")";
                }
                addToFlow(page);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        // This entry is what isLastFlowLastPageGotoBackground looks for at the end of the flow.
        FoundationContextHolder.addOnAppEnterBackgroundListener(() -> addToFlow(GOTO_BACKGROUND));
    }

    private void addToFlow(String page) {
        if (page == null) {
            return;
        }
        currentFlow.add(page);
        // After the 51st add the oldest entry is dropped, leaving 50.
        while (currentFlow.size() > MAX_FLOW_SIZE) {
            currentFlow.remove(0);
        }
        if (preferences != null) {
            // The whole list is rewritten on every add, so the stored flow matches the one in
            // memory.
            preferences.edit().putString(KEY_FLOW, new JSONArray(currentFlow).toString()).apply();
        }
    }

    /**
     * Null, empty or malformed JSON gives an empty list; a partly parsed array is not kept.
     */
    private static List<String> readFlow(String json) {
        List<String> flow = new ArrayList<>();
        if (json == null || json.isEmpty()) {
            return flow;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                flow.add(array.optString(i));
            }
        } catch (Exception e) {
            flow.clear();
        }
        return flow;
    }

    /** The pages of this launch so far, oldest first. */
    public List<String> getCurrentLaunchPageFlow() {
        // A copy, so callers can't change the recorded flow.
        return new ArrayList<>(currentFlow);
    }

    /** The pages of the previous launch, oldest first; empty when none was kept. */
    public List<String> getLastLaunchPageFlow() {
        // lastFlow is null until attach has run.
        return lastFlow == null ? new ArrayList<>() : new ArrayList<>(lastFlow);
    }

    /** Whether the previous launch ended with the app going to the background (not killed on a page). */
    public boolean isLastFlowLastPageGotoBackground() {
        // True only when the very last entry is the background marker.
        return lastFlow != null && !lastFlow.isEmpty() && GOTO_BACKGROUND.equals(lastFlow.get(lastFlow.size() - 1));
    }
}
