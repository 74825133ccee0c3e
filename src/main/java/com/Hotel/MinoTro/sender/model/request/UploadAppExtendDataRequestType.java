/*
 * Request body of two public strings set directly by callers: a client ID and an extension list.
 */
package com.Hotel.MinoTro.sender.model.request;

public class UploadAppExtendDataRequestType extends EbkBFFBaseRequest {
    public String clientId;
    public String extList;
}
