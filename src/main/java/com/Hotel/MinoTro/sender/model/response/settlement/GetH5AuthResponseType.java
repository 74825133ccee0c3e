/*
 * Response carrying a single auth string for H5 use, on top of the base response fields.
 */
package com.Hotel.MinoTro.sender.model.response.settlement;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;

public class GetH5AuthResponseType extends EbkBaseResponse {
    public String auth;
}
