/*
 * Wraps the actual-sales index list returned by a list query.
 */
package com.Hotel.MinoTro.sender.model.statistics.response;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.statistics.ActualIndex;

import java.util.ArrayList;
import java.util.List;

public class GetHotelActualListResponse extends EbkBaseResponse {

    private static final long serialVersionUID = -2633660530373820168L;

    ///<summary>
    ///实际销售指数集合
    ///</summary>
    public List<ActualIndex> actualList;

    /**
     * Replaces a null list with an empty one kept in the field. Unlike the info response, no
     * cleanNull pass is made here.
     */
    public List<ActualIndex> getActualList() {
        if (null == this.actualList) {
            this.actualList = new ArrayList<ActualIndex>();
        }
        return this.actualList;
    }
}
