/*
 * Plain holder for opening a chat URL. The constructor sets url and title, showLoading starts
 * true, and the other fields start null or false.
 */
package ctrip.android.imbridge.model.url;

public class ChatUrlParams {
    public String url;
    public String title;
    public boolean isHideNavBar;
    public boolean showLoading = true;
    public String fromMsgId;
    public boolean needPop;

    public ChatUrlParams(String url, String title) {
        this.url = url;
        this.title = title;
    }
}
