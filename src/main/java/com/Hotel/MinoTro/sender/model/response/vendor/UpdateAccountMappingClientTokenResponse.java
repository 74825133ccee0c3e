/*
 * Response type that adds nothing to EbkBaseResponse beyond its own fixed serialization id.
 */
package com.Hotel.MinoTro.sender.model.response.vendor;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;

public class UpdateAccountMappingClientTokenResponse extends EbkBaseResponse {
    private static final long serialVersionUID = 6862404197690100597L;

}
