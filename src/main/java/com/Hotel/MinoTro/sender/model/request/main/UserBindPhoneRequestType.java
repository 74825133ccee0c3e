/*
 * Payload for binding a phone, with the number held as a long, a code and a processType.
 */
package com.Hotel.MinoTro.sender.model.request.main;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;

public class UserBindPhoneRequestType extends EbkBaseRequest {
    public long CellPhone;
    public String code;
    public int processType;
}
