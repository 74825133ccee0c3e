/*
 * Login response carrying two tokens, the user's login details and a hotel list; every field
 * starts null.
 */
package com.Hotel.MinoTro.sender.model.response.main

import com.Hotel.MinoTro.sender.model.EbkBFFBaseResponse
import com.Hotel.MinoTro.sender.model.response.QueryHotelListResponseType

class CTestLoginAppResponseType: EbkBFFBaseResponse() {

    var token: String? = null
    var uuToken: String? = null
    var loginInfo: CTestLoginInfo? = null // 登录信息
    /**
     * The entity type is nested in the hotel-list response.
     */
    var hotelList: List<QueryHotelListResponseType.HotelBelongEntity>? = null


}
