package com.Hotel.MinoTro.sender.model.entity.promotion

/**
 * 分组营销Type
 */
enum class SalesGroupType(val type: Int) {
    /**
     * 中间单 - 分组营销
     */
    TYPE_GROUP_SALES_PROMOTION(0),
    /**
     * 中间单 - 活动报名
     */
    TYPE_GROUP_EVENT_REGISTER(1)
}
