package com.Hotel.MinoTro.sender.model

/**
 * The hotel's automatic pricing state; status 1 means it is on.
 */
class GetAutoPricingResponseType(val status: Int) : EbkBaseResponse()
