/*
 * Request for unprocessed orders that always asks for extra info. It carries a final user-hotel
 * holder and a replaceable page descriptor that starts as a default QueryPageData.
 */
package com.Hotel.MinoTro.sender.model.request.order;

import com.Hotel.MinoTro.sender.model.entity.order.QueryPageData;
import com.Hotel.MinoTro.sender.model.entity.order.UserHotel;
import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class QueryUnProcessOrderListRequest extends EbkBaseRequest{
    public final Boolean isShowExtraInfo = true;

    public final UserHotel userHotel = new UserHotel();
    public QueryPageData pageInfo = new QueryPageData();

    public QueryUnProcessOrderListRequest(){

        AppMethodBeat.i(1971);

        AppMethodBeat.o(1971);
    }
}
