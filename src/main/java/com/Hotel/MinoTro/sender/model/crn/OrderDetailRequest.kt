/*
 * Bundles an order's form ID, hotel, source and source type with user and hotel context into one
 * request object. Only the first four fields are required, and any omitted field is filled from
 * storage and hotel helpers.
 */
package com.Hotel.MinoTro.sender.model.crn

import com.Hotel.MinoTro.sender.model.entity.order.CtripOrderSourceType
import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest
import com.chat.util.EbkChatStorage
import com.ctrip.minotro.aphone.manager.EbkHotelInfoHelper
import com.ctrip.minotro.common.model.view.EbkMainMessageViewModel
import com.ctrip.minotro.common.storage.Storage

/**
 * Defaults are evaluated again for each new instance, so a request reflects the session state at
 * the moment it is built. isShowIM and isMainland are both false for overseas hotels. isMainland
 * is also false for Hong Kong, Macao or Taiwan hotels.
 */
data class OrderDetailRequest(
    val formID: Long,
    val hotel: Long?,
    val orderSource: String?,
    val sourceType: CtripOrderSourceType?,
    val isOverSeaHotel: Boolean = EbkHotelInfoHelper.isOverseasHotel(),
    val isVirtualGroupUser: Boolean = Storage.isCompanyTypeH(),// 是否集团用户
    val huid: Long = Storage.getHuid().toLong(),// 用户ID
    val UserName: String = Storage.getUserName(),
    val masterHotelId: Int = Storage.getMasterHotelId(),
    val isShowIM: Boolean = EbkMainMessageViewModel.isShowImViews() && !EbkHotelInfoHelper.isOverseasHotel(),//是否显示IM
    val operateType: Int = -1,
    val isMainland: Boolean = !EbkHotelInfoHelper.isOverseasHotel() && !EbkHotelInfoHelper.isHongKongOrMacaoOrTaiwan(),//是否是国内酒店
    val auth: String = EbkChatStorage.getAuth(),
): EbkBaseRequest(true)
