/*
 * Query for CPC promotion details with defaults set in the constructor: the stored master hotel
 * id, page index 0 with a page size of 100, and a status filter.
 */
package com.Hotel.MinoTro.sender.model.request.main;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.common.storage.Storage;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public class QueryCpcPromotionDetailsRequestType extends EbkBaseRequest {

	
	/**
	 * Seven states; the default filter below picks four of them.
	 */
	public enum CpcPromotionStatusDtoEnum {
        Pending, Promoting, Pause, Finished, Removed, OverLimit, Insufficient;
		public static ChangeQuickRedirect changeQuickRedirect;
    }

    public int masterHotelId;
    public List<CpcPromotionStatusDtoEnum> status;
    public int pageIndex;
    public int pageSize;

    public QueryCpcPromotionDetailsRequestType() {
        masterHotelId = Storage.getMasterHotelId();
        pageIndex = 0;
        pageSize = 100;
        // The default filter is Pending, Pause, OverLimit and Insufficient, which leaves out
        // Promoting, Finished and Removed; callers can clear this mutable list or add to it.
        status = new ArrayList<CpcPromotionStatusDtoEnum>();
        status.add(CpcPromotionStatusDtoEnum.Pending);
        status.add(CpcPromotionStatusDtoEnum.Pause);
        status.add(CpcPromotionStatusDtoEnum.OverLimit);
        status.add(CpcPromotionStatusDtoEnum.Insufficient);
    }


}
