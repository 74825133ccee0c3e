/*
 * Response carrying a single url string beyond the base response fields.
 */
package com.Hotel.MinoTro.sender.model.response;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;

public class GetAppVideoUrlResponseType extends EbkBaseResponse {

    public String url;


}
