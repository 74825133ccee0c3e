/*
 * Carries the notification switch and the today and next-day time strings, and, like the get
 * request, fills clientToken from EbkAppGlobal.generatePushId at construction.
 */
package com.Hotel.MinoTro.sender.model.request.orderSetting;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class SetNotifyTimeRequestType extends EbkBaseRequest {
    public String clientToken;
    public Boolean notifySwitch;
    public String today;
    public String nextDay;

    public SetNotifyTimeRequestType() {
        AppMethodBeat.i(2032);
        clientToken = EbkAppGlobal.generatePushId();
        AppMethodBeat.o(2032);
    }
}
