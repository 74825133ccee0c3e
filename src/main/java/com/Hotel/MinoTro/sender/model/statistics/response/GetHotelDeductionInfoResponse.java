/*
 * Receives the deduction records for the requested date range.
 */
package com.Hotel.MinoTro.sender.model.statistics.response;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.statistics.DeductionDetail;
import com.android.common.utils.collection.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class GetHotelDeductionInfoResponse extends EbkBaseResponse {

    private static final long serialVersionUID = -5971397078701443165L;

    ///<summary>
    ///扣款信息集合, 如果有扣款信息，列表默认按照 CreateDate 时间降序排序,输入的时间跨度为1，所有hotelid/masterhotelid 均都未发生扣款时，也可能存在金额类型为扣款调整的记录
    ///</summary>
    public List<DeductionDetail> deductiondetails;

    /**
     * Returns a non-null list: a null field becomes a stored empty list, otherwise
     * CollectionUtils.cleanNull is applied before return. The ordering described on the field is
     * not re-checked here.
     */
    public List<DeductionDetail> getDeductionDetails() {
        if (null == this.deductiondetails) {
            this.deductiondetails = new ArrayList<DeductionDetail>();
        } else {
            CollectionUtils.cleanNull(this.deductiondetails);
        }
        return this.deductiondetails;
    }

}
