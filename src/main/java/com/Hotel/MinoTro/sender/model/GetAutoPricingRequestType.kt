package com.Hotel.MinoTro.sender.model

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest

//获取自动调价的请求
class GetAutoPricingRequestType : EbkBaseRequest(true)
