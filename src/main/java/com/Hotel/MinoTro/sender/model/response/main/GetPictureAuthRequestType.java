/*
 * An empty request; everything it sends comes from EbkBaseRequest.
 */
package com.Hotel.MinoTro.sender.model.response.main;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;

public class GetPictureAuthRequestType extends EbkBaseRequest {

    public GetPictureAuthRequestType() {
    }
}
