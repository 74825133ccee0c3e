package com.Hotel.MinoTro.sender.model.request;

// 获取公告信息
public class GetNoticeRequestType extends EbkBaseRequest {
}
