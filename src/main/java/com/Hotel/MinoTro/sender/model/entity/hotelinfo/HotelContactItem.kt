/*
 * Pairs a tag string with an optional contact record. Equality and hashing both use the tag and
 * the item, and a null item equals only another null item.
 */
package com.Hotel.MinoTro.sender.model.entity.hotelinfo

/**
 * 酒店联系人
 */
data class HotelContactItem(
        val tag: String,
        val item: HotelContactInfoDto?
) {
    override fun toString(): String {
        return "HotelContactItem(tag=$tag, item=$item)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HotelContactItem) return false

        if (tag != other.tag) return false
        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tag.hashCode()
        // A null item adds 0, so items with no contact still hash consistently.
        result = 31 * result + (item?.hashCode() ?: 0)
        return result
    }
}
