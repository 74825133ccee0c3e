package com.Hotel.MinoTro.sender.model.response.im;

import com.Hotel.MinoTro.sender.model.EbkBFFBaseResponse;

/**
 * Base of the IM BFF responses: the BFF status rules of EbkBFFBaseResponse.
 */
public class EbkIMBFFBaseResponse extends EbkBFFBaseResponse {
}
