/*
 * Receives one period's traffic index and a list of traffic indexes. getTrafficList never returns
 * null and applies CollectionUtils.cleanNull to a list that is present.
 */
package com.Hotel.MinoTro.sender.model.statistics.response;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.statistics.TrafficIndexEntity;
import com.android.common.utils.collection.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class GetHotelTrafficIndexInfoResponse extends EbkBaseResponse {

    private static final long serialVersionUID = 4455643993927197554L;

    ///<summary>
    ///指定时间所在周期的流量指数
    ///</summary>
    public TrafficIndexEntity trafficIndex;
    ///<summary>
    ///流量指数集合
    ///</summary>
    public List<TrafficIndexEntity> trafficList;

    /**
     * The empty list created for a null field is stored back, so repeated calls return the same
     * instance.
     */
    public List<TrafficIndexEntity> getTrafficList() {
        if (null == this.trafficList) {
            this.trafficList = new ArrayList<TrafficIndexEntity>();
        } else {
            CollectionUtils.cleanNull(this.trafficList);
        }
        return this.trafficList;
    }
}
