/*
 * Response pairing a list of SpecialEntity items with an Int total.
 */
package com.Hotel.MinoTro.sender.model

class GetSpecialListResponseType(
        var specialList: List<SpecialEntity>,
        var total: Int
) : EbkBaseResponse() {
}
