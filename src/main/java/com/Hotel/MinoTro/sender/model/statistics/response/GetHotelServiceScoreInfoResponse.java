/*
 * Wraps the service-score details for the master hotel. The field may be null, since no getter
 * supplies a default.
 */
package com.Hotel.MinoTro.sender.model.statistics.response;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.statistics.HotelServiceScoreInfo;

public class GetHotelServiceScoreInfoResponse extends EbkBaseResponse {

    private static final long serialVersionUID = 7356809773315033280L;

    ///<summary>
    ///主间服务评分详情
    ///</summary>
    public HotelServiceScoreInfo hotelServiceScoreInfo;
}
