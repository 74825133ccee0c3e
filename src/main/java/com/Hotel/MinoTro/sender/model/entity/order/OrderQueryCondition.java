/*
 * Collects the filters, date range and paging settings for an order query. The defaults are all
 * dates, all form types, all statuses and a new QueryPageData. clone makes a shallow copy through
 * Object.clone, so the copy shares pageInfo, queryCustemFilter and other object references with
 * the original. Changing pageInfo.pageIndex on one therefore changes it for both. The constructor
 * only records Matrix trace entry and exit.
 */
package com.Hotel.MinoTro.sender.model.entity.order;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;

public class OrderQueryCondition implements Serializable, Cloneable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public QueryDateType queryDateType = QueryDateType.ALL;
    public FormType formType = FormType.All;
    public QueryOrderStatus queryOrderStatus = QueryOrderStatus.All;
    public String dateStart;
    public String dateEnd;
    public final Boolean isShowExtraInfo = true; //仅发送为ture
    public QueryCustemFilter queryCustemFilter;
    public QueryPageData pageInfo = new QueryPageData();
    public OrderSourceType orderSourceType = OrderSourceType.Minotro;

    public String bookingNo;
    public String orderId;
    public String clientName;
    public String receiveType;
    public String sourceType;

    public String roomName;
    public AllicanceName allicanceName;
    public Boolean isFreeSale;
    public Boolean isHoldRoom;
    public Boolean isGuarantee;
    public Boolean isBookingInvoice;
    public Boolean isCreditOrder;
    public Boolean isPP;
    public Boolean isUrgent;

    public String confirmName;

    public OrderQueryCondition() {
        AppMethodBeat.i(2240);
        AppMethodBeat.o(2240);
    }

    @Override
    public Object clone() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1494, new Class[0]);
        if (result.isSupported) {
            return result.result;
        }
        AppMethodBeat.i(2246);
        OrderQueryCondition retCondition;
        try {
            // The class implements Cloneable, so Object.clone does not throw here. The fallback in
            // the catch would return a default condition without any of this one's filters.
            retCondition = (OrderQueryCondition) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            retCondition = new OrderQueryCondition();
        }
        AppMethodBeat.o(2246);
        return retCondition;
    }
}
