package com.Hotel.MinoTro.sender.model.response;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;

/**
 * 更新渠道token测试接口响应实体
 */
public class UpdateClientTokenResponseType extends EbkBaseResponse {
}
