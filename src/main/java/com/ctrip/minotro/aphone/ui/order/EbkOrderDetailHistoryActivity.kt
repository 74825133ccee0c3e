/*
 * Opens the order detail screen for a history entry. onCreate copies the launching intent's extras
 * into the OrderDetailViewModel and onto its detailRequest, then places an EbkOrderDetailFragment,
 * given that model in history mode, in the content container. initViewModel creates a model only
 * when none exists, and the data!! calls rely on it being present.
 */
package com.ctrip.minotro.aphone.ui.order

import android.os.Bundle
import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.model.entity.order.CtripOrderSourceType
import com.Hotel.MinoTro.sender.model.entity.order.OrderSourceType
import com.android.common.app.EbkBaseActivityKt
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.app.annotation.EbkTitle
import com.ctrip.minotro.common.model.view.order.OrderDetailViewModel

@EbkContentViewRes
@EbkTitle(R.string.order_detail_title)
class EbkOrderDetailHistoryActivity: EbkBaseActivityKt<OrderDetailViewModel>() {

    override fun initViewModel() {
        if(data == null){
            data = OrderDetailViewModel()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing HotelId reads as 0, and formID falls back to 0L.
        data!!.hotelId4Extra = extras.getLong("HotelId")
        data!!.formId4Extra = extras.getLong("formID", 0L)
        data!!.channelType4Extra = extras.getString("extra_type", null)
        // as? leaves the source type null when the extra is absent or is not a
        // CtripOrderSourceType.
        data!!.sourceType4Extra = extras.getSerializable("extra_order_SourceType") as? CtripOrderSourceType
        data!!.formId = data!!.formId4Extra
        data!!.detailRequest!!.formID = data!!.formId
        data!!.detailRequest!!.hotel = data!!.hotelId4Extra
        data!!.detailRequest!!.sourceType = data!!.sourceType4Extra
        data!!.detailRequest!!.setOrderSourceType(OrderSourceType.findByName(data!!.channelType4Extra))

        val fragment = EbkOrderDetailFragment()
        fragment.setHistoryModel(data!!, true)
        supportFragmentManager.beginTransaction()
                .replace(com.dortatia.crn.R.id.content, fragment)
                .commit()
    }

}
