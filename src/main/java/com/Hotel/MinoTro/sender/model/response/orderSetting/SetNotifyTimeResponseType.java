/*
 * Response to setting the evening notification; unlike the get response, hasNextDay here is a
 * String.
 */
package com.Hotel.MinoTro.sender.model.response.orderSetting;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;

/**
 * 设置晚间通知返回
 *
 */
public class SetNotifyTimeResponseType extends EbkBaseResponse {
    public String today;
    public String nextday;
    public String hasNextDay;
}
