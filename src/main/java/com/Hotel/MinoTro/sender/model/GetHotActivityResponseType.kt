package com.Hotel.MinoTro.sender.model

/**
 * The hot activities grouped under their titles; null or empty when there are none.
 */
class GetHotActivityResponseType(
    var hotActivityLists: List<HotActivityList>?
) : EbkBaseResponse() {
}
