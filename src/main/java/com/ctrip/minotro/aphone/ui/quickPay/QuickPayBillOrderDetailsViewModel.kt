/*
 * Holds the data for one quick-pay order details screen: the bill type, which starts as
 * BILL_TYPE_SETTLEMENT, and a confirmed or a settlement order, each null until assigned.
 */
package com.ctrip.minotro.aphone.ui.quickPay

import com.Hotel.MinoTro.sender.model.entity.settlement.QuickPayConfirmedOrder
import com.Hotel.MinoTro.sender.model.entity.settlement.QuickPaySettlementOrder
import com.ctrip.minotro.common.model.view.EbkViewModelKt
import com.meituan.robust.ChangeQuickRedirect

/**
 * 订单详情
 */
class QuickPayBillOrderDetailsViewModel() : EbkViewModelKt() {
    var quickPayBillType = BILL_TYPE_SETTLEMENT

    var confirmedOrder: QuickPayConfirmedOrder? = null

    var settlementOrder: QuickPaySettlementOrder? = null

    companion object {
        @kotlin.jvm.JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
