/*
 * Order-card query whose only payload is a UserHotel created in the constructor. The field is
 * final, so callers fill that object rather than replace it.
 */
package com.Hotel.MinoTro.sender.model.request.main;

import com.Hotel.MinoTro.sender.model.entity.order.UserHotel;
import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class QueryOrderCardRequest extends EbkBaseRequest {
    public final UserHotel userHotel;

    public QueryOrderCardRequest() {
        AppMethodBeat.i(1951);
        this.userHotel = new UserHotel();
        AppMethodBeat.o(1951);
    }
}
