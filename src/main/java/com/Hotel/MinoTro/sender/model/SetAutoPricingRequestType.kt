package com.Hotel.MinoTro.sender.model

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest

//设置自动调价的请求: status is the state to set, as GetAutoPricingResponseType reports it
class SetAutoPricingRequestType(val status: Int) : EbkBaseRequest(true)
