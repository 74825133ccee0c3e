/*
 * Request carrying a bizType and a client token for the notify-time call, built on
 * EbkBFFBaseRequest rather than EbkBaseRequest. The one-argument constructor reads the push SDK
 * token from storage, and the two-argument constructor takes the token from the caller. The
 * no-argument constructor leaves both fields null for the setters to fill.
 */
package com.Hotel.MinoTro.sender.model.request.main;

import com.Hotel.MinoTro.sender.model.request.EbkBFFBaseRequest;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.common.storage.Storage;
import com.meituan.robust.ChangeQuickRedirect;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class GetNotifyTime24889RequestType extends EbkBFFBaseRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String bizType;
    private String clientToken;

    public GetNotifyTime24889RequestType() {
    }

    public GetNotifyTime24889RequestType(String bizType) {
        AppMethodBeat.i(1968);
        this.bizType = bizType;
        // The token lookup needs the application context from EbkAppGlobal, so that context must
        // be available when this constructor runs.
        this.clientToken = Storage.getPushSdkToken(EbkAppGlobal.getApplicationContext());
        AppMethodBeat.o(1968);
    }

    public GetNotifyTime24889RequestType(String clientToken, String bizType) {
        this.clientToken = clientToken;
        this.bizType = bizType;
    }

    public String getBizType() {
        return this.bizType;
    }

    public String getClientToken() {
        return this.clientToken;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setClientToken(String clientToken) {
        this.clientToken = clientToken;
    }
}
