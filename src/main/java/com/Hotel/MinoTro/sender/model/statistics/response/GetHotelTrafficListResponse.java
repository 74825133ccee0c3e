/*
 * Carries the traffic-index list. It has no getter, so readers must handle a null field
 * themselves.
 */
package com.Hotel.MinoTro.sender.model.statistics.response;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.statistics.TrafficIndexEntity;

import java.util.List;

public class GetHotelTrafficListResponse extends EbkBaseResponse {

    private static final long serialVersionUID = -8541878868937564408L;

    ///<summary>
    ///流量指数集合
    ///</summary>
    public List<TrafficIndexEntity> trafficList;
}
