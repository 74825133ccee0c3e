/*
 * Plain holder of the current user's login details: identifiers, names, company, star rating and
 * region codes, all nullable and defaulting to null.
 */
package com.Hotel.MinoTro.sender.model.response.main

/**
 * 当前用户登录信息
 */
class CTestLoginInfo {

    var huid: String? = null
    /**
     * hotelId is held as text, while masterHotelId is numeric.
     */
    var hotelId: String? = null
    var masterHotelId: Int? = null
    var loginName: String? = null
    var userName: String? = null
    var hotelCompany: Long? = null
    var companyType: String? = null
    var hotelName: String? = null
    var star: String? = null // 星级
    var country: Int? = null
    var province: Int? = null
    var city: Int? = null
    var currentLoginMode: Int? = null
    var hotelBelongToName: String? = null

}
