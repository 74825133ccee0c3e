/*
 * Response with an optional coin value and coinTips text, either possibly null.
 */
package com.Hotel.MinoTro.sender.model

class AcceptReplyResponseType(coin: Int?, coinTips: String?) : EbkBaseResponse() {
    val coin: Int? = coin
    val coinTips: String? = coinTips
}
