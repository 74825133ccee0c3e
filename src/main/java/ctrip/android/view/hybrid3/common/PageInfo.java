/*
 * Describes one entry in the page history. The constructor sets its url, the guid of the view
 * showing it, a callback id and a page name. PageStack matches entries by page name, and uses the
 * view guid to fire onUnload and drop callbacks when the page is popped.
 */
package ctrip.android.view.hybrid3.common;

import com.meituan.robust.ChangeQuickRedirect;

public class PageInfo {
    private String callbackId;
    private String pageName;
    /**
     * Not set by the constructor, so it stays null until setStep is called.
     */
    private String step;
    private String url;
    private String viewGuid;

    public static ChangeQuickRedirect changeQuickRedirect;



    public PageInfo(String pageUrl,String pageGuid,String pageCallbackId,String pageName){
        this.url = pageUrl;
        this.viewGuid = pageGuid;
        this.callbackId = pageCallbackId;
        this.pageName = pageName;
    }

    public String getCallbackId()
    {
        return this.callbackId;
    }

    public String getPageName()
    {
        return this.pageName;
    }

    public String getStep()
    {
        return this.step;
    }

    public String getUrl()
    {
        return this.url;
    }

    public String getViewGuid()
    {
        return this.viewGuid;
    }

    public void setCallbackId(String callbackId)
    {
        this.callbackId = callbackId;
    }

    public void setPageName(String pageName)
    {
        this.pageName = pageName;
    }

    public void setStep(String step)
    {
        this.step = step;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public void setViewGuid(String viewGuid)
    {
        this.viewGuid = viewGuid;
    }

}
