/*
 * Response for a union account operation carrying one int code field.
 */
package com.Hotel.MinoTro.sender.model.response;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;

public class OperateUnionAccountResponseType extends EbkBaseResponse {

    public int code;
}
