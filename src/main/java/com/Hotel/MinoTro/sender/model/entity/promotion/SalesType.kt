package com.Hotel.MinoTro.sender.model.entity.promotion

/**
 * 营销活动Type
 */
enum class SalesType(val type: Int) {
    /**
     * 今夜营销
     */
    TYPE_TONIGHT_SALE(0),
    /**
     * 每日营销
     */
    TYPE_EVERY_DAY_SALE(1),
    /**
     * 新客营销
     */
    TYPE_NEW_GUEST_SALE(2)
}
