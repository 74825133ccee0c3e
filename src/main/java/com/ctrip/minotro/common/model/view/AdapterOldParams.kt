/*
 * Turns a room type entity's rate code, pay type and flag fields into integer codes for older
 * parameter formats, and maps a stored hotel category label to a short code. Each method reads
 * only its argument or storage, with no shared state; showBreakfast builds on getBreakFastLimit.
 */
package com.ctrip.minotro.common.model.view

import com.ctrip.minotro.common.storage.CrnStorage
import com.Hotel.MinoTro.sender.model.entity.RoomTypeEntityExt
import com.ctrip.minotro.aphone.manager.EbkAppGlobal
import com.ctrip.minotro.common.storage.Storage

object AdapterOldParams {
    /**
     * True when rate info marks no breakfast or singleBreakfast is 1 or 2; missing rate info gives
     * false.
     */
    public fun containBreakFastLimit(roomTypeEntityExt: RoomTypeEntityExt): Boolean {
        if (roomTypeEntityExt.rateCodePropertyInfo == null) {
            return false
        } else {
            return roomTypeEntityExt.rateCodePropertyInfo.hasNoBreakfast || roomTypeEntityExt.rateCodePropertyInfo.singleBreakfast == 1 || roomTypeEntityExt.rateCodePropertyInfo.singleBreakfast == 2
        }
    }

    public fun getBreakFastLimit(roomTypeEntityExt: RoomTypeEntityExt): Int {
        if (roomTypeEntityExt.rateCodePropertyInfo == null) {
            return -2
        } else {
            val hasBreakfast = roomTypeEntityExt.rateCodePropertyInfo.hasBreakfast
            val hasNoBreakfast = roomTypeEntityExt.rateCodePropertyInfo.hasNoBreakfast
            val singleBreakfast = roomTypeEntityExt.rateCodePropertyInfo.singleBreakfast
            // Checked in order: singleBreakfast 2, then 1, then hasNoBreakfast for 0, then
            // hasBreakfast for -1, else -2; so hasNoBreakfast with singleBreakfast 1 still yields
            // 1.
            return if (singleBreakfast == 2) {
                2
            } else if (singleBreakfast == 1) {
                1
            } else if (hasNoBreakfast) {
                0
            } else if (hasBreakfast) {
                -1
            } else  {
                -2
            }
        }
    }

    public fun getBreakFastNum(roomTypeEntityExt: RoomTypeEntityExt): Int {
        if (roomTypeEntityExt.rateCodePropertyInfo == null) {
            return -1
        } else {
            val hasNoBreakfast = roomTypeEntityExt.rateCodePropertyInfo.hasNoBreakfast
            val singleBreakfast = roomTypeEntityExt.rateCodePropertyInfo.singleBreakfast
            // Same order as getBreakFastLimit minus the hasBreakfast step, so an unknown state
            // gives -1 here rather than -2.
            return if (singleBreakfast == 2) {
                2
            } else if (singleBreakfast == 1) {
                1
            } else if (hasNoBreakfast) {
                0
            } else {
                -1
            }
        }
    }

    public fun showBreakfast(roomTypeEntityExt: RoomTypeEntityExt): Int {
        val breakFastLimit = getBreakFastLimit(roomTypeEntityExt)
        // Any limit but 0, including -2 for missing rate info, returns the room's person count.
        return if (breakFastLimit == 0) 0 else roomTypeEntityExt.person
    }

    public fun getHotelBelongTo(): String {
        val hotelBelongTo = CrnStorage.getHotelBelongTo()
        if (hotelBelongTo != null) {
            // Labels outside these five fall through to the empty string below, the same as a null
            // label.
            when(hotelBelongTo) {
                "商旅" -> return "COP"
                "度假" -> return "PKG"
                "预付" -> return "HPP"
                "现付" -> return "HTL"
                "供应商" -> return "SHT"
            }
        }

        return ""
    }

    public fun getEbkPriceChange(roomTypeEntityExt: RoomTypeEntityExt): Int {
        val payType = roomTypeEntityExt.payType
        // Any pay type other than PP or FG, null included, gives 0.
        return if (payType == "PP") {
            1
        } else if (payType == "FG") {
            2
        } else  {
            0
        }
    }

    // Packs seven yes/no properties into a binary string and reads it as a base-2 number.
    public fun getTagFlag(roomTypeEntityExt: RoomTypeEntityExt): Long {
        // A missing rate code property info counts as not a free room.
        val rateCodePropertyInfo = roomTypeEntityExt.rateCodePropertyInfo
        val isValidCM = roomTypeEntityExt.isValidCM
        val resourceType = roomTypeEntityExt.resourceType
        val vendorId = roomTypeEntityExt.vendorId
        val payType = roomTypeEntityExt.payType
        // Digits run from most significant: freeRoom, isValidCM, resourceType 0, resourceType 1,
        // vendorId not positive, FG, PP; e.g. valid CM, resourceType 1, vendorId 5, PP gives
        // "0101001", which is 41.
        val flags = String.format("%s%s%s%s%s%s%s", *arrayOf<Any>(if (rateCodePropertyInfo?.freeRoom == true) "1" else "0", if (isValidCM) "1" else "0", if (resourceType == 0.toShort()) "1" else "0", if (resourceType == 1.toShort()) "1" else "0", if (vendorId > 0) "0" else "1", if (payType == "FG") "1" else "0", if (payType == "PP") "1" else "0"))
        // Seven digits keep the result between 0 and 127.
        return flags.toLong(2)
    }
}
