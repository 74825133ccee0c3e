/*
 * Receives the hotel's own ranking entries and a peer comparison list, and each getter returns a
 * non-null list.
 */
package com.Hotel.MinoTro.sender.model.statistics.response;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.statistics.MyCompareRankEntity;
import com.Hotel.MinoTro.sender.model.statistics.MyRankEntity;
import com.android.common.utils.collection.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class GetHotelRankAndReqInfoResponse extends EbkBaseResponse {

    private static final long serialVersionUID = -3561439230076188909L;

    ///<summary>
    ///我的排名
    ///</summary>
    public List<MyRankEntity> myRankList;

    /**
     * CollectionUtils.cleanNull runs before the null check here, the reverse of the other
     * responses. A null field is then replaced by an empty list that is kept for later calls.
     */
    public List<MyRankEntity> getMyRankList() {
        CollectionUtils.cleanNull(this.myRankList);
        if (null == this.myRankList)
            this.myRankList = new ArrayList<MyRankEntity>();
        return this.myRankList;
    }

    ///<summary>
    ///同行比较
    ///</summary>
    public List<MyCompareRankEntity> myCompareRankList;

    /**
     * Follows the same order of steps as getMyRankList.
     */
    public List<MyCompareRankEntity> getMyCompareRankList() {
        CollectionUtils.cleanNull(this.myCompareRankList);
        if (null == this.myCompareRankList)
            this.myCompareRankList = new ArrayList<MyCompareRankEntity>();
        return this.myCompareRankList;
    }
}
