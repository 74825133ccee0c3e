package ctrip.foundation.pageflow;

import android.app.Activity;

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
    }

    private static final CTUserPageFlow instance = new CTUserPageFlow();

    private final List<PageFlowInfoProvider> providers = new CopyOnWriteArrayList<>();

    public static CTUserPageFlow INSTANCE() {
        return instance;
    }

    public void addPageFlowInfoProvider(PageFlowInfoProvider provider) {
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
        PageFlowExtInfo info = new PageFlowExtInfo();
        info.pageType = "Native";
        info.className = activity.getClass().getCanonicalName();
        info.pageId = FoundationContextHolder.getPageIDForActivity(activity);
        return info;
    }

    /** The page of the activity as text. */
    public String getPageFlowInfo(Activity activity) {
        PageFlowExtInfo info = getPageFlowExtInfo(activity);
        return info == null ? "" : info.toString();
    }

    public PageFlowExtInfo getCurrentPageFlowExtInfo() {
        return getPageFlowExtInfo(FoundationContextHolder.getCurrentActivity());
    }
}
