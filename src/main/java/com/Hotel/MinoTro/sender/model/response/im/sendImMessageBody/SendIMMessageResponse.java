/*
 * A send result that wraps one SendIMMessageData. It builds on EbkIMBFFBaseResponse, not on the
 * EbkBFFBaseResponse that most responses here extend.
 */
package com.Hotel.MinoTro.sender.model.response.im.sendImMessageBody;

import com.Hotel.MinoTro.sender.model.request.imbff.common.SendIMMessageData;
import com.Hotel.MinoTro.sender.model.response.im.EbkIMBFFBaseResponse;

public class SendIMMessageResponse extends EbkIMBFFBaseResponse {
    private SendIMMessageData data;

    public SendIMMessageData getData() {
        return data;
    }

    public void setData(SendIMMessageData data) {
        this.data = data;
    }
}
