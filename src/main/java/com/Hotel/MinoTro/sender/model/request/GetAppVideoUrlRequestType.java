/*
 * Calls super(false), then clears the inherited token to null.
 */
package com.Hotel.MinoTro.sender.model.request;

public class GetAppVideoUrlRequestType extends EbkBaseRequest {

    public GetAppVideoUrlRequestType() {
        super(false);
        super.token = null;
    }
}
