/*
 * Request carrying a non-null order id to fetch that order's contact details; it passes true to
 * EbkBaseRequest.
 */
package com.Hotel.MinoTro.sender.model

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest
import com.meituan.robust.ChangeQuickRedirect

/*
*获取订单联系方式的请求
* */
data class GetOrderContactNumberRequest (
        //订单id
        val orderId: String
):EbkBaseRequest(true){
        /**
         * Same static Robust hook as the other model classes; it starts null.
         */
        companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
        }
}
