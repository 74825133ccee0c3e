/*
 * Response for the evening notification: the switch state, today and next-day date strings, and a
 * next-day flag.
 */
package com.Hotel.MinoTro.sender.model.response.orderSetting;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;

/**
 * 获取晚间通知涉及的日期返回
 *
 */
public class GetNotifyTimeResponseType extends EbkBaseResponse {
    public Boolean notifySwitch;
    public String today;
    public String nextday;
    public Boolean hasNextDay;
}
