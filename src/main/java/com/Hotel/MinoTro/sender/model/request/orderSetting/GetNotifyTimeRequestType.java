/*
 * Request for notification time settings, tagged with the client token that
 * EbkAppGlobal.generatePushId returns when the request is constructed.
 */
package com.Hotel.MinoTro.sender.model.request.orderSetting;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class GetNotifyTimeRequestType extends EbkBaseRequest {
    public String clientToken;

    public GetNotifyTimeRequestType() {
        AppMethodBeat.i(2031);
        clientToken = EbkAppGlobal.generatePushId();
        AppMethodBeat.o(2031);
    }
}
