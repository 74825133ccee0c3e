package com.Hotel.MinoTro.sender.model.crn

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest
import com.chat.util.EbkChatStorage
import com.ctrip.minotro.aphone.manager.EbkHotelInfoHelper
import com.ctrip.minotro.common.model.view.EbkMainMessageViewModel
import com.ctrip.minotro.common.storage.Storage

/**
 * 打开订单详情
 */
data class OrderDetailRequestV2(
    val formID: Long,
    val hotel: Int = Storage.getHotelCode().toInt(),
    val orderSource: String?,
    val sourceType: String?,
    val isOverSeaHotel: Boolean = EbkHotelInfoHelper.isOverseasHotel(),
    val isVirtualGroupUser: Boolean = Storage.isCompanyTypeH(),
    val huid: Long = Storage.getHuid().toLong(),
    val UserName: String = Storage.getUserName(),
    val masterHotelId: Int = Storage.getMasterHotelId(),
    val isShowIM: Boolean = EbkMainMessageViewModel.isShowImViews() && !EbkHotelInfoHelper.isOverseasHotel(),
    val operateType: Int = -1,
    val isMainland: Boolean = !EbkHotelInfoHelper.isOverseasHotel() && !EbkHotelInfoHelper.isHongKongOrMacaoOrTaiwan(),
    val auth: String = EbkChatStorage.getAuth()
) : EbkBaseRequest(true)
