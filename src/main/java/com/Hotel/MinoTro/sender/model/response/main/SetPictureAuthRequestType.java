/*
 * Request type that adds no fields beyond those inherited from EbkBaseRequest.
 */
package com.Hotel.MinoTro.sender.model.response.main;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;

public class SetPictureAuthRequestType extends EbkBaseRequest {

}
