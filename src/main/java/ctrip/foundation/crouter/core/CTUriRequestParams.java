package ctrip.foundation.crouter.core;

import java.util.Map;

/**
 * How a page opened by URL is shown: title, loading view, navigation bar, animation, and the
 * values handed to the page.
 */
public class CTUriRequestParams {

    /**
     * Defaults: empty title, loading shown, nav bar shown and animated; the other fields stay
     * null.
     */
    private String title = "";
    private boolean showLoading = true;
    private boolean hideNav = false;
    private boolean withAnimation = true;
    private String initParams;
    private String pageName;
    private String loadingTips;
    private String instanceKey;
    private Map<String, String> extParams;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        // Unlike the default, a null title can be set here, and openUri passes its title through
        // as given.
        this.title = title;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public boolean isHideNav() {
        return hideNav;
    }

    public void setHideNav(boolean hideNav) {
        this.hideNav = hideNav;
    }

    public boolean isWithAnimation() {
        return withAnimation;
    }

    public void setWithAnimation(boolean withAnimation) {
        this.withAnimation = withAnimation;
    }

    public String getInitParams() {
        return initParams;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getLoadingTips() {
        return loadingTips;
    }

    public void setLoadingTips(String loadingTips) {
        this.loadingTips = loadingTips;
    }

    public String getInstanceKey() {
        return instanceKey;
    }

    public void setInstanceKey(String instanceKey) {
        this.instanceKey = instanceKey;
    }

    public Map<String, String> getExtParams() {
        return extParams;
    }
}
