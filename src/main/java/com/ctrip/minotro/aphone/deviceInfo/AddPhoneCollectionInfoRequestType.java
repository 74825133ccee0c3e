/*
 * Request body for uploading collected phone data. The constructor fills clientId from
 * ClientID.getClientID(); the other three strings stay null until the caller sets them.
 */
package com.ctrip.minotro.aphone.deviceInfo;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;

import ctrip.android.service.clientinfo.ClientID;

public class AddPhoneCollectionInfoRequestType extends EbkBaseRequest {
    public String clientId;
    public String deviceInfo;
    public String systemInfo;
    public String fingerPrintCollect;

    public AddPhoneCollectionInfoRequestType() {
        this.clientId = ClientID.getClientID();
    }
}
