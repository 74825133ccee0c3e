/*
 * Request for auto-confirm settings, scoped to the company id read from CrnStorage when the
 * request is constructed.
 */
package com.Hotel.MinoTro.sender.model.request.orderSetting;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.common.storage.CrnStorage;
import com.ctrip.minotro.common.storage.Storage;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class GetAutoConfirmSettingsRequestType extends EbkBaseRequest {
    private static final long serialVersionUID = 8701389310691962589L;
    public Integer companyid;

    public GetAutoConfirmSettingsRequestType() {
        AppMethodBeat.i(2038);
        // The cast narrows the stored company value to int before it is boxed into companyid.
        companyid = (int) CrnStorage.getHotelCompany2();
        AppMethodBeat.o(2038);
    }
}
