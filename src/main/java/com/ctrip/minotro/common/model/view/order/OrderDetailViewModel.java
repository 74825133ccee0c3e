/*
 * Order-detail view model that, when constructed, reads the breakfast text array from app
 * resources and builds the detail request.
 */
package com.ctrip.minotro.common.model.view.order;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.entity.order.CtripOrderSourceType;
import com.Hotel.MinoTro.sender.model.request.order.GetOrderDetailRequest;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;

public class OrderDetailViewModel extends BaseOrderDetailViewModel {
    private static final long serialVersionUID = 8165498249893286377L;

    public boolean detailIsNull;

    public long otherFormId;
    public long formId4Extra;
    public long hotelId4Extra;
    public CtripOrderSourceType sourceType4Extra;
    public String channelType4Extra;
    public final String[] defBreakfaskArr;
    public boolean isHistoryOrder;
    public final GetOrderDetailRequest detailRequest;

    public OrderDetailViewModel() {
        super();
        defBreakfaskArr = EbkAppGlobal.getApplicationContext().getResources().getStringArray(R.array.orderDetail_RoomPriceBreakFastInfoArr);
        // Runs in the constructor, while formId and hotelId4Extra still hold their default 0, so
        // the request gets 0 and 0. Assigning those fields later does not change the request.
        detailRequest = new GetOrderDetailRequest(formId, Long.valueOf(hotelId4Extra));
    }
}
