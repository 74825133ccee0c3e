/*
 * Implements ICTSOTPSender by delegating each call to CtripAppHttpSotpManager. checkSupported
 * decides whether a request qualifies, send hands it over and returns the manager's string, and
 * cancel forwards a request id. Each method first lets a hot patch registered on
 * changeQuickRedirect take over.
 */
package ctrip.android.network.tcphttp;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.ICTSOTPSender;
import ctrip.android.httpv2.InnerHttpCallback;

public class CTHTTPSOTPSender implements ICTSOTPSender {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // ctrip.android.httpv2.ICTSOTPSender
    public void cancel(String requestId) {
        if (PatchProxy.proxy(new Object[]{requestId}, this, changeQuickRedirect, false, 26301, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        CtripAppHttpSotpManager.cancelRequest(requestId);
    }

    @Override // ctrip.android.httpv2.ICTSOTPSender
    public boolean checkSupported(CTHTTPClient.RequestDetail requestDetail) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{requestDetail}, this, changeQuickRedirect, false, 26299, new Class[]{CTHTTPClient.RequestDetail.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Both checks must pass, and the size check runs only after the URL check succeeds.
        // requestDetail must be non-null, since its url and bodyBytes are read directly.
        return CtripAppHttpSotpManager.needHttpToTcpForSoa(requestDetail.url) && CtripAppHttpSotpManager.checkSizeHTTPtoSOTP(requestDetail.url, requestDetail.bodyBytes);
    }

    @Override // ctrip.android.httpv2.ICTSOTPSender
    public String send(CTHTTPClient.RequestDetail requestDetail, InnerHttpCallback innerHttpCallback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{requestDetail, innerHttpCallback}, this, changeQuickRedirect, false, 26300, new Class[]{CTHTTPClient.RequestDetail.class, InnerHttpCallback.class}, String.class);
        // With no patch, the request and callback go to the manager with a fixed false flag, and
        // its returned string is passed straight back.
        return proxy.isSupported ? (String) proxy.result : CtripAppHttpSotpManager.sendCTHTTPRequestBySOTP(requestDetail, innerHttpCallback, false);
    }
}
