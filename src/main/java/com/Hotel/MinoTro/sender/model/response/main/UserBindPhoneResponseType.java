/*
 * Adds a result text and a boolean status for the phone-binding outcome to the base response
 * fields.
 */
package com.Hotel.MinoTro.sender.model.response.main;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;

public class UserBindPhoneResponseType extends EbkBaseResponse {
    public String processResult;
    public boolean processStatus;
}
