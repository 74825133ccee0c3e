package com.Hotel.MinoTro.sender.model.request;

/**
 * 查询客服总未读消息
 */
public class GetIMUnreadCountRequestType extends EbkBFFBaseRequest {
}
