/*
 * Paging state for a hotel FAQ query, with paging starting at index 0. One request object is
 * reused, and getGetHotelFAQRequest copies pageIdx into it before returning it.
 */
package com.ctrip.minotro.common.model.view;

import com.Hotel.MinoTro.sender.model.request.GetHotelFAQRequestType;
import com.meituan.robust.ChangeQuickRedirect;

public class AskViewModel extends EbkViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -66297170105067881L;
    public boolean isFirst = true;
    public final GetHotelFAQRequestType requestHotelFAQ = new GetHotelFAQRequestType();
    public AskViewModel() {
        pageIdx = 0;
    }

    /**
     * Returns the same instance on every call, so a caller that changes its fields changes them
     * for later calls too.
     */
    public GetHotelFAQRequestType getGetHotelFAQRequest() {
        requestHotelFAQ.pageIndex = pageIdx;

        return requestHotelFAQ;
    }
}
