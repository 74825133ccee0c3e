/*
 * Describes one promotion filter entry: a title, a jump title, two integer codes and a visibility
 * flag. Equality checks all five fields in order and returns false at the first mismatch, and
 * hashing folds in the same fields so equal items hash alike.
 */
package com.Hotel.MinoTro.sender.model.entity.promotion

/**
 * 营销活动筛选类型
 */
data class SalesPromotionGroupItem(
        val title: String,
        val jumpTitle: String,
        val typeCode: Int,
        val type: Int,
        val isShow: Boolean
) {
    override fun toString(): String {
        return "SalesPromotionGroupItem(title=$title, jumpTitle=$jumpTitle, typeCode=$typeCode, type=$type, isShow=$isShow)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SalesPromotionGroupItem) return false

        if (title != other.title) return false
        if (jumpTitle != other.jumpTitle) return false
        if (typeCode != other.typeCode) return false
        if (type != other.type) return false
        if (isShow != other.isShow) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + jumpTitle.hashCode()
        result = 31 * result + typeCode
        result = 31 * result + type
        // The flag adds 1 when shown and 0 when hidden, so two items that differ only in isShow
        // get hashes exactly 1 apart.
        result = 31 * result + if (isShow) 1 else 0
        return result
    }

}
