/*
 * Posts a new OrderListScrollEvent to EbkEventBus on every scroll change of the attached view,
 * whatever the offsets or direction.
 */
package com.ctrip.minotro.aphone.ui.order

import android.view.View
import com.Hotel.MinoTro.sender.model.entity.order.OrderListScrollEvent
import com.android.common.app.rx.bus.EbkEventBus

object EbkOrderListFragmentOnViewCreated3:View.OnScrollChangeListener {
    override fun onScrollChange(
        v: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        EbkEventBus.post(OrderListScrollEvent())
    }
}
