/*
 * Receives one period's actual-sales index together with a list of indexes and the basic room
 * types. Its getters never return null for either list.
 */
package com.Hotel.MinoTro.sender.model.statistics.response;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.statistics.ActualIndex;
import com.Hotel.MinoTro.sender.model.statistics.BasicRoomType;
import com.android.common.utils.collection.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class GetHotelActualIndexInfoResponse extends EbkBaseResponse {

    private static final long serialVersionUID = -3503027639990945730L;

    ///<summary>
    ///指定时间所在周期的实际销售指数
    ///</summary>
    public ActualIndex actualIndex;
    ///<summary>
    ///实际销售指数集合
    ///</summary>
    public List<ActualIndex> actualList;

    /**
     * When the field is null, stores a new empty list in it, so later calls and direct field reads
     * share that instance. Otherwise runs CollectionUtils.cleanNull over the list on every call.
     */
    public List<ActualIndex> getActualList() {
        if (null == this.actualList)
            this.actualList = new ArrayList<ActualIndex>();
        else
            CollectionUtils.cleanNull(this.actualList);
        return this.actualList;
    }

    ///<summary>
    ///基础房型集合
    ///</summary>
    public List<BasicRoomType> basicRoomtype;

    /**
     * Follows the same steps as getActualList for the room type list.
     */
    public List<BasicRoomType> getBasicRoomtype() {
        if (null == this.basicRoomtype) {
            this.basicRoomtype = new ArrayList<BasicRoomType>();
        } else {
            CollectionUtils.cleanNull(this.basicRoomtype);
        }
        return this.basicRoomtype;
    }

}
