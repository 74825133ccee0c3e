/*
 * Response that declares only a serialVersionUID, so all of its content comes from
 * EbkBaseResponse.
 */
package com.Hotel.MinoTro.sender.model.response;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;

public class SetEbkUserInfoResponseType extends EbkBaseResponse {

    private static final long serialVersionUID = -7417994504445127057L;
}
