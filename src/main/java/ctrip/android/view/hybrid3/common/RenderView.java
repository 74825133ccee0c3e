/*
 * Wraps one Hybridv3WebView with pooling state: a random UUID guid, a status that starts Ready and
 * an active flag that starts false. RenderHelper hands out Ready views and marks them Dirty. It
 * later finds views again by guid or by the active flag.
 */
package ctrip.android.view.hybrid3.common;

import com.meituan.robust.ChangeQuickRedirect;

import ctrip.android.view.hybrid3.view.Hybridv3WebView;

import java.io.Serializable;
import java.util.UUID;

public class RenderView implements Serializable {
    private static final long serialVersionUID = 0L;

    public static ChangeQuickRedirect changeQuickRedirect;
    private Boolean mActive;
    private String mGuid;
    private InstanceState mStatus;
    private Hybridv3WebView mWebView;

    public RenderView(Hybridv3WebView hybridv3WebView){
        this.mWebView = hybridv3WebView;
        setmGuid(UUID.randomUUID().toString());
        setmStatus(InstanceState.Ready);
        mActive = false;
    }

    /**
     * Only clears this reference, so getmWebView returns null afterwards. The web view object
     * itself is not touched here.
     */
    public void freeWebView() {
        this.mWebView = null;
    }

    public Boolean getmActive() {
        return this.mActive;
    }

    public String getmGuid() {
        return this.mGuid;
    }

    public InstanceState getmStatus() {
        return this.mStatus;
    }

    public Hybridv3WebView getmWebView() {
        return this.mWebView;
    }

    public void setmActive(Boolean active) {
        this.mActive = active;
    }

    public void setmGuid(String guid) {
        this.mGuid = guid;
    }

    public void setmStatus(InstanceState status) {
        this.mStatus = status;
    }

    public void setmWebView(Hybridv3WebView hybridv3WebView) {
        this.mWebView = hybridv3WebView;
    }
}
