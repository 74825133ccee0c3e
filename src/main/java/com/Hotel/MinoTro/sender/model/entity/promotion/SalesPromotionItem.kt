/*
 * Holds one promotion card's values: an integer icon, title, description, hotel count, state text
 * with its code, and a type code and type. Equality compares all eight fields. Hashing starts from
 * icon and folds in each later field with factor 31, using each string's own hash.
 */
package com.Hotel.MinoTro.sender.model.entity.promotion

/**
 * 营销活动实体
 */
data class SalesPromotionItem(
    val icon: Int,
    val title: String,
    val desc: String,
    val hotelNum: Int,
    val state: String,
    val stateCode: Int,
    val typeCode: Int,
    val type: Int
) {
    override fun toString(): String {
        return "SalesPromotionItem(icon=$icon, title=$title, desc=$desc, hotelNum=$hotelNum, state=$state, stateCode=$stateCode, typeCode=$typeCode, type=$type)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SalesPromotionItem) return false

        if (icon != other.icon) return false
        if (title != other.title) return false
        if (desc != other.desc) return false
        if (hotelNum != other.hotelNum) return false
        // State text and stateCode are compared separately, so the same code with different text
        // is not equal.
        if (state != other.state) return false
        if (stateCode != other.stateCode) return false
        if (typeCode != other.typeCode) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = icon
        // For example, icon 2 and a title hash of 5 give 2*31+5 = 67 before desc is folded in.
        result = 31 * result + title.hashCode()
        result = 31 * result + desc.hashCode()
        result = 31 * result + hotelNum
        result = 31 * result + state.hashCode()
        result = 31 * result + stateCode
        result = 31 * result + typeCode
        result = 31 * result + type
        return result
    }
}
