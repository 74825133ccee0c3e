/*
 * Response carrying a nullable list of EbkReplyEntity replies, a nullable total and nullable
 * coinTips; all three fields are read-only.
 */
package com.Hotel.MinoTro.sender.model

import com.Hotel.MinoTro.sender.model.entity.find.EbkReplyEntity

class QueryEbkRepliesResponseType(replies: List<EbkReplyEntity>?, total: Int?, val coinTips: String?) :
        EbkBaseResponse() {
    /**
     * 回答列表
     */
    val replies: List<EbkReplyEntity>? = replies

    /**
     * 总记录数
     */
    val total: Int? = total
}
