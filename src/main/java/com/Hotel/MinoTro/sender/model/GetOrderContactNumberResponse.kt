/*
 * Response wrapping the order's contact info, which may be null, so callers must handle its
 * absence.
 */
package com.Hotel.MinoTro.sender.model

import com.meituan.robust.ChangeQuickRedirect

/*获取订单联系方式的响应*/
data class GetOrderContactNumberResponse(
        //联系信息
        val orderContactInfo:OrderContactInfo?
):EbkBaseResponse(){
        companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
        }

}
