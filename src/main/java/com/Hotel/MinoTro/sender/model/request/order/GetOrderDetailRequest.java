/*
 * Order-detail request keyed by form id and hotel. The constructors use the stored hotel code when
 * no hotel is given. setOrderSourceType turns a source enum into the one-letter orderSource code.
 */
package com.Hotel.MinoTro.sender.model.request.order;

import com.Hotel.MinoTro.sender.model.entity.order.CtripOrderSourceType;
import com.Hotel.MinoTro.sender.model.entity.order.OrderSourceType;
import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.common.storage.Storage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class GetOrderDetailRequest extends EbkBaseRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -4028264948290622699L;
    public long formID;
    public long hotel;
    public String orderSource;
    public OrderSourceType orderSourceType;
    public CtripOrderSourceType sourceType;

    public void setOrderSourceType(OrderSourceType orderSourceType) {
        // When Robust's PatchProxy reports the call as supported, the proxied implementation runs
        // instead and this body is skipped.
        if (PatchProxy.proxy(new Object[]{orderSourceType}, this, changeQuickRedirect, false, 1594, new Class[]{OrderSourceType.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(1992);
        // "C" is the default for a null source and for every source other than Qunar and Elong.
        // For example, Qunar gives "Q" and Elong gives "E".
        String sourceCode = "C";
        if (orderSourceType != null) {
            switch (orderSourceType) {
                case Qunar:
                    sourceCode = "Q";
                    break;
                case Elong:
                    sourceCode = "E";
                    break;
            }
        }
        // Only orderSource is written; the orderSourceType field keeps whatever value it had.
        this.orderSource = sourceCode;
        AppMethodBeat.o(1992);
    }

    public GetOrderDetailRequest(long formID) {
        // Passing a null hotel makes the other constructor use the stored hotel code.
        this(formID, null);
    }

    public GetOrderDetailRequest(long formID, Long hotel) {
        AppMethodBeat.i(1983);
        this.formID = formID;
        if (hotel == null) {
            // The stored int hotel code is widened to long.
            this.hotel = Storage.getHotelCodeInt();
        } else {
            this.hotel = hotel.longValue();
        }
        AppMethodBeat.o(1983);
    }
}
