package com.Hotel.MinoTro.sender.model.response.main;

import com.Hotel.MinoTro.sender.model.EbkBFFBaseResponse;

/**
 * The notification settings of the device: whether notifications are on, and the time range they
 * are sent in.
 */
public class GetNofityTime24889Response extends EbkBFFBaseResponse {

    public boolean isNotifySwitch;

    /**
     * The time range is kept as the server's string and is not parsed or checked here.
     */
    public String notifyTime;
}
