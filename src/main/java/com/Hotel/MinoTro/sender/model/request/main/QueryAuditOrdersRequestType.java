/*
 * Paged audit-order query whose constructor supplies a fresh UserHotel, type "0" and page 1,
 * leaving date for the caller.
 */
package com.Hotel.MinoTro.sender.model.request.main;

import com.Hotel.MinoTro.sender.model.entity.order.UserHotel;
import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class QueryAuditOrdersRequestType extends EbkBaseRequest {
    public String date;
    public String type;
    public UserHotel userHotel;
    /**
     * Pages count from 1, not 0.
     */
    public int pageIndex = 1;

    public QueryAuditOrdersRequestType() {
        AppMethodBeat.i(1961);
        this.userHotel = new UserHotel();
        this.type = "0";
        this.pageIndex = 1;
        AppMethodBeat.o(1961);
    }
}
